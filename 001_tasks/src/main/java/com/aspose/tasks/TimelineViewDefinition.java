/*
 * Writes the binary record for a timeline view definition on top of BaseViewWriter. It supplies
 * fixed layout numbers and a codec bound to the project, and patches bytes after the base writer
 * has written the header and flag blocks.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.GenericDictionary;

// Writer of a view definition.
class TimelineViewDefinition extends BaseViewWriter
{
	@Override
	protected GanttViewBinaryWriter bindFields()
	{
		return new FontStyleWriter(getRowData());
	}
	
    public TimelineViewDefinition(Project project, StorageEntry parentDirectory)
    {
        super(project, parentDirectory);
        this.setColumnCount(10);
        this.setRowCount(138);
        this.setData(new byte[] {});
    }

    @Override
    protected int getViewType()
    {
        return 574619668;
    }

    @Override
    protected int getViewCount()
    {
        return 541065222;
    }

    @Override
    protected VisualObjectsSerializer createCodec()
    {
    	return new ProjectScopedDefault(this.getProject());
    }

    @Override
    protected void writeTailBlocks(GenericDictionary<Integer, ByteArrayValueType> signatures)
    {
    	// Tail data is written only when tail streams exist.
    	if(!this.hasTailStreams())
    		return;

    	this.writeTailData(new ExtensionDataBuilder(this.getData(), signatures));
    }

    @Override
    protected void writeViewHeader(View view)
    {
        super.writeViewHeader(view);

        // The last 16 bytes of the header receive the view's GUID bytes, overwriting what the base
        // writer put there.
        int offset = this.getHeaderBytes().length - 16;
        ByteWriter.copyBytes(view.getGuidValue().toByteArray(), this.getHeaderBytes(), offset);

        if (TypeUtil.isInstance(view, TimelineView.class))
        {
        	// Only TimelineView instances get this header byte set.
        	this.getHeaderBytes()[0x72] = (byte)0x88;
        }
    }

    @Override
    protected void writeViewFlags(View view)
    {
        // The patch runs after the base flags are written, so the base writer does not overwrite
        // it.
        super.writeViewFlags(view);
        this.getBodyBytes()[2] = (byte)0xff;
    }
}
