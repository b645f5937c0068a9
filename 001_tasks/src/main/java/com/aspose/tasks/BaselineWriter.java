package com.aspose.tasks;

class BaselineWriter implements EntryProcessor<TaskBaseline>
{
	private final BaselineWriter2 baseWriter = new BaselineWriter2();

	@Override
	public final void process(TaskBaseline baseline, FieldWriter writer)
	{
		baseWriter.write(baseline, writer);

		TaskBaseline speedBaseline = baseline;

		if (speedBaseline.getInterim())
		{
			writer.writeValue(qc0.a(new byte[]{}), speedBaseline.getInterimValue().Clone());
		}

		writer.writeDate(qc0.a(new byte[]{}), speedBaseline.getBaselineStart().toDate());

		writer.writeDate(qc0.a(new byte[]{}), speedBaseline.getBaselineFinish().toDate());

		writer.writeDuration(qc0.a(new byte[]{}), speedBaseline.getDuration().Clone());

		if ((speedBaseline.getDuration().getTimeUnit() != -1))
		{
			writer.writeByte(qc0.a(new byte[]{}), speedBaseline.getDuration().getTimeUnit());
		}

		if ((speedBaseline.getEstimatedDuration()))
		{
			writer.writeValue(qc0.a(new byte[]{}), speedBaseline.getEstimatedDurationValue().Clone());
		}

		if (!CollectionUtil.nearlyEqual(speedBaseline.getFixedCost(), 0.0))
		{
			writer.writeDouble(qc0.a(new byte[]{}), speedBaseline.getFixedCost());
		}
	}
}
