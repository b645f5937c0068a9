package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DateValue;

class AvailabilityPeriodWriter implements ItemConsumer<AvailabilityPeriod>
{
	private static final DateValue epoch;

	@Override
	public final void accept(final AvailabilityPeriod period, final XmlElementWriter writer)
	{
		AvailabilityPeriod p = period;
		writer.writeTime(StringDecoder.decode(new byte[]{}), ProjectDates.earlier(AvailabilityPeriodWriter.epoch
			.cloneValue(), p.getFrom().cloneValue()).cloneValue());
		writer.writeTime(StringDecoder.decode(new byte[]{}), p.getTo().getDate().addDays(1.0).addMinutes(-1.0).cloneValue());
		writer.writeTenths(StringDecoder.decode(new byte[]{}), p.getAvailableUnits());
	}

	static {
		epoch = new DateValue(1984, 1, 1);
	}
}
