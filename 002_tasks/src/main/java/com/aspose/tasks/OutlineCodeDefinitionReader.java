/*
 * Reads an outline code definition from an XML element into an OutlineCodeDefinition. Text fields
 * and boolean flags are copied from child elements. The values list is built by OutlineValueReader
 * through MspdiXmlHelper.readEnumerable. Each mask element is turned into masks by
 * OutlineMaskReader. Both nested readers are created inside parse with the outer reader's project
 * and error callback, so parse errors in values and masks reach the same callback. The
 * propertyName array is a one-slot out parameter that is rewritten before each field and passed
 * down to readEnumerable.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNodeList;
import com.aspose.tasks.private_.xml.XmlNode;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class OutlineCodeDefinitionReader extends ParserContextBase {
    public OutlineCodeDefinitionReader(Project project, ParseErrorCallback onError) {
        super(project, onError);
    }

    /**
     * The container passed in must already be an OutlineCodeDefinition. It is filled in place and
     * returned, and any other type fails the cast with a ClassCastException.
     */
    @Override
    public Object parse(XmlElement parentNode, Object container, String[] propertyName) {
        String savedPropertyName0 = propertyName[0];
        OutlineCodeDefinition definition = (OutlineCodeDefinition) container;
        propertyName[0] = StringUtil.firstOrEmpty(new String[]{});
        definition.setGuid(MspdiXmlHelper.getTextValue(parentNode, StringDecoder.decode(new byte[]{})));
        propertyName[0] = StringUtil.firstOrEmpty(new String[]{});
        definition.setFieldId(MspdiXmlHelper.getTextValue(parentNode, StringDecoder.decode(new byte[]{})));
        propertyName[0] = StringUtil.firstOrEmpty(new String[]{});
        definition.setFieldName(MspdiXmlHelper.getTextValue(parentNode, StringDecoder.decode(new byte[]{})));
        propertyName[0] = StringUtil.firstOrEmpty(new String[]{});
        definition.setAlias(MspdiXmlHelper.getTextValue(parentNode, StringDecoder.decode(new byte[]{})));
        propertyName[0] = StringUtil.firstOrEmpty(new String[]{});
        definition.setPhoneticAlias(MspdiXmlHelper.getTextValue(parentNode, StringDecoder.decode(new byte[]{})));
        // The values element is optional. When it is absent, setValues is never called, so the
        // definition keeps whatever values collection it already had.
        XmlElement valuesNode = MspdiXmlHelper.getFirstChild(parentNode, StringDecoder.decode(new byte[]{}));
        if (valuesNode != null) {
            propertyName[0] = StringUtil.firstOrEmpty(new String[]{});
            XmlNodeList valueEntries = valuesNode.getChildNodes();
            // Each child node of the values element becomes an OutlineValue read by a fresh
            // OutlineValueReader. The resulting list is wrapped in ItemList and then
            // OutlineValueCollection before it is stored, replacing any earlier collection.
            definition.setValues(new OutlineValueCollection(new ItemList<OutlineValue>(MspdiXmlHelper.readEnumerable(OutlineValue.class, valueEntries, new OutlineValueReader(getProject(), getParseErrorCallback()),
                    propertyName[0], StringDecoder.decode(new byte[]{}), propertyName))));
        }
        propertyName[0] = StringUtil.firstOrEmpty(new String[]{});
        // The flags here and below are converted from text with tryParseBoolean, while numeric
        // fields such as the alias below go through parseIntOrMin.
        definition.setEnterprise(MspdiXmlHelper.tryParseBoolean(MspdiXmlHelper.getTextValue(parentNode, StringDecoder.decode(new byte[]{}))));
        propertyName[0] = StringUtil.firstOrEmpty(new String[]{});
        definition.setEnterpriseOutlineCodeAlias(MspdiXmlHelper.parseIntOrMin(MspdiXmlHelper.getTextValue(parentNode, StringDecoder.decode(new byte[]{}))));
        propertyName[0] = StringUtil.firstOrEmpty(new String[]{});
        definition.setResourceSubstitutionEnabled(MspdiXmlHelper.tryParseBoolean(MspdiXmlHelper.getTextValue(parentNode, StringDecoder.decode(new byte[]{}))));
        propertyName[0] = StringUtil.firstOrEmpty(new String[]{});
        definition.setLeafOnly(MspdiXmlHelper.tryParseBoolean(MspdiXmlHelper.getTextValue(parentNode, StringDecoder.decode(new byte[]{}))));
        propertyName[0] = StringUtil.firstOrEmpty(new String[]{});
        definition.setAllLevelsRequired(MspdiXmlHelper.tryParseBoolean(MspdiXmlHelper.getTextValue(parentNode, StringDecoder.decode(new byte[]{}))));
        propertyName[0] = StringUtil.firstOrEmpty(new String[]{});
        definition.setOnlyTableValuesAllowed(MspdiXmlHelper.tryParseBoolean(MspdiXmlHelper.getTextValue(parentNode, StringDecoder.decode(new byte[]{}))));
        propertyName[0] = StringUtil.firstOrEmpty(new String[]{});
        definition.setShowIndent(MspdiXmlHelper.tryParseBoolean(MspdiXmlHelper.getTextValue(parentNode, StringDecoder.decode(new byte[]{}))));
        // Masks are gathered from every element getElementsByTagName returns for the mask tag, not
        // from one fixed child. For each one, its child nodes are read by a new OutlineMaskReader
        // and the result is added to the existing mask list. Several mask groups therefore
        // accumulate rather than replace each other.
        Iterator iterator = parentNode.getElementsByTagName(StringDecoder.decode(new byte[]{})).iterator();
        try {
            while (iterator.hasNext()) {
                XmlNode maskNode = (XmlNode) iterator.next();
                propertyName[0] = StringUtil.firstOrEmpty(new String[]{});
                XmlNodeList maskEntries = maskNode.getChildNodes();
                definition.getMasks().add(MspdiXmlHelper.readEnumerable(OutlineMask.class, maskEntries, new OutlineMaskReader(getProject(),
                        getParseErrorCallback()), propertyName[0], StringDecoder.decode(new byte[]{}), propertyName));
            }
        } finally {
            // The finally block disposes the iterator when it is a ClosableIterator, even if a
            // nested reader throws part way through the loop.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // The same object that came in as container is returned, now populated.
        return definition;
    }

    /**
     * Reads one mask entry, filling the level, type, length and separator of an OutlineMask
     * supplied as the container.
     */
    private static class OutlineMaskReader extends ParserContextBase {
        /**
         * Maps mask type text to codes 0 to 10. It is filled once in the constructor and only read
         * by parse.
         */
        private final GenericDictionary<String, Integer> maskTypeCodes = new Dictionary<String, Integer>();

        public OutlineMaskReader(Project project, ParseErrorCallback parseErrorCallback) {
            super(project, parseErrorCallback);
            maskTypeCodes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(0));
            maskTypeCodes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(1));
            maskTypeCodes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(2));
            maskTypeCodes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(3));
            maskTypeCodes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(4));
            maskTypeCodes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(5));
            maskTypeCodes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(6));
            maskTypeCodes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(7));
            maskTypeCodes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(8));
            maskTypeCodes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(9));
            maskTypeCodes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(10));
        }

        @Override
        public Object parse(XmlElement parentNode, Object container, String[] propertyName) {
            String savedPropertyName0 = propertyName[0];
            OutlineMask outlineMask = (OutlineMask) container;
            propertyName[0] = StringUtil.firstOrEmpty(new String[]{});
            outlineMask.setLevel(MspdiXmlHelper.parseIntOrMin(MspdiXmlHelper.getTextValue(parentNode, StringDecoder.decode(new byte[]{}))));
            propertyName[0] = StringUtil.firstOrEmpty(new String[]{});
            // Type text that is missing, or not in maskTypeCodes, falls back to code 0 through
            // getValueOrDefault, so an unknown mask type does not throw here.
            outlineMask.setType(MspdiXmlHelper.getValueOrDefault(maskTypeCodes, MspdiXmlHelper.getTextValue(parentNode, StringDecoder.decode(new byte[]{})), Integer.valueOf(0)).intValue());
            propertyName[0] = StringUtil.firstOrEmpty(new String[]{});
            outlineMask.setLength(MspdiXmlHelper.parseIntOrMin(MspdiXmlHelper.getTextValue(parentNode, StringDecoder.decode(new byte[]{}))));
            propertyName[0] = StringUtil.firstOrEmpty(new String[]{});
            outlineMask.setSeparator(MspdiXmlHelper.getTextValue(parentNode, StringDecoder.decode(new byte[]{})));
            return outlineMask;
        }
    }

    /**
     * Reads one outline value entry into an OutlineValue, including a Duration derived from the
     * value text when the entry's type code is 2.
     */
    private static class OutlineValueReader extends ParserContextBase {
        /**
         * Maps value type text to codes 0 to 7. Code 2 triggers the duration handling in parse,
         * and the writer treats codes 3 and 4 as cost values.
         */
        private final GenericDictionary<String, Integer> valueTypeCodes = new Dictionary<String, Integer>();

        public OutlineValueReader(Project project, ParseErrorCallback parseErrorCallback) {
            super(project, parseErrorCallback);
            valueTypeCodes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(0));
            valueTypeCodes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(1));
            valueTypeCodes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(2));
            valueTypeCodes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(3));
            valueTypeCodes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(4));
            valueTypeCodes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(5));
            valueTypeCodes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(6));
            valueTypeCodes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(7));
        }

        @Override
        public Object parse(XmlElement parentNode, Object container, String[] propertyName) {
            String savedPropertyName0 = propertyName[0];
            OutlineValue outlineValueInfo = (OutlineValue) container;
            propertyName[0] = StringUtil.firstOrEmpty(new String[]{});
            outlineValueInfo.setValueId(MspdiXmlHelper.parseIntOrMin(MspdiXmlHelper.getTextValue(parentNode,
                    StringDecoder.decode(new byte[]{}))));
            propertyName[0] = StringUtil.firstOrEmpty(new String[]{});
            // The binary value read from the element has copy() called on it before it is passed
            // to copyGuid.
            outlineValueInfo.copyGuid(MspdiXmlHelper.getBinaryValue(parentNode, StringDecoder.decode(new byte[]{})).copy());
            propertyName[0] = StringUtil.firstOrEmpty(new String[]{});
            outlineValueInfo.setType(MspdiXmlHelper.getValueOrDefault(valueTypeCodes, MspdiXmlHelper.getTextValue(parentNode, StringDecoder.decode(new byte[]{})), Integer.valueOf(0)).intValue());
            propertyName[0] = StringUtil.firstOrEmpty(new String[]{});
            outlineValueInfo.setParentValueId(MspdiXmlHelper.parseIntOrMin(MspdiXmlHelper.getTextValue(parentNode,
                    StringDecoder.decode(new byte[]{}))));
            propertyName[0] = StringUtil.firstOrEmpty(new String[]{});
            // The raw text is stored first because the duration step below reads it back through
            // getValue rather than from the XML.
            outlineValueInfo.setValue(MspdiXmlHelper.getTextValue(parentNode, StringDecoder.decode(new byte[]{})));
            // Duration values are stored as integers in tenths
            int[] parsedValue = {0};
            // Duration parsing runs only for type 2, and only when the text parses as an int. For
            // other types, the && short-circuits, tryParse is never called, and parsedValue stays
            // 0. Example: text 75 with type 2 gives 75 / 10.0 = 7.5 minutes, passed to
            // ValueAccumulator.fromMinutes and read back through getTotalMinutes.
            boolean isDurationParsed = outlineValueInfo.getType() == 2 &&
                    IntParser.tryParse(outlineValueInfo.getValue(), parsedValue);
            int valueLowest = parsedValue[0];
            // When the type is not 2 or the text is not an integer, setDurationValue is not called
            // and the value stays plain text only.
            if (isDurationParsed) {
                int formatIndex =
                        MspdiXmlHelper.parseIntOrMin(MspdiXmlHelper.getTextValue(parentNode, StringDecoder.decode(new byte[]{})));
                // The stored format index is mapped to a time unit id, with 4 used when it has no
                // mapping. The writer does the opposite step with FieldIdMap2.toForwardIndex.
                int timeUnitId = FieldIdMap2.toReverseIndexOrDefault(formatIndex, 4);
                outlineValueInfo.setDurationValue(new Duration(getProject(), ValueAccumulator.fromMinutes((double) valueLowest
                        / 10.0).getTotalMinutes(), (byte) timeUnitId));
            }
            propertyName[0] = StringUtil.firstOrEmpty(new String[]{});
            outlineValueInfo.setDescription(MspdiXmlHelper.getTextValue(parentNode, StringDecoder.decode(new byte[]{})));
            propertyName[0] = StringUtil.firstOrEmpty(new String[]{});
            outlineValueInfo.setCollapsed(MspdiXmlHelper.tryParseBoolean(MspdiXmlHelper.getTextValue(parentNode, StringDecoder.decode(new byte[]{}))));
            return outlineValueInfo;
        }
    }
}
