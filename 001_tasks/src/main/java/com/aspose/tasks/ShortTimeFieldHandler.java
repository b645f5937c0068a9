/*
 * Moves a project's time-of-day value, found under dateKey, to and from a short in custom fields
 * of type 19. writeCustomField keeps only the hour, minute and second on day 1/1/1 and stores that
 * value's ticks divided by 60000000. writeValue reads the short as tenths of a minute and sets the
 * time back on the project.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Date;

final class ShortTimeFieldHandler implements EntityWriter<Project>
{
	private final Key<Date, Byte> dateKey;

	public ShortTimeFieldHandler(Key<Date, Byte> dateKey)
	{
		this.dateKey = dateKey.Clone();
	}

	@Override
	public final boolean matchesKind(CustomFieldInfo metadata)
	{
		return metadata.getFieldType() == 19;
	}

	@Override
	public final void writeCustomField(Project project, FieldDescriptorSource layout, CustomFieldInfo metadata)
	{
		DateTimeValue dateValue = project.getDateValue(dateKey.Clone()).copy();
		DateTimeValue date = new DateTimeValue(1, 1, 1, dateValue.getHour(), dateValue.getMinute(), dateValue.getSecond());
		short val = (short)(date.getTicks() / 60000000L);
		layout.getValueMap().addItem(metadata.getOffset(), val);
	}

	@Override
	public final void writeValue(Project project, FieldDescriptorSource layout, Object value)
	{
		if (!TypeUtil.isInstance(value, Short.class)) return;
		// Integer division drops the remainder: 605 gives 60 minutes, that is 01:00. Seconds are
		// always set to 0.
		int minutes = ((Short)value).shortValue() / 10;
		DateTimeValue dateValue = new DateTimeValue(1, 1, 1, minutes / 60, minutes % 60, 0);
		project.setDateAttribute(dateKey.Clone(), dateValue.copy());
	}
}
