/*
 * Writes a custom field definition back to XML as child elements of the given node, covering the
 * same kinds of data OutlineCodeDefinitionReader reads. The outer write emits the scalar fields
 * and flags. Then, only for non-empty lists, it creates a masks child and a values child and hands
 * each item to OutlineMaskWriter or OutlineValueWriter through MspdiXmlHelper.writeEach. The
 * nested writers turn numeric type codes back into text with their own tables. For values, they
 * also rebuild the duration format index and the scaled cost text.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class OutlineCodeDefinitionWriter implements ElementWriter<CustomFieldDefinition> {
    @Override
    public final void write(CustomFieldDefinition value, XmlElement parentNode, int capacityHint) {
        CustomFieldDefinition outlineCodeDefinition = value;
        MspdiXmlHelper.writeText(parentNode, StringDecoder.decode(new byte[]{}), outlineCodeDefinition.getGuid());
        MspdiXmlHelper.writeText(parentNode, StringDecoder.decode(new byte[]{}), outlineCodeDefinition.getFieldId());
        MspdiXmlHelper.writeText(parentNode, StringDecoder.decode(new byte[]{}), outlineCodeDefinition.getFieldName());
        MspdiXmlHelper.writeText(parentNode, StringDecoder.decode(new byte[]{}), outlineCodeDefinition.getAlias());
        MspdiXmlHelper.writeText(parentNode, StringDecoder.decode(new byte[]{}), outlineCodeDefinition.getPhoneticAlias());
        MspdiXmlHelper.writeBoolean(parentNode, StringDecoder.decode(new byte[]{}), outlineCodeDefinition.isCustom());
        MspdiXmlHelper.writeNullableBoolean(parentNode, StringDecoder.decode(new byte[]{}), outlineCodeDefinition.getEnterpriseOnly()
                .Clone());
        // Field type is written only when positive, so a zero or negative code produces no
        // element.
        if (outlineCodeDefinition.getFieldType() > 0) {
            MspdiXmlHelper.writeInt(parentNode, StringDecoder.decode(new byte[]{}), outlineCodeDefinition.getFieldType());
        }
        MspdiXmlHelper.writeBoolean(parentNode, StringDecoder.decode(new byte[]{}),
                outlineCodeDefinition.isResourceSubstitutionEnabled());
        MspdiXmlHelper.writeBoolean(parentNode, StringDecoder.decode(new byte[]{}), outlineCodeDefinition.isLeafOnly());
        MspdiXmlHelper.writeBoolean(parentNode, StringDecoder.decode(new byte[]{}), outlineCodeDefinition.isAllLevelsRequired());
        MspdiXmlHelper.writeBoolean(parentNode, StringDecoder.decode(new byte[]{}), outlineCodeDefinition.isOnlyTableValuesAllowed());
        // A null or empty mask list writes no masks element. getOrCreateChild is not called, so no
        // empty container is left behind.
        if (outlineCodeDefinition.getMasks() != null && outlineCodeDefinition.getMasks().size() > 0) {
            XmlElement masksNode = MspdiXmlHelper.getOrCreateChild(parentNode, StringDecoder.decode(new byte[]{}));
            MspdiXmlHelper.writeEach(outlineCodeDefinition.getMasks(), masksNode, new OutlineMaskWriter(), StringDecoder.decode(new byte[]{}));
        }
        // Values follow the same rule: nothing is written for a null or empty collection.
        if (outlineCodeDefinition.getValues() != null && outlineCodeDefinition.getValues().size() > 0) {
            XmlElement valuesNode = MspdiXmlHelper.getOrCreateChild(parentNode, StringDecoder.decode(new byte[]{}));
            MspdiXmlHelper.writeEach(outlineCodeDefinition.getValues(), valuesNode, new OutlineValueWriter(), StringDecoder.decode(new byte[]{}));
        }
    }

    private static class OutlineMaskWriter implements ElementWriter<OutlineMask> {
        /**
         * Maps codes 0 to 10 back to mask type text, in the opposite direction to the reader's
         * table. Code 0 maps to null, so a type 0 mask is written with a null text value.
         */
        private final GenericDictionary<Integer, String> maskTypeNames = new Dictionary<Integer, String>();

        public OutlineMaskWriter() {
            maskTypeNames.addItem(Integer.valueOf(0), null);
            maskTypeNames.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[]{}));
            maskTypeNames.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[]{}));
            maskTypeNames.addItem(Integer.valueOf(3), StringDecoder.decode(new byte[]{}));
            maskTypeNames.addItem(Integer.valueOf(4), StringDecoder.decode(new byte[]{}));
            maskTypeNames.addItem(Integer.valueOf(5), StringDecoder.decode(new byte[]{}));
            maskTypeNames.addItem(Integer.valueOf(6), StringDecoder.decode(new byte[]{}));
            maskTypeNames.addItem(Integer.valueOf(7), StringDecoder.decode(new byte[]{}));
            maskTypeNames.addItem(Integer.valueOf(8), StringDecoder.decode(new byte[]{}));
            maskTypeNames.addItem(Integer.valueOf(9), StringDecoder.decode(new byte[]{}));
            maskTypeNames.addItem(Integer.valueOf(10), StringDecoder.decode(new byte[]{}));
        }

        @Override
        public final void write(OutlineMask value, XmlElement parentNode, int capacityHint) {
            OutlineMask level = value;
            MspdiXmlHelper.writeInt(parentNode, StringDecoder.decode(new byte[]{}), level.getLevel());
            // The numeric type code is turned back into text through maskTypeNames with
            // getTypedValue.
            MspdiXmlHelper.writeText(parentNode, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTypedValue(maskTypeNames, level.getType(), String.class));
            MspdiXmlHelper.writeInt(parentNode, StringDecoder.decode(new byte[]{}), level.getLength());
            MspdiXmlHelper.writeText(parentNode, StringDecoder.decode(new byte[]{}), level.getSeparator());
        }
    }

    private static class OutlineValueWriter implements ElementWriter<OutlineValueInfo> {
        /**
         * Maps codes 0 to 7 back to value type text, with 0 mapping to null as in the mask table.
         */
        private final GenericDictionary<Integer, String> valueTypeNames = new Dictionary<Integer, String>();

        public OutlineValueWriter() {
            valueTypeNames.addItem(Integer.valueOf(0), null);
            valueTypeNames.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[]{}));
            valueTypeNames.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[]{}));
            valueTypeNames.addItem(Integer.valueOf(3), StringDecoder.decode(new byte[]{}));
            valueTypeNames.addItem(Integer.valueOf(4), StringDecoder.decode(new byte[]{}));
            valueTypeNames.addItem(Integer.valueOf(5), StringDecoder.decode(new byte[]{}));
            valueTypeNames.addItem(Integer.valueOf(6), StringDecoder.decode(new byte[]{}));
            valueTypeNames.addItem(Integer.valueOf(7), StringDecoder.decode(new byte[]{}));
        }

        @Override
        public final void write(OutlineValueInfo value, XmlElement parentNode, int capacityHint) {
            OutlineValueInfo outlineValue = value;
            MspdiXmlHelper.writeInt(parentNode, StringDecoder.decode(new byte[]{}), outlineValue.getValueId());
            // The attributes object is formatted with a format string, then normalized by
            // StringUtil before it is written as text.
            MspdiXmlHelper.writeText(parentNode, StringDecoder.decode(new byte[]{}),
                    StringUtil.normalize(outlineValue.getAttributes().toString(StringDecoder.decode(new byte[]{}))));
            MspdiXmlHelper.writeInt(parentNode, StringDecoder.decode(new byte[]{}), outlineValue.getParentValueId());
            MspdiXmlHelper.writeText(parentNode, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTypedValue(valueTypeNames, outlineValue.getType(), String.class));
            // Duration values also carry a format index. It is 7 when no Duration is set,
            // otherwise the forward index of the duration's time unit, which the reader maps back
            // with toReverseIndexOrDefault.
            if (outlineValue.getType() == 2) {
                int idx = 7;
                if (outlineValue.getDuration() != null) {
                    idx = FieldIdMap2.toForwardIndex(outlineValue.getDuration().getTimeUnit());
                }
                MspdiXmlHelper.writeInt(parentNode, StringDecoder.decode(new byte[]{}), idx);
            }
            MspdiXmlHelper.writeNullableBoolean(parentNode, StringDecoder.decode(new byte[]{}), outlineValue.getNullable().Clone());
            String value1 = outlineValue.getValue();
            // For types 3 and 4, the text is parsed and multiplied by a CostValue built from a
            // type-specific string. The result is printed in the invariant culture so the written
            // digits do not depend on the machine locale.
            if (outlineValue.getType() == 3 || outlineValue.getType() == 4) {
                CostValue money =
                        (outlineValue.getType() == 3 ? new CostValue(StringDecoder.decode(new byte[]{})) : new CostValue(StringDecoder.decode(new byte[]{})))
                                .copy();
                // An ArgumentNullException from parsing or multiplying writes an empty value. A
                // FormatException leaves value1 as the original text, so an unparseable cost is
                // written unchanged.
                try {
                    value1 = CostValue.multiply(NumberParsing.parseValue(outlineValue.getValue()), money).toString(CultureInfo.getInvariantCulture());
                } catch (ArgumentNullException e) {
                    value1 = StringUtil.EMPTY;
                } catch (FormatException e) {
                    // Do nothing.
                }
            }
            MspdiXmlHelper.writeText(parentNode, StringDecoder.decode(new byte[]{}), value1);
            // The description is written only when it is non-empty, so an empty or null
            // description produces no element.
            if (!StringUtil.isNullOrEmpty(outlineValue.getDescription())) {
                MspdiXmlHelper.writeText(parentNode, StringDecoder.decode(new byte[]{}), outlineValue.getDescription());
            }
        }
    }
}
