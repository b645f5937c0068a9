/*
 * Writes one ExtendedAttribute as an EntryProcessor: its field id, a value string, its value guid
 * and, for one definition type, a duration time unit. A numeric value is multiplied by a CostValue
 * parsed from a decoded string and formatted with the invariant culture, so the text does not
 * depend on the machine's locale.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.CostValue;

/** Entry processor that writes the fields of an ExtendedAttribute. */
class ExtendedAttributeWriter implements EntryProcessor<ExtendedAttribute> {
    @Override
    public final void process(final ExtendedAttribute item, final FieldWriter writer) {
        ExtendedAttribute extendedAttribute = item;
        writer.writeInt(StringDecoder.decode(new byte[]{}),
                extendedAttribute.getFieldId());
        String value;
        if (extendedAttribute.hasNumericValue()) {
            CostValue timeSpanValue;
            // A definition whose cfType is 1 picks the first decoded scale; any other cfType, or a
            // null definition, picks the second.
            if (extendedAttribute.getAttributeDefinition() != null
                    && extendedAttribute.getAttributeDefinition().getCfType() == 1) {
                timeSpanValue = new CostValue(StringDecoder.decode(new byte[]{}));
            } else {
                timeSpanValue = new CostValue(
                        StringDecoder.decode(new byte[]{}));
            }
            value = CostValue.multiply(extendedAttribute.getNumericValue(), timeSpanValue.copy())
                    .toString(CultureInfo.getInvariantCulture());
        } else {
            value = extendedAttribute
                    .getTextValue();
        }
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), value);
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), extendedAttribute.getValueGuid());
        // The time unit is written only when a definition exists, its cfType is 3 and the
        // duration's unit is not -1; otherwise the element is left out.
        if (extendedAttribute.getAttributeDefinition() != null
                && extendedAttribute.getAttributeDefinition().getCfType() == 3
                && extendedAttribute.getDurationValue().getTimeUnit() != -1) {
            writer.writeInt(StringDecoder.decode(new byte[]{}),
                    extendedAttribute.getDurationValue().getTimeUnit());
        }
    }
}
