/*
 * Holds the per-activity values read for a scheduled task: identifiers, typed codes, cost buckets,
 * unit counts, percent-complete figures, constraint dates and remaining early and late dates.
 * Package-private setters fill the object and public getters expose it, converting the internal
 * CostValue and DateTimeValue fields to BigDecimal and Date on every read. Cost and date values
 * pass through copy() both when stored and when returned, and the raw getters serve package code
 * that needs the internal types. The two cost totals and the units percent complete are not stored
 * but recomputed from the current fields on each call, so they follow any later setter call.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The class is final and every setter and the constructor are package-private, so outside code can
 * read these values but has no public way to create or change them.
 */
public final class PrimaveraTaskProperties {
    private String activityId;
    private int activityType;
    /**
     * Each cost field starts as a new CostValue rather than null, so the cost getters and both
     * totals can run before any setter has been called.
     */
    private CostValue actualExpenseCost = new CostValue();
    private CostValue actualLaborCost = new CostValue();
    private double actualLaborUnits;
    private CostValue actualMaterialCost = new CostValue();
    private double actualNonLaborUnits;
    private CostValue actualNonlaborCost = new CostValue();
    /**
     * The three overtime cost fields have only package-private getters with no BigDecimal form,
     * and neither computed total includes them.
     */
    private CostValue actualLaborOvertimeCost = new CostValue();
    private CostValue actualMaterialOvertimeCost = new CostValue();
    private CostValue actualNonLaborOvertimeCost = new CostValue();
    private CostValue budgetedExpenseCost = new CostValue();
    private CostValue budgetedLaborCost = new CostValue();
    private CostValue budgetedMaterialCost = new CostValue();
    private CostValue budgetedNonlaborCost = new CostValue();
    /**
     * Percent figures are stored exactly as given; no setter checks them against a 0 to 100 range.
     */
    private double durationPercentComplete;
    /**
     * Typed codes are plain ints with no range check; the raw string fields below hold the
     * matching source text separately, and nothing here keeps the two in agreement.
     */
    private int durationType;
    private int percentCompleteType;
    private double physicalPercentComplete;
    /**
     * Date fields also start as new DateTimeValue instances, so the Date getters have something to
     * convert before any setter runs.
     */
    private DateTimeValue primaryConstraintDate = new DateTimeValue();
    /**
     * Both constraint types stay 0 until their setters are called.
     */
    private int primaryConstraintType = 0;
    private String rawActivityType;
    private String rawCompletePercentType;
    private String rawDurationType;
    private String rawStatus;

    private DateTimeValue plannedFinish = new DateTimeValue();
    private DateTimeValue plannedStart = new DateTimeValue();
    private DateTimeValue remainingEarlyFinish = new DateTimeValue();
    private DateTimeValue remainingEarlyStart = new DateTimeValue();
    private CostValue remainingExpenseCost = new CostValue();
    private double remainingLaborUnits;
    private DateTimeValue remainingLateFinish = new DateTimeValue();
    private DateTimeValue remainingLateStart = new DateTimeValue();
    private double remainingNonLaborUnits;
    private DateTimeValue secondaryConstraintDate = new DateTimeValue();
    private int secondaryConstraintType = 0;
    private int sequenceNumber;

    /**
     * Apart from the initialized cost and date fields, numbers start at zero and strings at null
     * until set.
     */
    PrimaveraTaskProperties() {
    }

    public final String getActivityId() {
        return activityId;
    }

    final void setActivityId(String value) {
        this.activityId = value;
    }

    public final int getActivityType() {
        return activityType;
    }

    final void setActivityType(int value) {
        this.activityType = value;
    }

    /**
     * Each public cost getter reads through its raw counterpart and converts the result with
     * toBigDecimal on every call; the same pattern repeats for every other cost bucket below.
     */
    public final BigDecimal getActualExpenseCost() {
        return getActualExpenseCostRaw().toBigDecimal();
    }

