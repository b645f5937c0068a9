/*
 * Builds a 420-byte block of seven 60-byte day records from the project's default week days, and
 * writes key/value rows into two pairs of stores. The static buildWeekData stands alone. The
 * method b packs the given rows into the stores reached through o() and m(), then calls resizeRows
 * with the same count, which fills the stores reached through k() and i() with that many zeroed
 * rows. The comparator sorts days of type 0 last.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ar;
import com.aspose.tasks.private_.Exceptions.bk;

import java.util.Comparator;
import com.aspose.tasks.private_.collection.KeyValuePair;

abstract class MppCalendarWriter extends bac
{
	protected MppCalendarWriter(Project project, als calendarFolder) 
	{
		super(project, calendarFolder);
	}
	static byte[] buildWeekData(Project project, azs ctx)
	{
		byte[] weekData = new byte[420];
		for (int day = 0; day < 7; day++)
		{
			// A missing entry falls back to a new WeekDay built from qg.b()[day]; for example,
			// with five default days, days 5 and 6 use the fallback.
			WeekDay weekDay = (project.getDefaultWeekWorkingDays().size() <= day) || (project.getDefaultWeekWorkingDays().size() == 0) ? new WeekDay(qg.b()[day]) : project.getDefaultWeekWorkingDays().get(day);

			int baseOffset = 60 * day;
			bbl.c(weekDay.getWorkingTimes().size(), weekData, baseOffset + ctx.e(132));

			byte[] dayTypeBytes = bbl.e(new com.aspose.tasks.private_.Exceptions.r().a(weekDay.d().m()).y());
                        // A null result becomes two zero bytes, so the copy below still writes a
                        // 2-byte field.
                        if (dayTypeBytes == null)
                            dayTypeBytes = new byte[2];
			com.aspose.tasks.private_.Exceptions.b.a(com.aspose.tasks.private_.Exceptions.b.b(dayTypeBytes), 0, com.aspose.tasks.private_.Exceptions.b.b(weekData), baseOffset + 4, dayTypeBytes.length);

			int workTimeCount = weekDay.getWorkingTimes().size();
			bk total = bk.c.m();

			for (int i = 0; i < workTimeCount; i++)
			{
				WorkingTime wt = weekDay.getWorkingTimes().get(i);
                                byte[] timeBytes = bbl.e(wt.a().y());
                                if (timeBytes == null)
                                    timeBytes = new byte[2];
                                com.aspose.tasks.private_.Exceptions.b.a(com.aspose.tasks.private_.Exceptions.b.b(timeBytes), 0, com.aspose.tasks.private_.Exceptions.b.b(weekData), baseOffset + 2 * i + ctx.e(133), timeBytes.length);

				// This adds each interval's length to total, so the field at offset 40 holds a
				// running sum and not a single length.
				bk.c(total, com.aspose.tasks.private_.Exceptions.r.i(wt.c(), wt.a())).f(total);
				
				bbl.a(com.aspose.tasks.private_.Exceptions.r.i(wt.c(), wt.a()).f() / 60000000L, weekData, baseOffset + 4 * i + ctx.e(134));
				// For i=1 this writes the sum of the first two intervals at baseOffset+44.
				bbl.a(total.f() / 60000000L, weekData, baseOffset + 4 * i + 40);
			}
		}

		return weekData;
	}
	protected final void resizeRows(int expectedRowCount)
	{
		// Nothing happens unless both stores exist.
		if ((k() != null) && (i() != null))
		{
			KeyValuePair[] newData = e(expectedRowCount);

			// Every row is zeroed, with j() key bytes and h() value bytes, and no earlier content
			// is kept.
			for (int i = 0; i < expectedRowCount; i++)
				newData[i] = new KeyValuePair(new byte[j()], new byte[h()]);

			alo packed = new alo(newData, j(), h());
			k().b(packed.b());
			i().b(packed.a());
		}
	}
	@Override
	protected void b(KeyValuePair<byte[],byte[]>[] data)
	{
		alo packed = new alo(data, n(), -1);
		o().b(packed.b());
		m().b(packed.a());

		resizeRows(data.length);
	}
	protected static class WeekDaysComparer implements Comparator<WeekDay>
	{
		public final int compare(WeekDay x, WeekDay y)
		{
			// This returns 1 even when both day types are 0.
			if (x.getDayType() == 0)
				return 1;
			if (y.getDayType() == 0)
				return -1;

			return ar.a(x.getDayType(), y.getDayType());
		}
	}
}
