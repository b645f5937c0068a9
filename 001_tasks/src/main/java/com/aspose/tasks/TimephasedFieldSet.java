/*
 * Holds a fixed set of BitMask values read once from an IdCounterTable when the object is built.
 * The constructor looks up each value under its own numeric key with findEntry, getEntry or
 * getCheckedEntry, and stores a copy() of the entry through a private setter. Every setter is
 * private and called only from the constructor. The scalar getters return copy() of their field. A
 * five-element BitMask array is filled from five consecutive keys, and its getter returns the
 * array itself. A static block registers a BitMask factory with TypeUtil before any instance
 * exists.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ObjectFactory;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class TimephasedFieldSet {
	/**
	 * Each scalar field starts as a new BitMask and is replaced in the constructor by the setter,
	 * so none keeps its initial instance.
	 */
	private BitMask baseCalendar = new BitMask();
	private BitMask costRate = new BitMask();
	private BitMask overtimeRate = new BitMask();
	private BitMask rateTable = new BitMask();
	private BitMask standardRate = new BitMask();
	private BitMask accrueAt = new BitMask();
	private BitMask startDate = new BitMask();
	private BitMask finishDate = new BitMask();
	private BitMask tags = new BitMask();
	private BitMask weightCount = new BitMask();
	private BitMask fixedCost = new BitMask();
	private BitMask workGroup = new BitMask();
	private BitMask work = new BitMask();
	private BitMask actualWork = new BitMask();
	private BitMask remainingWork = new BitMask();
	private BitMask baseline = new BitMask();
	private BitMask timeUnit = new BitMask();
	private BitMask notes = new BitMask();
	/**
	 * The five masks for consecutive keys; unlike the other fields it has no initializer and is
	 * assigned only in the constructor.
	 */
	private BitMask[] extraFields;
	private BitMask duration = new BitMask();
	private BitMask priority = new BitMask();
	private BitMask uniqueId = new BitMask();
	private BitMask outline = new BitMask();

	static {
		// Registers with TypeUtil a factory whose create() returns a new BitMask. It runs once,
		// when the class is initialized, before any constructor.
		TypeUtil
				.registerFactory(
						BitMask.class,
						new ObjectFactory() {
							public BitMask newMask() {
								return new com.aspose.tasks.BitMask();
							}

							@Override
							public Object create() {
								return newMask();
							}
						});
	}

	public TimephasedFieldSet(
			IdCounterTable docProps) {
		// Each field is tied to one numeric key and one of the three lookup methods. The entry's
		// copy() goes to the field's setter, which calls copy() once more before storing it.
		setWorkGroup(docProps.findEntry(205520896).copy());
		setUniqueId(docProps.findEntry(205520923).copy());
		setPriority(docProps.getEntry(205521194).copy());
		setTagsValue(docProps.getCheckedEntry(205521045).copy());
		setFixedCost(docProps.getCheckedEntry(205521032).copy());
		setWeightCount(docProps.getCheckedEntry(205520980).copy());
		setBaseline(docProps.findEntry(205520916).copy());
		setStandardRate(docProps.findEntry(205521059).copy());
		setTimeUnit(docProps.findEntry(205520921).copy());
		setRemainingWork(docProps.findEntry(205520897).copy());
		setWork(docProps.findEntry(205520898).copy());
		setOutline(docProps.findEntry(205521207).copy());
		setAccrueAt(docProps.findEntry(205520906).copy());
		setFinishDate(docProps.findEntry(205520899).copy());
		setStartDate(docProps.findEntry(205520931).copy());
		setNotes(docProps.findEntry(205521148).copy());
		setActualWork(docProps.findEntry(205521195).copy());
		setDuration(docProps.getCheckedEntry(205521172).copy());
		setBaseCalendar(docProps.findEntry(205520913).copy());
		setOvertimeRate(docProps.findEntry(205520911).copy());
		setRateTable(docProps.getCheckedEntry(205520964).copy());
		setCostRate(docProps.getCheckedEntry(205520965).copy());
		// ArrayHelper.newArray builds a five-element BitMask array, and unwrap turns it into a
		// plain BitMask[] that the loop below fills.
		setExtraFields(
				(BitMask[]) ArrayHelper
						.unwrap(ArrayHelper
								.newArray(BitMask.class, 5)));
		// Slot i takes the entry for key 205520957 + i, so slot 0 uses the base key and slot 4
		// uses the base plus 4. copyTo writes into the existing element, so every slot must
		// already hold a BitMask, not null.
		for (int index = 0; index < 5; index++) {
			docProps.getEntry((205520957 + index)).copyTo(getDuration()[index]);
		}
	}

	/**
	 * Scalar getters hand back copy() of the stored mask, never the field reference.
	 */
	public final BitMask getStandardRate() {
		return standardRate.copy();
	}

	private void setStandardRate(BitMask value) {
		standardRate = value.copy();
	}

	public final BitMask getBaseCalendar() {
		return baseCalendar.copy();
	}

	private void setBaseCalendar(BitMask value) {
		baseCalendar = value.copy();
	}

	public final BitMask getCostRate() {
		return costRate.copy();
	}

	private void setCostRate(BitMask value) {
		costRate = value.copy();
	}

	public final BitMask getOvertimeRate() {
		return overtimeRate.copy();
	}

	private void setOvertimeRate(BitMask value) {
		overtimeRate = value.copy();
	}

	public final BitMask getRateTable() {
		return rateTable.copy();
	}

	private void setRateTable(BitMask value) {
		rateTable = value.copy();
	}

	public final BitMask getAccrueAt() {
		return accrueAt.copy();
	}

	private void setAccrueAt(BitMask value) {
		accrueAt = value.copy();
	}

	public final BitMask getStartDate() {
		return startDate.copy();
	}

	private void setStartDate(BitMask value) {
		startDate = value.copy();
	}

	public final BitMask getFinishDate() {
		return finishDate.copy();
	}

	private void setFinishDate(BitMask value) {
		finishDate = value.copy();
	}

	public final BitMask getFixedCost() {
		return fixedCost.copy();
	}

	private void setFixedCost(BitMask value) {
		fixedCost = value.copy();
	}

	public final BitMask getWorkGroup() {
		return workGroup.copy();
	}

	private void setWorkGroup(BitMask value) {
		workGroup = value.copy();
	}

	public final BitMask getWork() {
		return work.copy();
	}

	private void setWork(BitMask value) {
		work = value.copy();
	}

	public final BitMask getActualWork() {
		return actualWork.copy();
	}

	private void setActualWork(BitMask value) {
		actualWork = value.copy();
	}

	public final BitMask getRemainingWork() {
		return remainingWork.copy();
	}

	private void setRemainingWork(BitMask value) {
		remainingWork = value.copy();
	}

	public final BitMask getBaseline() {
		return baseline.copy();
	}

	private void setBaseline(BitMask value) {
		baseline = value.copy();
	}

	public final BitMask getTimeUnit() {
		return timeUnit.copy();
	}

	private void setTimeUnit(BitMask value) {
		timeUnit = value.copy();
	}

	public final BitMask getNotes() {
		return notes.copy();
	}

	private void setNotes(BitMask value) {
		notes = value.copy();
	}

	/**
	 * Returns the extraFields array itself, not a copy, so writes to its elements change this
	 * object. The constructor's loop relies on this when it copies entries into the slots.
	 */
	public final BitMask[] getDuration() {
		return extraFields;
	}

	private void setExtraFields(BitMask[] value) {
		extraFields = value;
	}

	/**
	 * Returns copy() of the duration field, which the constructor fills through setDuration.
	 */
	public final BitMask getPriority() {
		return duration.copy();
	}

	private void setDuration(BitMask value) {
		duration = value.copy();
	}

	private void setPriority(BitMask value) {
		priority = value.copy();
	}

	public final BitMask getUniqueId() {
		return uniqueId.copy();
	}

	private void setUniqueId(BitMask value) {
		uniqueId = value.copy();
	}

	public final BitMask getOutline() {
		return outline.copy();
	}

	private void setOutline(BitMask value) {
		outline = value.copy();
	}

	/**
	 * Returns copy() of the mask that setTagsValue stores in the constructor.
	 */
	public final BitMask getTags() {
		return tags.copy();
	}

	/**
	 * Returns copy() of the mask read with getCheckedEntry in the constructor.
	 */
	public final BitMask getWeightCount() {
		return weightCount.copy();
	}

	private void setTagsValue(BitMask value) {
		tags = value.copy();
	}

	private void setWeightCount(BitMask value) {
		weightCount = value.copy();
	}
}
