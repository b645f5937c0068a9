package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

class TimephasedDataSerializer {
	private static TimeUnits getDuration(TimephasedData timephasedData, ResourceAssignment assignment) {
		return assignment.getEffectiveCalendar().getWorkDuration(timephasedData.getStartDateTime().cloneValue(),
				timephasedData.getFinishDateTime().cloneValue()).toTimeSpan();
	}

	// Calendar work between the earliest start and the latest finish of the items.
	private static TimeUnits computeTotalWork(IGenericCollection<TimephasedData> data, Calendar calendar) {
		if (data.size() == 0) {
			return TimeUnits.ZERO;
		}
		DateTicks ticks = DateTicks.MAX_VALUE.cloneValue();
		DateTicks ticks2 = DateTicks.MIN_VALUE.cloneValue();
		Iterator iterator = data.iterator();
		try {
			while (iterator.hasNext()) {
				TimephasedData t = (TimephasedData) iterator.next();
				if (DateTicks.lessThan(t.getStartDateTime(), ticks)) {
					t.getStartDateTime().copyTo(ticks);
				}
				if (DateTicks.greaterThan(t.getFinishDateTime(), ticks2)) {
					t.getFinishDateTime().copyTo(ticks2);
				}
			}
		} finally {
			if (BitOps.isInstanceOf(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
		return calendar.getWorkDuration(ticks.cloneValue(), ticks2.cloneValue()).toTimeSpan();
	}

	private static boolean isFullAndEmpty(double valueA, double valueB) {
		return (MathHelper.abs(valueA - 1.0) < Double.MIN_VALUE) && (MathHelper.abs(valueB) < Double.MIN_VALUE);
	}

	private static final byte[] EMPTY_BYTES = {};

	private static final DateTicks MAX_DATE_TIME = new DateTicks(2049, 12, 31, 23, 59, 6);

	static byte[] newEmptyArray() {
		return new byte[0];
	}

	static byte[] buildUnitsData(ResourceAssignment assignment) {
		List unitsList = CommonUtils
				.filterItems(assignment.getTimephasedData(), new TimephasedDataTypeCondition(2));
		if (unitsList.size() == 0) {
			return newEmptyArray();
		}
		int recordCount = 1;
		int tmpRecordOffset = 36;
		byte[] data = new byte[56 + 20];
		BinaryConverter.writeUInt16((1 + 1) * 12, data, 2);
		BinaryConverter.writeUInt16(tmpRecordOffset, data, 4);
		TimeUnits voStartUnits = TimeUnits.ZERO.cloneValue();
		TimeUnits voFinishUnits = TimeUnits.ZERO.cloneValue();
		TimeUnits voStartDuration = TimeUnits.ZERO.cloneValue();
		TimeUnits voFinishDuration = TimeUnits.ZERO.cloneValue();
		double previousUnits = assignment.get(Asn.UNITS.Clone()).doubleValue();
		double currentUnits = previousUnits;
		if ((assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() == 0)
				|| (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() == -1)) {
			TimeUnits totalWork = TimeUnits.ZERO.cloneValue();
			for (int i = 0; i < unitsList.size(); i++) {
				totalWork.plus(((TimephasedData) unitsList.getItem(i)).getTimeSpanValue().cloneValue()).copyTo(totalWork);
			}
			byte[][] holder = {data};
			ListUtils.resize(holder, 56);
			data = holder[0];
			BinaryConverter.writeUInt16(recordCount, data, 0);
			BinaryConverter.writeDouble(assignment.get(Asn.UNITS.Clone()).doubleValue() * 10000.0, data, 8);
			BinaryConverter.copyBytes(BinaryConverter.encodeTimeSpan8(totalWork.cloneValue()), data, 16);
			BinaryConverter.copyBytes(
					BinaryConverter.encodeTimeSpan4(TimeUnits.fromTicks(totalWork.getTicks() * 8).cloneValue()), data, 24);
			BinaryConverter.copyBytes(BinaryConverter.encodeTimeSpan8(totalWork.cloneValue()), data, 36);
			BinaryConverter.writeDouble(assignment.get(Asn.UNITS.Clone()).doubleValue() * 10000.0, data, 44);
			BinaryConverter.copyBytes(
					BinaryConverter.encodeTimeSpan4(TimeUnits.fromTicks(totalWork.getTicks() * 8).cloneValue()), data, 52);
		} else {
			for (int i = 0; i < unitsList.size(); i++) {
				TimephasedData timephasedData = (TimephasedData) unitsList.getItem(i);
				TimeUnits curDuration = assignment.getEffectiveCalendar()
						.getWorkDuration(timephasedData.getStartDateTime().cloneValue(),
								timephasedData.getFinishDateTime().cloneValue())
						.toTimeSpan().cloneValue();
				TimeUnits curWork = timephasedData.getTimeSpanValue().cloneValue();
				currentUnits = (double) curWork.getTicks() / curDuration.getTicks();
				if ((currentUnits > assignment.get(Asn.UNITS.Clone()).doubleValue())
						|| DoubleUtils.isNaN(currentUnits)) {
					currentUnits = assignment.get(Asn.UNITS.Clone()).doubleValue();
				}
				TimeUnits.add(voStartUnits, curWork).copyTo(voStartUnits);
				TimeUnits.add(voFinishUnits, curWork).copyTo(voFinishUnits);
				TimeUnits.add(voStartDuration, curDuration).copyTo(voStartDuration);
				TimeUnits.add(voFinishDuration, curDuration).copyTo(voFinishDuration);
				if ( !(CommonUtils.isNearlyEqualDouble(currentUnits, previousUnits)) && !DoubleUtils
						.isNaN(currentUnits)) {
					++(recordCount);
					byte[][] holder = {data};
					ListUtils.resize(holder, holder[0].length + 20);
					data = holder[0];
					if (isFullAndEmpty(currentUnits, previousUnits)) {
						TimeUnits.subtract(voFinishUnits, curWork).copyTo(voFinishUnits);
					}
					BinaryConverter.copyBytes(BinaryConverter.encodeTimeSpan8(voFinishUnits.cloneValue()), data,
							tmpRecordOffset);
					if (TimeUnits.areEqual(curWork, TimeUnits.ZERO)) {
						TimeUnits.subtract(voFinishDuration, curDuration).copyTo(voFinishDuration);
					}
					BinaryConverter.copyBytes(
							BinaryConverter.encodeTimeSpan4(new TimeUnits(voFinishDuration.getTicks() * 8)),
							data, tmpRecordOffset + 16);
					BinaryConverter.writeDouble(previousUnits * 10000.0, data, tmpRecordOffset + 8);
					previousUnits = currentUnits;
					tmpRecordOffset += 20;
				}
			}
			BinaryConverter.writeDouble(currentUnits * 10000.0, data, 8);
			BinaryConverter.copyBytes(BinaryConverter.encodeTimeSpan8(voStartUnits.cloneValue()), data, 16);
			BinaryConverter.copyBytes(BinaryConverter.encodeTimeSpan4(new TimeUnits(voStartDuration.getTicks() * 8)), data,
					24);
			BinaryConverter.copyBytes(BinaryConverter.encodeTimeSpan8(voStartUnits.cloneValue()), data, tmpRecordOffset);
			BinaryConverter.writeDouble(currentUnits * 10000.0, data, tmpRecordOffset + 8);
			BinaryConverter.copyBytes(
					BinaryConverter.encodeTimeSpan4(new TimeUnits(voStartDuration.getTicks() * 8)),
					data, tmpRecordOffset + 16);
			BinaryConverter.writeUInt16(recordCount, data, 0);
		}
		return data;
	}

	static byte[] buildActualWorkData(ResourceAssignment assignment) {
		List tdList = CommonUtils
				.filterItems(assignment.getTimephasedData(), new TimephasedDataTypeCondition(3));
		if (tdList.size() == 0) {
			return newEmptyArray();
		}
		int recordCount = 0;
		int tmpRecordOffset = 36;
		int voFinishWork = 51;
		byte[] data = new byte[56];
		BinaryConverter.writeUInt16((1 + 1) * 12, data, 2);
		BinaryConverter.writeUInt16(tmpRecordOffset, data, 4);
		TimeUnits startWork = TimeUnits.ZERO.cloneValue();
		TimeUnits finishWork = TimeUnits.ZERO.cloneValue();
		TimeUnits curWork;
		TimeUnits curDuration;
		double prevCurrentWorkUnits = Double.NaN;
		Iterator iterator = tdList.iterator();
		try {
			while (iterator.hasNext()) {
				TimephasedData t = (TimephasedData) iterator.next();
				curDuration = assignment.getEffectiveCalendar()
						.getWorkDuration(t.getStartDateTime().cloneValue(), t.getFinishDateTime().cloneValue())
						.toTimeSpan().cloneValue();
				curWork = t.getTimeSpanValue().cloneValue();
				double currentWorkUnits = (double) curWork.getTicks() / curDuration.getTicks();
				if ((!DoubleUtils.isNaN(currentWorkUnits) && (MathHelper
						.abs(currentWorkUnits - prevCurrentWorkUnits) > Double.MIN_VALUE))
						|| DoubleUtils.isNaN(prevCurrentWorkUnits)) {
					++(recordCount);
					if (!DoubleUtils.isNaN(prevCurrentWorkUnits)) {
						byte[][] holder = {data};
						ListUtils.resize(holder, holder[0].length + 20);
						data = holder[0];
						BinaryConverter.copyBytes(BinaryConverter.encodeTimeSpan8(finishWork.cloneValue()), data,
								tmpRecordOffset);
						BinaryConverter.copyBytes(
								BinaryConverter.encodeTimeSpan4(new TimeUnits(startWork.getTicks() * 8)), data,
								tmpRecordOffset + 16);
						BinaryConverter.copyBytes(BinaryConverter.encodeTimeSpan8(curWork.cloneValue()), data,
								tmpRecordOffset + 8);
						tmpRecordOffset += 20;
					}
					prevCurrentWorkUnits = currentWorkUnits;
				}
				TimeUnits.add(finishWork, curWork).copyTo(finishWork);
				TimeUnits.add(startWork, curDuration).copyTo(startWork);
			}
		} finally {
			if (BitOps.isInstanceOf(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
		BinaryConverter.writeDouble(prevCurrentWorkUnits * 10000.0, data, 8);
		BinaryConverter.copyBytes(BinaryConverter.encodeTimeSpan8(finishWork.cloneValue()), data, 16);
		BinaryConverter.copyBytes(BinaryConverter.encodeTimeSpan4(new TimeUnits(startWork.getTicks() * 8)), data, 24);
		BinaryConverter.writeInt4(voFinishWork, data, 28);
		if (recordCount == 1) {
			byte[][] holder = {data};
			ListUtils.resize(holder, holder[0].length + 20);
			data = holder[0];
			BinaryConverter.copyBytes(BinaryConverter.encodeTimeSpan8(finishWork.cloneValue()), data, tmpRecordOffset);
			BinaryConverter
					.copyBytes(BinaryConverter.encodeTimeSpan4(new TimeUnits(startWork.getTicks() * 8)), data,
							tmpRecordOffset + 16);
			BinaryConverter.writeDouble(prevCurrentWorkUnits * 10000.0, data, tmpRecordOffset + 8);
			tmpRecordOffset += 20;
		}
		BinaryConverter.copyBytes(BinaryConverter.encodeTimeSpan8(finishWork.cloneValue()), data, tmpRecordOffset);
		BinaryConverter.copyBytes(BinaryConverter.encodeTimeSpan4(new TimeUnits(startWork.getTicks() * 8)), data,
				tmpRecordOffset + 16);
		BinaryConverter.writeDouble(prevCurrentWorkUnits * 10000.0, data, tmpRecordOffset + 8);
		BinaryConverter.writeUInt16(recordCount, data, 0);
		return data;
	}

	static byte[] toTimephasedBytes(ResourceAssignment assignment) {
		List data = CommonUtils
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
			if (assignment.getSplits().size() <= 1) {
				return buildSplitContour(assignment, data);
			} else {
				return buildWorkContour(assignment, data);
			}
		}
	}

	private static byte[] buildSplitContour(ResourceAssignment assignment, List<TimephasedData> data) {
		TimephasedDataWriter3 tdw3 = new TimephasedDataWriter3(assignment);
		return tdw3.write(data);
	}

	private static byte[] buildFlatContour(ResourceAssignment assignment, List<TimephasedData> data) {
		TimephasedDataWriter tdw = new TimephasedDataWriter(assignment);
		return tdw.write(data);
	}

	private static byte[] buildWorkContour(ResourceAssignment assignment, List<TimephasedData> data) {
		int recordCount = 0;
		int tmpRecordOffset = 44;
		byte[] array = new byte[56 - 12];
		BinaryConverter.writeUInt16(12 + 20, array, 2);
		BinaryConverter.writeUInt16(tmpRecordOffset, array, 4);
		TimeUnits startWork = TimeUnits.ZERO.cloneValue();
		TimeUnits finishWork = TimeUnits.ZERO.cloneValue();
		boolean skipFirst = false;
		for (int i = 0; i < data.size(); i += 1) {
			TimephasedData timephasedData = data.getItem(i);
			TimeUnits curDuration = getDuration(timephasedData, assignment).cloneValue();
			TimeUnits curWork = timephasedData.getTimeSpanValue().cloneValue();
			if ((curWork.getTicks() == 0) && (i == 0)) {
				skipFirst = true;
				continue;
			} else if (TimeUnits.areEqual(curWork, TimeUnits.ZERO) && skipFirst) {
				continue;
			}
			skipFirst = false;
			TimeUnits.add(startWork, curWork).copyTo(startWork);
			TimeUnits.add(finishWork, curDuration).copyTo(finishWork);
			if (i < (data.size() - 1)) {
				++(recordCount);
				byte[][] holder = {array};
				ListUtils.resize(holder, holder[0].length + 28);
				array = holder[0];
				BinaryConverter.copyBytes(BinaryConverter.encodeTimeSpan8(startWork.cloneValue()), array, tmpRecordOffset);
				if (TimeUnits.greaterThan(curWork, TimeUnits.ZERO)) {
					BinaryConverter.writeDouble(160000.0, array, tmpRecordOffset + 8);
				}
				BinaryConverter
						.copyBytes(
					BinaryConverter
					.encodeTimeSpan4(new TimeUnits(finishWork.getTicks() * 8)),
					array, tmpRecordOffset + 24);
				tmpRecordOffset += 28;
			}
			if (i == (data.size() - 1)) {
				++(recordCount);
				byte[][] holder = {array};
				ListUtils.resize(holder, holder[0].length + 28);
				array = holder[0];
				BinaryConverter.copyBytes(BinaryConverter.encodeTimeSpan8(startWork.cloneValue()), array, tmpRecordOffset);
				if (TimeUnits.areEqual(data.getItem(data.size() - 1).getTimeSpanValue(), TimeUnits.ZERO)) {
					BinaryConverter.copyBytes(BinaryConverter.encodeDouble(0.0), array, tmpRecordOffset + 8);
				} else {
					BinaryConverter.copyBytes(BinaryConverter.encodeDouble(160000.0), array,
							tmpRecordOffset + 8);
				}
				BinaryConverter
						.copyBytes(
					BinaryConverter
					.encodeTimeSpan4(new TimeUnits(finishWork.getTicks() * 8)),
					array, tmpRecordOffset + 24);
			}
		}
		BinaryConverter.writeDouble(160000.0, array, 8);
		BinaryConverter
				.copyBytes(
			BinaryConverter.encodeTimeSpan4(new TimeUnits(finishWork.getTicks() * 8)),
			array, 24);
		BinaryConverter.copyBytes(BinaryConverter.encodeTimeSpan8(startWork.cloneValue()), array, 16);
		BinaryConverter.writeUInt16(recordCount, array, 0);
		int workContour = assignment.get(Asn.WORK_CONTOUR.Clone()).intValue();
		if (workContour != 8) {
			BinaryConverter.writeUInt16(workContour, array, 28);
		}
		return array;
	}

	static byte[] buildCostBytes(List<TimephasedData> data, Calendar calendar) {
		int count = data.size();
		if (count == 0) {
			return newEmptyArray();
		}
		byte[] array = new byte[56 + 20 * count];
		int tempSubOffset = 32;
		BinaryConverter.writeUInt16(count + 2, array, 0);
		BinaryConverter.writeUInt16(4, array, 2);
		BinaryConverter.writeUInt16(16, array, 4);
		double cumulative = 0;
		TimeUnits time = TimeUnits.ZERO.cloneValue();
		for (int i = 0; i < count; i++) {
			TimephasedData d = data.getItem(i);
			cumulative += d.getValueToCost();
			DateTicks dvp = d.getStartDateTime();
			TimeUnits.add(time, calendar.getWorkDuration(dvp.cloneValue(), d.getFinishDateTime().cloneValue())
					.toTimeSpan()).copyTo(time);
			BinaryConverter.copyBytes(BinaryConverter.encodeDateTime(dvp.getDate().cloneValue()), array,
					tempSubOffset);
			BinaryConverter.copyBytes(BinaryConverter.encodeTimeSpan4(time.cloneValue()), array,
					tempSubOffset + 4);
			BinaryConverter.writeDouble(cumulative, array, tempSubOffset + 12);
			tempSubOffset += 20;
		}
		TimephasedData dvp = data.getItem(count - 1);
		BinaryConverter.copyBytes(BinaryConverter.encodeDateTime(dvp.getFinishDateTime().cloneValue()), array,
				tempSubOffset);
		BinaryConverter.writeDouble(cumulative, array, tempSubOffset + 12);
		BinaryConverter.copyBytes(BinaryConverter.encodeDateTime(dvp.getFinishDateTime().cloneValue()), array,
				tempSubOffset + 20);
		BinaryConverter.writeUInt16(1, array, (array.length - 20));
		BinaryConverter.copyBytes(new byte[] {}, array, (array.length - 18));
		BinaryConverter.copyBytes(BinaryConverter.encodeDateTime(MAX_DATE_TIME.cloneValue()), array,
				(array.length - 4));
		BinaryConverter.copyBytes(EMPTY_BYTES, array, 24);
		return array;
	}

	static byte[] buildWorkBytes(List<TimephasedData> data, Calendar calendar) {
		int count = data.size();
		if (count == 0) {
			return newEmptyArray();
		}
		byte[] array = new byte[28 + 20 * (count + 2)];
		int tempSubOffset = 44;
		BinaryConverter.writeUInt16(count + 2, array, 0);
		BinaryConverter.writeUInt16(16, array, 2);
		BinaryConverter.writeUInt16(28, array, 4);
		BinaryConverter.writeUInt16(1, array, 40);
		TimeUnits time = TimeUnits.ZERO.cloneValue();
		TimeUnits totalWork = computeTotalWork(data, calendar).cloneValue();
		TimeUnits work;
		for (int i = 0; i < count; i++) {
			TimephasedData d = data.getItem(i);
			work = d.getTimeSpanValue().cloneValue();
			TimeUnits.add(time, work).copyTo(time);
			DateTicks dvp = d.getStartDateTime();
			BinaryConverter.copyBytes(BinaryConverter.encodeDateTime(dvp.cloneValue()), array, tempSubOffset);
			BinaryConverter.copyBytes(BinaryConverter.encodeTimeSpan8(time.cloneValue()), array,
					tempSubOffset + 4);
			BinaryConverter.copyBytes(BinaryConverter.encodeTimeSpan4(work.cloneValue()), array,
					tempSubOffset + 12);
			BinaryConverter.writeInt4(1, array, tempSubOffset + 16);
			tempSubOffset += 20;
		}
		TimephasedData dvp = data.getItem(count - 1);
		BinaryConverter.copyBytes(BinaryConverter.encodeDateTime(dvp.getFinishDateTime().cloneValue()), array,
				tempSubOffset);
		BinaryConverter.copyBytes(BinaryConverter.encodeTimeSpan8(time.cloneValue()), array, tempSubOffset + 4);
		BinaryConverter.writeInt4(1, array, array.length - 8);
		BinaryConverter.copyBytes(BinaryConverter.encodeDateTime(MAX_DATE_TIME.cloneValue()), array,
				array.length - 4);
		BinaryConverter.copyBytes(BinaryConverter.encodeTimeSpan8(time.cloneValue()), array, 8);
		BinaryConverter.copyBytes(BinaryConverter.encodeTimeSpan4(totalWork.cloneValue()), array, 20);
		BinaryConverter.copyBytes(EMPTY_BYTES, array, 28);
		return array;
	}
}
