/*
 * Writes one availability period through the XML element writer: its start, passed with a fixed
 * epoch through ProjectDates.later, then its end and its available units.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class AvailabilityPeriodWriter implements ItemConsumer<AvailabilityPeriod>
{
	private static final DateTimeValue epoch;

	@Override
	public final void accept(final AvailabilityPeriod period, final XmlElementWriter writer)
	{
		AvailabilityPeriod p = period;
		writer.writeTime(StringDecoder.decode(new byte[]{}), ProjectDates.later(AvailabilityPeriodWriter.epoch
			.copy(), p.getFrom().copy()).copy());
		// The end becomes the last minute of its calendar day: a time of 10:30 on day D is written
		// as 23:59 on D.
		writer.writeTime(StringDecoder.decode(new byte[]{}), p.getTo().getDate().addDays(1.0).addMinutes(-1.0).copy());
		writer.writeDouble(StringDecoder.decode(new byte[]{}), p.getAvailableUnits());
	}

	static {
		epoch = new DateTimeValue(1984, 1, 1);
	}
}
