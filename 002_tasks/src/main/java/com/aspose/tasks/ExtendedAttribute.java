/*
 * Holds one row's value for a user-defined field and keeps two views of it in step: the text in
 * textValue and a typed store picked by the definition's type code (numericStore, dateStore,
 * durationValue or flagValue). Public getters and setters call checkType first. Setters write the
 * typed store and then regenerate the text through refreshText. setCachedText and
 * setAttributeDefinition go the other way, parsing the text back into the store through
 * refreshValue. When shouldRefresh holds (a read-only field with a formula or lookup), each getter
 * first recomputes the raw value through computeValue, which uses the formula or the definition's
 * rollup calculator, and converts it to the typed store.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.xml.XmlConvert;

import java.math.BigDecimal;
import java.util.Date;

/** Represents a user-defined field value. */
public class ExtendedAttribute {
    /**
     * Marker text for an error result: isErrorLike treats any string equal to it as an error, and
     * error results are stored as this text.
     */
    private static final String EMPTY_VALUE = StringDecoder.decode(new byte[]{});
    private ExtendedAttributeDefinition attributeDefinition;
    private String fieldId;
    private ProjectNode row;
    private String valueGuid;
    private int index;
    private DateTimeValue dateStore = new DateTimeValue();
    /**
     * The time unit of -1 marks it as unset, so toDuration falls back to the project's duration
     * format until a real unit is copied in.
     */
    private Duration durationValue = new Duration(null, 0.0, (byte) -1, true);
    /**
     * Identity object that isErrorLike reports as an error, so callers can pass it as an error
     * result without producing text.
     */
    private static final Object sentinel = new Object();

    private boolean flagValue;
    private CostValue numericStore = new CostValue();
    private String textValue;

    ExtendedAttribute() {

    }

    /**
     * Throws InvalidOperationException when no definition is attached, or when the definition's
     * type code differs from requiredType; the second message names the actual type through
     * EnumHelper.
     */
    private void checkType(int requiredType) {
        int actualType = attributeDefinition == null ? 0 : attributeDefinition.getCfType();
        if (attributeDefinition == null) {
            throw new InvalidOperationException(
                    StringDecoder.decode(new byte[]{}));
        }
        if (requiredType != actualType) {
            throw new InvalidOperationException(
                    StringUtil.format(CultureInfo.getInvariantCulture(), StringDecoder.decode(new byte[]{}),
                            new Object[]{EnumHelper.getName(CustomFieldType.class, actualType)}));
        }
    }

    /**
     * Same check as the single-type overload, but passes when the actual type matches either of
     * the two codes.
     */
    private void checkType(int requiredType1, int requiredType2) {
        int actualType = attributeDefinition == null ? 0 : attributeDefinition.getCfType();
        if (attributeDefinition == null) {
            throw new InvalidOperationException(
                    StringDecoder.decode(new byte[]{}));
        }
        if (requiredType1 != actualType && requiredType2 != actualType) {
            throw new InvalidOperationException(
                    StringUtil.format(CultureInfo.getInvariantCulture(), StringDecoder.decode(new byte[]{}),
                            new Object[]{EnumHelper.getName(CustomFieldType.class, actualType)}));
        }
    }

    /**
     * Passes when the actual type matches any of the three codes; used by the date accessors for
     * types 2, 4 and 7.
     */
    private void checkType(int requiredType1, int requiredType2, int requiredType3) {
        int actualType = attributeDefinition == null ? 0 : attributeDefinition.getCfType();
        if (attributeDefinition == null) {
            throw new InvalidOperationException(
                    StringDecoder.decode(new byte[]{}));
        }
        if (requiredType1 != actualType && requiredType2 != actualType && requiredType3 != actualType) {
            throw new InvalidOperationException(
                    StringUtil.format(CultureInfo.getInvariantCulture(), StringDecoder.decode(new byte[]{}),
                            new Object[]{EnumHelper.getName(CustomFieldType.class, actualType)}));
        }
    }

    /**
     * Copies only the store that matches this attribute's own type, and reads the source through
     * its public getters. The source must have a compatible type or its checkType throws, and a
     * read-only source may recompute its value first. Text types go through setTextValue, so only
     * textValue changes. Types without a case here copy nothing.
     */
    final void copyValueFrom(ExtendedAttribute source) {
        switch (getAttributeDefinition() == null ? 0 : getAttributeDefinition().getCfType()) {
            case 1:
            case 6: {
                source.getNumericStore().copyTo(this.numericStore);
                break;
            }
            case 8:
                setTextValue(source.getTextValue());
                break;
            case 2:
            case 4:
            case 7: {
                source.getDateStore().copyTo(this.dateStore);
                break;
            }
            case 3: {
                source.getDurationValue().CloneTo(this.durationValue);
                break;
            }
            case 5: {
                this.flagValue = source.getFlagValue();
                break;
            }
            default:
                // Other field types have no typed storage.
                break;
        }
    }

