/*
 * Writes one extended attribute as child values of an XML element: its field id, its value as
 * text, its value GUID and, for fields of duration type, the duration's time unit.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.CostValue;

class ExtendedAttributeXmlWriter implements ItemConsumer<ExtendedAttribute> {
  @Override
  public final void accept(ExtendedAttribute attribute, XmlElementWriter w) {
    w.writeOptionalString(StringDecoder.decode(new byte[] {60, 57, (byte) 195, (byte) 192, (byte) 147, (byte) 216, 60, 116, (byte) 140, 41, 88, 1, 18, (byte) 138, 53, (byte) 197, (byte) 237, 72, 26, (byte) 247, 88, 15, (byte) 144, 101, 42, 17, 74, (byte) 209, 67, 114, 107}), attribute.getFieldId());

    String text = null;

    // A numeric value is the stored number multiplied by a constant chosen by field type, then
    // formatted with the invariant culture so the text does not depend on the machine's locale.
    if (attribute.isNumericType()) {
      CostValue cv;

      // Field type 1 selects the first constant; a missing definition or any other type selects
      // the second.
      if (attribute.getAttributeDefinition() != null && attribute.getAttributeDefinition().getCfType() == 1) {
        cv = new CostValue(StringDecoder.decode(new byte[] {(byte) 194, 72, (byte) 246, (byte) 221, 7, 28, (byte) 202, (byte) 142, 125, 113, (byte) 243, (byte) 218, 66, 37, (byte) 199, 32, 94, (byte) 167, 94, 4, (byte) 181, 64, (byte) 181, 54, (byte) 135, (byte) 202, 10, (byte) 185, (byte) 202, (byte) 154}));
      } else {
        cv = new CostValue(StringDecoder.decode(new byte[] {46, 0, 35, 5, 0, 0, 33, (byte) 248, 0, 0, 33, (byte) 242, 0}));
      }

      text = CostValue.multiply(attribute.getNumericStore(), cv.copy()).toString(CultureInfo.getInvariantCulture());
    } else {
      text = attribute.getFormattedText();
    }

    w.writeOptionalString(StringDecoder.decode(new byte[] {120, 127, (byte) 164, (byte) 133, 66, (byte) 249, (byte) 251, (byte) 165, 27, 86, 16, 61, 26, (byte) 233, (byte) 243, 123, (byte) 164, (byte) 247, 120, 7, (byte) 140, (byte) 130, (byte) 232, (byte) 230, (byte) 129, 78, (byte) 250, 114, (byte) 255, 97}), text);

    w.writeOptionalString(StringDecoder.decode(new byte[] {(byte) 142, 38, 55, (byte) 224, (byte) 141, (byte) 190, 38, 24, 58, 95, (byte) 136, (byte) 196, 119, (byte) 168, (byte) 130, (byte) 186, (byte) 212, (byte) 149, (byte) 197, (byte) 222}), attribute.getValueGuid());

    // A time unit of -1 marks a duration that has no unit, and such a unit is not written.
    final int durationNone = -1;

    // The time unit is written only when a definition exists, its type is 3 and the unit is not
    // -1.
    if (attribute.getAttributeDefinition() != null && attribute.getAttributeDefinition().getCfType() == 3 && attribute
      .getDurationValue().getTimeUnit() != durationNone) {
      w.writeInt(StringDecoder.decode(new byte[] {(byte) 205, 125, 58, 2, (byte) 219, 84, (byte) 208, 58, (byte) 128, (byte) 186, 88, 9, (byte) 236, (byte) 202, 61, 92, 115, (byte) 229, 26, 42}), attribute
        .getDurationValue().getTimeUnit());
    }
  }
}
