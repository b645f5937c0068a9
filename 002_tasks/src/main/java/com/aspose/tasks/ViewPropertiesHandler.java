/*
 * Writes one views block for a project's storage: the constructor sets the name and criteria
 * offsets and an empty header, and the overrides supply the block id, a Gantt tail writer and a
 * fixed ref value. The write hooks extend the base fixed fields and flags, and store filter
 * criteria as an index table and a data table in two tail refs.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.GenericDictionary;

class ViewPropertiesHandler extends ViewsBlockWriter
{
    public ViewPropertiesHandler(Project project, StorageEntry storage)
    {
        super(project, storage);
        setNameOffset(10);
        setCriteriaOffset(138);
        setHeaderBytes(new byte[] { });
    }

    @Override
    protected ViewDataWriter getTailRef()
    {
        return new GanttViewWriter(getDataBlock());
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
        // Criteria are dropped without error unless both tail refs exist.
        if (getTailRefB() == null || getTailRefA() == null)
        {
            return;
        }

        ListTableBuilder builder = new ListTableBuilder(getHeaderBytes(), dictionary);
        // Index bytes go to ref B and data bytes to ref A, built from the same table.
        getTailRefB().setData(builder.getIndexBytes());
        getTailRefA().setData(builder.getDataBytes());
    }

    @Override
    protected void writeFixedFields(View view)
    {
        super.writeFixedFields(view);
        // The view GUID's 16 bytes fill the record's last 16 bytes, after the base class has
        // written its fields.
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
        // Set after the base flags so this value is the one written.
        getVarData()[2] = (byte) (255);
    }
}
