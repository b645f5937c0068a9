/*
 * Serializes an assignment's timephased items into binary blocks: units, actual work, work
 * contour, cost and work. Each builder walks its items in list order while summing work, calendar
 * working time or cost. It writes a header and fixed-size sub-records through BinaryConverter,
 * growing the buffer with ListUtils.resize as records are added. Rates in the units and
 * actual-work blocks are stored multiplied by 10000. The package-level builders return a
 * zero-length array when they have no items.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;
import com.aspose.tasks.private_.collections.ItemList;

class TimephasedDataSerializer {
	/**
	 * Length of one item in calendar working time, not elapsed time, measured on the assignment's
	 * effective calendar.
	 */
	private static ValueAccumulator getDuration(TimephasedData timephasedData, ResourceAssignment assignment) {
		return assignment.getEffectiveCalendar().getWorkTimeBetween(timephasedData.getStartRaw().copy(),
				timephasedData.getFinishRaw().copy());
	}

	// Calendar work between the earliest start and the latest finish of the items.
	private static ValueAccumulator computeTotalWork(IGenericCollection<TimephasedData> data, Calendar calendar) {
		// With no items there is no span, so zero is returned instead of a span from MAX_VALUE to
		// MIN_VALUE.
		if (data.size() == 0) {
			return ValueAccumulator.ZERO;
		}
		// Seeded with the extreme values so the first item replaces both bounds; copyTo writes
		// into these locals rather than keeping references to the items' dates.
		DateTimeValue ticks = DateTimeValue.MAX_VALUE.copy();
		DateTimeValue ticks2 = DateTimeValue.MIN_VALUE.copy();
		Iterator iterator = data.iterator();
		try {
			while (iterator.hasNext()) {
				TimephasedData t = (TimephasedData) iterator.next();
				if (DateTimeValue.lessThan(t.getStartRaw(), ticks)) {
					t.getStartRaw().copyTo(ticks);
				}
				if (DateTimeValue.greaterThan(t.getFinishRaw(), ticks2)) {
					t.getFinishRaw().copyTo(ticks2);
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
		// Gaps between items count as far as the calendar treats them as working time, e.g. items
		// 8:00-10:00 and 14:00-16:00 on one day give the calendar work from 8:00 to 16:00.
		return calendar.getWorkTimeBetween(ticks.copy(), ticks2.copy());
	}

	/**
	 * True when the first value is 1.0 and the second is 0; the Double.MIN_VALUE tolerance makes
	 * both tests effectively exact.
	 */
	private static boolean isFullAndEmpty(double valueA, double valueB) {
		return (MathHelper.abs(valueA - 1.0) < Double.MIN_VALUE) && (MathHelper.abs(valueB) < Double.MIN_VALUE);
	}

	private static final byte[] EMPTY_BYTES = {};

	/**
	 * Fixed date written as the closing date record of the cost and work blocks.
	 */
	private static final DateTimeValue MAX_DATE_TIME = new DateTimeValue(2049, 12, 31, 23, 59, 6);

	/**
	 * Returns a new zero-length array on each call; the builders return it when there is nothing
	 * to write.
	 */
	static byte[] newEmptyArray() {
		return new byte[0];
	}

	/**
	 * Builds the units block from items of type 2. A flat contour yields one record. Otherwise
	 * each change in the per-item rate (work divided by calendar working time) appends a 20-byte
	 * record, and a closing record carries the last rate with the full totals.
	 */
	static byte[] buildUnitsData(ResourceAssignment assignment) {
		ItemList unitsList = CommonUtils
				.filterItems(assignment.getTimephasedData(), new TimephasedDataTypeCondition(2));
		if (unitsList.size() == 0) {
			return newEmptyArray();
		}
		// The closing record is counted from the start, so a list whose rate never changes still
		// writes 1.
		int recordCount = 1;
		int tmpRecordOffset = 36;
		// A 36-byte header plus two 20-byte records; header words at 2 and 4 hold 24 and the first
		// record offset 36.
		byte[] data = new byte[56 + 20];
		BinaryConverter.writeInt16((1 + 1) * 12, data, 2);
		BinaryConverter.writeInt16(tmpRecordOffset, data, 4);
		// The Start totals only grow. The Finish totals can have the current item taken back out
		// before a change record is written, and those deductions stay in them for later records.
		ValueAccumulator voStartUnits = ValueAccumulator.ZERO.copy();
		ValueAccumulator voFinishUnits = ValueAccumulator.ZERO.copy();
		ValueAccumulator voStartDuration = ValueAccumulator.ZERO.copy();
		ValueAccumulator voFinishDuration = ValueAccumulator.ZERO.copy();
		// The previous rate starts at the assignment's units, so the first item opens a record
		// only if its rate differs from them.
		double previousUnits = assignment.get(Asn.UNITS.Clone()).doubleValue();
		double currentUnits = previousUnits;
		if ((assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() == 0)
				|| (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() == -1)) {
			// Flat contour: the rate is the assignment's units throughout, so only the summed item
			// values are needed.
			ValueAccumulator totalWork = ValueAccumulator.ZERO.copy();
			for (int i = 0; i < unitsList.size(); i++) {
				totalWork.add(((TimephasedData) unitsList.get(i)).getValueRaw().copy()).copyTo(totalWork);
			}
			// Trims the 76-byte buffer to 56 bytes: the header plus one record at 36.
			byte[][] holder = {data};
			ListUtils.resize(holder, 56);
			data = holder[0];
			BinaryConverter.writeInt16(recordCount, data, 0);
			// Units are stored scaled by 10000, e.g. 0.5 is written as 5000.0; the header and the
			// single record at 36 get the same three values.
			BinaryConverter.writeDouble(assignment.get(Asn.UNITS.Clone()).doubleValue() * 10000.0, data, 8);
			BinaryConverter.copyBytes(BinaryConverter.encodeTenthMinutes(totalWork.copy()), data, 16);
			// The summed work ticks, multiplied by 8, fill the duration field here in place of a
			// calendar duration.
			BinaryConverter.copyBytes(
					BinaryConverter.encodeMinutesDuration4(ValueAccumulator.fromTicks(totalWork.getTicks() * 8).copy()), data, 24);
			BinaryConverter.copyBytes(BinaryConverter.encodeTenthMinutes(totalWork.copy()), data, 36);
			BinaryConverter.writeDouble(assignment.get(Asn.UNITS.Clone()).doubleValue() * 10000.0, data, 44);
			BinaryConverter.copyBytes(
					BinaryConverter.encodeMinutesDuration4(ValueAccumulator.fromTicks(totalWork.getTicks() * 8).copy()), data, 52);
		} else {
			for (int i = 0; i < unitsList.size(); i++) {
				TimephasedData timephasedData = (TimephasedData) unitsList.get(i);
				ValueAccumulator curDuration = assignment.getEffectiveCalendar()
						.getWorkTimeBetween(timephasedData.getStartRaw().copy(),
								timephasedData.getFinishRaw().copy()).copy();
				ValueAccumulator curWork = timephasedData.getValueRaw().copy();
				// Rate of this item, e.g. 4h of work over 8h of working time gives 0.5. Zero
				// working time gives NaN for zero work or Infinity otherwise, and the next step
				// replaces both with the assignment's units.
				currentUnits = (double) curWork.getTicks() / curDuration.getTicks();
				if ((currentUnits > assignment.get(Asn.UNITS.Clone()).doubleValue())
						|| DoubleUtils.isNaN(currentUnits)) {
					currentUnits = assignment.get(Asn.UNITS.Clone()).doubleValue();
				}
				// The running totals include the current item before any record is written, so a
				// change record covers every item up to and including this one.
				ValueAccumulator.add(voStartUnits, curWork).copyTo(voStartUnits);
				ValueAccumulator.add(voFinishUnits, curWork).copyTo(voFinishUnits);
				ValueAccumulator.add(voStartDuration, curDuration).copyTo(voStartDuration);
				ValueAccumulator.add(voFinishDuration, curDuration).copyTo(voFinishDuration);
				// A change record is written only when the rate moves away from the previous one.
				if ( !(CommonUtils.isNearlyEqualDouble(currentUnits, previousUnits)) && !DoubleUtils
						.isNaN(currentUnits)) {
					++(recordCount);
					byte[][] holder = {data};
					// Grows the buffer by one record; the closing record is written after the last
					// change record.
					ListUtils.resize(holder, holder[0].length + 20);
					data = holder[0];
					// When the rate moves from 0 to 1.0, the current item's work is removed from
					// the finish-work total before encoding.
					if (isFullAndEmpty(currentUnits, previousUnits)) {
						ValueAccumulator.subtract(voFinishUnits, curWork).copyTo(voFinishUnits);
					}
					BinaryConverter.copyBytes(BinaryConverter.encodeTenthMinutes(voFinishUnits.copy()), data,
							tmpRecordOffset);
					// An item with no work also drops its working time from the finish-duration
					// total.
					if (ValueAccumulator.areEqual(curWork, ValueAccumulator.ZERO)) {
						ValueAccumulator.subtract(voFinishDuration, curDuration).copyTo(voFinishDuration);
					}
					BinaryConverter.copyBytes(
							BinaryConverter.encodeMinutesDuration4(new ValueAccumulator(voFinishDuration.getTicks() * 8)),
							data, tmpRecordOffset + 16);
					// The record carries the rate in force before this item; the current rate then
					// becomes the one to compare against.
					BinaryConverter.writeDouble(previousUnits * 10000.0, data, tmpRecordOffset + 8);
					previousUnits = currentUnits;
					tmpRecordOffset += 20;
				}
			}
			// The header gets the final rate with the undeducted Start totals, and the closing
			// record at the current offset repeats them.
			BinaryConverter.writeDouble(currentUnits * 10000.0, data, 8);
			BinaryConverter.copyBytes(BinaryConverter.encodeTenthMinutes(voStartUnits.copy()), data, 16);
			BinaryConverter.copyBytes(BinaryConverter.encodeMinutesDuration4(new ValueAccumulator(voStartDuration.getTicks() * 8)), data,
					24);
			BinaryConverter.copyBytes(BinaryConverter.encodeTenthMinutes(voStartUnits.copy()), data, tmpRecordOffset);
			BinaryConverter.writeDouble(currentUnits * 10000.0, data, tmpRecordOffset + 8);
			BinaryConverter.copyBytes(
					BinaryConverter.encodeMinutesDuration4(new ValueAccumulator(voStartDuration.getTicks() * 8)),
					data, tmpRecordOffset + 16);
			// The count is written last, once every change record is known.
			BinaryConverter.writeInt16(recordCount, data, 0);
		}
		return data;
	}

	/**
	 * Builds the actual-work block from items of type 3, opening a new record each time the
	 * per-item rate changes. E.g. rates 0.5, 0.5, 1.0 give two records: the first item opens one
	 * without writing it. The third then writes a 20-byte record at 36 with the totals of the
	 * first two items, and the closing record moves to 56.
	 */
	static byte[] buildActualWorkData(ResourceAssignment assignment) {
		ItemList tdList = CommonUtils
				.filterItems(assignment.getTimephasedData(), new TimephasedDataTypeCondition(3));
		if (tdList.size() == 0) {
			return newEmptyArray();
		}
		// Starts at 0 because the first item opens a record without writing one.
		int recordCount = 0;
		int tmpRecordOffset = 36;
		// Fixed value written to header offset 28.
		int voFinishWork = 51;
		// A 36-byte header plus the closing record slot at 36.
		byte[] data = new byte[56];
		BinaryConverter.writeInt16((1 + 1) * 12, data, 2);
		BinaryConverter.writeInt16(tmpRecordOffset, data, 4);
		// startWork accumulates calendar working time and finishWork accumulates item work, in
		// both cases before the current item when a record is written.
		ValueAccumulator startWork = ValueAccumulator.ZERO.copy();
		ValueAccumulator finishWork = ValueAccumulator.ZERO.copy();
		ValueAccumulator curWork;
		ValueAccumulator curDuration;
		// NaN marks that no rate has been seen yet, so the first item always opens a record.
		double prevCurrentWorkUnits = Double.NaN;
		Iterator iterator = tdList.iterator();
		try {
			while (iterator.hasNext()) {
				TimephasedData t = (TimephasedData) iterator.next();
				curDuration = assignment.getEffectiveCalendar()
						.getWorkTimeBetween(t.getStartRaw().copy(), t.getFinishRaw().copy()).copy();
				curWork = t.getValueRaw().copy();
				// Zero working time gives NaN for zero work or Infinity otherwise, and Infinity
				// counts as a change.
				double currentWorkUnits = (double) curWork.getTicks() / curDuration.getTicks();
				// A record opens when a real rate differs from the previous one, or while the
				// previous rate is still NaN. A NaN rate on the first item keeps the previous rate
				// NaN, so the next item opens another record.
				if ((!DoubleUtils.isNaN(currentWorkUnits) && (MathHelper
						.abs(currentWorkUnits - prevCurrentWorkUnits) > Double.MIN_VALUE))
						|| DoubleUtils.isNaN(prevCurrentWorkUnits)) {
					++(recordCount);
					// The first record opened writes nothing here; later ones write the totals
					// before this item plus this item's own work at +8.
					if (!DoubleUtils.isNaN(prevCurrentWorkUnits)) {
						byte[][] holder = {data};
						ListUtils.resize(holder, holder[0].length + 20);
						data = holder[0];
						BinaryConverter.copyBytes(BinaryConverter.encodeTenthMinutes(finishWork.copy()), data,
								tmpRecordOffset);
						BinaryConverter.copyBytes(
								BinaryConverter.encodeMinutesDuration4(new ValueAccumulator(startWork.getTicks() * 8)), data,
								tmpRecordOffset + 16);
						BinaryConverter.copyBytes(BinaryConverter.encodeTenthMinutes(curWork.copy()), data,
								tmpRecordOffset + 8);
						tmpRecordOffset += 20;
					}
					prevCurrentWorkUnits = currentWorkUnits;
				}
				// Totals are added after the check, so a written record excludes the item that
				// caused it.
				ValueAccumulator.add(finishWork, curWork).copyTo(finishWork);
				ValueAccumulator.add(startWork, curDuration).copyTo(startWork);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
		// The header holds the last rate scaled by 10000, the total work and the total working
		// time times 8; if no real rate was seen, the rate written is NaN.
		BinaryConverter.writeDouble(prevCurrentWorkUnits * 10000.0, data, 8);
		BinaryConverter.copyBytes(BinaryConverter.encodeTenthMinutes(finishWork.copy()), data, 16);
		BinaryConverter.copyBytes(BinaryConverter.encodeMinutesDuration4(new ValueAccumulator(startWork.getTicks() * 8)), data, 24);
		BinaryConverter.writeInt32(voFinishWork, data, 28);
		// With a single record, an extra 20-byte record is appended, so the block then ends with
		// two records holding the same totals and rate.
		if (recordCount == 1) {
			byte[][] holder = {data};
			ListUtils.resize(holder, holder[0].length + 20);
			data = holder[0];
			BinaryConverter.copyBytes(BinaryConverter.encodeTenthMinutes(finishWork.copy()), data, tmpRecordOffset);
			BinaryConverter
					.copyBytes(BinaryConverter.encodeMinutesDuration4(new ValueAccumulator(startWork.getTicks() * 8)), data,
							tmpRecordOffset + 16);
			BinaryConverter.writeDouble(prevCurrentWorkUnits * 10000.0, data, tmpRecordOffset + 8);
			tmpRecordOffset += 20;
		}
		// Closing record at the current offset, which is always the last 20 bytes of the buffer.
		BinaryConverter.copyBytes(BinaryConverter.encodeTenthMinutes(finishWork.copy()), data, tmpRecordOffset);
		BinaryConverter.copyBytes(BinaryConverter.encodeMinutesDuration4(new ValueAccumulator(startWork.getTicks() * 8)), data,
				tmpRecordOffset + 16);
		BinaryConverter.writeDouble(prevCurrentWorkUnits * 10000.0, data, tmpRecordOffset + 8);
		BinaryConverter.writeInt16(recordCount, data, 0);
		return data;
	}

	/**
	 * Takes type-1 items, falling back to type-81 items, and picks the writer. Work contour 0 or
	 * -1, or a single item, goes to the flat writer. At most one split part goes to
	 * buildSplitContour, and anything else goes to buildWorkContour.
	 */
	static byte[] toTimephasedBytes(ResourceAssignment assignment) {
		ItemList data = CommonUtils
				.filterItems(assignment.getTimephasedData(), new TimephasedDataTypeCondition(1));
		if (data.size() == 0) {
			data = CommonUtils
					.filterItems(assignment.getTimephasedData(), new TimephasedDataTypeCondition(81));
			if (data.size() == 0) {
				return newEmptyArray();
			}
		}
		if ((assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() == 0)
				|| (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() == -1)
				|| (data.size() == 1)) {
			return buildFlatContour(assignment, data);
		} else {
			if (assignment.getSplitParts().size() <= 1) {
				return buildSplitContour(assignment, data);
			} else {
				return buildWorkContour(assignment, data);
			}
		}
	}

	/**
	 * Hands all encoding to a TimephasedDataWriter3 built for the assignment.
	 */
	private static byte[] buildSplitContour(ResourceAssignment assignment, ItemList<TimephasedData> data) {
		TimephasedDataWriter3 tdw3 = new TimephasedDataWriter3(assignment);
		return tdw3.serialize(data);
	}

	/**
	 * The filtered list is not passed on; only the assignment reaches the writer.
	 */
	private static byte[] buildFlatContour(ResourceAssignment assignment, ItemList<TimephasedData> data) {
		// the flat contour block is the built work-contour block of the assignment (types 1, then 81)
		return AssignmentTimephasedWriter.toCostRateBlock(assignment);
	}

	/**
	 * Builds a block of 28-byte records. Leading zero-work items are skipped, and each kept item
	 * appends its cumulative work, a fixed rate value when it has work, and cumulative working
	 * time times 8. E.g. values 0, 0, 8h, 8h skip the first two and write records with 8h and 16h
	 * of work, so recordCount is 2.
	 */
	private static byte[] buildWorkContour(ResourceAssignment assignment, ItemList<TimephasedData> data) {
		int recordCount = 0;
		int tmpRecordOffset = 44;
		// A 44-byte header with words 32 and 44, the latter being the first record offset.
		byte[] array = new byte[56 - 12];
		BinaryConverter.writeInt16(12 + 20, array, 2);
		BinaryConverter.writeInt16(tmpRecordOffset, array, 4);
		ValueAccumulator startWork = ValueAccumulator.ZERO.copy();
		ValueAccumulator finishWork = ValueAccumulator.ZERO.copy();
		boolean skipFirst = false;
		for (int i = 0; i < data.size(); i += 1) {
			TimephasedData timephasedData = data.get(i);
			ValueAccumulator curDuration = getDuration(timephasedData, assignment).copy();
			ValueAccumulator curWork = timephasedData.getValueRaw().copy();
			// A zero first item starts skipping; every zero item after it is also skipped until
			// one with work clears the flag.
			if ((curWork.getTicks() == 0) && (i == 0)) {
				skipFirst = true;
				continue;
			} else if (ValueAccumulator.areEqual(curWork, ValueAccumulator.ZERO) && skipFirst) {
				continue;
			}
			skipFirst = false;
			ValueAccumulator.add(startWork, curWork).copyTo(startWork);
			ValueAccumulator.add(finishWork, curDuration).copyTo(finishWork);
			// Every kept item except the last appends a record here; the last one is handled in
			// the next block.
			if (i < (data.size() - 1)) {
				++(recordCount);
				byte[][] holder = {array};
				ListUtils.resize(holder, holder[0].length + 28);
				array = holder[0];
				BinaryConverter.copyBytes(BinaryConverter.encodeTenthMinutes(startWork.copy()), array, tmpRecordOffset);
				if (ValueAccumulator.greaterThan(curWork, ValueAccumulator.ZERO)) {
					BinaryConverter.writeDouble(160000.0, array, tmpRecordOffset + 8);
				}
				BinaryConverter
						.copyBytes(
					BinaryConverter
					.encodeMinutesDuration4(new ValueAccumulator(finishWork.getTicks() * 8)),
					array, tmpRecordOffset + 24);
				tmpRecordOffset += 28;
			}
			if (i == (data.size() - 1)) {
				++(recordCount);
				byte[][] holder = {array};
				ListUtils.resize(holder, holder[0].length + 28);
				array = holder[0];
				BinaryConverter.copyBytes(BinaryConverter.encodeTenthMinutes(startWork.copy()), array, tmpRecordOffset);
				// The closing rate depends on the list's last item, which is the current one; if
				// that item was skipped as a leading zero, no closing record is written.
				if (ValueAccumulator.areEqual(data.get(data.size() - 1).getValueRaw(), ValueAccumulator.ZERO)) {
					BinaryConverter.copyBytes(BinaryConverter.encodeDouble(0.0), array, tmpRecordOffset + 8);
				} else {
					BinaryConverter.copyBytes(BinaryConverter.encodeDouble(160000.0), array,
							tmpRecordOffset + 8);
				}
				BinaryConverter
						.copyBytes(
					BinaryConverter
					.encodeMinutesDuration4(new ValueAccumulator(finishWork.getTicks() * 8)),
					array, tmpRecordOffset + 24);
			}
		}
		// Header: the fixed rate at 8, total work at 16, total working time times 8 at 24, and the
		// record count at 0.
		BinaryConverter.writeDouble(160000.0, array, 8);
		BinaryConverter
				.copyBytes(
			BinaryConverter.encodeMinutesDuration4(new ValueAccumulator(finishWork.getTicks() * 8)),
			array, 24);
		BinaryConverter.copyBytes(BinaryConverter.encodeTenthMinutes(startWork.copy()), array, 16);
		BinaryConverter.writeInt16(recordCount, array, 0);
		int workContour = assignment.get(Asn.WORK_CONTOUR.Clone()).intValue();
		// Contour 8 leaves header offset 28 untouched; any other contour value is written there.
		if (workContour != 8) {
			BinaryConverter.writeInt16(workContour, array, 28);
		}
		return array;
	}

	/**
	 * Builds the cost block: one 20-byte record per item from offset 32 holding the item's start
	 * date, the working time summed so far and the cost summed so far, then closing fields at the
	 * last item's finish. E.g. two items costing 100 and 50 write cumulative costs 100 and 150,
	 * and 150 again in the closing record.
	 */
	static byte[] buildCostBytes(ItemList<TimephasedData> data, Calendar calendar) {
		int count = data.size();
		if (count == 0) {
			return newEmptyArray();
		}
		byte[] array = new byte[56 + 20 * count];
		int tempSubOffset = 32;
		// Header: the record count plus two, then the values 4 and 16.
		BinaryConverter.writeInt16(count + 2, array, 0);
		BinaryConverter.writeInt16(4, array, 2);
		BinaryConverter.writeInt16(16, array, 4);
		double cumulative = 0;
		ValueAccumulator time = ValueAccumulator.ZERO.copy();
		for (int i = 0; i < count; i++) {
			TimephasedData d = data.get(i);
			cumulative += d.getValueToCost();
			DateTimeValue dvp = d.getStartRaw();
			// Working time is measured per item on the calendar passed in, then summed.
			ValueAccumulator.add(time, calendar.getWorkTimeBetween(dvp.copy(), d.getFinishRaw().copy())).copyTo(time);
			BinaryConverter.copyBytes(BinaryConverter.encodeDateRecord(dvp.getDate().copy()), array,
					tempSubOffset);
			BinaryConverter.copyBytes(BinaryConverter.encodeMinutesDuration4(time.copy()), array,
					tempSubOffset + 4);
			BinaryConverter.writeDouble(cumulative, array, tempSubOffset + 12);
			tempSubOffset += 20;
		}
		// Closing record at the last item's finish date with the final cumulative cost.
		TimephasedData dvp = data.get(count - 1);
		BinaryConverter.copyBytes(BinaryConverter.encodeMinuteDate(dvp.getFinishRaw().copy()), array,
				tempSubOffset);
		BinaryConverter.writeDouble(cumulative, array, tempSubOffset + 12);
		BinaryConverter.copyBytes(BinaryConverter.encodeMinuteDate(dvp.getFinishRaw().copy()), array,
				tempSubOffset + 20);
		// These writes must stay in this order: the MAX_DATE_TIME record at length - 4 starts
		// where the second finish date was written, so it is the value that remains there.
		BinaryConverter.writeInt16(1, array, (array.length - 20));
		BinaryConverter.copyBytes(new byte[] {}, array, (array.length - 18));
		BinaryConverter.copyBytes(BinaryConverter.encodeDateRecord(MAX_DATE_TIME.copy()), array,
				(array.length - 4));
		BinaryConverter.copyBytes(EMPTY_BYTES, array, 24);
		return array;
	}

	/**
	 * Builds the work block: one 20-byte record per item from offset 44 holding its start date,
	 * the work summed so far, its own work and the value 1, then closing fields. The buffer is a
	 * 28-byte header plus count + 2 slots of 20 bytes, e.g. 3 items give 128 bytes.
	 */
	static byte[] buildWorkBytes(ItemList<TimephasedData> data, Calendar calendar) {
		int count = data.size();
		if (count == 0) {
			return newEmptyArray();
		}
		byte[] array = new byte[28 + 20 * (count + 2)];
		int tempSubOffset = 44;
		// Header: the record count plus two, then 16 and 28, and 1 at offset 40.
		BinaryConverter.writeInt16(count + 2, array, 0);
		BinaryConverter.writeInt16(16, array, 2);
		BinaryConverter.writeInt16(28, array, 4);
		BinaryConverter.writeInt16(1, array, 40);
		ValueAccumulator time = ValueAccumulator.ZERO.copy();
		// Calendar work over the whole span of the items, stored at header offset 20; offset 8
		// gets the summed item work instead.
		ValueAccumulator totalWork = computeTotalWork(data, calendar).copy();
		ValueAccumulator work;
		for (int i = 0; i < count; i++) {
			TimephasedData d = data.get(i);
			work = d.getValueRaw().copy();
			ValueAccumulator.add(time, work).copyTo(time);
			DateTimeValue dvp = d.getStartRaw();
			BinaryConverter.copyBytes(BinaryConverter.encodeDateRecord(dvp.copy()), array, tempSubOffset);
			BinaryConverter.copyBytes(BinaryConverter.encodeTenthMinutes(time.copy()), array,
					tempSubOffset + 4);
			BinaryConverter.copyBytes(BinaryConverter.encodeMinutesDuration4(work.copy()), array,
					tempSubOffset + 12);
			BinaryConverter.writeInt32(1, array, tempSubOffset + 16);
			tempSubOffset += 20;
		}
		// Closing record at the last item's finish with the total work, then 1 and MAX_DATE_TIME
		// in the last 8 bytes.
		TimephasedData dvp = data.get(count - 1);
		BinaryConverter.copyBytes(BinaryConverter.encodeMinuteDate(dvp.getFinishRaw().copy()), array,
				tempSubOffset);
		BinaryConverter.copyBytes(BinaryConverter.encodeTenthMinutes(time.copy()), array, tempSubOffset + 4);
		BinaryConverter.writeInt32(1, array, array.length - 8);
		BinaryConverter.copyBytes(BinaryConverter.encodeDateRecord(MAX_DATE_TIME.copy()), array,
				array.length - 4);
		BinaryConverter.copyBytes(BinaryConverter.encodeTenthMinutes(time.copy()), array, 8);
		BinaryConverter.copyBytes(BinaryConverter.encodeMinutesDuration4(totalWork.copy()), array, 20);
		BinaryConverter.copyBytes(EMPTY_BYTES, array, 28);
		return array;
	}
}