    /**
     * The setter calls copy() on the argument, so passing null throws NullPointerException; the
     * same holds for every CostValue and DateTimeValue setter in this class.
     */
    final void setActualExpenseCost(CostValue value) {
        this.actualExpenseCost = value.copy();
    }

    /**
     * Package-private access in the internal CostValue type, used by the totals below; the result
     * passes through copy() like the stored value.
     */
    CostValue getActualExpenseCostRaw() {
        return actualExpenseCost.copy();
    }

    public final BigDecimal getActualLaborCost() {
        return getActualLaborCostRaw().toBigDecimal();
    }

    final void setActualLaborCost(CostValue value) {
        this.actualLaborCost = value.copy();
    }

    CostValue getActualLaborCostRaw() {
        return actualLaborCost.copy();
    }

    public final double getActualLaborUnits() {
        return actualLaborUnits;
    }

    final void setActualLaborUnits(double value) {
        this.actualLaborUnits = value;
    }

    public final BigDecimal getActualMaterialCost() {
        return getActualMaterialCostRaw().toBigDecimal();
    }

    final void setActualMaterialCost(CostValue value) {
        this.actualMaterialCost = value.copy();
    }

    CostValue getActualMaterialCostRaw() {
        return actualMaterialCost.copy();
    }

    public final double getActualNonLaborUnits() {
        return actualNonLaborUnits;
    }

    final void setActualNonLaborUnits(double value) {
        this.actualNonLaborUnits = value;
    }

    public final BigDecimal getActualNonlaborCost() {
        return getActualNonlaborCostRaw().toBigDecimal();
    }

    final void setActualNonlaborCost(CostValue value) {
        this.actualNonlaborCost = value.copy();
    }

    CostValue getActualNonlaborCostRaw() {
        return actualNonlaborCost.copy();
    }

    CostValue getActualLaborOvertimeCost() {
        return actualLaborOvertimeCost.copy();
    }

    final void setActualLaborOvertimeCost(CostValue value) {
        this.actualLaborOvertimeCost = value.copy();
    }

    CostValue getActualMaterialOvertimeCost() {
        return actualMaterialOvertimeCost.copy();
    }

    final void setActualMaterialOvertimeCost(CostValue value) {
        this.actualMaterialOvertimeCost = value.copy();
    }

    CostValue getActualNonLaborOvertimeCost() {
        return actualNonLaborOvertimeCost.copy();
    }

    final void setActualNonLaborOvertimeCost(CostValue value) {
        this.actualNonLaborOvertimeCost = value.copy();
    }

    public final BigDecimal getActualTotalCost() {
        return computeActualTotalCost().toBigDecimal();
    }

    /**
     * Adds actual labor, nonlabor, material and expense costs with CostValue.add, in that order.
     * Example: labor 100, nonlabor 20, material 5 and expense 10 give 135. The overtime costs are
     * not part of the sum, and because the parts are read at call time a later setter changes the
     * next result.
     */
    CostValue computeActualTotalCost() {
        return CostValue.add(
                CostValue.add(CostValue.add(getActualLaborCostRaw(), getActualNonlaborCostRaw()), getActualMaterialCostRaw()),
                getActualExpenseCostRaw());
    }

    public final BigDecimal getBudgetedExpenseCost() {
        return getBudgetedExpenseCostRaw().toBigDecimal();
    }

    final void setBudgetedExpenseCost(CostValue value) {
        this.budgetedExpenseCost = value.copy();
    }

    CostValue getBudgetedExpenseCostRaw() {
        return budgetedExpenseCost.copy();
    }

    public final BigDecimal getBudgetedLaborCost() {
        return getBudgetedLaborCostRaw().toBigDecimal();
    }

    final void setBudgetedLaborCost(CostValue value) {
        this.budgetedLaborCost = value.copy();
    }

    CostValue getBudgetedLaborCostRaw() {
        return budgetedLaborCost.copy();
    }

