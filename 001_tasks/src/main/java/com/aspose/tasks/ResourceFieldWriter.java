package com.aspose.tasks;

import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlElement;

class ResourceFieldWriter implements ChunkWriter<Resource> {
    private static String getNotes(Resource resource) {
        String notesRtf = resource.getValue(String.class, Rsc.NOTES_RTF.Clone());
        String output = notesRtf != null ? FileStringHelper.encodeString(notesRtf) : resource.getNotesText();
        if (output == null) {
            output = StringUtil.EMPTY;
        }
        return output;
    }

    @Override
    public final void write(Resource res, XmlElement builder, int uid) {
        Resource resource = res;
        ProjectAttributeHelper.setTextChild(builder, ByteArrays.decode(new byte[]{}), ColumnTextFormatter.getOnOffText(true));
        ProjectAttributeHelper.setTextChild(builder, ByteArrays.decode(new byte[]{}), ColumnTextFormatter.getOnOffText(true));
        if (resource.getValue(Calendar.class, Rsc.CALENDAR.Clone()) != null) {
            ProjectAttributeHelper.setTextChild(builder, ByteArrays.decode(new byte[]{}), (resource.getValue(Calendar.class, Rsc.CALENDAR.Clone())).getName());
            ProjectAttributeHelper.setIntChild(builder, ByteArrays.decode(new byte[]{}), (resource.getValue(Calendar.class, Rsc.CALENDAR.Clone())).getUid());
        }
        ProjectAttributeHelper.setObjectChild(builder, ByteArrays.decode(new byte[]{}), (resource.getDateTimeValue(DateTimeValue.class, Rsc.CREATED.Clone())).toDate());
        ProjectAttributeHelper.setDoubleChild(builder, ByteArrays.decode(new byte[]{}), ((Double) resource.getValue(Double.class, Rsc.MAX_UNITS.Clone())).doubleValue());
        ProjectAttributeHelper.setTextChild(builder, ByteArrays.decode(new byte[]{}), resource.getValue(String.class, Rsc.E_MAIL_ADDRESS.Clone()));
        ProjectAttributeHelper.setTextChild(builder, ByteArrays.decode(new byte[]{}), ColumnTextFormatter.wrapInBrackets(resource.getValue(String.class, Rsc.GUID.Clone())));
        ProjectAttributeHelper.setTextChild(builder, ByteArrays.decode(new byte[]{}), StringUtil.format(ByteArrays.decode(new byte[]{}), new Object[]{resource.getValue(Integer.class, Rsc.UID.Clone()), resource.getValue(String.class, Rsc.INITIALS.Clone())}));
        ProjectAttributeHelper.setTextChild(builder, ByteArrays.decode(new byte[]{}), ColumnTextFormatter.getOnOffText(true));
        if ((resource.getValue(Integer.class, Rsc.TYPE.Clone())).intValue() == 1) {
            ProjectAttributeHelper.setTextChild(builder, ByteArrays.decode(new byte[]{}), ColumnTextFormatter.getOnOffText(true));
        }
        ColumnTextFormatter.applyLabels(ProjectAttributeHelper.getOrCreateChild(builder, ByteArrays.decode(new byte[]{})));
        ProjectAttributeHelper.setDoubleChild(builder, ByteArrays.decode(new byte[]{}), ((Double) resource.getValue(Double.class, Rsc.MAX_UNITS.Clone())).doubleValue());
        ProjectAttributeHelper.setTextChild(builder, ByteArrays.decode(new byte[]{}), resource.getValue(String.class, Rsc.NAME.Clone()));
        ProjectAttributeHelper.setIntChild(builder, ByteArrays.decode(new byte[]{}), ((Integer) resource.getValue(Integer.class, Rsc.UID.Clone())).intValue());
        if (!CostValue.isEqual(resource.getCostValue(CostValue.class, Rsc.STANDARD_RATE.Clone()), TypeUtil.convert(Integer.valueOf(0), 9)) &&
                ((Integer) resource.getValue(Integer.class, Rsc.TYPE.Clone())).intValue() == 1) {
            ProjectAttributeHelper.setDoubleChild(builder, ByteArrays.decode(new byte[]{}), CostValue.divide(resource.getCostValue(CostValue.class, Rsc.OVERTIME_RATE.Clone()), resource.getCostValue(CostValue.class, Rsc.STANDARD_RATE.Clone())).toDouble());
        } else {
            ColumnTextFormatter.applyLabels(ProjectAttributeHelper.getOrCreateChild(builder, ByteArrays.decode(new byte[]{})));
        }
        ColumnTextFormatter.applyLabels(ProjectAttributeHelper.getOrCreateChild(builder, ByteArrays.decode(new byte[]{})));
        ProjectAttributeHelper.setDoubleChild(builder, ByteArrays.decode(new byte[]{}), resource.getCostValue(CostValue.class, Rsc.STANDARD_RATE.Clone()).toDouble());
        ColumnTextFormatter.applyLabels(ProjectAttributeHelper.getOrCreateChild(builder, ByteArrays.decode(new byte[]{})));
        ProjectAttributeHelper.setTextChild(builder, ByteArrays.decode(new byte[]{}), getNotes(resource));
        ProjectAttributeHelper.setTextChild(builder, ByteArrays.decode(new byte[]{}), ColumnTextFormatter.getResourceTypeText(resource));
        ProjectAttributeHelper.setIntChild(builder, ByteArrays.decode(new byte[]{}), 0);
        ColumnTextFormatter.applyLabels(ProjectAttributeHelper.getOrCreateChild(builder, ByteArrays.decode(new byte[]{})));
        ColumnTextFormatter.applyLabels(ProjectAttributeHelper.getOrCreateChild(builder, ByteArrays.decode(new byte[]{})));
        ProjectAttributeHelper.setTextChild(builder, ByteArrays.decode(new byte[]{}), StringUtil.EMPTY);
        ColumnTextFormatter.applyLabels(ProjectAttributeHelper.getOrCreateChild(builder, ByteArrays.decode(new byte[]{})));
        ProjectAttributeHelper.setTextChild(builder, ByteArrays.decode(new byte[]{}), ColumnTextFormatter.getOnOffText(false));
        ColumnTextFormatter.applyLabels(ProjectAttributeHelper.getOrCreateChild(builder, ByteArrays.decode(new byte[]{})));
    }
}
