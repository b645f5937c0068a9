package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.EnumNames;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.StringComparers;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.globalization.Extent;
import com.aspose.tasks.private_.operators.BitOps;

import java.util.Iterator;

// Built-in field names and field id maps, and helpers for mapping
// field ids and obtaining extended attribute values.
class CustomFieldValues {
    /**
     Mapping from field id to default field name.
     */
    private static final Dictionary<Integer, String> fieldNames = CustomFieldValues.createFieldNames();
    /**
     Mapping from original to mapped field ids.
     */
    private static final Dictionary<Integer, Integer> fieldIdMap = CustomFieldValues.createFieldIdMap();
    /**
     Field ids by field name.
     */
    private static final IGenericDictionary<String, Integer> fieldIdsByName = CustomFieldValues.createFieldIdsByName();
    private static final Dictionary<String, Integer> extraFieldIdsByName = createExtraFieldIdsByName();
    private static final Dictionary<String, Integer> otherFieldIdsByName = createOtherFieldIdsByName();

    static Integer findMappedValue(int id) {
        if (FieldTypeResolver.getInstance().hasValue(null, id))
            return FieldTypeResolver.getInstance().getValue(null, id);

        return null;
    }

    static Integer findMappedValueForField(int id) {
        if (FieldTypeResolver.getInstance().hasValue(null, id))
            return FieldTypeResolver.getInstance().getValue(null, id);

        return null;
    }

    /**
     Get value for task extended attribute.

     @param task
     Task object for calculation.
     @param code
     Attribute code.
     @return
     Value for attribute.
     */
    static Object getTaskAttributeValue(Task task, int code) {
        String fieldId;

        if (task.getExtendedAttributes().size() == 0
                || task.getTyped(NullableBool.class, Tsk.IS_NULL.Clone()).getValue()) {
            return null;
        }

        fieldId = IntParser.format(code, Extent.getDefault());

        Iterator iterator = task.getExtendedAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttribute attr = (ExtendedAttribute) iterator.next();
                if (StringHelper.areEqual(attr.getFieldId(), fieldId)) {
                    return getAttributeValue(attr);
                }
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return StringHelper.EMPTY;
    }

    /**
     Get value for resource extended attribute.

     @param resource
     Resource object for calculation.
     @param code
     Attribute code.
     @return
     Value for attribute.
     */
    static Object getResourceAttributeValue(Resource resource, int code) {
        String fieldId;

        if (resource.getTyped(NullableBool.class, Rsc.IS_NULL.Clone()).getValue()) {
            return StringHelper.EMPTY;
        }

        if (0 == resource.getExtendedAttributes().size())
            return StringHelper.EMPTY;

        fieldId = IntParser.format(code, Extent.getDefault());

        Iterator iterator = resource.getExtendedAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttribute attr = (ExtendedAttribute) iterator.next();
                if (StringHelper.areEqual(attr.getFieldId(), fieldId)) {
                    return getAttributeValue(attr);
                }
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return StringHelper.EMPTY;
    }

    /**
     Gets field name for field code.

     @param field
     Field code.
     @return
     Field name.
     */
    public static String getFieldName(int field) {
        if (!fieldNames.containsKey(field))
            return EnumNames.getName(Field.class, field);

        return fieldNames.get_Item(field);
    }

    private static Object getAttributeValue(ExtendedAttribute attr) {
        ExtendedAttributeDefinition def = attr.getAttributeDefinition();

        switch (def != null ? def.getCfType() : 0) {
            case 1:
            case 6:
                return BitOps.convert(attr.getNumericValue(), 15);
            case 2:
                // no break
            case 4:
                // no break
            case 7:
                return attr.getDateTimeValue();
            case 3:
                return DurationFormat.formatIsoDuration(attr.getDurationValue().getTimeSpan().getTicks());
            case 5:
                return attr.getFlagValue();
            case 8:
                return attr.getTextValue();
        }

        return attr.getRawValue();
    }

    public static int normalizeFieldId(int key) {
        switch (key) {
            case 188744963:
            case 188744965:
                return 188743715;
            case 188744964:
            case 188744966:
                return 188743716;
            case 188744967:
                return 188743709;
        }

        return key;
    }

    /**
     Maps field id to another, replacing some fields with others
     before looking them up in the field id map.

     @param fieldId
     Field id to be mapped.
     @return
     Mapped field id, or 0 if there is none.
     */
    public static int mapFieldId(int fieldId) {
        if (fieldId == 188744965 || fieldId == 188744963) {
            fieldId = 188743715;
        }
        if (fieldId == 188744966 || fieldId == 188744964) {
            fieldId = 188743716;
        }
        if (fieldId == 188744967) {
            fieldId = 188743709;
        }
        return DictionaryUtils.getValueOrDefault(fieldIdMap, Integer.valueOf(fieldId), Integer.valueOf(0)).intValue();
    }

    public static Dictionary<Integer, String> getFieldNames() {
        return fieldNames;
    }

    /**
     Field ids by field name.
     */
    public static IGenericDictionary<String, Integer> getFieldIdsByName() {
        return fieldIdsByName;
    }

    public static IGenericDictionary<String, Integer> getExtraFieldIdsByName() {
        return extraFieldIdsByName;
    }

    public static IGenericDictionary<String, Integer> getOtherFieldIdsByName() {
        return otherFieldIdsByName;
    }

    private static Dictionary<Integer, String> createFieldNames() {
        Dictionary<Integer, String> map = new Dictionary<Integer, String>();
        addBaseFieldNames(map);
        addMoreFieldNames(map);
        addRemainingFieldNames(map);

        return map;
    }

    private static Dictionary<Integer, Integer> createFieldIdMap() {
        Dictionary<Integer, Integer> map = new Dictionary<Integer, Integer>();

        addBaseFieldIdMappings(map);
        addMoreFieldIdMappings(map);

        return map;
    }

    private static IGenericDictionary<String, Integer> createFieldIdsByName() {
        IGenericDictionary<String, Integer> o = new Dictionary<String, Integer>(StringComparers.getDefault());
        o.addItem(StringDecoder.decode(new byte[]{}), 37748742);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748835);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748769);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748764);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748743);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748739);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748738);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748805);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748765);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748766);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748842);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748865);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748748);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748750);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748745);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748744);

        return o;
    }

}
