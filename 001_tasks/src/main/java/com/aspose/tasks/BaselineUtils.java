/*
 * Static helpers for baseline byte data. They refresh every baseline in a collection. They return
 * start or finish bytes, preferring bytes already stored on the baseline, then bytes rebuilt from
 * timephased rows filtered by a type code, and otherwise null. They also store bytes read from an
 * indexed mapper.
 */
package com.aspose.tasks;

/**
 * internal
 */
class BaselineUtils
{
	public static void refreshAssignmentBaselines(AssignmentBaselineCollection baselines)
	{
		for (int i = 0; i < baselines.size(); i++)
		{
			baselines.get(i).refresh();
		}
	}

	public static void refreshBaselines(BaselineCollection baselines)
	{
		for (int i = 0; i < baselines.size(); i++)
		{
			baselines.get(i).refresh();
		}
	}

	/**
	 * Start data pairs the stored baseline bytes with toRateBlock. Finish data pairs the interim
	 * bytes with toCostBlock. For assignments, the row type is derived from the baseline number
	 * through CodeWordTable.
	 */
	public static byte[] getStartData(AssignmentBaseline parent, Calendar calendar)
	{
		if (parent.getBaselineBytes() != null)
		{
			return parent.getBaselineBytes();
		}
		if (parent.getTimephasedData() != null && parent.getTimephasedData().size() > 0)
		{
			return AssignmentTimephasedWriter.toRateBlock(parent.getTimephasedData().selectByType(CodeWordTable.encodeRowA(parent.getBaselineNumber())), calendar);
		}

		return null;
	}

	public static byte[] getFinishData(AssignmentBaseline parent, Calendar calendar)
	{
		if (parent.getInterimBaselineBytes() != null)
		{
			return parent.getInterimBaselineBytes();
		}
		if (parent.getTimephasedData() != null && parent.getTimephasedData().size() > 0)
		{
			return AssignmentTimephasedWriter.toCostBlock(parent.getTimephasedData().selectByType(CodeWordTable.encodeRowB(parent.getBaselineNumber())), calendar);
		}

		return null;
	}

	/**
	 * Same lookup order as the assignment overload, except the caller supplies the timephased rows
	 * and the type code to select.
	 */
	public static byte[] getStartData(Baseline parent, Calendar calendar, TimephasedDataCollection timephasedData, byte code)
	{
		if (parent.getBaselineBytes() != null)
		{
			return parent.getBaselineBytes();
		}
		if (timephasedData != null && timephasedData.size() > 0)
		{
			return AssignmentTimephasedWriter.toRateBlock(timephasedData.selectByType(code), calendar);
		}

		return null;
	}

	public static byte[] getFinishData(Baseline parent, Calendar calendar, TimephasedDataCollection timephasedData, byte code)
	{
		if (parent.getInterimBaselineBytes() != null)
		{
			return parent.getInterimBaselineBytes();
		}
		if (timephasedData != null && timephasedData.size() > 0)
		{
			return AssignmentTimephasedWriter.toCostBlock(timephasedData.selectByType(code), calendar);
		}

		return null;
	}

	public static void setStartValues(Baseline parent, IndexedItems<ByteSlice> mapper, int code)
	{
		ByteSlice buffer = new ByteSlice();
		ByteSlice[] bufferRef = new ByteSlice[] { buffer };
		// readInto reports the result through a one-element array, and the slot may hold a
		// different slice afterwards. The next line copies it back into buffer.
		boolean found = mapper.readInto(code, bufferRef);
		bufferRef[0].copyTo(buffer);
		if (found)
		{
			parent.setBaselineBytes(buffer.toArray());
		}
		else
		{
			// A missing code stores an empty array, not null. getStartData then returns that empty
			// array instead of rebuilding bytes from timephased data.
			parent.setBaselineBytes(ArrayUtils.emptyBytes());
		}
	}

	public static void setFinishValues(Baseline parent, IndexedItems<ByteSlice> mapper, int code)
	{
		ByteSlice buffer = new ByteSlice();
		ByteSlice[] bufferRef = new ByteSlice[] { buffer };
		boolean found = mapper.readInto(code, bufferRef);
		bufferRef[0].copyTo(buffer);

		if (found)
		{
			parent.setInterimBaselineBytes(buffer.toArray());
		}
		else
		{
			// As in setStartValues, an empty array rather than null makes getFinishData return it
			// directly.
			parent.setInterimBaselineBytes(ArrayUtils.emptyBytes());
		}
	}
}
