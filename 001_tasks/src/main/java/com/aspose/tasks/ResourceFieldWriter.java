/*
 * Fills an XML element with one child for each resource field, in a fixed order, with every child
 * name produced by StringDecoder. Some children hold resource values (calendar, creation date, max
 * units, email, GUID, name, UID, rates, notes, type text), others fixed true, false, zero or empty
 * values, and some are handed to ColumnTextFormatter.writeTo. The calendar pair is written only
 * when the resource has a calendar, and one further true flag, as well as the overtime-to-standard
 * ratio, only when the resource type is 1.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlElement;

class ResourceFieldWriter implements ChunkWriter<Resource> {
    /**
     * RTF notes win over plain-text notes and are encoded first; when neither is present the
     * result is empty rather than null.
     */
    private static String getNotes(Resource resource) {
        String notesRtf = resource.getTypedAttribute(String.class, Rsc.NOTES_RTF.Clone());
        String output = notesRtf != null ? FileStringHelper.encodeString(notesRtf) : resource.get(Rsc.NOTES_TEXT.Clone());
        if (output == null) {
            output = StringUtil.EMPTY;
        }
        return output;
    }

    @Override
    public final void writeChunk(Resource res, XmlElement builder, int uid) {
        Resource resource = res;
        // These first flags are fixed true labels that do not depend on the resource.
        ProjectAttributeHelper.setTextChild(builder, StringDecoder.decode(new byte[]{}), TextLabels.getBooleanStateLabel(true));
        ProjectAttributeHelper.setTextChild(builder, StringDecoder.decode(new byte[]{}), TextLabels.getBooleanStateLabel(true));
        // A resource without a calendar gets neither the calendar name nor its UID.
        if (resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()) != null) {
            ProjectAttributeHelper.setTextChild(builder, StringDecoder.decode(new byte[]{}), (resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone())).getName());
            ProjectAttributeHelper.setIntChild(builder, StringDecoder.decode(new byte[]{}), (resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone())).getUid());
        }
        // Unlike the calendar, the creation date and max units are dereferenced with no null
        // check, so a resource lacking either makes this method throw NullPointerException.
        ProjectAttributeHelper.setObjectChild(builder, StringDecoder.decode(new byte[]{}), (resource.getTypedAttribute(DateTimeValue.class, Rsc.CREATED.Clone())).copy());
        ProjectAttributeHelper.setDoubleChild(builder, StringDecoder.decode(new byte[]{}), ((Double) resource.getTypedAttribute(Double.class, Rsc.MAX_UNITS.Clone())).doubleValue());
        ProjectAttributeHelper.setTextChild(builder, StringDecoder.decode(new byte[]{}), resource.getTypedAttribute(String.class, Rsc.E_MAIL_ADDRESS.Clone()));
        ProjectAttributeHelper.setTextChild(builder, StringDecoder.decode(new byte[]{}), ColumnTextFormatter.wrapText(resource.getTypedAttribute(String.class, Rsc.GUID.Clone())));
        // Text made by formatting the resource UID and initials with a decoded pattern.
        ProjectAttributeHelper.setTextChild(builder, StringDecoder.decode(new byte[]{}), StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()), resource.getTypedAttribute(String.class, Rsc.INITIALS.Clone())}));
        ProjectAttributeHelper.setTextChild(builder, StringDecoder.decode(new byte[]{}), TextLabels.getBooleanStateLabel(true));
        // Only resources whose type is 1 get this extra true flag.
        if ((resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone())).intValue() == 1) {
            ProjectAttributeHelper.setTextChild(builder, StringDecoder.decode(new byte[]{}), TextLabels.getBooleanStateLabel(true));
        }
        // Creates the named child if it is missing and passes it to ColumnTextFormatter.writeTo;
        // the other writeTo calls below follow the same pattern.
        ColumnTextFormatter.writeTo(ProjectAttributeHelper.getOrCreateChild(builder, StringDecoder.decode(new byte[]{})));
        // Max units is written a second time, under another child name.
        ProjectAttributeHelper.setDoubleChild(builder, StringDecoder.decode(new byte[]{}), ((Double) resource.getTypedAttribute(Double.class, Rsc.MAX_UNITS.Clone())).doubleValue());
        ProjectAttributeHelper.setTextChild(builder, StringDecoder.decode(new byte[]{}), resource.getTypedAttribute(String.class, Rsc.NAME.Clone()));
        ProjectAttributeHelper.setIntChild(builder, StringDecoder.decode(new byte[]{}), ((Integer) resource.getTypedAttribute(Integer.class, Rsc.UID.Clone())).intValue());
        // The ratio is written only for type 1 resources with a non-zero standard rate, which also
        // keeps the division from having a zero divisor; for example, standard 20 and overtime 30
        // give 1.5. Any other resource gets the writeTo child instead.
        if (!CostValue.areEqual(resource.getCostValue(CostValue.class, Rsc.STANDARD_RATE.Clone()), TypeUtil.toDecimal(Integer.valueOf(0), 9)) &&
                ((Integer) resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone())).intValue() == 1) {
            ProjectAttributeHelper.setDoubleChild(builder, StringDecoder.decode(new byte[]{}), CostValue.divide(resource.getCostValue(CostValue.class, Rsc.OVERTIME_RATE.Clone()), resource.getCostValue(CostValue.class, Rsc.STANDARD_RATE.Clone())).toDouble());
        } else {
            ColumnTextFormatter.writeTo(ProjectAttributeHelper.getOrCreateChild(builder, StringDecoder.decode(new byte[]{})));
        }
        ColumnTextFormatter.writeTo(ProjectAttributeHelper.getOrCreateChild(builder, StringDecoder.decode(new byte[]{})));
        ProjectAttributeHelper.setDoubleChild(builder, StringDecoder.decode(new byte[]{}), resource.getCostValue(CostValue.class, Rsc.STANDARD_RATE.Clone()).toDouble());
        ColumnTextFormatter.writeTo(ProjectAttributeHelper.getOrCreateChild(builder, StringDecoder.decode(new byte[]{})));
        // Uses getNotes, so this child is present and never null even when the resource has no
        // notes.
        ProjectAttributeHelper.setTextChild(builder, StringDecoder.decode(new byte[]{}), getNotes(resource));
        ProjectAttributeHelper.setTextChild(builder, StringDecoder.decode(new byte[]{}), ColumnTextFormatter.getResourceTypeText(resource));
        // The remaining children hold fixed values (zero, empty text, false) or writeTo children,
        // whatever the resource holds.
        ProjectAttributeHelper.setIntChild(builder, StringDecoder.decode(new byte[]{}), 0);
        ColumnTextFormatter.writeTo(ProjectAttributeHelper.getOrCreateChild(builder, StringDecoder.decode(new byte[]{})));
        ColumnTextFormatter.writeTo(ProjectAttributeHelper.getOrCreateChild(builder, StringDecoder.decode(new byte[]{})));
        ProjectAttributeHelper.setTextChild(builder, StringDecoder.decode(new byte[]{}), StringUtil.EMPTY);
        ColumnTextFormatter.writeTo(ProjectAttributeHelper.getOrCreateChild(builder, StringDecoder.decode(new byte[]{})));
        ProjectAttributeHelper.setTextChild(builder, StringDecoder.decode(new byte[]{}), TextLabels.getBooleanStateLabel(false));
        ColumnTextFormatter.writeTo(ProjectAttributeHelper.getOrCreateChild(builder, StringDecoder.decode(new byte[]{})));
    }
}
