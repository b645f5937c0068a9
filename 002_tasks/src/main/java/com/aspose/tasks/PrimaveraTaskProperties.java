package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CurrencyValue;
import com.aspose.tasks.private_.budget.DateValue;

import java.math.BigDecimal;
import java.util.Date;

public final class PrimaveraTaskProperties {
    private String activityId;
    private int activityType;
    private CurrencyValue actualExpenseCost = new CurrencyValue();
    private CurrencyValue actualLaborCost = new CurrencyValue();
    private double actualLaborUnits;
    private CurrencyValue actualMaterialCost = new CurrencyValue();
    private double actualNonLaborUnits;
    private CurrencyValue actualNonlaborCost = new CurrencyValue();
    private CurrencyValue budgetedExpenseCost = new CurrencyValue();
    private CurrencyValue budgetedLaborCost = new CurrencyValue();
    private CurrencyValue budgetedMaterialCost = new CurrencyValue();
    private CurrencyValue budgetedNonlaborCost = new CurrencyValue();
    private double durationPercentComplete;
    private int durationType;
    private int percentCompleteType;
    private double physicalPercentComplete;
    private DateValue primaryConstraintDate = new DateValue();
    private int primaryConstraintType = 0;
    private String rawActivityType;
    private String rawCompletePercentType;
    private String rawDurationType;
    private String rawStatus;

    private DateValue remainingEarlyFinish = new DateValue();
    private DateValue remainingEarlyStart = new DateValue();
    private CurrencyValue remainingExpenseCost = new CurrencyValue();
    private double remainingLaborUnits;
    private DateValue remainingLateFinish = new DateValue();
    private DateValue remainingLateStart = new DateValue();
    private double remainingNonLaborUnits;
    private DateValue secondaryConstraintDate = new DateValue();
    private int secondaryConstraintType = 0;
    private int sequenceNumber;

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

    public final BigDecimal getActualExpenseCost() {
        return CurrencyValue.toDecimal(getActualExpenseCostRaw());
    }

    final void setActualExpenseCost(CurrencyValue value) {
        this.actualExpenseCost = value.copy();
    }

    CurrencyValue getActualExpenseCostRaw() {
        return actualExpenseCost.copy();
    }

    public final BigDecimal getActualLaborCost() {
        return CurrencyValue.toDecimal(getActualLaborCostRaw());
    }

    final void setActualLaborCost(CurrencyValue value) {
        this.actualLaborCost = value.copy();
    }

    CurrencyValue getActualLaborCostRaw() {
        return actualLaborCost.copy();
    }

    public final double getActualLaborUnits() {
        return actualLaborUnits;
    }

    final void setActualLaborUnits(double value) {
        this.actualLaborUnits = value;
    }

    public final BigDecimal getActualMaterialCost() {
        return CurrencyValue.toDecimal(getActualMaterialCostRaw());
    }

    final void setActualMaterialCost(CurrencyValue value) {
        this.actualMaterialCost = value.copy();
    }

    CurrencyValue getActualMaterialCostRaw() {
        return actualMaterialCost.copy();
    }

    public final double getActualNonLaborUnits() {
        return actualNonLaborUnits;
    }

    final void setActualNonLaborUnits(double value) {
        this.actualNonLaborUnits = value;
    }

    public final BigDecimal getActualNonlaborCost() {
        return CurrencyValue.toDecimal(getActualNonlaborCostRaw());
    }

    final void setActualNonlaborCost(CurrencyValue value) {
        this.actualNonlaborCost = value.copy();
    }

    CurrencyValue getActualNonlaborCostRaw() {
        return actualNonlaborCost.copy();
    }

    public final BigDecimal getActualTotalCost() {
        return CurrencyValue.toDecimal(computeActualTotalCost());
    }

    CurrencyValue computeActualTotalCost() {
        return CurrencyValue.add(
                CurrencyValue.add(CurrencyValue.add(getActualLaborCostRaw(), getActualNonlaborCostRaw()), getActualMaterialCostRaw()),
                getActualExpenseCostRaw());
    }

    public final BigDecimal getBudgetedExpenseCost() {
        return CurrencyValue.toDecimal(getBudgetedExpenseCostRaw());
    }

    final void setBudgetedExpenseCost(CurrencyValue value) {
        this.budgetedExpenseCost = value.copy();
    }

    CurrencyValue getBudgetedExpenseCostRaw() {
        return budgetedExpenseCost.copy();
    }

    public final BigDecimal getBudgetedLaborCost() {
        return CurrencyValue.toDecimal(getBudgetedLaborCostRaw());
    }

    final void setBudgetedLaborCost(CurrencyValue value) {
        this.budgetedLaborCost = value.copy();
    }

    CurrencyValue getBudgetedLaborCostRaw() {
        return budgetedLaborCost.copy();
    }

    public final BigDecimal getBudgetedMaterialCost() {
        return CurrencyValue.toDecimal(getBudgetedMaterialCostRaw());
    }

