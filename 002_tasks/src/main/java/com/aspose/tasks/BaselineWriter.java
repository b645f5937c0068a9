/*
 * Writes a task's baseline values into binary task records. Flag bits go into a fixed-data byte
 * array. The values go either into a variable-data array at fixed offsets or into an entry stream
 * keyed by id, depending on whether the context has primary fields. writeTaskBaseline handles
 * baseline 0 and falls back to writeDefaults when the task has none. writeNumberedBaseline writes
 * one numbered baseline into the stream.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

final class BaselineWriter
{
	/**
	 * Supplies the offsets, stream ids and flag masks for every value; the constructor rejects
	 * null.
	 */
	private final BaselineContext projectData;

	public BaselineWriter(BaselineContext projectData)
	{
		if(projectData == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.projectData = projectData;
	}

	/**
	 * Sets seven consecutive masks in fixedData, starting at the given one; it steps a copy, so
	 * the caller's mask stays where it was.
	 */
	private static void writeBaselineFields(byte[] fixedData, BitMask updateTime)
	{
		BitMask writer = updateTime.copy();

		for(int i = 1; i <= 7; i++)
		{
			writer.setIn(fixedData);
			writer.next().copyTo(writer);
		}
	}

	/**
	 * With primary fields, start and finish in varData get the encoded minimum date and their
	 * flags are cleared; with secondary fields only the flags are cleared.
	 */
	final void writeDefaults(byte[] fixedData, byte[] varData)
	{
		if(projectData.getPrimaryFields() != null)
		{
			BinaryConverter.copyBytes(BinaryConverter.encodeDateOrdinal(DateTimeValue.MIN_VALUE.copy()),
				varData, projectData.getPrimaryFields().getStartOffset());

			BinaryConverter.copyBytes(BinaryConverter.encodeDateOrdinal(DateTimeValue.MIN_VALUE.copy()),
				varData, projectData.getPrimaryFields().getFinishOffset());

			projectData.getPrimaryFields().getStartMask().applyTo(fixedData, false);
			projectData.getPrimaryFields().getFinishMask().applyTo(
				fixedData, false);
		}
		else
		{
			projectData.getSecondaryFields().getStartMask().applyTo(fixedData, false);
			projectData.getSecondaryFields().getFinishMask().
				applyTo(fixedData, false);
		}
	}

	final void writeTaskBaseline(Task task, byte[] fixedData,
		byte[] varData, EntryValueSetter stream, Calendar effectiveCalendar)
	{
		// Only baseline number 0 is written here; a task without it gets the defaults instead.
		TaskBaseline taskBaseline = task.getBaselines().findByNumber(0);

		if(taskBaseline == null)
		{
			writeDefaults(fixedData, varData);
			return;
		}

		ValueSink valueSink;
		SixBufferState sch;

		// The primary layout copies each value into varData at its offset, while the secondary
		// layout passes the same getter results to the stream as item ids.
		if(projectData.getPrimaryFields() != null)
		{
			valueSink = new ByteArraySink(varData);
			sch = projectData.getPrimaryFields();
		}
		else
		{
			valueSink = new StreamSink(stream);
			sch = projectData.getSecondaryFields();
		}

		valueSink.accept(sch.getStartOffset(),
			BinaryConverter.encodeDateOrdinal(taskBaseline.copyStart().copy()));

		valueSink.accept(sch.getFinishOffset(),
			BinaryConverter.encodeDateOrdinal(taskBaseline.copyFinish().copy()));

		valueSink.accept(sch.getDurationOffset(),
			BinaryConverter.encodeDuration(taskBaseline.getDuration().Clone()));

		// When the time unit is -1, neither the duration format value nor its flag is written.
		if(taskBaseline.getDuration().getTimeUnit() != -1)
		{
			valueSink.accept(sch.getDurationFormatOffset(),
				BinaryConverter.encodeShort(ByteConverter.lookupIntCode(taskBaseline.getDuration().getTimeUnit())));

			sch.getDurationFormatMask().setIn(fixedData);
		}

		valueSink.accept(sch.getWorkOffset(),
			BinaryConverter.encodeDurationShort(taskBaseline.getWork().Clone()));

		// Cost and fixed cost are scaled by 100 before encoding, so a cost of 12.34 is stored as
		// 1234.0.
		valueSink.accept(sch.getCostOffset(), BinaryConverter.encodeDouble(TypeUtil.toDouble(taskBaseline.copyCostValue(), 15) * 100.0));
		valueSink.accept(sch.getFixedCostOffset(), BinaryConverter.encodeDouble(taskBaseline.getFixedCost() * 100.0));
		// Timephased finish and start data, tagged 9 and 10, always go to the stream, whichever
		// layout holds the other values.
		byte[] interimBaselineBytes = BaselineUtils
			.getFinishData(taskBaseline, effectiveCalendar, task
				.getTimephasedData(), (byte) 9);

		byte[] baselineBytes = BaselineUtils
			.getStartData(taskBaseline, effectiveCalendar, task
				.getTimephasedData(), (byte) 10);

		// A null or empty result writes no item and leaves the matching flag unset.
		if(interimBaselineBytes != null && interimBaselineBytes.length > 0)
		{
			stream.setItem(sch.getFirstDataId(), interimBaselineBytes);
			sch.getFirstDataMask().setIn(fixedData);
		}

		if(baselineBytes != null && baselineBytes.length > 0)
		{
			stream.setItem(sch.getSecondDataId(), baselineBytes);
			sch.getSecondDataMask().setIn(fixedData);
		}

		// The six core flags are set unconditionally, after all values are written.
		sch.getStartMask().setIn(fixedData);
		sch.getFinishMask().setIn(fixedData);
		sch.getDurationMask().setIn(fixedData);
		sch.getWorkMask().setIn(fixedData);
		sch.getCostMask().setIn(fixedData);
		sch.getFixedCostMask().setIn(fixedData);
	}

	/**
	 * Every value of a numbered baseline goes to the stream, at ids from that number's
	 * DurationInfo; costs are scaled by 100 as for baseline 0.
	 */
	final void writeNumberedBaseline(Task task, TaskBaseline baseline, byte[] fixedData, EntryValueSetter stream)
	{
		int index = baseline.getBaselineNumber() - 1;
		DurationInfo block = projectData.getBaseline(baseline.getBaselineNumber());
		stream.setItem(block.getIndentLevel(), BinaryConverter.encodeDurationShort(baseline.getWork().Clone()));
		stream.setItem(block.getRowHeight(), BinaryConverter.encodeDouble(TypeUtil.toDouble(baseline.copyCostValue(),
			15) * 100.0));

		stream.setItem(block.getStartRow(), BinaryConverter.encodeDuration(baseline.getDuration().Clone()));

		if(baseline.getDuration().getTimeUnit() != -1)
		{
			stream.setItem(block.getEndRow(), BinaryConverter.
				encodeShort(ByteConverter.lookupIntCode(baseline.getDuration().getTimeUnit())));
		}

		stream.setItem(block.getStartColumn(), BinaryConverter.encodeDateOrdinal(baseline.copyStart().copy()));
		stream.setItem(block.getGroupLevel(), BinaryConverter.encodeDateOrdinal(baseline.copyFinish().copy()));
		stream.setItem(block.getEndColumn(), BinaryConverter.encodeDouble(baseline.getFixedCost() * 100.0));
		Calendar calendar = task.getEffectiveCalendar();
		// Markers come from FieldCodeTable for index + 1, which is the baseline number again.
		byte marker = FieldCodeTable.toCodeAt18(index + 1);
		byte[] intermediateMetadata = BaselineUtils
			.getFinishData(baseline, calendar, task.getTimephasedData(), marker);

		marker = FieldCodeTable.toCodeAt19(index + 1);

		byte[] interimMetadata = BaselineUtils
			.getStartData(baseline, calendar, task.getTimephasedData(), marker);

		if(intermediateMetadata != null && intermediateMetadata.length > 0)
		{
			stream.setItem(block.getSortOrder(), intermediateMetadata);
			block.getCellFormat().setIn(fixedData);
		}

		if(interimMetadata != null && interimMetadata.length > 0)
		{
			stream.setItem(block.getColumnWidth(), interimMetadata);
			block.getRowFormat().setIn(fixedData);
		}

		// Seven consecutive flags starting at the column-format mask are set last.
		writeBaselineFields(fixedData, block.getColumnFormat().copy());
	}

	private static final class StreamSink implements ValueSink
	{
		private final EntryValueSetter stream;

		public StreamSink(EntryValueSetter stream)
		{
			this.stream = stream;
		}

		@Override
		public final void accept(int index, byte[] bytes)
		{
			stream.setItem(index, bytes);
		}
	}

	/**
	 * Copies each encoded value into the buffer, treating the index as a byte offset.
	 */
	private static final class ByteArraySink implements ValueSink
	{
		private final byte[] buffer;

		public ByteArraySink(byte[] buffer)
		{
			this.buffer = buffer;
		}

		@Override
		public final void accept(int index, byte[] bytes)
		{
			BinaryConverter.copyBytes(bytes, buffer, index);
		}
	}

	private interface ValueSink
	{
		void accept(int index, byte[] bytes);
	}
}
