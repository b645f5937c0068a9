/*
 * Holds one cost rate entry: standard, overtime and per-use costs, their format codes, a rate
 * table number and a validity range whose start is inclusive and end exclusive. Rates are grouped
 * by a RateCollection, and a rate becomes attached through attachTo. From then on the cost and
 * format setters call syncFieldToResource (resetStandardRateFormat does not), which mirrors the
 * value into the collection's parent resource only when the rate table is 0. The static
 * findApplicableRate walks one table's date-keyed rates to pick the rate in force on a given date.
 * Range getters and setters copy DateTimeValue objects, while the package-level cost getters hand
 * out the stored CostValue itself.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.math.BigDecimal;
import java.util.Iterator;
import com.aspose.tasks.private_.collection.KeyValuePair;

public class Rate {
    /**
     * Default end of a rate's range, used by initialize and createForRateTable and given back by
     * RateCollection to the last rate of a table.
     */
    static final DateTimeValue maxDate = new DateTimeValue(2049, 12, 31, 23, 59, 6);
        
    /**
     * Default start of a rate's range; RateCollection compares against it to decide whether a
     * table needs a leading rate.
     */
    static final DateTimeValue minDate = new DateTimeValue(1984, 1, 1, 0, 0, 0);
    /**
     * Rate table number; only table 0 is mirrored into the parent resource by syncFieldToResource.
     */
    private int rateTable;

    private DateTimeValue ratesFrom = new DateTimeValue();

    private DateTimeValue ratesTo = new DateTimeValue();

    private CostValue costPerUse = new CostValue();

    private CostValue overtimeRate = new CostValue();

    private int overtimeRateFormat;

    /**
     * Owning collection, null until attachTo; while it is null, syncFieldToResource does nothing.
     */
    private RateCollection collection;

    private CostValue standardRate = new CostValue();

    private int standardRateFormat;

    /**
     * Rate table 0 over the full minDate to maxDate range, with both format codes set to 1.
     */
    Rate() {
        initialize(1);
    }

    /**
     * this(1) selects rate table 1, not a format, so this rate is never mirrored into a resource;
     * the range start is copied so later changes by the caller do not reach this rate.
     */
    Rate(CostValue standardRateValue, DateTimeValue ratesFromValue) {
        this(1);

        standardRateValue.copyTo(standardRate);
        setRatesFromValue(ratesFromValue.copy());
    }

    /**
     * initialize writes table 0 first and the given type then replaces it, so the order of these
     * two calls matters.
     */
    Rate(int type) {
        initialize(1);
        setRateTable(type);
    }

    Rate(CostValue standardRateValue) {
        this(1);
        standardRateValue.copyTo(standardRate);
    }

    /**
     * Rate table 1 starting at a copy of from and ending at maxDate.
     */
    Rate(DateTimeValue from) {
        this(1);

        setRatesFromValue(from.copy());
    }

    /**
     * Sets both format codes to the same value and the range to the full default span; it is
     * called only from constructors, before any collection exists, so nothing is synced here.
     */
    private void initialize(int aStandardRateFormat) {
        standardRateFormat = aStandardRateFormat;
        overtimeRateFormat = aStandardRateFormat;
        setRatesFromValue(minDate.copy());
        setRatesToValue(maxDate.copy());
        setRateTable(0);
    }

    /**
     * Forces format code 6 without writing it to the parent resource, unlike
     * setStandardRateFormat.
     */
    final void resetStandardRateFormat() {
        standardRateFormat = 6;
    }

    /**
     * Rate table 0 over the full range; the collection is still null, so the value is stored but
     * not synced.
     */
    static Rate fromStandardRate(CostValue aStandardRate) {
        Rate result = new Rate();
        result.setStandardRateValue(aStandardRate.copy());
        return result;
    }

    /**
     * Default cost rate table cost per use
     */
    public final BigDecimal getCostPerUse() {
        return getCostPerUseValue().toBigDecimal();
    }

    public final void setCostPerUse(final BigDecimal value) {
        setCostPerUseValue(CostValue.fromBigDecimal(value));
    }

    /**
     * Returns the stored object, not a copy, so a caller that changes it alters this rate without
     * any sync to the resource.
     */
    CostValue getCostPerUseValue() {
        return costPerUse;
    }

    /**
     * Copies into the existing field rather than replacing it, so references obtained from
     * getCostPerUseValue see the new value; index 4 selects cost per use in syncFieldToResource.
     */
    void setCostPerUseValue(CostValue aCostPerUse) {
        aCostPerUse.copyTo(costPerUse);
        syncFieldToResource(4);
    }

    /**
     * Builds a rate of the given table from the parent resource's current costs and formats.
     * Standard and overtime values go straight into fields, and the rate is not attached yet, so
     * nothing is written back to the resource.
     */
    static Rate loadFromResource(RateCollection collection, int rateType) {
        final Rate rate = new Rate(rateType);
        collection.getParentResource().getCostValue(Rsc.STANDARD_RATE).copyTo(rate.standardRate);
        rate.standardRateFormat = collection.getParentResource().get(Rsc.STANDARD_RATE_FORMAT.Clone()).intValue();
        collection.getParentResource().getCostValue(Rsc.OVERTIME_RATE).copyTo(rate.overtimeRate);
        rate.overtimeRateFormat = collection.getParentResource().get(Rsc.OVERTIME_RATE_FORMAT.Clone()).intValue();
        rate.setCostPerUseValue(collection.getParentResource().getCostValue(Rsc.COST_PER_USE).copy());
        return rate;
    }

    /**
     * Used by RateCollection.addRate to create the leading rate of a table whose first rate starts
     * after minDate; the caller then shortens its end date.
     */
    static Rate createForRateTable(int rateTable) {
        Rate rate = new Rate();
        rate.setRateTable(rateTable);
        rate.setRatesFromValue(minDate.copy());
        rate.setRatesToValue(maxDate.copy());
        return rate;
    }

    /**
     * Default cost rate table overtime rate
     */
    public final BigDecimal getOvertimeRate() {
        return getOvertimeRateValue().toBigDecimal();
    }

    public final void setOvertimeRate(final BigDecimal value) {
        setOvertimeRateValue(CostValue.fromBigDecimal(value));
    }

    /**
     * Default cost rate table overtime rate format
     */
    public final int getOvertimeRateFormat() {
        return overtimeRateFormat;
    }

    /**
     * Stored as given; the sync only takes effect for an attached rate of table 0.
     */
    public final void setOvertimeRateFormat(final int value) {
        overtimeRateFormat = value;
        syncFieldToResource(3);
    }

    CostValue getOvertimeRateValue() {
        return overtimeRate;
    }

    void setOvertimeRateValue(CostValue aOvertimeRate) {
        aOvertimeRate.copyTo(overtimeRate);
        syncFieldToResource(2);
    }

    final RateCollection getCollection() {
        return collection;
    }

    /**
     * Pushes all five synced fields, indexes 0 to 4, to the parent resource once the collection is
     * known, so the resource matches this rate from the moment of attachment; for a table other
     * than 0 every call returns at once.
     */
    final void attachTo(RateCollection collection) {
        this.collection = collection;
        syncFieldToResource(0);
        syncFieldToResource(1);
        syncFieldToResource(2);

        syncFieldToResource(3);
        syncFieldToResource(4);
    }

    /**
     * Returns the rate of the given table in force on date, or null when the table is missing or
     * empty or no range contains the date.
     */
    static Rate findApplicableRate(RateCollection rateCollection, int rateType, DateTimeValue date) {
        final RateByDateCollection[] rates = {null};
        final boolean isEmptyRates = !rateCollection.tryGetRatesOfType(rateType, rates);
        RateByDateCollection currTypeRates = rates[0];
        if (isEmptyRates) {
            return null;
        } else {
            if (currTypeRates == null || currTypeRates.size() == 0) {
                return null;
            }

            // A lone rate starting at minDate is returned without checking the date against its
            // end.
            if (currTypeRates.size() == 1 && currTypeRates.getRate().startsAtMinDate()) {
                return currTypeRates.getRate();
            }

            // Rates ending before the date are skipped, and the loop stops at the first rate
            // starting after it, which relies on ascending start order. Example: ranges
            // 1984-01-01..2020-01-01 and 2020-01-01..maxDate with date 2020-01-01: the first fails
            // isActiveOn because its end is exclusive, so the second is returned.
            final Iterator iterator = currTypeRates.iterator();
            while (iterator.hasNext()) {
                final KeyValuePair item = (KeyValuePair) iterator.next();
                if (DateTimeValue.lessThan(((Rate) item.getValue()).getRatesToValue(), date)) {
                    continue;
                }

                if (DateTimeValue.greaterThan(((Rate) item.getValue()).getRatesFromValue(), date)) {
                    break;
                }

                if (((Rate) item.getValue()).isActiveOn(date.copy())) {
                    return (Rate) item.getValue();
                }
            }
        }

        return null;
    }

    /**
     * Gets the rate table to which the cost rate table applies.
     */
    public final int getRateTable() {
        return rateTable;
    }

    /**
     * Changing the table after attachment only turns resource syncing on or off for later setter
     * calls; the rate stays under its old key in the collection.
     */
    public final void setRateTable(final int value) {
        rateTable = value;
    }

    /**
     * Gets the date when the cost rate table becomes effective.
     */
    public final java.util.Date getRatesFrom() {
        return DateTimeValue.toDate(getRatesFromValue());
    }

    public final void setRatesFrom(final java.util.Date value) {
        setRatesFromValue(DateTimeValue.fromDate(value));
    }

    /**
     * Returns a copy, so callers cannot change the range in place.
     */
    DateTimeValue getRatesFromValue() {
        return ratesFrom.copy();
    }

    /**
     * Range changes are never synced to the resource.
     */
    void setRatesFromValue(DateTimeValue aRatesFrom) {
        ratesFrom = aRatesFrom.copy();
    }

    /**
     * Gets the date when the cost rate table expires.
     */
    public final java.util.Date getRatesTo() {
        return DateTimeValue.toDate(getRatesToValue());
    }

    public final void setRatesTo(final java.util.Date value) {
        setRatesToValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getRatesToValue() {
        return ratesTo.copy();
    }

    void setRatesToValue(DateTimeValue aRatesTo) {
        ratesTo = aRatesTo.copy();
    }

    /**
     * Default cost rate table standard rate
     */
    public final BigDecimal getStandardRate() {
        return getStandardRateValue().toBigDecimal();
    }

    public final void setStandardRate(final BigDecimal value) {
        setStandardRateValue(CostValue.fromBigDecimal(value));
    }

    public final int getStandardRateFormat() {
        return standardRateFormat;
    }

    /**
     * When attached to a resource whose TYPE attribute is 0, the given value is ignored and 6 is
     * stored; an unattached rate keeps the value as given, as happens while RateCollection builds
     * a rate before adding it.
     */
    public final void setStandardRateFormat(final int value) {
        final boolean isMaterial = this.getCollection() != null && this.getCollection().getParentResource() != null
                && this.getCollection().getParentResource().get(Rsc.TYPE.Clone()).intValue() == 0;
        if (isMaterial) {
            standardRateFormat =  6;
            syncFieldToResource(1);
        } else {
            standardRateFormat = value;
            syncFieldToResource(1);
        }
    }

    /**
     * Like getCostPerUseValue, returns the live field rather than a copy.
     */
    CostValue getStandardRateValue() {
        return standardRate;
    }

    void setStandardRateValue(CostValue aStandardRate) {
        aStandardRate.copyTo(standardRate);
        syncFieldToResource(0);
    }

    /**
     * Lets findApplicableRate accept a single rate without a date check.
     */
    private boolean startsAtMinDate() {
        return DateTimeValue.areEqual(getRatesFromValue(), minDate);
    }

    /**
     * Start inclusive and end exclusive, so two adjacent rates sharing a boundary date never both
     * match.
     */
    private boolean isActiveOn(DateTimeValue date) {
        return DateTimeValue.greaterOrEqual(date, getRatesFromValue()) && DateTimeValue.lessThan(date, getRatesToValue());
    }

    /**
     * Writes one field, chosen by index 0 to 4 as labelled in the cases, to the parent resource,
     * and only for an attached rate of table 0 whose collection has a parent resource. Costs are
     * passed as copies so the resource does not share this rate's CostValue objects. Any other
     * index throws ArgumentOutOfRangeException.
     */
    private void syncFieldToResource(int index) {
        if (getRateTable() != 0 || getCollection() == null || getCollection().getParentResource() == null) {
            return;
        }

        Rate rate = this;
        switch (index) {
            case 0: //StandardRate
                getCollection().getParentResource().setCostAttribute(Rsc.STANDARD_RATE.Clone(), rate.getStandardRateValue().copy());
                break;
            case 1: //StandardRateFormat
                getCollection().getParentResource().set(Rsc.STANDARD_RATE_FORMAT.Clone(), rate.getStandardRateFormat());
                break;
            case 2: //OvertimeRate
                getCollection().getParentResource().setCostAttribute(Rsc.OVERTIME_RATE.Clone(), rate.getOvertimeRateValue().copy());
                break;
            case 3: //OvertimeRateFormat
                getCollection().getParentResource().set(Rsc.OVERTIME_RATE_FORMAT.Clone(), rate.getOvertimeRateFormat());
                break;
            case 4: //CostPerUse
                getCollection().getParentResource().setCostAttribute(Rsc.COST_PER_USE.Clone(), rate.getCostPerUseValue().copy());
                break;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), Integer.valueOf(index), null);
        }
    }
}