    final void setBudgetedMaterialCost(CurrencyValue value) {
        this.budgetedMaterialCost = value.copy();
    }

    CurrencyValue getBudgetedMaterialCostRaw() {
        return budgetedMaterialCost.copy();
    }

    public final BigDecimal getBudgetedNonlaborCost() {
        return CurrencyValue.toDecimal(getBudgetedNonlaborCostRaw());
    }

    final void setBudgetedNonlaborCost(CurrencyValue value) {
        this.budgetedNonlaborCost = value.copy();
    }

    CurrencyValue getBudgetedNonlaborCostRaw() {
        return budgetedNonlaborCost.copy();
    }

    public final BigDecimal getBudgetedTotalCost() {
        return CurrencyValue.toDecimal(computeBudgetedTotalCost());
    }

    CurrencyValue computeBudgetedTotalCost() {
        return CurrencyValue.add(
                CurrencyValue.add(
                        CurrencyValue.add(getBudgetedLaborCostRaw(), getBudgetedNonlaborCostRaw()),
                        getBudgetedMaterialCostRaw()),
                getBudgetedExpenseCostRaw());
    }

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

    public final Date getPrimaryConstraintDate() {
        return DateValue.toDate(getPrimaryConstraintDateRaw());
    }

    final DateValue getPrimaryConstraintDateRaw() {
        return primaryConstraintDate.copy();
    }

    final void setPrimaryConstraintDate(DateValue value) {
        this.primaryConstraintDate = value.copy();
    }

    public final int getPrimaryConstraintType() {
        return primaryConstraintType;
    }

    final void setPrimaryConstraintType(int value) {
        this.primaryConstraintType = value;
    }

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

    public final Date getRemainingEarlyFinish() {
        return DateValue.toDate(getRemainingEarlyFinishRaw());
    }

    final void setRemainingEarlyFinish(DateValue value) {
        this.remainingEarlyFinish = value.copy();
    }

    DateValue getRemainingEarlyFinishRaw() {
        return remainingEarlyFinish.copy();
    }

    public final Date getRemainingEarlyStart() {
        return DateValue.toDate(getRemainingEarlyStartRaw());
    }

    final void setRemainingEarlyStart(DateValue value) {
        this.remainingEarlyStart = value.copy();
    }

    DateValue getRemainingEarlyStartRaw() {
        return remainingEarlyStart.copy();
    }

    public final BigDecimal getRemainingExpenseCost() {
        return CurrencyValue.toDecimal(getRemainingExpenseCostRaw());
    }

    final void setRemainingExpenseCost(CurrencyValue value) {
        this.remainingExpenseCost = value.copy();
    }

    CurrencyValue getRemainingExpenseCostRaw() {
        return remainingExpenseCost.copy();
    }

    public final double getRemainingLaborUnits() {
        return remainingLaborUnits;
    }

    final void setRemainingLaborUnits(double value) {
        this.remainingLaborUnits = value;
    }

    public final Date getRemainingLateFinish() {
        return DateValue.toDate(getRemainingLateFinishRaw());
    }

    final void setRemainingLateFinish(DateValue value) {
        this.remainingLateFinish = value.copy();
    }

    DateValue getRemainingLateFinishRaw() {
        return remainingLateFinish.copy();
    }

    public final Date getRemainingLateStart() {
        return DateValue.toDate(getRemainingLateStartRaw());
    }

    final void setRemainingLateStart(DateValue value) {
        this.remainingLateStart = value.copy();
    }

    DateValue getRemainingLateStartRaw() {
        return remainingLateStart.copy();
    }

    public final double getRemainingNonLaborUnits() {
        return remainingNonLaborUnits;
    }

    final void setRemainingNonLaborUnits(double value) {
        this.remainingNonLaborUnits = value;
    }

    public final Date getSecondaryConstraintDate() {
        return DateValue.toDate(getSecondaryConstraintDateRaw());
    }

    final DateValue getSecondaryConstraintDateRaw() {
        return secondaryConstraintDate.copy();
    }

    final void setSecondaryConstraintDate(DateValue value) {
        this.secondaryConstraintDate = value.copy();
    }

    public final int getSecondaryConstraintType() {
        return secondaryConstraintType;
    }

    final void setSecondaryConstraintType(int value) {
        this.secondaryConstraintType = value;
    }

    public final int getSequenceNumber() {
        return sequenceNumber;
    }

    final void setSequenceNumber(int value) {
        this.sequenceNumber = value;
    }

    public final double getUnitsPercentComplete() {
        double total =
                getActualLaborUnits() + getActualNonLaborUnits() + getRemainingLaborUnits() + getRemainingNonLaborUnits();
        if (TaskHelper2.isZero(total)) {
            return 0;
        } else {
            return 100.0 * (getActualLaborUnits() + getActualNonLaborUnits()) / total;
        }
    }
}
