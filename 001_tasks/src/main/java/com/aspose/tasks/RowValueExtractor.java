/*
 * Turns a row into an IdNamePair by looking up each column name in columnTypes: position 0 fills
 * the index from getInteger, position 1 the label from getString, and any other name is ignored.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;

final class RowValueExtractor implements Converter2
{
    private String[] columns;
    private static NameTable columnTypes = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    RowValueExtractor(String[] columns)
    {
        this.columns = columns;
    }

    public final IdNamePair readRow(FieldValueReader row)
    {
        IdNamePair result = new IdNamePair();

        int column = 1;

        // Column 0 is never examined, and a later matching column overwrites an earlier one.
        for (; column < columns.length; ++column)
        {
            switch (columnTypes.indexOf(columns[column]))
            {
                case 0:
                    result.setIndex(row.getInteger(column));
                    break;

                case 1:
                    result.setLabel(row.getString(column));
                    break;
            }
        }

        return result;
    }

    @Override
    public Object convert(FieldValueReader t)
    {
        return readRow(t);
    }
}
