/*
 * Turns one table row into a TaskFieldInfo, choosing what each cell sets by looking up its column
 * header in a fixed name table. The headers are given once at construction and reused for every
 * row, and convert forwards to readRecord so the reader can serve as a Converter2. Cell text for
 * the kind and the index is looked up in the same table and mapped to small integer codes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;

final class RowReader implements Converter2 {
    private final String[] columns;
    /**
     * A string's position in this table drives all three switches below, so reordering the entries
     * changes every mapping.
     */
    private static final NameTable NAMES = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    RowReader(String[] columns) {
        this.columns = columns;
    }

    /**
     * Maps table positions 8 to 13 to index codes, with 12 and 13 sharing code 6; text at any
     * other position, or not in the table, gives 0.
     */
    private static int parseId(String value) {
        switch(NAMES.indexOf(value)) {
            case 8:
                return 8;
            case 9:
                return 1;
            case 10:
                return 7;
            case 11:
                return 4;
            case 12:
            case 13:
                return 6;
            default:
                return 0;
        }
    }

    /**
     * Positions 4 and 5 give kind 1, position 6 gives 4 and position 7 gives 2; anything else
     * gives 0.
     */
    private static int parseKind(String value) {
        switch(NAMES.indexOf(value)) {
            case 4:
            case 5:
                return 1;
            case 6:
                return 4;
            case 7:
                return 2;
            default:
                return 0;
        }
    }

    public final TaskFieldInfo readRecord(FieldValueReader row) {
        TaskFieldInfo descriptor = new TaskFieldInfo();

        // the first column is skipped
        for(int i = 1; i < this.columns.length; ++i) {
            // A column whose header is not at positions 0 to 3 is ignored. If a header appears
            // twice, the later cell wins.
            switch(NAMES.indexOf(this.columns[i])) {
                case 0:
                    descriptor.setLevel(row.getInteger(i));
                    break;
                case 1:
                    descriptor.setKind(parseKind(row.getString(i)));
                    break;
                case 2:
                    descriptor.setName(row.getString(i));
                    break;
                case 3:
                    descriptor.setIndex(parseId(row.getString(i)));
            }
        }

        return descriptor;
    }

    @Override
    public Object convert(FieldValueReader row) {
        return this.readRecord(row);
    }
}
