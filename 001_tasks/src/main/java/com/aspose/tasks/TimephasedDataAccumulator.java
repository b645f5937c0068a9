/*
 * Keeps a running total of timephased values and shows it as text. accumulate adds each item's raw
 * value to the total. getText rounds the total hours to two decimals and appends a fixed decoded
 * suffix.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class TimephasedDataAccumulator extends NamedText
{
	private ValueAccumulator accumulator = new ValueAccumulator();

	public TimephasedDataAccumulator()
	{
		// Start the running total at zero.
		ValueAccumulator.ZERO.copyTo(this.accumulator);
	}

	public final void accumulate(TimephasedData item)
	{
		ValueAccumulator.add(this.accumulator, item.getValueRaw()).copyTo(this.accumulator);
	}

	@Override
	public String getText()
	{
		// A total of 7.456 hours is rounded to 7.46 before it is formatted and the suffix is
		// appended.
		return StringUtil.concat(new String[]{DoubleUtils.toText(MathHelper.round(this.accumulator.getTotalHours(), 2)), StringDecoder.decode(new byte[]{19})});
	}
}
