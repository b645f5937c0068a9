/*
 * Fills an existing OutlineCodeDefinition from an XML element, then reads its nested outline
 * values and masks with two private readers that share the same ExpressionBuilder context. Each
 * read method pushes its target object onto the context, sets the context's current-field text
 * before each child read, and pops the object when done, so pushes and pops must stay paired.
 * Value and mask type names are turned into integer codes through per-reader dictionaries. Outline
 * values of type 2 whose text parses as an integer also get a Duration.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class OutlineCodeDefinitionReader extends TypedRecordStore<OutlineCodeDefinition> {
    /**
     * The context passed here is handed on to the value and mask readers created later, so their
     * pushes nest inside this reader's push.
     */
    public OutlineCodeDefinitionReader(Project project, ExpressionBuilder context) {
        super(OutlineCodeDefinition.class, project, context, 8L);
    }

    @Override
    public OutlineCodeDefinition read(XmlElement element, OutlineCodeDefinition definition) {
        OutlineCodeDefinition outlineCodeDefinition = definition;
        // Pushing before any child read keeps the definition on top of the context for every field
        // below; the matching pop is the last step before returning.
        context.push(outlineCodeDefinition);
        // The holder is fetched once after the push and reused, so each setValue call below
        // overwrites the same current-field text before the next child read.
        TextHolder field = context.currentField();
        field.setValue(StringDecoder.decode(new byte[]{}));
        outlineCodeDefinition.setGuid(ProjectAttributeHelper.getChildText(element, StringDecoder.decode(new byte[]{})));
        field.setValue(StringDecoder.decode(new byte[]{}));
        outlineCodeDefinition.setFieldId(ProjectAttributeHelper.getChildText(element, StringDecoder.decode(new byte[]{})));
        field.setValue(StringDecoder.decode(new byte[]{}));
        outlineCodeDefinition.setFieldName(ProjectAttributeHelper.getChildText(element, StringDecoder.decode(new byte[]{})));
        field.setValue(StringDecoder.decode(new byte[]{}));
        outlineCodeDefinition.setAlias(ProjectAttributeHelper.getChildText(element, StringDecoder.decode(new byte[]{})));
        field.setValue(StringDecoder.decode(new byte[]{}));
        outlineCodeDefinition.setPhoneticAlias(ProjectAttributeHelper.getChildText(element, StringDecoder.decode(new byte[]{})));
        // The values element is optional: when it is absent, setValues is never called and the
        // definition keeps whatever values it already had.
        XmlElement valuesElement = ProjectAttributeHelper.getChildByName((XmlNode) element, StringDecoder.decode(new byte[]{}));
        if (valuesElement != null) {
            field.setValue(StringDecoder.decode(new byte[]{}));
            AssignmentList valueNodes = ProjectAttributeHelper.childrenIterable(valuesElement);
            // A fresh OutlineValueReader is built on the same context for each definition. The
            // child nodes of the values element are passed to findBySource, and the result is
            // wrapped in a new OutlineValueCollection.
            OutlineValueCollection values = new OutlineValueCollection(new OutlineValueReader(getProject(), context).findBySource(valueNodes, StringDecoder.decode(new byte[]{})));
            outlineCodeDefinition.setValues(values);
        }
        field.setValue(StringDecoder.decode(new byte[]{}));
        // readBoolean and readInt are inherited from TypedRecordStore and read the named child of
        // this element.
        outlineCodeDefinition.setEnterprise(readBoolean(element, StringDecoder.decode(new byte[]{})));
        field.setValue(StringDecoder.decode(new byte[]{}));
        outlineCodeDefinition.setEnterpriseOutlineCodeAlias(readInt(element, StringDecoder.decode(new byte[]{})));
        field.setValue(StringDecoder.decode(new byte[]{}));
        outlineCodeDefinition.setResourceSubstitutionEnabled(readBoolean(element, StringDecoder.decode(new byte[]{})));
        field.setValue(StringDecoder.decode(new byte[]{}));
        outlineCodeDefinition.setLeafOnly(readBoolean(element, StringDecoder.decode(new byte[]{})));
        field.setValue(StringDecoder.decode(new byte[]{}));
        outlineCodeDefinition.setAllLevelsRequired(readBoolean(element, StringDecoder.decode(new byte[]{})));
        field.setValue(StringDecoder.decode(new byte[]{}));
        outlineCodeDefinition.setOnlyTableValuesAllowed(readBoolean(element, StringDecoder.decode(new byte[]{})));
        field.setValue(StringDecoder.decode(new byte[]{}));
        outlineCodeDefinition.setShowIndent(readBoolean(element, StringDecoder.decode(new byte[]{})));
        // Masks are read after all scalar fields but before the pop, so every mask read nests
        // under this definition on the context.
        readMasks(element, outlineCodeDefinition, field);
        context.pop();
        return outlineCodeDefinition;
    }

    /**
     * Collects the mask child elements and reads each one into the definition's mask collection;
     * the definition's other fields are left untouched.
     */
    private void readMasks(XmlElement element, OutlineCodeDefinition definition, TextHolder field) {
        NamedItemIterator maskNodes = ProjectAttributeHelper.createFieldNode(element, StringDecoder.decode(new byte[]{}));
        // With no matching elements the method returns before building a mask reader, so a
        // definition without masks leaves its mask collection as it was.
        if (!maskNodes.hasMatch()) {
            return;
        }
        OutlineMaskReader maskReader = new OutlineMaskReader(getProject(), context);
        for (XmlElement maskElement : maskNodes) {
            field.setValue(StringDecoder.decode(new byte[]{}));
            // The destination is the definition's getMasks collection passed through
            // ItemList.fromCollection, and each mask element's children are the source.
            maskReader.readInto(ProjectAttributeHelper.childrenIterable(maskElement), StringDecoder.decode(new byte[]{}), ItemList.fromCollection(definition.getMasks()));
        }
    }

    private static final class OutlineValueReader extends TypedRecordStore<OutlineValue> {
        /**
         * Maps each value type name to a code from 0 to 7. The table is filled once per reader in
         * the constructor.
         */
        private final GenericDictionary<String, Integer> valueTypes;

        public OutlineValueReader(Project project, ExpressionBuilder context) {
            super(OutlineValue.class, project, context, 8L);
            valueTypes = new Dictionary<>();
            valueTypes.addItem(StringDecoder.decode(new byte[]{}), 0);
            valueTypes.addItem(StringDecoder.decode(new byte[]{}), 1);
            valueTypes.addItem(StringDecoder.decode(new byte[]{}), 2);
            valueTypes.addItem(StringDecoder.decode(new byte[]{}), 3);
            valueTypes.addItem(StringDecoder.decode(new byte[]{}), 4);
            valueTypes.addItem(StringDecoder.decode(new byte[]{}), 5);
            valueTypes.addItem(StringDecoder.decode(new byte[]{}), 6);
            valueTypes.addItem(StringDecoder.decode(new byte[]{}), 7);
        }

        @Override
        public OutlineValue read(XmlElement element, OutlineValue value) {
            OutlineValue outlineValue = value;
            context.push(outlineValue);
            TextHolder field = context.currentField();
            field.setValue(StringDecoder.decode(new byte[]{}));
            // The value id comes from the child text through ProjectAttributeHelper.parseInt, not
            // through the inherited readInt used for the parent id below.
            outlineValue.setValueId(ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(element, StringDecoder.decode(new byte[]{}))));
            field.setValue(StringDecoder.decode(new byte[]{}));
            outlineValue.setFieldData(ProjectAttributeHelper.getChildBytes(element, StringDecoder.decode(new byte[]{})).toValue());
            field.setValue(StringDecoder.decode(new byte[]{}));
            // Looks the type name up in valueTypes; the final argument 0 is the code used when the
            // name is not found.
            outlineValue.setType(DictionaryUtils.getIntValueByName(valueTypes, ProjectAttributeHelper.getChildText(element, StringDecoder.decode(new byte[]{})), 0));
            field.setValue(StringDecoder.decode(new byte[]{}));
            outlineValue.setParentValueId(readInt(element, StringDecoder.decode(new byte[]{})));
            field.setValue(StringDecoder.decode(new byte[]{}));
            outlineValue.setValue(ProjectAttributeHelper.getChildText(element, StringDecoder.decode(new byte[]{})));
            // values of type 2 that parse as integers also carry a duration in tenths
            boolean isDuration = true;
            // A one-element array serves as the out parameter for IntParser.tryParse and receives
            // the parsed integer.
            int[] parsedValue = {0};
            // The type is checked first, so only type 2 values are tried as integers. Any other
            // type, or text that does not parse, clears isDuration.
            if (outlineValue.getType() != 2 || !IntParser.tryParse(outlineValue.getValue(), parsedValue)) {
                isDuration = false;
            }
            int durationTenths = parsedValue[0];
            if (isDuration) {
                // The format code is read from its own child element only when the value is a
                // duration.
                int formatCode = ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(element, StringDecoder.decode(new byte[]{})));
                byte durationFormat = ByteConverter.toByte(formatCode, (byte) 4);
                // The integer is taken as tenths of a minute and divided by 10.0 in floating
                // point: text "605" gives 605 / 10.0 = 60.5 minutes for fromMinutes, whose amount
                // and the byte format build the Duration.
                outlineValue.setDurationValue(new Optional<Duration>(new Duration(getProject(), ValueAccumulator.fromMinutes(durationTenths / 10.0).getAmount(), durationFormat)));
            }
            field.setValue(StringDecoder.decode(new byte[]{}));
            outlineValue.setDescription(ProjectAttributeHelper.getChildText(element, StringDecoder.decode(new byte[]{})));
            field.setValue(StringDecoder.decode(new byte[]{}));
            outlineValue.setCollapsed(readBoolean(element, StringDecoder.decode(new byte[]{})));
            context.pop();
            return outlineValue;
        }
    }

    private static final class OutlineMaskReader extends TypedRecordStore<OutlineMask> {
        /**
         * Maps each mask type name to a code from 0 to 10, giving eleven entries, filled in the
         * constructor.
         */
        private final GenericDictionary<String, Integer> maskTypes;

        public OutlineMaskReader(Project project, ExpressionBuilder context) {
            super(OutlineMask.class, project, context, 8L);
            maskTypes = new Dictionary<>();
            maskTypes.addItem(StringDecoder.decode(new byte[]{}), 0);
            maskTypes.addItem(StringDecoder.decode(new byte[]{}), 1);
            maskTypes.addItem(StringDecoder.decode(new byte[]{}), 2);
            maskTypes.addItem(StringDecoder.decode(new byte[]{}), 3);
            maskTypes.addItem(StringDecoder.decode(new byte[]{}), 4);
            maskTypes.addItem(StringDecoder.decode(new byte[]{}), 5);
            maskTypes.addItem(StringDecoder.decode(new byte[]{}), 6);
            maskTypes.addItem(StringDecoder.decode(new byte[]{}), 7);
            maskTypes.addItem(StringDecoder.decode(new byte[]{}), 8);
            maskTypes.addItem(StringDecoder.decode(new byte[]{}), 9);
            maskTypes.addItem(StringDecoder.decode(new byte[]{}), 10);
        }

        @Override
        public OutlineMask read(XmlElement element, OutlineMask mask) {
            OutlineMask outlineMask = mask;
            context.push(outlineMask);
            TextHolder field = context.currentField();
            field.setValue(StringDecoder.decode(new byte[]{}));
            outlineMask.setLevel(readInt(element, StringDecoder.decode(new byte[]{})));
            field.setValue(StringDecoder.decode(new byte[]{}));
            // Unknown mask type names fall back to code 0 through the last argument, the same way
            // as value types.
            outlineMask.setType(DictionaryUtils.getIntValueByName(maskTypes, ProjectAttributeHelper.getChildText(element, StringDecoder.decode(new byte[]{})), 0));
            field.setValue(StringDecoder.decode(new byte[]{}));
            outlineMask.setLength(readInt(element, StringDecoder.decode(new byte[]{})));
            field.setValue(StringDecoder.decode(new byte[]{}));
            String separator = ProjectAttributeHelper.getChildText(element, StringDecoder.decode(new byte[]{}));
            // A missing separator child yields null, which is replaced with the empty string so
            // setSeparator never receives null.
            if (separator == null) {
                separator = StringUtil.EMPTY;
            }
            outlineMask.setSeparator(separator);
            context.pop();
            return outlineMask;
        }
    }
}
