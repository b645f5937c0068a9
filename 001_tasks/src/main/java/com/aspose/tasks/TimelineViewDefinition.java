package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.GenericDictionary;

// Writer of a view definition.
class TimelineViewDefinition extends ViewWriterBase
{
	@Override
	protected GanttViewWriter initSinks()
	{
		return new TableStyleWriter(getWriterContext());
	}
	
    public TimelineViewDefinition(Project project, StorageEntry parentDirectory)
    {
        super(project, parentDirectory);
        this.setTypeCode(10);
        this.setFlagValue(138);
        this.setExtraBytes(new byte[] {});
    }

    @Override
    protected int getBlockSize()
    {
        return 574619668;
    }

    @Override
    protected int getMaskCount()
    {
        return 541065222;
    }

    @Override
    protected VisualObjectsSerializer createLayoutWriter()
    {
    	return new ProjectScopedDefault(this.getProject());
    }

    @Override
    protected void writeProperties(GenericDictionary<Integer, ByteArrayValueType> signatures)
    {
    	if(!this.isPropertyStreamEnabled())
    		return;

    	this.addPropertyStream(new PropertyStreamBuilder(this.getStorage(), signatures));
    }

    @Override
    protected void writeViewCore(View view)
    {
        super.writeViewCore(view);

        int offset = this.getHeaderBytes().length - 16;
        ByteWriter.writeString(view.getIdentifier().getText(), this.getHeaderBytes(), offset);

        if (TypeUtil.isInstance(view, TimelineView.class))
        {
        	this.getHeaderBytes()[0x72] = (byte)0x88;
        }
    }

    @Override
    protected void writeViewFlags(View view)
    {
        super.writeViewFlags(view);
        this.getDataBytes2()[2] = (byte)0xff;
    }
}
