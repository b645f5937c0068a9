/*
 * Turns project field values into display text. formatWithOutlineCode tries three sources in
 * order: an extended attribute on the node for the field id, then an outline value reached through
 * the linked outline code and the project's outline code definition, and finally a placeholder
 * chosen by the field's category. The other static helpers format single values, such as currency
 * with the project pattern, dates, flags, percents, durations and work, and subclasses share them.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

abstract class FieldValueFormatter<T> {
    private static final String
        defaultText =
                StringDecoder.decode(new byte[] {});

    /**
     * Without a definition the attribute's own formatted text is used; otherwise the definition's
     * cf type picks the formatter, and any unlisted type falls back to the formatted text.
     */
    private static String formatExtendedAttribute(Project project, ExtendedAttribute attribute) {

        if (attribute.getAttributeDefinition() == null) {
            return attribute.getFormattedText();
        }
        switch (attribute.getAttributeDefinition().getCfType()) {
            case 1:
                return formatWithPattern(attribute.getNumericStore().copy(), project.getCurrencyPattern());
            case 2:
            case 4:
            case 7:
                return formatDate(attribute.getDateStore().copy(), project);
            case 5:
                return formatBoolean(attribute.getFlagValue());
            case 3:
                return attribute.getDurationValue().toString();
            case 6:
                return formatLocalizedText(attribute.getNumericStore().copy());
            case 8:
                return attribute.getTextValue();
            default:
                return attribute.getFormattedText();
        }
    }

    /**
     * Formats with the current culture, so the same value can render differently under another
     * culture setting.
     */
    protected static String formatLocalizedText(CostValue value) {

        return value.toString(CultureInfo.getCurrentCulture());
    }

    protected static String formatWithOutlineCode(ProjectNode instance, OutlineCodeCollection linkedCodes, int fieldId) {

        ExtendedAttribute instance2 = instance.getExtendedAttributes().getByFieldType(fieldId);
        if (instance2 != null) {
            return formatExtendedAttribute(instance.getParentProject(), instance2);
        }
        // Each step of the outline chain may return null, and any miss drops through to the
        // category placeholder below.
        OutlineCode outlineCode = (linkedCodes != null) ? linkedCodes.findByFieldId(fieldId) : null;
        if (outlineCode != null) {
            OutlineCodeDefinition outlineCodeDefinition = instance.getParentProject().getOutlineCodes().findByFieldId(fieldId);
            if (outlineCodeDefinition != null) {
                OutlineValue outlineValue = outlineCodeDefinition.getValues().findByValueId(outlineCode.getValueId());
                if (outlineValue != null) {
                    return outlineValue.getValue();
                }
            }
        }
        return formatFieldValue(instance.getParentProject(), fieldId);
    }

    private static String formatFieldValue(Project project, int fieldId) {

        // The one-element array acts as an out parameter that tryLookupCategory fills with the
        // category.
        int[] array = new int[] { 0 };
        boolean notFound = !FeatureCategoryMap.getInstance().tryLookupCategory(project, fieldId, array);
        int i = array[0];

        // Unknown fields give an empty string, as do categories without a case below.
        if (notFound) {
            return StringUtil.EMPTY;
        }
        switch (i) {
            case 1:
                return formatWithPattern(new CostValue(
                        StringDecoder.decode(new byte[] {})).copy(),
                        project.getCurrencyPattern());
            case 2:
            case 4:
            case 7:
                return defaultText;
            case 5:
                return formatBoolean(false);
            case 3:
                // Converts a zero duration using the project's own duration format setting.
                return project.toProjectDuration(ValueAccumulator.ZERO.copy(),
                        project.get(Prj.DURATION_FORMAT.Clone()).byteValue())
                        .toString();
            case 6:
                return formatDouble(0.0);
            default:
                return StringUtil.EMPTY;
        }
    }

    /**
     * Only values from 0 to 100 inclusive are formatted; e.g. 100.5 or -1 gives an empty string.
     */
    protected static String formatPercent(double percent) {

        if ((percent > 100.0) || (percent < 0.0)) {
            return StringUtil.EMPTY;
        }
        return StringUtil.concat(new String[] {
                IntParser.format(TypeUtil.toInt(Double.valueOf(percent), 14)),
                StringDecoder.decode(new byte[] {}) });
    }

    protected static String formatInteger(int value) {

        return IntParser.format(value, CultureInfo.getCurrentCulture());
    }

    protected static String formatBoolean(boolean value) {

        return value ? StringDecoder.decode(new byte[] {})
                : StringDecoder.decode(new byte[] {});
    }

    protected static String formatWithPattern(CostValue value, String pattern) {

        return StringUtil.format(pattern, new Object[] { value.copy() });
    }

    protected static String formatDouble(double value) {

        return DoubleUtils.format(value, CultureInfo.getCurrentCulture());
    }

    protected static String formatDate(DateTimeValue value, Project project) {

        // MIN_VALUE and MAX_VALUE both render as the shared default text instead of a formatted
        // date.
        if ((!DateTimeValue.areEqual(value, DateTimeValue.MIN_VALUE))
                && (!DateTimeValue.areEqual(value, DateTimeValue.MAX_VALUE))) {
            return DateFormatter.formatDate(project, value.copy());
        }
        return defaultText;
    }

    protected static String formatCalendarName(Calendar instance) {

        // A null calendar gets the fixed text below, while a calendar without a name gets an empty
        // string.
        if (instance == null) {
            return StringDecoder.decode(new byte[] {});
        }
        String instance2 = instance.getName();
        instance2 = (instance2 != null) ? instance2 : StringUtil.EMPTY;
        return instance2;
    }

    protected static String formatAssignmentWork(ResourceAssignment instance, Duration work) {

        // Non-costed resources show the given work only on milestone tasks; other tasks show the
        // project's zero work.
        if (!instance.isCostedResource()) {
            return instance.getTask().getMilestoneFlag().getValue() ? work.toString()
                    : instance.getTask().getParentProject().toProjectWork(ValueAccumulator.ZERO.copy()).toString();
        }
        return formatResourceWork(work.Clone(), instance.getResource());
    }

    protected static String formatResourceWork(Duration value, Resource resource) {

        // Resource type 1 returns the duration text directly. Type 0 formats the hours, rounded to
        // two places, together with the material label, e.g. 7.456 hours becomes 7.46. Any other
        // type yields an empty string.
        boolean condition = ((Integer) resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone())).intValue() == 1;
        if (condition) {
            return value.toString();
        }
        condition = ((Integer) resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone())).intValue() == 0;
        if (condition) {
            return StringUtil.format(StringDecoder.decode(new byte[] {}),
                    new Object[] { Double.valueOf(MathHelper.round(value.getTimeSpanValue().getTotalHours(), 2)),
                            resource.getTypedAttribute(String.class, Rsc.MATERIAL_LABEL.Clone()) });
        }
        return StringUtil.EMPTY;
    }
}
