/*
 * Writes a task baseline through a FieldWriter. The shared baseline fields go first through
 * BaselineWriter2, then the interim value, start and finish dates and duration. The duration unit,
 * estimated-duration value and fixed cost are written only when present or nonzero.
 */
package com.aspose.tasks;

class BaselineWriter implements EntryProcessor<TaskBaseline>
{
	private final BaselineWriter2 baseWriter = new BaselineWriter2();

	@Override
	public final void process(TaskBaseline baseline, FieldWriter writer)
	{
		// The common fields are written before the task-specific ones, so they come first in the
		// writer's output.
		baseWriter.write(baseline, writer);

		TaskBaseline speedBaseline = baseline;

		if (speedBaseline.getInterim())
		{
			writer.writeValue(StringDecoder.decode(new byte[]{}), speedBaseline.getInterimValue().Clone());
		}

		writer.writeDate(StringDecoder.decode(new byte[]{}), speedBaseline.getBaselineStart().toDate());

		writer.writeDate(StringDecoder.decode(new byte[]{}), speedBaseline.getBaselineFinish().toDate());

		writer.writeDuration(StringDecoder.decode(new byte[]{}), speedBaseline.getDuration().Clone());

		// A time unit of -1 is skipped, so no unit byte is written for it.
		if ((speedBaseline.getDuration().getTimeUnit() != -1))
		{
			writer.writeByte(StringDecoder.decode(new byte[]{}), speedBaseline.getDuration().getTimeUnit());
		}

		if ((speedBaseline.getEstimatedDuration()))
		{
			writer.writeValue(StringDecoder.decode(new byte[]{}), speedBaseline.getEstimatedDurationValue().Clone());
		}

		// Fixed cost is compared with CollectionUtil's tolerance, so a cost within that tolerance
		// of zero is left out.
		if (!CollectionUtil.nearlyEqual(speedBaseline.getFixedCost(), 0.0))
		{
			writer.writeDouble(StringDecoder.decode(new byte[]{}), speedBaseline.getFixedCost());
		}
	}
}
