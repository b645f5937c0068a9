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
				varData, projectData.getTimeSettings().getEndHour());

			BinaryConverter.copyBytes(BinaryConverter.encodeDateOrdinal(DateTimeValue.MIN_VALUE.copy()),
				varData, projectData.getTimeSettings().getEndMonth());

			projectData.getTimeSettings().getEndTime().writeBit(fixedData, false);
			projectData.getTimeSettings().getQuaternaryValue().writeBit(
				fixedData, false);
		}
		else
		{
			projectData.getDateSettings().getEndTime().writeBit(fixedData, false);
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

		valueSink.accept(sch.getEndHour(),
			BinaryConverter.encodeDateOrdinal(taskBaseline.copyStart().copy()));

		valueSink.accept(sch.getEndMonth(),
			BinaryConverter.encodeDateOrdinal(taskBaseline.copyFinish().copy()));

		valueSink.accept(sch.getStartDay(),
			BinaryConverter.encodeDuration(taskBaseline.getDuration().Clone()));

		if(taskBaseline.getDuration().getTimeUnit() != -1)
		{
			valueSink.accept(sch.getEndYear(),
				BinaryConverter.encodeShort(ByteConverter.lookupIntCode(taskBaseline.getDuration().getTimeUnit())));

			sch.getTertiaryValue().setBit(fixedData);
		}

		valueSink.accept(sch.getDuration(),
			BinaryConverter.encodeDurationShort(taskBaseline.getWork().Clone()));

		valueSink.accept(sch.getStartYear(), BinaryConverter.encodeDouble(TypeUtil.toDouble(taskBaseline.copyCostValue(), 15) * 100.0));
		BinaryConverter.writeDouble(taskBaseline.getFixedCost() * 100.0, varData, sch.getEndDay());
		byte[] interimBaselineBytes = BaselineUtils
			.getFinishData(taskBaseline, effectiveCalendar, task
				.getTimephasedData(), (byte) 9);

		byte[] baselineBytes = BaselineUtils
			.getStartData(taskBaseline, effectiveCalendar, task
				.getTimephasedData(), (byte) 10);

		if(interimBaselineBytes != null && interimBaselineBytes.length > 0)
		{
			stream.setItem(sch.getOffset(), interimBaselineBytes);
			sch.getBounds().setBit(fixedData);
		}

		if(baselineBytes != null && baselineBytes.length > 0)
		{
			stream.setItem(sch.getStartMonth(), baselineBytes);
			sch.getStartTime().setBit(fixedData);
		}

		sch.getEndTime().setBit(fixedData);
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
			stream.setItem(block.getEndYear(), BinaryConverter.
				encodeShort(ByteConverter.lookupIntCode(baseline.getDuration().getTimeUnit())));
		}

		stream.setItem(block.getEndHour(), BinaryConverter.encodeDateOrdinal(baseline.copyStart().copy()));
		stream.setItem(block.getEndMonth(), BinaryConverter.encodeDateOrdinal(baseline.copyFinish().copy()));
		stream.setItem(block.getEndDay(), BinaryConverter.encodeDouble(baseline.getFixedCost() * 100.0));
		Calendar calendar = task.getEffectiveCalendar();
		byte marker = FieldCodeTable.toCodeAt18(index + 1);
		byte[] intermediateMetadata = BaselineUtils
			.getFinishData(baseline, calendar, task.getTimephasedData(), marker);

		marker = FieldCodeTable.toCodeAt19(index + 1);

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
