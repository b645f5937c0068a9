/*
 * Turns one row from a FieldValueReader into a MutableIdName. buildValues walks the column names
 * from index 1 and looks each one up in a static NameTable. It then fills the id from an integer
 * column or the name from a string column, and convert simply delegates to it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;

final class RowValues implements Converter2 {

    private String[] names;
    private static NameTable kindByName = new NameTable(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

    RowValues(String[] names) {
        this.names = names;
    }

    public final MutableIdName buildValues(FieldValueReader values) {
        MutableIdName idName = new MutableIdName();
        for (int i = 1; i < names.length; i++) {
            // Names the table does not hold fall through the switch and are skipped; a later
            // matching column overwrites an earlier one.
            switch (kindByName.indexOf(names[i])) {
            case 0: {
                idName.setId(values.getInteger(i));
            }
            break;
            case 1: {
                idName.setName(values.getString(i));
            }
            break;
            }
        }
        return idName;
    }

    @Override
    public Object convert(FieldValueReader values) {
        return buildValues(values);
    }
}
