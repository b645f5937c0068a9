package com.aspose.tasks;

import com.aspose.tasks.private_.system.DateValue;

import java.util.Date;

public class AvailabilityPeriod {
    private com.aspose.tasks.private_.system.DateValue from = new com.aspose.tasks.private_.system.DateValue();

    private com.aspose.tasks.private_.system.DateValue to = new com.aspose.tasks.private_.system.DateValue();

    private double availableUnits;

    private boolean derived;

    public AvailabilityPeriod() {
    }

    public AvailabilityPeriod(Date availableFrom, Date availableTo, double availableUnits) {
        this(DateValue.fromDate(availableFrom), DateValue.fromDate(availableTo), availableUnits);
    }

    AvailabilityPeriod(com.aspose.tasks.private_.system.DateValue availableFrom, com.aspose.tasks.private_.system.DateValue availableTo, double availableUnits) {
        setFrom(availableFrom.copy());
        setTo(availableTo.copy());
        setAvailableUnits(availableUnits);
    }

    static AvailabilityPeriod createDerived(com.aspose.tasks.private_.system.DateValue availableFrom, com.aspose.tasks.private_.system.DateValue availableTo) {
        AvailabilityPeriod result = new AvailabilityPeriod(availableFrom.copy(), availableTo.copy(), 0);
        result.setDerived(true);
        return result;
    }

    static String formatDate(com.aspose.tasks.private_.system.DateValue date) {
        if (!com.aspose.tasks.private_.system.DateValue.isLessOrEqual(date, ProjectDates.MIN_DATE) && !com.aspose.tasks.private_.system.DateValue.isGreaterOrEqual(date, ProjectDates.MAX_DATE)) {
            return date.format(StringDecoder.decode(new byte[]{}), com.aspose.tasks.private_.globalization.Culture.getDefault());
        }
        return StringDecoder.decode(new byte[]{});
    }

    public final Date getAvailableFrom() {
        return DateValue.toDate(getFrom());
    }

    public final void setAvailableFrom(Date value) {
        setFrom(DateValue.fromDate(value));
    }

    com.aspose.tasks.private_.system.DateValue getFrom() {
        return from.copy();
    }

    void setFrom(com.aspose.tasks.private_.system.DateValue value) {
        from = value.copy();
    }

    public final Date getAvailableTo() {
        return DateValue.toDate(getTo());
    }

    public final void setAvailableTo(Date value) {
        setTo(DateValue.fromDate(value));
    }

    com.aspose.tasks.private_.system.DateValue getTo() {
        return to.copy();
    }

    void setTo(com.aspose.tasks.private_.system.DateValue value) {
        to = value.copy();
    }

    public final double getAvailableUnits() {
        return availableUnits;
    }

    public final void setAvailableUnits(double value) {
        availableUnits = value;
    }

    final boolean matchesRange(AvailabilityPeriod period) {
        return com.aspose.tasks.private_.system.DateValue.isLessOrEqual(getFrom(), period.getTo()) && com.aspose.tasks.private_.system.DateValue.isLessOrEqual(period.getFrom(), getTo());
    }

    final boolean isDerived() {
        return derived;
    }

    private void setDerived(boolean value) {
        derived = value;
    }
}