    /** Gets a definition for the user-defined field. */
    public final ExtendedAttributeDefinition getAttributeDefinition() {
        return attributeDefinition;
    }

    /**
     * Returns early when the definition is unchanged, so setting the same definition twice never
     * reparses the text.
     */
    final void setAttributeDefinition(ExtendedAttributeDefinition value) {
        if (ObjectEquality.areEqual(attributeDefinition, value)) {
            return;
        }

        // Check if we have a text value and that there was no definition before
        boolean shouldUpdate = !StringUtil.isNullOrEmpty(textValue) && (attributeDefinition == null || attributeDefinition.getCfType() == 0);
        // The new definition is stored before refreshValue runs, because refreshValue picks the
        // typed store to fill from the current definition's type.
        attributeDefinition = value;

        if (shouldUpdate) {
            refreshValue();
        }
    }

    /**
     * Turns a raw computed value into the stored text form. Null gives an empty string and
     * error-like values give EMPTY_VALUE. Durations are written as ISO text, and type 1 and 6
     * doubles are rounded to two places first, so 3.14159 is formatted from 3.14. Every other
     * value keeps its toString text.
     */
    private String formatValue(Object rawValue) {
        if (rawValue == null) {
            return StringUtil.EMPTY;
        }
        if (ExtendedAttribute.isErrorLike(rawValue)) {
            return EMPTY_VALUE;
        }

        String textValue = rawValue.toString();
        int cfType = getAttributeDefinition() == null ? 0 : getAttributeDefinition().getCfType();

        // For a duration field, a Duration object is converted through its total minutes, and text
        // that is not already ISO is normalised, so the text that refreshValue later parses always
        // has the same form.
        if (cfType == 3) {
            if (TypeUtil.isInstance(rawValue, Duration.class)) {
                textValue = DurationFormat.toIsoString(TypeUtil.cast(rawValue, Duration.class).getTimeSpanValue().getTotalMinutes());
            } else if (!DurationFormat.isIsoDuration(textValue)) {
                textValue = DurationFormat.normalizeDuration(textValue);
            }
        }

        if (cfType == 1 && TypeUtil.isInstance(rawValue, Double.class)) {
            return DoubleUtils.format(
                    MathHelper.round(TypeUtil.cast(rawValue, double.class), 2),
                    StringDecoder.decode(new byte[]{}), CultureInfo.getInvariantCulture());
        }

        if (cfType == 6 && TypeUtil.isInstance(rawValue, Double.class)) {
            return DoubleUtils.format(
                    MathHelper.round(TypeUtil.cast(rawValue, double.class), 2),
                    CultureInfo.getInvariantCulture());
        }

        return textValue;
    }

    /**
     * Chooses where a read-only value comes from. For a summary row (one with children) whose
     * field has a formula, the summary calculation type decides: 0 keeps the stored text, 1 uses
     * the rollup calculator and 2 evaluates the formula. If type 1 has no calculator, or the type
     * is unknown, control falls through to the plain formula check below. Otherwise it tries the
     * formula, then the rollup, and returns null when neither applies.
     */
    private Object computeValue() {
        if (getRow() != null && getRow().hasChildren() && hasFormula()) {
            switch (getAttributeDefinition().getSummaryRowsCalculationType()) {
                case 0:
                    return textValue;
                case 1: {
                    ValueExtractor rollupCalculator = getAttributeDefinition().getRollupCalculator();
                    if (rollupCalculator != null) {
                        return rollupCalculator.extract(getRow());
                    }
                    break;
                }
                case 2:
                    return evaluateFormula();
                default:
                    break;
            }
        }
        if (hasFormula()) {
            return evaluateFormula();
        }
        if (hasSummaryCalculation()) {
            ValueExtractor calculator = getAttributeDefinition().getRollupCalculator();
            if (calculator != null) {
                return calculator.extract(getRow());
            }
        }
        return null;
    }

