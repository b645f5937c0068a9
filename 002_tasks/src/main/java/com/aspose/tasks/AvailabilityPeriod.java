/*
 * Represents a date range with a units value for how much of a resource is available in it. Dates
 * are stored as DateTimeValue, and each internal get and set passes through DateTimeValue.copy().
 * The public Date accessors convert through DateTimeValue. Derived periods carry zero units and a
 * flag that only createDerived sets.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Date;

public class AvailabilityPeriod {
    /**
     * A default-constructed period starts with a fresh DateTimeValue at both ends, not null.
     */
    private com.aspose.tasks.private_.runtime.DateTimeValue from = new com.aspose.tasks.private_.runtime.DateTimeValue();

    private com.aspose.tasks.private_.runtime.DateTimeValue to = new com.aspose.tasks.private_.runtime.DateTimeValue();

    private double availableUnits;

    private boolean derived;

    public AvailabilityPeriod() {
    }

    public AvailabilityPeriod(Date availableFrom, Date availableTo, double availableUnits) {
        this(DateTimeValue.fromDate(availableFrom), DateTimeValue.fromDate(availableTo), availableUnits);
    }

    AvailabilityPeriod(com.aspose.tasks.private_.runtime.DateTimeValue availableFrom, com.aspose.tasks.private_.runtime.DateTimeValue availableTo, double availableUnits) {
        setFrom(availableFrom.copy());
        setTo(availableTo.copy());
        setAvailableUnits(availableUnits);
    }

    /**
     * Units are fixed at 0 and derived is set to true. The flag has no other setter, so only this
     * factory produces derived periods.
     */
    static AvailabilityPeriod createDerived(com.aspose.tasks.private_.runtime.DateTimeValue availableFrom, com.aspose.tasks.private_.runtime.DateTimeValue availableTo) {
        AvailabilityPeriod result = new AvailabilityPeriod(availableFrom.copy(), availableTo.copy(), 0);
        result.setDerived(true);
        return result;
    }

    static String formatDate(com.aspose.tasks.private_.runtime.DateTimeValue date) {
        // Only dates strictly between ProjectDates.MIN_DATE and MAX_DATE are formatted with the
        // invariant culture. A date at or beyond either bound gets the fallback string.
        if (!com.aspose.tasks.private_.runtime.DateTimeValue.lessOrEqual(date, ProjectDates.MIN_DATE) && !com.aspose.tasks.private_.runtime.DateTimeValue.greaterOrEqual(date, ProjectDates.MAX_DATE)) {
            return date.toString(StringDecoder.decode(new byte[]{}), com.aspose.tasks.private_.globalization.CultureInfo.getInvariantCulture());
        }
        return StringDecoder.decode(new byte[]{});
    }

    public final Date getAvailableFrom() {
        return DateTimeValue.toDate(getFrom());
    }

    public final void setAvailableFrom(Date value) {
        setFrom(DateTimeValue.fromDate(value));
    }

    com.aspose.tasks.private_.runtime.DateTimeValue getFrom() {
        return from.copy();
    }

    void setFrom(com.aspose.tasks.private_.runtime.DateTimeValue value) {
        from = value.copy();
    }

    public final Date getAvailableTo() {
        return DateTimeValue.toDate(getTo());
    }

    public final void setAvailableTo(Date value) {
        setTo(DateTimeValue.fromDate(value));
    }

    com.aspose.tasks.private_.runtime.DateTimeValue getTo() {
        return to.copy();
    }

    void setTo(com.aspose.tasks.private_.runtime.DateTimeValue value) {
        to = value.copy();
    }

    public final double getAvailableUnits() {
        return availableUnits;
    }

    public final void setAvailableUnits(double value) {
        availableUnits = value;
    }

    final boolean matchesRange(AvailabilityPeriod period) {
        // Inclusive overlap test: this period must start no later than the other ends, and the
        // other must start no later than this one ends. Periods running 1–5 and 5–9 match because
        // they share day 5, while 1–4 and 5–9 do not.
        return com.aspose.tasks.private_.runtime.DateTimeValue.lessOrEqual(getFrom(), period.getTo()) && com.aspose.tasks.private_.runtime.DateTimeValue.lessOrEqual(period.getFrom(), getTo());
    }

    final boolean isDerived() {
        return derived;
    }

    private void setDerived(boolean value) {
        derived = value;
    }
}
