package com.aspose.tasks;

import com.aspose.tasks.private_.system.DoubleFormatter;
import com.aspose.tasks.private_.system.IntMath;
import com.aspose.tasks.private_.system.StringUtil;
import com.aspose.tasks.private_.system.ValueAccumulator;

final class TimephasedDataAccumulator extends NamedText
{
	private ValueAccumulator accumulator = new ValueAccumulator();

	public TimephasedDataAccumulator()
	{
		// Start the running total at zero.
		ValueAccumulator.ZERO.register(this.accumulator);
	}

	public final void accumulate(TimephasedData item)
	{
		ValueAccumulator.combine(this.accumulator, item.getTimeValue()).register(this.accumulator);
	}

	@Override
	public String getText()
	{
		return StringUtil.join(new String[]{DoubleFormatter.format(IntMath.roundTo(this.accumulator.getValue(), 2)), ByteArrays.decode(new byte[]{19})});
	}
}
