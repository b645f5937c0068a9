/*
 * Builds a ProjectViewState from one record of a FieldValueReader, using an array of field
 * descriptions to decide which reader column fills which property. Each description is looked up
 * in a fixed six-entry name table, and its position there picks the setter. convert offers the
 * same path through the Converter2 interface.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;

final class FieldValueExtractor implements Converter2
{
    FieldValueExtractor(String[] descriptions)
    {
        fieldDescriptions = descriptions;
    }

    private final String[] fieldDescriptions;

    public final ProjectViewState readFields(FieldValueReader reader)
    {
        ProjectViewState field = new ProjectViewState();

        // Column 0 is skipped, and column i of the reader is read for description i, so the array
        // and the reader's columns must line up.
        for (int i = 1; i < fieldDescriptions.length; i++)
        {
            // A description whose lookup gives none of the positions 0 to 5 is ignored, and its
            // property keeps the ProjectViewState default.
            switch (fieldLookup.indexOf(fieldDescriptions[i]))
            {
                case 1:
                    field.setIndex(reader.getInteger(i));
                    break;
                case 2:
                    field.setCount(reader.getInteger(i));
                    break;
                case 0:
                    field.setFlags(reader.getInteger(i));
                    break;
                case 4:
                    field.setSortKey(reader.getRate(i).copy());
                    break;
                case 5:
                    field.setName(reader.getString(i));
                    break;
                case 3:
                    field.setRange(reader.getDate(i).copy());
                    break;
            }
        }

        return field;
    }

    private static final NameTable fieldLookup = new NameTable(
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}));

    @Override
    public Object convert(FieldValueReader reader)
    {
        return readFields(reader);
    }
}