    /**
     * Converts through a double, so a value that yields NaN becomes the fixed CostValue constant.
     * Any other value goes to a decimal with scale 14 and is then rounded to two places.
     */
    private CostValue toNumericStore(Object value) {
        double dv = FunctionToken.toDoubleValue(value);
        if (DoubleUtils.isNaN(dv)) {
            return new CostValue(StringDecoder.decode(new byte[]{}));
        }

        return MathHelper.round(TypeUtil.toDecimal(java.lang.Double.valueOf(dv), 14).copy(), 2);
    }

    /**
     * Gets or sets the value of the user-defined field expressed as a date and
     * time.
     */
    public final Date getDateValue() {
        // Reads through getDateStore, so the type check and any recomputation happen before the
        // conversion to Date.
        return DateTimeValue.toDate(getDateStore());
    }

    public final void setDateValue(Date value) {
        setDateStore(DateTimeValue.fromDate(value));
    }

    /**
     * Accepts any of the three date type codes. After a recompute, refreshText runs so textValue
     * shows the new date in ProjectDates.TEXT_VALUE form.
     */
    DateTimeValue getDateStore() {
        checkType(
                2,
                7,
                4
        );
        if (shouldRefresh()) {
            toDateStore(computeValue()).copyTo(this.dateStore);
            refreshText();
        }
        return this.dateStore;
    }

    void setDateStore(DateTimeValue value) {
        checkType(
                2,
                7,
                4
        );
        // The incoming value is copied into the existing store instead of being kept, so later
        // changes to the caller's object do not reach this field.
        value.copyTo(this.dateStore);
        refreshText();
    }

    /**
     * Gets or sets the duration value contained in the user-defined field.
     */
    public final Duration getDurationValue() {
        checkType(3);
        if (shouldRefresh()) {
            // The computed duration is cloned into the existing durationValue, which keeps that
            // object's identity for callers holding the returned reference.
            toDuration(computeValue()).CloneTo(this.durationValue);
            refreshText();
        }

        return this.durationValue;
    }

    public final void setDurationValue(Duration value) {
        checkType(3);
        // The caller's Duration is cloned in, and the ISO text is rebuilt from its total minutes.
        value.CloneTo(this.durationValue);
        refreshText();
    }

    static Object getSentinel() {
        return sentinel;
    }

    /**
     * Gets the ID of the associated user-defined field.
     */
    public final String getFieldId() {
        return fieldId;
    }

    final void setFieldId(String value) {
        fieldId = value;
    }

    /**
     * Gets or sets the flag value contained in the user-defined field.
     */
    public final boolean getFlagValue() {
        // On recompute, a Boolean result is taken directly and returned at once, without
        // rebuilding the text. Any other result is turned into invariant text and lowercased, and
        // the flag is false only when that text equals one of four fixed literals. Every other
        // text, including an empty one, reads as true.
        checkType(5);
        if (shouldRefresh()) {
            Object rawValue = computeValue();
            if (TypeUtil.isInstance(rawValue, Boolean.class)) {
                flagValue = TypeUtil.cast(rawValue, boolean.class);
                return flagValue;
            }

            String s = StringUtil.toLower(
                    NumericParser.toText(rawValue, CultureInfo.getInvariantCulture()),
                    CultureInfo.getCurrentCulture());
            flagValue = !StringDecoder.decode(new byte[]{}).equals(s) && !StringDecoder.decode(new byte[]{}).equals(s) &&
                    !StringDecoder.decode(new byte[]{}).equals(s) && !StringDecoder.decode(new byte[]{}).equals(s);

            refreshText();
        }

        return flagValue;
    }

    public final void setFlagValue(boolean value) {
        checkType(5);
        flagValue = value;
        refreshText();
    }

    /**
     * Evaluates the formula or Graphical indicator and uses it during fetching the values of user-defined field
     */
    private Object evaluateFormula() {
        // Returns the stored text when the formula's isEnabled reports true, or when readValue
        // yields null. Format, invalid-operation, null-pointer and not-implemented exceptions also
        // fall back to that text, so a broken formula never propagates out of the getters.
        try {
            ExtendedAttributeDefinition attributeDefinition = getAttributeDefinition();
            ExtendedAttributeValue formula = attributeDefinition.getFormulaExpression();

            if (formula.isEnabled()) {
                return textValue;
            }

            Object fmValue = formula.readValue(getRow(), attributeDefinition.getCfType());
            if (fmValue == null) {
                fmValue = textValue;
            }

            return fmValue;
        } catch (FormatException | InvalidOperationException | NullPointerException
                 | NotImplementedException ex) {
            // Falls back to the stored text when the formula cannot be evaluated.
        }
        return textValue;
    }

