/*
 * Fills an ExtendedAttribute from an XML entry. It resolves the attribute's definition by field id
 * and stores the value either as a number or as text depending on that definition. It then records
 * the value GUID and, for some definition types, adjusts the duration unit or looks up the
 * matching outline code value. The owner's value and group are set up before the fields are read
 * and cleared after, and the holder's value is changed before each group of reads.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

class ExtendedAttributeReader extends com.aspose.tasks.AbstractValueReader<com.aspose.tasks.ExtendedAttribute>
{
    public ExtendedAttributeReader(com.aspose.tasks.Project project, com.aspose.tasks.ExpressionBuilder handle)
    {
        super(project, handle, 8L);
    }

    /**
     * Static table shared by all readers, mapping format names to time-unit bytes; used to set the
     * unit of duration values.
     */
    private static final com.aspose.tasks.private_.collection.GenericDictionary<String, Byte> typeCodes =
        com.aspose.tasks.TimeUnitConverter.getFormatCodes();

    /**
     * The outline code is found by the definition's lookup UID when one is set, otherwise by its
     * field id.
     */
    private void readOutlineCodes(ExtendedAttributeDefinition def, ExtendedAttribute xa)
    {
        String uid = !StringUtil.isNullOrEmpty(def.getLookupUid()) ? def.getLookupUid() : def.getFieldId();
        com.aspose.tasks.OutlineCodeDefinition code =
            com.aspose.tasks.ListUtils.find(com.aspose.tasks.OutlineCodeDefinition.class, this.getProject().getOutlineCodes(), new OutlineCodeCondition(uid));
        if (code != null)
        {
            matchOutlineCodeValue(code, xa);
        }
    }

    @Override
    public ExtendedAttribute readExtendedAttribute(com.aspose.tasks.private_.xml.XmlElement entry, ExtendedAttribute xa)
    {
        this.owner.assignValue(xa);
        TextHolder holder = this.owner.addGroup();
        holder.setValue(StringDecoder.decode(new byte[]{}));

        xa.setFieldId(com.aspose.tasks.TextValueHelper.getText(entry, StringDecoder.decode(new byte[]{})));
        ExtendedAttributeDefinition def = this.getProject().getExtendedAttributes().findByFieldId(xa.getFieldId());
        int id = 0;
        {
            int[] idRef = new int[] { id };


            // The integer parse runs only when no definition matched, because && short-circuits; a
            // field id that parses as an integer then gets a new definition created for the
            // project, while a non-numeric unknown id leaves def null.
            boolean parsed = (def == null) && com.aspose.tasks.private_.Exceptions.IntParser.tryParse(xa.getFieldId(), idRef);
            id = idRef[0];
            if (parsed)
            {
                def = ExtendedAttributeDefinition.createForProject(this.getProject(), id);
            }
        }

        xa.setAttributeDefinition(def);

        holder.setValue(StringDecoder.decode(new byte[]{}));

        String s = com.aspose.tasks.TextValueHelper.getText(entry, StringDecoder.decode(new byte[]{}));

        {
            com.aspose.tasks.private_.runtime.CostValue[] valueRef = new com.aspose.tasks.private_.runtime.CostValue[] { new com.aspose.tasks.private_.runtime.CostValue() };
            // Numeric storage needs a definition, a numeric type and a successful money parse; if
            // any of these fails, including a null definition, the raw text is kept as cached text
            // instead.
            boolean numeric = (def != null) && def.isNumericType() && com.aspose.tasks.TextValueHelper.parseMoneyInto(s, valueRef);
            com.aspose.tasks.private_.runtime.CostValue d = valueRef[0];
            if (numeric)
            {
                // For cfType 1 the parsed amount is multiplied by a constant CostValue before
                // being stored as a number.
                xa.setNumericStore(((def.getCfType() == 1) ? com.aspose.tasks.private_.runtime.CostValue.multiply(d, new com.aspose.tasks.private_.runtime.CostValue(StringDecoder.decode(new byte[]{}))) : d).toNumber());
            }
            else
            {
                xa.setCachedText(s);
            }
        }

        holder.setValue(StringDecoder.decode(new byte[]{}));

        xa.setValueGuid(com.aspose.tasks.TextValueHelper.getText(entry, StringDecoder.decode(new byte[]{})));

        holder.setValue(StringDecoder.decode(new byte[]{}));
        // Only cfType 3 definitions read a format and rebuild the duration value with the time
        // unit looked up in typeCodes.
        if ((def != null) && (def.getCfType() == 3))
        {
            String format = com.aspose.tasks.TextValueHelper.getText(entry, StringDecoder.decode(new byte[]{}));
            byte timeUnit = com.aspose.tasks.DictionaryUtils.getByteValueByName(typeCodes, format, (byte)(255));
            xa.setDurationValue(com.aspose.tasks.Duration.withTimeUnit(xa.getDurationValue().Clone(), timeUnit).Clone());
        }

        this.owner.clear();

        // Outline code matching runs only for calculation type 1, after the owner has been
        // cleared.
        if ((def != null) && (def.getCalculationType() == 1))
        {
            this.readOutlineCodes(def, xa);
        }


        return xa;
    }

    /**
     * Scans every value without stopping, so if several GUIDs match, the last one's value id wins;
     * with no match the index is left as it was.
     */
    private static void matchOutlineCodeValue(OutlineCodeDefinition definition, ExtendedAttribute xa)
    {
        for (int index = 0; index < definition.getValues().size(); index++)
        {
            if (StringUtil.areEqual(com.aspose.tasks.StringHelper.formatGuid(definition.getValues().getItem(index).getGuid().getValue()), xa.getValueGuid()))
            {
                xa.setIndex(definition.getValues().getItem(index).getValueId());
            }
        }
    }

}
