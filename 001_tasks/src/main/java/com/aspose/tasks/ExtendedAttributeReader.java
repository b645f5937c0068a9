/*
 * Reads one extended attribute value from an XML node. readValue reads child elements in turn and
 * resolves the attribute's definition by field id, creating one when no definition exists and the
 * id parses as an integer. It stores the value as a number or as text, sets the value guid, and
 * for definitions with cfType 3 applies a time unit to the duration. For calculation type 1 it
 * matches the value guid against the outline code values to set the index. The inherited settings
 * object is set up at the start and cleared before return.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.collection.GenericDictionary;

class ExtendedAttributeReader extends ProjectValueReader<ExtendedAttribute> {
    /**
     * This static map is shared by all readers and maps a child element's text to the byte code
     * passed to Duration.withTimeUnit.
     */
    private static final GenericDictionary<String, Byte> nameToByteMap = ByteConverter.createStringKeyMap();


    public ExtendedAttributeReader(Project project, ExpressionBuilder expressionBuilder) {
        super(project, expressionBuilder, 8L);
    }


    private void applyOutlineCode(ExtendedAttributeDefinition ad, ExtendedAttribute ea) {
        // A non-empty lookup uid takes precedence over the field id when finding the outline code.
        String guid = !StringUtil.isNullOrEmpty(ad.getLookupUid()) ? ad.getLookupUid() : ad.getFieldId();

        // The first outline code definition whose guid condition matches is used; when there is
        // none the attribute is left unchanged.
        OutlineCodeDefinition outlineCode = ListUtils.findOfClass(OutlineCodeDefinition.class, getProject().getOutlineCodes(), new OutlineCodeGuidCondition(guid));
        if (outlineCode != null) applyOutlineCodeValues(outlineCode, ea);
    }


    @Override
    public ExtendedAttribute readValue(XmlNode node, ExtendedAttribute extAttribute) {
        ExtendedAttribute ea = extAttribute;
        // assignValue and addGroup here pair with settings.clear at the end, and th's value is
        // replaced before each child element is read.
        settings.assignValue(ea);
        TextHolder th = settings.addGroup();
        th.setValue(StringDecoder.decode(new byte[]{}));
        ea.setFieldId(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{})));
        {
            ExtendedAttributeDefinition ead = getProject().getExtendedAttributes().getByFieldId(ea.getFieldId());
            int[] intfieldId = {0};
            // A definition is created only when none was found and the field id is an integer; an
            // unknown non-numeric id leaves ead null, so the value is kept as text and the later
            // definition-based steps are skipped.
            boolean valueParsed = ead == null && IntParser.tryParse(ea.getFieldId(), intfieldId);

            if (valueParsed) {
                ead = ExtendedAttributeDefinition.create(getProject(), intfieldId[0]);
            }
            ea.setAttributeDefinition(ead);
            th.setValue(StringDecoder.decode(new byte[]{}));
            String s;

            {
                s = ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{}));
                boolean valueParsed2;
                {
                    CostValue d;
                    CostValue[] dRef;
                    {
                        dRef = new CostValue[]{new CostValue()};
                        // The value is stored as a number only when a definition exists, is
                        // numeric and the text parses; for example, "abc" for a numeric field ends
                        // up as cached text.
                        valueParsed2 = ead != null && ead.isNumeric() && ProjectAttributeHelper.tryParseDecimal(s, dRef);
                    }
                    d = dRef[0];
                    if (valueParsed2) {
                        // For cfType 1 the parsed number is multiplied by a constant factor before
                        // it is stored.
                        CostValue value = ead.getCfType() == 1 ? CostValue.multiply(d, new CostValue(StringDecoder.decode(new byte[]{}))) : d;
                        ea.setNumericStore(value);
                    } else ea.setCachedText(s);
                }
            }
            th.setValue(StringDecoder.decode(new byte[]{}));

            {
                s = ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{}));

                ea.setValueGuid(s);
            }
            {
                th.setValue(StringDecoder.decode(new byte[]{}));
                {
                    // For cfType 3 the duration is cloned, given the unit code for the child's
                    // text (-1 when the name is not in the map) and stored back.
                    if (ead != null && ead.getCfType() == 3) {
                        byte code = DictionaryUtils.getByteValueByName(nameToByteMap, ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{})), (byte) -1);

                        Duration dur = ea.getDurationValue().Clone();
                        dur = Duration.withTimeUnit(dur, code);
                        ea.setDurationValue(dur.Clone());
                    }
                }
            }
            settings.clear();

            if (ead != null && ead.getCalculationType() == 1) applyOutlineCode(ead, ea);
            return ea;
        }
    }


    /**
     * Every value is scanned with no early exit, so the last value whose guid matches sets the
     * index; if none matches, the index is left as it was.
     */
    private static void applyOutlineCodeValues(OutlineCodeDefinition od, ExtendedAttribute ea) {
        int i = 0;
        while (i < od.getValues().size()) {
            String tempVar = GuidUtil.formatGuid(od.getValues().get(i).getGuid().copy());

            if (StringUtil.areEqual(tempVar, ea.getValueGuid())) {
                ea.setIndex(od.getValues().get(i).getValueId());
            }
            i++;
        }
    }
}
