/*
 * Copies currency settings from one record into the project. visit walks the field names given at
 * construction, looks each one up in a fixed name table, and reads the value in the same column
 * from the reader. Four matches set project currency properties. Two others are kept in fields
 * that callers read back through the getters after visit returns.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;

final class CurrencyFormatLoader implements ItemVisitor {
    
    /**
     * These stay null until visit reads the matching column.
     */
    private String firstExtraValue;
    private String secondExtraValue;
    private final String[] fieldNames;

    /**
     * A name's position in this table picks its switch case in visit, so reordering the names
     * changes which property each column sets.
     */
    private static final NameTable keyIndex = new NameTable(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{})
    );
    
    private final Project project;

    CurrencyFormatLoader(Project project, String[] fieldNames) {
        this.project = project;
        this.fieldNames = fieldNames;
    }

    final String getFirstExtraValue() {
        return firstExtraValue;
    }

    private void setFirstExtraValue(String firstExtraValue) {
        this.firstExtraValue = firstExtraValue;
    }

    final String getSecondExtraValue() {
        return secondExtraValue;
    }

    private void setSecondExtraValue(String secondExtraValue) {
        this.secondExtraValue = secondExtraValue;
    }

    @Override
    public final void visit(FieldValueReader reader) {
        // the first entry is not matched against the table
        for (int i = 1; i < fieldNames.length; i++) {
            // A name missing from the table gives an index outside 0 to 5, and with no default
            // case that column is ignored.
            switch (keyIndex.indexOf(fieldNames[i])) {
                case 0:
                    project.set(Prj.CURRENCY_DIGITS.Clone(), reader.getInteger(i));
                    break;
                case 1:
                    project.set(Prj.CURRENCY_SYMBOL.Clone(), reader.getString(i));
                    break;
                case 2:
                    project.set(Prj.CURRENCY_SYMBOL_POSITION.Clone(), reader.getIndex(i));
                    break;
                case 3:
                    project.set(Prj.CURRENCY_CODE.Clone(), reader.getString(i));
                    break;
                case 4:
                    setFirstExtraValue(reader.getString(i));
                    break;
                case 5:
                    setSecondExtraValue(reader.getString(i));
                    break;
            }
        }
    }
}
