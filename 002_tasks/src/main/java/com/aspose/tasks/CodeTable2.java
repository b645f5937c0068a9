package com.aspose.tasks;

import com.aspose.tasks.private_.budget.ConstantValue;
import com.aspose.tasks.private_.budget.EnumConverter;
import com.aspose.tasks.private_.budget.IntegerBoxing;
import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.ObjectComparer;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.collections.AccessorMap;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.format.FormatProviders;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;

class CodeTable2
{
    private static final Dictionary<Integer, String> fieldNamesById = createFieldNamesById();
    private static final Dictionary<Integer, Integer> codeTable2 = createCodeTable2();
    private static final AccessorMap<String, Integer> fieldIdsByName = createFieldIdsByName();
    private static final Dictionary<String, Integer> codeTable = buildCodeTable();
    private static final Dictionary<String, Integer> codeTable3 = buildCodeTable2();
    private static final AccessorMap<Byte, Integer> typeCodes = buildTypeCodes();

    static ConstantValue<Integer> getNullableIntField(int actualKey)
    {
        return lookupNullableInt(actualKey);
    }

    static ConstantValue<Integer> getNullableIntByMapping(int actualKey)
    {
        return lookupNullableInt(actualKey);
    }

    static Object getTaskExtendedAttributeValue(Task t, int actualKey)
    {
        if (t.getExtendedAttributes().size() != 0 && !((NullableBool) t.getTypedValue(NullableBool.class, Tsk.IS_NULL.Clone())).getValue())
        {
            ExtendedAttribute ea = t.getExtendedAttributes().getByFieldId(actualKey);
            if (null != ea)
                return getAttributeValue(ea);
            return StringUtils.EMPTY;
        }
        return null;
    }

    static Object getResourceExtendedAttributeValue(Resource r, int fld)
    {
        if (((NullableBool) r.getTypedValue(NullableBool.class, Rsc.IS_NULL.Clone())).getValue() || r.getExtendedAttributes().size() == 0)
            return StringUtils.EMPTY;

        String fieldKey = IntegerBoxing.format(fld, FormatProviders.getDefault());
        Iterator iterator = r.getExtendedAttributes().iterator();
        try
        {
            while (iterator.hasNext())
            {
                ExtendedAttribute ea = (ExtendedAttribute) iterator.next();
                if (StringUtils.equals(ea.getFieldId(), fieldKey))
                    return getAttributeValue(ea);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, CloseableIterator.class))
                ((CloseableIterator) iterator).dispose();
        }
        return StringUtils.EMPTY;
    }

    private static ConstantValue<Integer> lookupNullableInt(int code)
    {
        int[] value = new int[] { 0 };
        boolean hasValue = FieldIdMapper.getInstance().tryGetValue(null, code, value);
        if (hasValue)
            return new ConstantValue<Integer>(Integer.valueOf(value[0]));
        else
            return new ConstantValue<Integer>();
    }

    public static String getFieldName(int fieldId)
    {
        String[] name = new String[] { null };
        boolean found = fieldNamesById.tryGetValue(fieldId, name);
        if (found != false)
            return name[0];
        return EnumConverter.getName(Field.class, fieldId);
    }

    private static Object getAttributeValue(ExtendedAttribute ea)
    {
        if (ea.isErrorValue())
            return ExtendedAttribute.getSentinel();

        ExtendedAttributeDefinition o = ea.getAttributeDefinition();
        int cfType = o == null ? 0 : o.getCfType();
        switch (cfType)
        {
            case 6:
            case 1:
                return TypeUtil.round(ea.getNumericStore(), 15);
            case 2:
            case 4:
            case 7:
                return ea.getDateStore();
            case 3:
                return AmountMath.fromDuration(ea.getDurationValue().toTimeSpan().getTicks());
            case 5:
                return ea.getFlagValue();
            case 8:
                return ea.getTextValue();
            default:
                return ea.getFormattedText();
        }
    }

    public static int normalizeFieldId(int fieldId)
    {
        switch (fieldId)
        {
            case 188744963:
            case 188744965:
                return 188743715;
            case 188744966:
            case 188744964:
                return 188743716;
            case 188744967:
                return 188743709;
            default:
                return fieldId;
        }
    }

    public static int normalizeFieldIdViaMap(int fieldId)
    {
        int id = fieldId;
        if (id == 188744965 || id == 188744963)
            id = 188743715;
        if (id == 188744966 || id == 188744964)
            id = 188743716;
        if (id == 188744967)
            id = 188743709;
        id = MapLookup.getOrDefault(codeTable2, Integer.valueOf(id), Integer.valueOf(0)).intValue();
        return id;
    }

    public static Dictionary<Integer, String> getFieldNamesById()
    {
        return fieldNamesById;
    }

    public static AccessorMap<String, Integer> getFieldIdsByName()
    {
        return fieldIdsByName;
    }

    public static AccessorMap<String, Integer> getFieldIdsByAlias()
    {
        return codeTable;
    }

    public static AccessorMap<String, Integer> getFieldIdsByKey()
    {
        return codeTable3;
    }

    public static AccessorMap<Byte, Integer> getFieldIdsByByteKey()
    {
        return typeCodes;
    }

    private static Dictionary<Integer, String> createFieldNamesById()
    {
        Dictionary<Integer, String> dict = new Dictionary<Integer, String>();
        populateMessages(dict);
        populateTable(dict);
        populateLabels(dict);
        return dict;
    }

    private static Dictionary<Integer, Integer> createCodeTable2()
    {
        Dictionary<Integer, Integer> dict = new Dictionary<Integer, Integer>();
        fillIdTable(dict);
        populate(dict);
        return dict;
    }

    private static AccessorMap<String, Integer> createFieldIdsByName()
    {
        AccessorMap<String, Integer> dictionaryBuilder = new Dictionary<String, Integer>(ObjectComparer.getDefault());
        dictionaryBuilder.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(37748742));
        dictionaryBuilder.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(37748835));
        dictionaryBuilder.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(37748769));
        dictionaryBuilder.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(37748764));
        dictionaryBuilder.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(37748743));
        dictionaryBuilder.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(37748739));
        dictionaryBuilder.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(37748738));
        dictionaryBuilder.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(37748805));
        dictionaryBuilder.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(37748765));
        dictionaryBuilder.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(37748766));
        dictionaryBuilder.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(37748842));
        dictionaryBuilder.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(37748865));
        dictionaryBuilder.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(37748748));
        dictionaryBuilder.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(37748750));
        dictionaryBuilder.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(37748745));
        dictionaryBuilder.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(37748744));
        return dictionaryBuilder;
    }
}
