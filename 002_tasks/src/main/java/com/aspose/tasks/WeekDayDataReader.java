/*
 * Reads seven consecutive 60-byte weekday records from an offset the subclass supplies and
 * replaces the calendar's week days with the result. A record flagged 1 takes the matching parent
 * day for a base calendar and is left out otherwise. Any other record lists its working intervals.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

abstract class WeekDayDataReader {
	/**
	 * Offset of the first of the seven consecutive 60-byte records.
	 */
	protected abstract int getDataOffset();

	/**
	 * Checks only bytes from the data offset up to index 419, so a larger offset scans fewer
	 * bytes.
	 */
	private boolean isAllZero(Collection2<Byte> buffer) {
		boolean c = true;
		for (int i = getDataOffset(); i < 420; i++) {
			if ((buffer.get(i) & 255) != 0) {
				c = false;
				break;
			}
		}
		return c;
	}

	public final void readWeekDays(Calendar calendar, byte[] buffer, ItemList<WeekDay> parentWeekDays) {
		Collection2 bytes = ArrayHelper.asList(ArrayHelper.wrap(buffer));
		// An all-zero area leaves the calendar's existing week days in place.
		if (isAllZero(bytes)) {
			return;
		}
		ItemList weekDays = new ItemList(8);
		for (int i = 0; i < 7; i++) {
			// E.g. with offset 0, the third record (i = 2) starts at byte 120.
			int weekDayOffset = getDataOffset() + 60 * i;
			WeekDay day = new WeekDay(CalendarHelper.getWeekDayNumbers()[i]);
			// Flag 1 means the day comes from the parent list; for a calendar that is not a base
			// calendar, the day is not added at all.
			if ((BinaryConverter.readInt16FromBytes(buffer, weekDayOffset) & 65535) == 1) {
				boolean hasParentDay = false;
				if (calendar.isBaseCalendar()) {
					Iterator iterator = parentWeekDays.iterator();
					try {
						while (iterator.hasNext()) {
							WeekDay parentDay = (WeekDay) iterator.next();
							if (parentDay.getDayType() == day.getDayType()) {
								day = parentDay.deepClone();
								hasParentDay = true;
								break;
							}
						}
					} finally {
						if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
							((ClosableIterator) iterator).dispose();
						}
					}
					// Day types 1 and 7 without a parent day stay as constructed; other types get
					// the default working time.
					if ((day.getDayType() != 1) && (day.getDayType() != 7) && !hasParentDay) {
						WeekDay.setDefaultWorkingTime(day);
					}
					weekDays.addItem(day);
				}
			} else {
				// Interval count at +2; zero makes the day non-working with no intervals.
				int weekDayIntervalsCount = BinaryConverter.readInt16FromBytes(buffer, weekDayOffset + 2)
						& 65535;
				day.setDayWorking(weekDayIntervalsCount != 0);
				for (int j = 0; j < weekDayIntervalsCount; j++) {
					// Start times are 2-byte values from +8 and durations are 4-byte values from
					// +20, with finish being start plus duration; e.g. interval j = 1 reads bytes
					// +10 and +24.
					DateTimeValue start = BinaryConverter.readTimeOfDay(new ByteSlice(buffer), weekDayOffset + 2 * j + 8).copy();
					DateTimeValue finish = DateTimeValue
							.add(start,
									BinaryConverter.readDuration(new ByteSlice(buffer), weekDayOffset + 4 * j + 20))
							.copy();
					WorkingTime interval = new WorkingTime(start.copy(), finish.copy());
					day.getWorkingTimes().addNotify(interval);
				}
				weekDays.addItem(day);
			}
		}
		// Replaces the whole collection, so days left out above are absent from the calendar
		// afterwards.
		calendar.setWeekDays(new WeekDayCollection(calendar, weekDays));
	}
}