    /**
     * Reads through getNumericStore, so the field must be of numeric type 1 or 6, and a read-only
     * field is recomputed before conversion.
     */
    public final BigDecimal getNumericValue() {
        return getNumericStore().toBigDecimal();
    }

    public final void setNumericValue(BigDecimal value) {
        setNumericStore(CostValue.fromBigDecimal(value));
    }

    /**
     * On recompute, an error-like result sets the text to EMPTY_VALUE and puts the fixed CostValue
     * constant in the store. Any other result refreshes the text and stores the value rounded to
     * two places by toNumericStore.
     */
    CostValue getNumericStore() {
        checkType(1, 6);
        if (shouldRefresh()) {
            try {
                Object value = computeValue();
                if (ExtendedAttribute.isErrorLike(value)) {
                    this.textValue = EMPTY_VALUE;
                    new CostValue(StringDecoder.decode(new byte[]{})).copyTo(this.numericStore);
                } else {
                    refreshText();
                    toNumericStore(value).copyTo(this.numericStore);
                }
            } catch (NullPointerException ex) {
                // A null pointer during recompute returns ZERO and leaves both the store and the
                // text unchanged; a format error also sets the text to the error marker.
                return CostValue.ZERO;
            } catch (FormatException ex) {
                this.textValue = EMPTY_VALUE;
                return CostValue.ZERO;
            }
        }

        return this.numericStore;
    }

    void setNumericStore(CostValue value) {
        checkType(1, 6);
        // The value is copied rather than kept, and the text is rebuilt in the type's format (type
        // 1 with a fixed pattern, type 6 with the default invariant format).
        value.copyTo(this.numericStore);
        refreshText();
    }

    /** Gets the Task that contains the user-defined field. */
    final ProjectNode getRow() {
        return row;
    }

    final void setRow(ProjectNode value) {
        row = value;
    }

    /**
     * Only for text type 8. A recomputed null becomes an empty string, and dates are formatted by
     * toText rather than by formatValue.
     */
    public final String getTextValue() {
        checkType(8);
        if (shouldRefresh()) {
            Object rawValue = computeValue();
            textValue = (rawValue == null) ? StringUtil.EMPTY : toText(rawValue);
        }

        return textValue;
    }

    public final void setTextValue(String value) {
        checkType(8);
        // Unlike setCachedText, this writes the text alone and parses nothing, which is enough for
        // a text field that has no typed store.
        textValue = value;
    }

    /** Gets field value. */
    final String getFormattedText() {
        if (shouldRefresh()) {
            Object rawValue = computeValue();
            if (ExtendedAttribute.isErrorLike(rawValue)) {
                textValue = EMPTY_VALUE;
            } else {
                textValue = formatValue(rawValue);
            }
            refreshValue();
        }

        return textValue;
    }

    /** Sets the formatted text cache directly. */
    final void setCachedText(String value) {
        // Parsing the text back keeps the typed store consistent with whatever text a loader
        // supplies.
        textValue = value;
        refreshValue();
    }

    /**
     * Gets the GUID associated with the user-defined field value that is dropped from the list.
     */
    public final String getValueGuid() {
        return valueGuid;
    }

    final void setValueGuid(String value) {
        valueGuid = value;
    }

    /**
     * Gets the index in lookup table for the item associated with the user-defined field value.
     */
    final int getIndex() {
        return index;
    }

    final void setIndex(int value) {
        index = value;
    }

    /** Gets a value indicating whether TextValue can be set by the user. */
    public final boolean getValueReadOnly() {
        if (hasFormula()) {
            return true;
        }

        ProjectNode row = getRow();

        return row != null && row.hasChildren() && hasSummaryCalculation();
    }

    private boolean hasFormula() {
        return attributeDefinition != null && attributeDefinition.getFormula() != null;
    }

    private boolean hasSummaryCalculation() {
        ExtendedAttributeDefinition definition = getAttributeDefinition();
        return definition != null && definition.getSummaryRowsCalculationType() == 1;
    }

    /**
     * A value counts as empty only when the lookup index is 0 and both the text and the value GUID
     * are null or empty.
     */
    final boolean isEmptyValue() {
        return getIndex() == 0 && StringUtil.isNullOrEmpty(textValue) && StringUtil.isNullOrEmpty(getValueGuid());
    }

