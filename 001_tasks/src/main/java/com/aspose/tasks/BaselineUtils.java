package com.aspose.tasks;

/**
 * internal
 */
class BaselineUtils
{
	public static void refreshAssignmentBaselines(SimpleList<AssignmentBaseline> baselines)
	{
		for (int i = 0; i < baselines.size(); i++)
		{
			baselines.get(i).refresh();
		}
	}

	public static void refreshBaselines(SimpleList<Baseline> baselines)
	{
		for (int i = 0; i < baselines.size(); i++)
		{
			baselines.get(i).refresh();
		}
	}

	public static byte[] getStartData(AssignmentBaseline parent, Calendar calendar)
	{
		if (parent.getCachedStart() != null)
		{
			return parent.getCachedStart();
		}
		if (parent.getTimephasedData() != null && parent.getTimephasedData().size() > 0)
		{
			return AssignmentTimephasedWriter.toRateBlock(parent.getTimephasedData().getByCode(CodeWordTable.startCode(parent.getBaselineNumber())), calendar);
		}

		return null;
	}

	public static byte[] getFinishData(AssignmentBaseline parent, Calendar calendar)
	{
		if (parent.getCachedFinish() != null)
		{
			return parent.getCachedFinish();
		}
		if (parent.getTimephasedData() != null && parent.getTimephasedData().size() > 0)
		{
			return AssignmentTimephasedWriter.toCostBlock(parent.getTimephasedData().getByCode(CodeWordTable.finishCode(parent.getBaselineNumber())), calendar);
		}

		return null;
	}

	public static byte[] getStartData(Baseline parent, Calendar calendar, TimephasedDataCollection timephasedData, byte code)
	{
		if (parent.getCachedStart() != null)
		{
			return parent.getCachedStart();
		}
		if (timephasedData != null && timephasedData.size() > 0)
		{
			return AssignmentTimephasedWriter.toRateBlock(timephasedData.getByCode(code), calendar);
		}

		return null;
	}

	public static byte[] getFinishData(Baseline parent, Calendar calendar, TimephasedDataCollection timephasedData, byte code)
	{
		if (parent.getCachedFinish() != null)
		{
			return parent.getCachedFinish();
		}
		if (timephasedData != null && timephasedData.size() > 0)
		{
			return AssignmentTimephasedWriter.toCostBlock(timephasedData.getByCode(code), calendar);
		}

		return null;
	}

	public static void setStartValues(Baseline parent, IndexedItems<ByteSlice> mapper, int code)
	{
		ByteSlice buffer = new ByteSlice();
		ByteSlice[] bufferRef = new ByteSlice[] { buffer };
		boolean found = mapper.readInto(code, bufferRef);
		bufferRef[0].copyTo(buffer);
		if (found)
		{
			parent.setStartBytes(buffer.toArray());
		}
		else
		{
			parent.setStartBytes(ArrayUtils.emptyBytes());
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
			parent.setFinishBytes(buffer.toArray());
		}
		else
		{
			parent.setFinishBytes(ArrayUtils.emptyBytes());
		}
	}
}
