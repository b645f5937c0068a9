package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class ViewDataLoader extends TableLoader
{
    public ViewDataLoader(Project project, StorageEntry entry)
    {
        super(project, entry);
        setFormatVersion(1);
    }

    @Override
    protected GenericDictionary<Integer, MaskedIdMap<ByteSlice>> loadTable()
    {
        InputStream2 vardata = getStorage().openStream(ConstantStrings.VAR_DATA);

        try
        {
            byte[] fixed2data = getStorage().readBytes(ConstantStrings.FIXED2_DATA);

            ExtendedDataTable table2 = new ExtendedDataTable(vardata, fixed2data);

            return table2.getCache();
        }
        finally
        {
            if (vardata != null)
            {
                vardata.close();
            }
        }
    }

    @Override
    protected void setTable(GenericDictionary<Integer, ByteArrayValueType> table)
    {
        setExtendedData(new ExtendedAttributeData(table));
    }
}