    /**
     * Gets if the field value is an error value.
     */
    public final boolean isErrorValue() {
        // Goes through getFormattedText, so asking this on a read-only field can trigger a
        // recompute.
        return ExtendedAttribute.isErrorLike(getFormattedText());
    }

    final boolean isNumericType() {
        // True only for type codes 1 and 6, the two types stored in numericStore.
        return getAttributeDefinition().getCfType() == 1
                || getAttributeDefinition().getCfType() == 6;
    }

    private boolean shouldRefresh() {
        // hasLookup is reached only when there is no formula. Read-only without a formula requires
        // hasSummaryCalculation, which already proved the definition non-null.
        return getValueReadOnly() && (hasFormula() || getAttributeDefinition().hasLookup());
    }

    /**
     * Three kinds of value count as errors: the shared sentinel, a string equal to EMPTY_VALUE,
     * and a double that is NaN or infinite. Every other value, including null, does not.
     */
    static boolean isErrorLike(Object value) {
        if (ObjectEquality.areEqual(getSentinel(), value)) {
            return true;
        }
        if (TypeUtil.isInstance(value, String.class)) {
            return ExtendedAttribute.EMPTY_VALUE.equals((String) value);
        }
        if (TypeUtil.isInstance(value, Double.class)) {
            double number = TypeUtil.cast(value, double.class);
            return DoubleUtils.isNaN(number)
                    || DoubleUtils.isInfinity(number);
        }
        return false;
    }

    /**
     * A DateTimeValue is returned itself and error values give a copy of MIN_VALUE. A string is
     * parsed first with the exact ProjectDates.TEXT_VALUE pattern and then with general invariant
     * parsing. If both fail, the result is MIN_VALUE, so callers never receive null.
     */
    private DateTimeValue toDateStore(Object value) {
        DateTimeValue cached = TypeUtil.as(value, DateTimeValue.class);
        if (cached != null) {
            return cached;
        }
        if (ExtendedAttribute.isErrorLike(value)) {
            return DateTimeValue.MIN_VALUE.copy();
        }
        String stringValue = TypeUtil.as(value, String.class);
        DateTimeValue result = new DateTimeValue();
        DateTimeValue[] parsedResult = {result};
        boolean parsed = DateTimeValue.tryParseExact(stringValue, ProjectDates.TEXT_VALUE, CultureInfo.getInvariantCulture(), 0, parsedResult)
                || DateTimeValue.tryParse(stringValue, CultureInfo.getInvariantCulture(), 0, parsedResult);
        parsedResult[0].copyTo(result);
        return parsed ? result : DateTimeValue.MIN_VALUE.copy();
    }

    /**
     * A Duration is returned itself, and an error value gives the project's zero duration. Text
     * that parses as a number is taken as minutes, so "90" becomes 90 minutes. Other text is tried
     * with DurationFormat first; if that fails, Duration.parse is used with the project, and a
     * format error there gives zero minutes.
     */
    private Duration toDuration(Object value) {
        if (TypeUtil.isInstance(value, Duration.class)) {
            return TypeUtil.cast(value, Duration.class);
        }
        ValueAccumulator x = new ValueAccumulator();
        String text = NumericParser.toText(value, CultureInfo.getInvariantCulture());
        if (ExtendedAttribute.isErrorLike(value)) {
            return getAttributeDefinition().getParentProject().getDurationZero();
        }

        double[] parsedValue = {0};
        boolean isNumericDuration = DoubleUtils.tryParse(text, parsedValue);
        double toSetValue = parsedValue[0];
        if (isNumericDuration) {
            ValueAccumulator.fromMinutes(toSetValue).copyTo(x);
        } else {
            ValueAccumulator[] parsedSpan = {x};
            // parsed is true when DurationFormat could not read the text, which routes that text
            // to Duration.parse.
            boolean parsed = !DurationFormat.tryParseDuration(text, parsedSpan);
            parsedSpan[0].copyTo(x);
            if (parsed) {
                try {
                    return Duration.parse(getAttributeDefinition().getParentProject(), text);
                } catch (FormatException ex) {
                    ValueAccumulator.ZERO.copyTo(x);
                }
            }
        }

        // The time unit of the stored duration is used if set, otherwise the project's duration format.
        byte timeUnit = getAttributeDefinition().getParentProject() != null
                ? getAttributeDefinition().getParentProject().get(Prj.DURATION_FORMAT.Clone()).byteValue()
                : (byte) 2;

        return new Duration(
                getAttributeDefinition().getParentProject(),
                x.getTotalMinutes(),
                durationValue.getTimeUnit() != -1 ? durationValue.getTimeUnit() : timeUnit);
    }

