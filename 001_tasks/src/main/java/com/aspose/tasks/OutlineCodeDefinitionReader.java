package com.aspose.tasks;

import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.util.IntParser;
import com.aspose.tasks.private_.util.Optional;
import com.aspose.tasks.private_.util.StringUtil;
import com.aspose.tasks.private_.util.ValueAccumulator;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;

class OutlineCodeDefinitionReader extends TypedRecordStore<OutlineCodeDefinition> {
    public OutlineCodeDefinitionReader(Project project, ExpressionBuilder context) {
        super(OutlineCodeDefinition.class, project, context, 8L);
    }

    @Override
    public OutlineCodeDefinition read(XmlElement element, OutlineCodeDefinition definition) {
        OutlineCodeDefinition outlineCodeDefinition = definition;
        TextHolder field = context.currentField();
        field.setValue(qc0.a(new byte[]{}));
        outlineCodeDefinition.setGuid(ProjectAttributeHelper.getChildText(element, qc0.a(new byte[]{})));
        field.setValue(qc0.a(new byte[]{}));
        outlineCodeDefinition.setFieldId(ProjectAttributeHelper.getChildText(element, qc0.a(new byte[]{})));
        field.setValue(qc0.a(new byte[]{}));
        outlineCodeDefinition.setFieldName(ProjectAttributeHelper.getChildText(element, qc0.a(new byte[]{})));
        field.setValue(qc0.a(new byte[]{}));
        outlineCodeDefinition.setAlias(ProjectAttributeHelper.getChildText(element, qc0.a(new byte[]{})));
        field.setValue(qc0.a(new byte[]{}));
        outlineCodeDefinition.setPhoneticAlias(ProjectAttributeHelper.getChildText(element, qc0.a(new byte[]{})));
        XmlElement valuesElement = ProjectAttributeHelper.getChildByName((XmlNode) element, qc0.a(new byte[]{}));
        if (valuesElement != null) {
            field.setValue(qc0.a(new byte[]{}));
            AssignmentList valueNodes = ProjectAttributeHelper.childrenIterable(valuesElement);
            OutlineValueCollection values = new OutlineValueCollection(new OutlineValueReader(getProject(), context).findBySource(valueNodes, qc0.a(new byte[]{})));
            outlineCodeDefinition.setValues(values);
        }
        field.setValue(qc0.a(new byte[]{}));
        outlineCodeDefinition.setEnterprise(readBoolean(element, qc0.a(new byte[]{})));
        field.setValue(qc0.a(new byte[]{}));
        outlineCodeDefinition.setEnterpriseOutlineCodeAlias(readInt(element, qc0.a(new byte[]{})));
        field.setValue(qc0.a(new byte[]{}));
        outlineCodeDefinition.setResourceSubstitutionEnabled(readBoolean(element, qc0.a(new byte[]{})));
        field.setValue(qc0.a(new byte[]{}));
        outlineCodeDefinition.setLeafOnly(readBoolean(element, qc0.a(new byte[]{})));
        field.setValue(qc0.a(new byte[]{}));
        outlineCodeDefinition.setAllLevelsRequired(readBoolean(element, qc0.a(new byte[]{})));
        field.setValue(qc0.a(new byte[]{}));
        outlineCodeDefinition.setOnlyTableValuesAllowed(readBoolean(element, qc0.a(new byte[]{})));
        field.setValue(qc0.a(new byte[]{}));
        outlineCodeDefinition.setShowIndent(readBoolean(element, qc0.a(new byte[]{})));
        readMasks(element, outlineCodeDefinition, field);
        context.pop();
        return outlineCodeDefinition;
    }

    private void readMasks(XmlElement element, OutlineCodeDefinition definition, TextHolder field) {
        NamedItemIterator maskNodes = ProjectAttributeHelper.createFieldNode(element, qc0.a(new byte[]{}));
        if (!maskNodes.hasMatch()) {
            return;
        }
        OutlineMaskReader maskReader = new OutlineMaskReader(getProject(), context);
        for (XmlElement maskElement : maskNodes) {
            field.setValue(qc0.a(new byte[]{}));
            maskReader.readInto(ProjectAttributeHelper.childrenIterable(maskElement), qc0.a(new byte[]{}), ItemList.fromCollection(definition.getMasks()));
        }
    }

    private static final class OutlineValueReader extends TypedRecordStore<OutlineValue> {
        private final GenericDictionary<String, Integer> valueTypes;

