package com.aspose.tasks;

import com.aspose.tasks.private_.calendar.CharsetProvider;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.runtime.EnumLookup;
import com.aspose.tasks.private_.runtime.IntParser;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TableSettings;

import java.util.Iterator;

class FieldNameFormatter {

    private static final ItemMap<Integer, String> codeNames = buildFieldNames();
    private static final ItemMap<Integer, Integer> codeMap = buildFieldIdMap();
    private static final GenericDictionary<String, Integer> codesByName = buildCustomFieldIds();
    private static final ItemMap<String, Integer> nameCodes = buildCodeMap();
    private static final ItemMap<String, Integer> aliasIds = buildLookupTable();
    private static final GenericDictionary<Byte, Integer> byteCodes = buildByteCodes();

    static Optional<Integer> lookupTaskFieldId(int id) {
        return lookupInteger(id);
    }

    static Optional<Integer> lookupResourceFieldId(int id) {
        return lookupInteger(id);
    }

    static Object getExtendedAttributeValue(Task task, int id) {
        if (task.getExtendedAttributes().size() == 0
                || ((NullableBool) task.getValueOfType(NullableBool.class, Tsk.IS_NULL.Clone())).getValue())
            return null;
        ExtendedAttribute extendedAttr = task.getExtendedAttributes().getByFieldId(id);
        if (extendedAttr != null)
            return readAttributeValue(extendedAttr);

        return StringUtil.EMPTY;
    }

    static Object getExtendedAttributeValue(Resource resource, int id) {
        NullableBool isNull = (NullableBool) resource.getValueOfType(NullableBool.class, Rsc.IS_NULL.Clone());
        if (isNull.getValue() || resource.getExtendedAttributes().size() == 0)
            return StringUtil.EMPTY;

        String stringId = IntParser.format(id, CharsetProvider.getInvariant());
        Iterator<ExtendedAttribute> iterator = resource.getExtendedAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttribute extendedAttr = iterator.next();
                if (StringUtil.areEqual(extendedAttr.getFieldId(), stringId)) {
                    return readAttributeValue(extendedAttr);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return StringUtil.EMPTY;
    }

    private static Optional<Integer> lookupInteger(int key) {
        int i = 0;
        int[] values = new int[] {i};
        boolean found = FeatureCategoryMap.getInstance().tryLookupCategory(null, key, values);
        int fieldId = values[i];
        return found ? new Optional<Integer>(Integer.valueOf(fieldId)) : new Optional<Integer>();
    }

    public static String getFieldName(int fieldId) {
        String name;
        String[] names = new String[] {null};
        boolean found = codeNames.tryGetValue(fieldId, names);
        name = names[0];
        if (found)
            return name;

        return EnumLookup.getName(Field.class, fieldId);
    }

    private static Object readAttributeValue(ExtendedAttribute extendedAttribute) {
        Object value;
        if (extendedAttribute.isErrorValue()) {
            value = ExtendedAttribute.errorValue();
        } else {
            ExtendedAttributeDefinition def = extendedAttribute.getAttributeDefinition();
            int kind = def != null ? def.getCfType() : 0;

            switch (kind) {
                case 1:
                case 6:
                    value = TypeUtil.convert(extendedAttribute.getNumericValueInternal(), 15);
                    break;
                case 0:
                default:
                    value = extendedAttribute.getValueInternal();
                    break;
                case 2:
                case 4:
                case 7:
                    value = extendedAttribute.getDateValueInternal();
                    break;
                case 3:
                    value = DurationFormat.formatIso(extendedAttribute.getDurationValue().toSpan().getLength());
                    break;
                case 5:
                    value = extendedAttribute.getFlagValue();
                    break;
                case 8:
                    value = extendedAttribute.getTextValue();
            }

            return value;
        }

        return value;
    }

    public static int mapLegacyFieldId(int fieldId) {
        switch (fieldId) {
            case 188744963:
            case 188744965:
                fieldId = 188743715;
                break;
            case 188744964:
            case 188744966:
                fieldId = 188743716;
                break;
            case 188744967:
                fieldId = 188743709;
        }

        return fieldId;
    }

    public static int mapLegacyFieldIdViaTable(int fieldId) {
        switch (fieldId) {
            case 188744963:
            case 188744965:
                fieldId = 188743715;
                break;
            case 188744964:
            case 188744966:
                fieldId = 188743716;
                break;
            case 188744967:
                fieldId = 188743709;
        }

        return MapUtil.getOrDefault(codeMap, Integer.valueOf(fieldId), Integer.valueOf(0)).intValue();
    }

    public static ItemMap<Integer, String> getFieldNames() {
        return codeNames;
    }

    public static GenericDictionary<String, Integer> getCustomFieldIds() {
        return codesByName;
    }

    public static GenericDictionary<String, Integer> getNameIds() {
        return nameCodes;
    }

    public static GenericDictionary<String, Integer> getAliasIds() {
        return aliasIds;
    }

    public static GenericDictionary<Byte, Integer> getByteIds() {
        return byteCodes;
    }

    private static ItemMap<Integer, String> buildFieldNames() {
        ItemMap<Integer, String> names = new ItemMap<Integer, String>();
        populateMessages2(names);
        populateMessages(names);
        fillDefaultEntries(names);
        return names;
    }

    private static ItemMap<Integer, Integer> buildFieldIdMap() {
        ItemMap<Integer, Integer> codes = new ItemMap<Integer, Integer>();
        fillCodeMap(codes);
        populateCategories(codes);
        return codes;
    }

    private static GenericDictionary<String, Integer> buildCustomFieldIds() {
        GenericDictionary<String, Integer> names = new ItemMap<String, Integer>(TableSettings.getDefault());
        names.addItem(ByteArrays.decode(new byte[] {}), Integer.valueOf(37748742));
        names.addItem(ByteArrays.decode(new byte[] {}), Integer.valueOf(37748835));
        names.addItem(ByteArrays.decode(new byte[] {}), Integer.valueOf(37748769));
        names.addItem(ByteArrays.decode(new byte[] {}), Integer.valueOf(37748764));
        names.addItem(ByteArrays.decode(new byte[] {}), Integer.valueOf(37748743));
        names.addItem(ByteArrays.decode(new byte[] {}), Integer.valueOf(37748739));
        names.addItem(ByteArrays.decode(new byte[] {}), Integer.valueOf(37748738));
        names.addItem(ByteArrays.decode(new byte[] {}), Integer.valueOf(37748805));
        names.addItem(ByteArrays.decode(new byte[] {}), Integer.valueOf(37748765));
        names.addItem(ByteArrays.decode(new byte[] {}), Integer.valueOf(37748766));
        names.addItem(ByteArrays.decode(new byte[] {}), Integer.valueOf(37748842));
        names.addItem(ByteArrays.decode(new byte[] {}), Integer.valueOf(37748865));
        names.addItem(ByteArrays.decode(new byte[] {}), Integer.valueOf(37748748));
        names.addItem(ByteArrays.decode(new byte[] {}), Integer.valueOf(37748750));
        names.addItem(ByteArrays.decode(new byte[] {}), Integer.valueOf(37748745));
        names.addItem(ByteArrays.decode(new byte[] {}), Integer.valueOf(37748744));

        return names;
    }

}
