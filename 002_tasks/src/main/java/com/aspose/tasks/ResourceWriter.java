package com.aspose.tasks;

import com.aspose.tasks.private_.records.MppRecord;
import com.aspose.tasks.private_.system.CurrencyValue;
import com.aspose.tasks.private_.system.DateValue;
import com.aspose.tasks.private_.system.StringUtils;
import com.aspose.tasks.private_.util.TypeUtil;

class ResourceWriter implements RecordHandler<Resource> {
  private static String getNotes(Resource res) {
    String notesRtf = res.getValue(String.class, Rsc.NOTES_RTF.Clone());
    final String notes = notesRtf != null ? TextHelper.toDisplayText(notesRtf) : res.getNotesText();
    return notes != null ? notes : StringUtils.EMPTY;
  }

  @Override
  public final void handle(Resource res, MppRecord record, int id) {
    TextValueHelper.setText(record, StringDecoder.decode(new byte[]{}),
        TextLabels.getOnOffText(true));
    TextValueHelper.setText(record, StringDecoder.decode(new byte[]{}),
        TextLabels.getOnOffText(true));

    if (res.getValue(Calendar.class, Rsc.CALENDAR.Clone()) != null) {
      TextValueHelper.setText(
          record,
          StringDecoder.decode(new byte[]{}),
          ((Calendar) res.getValue(Calendar.class, Rsc.CALENDAR.Clone())).getName());
      TextValueHelper.setInt(
          record,
          StringDecoder.decode(new byte[]{}),
          ((Calendar) res.getValue(Calendar.class, Rsc.CALENDAR.Clone())).getUid());
    }

    TextValueHelper.setRecordDefault(
        record,
        StringDecoder.decode(new byte[]{}),
        res.getDateValue(DateValue.class, Rsc.CREATED.Clone()).copy());
    TextValueHelper.setDouble(
        record,
        StringDecoder.decode(new byte[]{}),
        ((Double) res.getValue(Double.class, Rsc.MAX_UNITS.Clone())).doubleValue());
    TextValueHelper.setText(
        record,
        StringDecoder.decode(new byte[]{}),
        res.getValue(String.class, Rsc.E_MAIL_ADDRESS.Clone()));
    TextValueHelper.setText(
        record,
        StringDecoder.decode(new byte[]{}),
        TextLabels.wrapInBrackets(res.getValue(String.class, Rsc.GUID.Clone())));
    TextValueHelper.setText(
        record,
        StringDecoder.decode(new byte[]{}),
        StringUtils.format(StringDecoder.decode(new byte[]{}),
            new Object[]{
                res.getValue(Integer.class, Rsc.UID.Clone()),
                res.getValue(String.class, Rsc.INITIALS.Clone())
            }));
    TextValueHelper.setText(
        record, StringDecoder.decode(new byte[]{}), TextLabels.getOnOffText(true));

    if (((Integer) res.getValue(Integer.class, Rsc.TYPE.Clone())).intValue() == 1) {
      TextValueHelper.setText(
          record,
          StringDecoder.decode(new byte[]{}),
          TextLabels.getOnOffText(true));
    }

    TextLabels.writeDefaultFields(
        TextValueHelper.getOrCreateChild(record, StringDecoder.decode(new byte[]{})));
    TextValueHelper.setDouble(
        record,
        StringDecoder.decode(new byte[]{}),
        ((Double) res.getValue(Double.class, Rsc.MAX_UNITS.Clone())).doubleValue());
    TextValueHelper.setText(
        record,
        StringDecoder.decode(new byte[]{}),
        res.getValue(String.class, Rsc.NAME.Clone()));
    TextValueHelper.setInt(
        record,
        StringDecoder.decode(new byte[]{}),
        ((Integer) res.getValue(Integer.class, Rsc.UID.Clone())).intValue());

    if (!CurrencyValue.isEqual(
            res.getCurrencyValue(CurrencyValue.class, Rsc.STANDARD_RATE.Clone()),
            TypeUtil.toCurrency(Integer.valueOf(0), 9))
        && ((Integer) res.getValue(Integer.class, Rsc.TYPE.Clone())).intValue() == 1) {
      TextValueHelper.setDouble(
          record,
          StringDecoder.decode(new byte[]{}),
          CurrencyValue.divide(
                  res.getCurrencyValue(CurrencyValue.class, Rsc.OVERTIME_RATE.Clone()),
                  res.getCurrencyValue(CurrencyValue.class, Rsc.STANDARD_RATE.Clone()))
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
        res.getCurrencyValue(CurrencyValue.class, Rsc.STANDARD_RATE.Clone()).toDouble());
    TextLabels.writeDefaultFields(
        TextValueHelper.getOrCreateChild(record, StringDecoder.decode(new byte[]{})));
    TextValueHelper.setText(record, StringDecoder.decode(new byte[]{}), getNotes(res));
    TextValueHelper.setText(
        record,
        StringDecoder.decode(new byte[]{}),
        TextLabels.getResourceTypeLabel(res));
    TextValueHelper.setInt(record, StringDecoder.decode(new byte[]{}), 0);
    TextLabels.writeDefaultFields(
        TextValueHelper.getOrCreateChild(record, StringDecoder.decode(new byte[]{})));
    TextLabels.writeDefaultFields(
        TextValueHelper.getOrCreateChild(record, StringDecoder.decode(new byte[]{})));
    TextValueHelper.setText(record, StringDecoder.decode(new byte[]{}), StringUtils.EMPTY);
    TextLabels.writeDefaultFields(
        TextValueHelper.getOrCreateChild(record, StringDecoder.decode(new byte[]{})));
    TextValueHelper.setText(
        record,
        StringDecoder.decode(new byte[]{}),
        TextLabels.getOnOffText(false));
    TextLabels.writeDefaultFields(
        TextValueHelper.getOrCreateChild(record, StringDecoder.decode(new byte[]{})));
  }
}
