package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.runtime.TypeChecks;
import com.aspose.tasks.private_.xml.DataBlock;
import com.aspose.tasks.private_.xml.DataEntry;
import com.aspose.tasks.private_.xml.DataNode;

import java.util.Iterator;

class OutlineCodeDefinitionReader extends ParserContextBase {
    public OutlineCodeDefinitionReader(Project project, ParseErrorCallback onError) {
        super(project, onError);
    }

    @Override
    public Object parse(DataBlock parentNode, Object container, String[] propertyName) {
        String savedPropertyName0 = propertyName[0];
        OutlineCodeDefinition definition = (OutlineCodeDefinition) container;
        propertyName[0] = StringHelper.firstOrEmpty(new String[]{});
        definition.setGuid(MspdiXmlHelper.getTextValue(parentNode, dbs.a(new byte[]{})));
        propertyName[0] = StringHelper.firstOrEmpty(new String[]{});
        definition.setFieldId(MspdiXmlHelper.getTextValue(parentNode, dbs.a(new byte[]{})));
        propertyName[0] = StringHelper.firstOrEmpty(new String[]{});
        definition.setFieldName(MspdiXmlHelper.getTextValue(parentNode, dbs.a(new byte[]{})));
        propertyName[0] = StringHelper.firstOrEmpty(new String[]{});
        definition.setAlias(MspdiXmlHelper.getTextValue(parentNode, dbs.a(new byte[]{})));
        propertyName[0] = StringHelper.firstOrEmpty(new String[]{});
        definition.setPhoneticAlias(MspdiXmlHelper.getTextValue(parentNode, dbs.a(new byte[]{})));
        DataBlock valuesNode = MspdiXmlHelper.getFirstChild(parentNode, dbs.a(new byte[]{}));
        if (valuesNode != null) {
            propertyName[0] = StringHelper.firstOrEmpty(new String[]{});
            DataEntry valueEntries = valuesNode.getEntry();
            definition.setValues(new OutlineValueCollection(new List<OutlineValue>(MspdiXmlHelper.readEnumerable(OutlineValue.class, valueEntries, new OutlineValueReader(getProject(), getParseErrorCallback()),
                    propertyName[0], dbs.a(new byte[]{}), propertyName))));
        }
        propertyName[0] = StringHelper.firstOrEmpty(new String[]{});
        definition.setEnterprise(MspdiXmlHelper.tryParseBoolean(MspdiXmlHelper.getTextValue(parentNode, dbs.a(new byte[]{}))));
        propertyName[0] = StringHelper.firstOrEmpty(new String[]{});
        definition.setEnterpriseOutlineCodeAlias(MspdiXmlHelper.parseIntOrMin(MspdiXmlHelper.getTextValue(parentNode, dbs.a(new byte[]{}))));
        propertyName[0] = StringHelper.firstOrEmpty(new String[]{});
        definition.setResourceSubstitutionEnabled(MspdiXmlHelper.tryParseBoolean(MspdiXmlHelper.getTextValue(parentNode, dbs.a(new byte[]{}))));
        propertyName[0] = StringHelper.firstOrEmpty(new String[]{});
        definition.setLeafOnly(MspdiXmlHelper.tryParseBoolean(MspdiXmlHelper.getTextValue(parentNode, dbs.a(new byte[]{}))));
        propertyName[0] = StringHelper.firstOrEmpty(new String[]{});
        definition.setAllLevelsRequired(MspdiXmlHelper.tryParseBoolean(MspdiXmlHelper.getTextValue(parentNode, dbs.a(new byte[]{}))));
        propertyName[0] = StringHelper.firstOrEmpty(new String[]{});
        definition.setOnlyTableValuesAllowed(MspdiXmlHelper.tryParseBoolean(MspdiXmlHelper.getTextValue(parentNode, dbs.a(new byte[]{}))));
        propertyName[0] = StringHelper.firstOrEmpty(new String[]{});
        definition.setShowIndent(MspdiXmlHelper.tryParseBoolean(MspdiXmlHelper.getTextValue(parentNode, dbs.a(new byte[]{}))));
        Iterator iterator = parentNode.getChildren(dbs.a(new byte[]{})).iterator();
        try {
            while (iterator.hasNext()) {
                DataNode maskNode = (DataNode) iterator.next();
                propertyName[0] = StringHelper.firstOrEmpty(new String[]{});
                DataEntry maskEntries = maskNode.getEntry();
                definition.getMasks().add(MspdiXmlHelper.readEnumerable(OutlineMask.class, maskEntries, new OutlineMaskReader(getProject(),
                        getParseErrorCallback()), propertyName[0], dbs.a(new byte[]{}), propertyName));
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return definition;
    }

    private static class OutlineMaskReader extends ParserContextBase {
        private final IGenericDictionary<String, Integer> maskTypeCodes = new Dictionary<String, Integer>();

        public OutlineMaskReader(Project project, ParseErrorCallback parseErrorCallback) {
            super(project, parseErrorCallback);
            maskTypeCodes.addItem(dbs.a(new byte[]{}), Integer.valueOf(0));
            maskTypeCodes.addItem(dbs.a(new byte[]{}), Integer.valueOf(1));
            maskTypeCodes.addItem(dbs.a(new byte[]{}), Integer.valueOf(2));
            maskTypeCodes.addItem(dbs.a(new byte[]{}), Integer.valueOf(3));
            maskTypeCodes.addItem(dbs.a(new byte[]{}), Integer.valueOf(4));
            maskTypeCodes.addItem(dbs.a(new byte[]{}), Integer.valueOf(5));
            maskTypeCodes.addItem(dbs.a(new byte[]{}), Integer.valueOf(6));
            maskTypeCodes.addItem(dbs.a(new byte[]{}), Integer.valueOf(7));
            maskTypeCodes.addItem(dbs.a(new byte[]{}), Integer.valueOf(8));
            maskTypeCodes.addItem(dbs.a(new byte[]{}), Integer.valueOf(9));
            maskTypeCodes.addItem(dbs.a(new byte[]{}), Integer.valueOf(10));
        }

        @Override
        public Object parse(DataBlock parentNode, Object container, String[] propertyName) {
            String savedPropertyName0 = propertyName[0];
            OutlineMask outlineMask = (OutlineMask) container;
            propertyName[0] = StringHelper.firstOrEmpty(new String[]{});
            outlineMask.setLevel(MspdiXmlHelper.parseIntOrMin(MspdiXmlHelper.getTextValue(parentNode, dbs.a(new byte[]{}))));
            propertyName[0] = StringHelper.firstOrEmpty(new String[]{});
            outlineMask.setType(MspdiXmlHelper.getValueOrDefault(maskTypeCodes, MspdiXmlHelper.getTextValue(parentNode, dbs.a(new byte[]{})), Integer.valueOf(0)).intValue());
            propertyName[0] = StringHelper.firstOrEmpty(new String[]{});
            outlineMask.setLength(MspdiXmlHelper.parseIntOrMin(MspdiXmlHelper.getTextValue(parentNode, dbs.a(new byte[]{}))));
            propertyName[0] = StringHelper.firstOrEmpty(new String[]{});
            outlineMask.setSeparator(MspdiXmlHelper.getTextValue(parentNode, dbs.a(new byte[]{})));
            return outlineMask;
        }
    }

    private static class OutlineValueReader extends ParserContextBase {
        private final IGenericDictionary<String, Integer> valueTypeCodes = new Dictionary<String, Integer>();

        public OutlineValueReader(Project project, ParseErrorCallback parseErrorCallback) {
            super(project, parseErrorCallback);
            valueTypeCodes.addItem(dbs.a(new byte[]{}), Integer.valueOf(0));
            valueTypeCodes.addItem(dbs.a(new byte[]{}), Integer.valueOf(1));
            valueTypeCodes.addItem(dbs.a(new byte[]{}), Integer.valueOf(2));
            valueTypeCodes.addItem(dbs.a(new byte[]{}), Integer.valueOf(3));
            valueTypeCodes.addItem(dbs.a(new byte[]{}), Integer.valueOf(4));
            valueTypeCodes.addItem(dbs.a(new byte[]{}), Integer.valueOf(5));
            valueTypeCodes.addItem(dbs.a(new byte[]{}), Integer.valueOf(6));
            valueTypeCodes.addItem(dbs.a(new byte[]{}), Integer.valueOf(7));
        }

        @Override
        public Object parse(DataBlock parentNode, Object container, String[] propertyName) {
            String savedPropertyName0 = propertyName[0];
            OutlineValue outlineValueInfo = (OutlineValue) container;
            propertyName[0] = StringHelper.firstOrEmpty(new String[]{});
            outlineValueInfo.setValueId(MspdiXmlHelper.parseIntOrMin(MspdiXmlHelper.getTextValue(parentNode,
                    dbs.a(new byte[]{}))));
            propertyName[0] = StringHelper.firstOrEmpty(new String[]{});
            outlineValueInfo.loadText(MspdiXmlHelper.getBinaryValue(parentNode, dbs.a(new byte[]{})).toText());
            propertyName[0] = StringHelper.firstOrEmpty(new String[]{});
            outlineValueInfo.setType(MspdiXmlHelper.getValueOrDefault(valueTypeCodes, MspdiXmlHelper.getTextValue(parentNode, dbs.a(new byte[]{})), Integer.valueOf(0)).intValue());
            propertyName[0] = StringHelper.firstOrEmpty(new String[]{});
            outlineValueInfo.setParentValueId(MspdiXmlHelper.parseIntOrMin(MspdiXmlHelper.getTextValue(parentNode,
                    dbs.a(new byte[]{}))));
            propertyName[0] = StringHelper.firstOrEmpty(new String[]{});
            outlineValueInfo.setValue(MspdiXmlHelper.getTextValue(parentNode, dbs.a(new byte[]{})));
            // Duration values are stored as integers in tenths
            int[] parsedValue = {0};
            boolean isDurationParsed = outlineValueInfo.getType() == 2 &&
                    IntParser.tryParse(outlineValueInfo.getValue(), parsedValue);
            int valueLowest = parsedValue[0];
            if (isDurationParsed) {
                int formatIndex =
                        MspdiXmlHelper.parseIntOrMin(MspdiXmlHelper.getTextValue(parentNode, dbs.a(new byte[]{})));
                int timeUnitId = FieldIdMap2.toReverseIndexOrDefault(formatIndex, 4);
                outlineValueInfo.setDurationValue(new Duration(getProject(), TimeUnits.fromDoubleTimeSpan((double) valueLowest
                        / 10.0).toDuration2(), timeUnitId));
            }
            propertyName[0] = StringHelper.firstOrEmpty(new String[]{});
            outlineValueInfo.setDescription(MspdiXmlHelper.getTextValue(parentNode, dbs.a(new byte[]{})));
            propertyName[0] = StringHelper.firstOrEmpty(new String[]{});
            outlineValueInfo.setCollapsed(MspdiXmlHelper.tryParseBoolean(MspdiXmlHelper.getTextValue(parentNode, dbs.a(new byte[]{}))));
            return outlineValueInfo;
        }
    }
}
