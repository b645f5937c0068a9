package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

final class BaselineWriter
{
	private final ProjectBlockReader projectData;

	public BaselineWriter(ProjectBlockReader projectData)
	{
		if(projectData == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.projectData = projectData;
	}

	private static void writeBaselineFields(byte[] fixedData, BitMask2 updateTime)
	{
		BitMask2 writer = updateTime.copy();

		for(int i = 1; i <= 7; i++)
		{
			writer.setBit(fixedData);
			writer.next().copyTo(writer);
		}
	}

	final void writeDefaults(byte[] fixedData, byte[] varData)
	{
		if(projectData.getTimeSettings() != null)
		{
			BinaryConverter.copyBytes(BinaryConverter.encodeDateOrdinal(DateTimeValue.MIN_VALUE.copy()),
				varData, projectData.getTimeSettings().getStartOffset());

			BinaryConverter.copyBytes(BinaryConverter.encodeDateOrdinal(DateTimeValue.MIN_VALUE.copy()),
				varData, projectData.getTimeSettings().getFinishOffset());

			projectData.getTimeSettings().getBaselineFlag().writeBit(fixedData, false);
			projectData.getTimeSettings().getQuaternaryValue().writeBit(
				fixedData, false);
		}
		else
		{
			projectData.getDateSettings().getBaselineFlag().writeBit(fixedData, false);
			projectData.getDateSettings().getQuaternaryValue().
				writeBit(fixedData, false);
		}
	}

	final void writeTaskBaseline(Task task, byte[] fixedData,
		byte[] varData, EntryValueSetter stream, Calendar effectiveCalendar)
	{
		TaskBaseline taskBaseline = task.getBaselines().findByNumber(0);

		if(taskBaseline == null)
		{
			writeDefaults(fixedData, varData);
			return;
		}

		ValueSink valueSink;
		ProjectDescriptorSet sch;

		if(projectData.getTimeSettings() != null)
		{
			valueSink = new ByteArraySink(varData);
			sch = projectData.getTimeSettings();
		}
		else
		{
			valueSink = new StreamSink(stream);
			sch = projectData.getDateSettings();
		}

		valueSink.accept(sch.getStartOffset(),
			BinaryConverter.encodeDateOrdinal(taskBaseline.copyStart().copy()));

		valueSink.accept(sch.getFinishOffset(),
			BinaryConverter.encodeDateOrdinal(taskBaseline.copyFinish().copy()));

		valueSink.accept(sch.getDurationOffset(),
			BinaryConverter.encodeDuration(taskBaseline.getDuration().Clone()));

		if(taskBaseline.getDuration().getTimeUnit() != -1)
		{
			valueSink.accept(sch.getDurationFormatOffset(),
				BinaryConverter.encodeShort(BitUtil.toFormatCode(taskBaseline.getDuration().getTimeUnit())));

			sch.getTertiaryValue().setBit(fixedData);
		}

		valueSink.accept(sch.getWorkOffset(),
			BinaryConverter.encodeDurationShort(taskBaseline.getWork().Clone()));

		valueSink.accept(sch.getCostOffset(), BinaryConverter.encodeDouble(TypeUtil.toDouble(taskBaseline.copyCostValue(), 15) * 100.0));
		BinaryConverter.writeDouble(taskBaseline.getFixedCost() * 100.0, varData, sch.getFixedCostOffset());
		byte[] interimBaselineBytes = BaselineUtils
			.getFinishData(taskBaseline, effectiveCalendar, task
				.getTimephasedData(), (byte) 9);

		byte[] baselineBytes = BaselineUtils
			.getStartData(taskBaseline, effectiveCalendar, task
				.getTimephasedData(), (byte) 10);

		if(interimBaselineBytes != null && interimBaselineBytes.length > 0)
		{
			stream.write(sch.getInterimBaselineOffset(), interimBaselineBytes);
			sch.getInterimBaselineFlag().setBit(fixedData);
		}

		if(baselineBytes != null && baselineBytes.length > 0)
		{
			stream.write(sch.getBaselineDataOffset(), baselineBytes);
			sch.getBaselineDataFlag().setBit(fixedData);
		}

		sch.getBaselineFlag().setBit(fixedData);
		sch.getQuaternaryValue().setBit(fixedData);
		sch.getSecondaryValue().setBit(fixedData);
		sch.getPrimaryValue().setBit(fixedData);
		sch.getSenaryValue().setBit(fixedData);
		sch.getQuinaryValue().setBit(fixedData);
	}

	final void writeNumberedBaseline(Task task, TaskBaseline baseline, byte[] fixedData, EntryValueSetter stream)
	{
		int index = baseline.getBaselineNumber() - 1;
		DateSpan block = projectData.getBlock(baseline.getBaselineNumber());
		stream.setItem(block.getDuration(), BinaryConverter.encodeDurationShort(baseline.getWork().Clone()));
		stream.setItem(block.getStartYear(), BinaryConverter.encodeDouble(TypeUtil.toDouble(baseline.copyCostValue(),
			15) * 100.0));

		stream.setItem(block.getStartDay(), BinaryConverter.encodeDuration(baseline.getDuration().Clone()));

		if(baseline.getDuration().getTimeUnit() != -1)
		{
			stream.write(block.getEndYear(), BinaryConverter.
				encodeShort(BitUtil.toFormatCode(baseline.getDuration().getTimeUnit())));
		}

		stream.setItem(block.getEndHour(), BinaryConverter.encodeDateOrdinal(baseline.copyStart().copy()));
		stream.setItem(block.getEndMonth(), BinaryConverter.encodeDateOrdinal(baseline.copyFinish().copy()));
		stream.setItem(block.getEndDay(), BinaryConverter.encodeDouble(baseline.getFixedCost() * 100.0));
		Calendar calendar = task.getEffectiveCalendar();
		byte marker = FieldCodeTable.getInterimBaselineCode(index + 1);
		byte[] intermediateMetadata = BaselineUtils
			.getFinishData(baseline, calendar, task.getTimephasedData(), marker);

		marker = FieldCodeTable.getBaselineDataCode(index + 1);

		byte[] interimMetadata = BaselineUtils
			.getStartData(baseline, calendar, task.getTimephasedData(), marker);

		if(intermediateMetadata != null && intermediateMetadata.length > 0)
		{
			stream.setItem(block.getOffset(), intermediateMetadata);
			block.getBounds().setBit(fixedData);
		}

		if(interimMetadata != null && interimMetadata.length > 0)
		{
			stream.setItem(block.getStartMonth(), interimMetadata);
			block.getStartTime().setBit(fixedData);
		}

		writeBaselineFields(fixedData, block.getEndTime().copy());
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
