package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Exceptions.ArgumentNullException;
import com.aspose.tasks.private_.Exceptions.FormatException;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.globalization.Cultures;
import com.aspose.tasks.private_.xml.DataBlock;

class OutlineCodeDefinitionWriter implements ElementWriter<CustomFieldDefinition> {
    @Override
    public final void write(CustomFieldDefinition value, DataBlock parentNode, int capacityHint) {
        CustomFieldDefinition outlineCodeDefinition = value;
        MspdiXmlHelper.writeText(parentNode, dbs.a(new byte[]{}), outlineCodeDefinition.getGuid());
        MspdiXmlHelper.writeText(parentNode, dbs.a(new byte[]{}), outlineCodeDefinition.getFieldId());
        MspdiXmlHelper.writeText(parentNode, dbs.a(new byte[]{}), outlineCodeDefinition.getFieldName());
        MspdiXmlHelper.writeText(parentNode, dbs.a(new byte[]{}), outlineCodeDefinition.getAlias());
        MspdiXmlHelper.writeText(parentNode, dbs.a(new byte[]{}), outlineCodeDefinition.getPhoneticAlias());
        MspdiXmlHelper.writeBoolean(parentNode, dbs.a(new byte[]{}), outlineCodeDefinition.isCustom());
        MspdiXmlHelper.writeNullableBoolean(parentNode, dbs.a(new byte[]{}), outlineCodeDefinition.getEnterpriseOnly()
                .Clone());
        if (outlineCodeDefinition.getFieldType() > 0) {
            MspdiXmlHelper.writeInt(parentNode, dbs.a(new byte[]{}), outlineCodeDefinition.getFieldType());
        }
        MspdiXmlHelper.writeBoolean(parentNode, dbs.a(new byte[]{}),
                outlineCodeDefinition.isResourceSubstitutionEnabled());
        MspdiXmlHelper.writeBoolean(parentNode, dbs.a(new byte[]{}), outlineCodeDefinition.isLeafOnly());
        MspdiXmlHelper.writeBoolean(parentNode, dbs.a(new byte[]{}), outlineCodeDefinition.isAllLevelsRequired());
        MspdiXmlHelper.writeBoolean(parentNode, dbs.a(new byte[]{}), outlineCodeDefinition.isOnlyTableValuesAllowed());
        if (outlineCodeDefinition.getMasks() != null && outlineCodeDefinition.getMasks().size() > 0) {
            DataBlock masksNode = MspdiXmlHelper.getOrCreateChild(parentNode, dbs.a(new byte[]{}));
            MspdiXmlHelper.writeEach(outlineCodeDefinition.getMasks(), masksNode, new OutlineMaskWriter(), dbs.a(new byte[]{}));
        }
        if (outlineCodeDefinition.getValues() != null && outlineCodeDefinition.getValues().size() > 0) {
            DataBlock valuesNode = MspdiXmlHelper.getOrCreateChild(parentNode, dbs.a(new byte[]{}));
            MspdiXmlHelper.writeEach(outlineCodeDefinition.getValues(), valuesNode, new OutlineValueWriter(), dbs.a(new byte[]{}));
        }
    }

    private static class OutlineMaskWriter implements ElementWriter<OutlineMask> {
        private final IGenericDictionary<Integer, String> maskTypeNames = new Dictionary<Integer, String>();

        public OutlineMaskWriter() {
            maskTypeNames.addItem(Integer.valueOf(0), null);
            maskTypeNames.addItem(Integer.valueOf(1), dbs.a(new byte[]{}));
            maskTypeNames.addItem(Integer.valueOf(2), dbs.a(new byte[]{}));
            maskTypeNames.addItem(Integer.valueOf(3), dbs.a(new byte[]{}));
            maskTypeNames.addItem(Integer.valueOf(4), dbs.a(new byte[]{}));
            maskTypeNames.addItem(Integer.valueOf(5), dbs.a(new byte[]{}));
            maskTypeNames.addItem(Integer.valueOf(6), dbs.a(new byte[]{}));
            maskTypeNames.addItem(Integer.valueOf(7), dbs.a(new byte[]{}));
            maskTypeNames.addItem(Integer.valueOf(8), dbs.a(new byte[]{}));
            maskTypeNames.addItem(Integer.valueOf(9), dbs.a(new byte[]{}));
            maskTypeNames.addItem(Integer.valueOf(10), dbs.a(new byte[]{}));
        }

