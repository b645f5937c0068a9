/*
 * Supplies the view-field writer with its source data and its tail block, for view index 1.
 * initSinks reads the variable data stream and the fixed bytes from the header, builds an
 * ExtendedDataTable from both and returns its cache. writeTailBlocks wraps the final table in
 * ExtendedAttributeData.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class ViewDataLoader extends ViewFieldWriter
{
    public ViewDataLoader(Project project, StorageEntry entry)
    {
        super(project, entry);
        setViewIndex(1);
    }

    @Override
    protected GenericDictionary<Integer, MaskedIdMap<ByteSlice>> initSinks()
    {
        InputStream2 vardata = getHeader().openStream(ConstantStrings.keyAB);

        try
        {
            byte[] fixed2data = getHeader().readBytes(ConstantStrings.keyAA);

            ExtendedDataTable table2 = new ExtendedDataTable(vardata, fixed2data);

            return table2.getCache();
        }
        finally
        {
            // Closed once the table is built and its cache fetched, and also when reading fails.
            if (vardata != null)
            {
                vardata.close();
            }
        }
    }

    @Override
    protected void writeTailBlocks(GenericDictionary<Integer, ByteArrayValueType> table)
    {
        writeTailData(new ExtendedAttributeData(table));
    }
}
