/*
 * Reads one week-day XML element into a WeekDay and attaches it to the Calendar or WorkWeek it is
 * given. parse stores the element in a field, then runs the read steps in a fixed order. The first
 * step creates the WeekDay, and the later steps set its working flag, an optional time range and
 * its working times. The element and the day are held in instance fields, so each parse replaces
 * the previous state.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlConvert;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class WeekDayReader2 extends ParserContextBase
{
	/**
	 * Maps day-type names to the integer codes 0 through 7, filled once in the static initializer.
	 */
	private static final GenericDictionary<String, Integer> dayTypeByName = new Dictionary<>();

	static
	{
		dayTypeByName.addItem(StringDecoder.decode(new byte[] {}), 0);
		dayTypeByName.addItem(StringDecoder.decode(new byte[] {}), 1);
		dayTypeByName.addItem(StringDecoder.decode(new byte[] {}), 2);
		dayTypeByName.addItem(StringDecoder.decode(new byte[] {}), 3);
		dayTypeByName.addItem(StringDecoder.decode(new byte[] {}), 4);
		dayTypeByName.addItem(StringDecoder.decode(new byte[] {}), 5);
		dayTypeByName.addItem(StringDecoder.decode(new byte[] {}), 6);
		dayTypeByName.addItem(StringDecoder.decode(new byte[] {}), 7);
	}

	/**
	 * Created by readDayType and changed by the later read steps.
	 */
	private WeekDay weekDay;
	private XmlElement reader;

	public WeekDayReader2(Project project, ParseErrorCallback parseErrorCallback)
	{
		super(project, parseErrorCallback);
	}

	/**
	 * Returns the calendar. When obj is a WorkWeek or any other type, it returns null, even though
	 * the day may have been added to the work week.
	 */
	@Override
	public Object parse(XmlElement reader, Object obj, String[] _rowName)
	{
		Calendar calendar = TypeUtil.as(obj, Calendar.class);
		this.reader = reader;
		readWeekDay();
		if (calendar != null)
		{
			calendar.getWeekDays().add(weekDay);
		}
		else
		{
			WorkWeek workWeek = TypeUtil.as(obj, WorkWeek.class);
			if (workWeek != null)
			{
				workWeek.getWeekDays().add(weekDay);
			}
		}

		return calendar;
	}

	/**
	 * readDayType must run first, because it creates the weekDay that the other steps modify.
	 */
	private void readWeekDay()
	{
		readDayType();
		readDayWorking();
		readTimeRange();
		readWorkingTimes();
	}

	private void readDayType()
	{
		String dayTypeName = ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {}));
		// The code looked up for the child text is passed to the WeekDay constructor, so the table
		// decides the day's type.
		weekDay = new WeekDay(dayTypeByName.get_Item(dayTypeName).intValue());
	}

	private void readDayWorking()
	{
		weekDay.setDayWorking(ProjectAttributeHelper.parseBoolean(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {}))));
	}

	private void readTimeRange()
	{
		// The time range is optional. Without it, the from and to dates are left as the new
		// WeekDay has them.
		XmlElement timeRangeReader = ProjectAttributeHelper.findFirstChild(reader, StringDecoder.decode(new byte[] {}));
		if (timeRangeReader != null)
		{
			// Both dates go through XmlConvert with DateShiftUtil.textConstant and are then turned
			// into java.util.Date values.
			weekDay.setFromDate(XmlConvert.toDateTime(ProjectAttributeHelper.getChildText(timeRangeReader, StringDecoder.decode(new byte[] {})), DateShiftUtil.textConstant).toJavaDate());
			weekDay.setToDate(XmlConvert.toDateTime(ProjectAttributeHelper.getChildText(timeRangeReader, StringDecoder.decode(new byte[] {})), DateShiftUtil.textConstant).toJavaDate());
		}
	}

	private void readWorkingTimes()
	{
		XmlElement workingTimesReader = ProjectAttributeHelper.findFirstChild(reader, StringDecoder.decode(new byte[] {}));
		if (workingTimesReader != null)
		{
			// Each matching element becomes a WorkingTime, and its start and end are parsed by
			// ValueParser with this reader's parse-error callback.
			Iterator iterator = workingTimesReader.getElementsByTagName(StringDecoder.decode(new byte[] {})).iterator();
			try
			{
				while (iterator.hasNext())
				{
					XmlElement workingTimeNode = (XmlElement) iterator.next();
					WorkingTime workingTime = new WorkingTime((ValueParser.parseDateTime(this, StringDecoder
						.decode(new byte[] {}), ProjectAttributeHelper.getChildText(workingTimeNode, StringDecoder
							.decode(new byte[] {})), getParseErrorCallback())).toJavaDate(), (ValueParser.parseDateTime(this, StringDecoder
								.decode(new byte[] {}),
								ProjectAttributeHelper.getChildText(workingTimeNode, StringDecoder
									.decode(new byte[] {})), getParseErrorCallback())).toJavaDate());

					weekDay.getWorkingTimes().add(workingTime);
				}
			}
			finally
			{
				// A closable iterator is disposed even if parsing a working time throws.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}
		}
	}
}
