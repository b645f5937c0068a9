package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.ir.BitOps;
import com.aspose.tasks.private_.u.DataBlock;
import com.aspose.tasks.private_.u.TimeParser;

import java.util.Iterator;

class WeekDayReader2 extends ParserContextBase
{
	private static final IGenericDictionary<String, Integer> dayTypeByName = new Dictionary<>();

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

	private WeekDay weekDay;
	private DataBlock reader;

	public WeekDayReader2(Project project, ParseErrorCallback parseErrorCallback)
	{
		super(project, parseErrorCallback);
	}

	@Override
	public Object parse(DataBlock reader, Object obj, String[] _rowName)
	{
		Calendar calendar = BitOps.asType(obj, Calendar.class);
		this.reader = reader;
		readWeekDay();
		if (calendar != null)
		{
			calendar.getWeekDays().add(weekDay);
		}
		else
		{
			WorkWeek workWeek = BitOps.asType(obj, WorkWeek.class);
			if (workWeek != null)
			{
				workWeek.getWeekDays().add(weekDay);
			}
		}

		return calendar;
	}

	private void readWeekDay()
	{
		readDayType();
		readDayWorking();
		readTimeRange();
		readWorkingTimes();
	}

	private void readDayType()
	{
		String dayTypeName = DataBlockHelper.getTextValue(reader, StringDecoder.decode(new byte[] {}));
		weekDay = new WeekDay(dayTypeByName.get_Item(dayTypeName).intValue());
	}

	private void readDayWorking()
	{
		weekDay.setDayWorking(TimeParser.parseFlag(DataBlockHelper.getTextValue(reader, StringDecoder.decode(new byte[] {}))));
	}

	private void readTimeRange()
	{
		DataBlock timeRangeReader = DataBlockHelper.getFirstChild(reader, StringDecoder.decode(new byte[] {}));
		if (timeRangeReader != null)
		{
			weekDay.setFromTime(TimeParser.parseTime(DataBlockHelper.getTextValue(timeRangeReader, StringDecoder.decode(new byte[] {})), DateConstants.DATE_FORMATS).getValue());
			weekDay.setToTime(TimeParser.parseTime(DataBlockHelper.getTextValue(timeRangeReader, StringDecoder.decode(new byte[] {})), DateConstants.DATE_FORMATS).getValue());
		}
	}

	private void readWorkingTimes()
	{
		DataBlock workingTimesReader = DataBlockHelper.getFirstChild(reader, StringDecoder.decode(new byte[] {}));
		if (workingTimesReader != null)
		{
			Iterator iterator = workingTimesReader.getEntries(StringDecoder.decode(new byte[] {})).iterator();
			try
			{
				while (iterator.hasNext())
				{
					DataBlock workingTimeNode = (DataBlock) iterator.next();
					WorkingTime workingTime = new WorkingTime((ValueParser.parseProjectValue(this, StringDecoder
						.decode(new byte[] {}), DataBlockHelper.getTextValue(workingTimeNode, StringDecoder
							.decode(new byte[] {})), getParseErrorCallback(), getProject())).getValue(), (ValueParser.parseProjectValue(this, StringDecoder
								.decode(new byte[] {}),
								DataBlockHelper.getTextValue(workingTimeNode, StringDecoder
									.decode(new byte[] {})), getParseErrorCallback(), getProject())).getValue());

					weekDay.getWorkingTimes().addWorkingTime(workingTime);
				}
			}
			finally
			{
				if (BitOps.isInstance(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}
		}
	}
}