    /**
     * Inverse of refreshText for numeric types. Booleans map to a fixed constant, negated for
     * true. Integers become decimals with scale 9, and error values become the fixed constant.
     * Doubles are rounded to two places before the scale-14 decimal. Other values are parsed from
     * invariant text, and empty text gives the fixed constant.
     */
    private CostValue toNumeric(Object value) {
        if (TypeUtil.isInstance(value, Boolean.class)) {
            return TypeUtil.cast(value, boolean.class)
                    ? CostValue.negate(new CostValue(StringDecoder.decode(new byte[]{})))
                    : new CostValue(StringDecoder.decode(new byte[]{}));

        } else if (TypeUtil.isInstance(value, Integer.class)) {
            return TypeUtil.toDecimal((Integer) value, 9);
        }

        if (ExtendedAttribute.isErrorLike(value)) {
            return new CostValue(StringDecoder.decode(new byte[]{}));
        }

        if (TypeUtil.isInstance(value, Double.class)) {
            return TypeUtil.toDecimal(
                    MathHelper.round(TypeUtil.cast(value, double.class), 2), 14);
        }

        String text = NumericParser.toText(value, CultureInfo.getInvariantCulture());
        return StringUtil.isNullOrEmpty(text)
                ? new CostValue(StringDecoder.decode(new byte[]{}))
                : NumberParsing.parseValue(text);
    }

    /**
     * Formats the object as a computed value would be, then caches the text and parses it into the
     * typed store.
     */
    final void setValueFromObject(Object obj) {
        setCachedText(formatValue(obj));
    }

    @Override
    public String toString() {
        String name = attributeDefinition != null
                ? attributeDefinition.getFieldName()
                : getFieldId();
        return StringUtil.format(CultureInfo.getCurrentCulture(),
                StringDecoder.decode(new byte[]{}), new Object[]{name, getFormattedText()});
    }

    /**
     * Rebuilds textValue from the typed store after that store changes. Types 0, 8, 9 and 10 leave
     * the text as it is, since the text itself is their value. Dates are written as XML text with
     * ProjectDates.TEXT_VALUE, durations as ISO text of their total minutes, and flags as one of
     * two fixed literals.
     */
    private void refreshText() {
        switch (getAttributeDefinition() == null ? 0 : getAttributeDefinition().getCfType()) {
            case 0:
            case 8:
            case 9:
            case 10:
                return;
            case 1:
                textValue = numericStore.toString(StringDecoder.decode(
                        new byte[]{}), CultureInfo.getInvariantCulture());

                break;
            case 2:
            case 4:
            case 7:
                textValue = XmlConvert.toString(dateStore.copy(), ProjectDates.TEXT_VALUE);
                break;
            case 3:
                textValue = DurationFormat.toIsoString(durationValue.getTimeSpanValue().getTotalMinutes());

                break;
            case 6:
                textValue = numericStore.toString(CultureInfo.getInvariantCulture());
                break;
            case 5:
                textValue = flagValue ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
                break;
            default:
                break;
        }
    }

    /**
     * Parses textValue into the store for the current type; text-like and unknown types have no
     * store and are skipped. A flag becomes true only when the text equals its fixed literal
     * exactly, so differently cased text reads as false.
     */
    private void refreshValue() {
        switch (getAttributeDefinition() == null ? 0 : getAttributeDefinition().getCfType()) {
            case 1:
            case 6: {
                toNumeric(textValue).copyTo(numericStore);
                break;
            }
            case 2:
            case 4:
            case 7: {
                toDateStore(textValue).copyTo(dateStore);
                break;
            }
            case 3: {
                toDuration(textValue).CloneTo(durationValue);
                break;
            }
            case 5: {
                flagValue = StringDecoder.decode(new byte[]{}).equals(textValue);
                break;
            }
            default:
                break;
        }
    }

    /**
     * DateTimeValue results are formatted by ProjectDateFormatter with code 21 and the invariant
     * culture; every other value goes through NumericParser.
     */
    private static String toText(Object obj) {

        DateTimeValue date = TypeUtil.as(obj, DateTimeValue.class);
        if (date != null) {
            return ProjectDateFormatter.formatByCode(date.copy(), 21,
                    StringDecoder.decode(new byte[]{}), CultureInfo.getInvariantCulture());
        }

        return NumericParser.toText(obj);
    }
}
