/*
 * Maps storage entry names to numeric codes, and maps data names to preset flag combinations.
 * buildFormat and createFormat take the same two steps. First they look up the entry's name in
 * codeMap to get a starting level or sort index. Then they switch on the position of the data name
 * in typeNames to set flags, and sometimes they replace that number. isNumeric and isFixedType
 * both accept a name only when it sits at positions 6 to 12 of the same table. Both tables are
 * built once, when the class initializes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.collections.Dictionary;

class FieldTypeMapper {
    /**
     * Shared by buildFormat and createFormat, and any name missing from it falls back to 0.
     */
    private static final Dictionary<String, Short> codeMap = createCodeMap();
    /**
     * Positions 0 to 5 select a preset in buildFormat and createFormat, and positions 6 to 12 are
     * the ones isNumeric and isFixedType accept. The meaning lies in the argument order, so
     * inserting a name shifts every case after it.
     */
    private static final NameTable typeNames = new NameTable(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            "",
            "", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    public static ParseFlags buildFormat(StorageEntry entry, DynamicByteBlob buffer) {
        // A null entry, or a name that is not in codeMap, gives level 0.
        short level = entry != null ?
                DictionaryHelper.getOrDefault(codeMap, entry.getName(), (short) 0)
                : (short) 0;

        ParseFlags format = new ParseFlags();
        format.setOutlineLevel(level);

        // Positions 0 to 5 each apply a preset. Any other result keeps a new ParseFlags' defaults,
        // apart from the outline level set above. Case 3 leaves the WBS level unset.
        switch (typeNames.indexOf(buffer.getName())) {
            case 0:
                format.setExpanded(true);
                format.setHidden(true);
                format.setWbsLevel((short) 1);
                break;
            case 1:
                format.setExpanded(true);
                format.setHidden(true);
                format.setWbsLevel((short) 4);
                break;
            case 2:
                format.setExpanded(true);
                format.setHidden(false);
                format.setWbsLevel((short) 3);
                break;
            case 3:
                format.setExpanded(false);
                format.setHidden(true);
                break;
            case 4:
                // The cast to short wraps, so 60065 is stored as -5471. Cases 4 and 5 replace the
                // level taken from codeMap.
                format.setOutlineLevel((short) 60065);
                format.setWbsLevel((short) 1128);
                format.setExpanded(true);
                format.setHidden(false);
                break;
            case 5:
                format.setOutlineLevel((short) 32728);
                format.setWbsLevel((short) 10602);
                format.setExpanded(true);
                format.setHidden(false);
                break;
        }

        return format;
    }

    public static FlagSettings createFormat(DirectoryEntry field, CachedBytes data) {
        // Uses the same lookup as buildFormat, so a null or unknown field name gives sort index 0.
        short fieldType = (field != null) ? DictionaryHelper.getOrDefault(codeMap, field.getName(), Short.valueOf((short) 0)).shortValue() : (short) 0;
        FlagSettings fieldFormat = new FlagSettings();
        fieldFormat.setSortIndex(fieldType);
        // Uses the same positions and numbers as buildFormat's switch. Hidden, locked and group
        // index take the places of expanded, hidden and WBS level.
        switch (typeNames.indexOf(data.getName())) {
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
            case 3:
                fieldFormat.setHidden(false);
                fieldFormat.setLocked(true);
                break;
            case 4:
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

    public static boolean isNumeric(DirectoryEntry field) {
        // Needs a non-null field, and gives the same answer as isFixedType for the same name.
        switch (typeNames.indexOf(field.getName())) {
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

    private static Dictionary<String, Short> createCodeMap() {
        final Dictionary<String, Short> map = new Dictionary<String, Short>();

        // Fifteen names map to codes between 20 and 219, and callers get 0 for every other name
        // through getOrDefault.
        map.addItem(ConstantStrings.keyS, (short) 20);
        map.addItem(ConstantStrings.keyQ, (short) 21);
        map.addItem(ConstantStrings.keyM, (short) 22);
        map.addItem(ConstantStrings.keyF, (short) 23);
        map.addItem(ConstantStrings.keyT, (short) 24);
        map.addItem(ConstantStrings.keyH, (short) 25);
        map.addItem(ConstantStrings.keyL, (short) 35);
        map.addItem(ConstantStrings.keyR, (short) 36);
        map.addItem(ConstantStrings.keyG, (short) 38);
        map.addItem(ConstantStrings.keyJ, (short) 64);
        map.addItem(ConstantStrings.keyO, (short) 107);
        map.addItem(ConstantStrings.keyN, (short) 162);
        map.addItem(ConstantStrings.keyU, (short) 217);
        map.addItem(ConstantStrings.keyI, (short) 208);
        map.addItem(ConstantStrings.keyV, (short) 219);

        return map;
    }

    public static boolean isFixedType(StorageEntry format) {
        // Needs a non-null format.
        switch (typeNames.indexOf(format.getName())) {
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                return true;
            default:
                return false;
        }
    }
}
