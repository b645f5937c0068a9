/*
 * Turns a directory entry and a data block's name into FlagSettings, and tells whether a field is
 * numeric. createFormat first sets the sort index from a fixed name table, using 0 when the field
 * is null or its name is not listed. It then sets hidden, locked and group values from the
 * position of the data name in formatNames. isNumeric uses the same formatNames table, so
 * positions 0 to 5 drive createFormat and positions 6 to 12 mark numeric fields.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.collections.Dictionary;

class FieldTypeMapper {
    /**
     * Built once when the class loads. Each key is an SQL fragment constant and each value is the
     * sort index for a field with that name.
     */
    private static final Dictionary<String, Short> sortIndexes = createSortIndexes();
    /**
     * Thirteen names. Their positions, not their text, choose the switch cases below.
     */
    private static final NameTable formatNames = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "",
        "", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    public static FlagSettings createFormat(DirectoryEntry field, CachedBytes data) {
        // For example, a field named SQL_FRAGMENT_13 gets sort index 22, and an unlisted name gets
        // 0.
        short fieldType = (field != null) ? DictionaryHelper.getOrDefault(sortIndexes, field.getName(), Short.valueOf((short) 0)).shortValue() : (short) 0;
        FlagSettings fieldFormat = new FlagSettings();
        fieldFormat.setSortIndex(fieldType);
        // Any position outside 0 to 5 matches no case, so only the sort index is set and the other
        // flags keep their FlagSettings defaults.
        switch (formatNames.indexOf(data.getName())) {
            case 0:
                fieldFormat.setHidden(true);
                fieldFormat.setLocked(true);
                fieldFormat.setGroupIndex((short) 1);
                break;
            case 1:
                fieldFormat.setHidden(true);
                fieldFormat.setLocked(true);
                fieldFormat.setGroupIndex((short) 4);
                break;
            case 2:
                fieldFormat.setHidden(true);
                fieldFormat.setLocked(false);
                fieldFormat.setGroupIndex((short) 3);
                break;
            // This case sets no group index.
            case 3:
                fieldFormat.setHidden(false);
                fieldFormat.setLocked(true);
                break;
            case 4:
                // This case replaces the looked-up sort index. The short cast wraps 60065 to
                // -5471, while 32728 in the next case fits unchanged.
                fieldFormat.setSortIndex((short) 60065);
                fieldFormat.setGroupIndex((short) 1128);
                fieldFormat.setHidden(true);
                fieldFormat.setLocked(false);
                break;
            case 5:
                fieldFormat.setSortIndex((short) 32728);
                fieldFormat.setGroupIndex((short) 10602);
                fieldFormat.setHidden(true);
                fieldFormat.setLocked(false);
                break;
        }

        return fieldFormat;
    }

    /**
     * Fifteen entries, added in this order. The values are not ascending: 217 comes before 208.
     */
    private static Dictionary<String, Short> createSortIndexes() {
        Dictionary<String, Short> result = new Dictionary();
        result.addItem(SqlFragments.SQL_FRAGMENT_19, (short) 20);
        result.addItem(SqlFragments.SQL_FRAGMENT_17, (short) 21);
        result.addItem(SqlFragments.SQL_FRAGMENT_13, (short) 22);
        result.addItem(SqlFragments.SQL_FRAGMENT_06, (short) 23);
        result.addItem(SqlFragments.SQL_FRAGMENT_20, (short) 24);
        result.addItem(SqlFragments.SQL_FRAGMENT_08, (short) 25);
        result.addItem(SqlFragments.SQL_FRAGMENT_12, (short) 35);
        result.addItem(SqlFragments.SQL_FRAGMENT_18, (short) 36);
        result.addItem(SqlFragments.SQL_FRAGMENT_07, (short) 38);
        result.addItem(SqlFragments.SQL_FRAGMENT_10, (short) 64);
        result.addItem(SqlFragments.SQL_FRAGMENT_15, (short) 107);
        result.addItem(SqlFragments.SQL_FRAGMENT_14, (short) 162);
        result.addItem(SqlFragments.SQL_FRAGMENT_21, (short) 217);
        result.addItem(SqlFragments.SQL_FRAGMENT_09, (short) 208);
        result.addItem(SqlFragments.SQL_FRAGMENT_22, (short) 219);
        return result;
    }

    /**
     * Unlike createFormat, there is no null check here, so a null field throws
     * NullPointerException.
     */
    public static boolean isNumeric(DirectoryEntry field) {
        switch (formatNames.indexOf(field.getName())) {
            case 6:
                return true;
            case 7:
                return true;
            case 8:
                return true;
            case 9:
                return true;
            case 10:
                return true;
            case 11:
                return true;
            case 12:
                return true;
        }

        return false;
    }
}
