/*
 * Static helpers that turn project field values into display text. formatFieldValue tries three
 * sources in order. First comes an extended attribute on the entity, formatted by its definition's
 * type. Next is an outline code whose value id is resolved through the project's outline code
 * definition. Last is a default text chosen by the field's category. The other helpers format
 * single values such as percentages, booleans, costs, numbers, dates, calendar names and
 * assignment or resource work, and several of them are reused by those paths.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.globalization.CultureInfo;

abstract class ValueFormatter3<T> {
	/**
	 * Shared by formatDefault and formatDecimalValue as the text for a date that is not set.
	 */
	private static final String UNSET_DATE_TEXT = StringDecoder.decode(new byte[] {});

    /**
     * An attribute with no definition shows its own formatted text, as do definition types not
     * handled in the switch.
     */
    private static String formatAttribute(Project project, ExtendedAttribute attr) {
        if (attr.getAttributeDefinition() == null) {
            return attr.getFormattedText();
        }
        switch (attr.getAttributeDefinition().getCfType()) {
            case 1: {
                return ValueFormatter3.formatRate(attr.getNumericStore().copy(), project.getCurrencyPattern());
            }
            case 8: {
				return attr.getTextValue();
            }
            case 5: {
				return ValueFormatter3.formatBoolean(attr.getFlagValue());
            }
            case 6: {
				// Numbers use the invariant culture, so the decimal separator does not follow the
				// current locale.
				return ValueFormatter3.formatNumber(TypeUtil.toDouble(attr.getNumericStore(), 15));
            }
            case 3: {
				return attr.getDurationValue().toString();
            }
            case 2: 
            case 4: 
            case 7: {
				// Types 2, 4 and 7 are dates; MIN_VALUE and MAX_VALUE become the unset text.
				return ValueFormatter3.formatDecimalValue(attr.getDateStore().copy(),
						project);
            }
        }
        return attr.getFormattedText();
    }

    protected static String formatFieldValue(ProjectNode entity, OutlineCodeCollection collection, int fieldId) {
        // An extended attribute on the entity takes precedence over any outline code for the same
        // field id.
        ExtendedAttribute attr = entity.getExtendedAttributes().getByFieldType(fieldId);
        if (attr != null) {
            return ValueFormatter3.formatAttribute(entity.getParentProject(), attr);
        }
        // A null collection skips the outline-code step, and the code's value id must also exist
        // in the project's definition, or the default text is used.
        OutlineCode code = collection != null ? collection.findByFieldId(fieldId) : null;
        if (code != null) {
            OutlineCodeDefinition def = entity.getParentProject().getOutlineCodes().findByFieldId(fieldId);
            if (def != null) {
                OutlineValue value = def.getValues().findByValueId(code.getValueId());
                if (value != null) {
                    return value.getValue();
                }
            }
        }
        return ValueFormatter3.formatDefault(entity.getParentProject(), fieldId);
    }

    // Text shown for a field that has no value of its own, chosen by the field's type.
    private static String formatDefault(Project project, int fieldId) {
        // Fields without a category, and categories missing from the switch, get empty text.
        if (FeatureCategoryMap.getInstance().hasCategory(project, fieldId)) {
            switch (FeatureCategoryMap.getInstance().lookupCategory(null, fieldId)) {
                case 3: {
                    // A zero duration rendered in the project's DURATION_FORMAT.
                    return project.toProjectDuration(ValueAccumulator.ZERO.copy(), (byte) project.get(Prj.DURATION_FORMAT.Clone()).intValue()).toString();
                }
                case 1: {
					return ValueFormatter3.formatRate(
							new CostValue(StringDecoder.decode(new byte[] {})).copy(),
							project.getCurrencyPattern());
                }
                case 6: {
                    return ValueFormatter3.formatNumber(0.0);
                }
                case 0: 
                case 8: 
                case 9: 
                case 10: {
                    return StringUtil.EMPTY;
                }
                case 2: 
                case 4: 
                case 7: {
					return UNSET_DATE_TEXT;
                }
                case 5: {
					return ValueFormatter3.formatBoolean(false);
                }
            }
        }
        return StringUtil.EMPTY;
    }

    protected static String formatPercent(double value) {
        // Values outside 0 to 100 give empty text, e.g. 100.5 or -1; both ends of the range are
        // kept.
        if (value > 100.0 || value < 0.0) {
            return StringUtil.EMPTY;
        }
        // The value becomes an integer through TypeUtil.toInt before the suffix is appended.
        return StringUtil.concat(new String[] { IntParser.format(TypeUtil.toInt(value, 14)),
                StringDecoder.decode(new byte[] {}) });
    }

    protected static String formatInteger(int value) {
        // Uses the current culture, unlike formatNumber.
        return IntParser.format(value, CultureInfo.getCurrentCulture());
    }

    protected static String formatBoolean(boolean value) {
        return value ? StringDecoder.decode(new byte[] {})
                : StringDecoder.decode(new byte[] {});
    }

    protected static String formatRate(CostValue rate, String symbol) {
        // symbol is used as the format pattern, with the rate as its only argument.
        return StringUtil.format(symbol, new Object[] { rate.copy() });
    }

    protected static String formatNumber(double value) {
        return DoubleUtils.format(value, CultureInfo.getInvariantCulture());
    }

    protected static String formatDecimalValue(DateTimeValue ticks, Project project) {
        // Both extremes are treated as no date.
        if (DateTimeValue.areEqual(ticks, DateTimeValue.MIN_VALUE)
                || DateTimeValue.areEqual(ticks, DateTimeValue.MAX_VALUE)) {
            return UNSET_DATE_TEXT;
        }
        return TaskDateFormatter.formatProjectDate(project, ticks.copy());
    }

    protected static String getCalendarName(Calendar calendar) {
        // A null calendar gives a fixed decoded text, while a calendar whose name is null gives
        // empty text.
        if (calendar == null) {
            return StringDecoder.decode(new byte[] {});
        }
        String name = calendar.getName();
        if (name == null) {
            name = StringUtil.EMPTY;
        }
        return name;
    }

    protected static String formatAssignmentWork(ResourceAssignment assignment, Duration assnWork) {
        // When isCostedResource is false, only milestone tasks show the assignment's work; other
        // tasks show zero work converted by the project's toProjectWork.
        if (!assignment.isCostedResource()) {
            if (NullableBool.to_Boolean(assignment.getTypedAttribute(Task.class, Asn.TASK.Clone()).getMilestoneFlag())) {
                return assnWork.toString();
            }
            return assignment.getTypedAttribute(Task.class, Asn.TASK.Clone()).getParentProject().toProjectWork(ValueAccumulator.ZERO.copy()).toString();
        }
        return ValueFormatter3.formatResourceWork(assnWork.Clone(), assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone()));
    }

    protected static String formatResourceWork(Duration work, Resource resource) {
        // Type 1 shows the duration as is; type 0 shows hours rounded to two places together with
        // the material label, e.g. 7.456 hours gives 7.46; any other type gives empty text.
        if (resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() == 1) {
            return work.toString();
        }
        if (resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() == 0) {
            return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { MathHelper.round(work.getTimeSpanValue().getTotalHours(), 2), resource.getStringValue(Rsc.MATERIAL_LABEL.Clone()) });
        }
        return StringUtil.EMPTY;
    }
}