    public final BigDecimal getBudgetedMaterialCost() {
        return getBudgetedMaterialCostRaw().toBigDecimal();
    }

    final void setBudgetedMaterialCost(CostValue value) {
        this.budgetedMaterialCost = value.copy();
    }

    CostValue getBudgetedMaterialCostRaw() {
        return budgetedMaterialCost.copy();
    }

    public final BigDecimal getBudgetedNonlaborCost() {
        return getBudgetedNonlaborCostRaw().toBigDecimal();
    }

    final void setBudgetedNonlaborCost(CostValue value) {
        this.budgetedNonlaborCost = value.copy();
    }

    CostValue getBudgetedNonlaborCostRaw() {
        return budgetedNonlaborCost.copy();
    }

    public final BigDecimal getBudgetedTotalCost() {
        return computeBudgetedTotalCost().toBigDecimal();
    }

    /**
     * Same four-bucket sum for the budgeted costs. Example: budgeted labor 200, nonlabor 0,
     * material 50 and expense 25 give 275.
     */
    CostValue computeBudgetedTotalCost() {
        return CostValue.add(
                CostValue.add(
                        CostValue.add(getBudgetedLaborCostRaw(), getBudgetedNonlaborCostRaw()),
                        getBudgetedMaterialCostRaw()),
                getBudgetedExpenseCostRaw());
    }

    /**
     * Returns the stored figure; unlike getUnitsPercentComplete it is not derived from other
     * fields.
     */
    public final double getDurationPercentComplete() {
        return durationPercentComplete;
    }

    final void setDurationPercentComplete(double value) {
        this.durationPercentComplete = value;
    }

    public final int getDurationType() {
        return durationType;
    }

    final void setDurationType(int value) {
        this.durationType = value;
    }

    public final int getPercentCompleteType() {
        return percentCompleteType;
    }

    final void setPercentCompleteType(int value) {
        this.percentCompleteType = value;
    }

    public final double getPhysicalPercentComplete() {
        return physicalPercentComplete;
    }

    final void setPhysicalPercentComplete(double value) {
        this.physicalPercentComplete = value;
    }

    /**
     * Converts through DateTimeValue.toDate on each call, so the Date returned is built from the
     * stored value at call time.
     */
    public final Date getPrimaryConstraintDate() {
        return DateTimeValue.toDate(getPrimaryConstraintDateRaw());
    }

    /**
     * Package-private form for code that works with DateTimeValue directly.
     */
    final DateTimeValue getPrimaryConstraintDateRaw() {
        return primaryConstraintDate.copy();
    }

    final void setPrimaryConstraintDate(DateTimeValue value) {
        this.primaryConstraintDate = value.copy();
    }

    public final int getPrimaryConstraintType() {
        return primaryConstraintType;
    }

    final void setPrimaryConstraintType(int value) {
        this.primaryConstraintType = value;
    }

    /**
     * Returns the source text as stored, which is null if it was never set.
     */
    public final String getRawActivityType() {
        return rawActivityType;
    }

    final void setRawActivityType(String value) {
        this.rawActivityType = value;
    }

    public final String getRawCompletePercentType() {
        return rawCompletePercentType;
    }

    final void setRawCompletePercentType(String value) {
        this.rawCompletePercentType = value;
    }

    public final String getRawDurationType() {
        return rawDurationType;
    }

    final void setRawDurationType(String value) {
        this.rawDurationType = value;
    }

    public final String getRawStatus() {
        return rawStatus;
    }

    final void setRawStatus(String value) {
        this.rawStatus = value;
    }

    final void setPlannedFinish(DateTimeValue value) {
        this.plannedFinish = value.copy();
    }

    final void setPlannedStart(DateTimeValue value) {
        this.plannedStart = value.copy();
    }

    /**
     * The remaining early and late dates follow the same read-through pattern as the constraint
     * dates.
     */
    public final Date getRemainingEarlyFinish() {
        return DateTimeValue.toDate(getRemainingEarlyFinishRaw());
    }

