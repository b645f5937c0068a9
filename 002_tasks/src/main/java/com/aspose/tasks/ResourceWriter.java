/*
 * Serializes one Resource into an XmlElement record as a fixed sequence of named child values
 * written through TextValueHelper. Children that get only default content are filled by
 * TextLabels.writeDefaultFields. Most values are read from typed resource attributes. Calendar
 * name and uid are written only when a calendar is set. The overtime ratio is written only for
 * type 1 resources with a nonzero standard rate.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

class ResourceWriter implements ElementWriter<Resource> {
  /**
   * Prefers the RTF notes attribute converted to display text, falls back to the plain notes text,
   * and returns StringUtil.EMPTY when both are null.
   */
  private static String getNotes(Resource res) {
    String notesRtf = res.getTypedAttribute(String.class, Rsc.NOTES_RTF.Clone());
    final String notes = notesRtf != null ? TextHelper.toDisplayText(notesRtf) : res.get(Rsc.NOTES_TEXT.Clone());
    return notes != null ? notes : StringUtil.EMPTY;
  }

  @Override
  public final void write(Resource res, XmlElement record, int id) {
    TextValueHelper.setText(record, StringDecoder.decode(new byte[]{}),
        TextLabels.getBooleanStateLabel(true));
    TextValueHelper.setText(record, StringDecoder.decode(new byte[]{}),
        TextLabels.getBooleanStateLabel(true));

    // Writes the calendar's name and uid only when a calendar attribute is present; otherwise both
    // children are left out.
    if (res.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()) != null) {
      TextValueHelper.setText(
          record,
          StringDecoder.decode(new byte[]{}),
          ((Calendar) res.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone())).getName());
      TextValueHelper.setInt(
          record,
          StringDecoder.decode(new byte[]{}),
          ((Calendar) res.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone())).getUid());
    }

    TextValueHelper.setRecordDefault(
        record,
        StringDecoder.decode(new byte[]{}),
        res.getDateValue(DateTimeValue.class, Rsc.CREATED.Clone()).copy());
    // MAX_UNITS, UID and TYPE are cast and unboxed directly, so the resource must carry them or a
    // NullPointerException is thrown.
    TextValueHelper.setDouble(
        record,
        StringDecoder.decode(new byte[]{}),
        ((Double) res.getTypedAttribute(Double.class, Rsc.MAX_UNITS.Clone())).doubleValue());
    TextValueHelper.setText(
        record,
        StringDecoder.decode(new byte[]{}),
        res.getTypedAttribute(String.class, Rsc.E_MAIL_ADDRESS.Clone()));
    TextValueHelper.setText(
        record,
        StringDecoder.decode(new byte[]{}),
        TextLabels.enclose(res.getTypedAttribute(String.class, Rsc.GUID.Clone())));
    // The text is built by StringUtil.format from the UID followed by the INITIALS attribute.
    TextValueHelper.setText(
        record,
        StringDecoder.decode(new byte[]{}),
        StringUtil.format(StringDecoder.decode(new byte[]{}),
            new Object[]{
                res.getTypedAttribute(Integer.class, Rsc.UID.Clone()),
                res.getTypedAttribute(String.class, Rsc.INITIALS.Clone())
            }));
    TextValueHelper.setText(
        record, StringDecoder.decode(new byte[]{}), TextLabels.getBooleanStateLabel(true));

    // This extra flag is written only when TYPE equals 1.
    if (((Integer) res.getTypedAttribute(Integer.class, Rsc.TYPE.Clone())).intValue() == 1) {
      TextValueHelper.setText(
          record,
          StringDecoder.decode(new byte[]{}),
          TextLabels.getBooleanStateLabel(true));
    }

    TextLabels.writeDefaultFields(
        TextValueHelper.getOrCreateChild(record, StringDecoder.decode(new byte[]{})));
    TextValueHelper.setDouble(
        record,
        StringDecoder.decode(new byte[]{}),
        ((Double) res.getTypedAttribute(Double.class, Rsc.MAX_UNITS.Clone())).doubleValue());
    TextValueHelper.setText(
        record,
        StringDecoder.decode(new byte[]{}),
        res.getTypedAttribute(String.class, Rsc.NAME.Clone()));
    TextValueHelper.setInt(
        record,
        StringDecoder.decode(new byte[]{}),
        ((Integer) res.getTypedAttribute(Integer.class, Rsc.UID.Clone())).intValue());

    // Writes OVERTIME_RATE divided by STANDARD_RATE (30 over 20 gives 1.5) only for TYPE 1 and
    // when the standard rate differs from zero at scale 9, which keeps the divisor nonzero; any
    // other resource gets a default-field child instead.
    if (!CostValue.areEqual(
            res.getTypedAttribute(CostValue.class, Rsc.STANDARD_RATE.Clone()),
            TypeUtil.toDecimal(Integer.valueOf(0), 9))
        && ((Integer) res.getTypedAttribute(Integer.class, Rsc.TYPE.Clone())).intValue() == 1) {
      TextValueHelper.setDouble(
          record,
          StringDecoder.decode(new byte[]{}),
          CostValue.divide(
                  res.getTypedAttribute(CostValue.class, Rsc.OVERTIME_RATE.Clone()),
                  res.getTypedAttribute(CostValue.class, Rsc.STANDARD_RATE.Clone()))
              .toDouble());
    } else {
      TextLabels.writeDefaultFields(
          TextValueHelper.getOrCreateChild(record, StringDecoder.decode(new byte[]{})));
    }

    TextLabels.writeDefaultFields(
        TextValueHelper.getOrCreateChild(record, StringDecoder.decode(new byte[]{})));
    TextValueHelper.setDouble(
        record,
        StringDecoder.decode(new byte[]{}),
        res.getTypedAttribute(CostValue.class, Rsc.STANDARD_RATE.Clone()).toDouble());
    TextLabels.writeDefaultFields(
        TextValueHelper.getOrCreateChild(record, StringDecoder.decode(new byte[]{})));
    // getNotes falls back to StringUtil.EMPTY, so this child is not given a null text.
    TextValueHelper.setText(record, StringDecoder.decode(new byte[]{}), getNotes(res));
    TextValueHelper.setText(
        record,
        StringDecoder.decode(new byte[]{}),
        TextLabels.getResourceTypeLabel(res));
    // The remaining children carry fixed values: a zero, an empty string, a false flag and four
    // default-field children.
    TextValueHelper.setInt(record, StringDecoder.decode(new byte[]{}), 0);
    TextLabels.writeDefaultFields(
        TextValueHelper.getOrCreateChild(record, StringDecoder.decode(new byte[]{})));
    TextLabels.writeDefaultFields(
        TextValueHelper.getOrCreateChild(record, StringDecoder.decode(new byte[]{})));
    TextValueHelper.setText(record, StringDecoder.decode(new byte[]{}), StringUtil.EMPTY);
    TextLabels.writeDefaultFields(
        TextValueHelper.getOrCreateChild(record, StringDecoder.decode(new byte[]{})));
    TextValueHelper.setText(
        record,
        StringDecoder.decode(new byte[]{}),
        TextLabels.getBooleanStateLabel(false));
    TextLabels.writeDefaultFields(
        TextValueHelper.getOrCreateChild(record, StringDecoder.decode(new byte[]{})));
  }
}