        @Override
        public final void write(OutlineMask value, DataBlock parentNode, int capacityHint) {
            OutlineMask level = value;
            MspdiXmlHelper.writeInt(parentNode, dbs.a(new byte[]{}), level.getLevel());
            MspdiXmlHelper.writeText(parentNode, dbs.a(new byte[]{}), MspdiXmlHelper.getTypedValue(maskTypeNames, level.getType(), String.class));
            MspdiXmlHelper.writeInt(parentNode, dbs.a(new byte[]{}), level.getLength());
            MspdiXmlHelper.writeText(parentNode, dbs.a(new byte[]{}), level.getSeparator());
        }
    }

    private static class OutlineValueWriter implements ElementWriter<OutlineValueInfo> {
        private final IGenericDictionary<Integer, String> valueTypeNames = new Dictionary<Integer, String>();

        public OutlineValueWriter() {
            valueTypeNames.addItem(Integer.valueOf(0), null);
            valueTypeNames.addItem(Integer.valueOf(1), dbs.a(new byte[]{}));
            valueTypeNames.addItem(Integer.valueOf(2), dbs.a(new byte[]{}));
            valueTypeNames.addItem(Integer.valueOf(3), dbs.a(new byte[]{}));
            valueTypeNames.addItem(Integer.valueOf(4), dbs.a(new byte[]{}));
            valueTypeNames.addItem(Integer.valueOf(5), dbs.a(new byte[]{}));
            valueTypeNames.addItem(Integer.valueOf(6), dbs.a(new byte[]{}));
            valueTypeNames.addItem(Integer.valueOf(7), dbs.a(new byte[]{}));
        }

        @Override
        public final void write(OutlineValueInfo value, DataBlock parentNode, int capacityHint) {
            OutlineValueInfo outlineValue = value;
            MspdiXmlHelper.writeInt(parentNode, dbs.a(new byte[]{}), outlineValue.getValueId());
            MspdiXmlHelper.writeText(parentNode, dbs.a(new byte[]{}),
                    StringHelper.toText(outlineValue.getAttributes().getAttribute(dbs.a(new byte[]{}))));
            MspdiXmlHelper.writeInt(parentNode, dbs.a(new byte[]{}), outlineValue.getParentValueId());
            MspdiXmlHelper.writeText(parentNode, dbs.a(new byte[]{}), MspdiXmlHelper.getTypedValue(valueTypeNames, outlineValue.getType(), String.class));
            if (outlineValue.getType() == 2) {
                int idx = 7;
                if (outlineValue.getDuration() != null) {
                    idx = FieldIdMap2.toForwardIndex(outlineValue.getDuration().getTimeUnit());
                }
                MspdiXmlHelper.writeInt(parentNode, dbs.a(new byte[]{}), idx);
            }
            MspdiXmlHelper.writeNullableBoolean(parentNode, dbs.a(new byte[]{}), outlineValue.getNullable().Clone());
            String value1 = outlineValue.getValue();
            if (outlineValue.getType() == 3 || outlineValue.getType() == 4) {
                Money money =
                        (outlineValue.getType() == 3 ? new Money(dbs.a(new byte[]{})) : new Money(dbs.a(new byte[]{})))
                                .getFormat();
                try {
                    value1 = Money.parse(UnitParser.parseValue(outlineValue.getValue()), money).format(Cultures.getOutlineCodeValueCulture());
                } catch (ArgumentNullException e) {
                    value1 = StringHelper.EMPTY;
                } catch (FormatException e) {
                    // Do nothing.
                }
            }
            MspdiXmlHelper.writeText(parentNode, dbs.a(new byte[]{}), value1);
            if (!StringHelper.isNullOrEmpty(outlineValue.getDescription())) {
                MspdiXmlHelper.writeText(parentNode, dbs.a(new byte[]{}), outlineValue.getDescription());
            }
        }
    }
}
