package com.aspose.tasks;

import com.aspose.tasks.private_.calendar.CharsetProvider;
import com.aspose.tasks.private_.runtime.CostValue;

/** Entry processor that writes the fields of an ExtendedAttribute. */
class ExtendedAttributeWriter implements EntryProcessor<ExtendedAttribute> {
    @Override
    public final void process(final ExtendedAttribute item, final FieldWriter writer) {
        ExtendedAttribute extendedAttribute = item;
        writer.writeInt(ByteArrays.decode(new byte[]{}),
                extendedAttribute.getFieldId());
        String value;
        if (extendedAttribute.hasNumericValue()) {
            CostValue timeSpanValue;
            if (extendedAttribute.getAttributeDefinition() != null
                    && extendedAttribute.getAttributeDefinition().getCfType() == 1) {
                timeSpanValue = new CostValue(ByteArrays.decode(new byte[]{}));
            } else {
                timeSpanValue = new CostValue(
                        ByteArrays.decode(new byte[]{}));
            }
            value = CostValue.scale(extendedAttribute.getNumericValue(), timeSpanValue.copy())
                    .toString(CharsetProvider.getInvariant());
        } else {
            value = extendedAttribute
                    .getTextValue();
        }
        writer.writeStringElement(ByteArrays.decode(new byte[]{}), value);
        writer.writeStringElement(ByteArrays.decode(new byte[]{}), extendedAttribute.getValueGuid());
        if (extendedAttribute.getAttributeDefinition() != null
                && extendedAttribute.getAttributeDefinition().getCfType() == 3
                && extendedAttribute.getDurationValue().getTimeUnit() != -1) {
            writer.writeInt(ByteArrays.decode(new byte[]{}),
                    extendedAttribute.getDurationValue().getTimeUnit());
        }
    }
}
