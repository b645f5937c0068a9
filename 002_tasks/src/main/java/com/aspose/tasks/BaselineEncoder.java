/*
 * Produces and stores the encoded baseline and interim-baseline byte arrays for assignment and
 * task baselines. Each getter tries sources in a fixed order: bytes already stored on the
 * baseline, then a rate table or segment builder, then timephased rows filtered by a type code,
 * and returns null when none is present. The setters copy one indexed slice into the baseline,
 * falling back to an empty array, and the flush methods call refresh on every baseline in a list.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.collections.ItemList;

class BaselineEncoder
{

	public static void flushAssignmentBaselines(ItemList<AssignmentBaseline> items)
	{
		int i;
		for (i = 0; i < items.size(); i++)
		{
			items.get(i).refresh();
		}
	}

	public static void flushBaselines(ItemList<Baseline> items)
	{
		int i;
		for (i = 0; i < items.size(); i++)
		{
			items.get(i).refresh();
		}
	}

	//Methods used to obtain final Baseline related bytes
	public static byte[] getBaselineBytes(AssignmentBaseline currentBaseline, Calendar cal)
	{
		// Stored bytes win over everything else, so once bytes are set the rate table and
		// timephased data are not consulted.
		if (currentBaseline.getBaselineBytes() != null)
		{
			return currentBaseline.getBaselineBytes();
		}

		// A rate table, when present, is encoded against the calendar instead of the timephased
		// rows.
		RateList list = currentBaseline.getRateTable();
		if (list != null)
		{
			return AssignmentTimephasedWriter.encodeCalendarWork(list, cal);
		}

		// Timephased data is only used when it exists and is non-empty; otherwise the method
		// returns null.
		if (currentBaseline.getTimephasedData() != null && currentBaseline.getTimephasedData().size() > 0)
		{
			// Only rows whose type matches the code from CodeWordTable.encodeRowA for this
			// baseline number are encoded.
			com.aspose.tasks.private_.collections.ItemList<TimephasedData> tdList = currentBaseline.getTimephasedData().selectByType(CodeWordTable.encodeRowA(currentBaseline.getBaselineNumber()));

			// Start comes from the first filtered row and finish from the last, so the rows are
			// taken in collection order; with no matching rows both fall back to
			// DateTimeValue.MIN_VALUE.
			DateTimeValue startDate = (tdList.size() > 0 ? tdList.get(0).getStartRaw() : DateTimeValue.MIN_VALUE).copy();
			DateTimeValue finishDate = (tdList.size() > 0 ? tdList.get(tdList.size() - 1).getFinishRaw() : DateTimeValue.MIN_VALUE).copy();
			RateList res = AssignmentTimephasedHelper2.buildCostSummary(tdList, cal,
				startDate.copy(), finishDate.copy());
			// The returned bytes are built directly from the filtered rows and the calendar.
			return AssignmentTimephasedWriter.toRateBlock(tdList, cal);
		}
		return null;
	}

	/**
	 * Same precedence as the regular baseline: stored interim bytes, then the segment builder,
	 * then timephased rows selected with CodeWordTable.encodeRowB.
	 */
	public static byte[] getInterimBaselineBytes(AssignmentBaseline currentBaseline, Calendar cal)
	{
		if (currentBaseline.getInterimBaselineBytes() != null)
		{
			return currentBaseline.getInterimBaselineBytes();
		}
		SegmentBuilder builder = currentBaseline.getSegmentBuilder();
		if (builder != null)
		{
			return AssignmentTimephasedWriter.encodeWorkingTimes(builder, cal);
		}

		if (currentBaseline.getTimephasedData() != null && currentBaseline.getTimephasedData().size() > 0)
		{
			// Timephased rows are first turned into an assignment timeline and then encoded as
			// working times with the same calendar.
			return AssignmentTimephasedWriter.encodeWorkingTimes(
				AssignmentTimephasedHelper2.toAssignmentTimeline(
					currentBaseline.getTimephasedData().selectByType(CodeWordTable.encodeRowB(currentBaseline.getBaselineNumber())), cal), cal);
		}

		return null;
	}

	// These methods used to calculate baseline bytes from baseline object.
	public static byte[] getBaselineBytes(Baseline currentBaseline, Calendar cal,
			TimephasedDataCollection timephasedData, byte timephasedDataType)
	{
		if (currentBaseline.getBaselineBytes() != null)
		{
			return currentBaseline.getBaselineBytes();
		}

		RateList list = currentBaseline.getRateTable();
		if (list != null)
		{
			return AssignmentTimephasedWriter.encodeCalendarWork(list, cal);
		}

		if (timephasedData != null && timephasedData.size() > 0)
		{
			com.aspose.tasks.private_.collections.ItemList<TimephasedData> tdList =
					timephasedData.selectByType(timephasedDataType);
			DateTimeValue startDate = (tdList.size() > 0 ? tdList.get(0).getStartRaw() : DateTimeValue.MIN_VALUE).copy();
			DateTimeValue finishDate = (tdList.size() > 0 ? tdList.get(tdList.size() - 1).getFinishRaw() : DateTimeValue.MIN_VALUE).copy();
			RateList res = AssignmentTimephasedHelper2.buildCostSummary(tdList, cal,
				startDate.copy(), finishDate.copy());
			return AssignmentTimephasedWriter.toRateBlock(tdList, cal);
		}
		return null;
	}

	public static byte[] getInterimBaselineBytes(Baseline currentBaseline, Calendar cal,
			TimephasedDataCollection timephasedData, byte timephasedDataType)
	{
		if (currentBaseline.getInterimBaselineBytes() != null)
		{
			return currentBaseline.getInterimBaselineBytes();
		}

		SegmentBuilder builder = currentBaseline.getSegmentBuilder();
		if (builder != null)
		{
			return AssignmentTimephasedWriter.encodeWorkingTimes(builder, cal);
		}

		if (timephasedData != null && timephasedData.size() > 0)
		{
			return AssignmentTimephasedWriter.encodeWorkingTimes(
					AssignmentTimephasedHelper2.toAssignmentTimeline(timephasedData.selectByType(timephasedDataType), cal), cal);
		}

		return null;
	}

	/**
	 * Reads the slice stored at baselineNumber and keeps a copy of its bytes as the baseline
	 * bytes.
	 */
	public static void setBaselineValues(Baseline currentBaseline, IndexedItems<ByteSlice> values,
										 int baselineNumber)
	{

		boolean set;
		ByteSlice byteSegmentLoc = new ByteSlice();
		{
			// The one-element array acts as an out parameter for readInto, which may replace its
			// element.
			ByteSlice[] value = new ByteSlice[]
			{
				byteSegmentLoc
			};
			set = values.readInto(baselineNumber, value);
			// Whatever readInto left in the array is copied back into the local slice before use.
			value[0].copyTo(byteSegmentLoc);
		}
		if (set)
		{
			currentBaseline.setBaselineBytes(byteSegmentLoc.toArray());
		}
		else
		{
			// With no entry at that index, an empty array is stored rather than null.
			currentBaseline.setBaselineBytes(ArrayUtils.emptyBytes());
		}
	}

	/**
	 * Interim counterpart of setBaselineValues, with the same empty-array fallback when the index
	 * has no entry.
	 */
	public static void setInterimBaselineValues(Baseline currentBaseline, IndexedItems<ByteSlice> values,
										 int baselineNumber)
	{

		boolean set;
		ByteSlice byteSegmentLoc = new ByteSlice();
		{
			ByteSlice[] value = new ByteSlice[]
			{
				byteSegmentLoc
			};
			set = values.readInto(baselineNumber, value);
			value[0].copyTo(byteSegmentLoc);
		}
		if (set)
		{
			currentBaseline.setInterimBaselineBytes(byteSegmentLoc.toArray());
		}
		else
		{
			currentBaseline.setInterimBaselineBytes(ArrayUtils.emptyBytes());
		}
	}
}