        public OutlineValueReader(Project project, ExpressionBuilder context) {
            super(OutlineValue.class, project, context, 8L);
            valueTypes = new ItemMap<>();
            valueTypes.addItem(qc0.a(new byte[]{}), 0);
            valueTypes.addItem(qc0.a(new byte[]{}), 1);
            valueTypes.addItem(qc0.a(new byte[]{}), 2);
            valueTypes.addItem(qc0.a(new byte[]{}), 3);
            valueTypes.addItem(qc0.a(new byte[]{}), 4);
            valueTypes.addItem(qc0.a(new byte[]{}), 5);
            valueTypes.addItem(qc0.a(new byte[]{}), 6);
            valueTypes.addItem(qc0.a(new byte[]{}), 7);
        }

        @Override
        public OutlineValue read(XmlElement element, OutlineValue value) {
            OutlineValue outlineValue = value;
            context.push(outlineValue);
            TextHolder field = context.currentField();
            field.setValue(qc0.a(new byte[]{}));
            outlineValue.setValueId(ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(element, qc0.a(new byte[]{}))));
            field.setValue(qc0.a(new byte[]{}));
            outlineValue.setFieldData(ProjectAttributeHelper.getChildBytes(element, qc0.a(new byte[]{})).toValue());
            field.setValue(qc0.a(new byte[]{}));
            outlineValue.setType(DictionaryUtils.getIntValueByName(valueTypes, ProjectAttributeHelper.getChildText(element, qc0.a(new byte[]{})), 0));
            field.setValue(qc0.a(new byte[]{}));
            outlineValue.setParentValueId(readInt(element, qc0.a(new byte[]{})));
            field.setValue(qc0.a(new byte[]{}));
            outlineValue.setValue(ProjectAttributeHelper.getChildText(element, qc0.a(new byte[]{})));
            // values of type 2 that parse as integers also carry a duration in tenths
            boolean isDuration = true;
            int[] parsedValue = {0};
            if (outlineValue.getType() != 2 || !IntParser.tryParse(outlineValue.getValue(), parsedValue)) {
                isDuration = false;
            }
            int durationTenths = parsedValue[0];
            if (isDuration) {
                int formatCode = ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(element, qc0.a(new byte[]{})));
                byte durationFormat = ByteConverter.toByte(formatCode, (byte) 4);
                outlineValue.setDurationValue(new Optional<Duration>(new Duration(getProject(), ValueAccumulator.of(durationTenths / 10.0).getAmount(), durationFormat)));
            }
            field.setValue(qc0.a(new byte[]{}));
            outlineValue.setDescription(ProjectAttributeHelper.getChildText(element, qc0.a(new byte[]{})));
            field.setValue(qc0.a(new byte[]{}));
            outlineValue.setCollapsed(readBoolean(element, qc0.a(new byte[]{})));
            context.pop();
            return outlineValue;
        }
    }

    private static final class OutlineMaskReader extends TypedRecordStore<OutlineMask> {
        private final GenericDictionary<String, Integer> maskTypes;

        public OutlineMaskReader(Project project, ExpressionBuilder context) {
            super(OutlineMask.class, project, context, 8L);
            maskTypes = new ItemMap<>();
            maskTypes.addItem(qc0.a(new byte[]{}), 0);
            maskTypes.addItem(qc0.a(new byte[]{}), 1);
            maskTypes.addItem(qc0.a(new byte[]{}), 2);
            maskTypes.addItem(qc0.a(new byte[]{}), 3);
            maskTypes.addItem(qc0.a(new byte[]{}), 4);
            maskTypes.addItem(qc0.a(new byte[]{}), 5);
            maskTypes.addItem(qc0.a(new byte[]{}), 6);
            maskTypes.addItem(qc0.a(new byte[]{}), 7);
            maskTypes.addItem(qc0.a(new byte[]{}), 8);
            maskTypes.addItem(qc0.a(new byte[]{}), 9);
            maskTypes.addItem(qc0.a(new byte[]{}), 10);
        }

        @Override
        public OutlineMask read(XmlElement element, OutlineMask mask) {
            OutlineMask outlineMask = mask;
            context.push(outlineMask);
            TextHolder field = context.currentField();
            field.setValue(qc0.a(new byte[]{}));
            outlineMask.setLevel(readInt(element, qc0.a(new byte[]{})));
            field.setValue(qc0.a(new byte[]{}));
            outlineMask.setType(DictionaryUtils.getIntValueByName(maskTypes, ProjectAttributeHelper.getChildText(element, qc0.a(new byte[]{})), 0));
            field.setValue(qc0.a(new byte[]{}));
            outlineMask.setLength(readInt(element, qc0.a(new byte[]{})));
            field.setValue(qc0.a(new byte[]{}));
            String separator = ProjectAttributeHelper.getChildText(element, qc0.a(new byte[]{}));
            if (separator == null) {
                separator = StringUtil.EMPTY;
            }
            outlineMask.setSeparator(separator);
            context.pop();
            return outlineMask;
        }
    }
}
