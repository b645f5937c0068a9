package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.GenericDictionary;

class ViewPropertiesHandler extends ViewsBlockWriter
{
    public ViewPropertiesHandler(Project project, AttributeCollection storage)
    {
        super(project, storage);
        setRecordCount(10);
        setFixedDataSize(138);
        setInitialData(new byte[] { });
    }

    @Override
    protected ViewDataWriter getTailRef()
    {
        return new TextStyleWriter(getViewDictionary());
    }

    @Override
    protected int initRefs()
    {
        return 574619668;
    }

    @Override
    protected int getBlockId()
    {
        return 6;
    }

    @Override
    protected void writeFilterCriteria(GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> dictionary)
    {
        if (getTextStyleWriter() == null || getChartWriter() == null)
        {
            return;
        }

        ListTableBuilder builder = new ListTableBuilder(getDataBlock(), dictionary);
        getTextStyleWriter().setEntries(builder.getStyleEntries());
        getChartWriter().setEntries(builder.getChartEntries());
    }

    @Override
    protected void writeFixedFields(View view)
    {
        super.writeFixedFields(view);
        BinaryConverter.copyBytes(view.getGuidValue().toByteArray(), getFixedData(), getFixedData().length - 16);
        if (TypeUtil.isInstance(view, TimelineView.class))
        {
            getFixedData()[114] = (byte)136;
        }
    }

    @Override
    protected void writeViewFlags(View view)
    {
        super.writeViewFlags(view);
        getVarData()[2] = (byte) (255);
    }
}