    final void setRemainingEarlyFinish(DateTimeValue value) {
        this.remainingEarlyFinish = value.copy();
    }

    DateTimeValue getRemainingEarlyFinishRaw() {
        return remainingEarlyFinish.copy();
    }

    public final Date getRemainingEarlyStart() {
        return DateTimeValue.toDate(getRemainingEarlyStartRaw());
    }

    final void setRemainingEarlyStart(DateTimeValue value) {
        this.remainingEarlyStart = value.copy();
    }

    DateTimeValue getRemainingEarlyStartRaw() {
        return remainingEarlyStart.copy();
    }

    /**
     * Remaining expense is the only remaining cost kept here.
     */
    public final BigDecimal getRemainingExpenseCost() {
        return getRemainingExpenseCostRaw().toBigDecimal();
    }

    final void setRemainingExpenseCost(CostValue value) {
        this.remainingExpenseCost = value.copy();
    }

    CostValue getRemainingExpenseCostRaw() {
        return remainingExpenseCost.copy();
    }

    /**
     * Remaining labor and nonlabor units form part of the denominator in getUnitsPercentComplete.
     */
    public final double getRemainingLaborUnits() {
        return remainingLaborUnits;
    }

    final void setRemainingLaborUnits(double value) {
        this.remainingLaborUnits = value;
    }

    public final Date getRemainingLateFinish() {
        return DateTimeValue.toDate(getRemainingLateFinishRaw());
    }

    final void setRemainingLateFinish(DateTimeValue value) {
        this.remainingLateFinish = value.copy();
    }

    DateTimeValue getRemainingLateFinishRaw() {
        return remainingLateFinish.copy();
    }

    public final Date getRemainingLateStart() {
        return DateTimeValue.toDate(getRemainingLateStartRaw());
    }

    final void setRemainingLateStart(DateTimeValue value) {
        this.remainingLateStart = value.copy();
    }

    DateTimeValue getRemainingLateStartRaw() {
        return remainingLateStart.copy();
    }

    public final double getRemainingNonLaborUnits() {
        return remainingNonLaborUnits;
    }

    final void setRemainingNonLaborUnits(double value) {
        this.remainingNonLaborUnits = value;
    }

    public final Date getSecondaryConstraintDate() {
        return DateTimeValue.toDate(getSecondaryConstraintDateRaw());
    }

    final DateTimeValue getSecondaryConstraintDateRaw() {
        return secondaryConstraintDate.copy();
    }

    final void setSecondaryConstraintDate(DateTimeValue value) {
        this.secondaryConstraintDate = value.copy();
    }

    public final int getSecondaryConstraintType() {
        return secondaryConstraintType;
    }

    final void setSecondaryConstraintType(int value) {
        this.secondaryConstraintType = value;
    }

    /**
     * The sequence number is stored as given; nothing here checks it for uniqueness or sign.
     */
    public final int getSequenceNumber() {
        return sequenceNumber;
    }

    final void setSequenceNumber(int value) {
        this.sequenceNumber = value;
    }

    /**
     * Derives percent complete from units: actual labor plus actual nonlabor units, divided by the
     * sum of actual and remaining units of both kinds, times 100. Example: actual labor 30, actual
     * nonlabor 10, remaining labor 40 and remaining nonlabor 20 give a total of 100 and a result
     * of 40.0.
     */
    public final double getUnitsPercentComplete() {
        double total =
                getActualLaborUnits() + getActualNonLaborUnits() + getRemainingLaborUnits() + getRemainingNonLaborUnits();
        // When TaskHelper2.isZero judges the total to be zero, 0 is returned instead of dividing,
        // so an activity with no units reports 0 rather than the NaN or infinity that double
        // division by zero would give.
        if (TaskHelper2.isZero(total)) {
            return 0;
        } else {
            return 100.0 * (getActualLaborUnits() + getActualNonLaborUnits()) / total;
        }
    }
}
