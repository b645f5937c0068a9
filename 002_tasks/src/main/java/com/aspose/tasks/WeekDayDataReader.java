package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericList;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.ArrayUtil;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

abstract class WeekDayDataReader {
	protected abstract int getDataOffset();

	private boolean isAllZero(IGenericList<Byte> buffer) {
		boolean c = true;
		for (int i = getDataOffset(); i < 420; i++) {
			if ((buffer.getItem(i) & 255) != 0) {
				c = false;
				break;
			}
		}
		return c;
	}

	public final void readWeekDays(Calendar calendar, byte[] buffer, List<WeekDay> parentWeekDays) {
		IGenericList bytes = ArrayUtil.toList(ArrayUtil.wrap(buffer));
		if (isAllZero(bytes)) {
			return;
		}
		IGenericList weekDays = new List(8);
		for (int i = 0; i < 7; i++) {
			int weekDayOffset = getDataOffset() + 60 * i;
			WeekDay day = new WeekDay(CalendarHelper.getDayTypes()[i]);
			if ((BinaryConverter.readUInt16(buffer, weekDayOffset) & 65535) == 1) {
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
						if (BitOps.isInstanceOf(iterator, Disposable.class)) {
							((Disposable) iterator).dispose();
						}
					}
					if ((day.getDayType() != 1) && (day.getDayType() != 7) && !hasParentDay) {
						WeekDay.setDefaultWorkingTime(day);
					}
					weekDays.addItem(day);
				}
			} else {
				int weekDayIntervalsCount = BinaryConverter.readUInt16(buffer, weekDayOffset + 2)
						& 65535;
				day.setDayWorking(weekDayIntervalsCount != 0);
				for (int j = 0; j < weekDayIntervalsCount; j++) {
					DateTicks start = BinaryConverter
							.readTime(buffer, weekDayOffset + 2 * j + 8).cloneValue();
					DateTicks finish = DateTicks
							.add(start,
									BinaryConverter.readTimeSpan(buffer, weekDayOffset + 4 * j + 20))
							.cloneValue();
					WorkingTime interval = new WorkingTime(start.cloneValue(), finish.cloneValue());
					day.getWorkingTimes().addTime(interval);
				}
				weekDays.addItem(day);
			}
		}
		calendar.setWeekDays(new WeekDayCollection(calendar, weekDays));
	}
}
