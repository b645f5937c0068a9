package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlConvert;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class WeekDayReader extends ProjectValueReader<Object>
{
	private final static GenericDictionary<String, Integer> dayTypeCodes = createDayTypeCodes();
	
	private static GenericDictionary<String, Integer> createDayTypeCodes()
	{
		Dictionary<String, Integer> dict = new Dictionary<String, Integer>();
		
		dict.addItem(StringDecoder.decode(new byte[]{}), 0);
		dict.addItem(StringDecoder.decode(new byte[]{}), 1);
		dict.addItem(StringDecoder.decode(new byte[]{}), 2);
		dict.addItem(StringDecoder.decode(new byte[]{}), 3);
		dict.addItem(StringDecoder.decode(new byte[]{}), 4);
		dict.addItem(StringDecoder.decode(new byte[]{}), 5);
		dict.addItem(StringDecoder.decode(new byte[]{}), 6);
		dict.addItem(StringDecoder.decode(new byte[]{}), 7);
		
		return dict;
	}
	
	private XmlElement calendarNode;
	private WeekDay weekDay;
	
	public WeekDayReader(Project project, ExpressionBuilder expressionBuilder)
	{
		super(project, expressionBuilder, 8L);
	}

	private void readWeekDay()
	{
		String dayTypeAsString = XmlReaderUtil.getText(calendarNode, StringDecoder.decode(new byte[]{}));

		weekDay = new WeekDay(dayTypeCodes.get_Item(dayTypeAsString));

		settings.attach(weekDay);

		weekDay.setDayWorking(hasValue(calendarNode, StringDecoder.decode(new byte[]{})));

		XmlElement periodNode = XmlReaderUtil.getChild((XmlNode) calendarNode, StringDecoder.decode(new byte[]{}));

		if ((periodNode != null))
		{
			weekDay.setRangeStart(XmlConvert.toDateTime(XmlReaderUtil.getText(periodNode, StringDecoder.decode(new byte[]{})), DateShiftUtil.emptyString).toDate());

			weekDay.setRangeEnd(XmlConvert.toDateTime(XmlReaderUtil.getText(periodNode, StringDecoder.decode(new byte[]{})), DateShiftUtil.emptyString).toDate());
		}

		XmlElement workingTimesNode = XmlReaderUtil.getChild((XmlNode) calendarNode, StringDecoder.decode(new byte[]{}));

		if ((workingTimesNode == null))
		{
			return;
		}

		for (XmlElement workingTimeNode : XmlReaderUtil.getChildren(workingTimesNode, StringDecoder.decode(new byte[]{})))
		{
			WorkingTime workingTime = new WorkingTime(getDateTime(workingTimeNode, StringDecoder.decode(new byte[]{})).toDate(), getDateTime(workingTimeNode, StringDecoder.decode(new byte[]{})).toDate());

			weekDay.getWorkingTimes().addInternal(workingTime);
		}
	}

	@Override
	public Object convert(XmlElement node, Object targetObject)
	{
		Calendar calendar = TypeUtil.as(targetObject, Calendar.class);

		this.calendarNode = node;

		readWeekDay();

		// a day of type 0 is not added to the target
		if ((weekDay.getDayType() == 0))
		{
			return calendar;
		}

		if ((calendar != null))
		{
			calendar.getWeekDays().add(weekDay);
		}
		else
		{
			WorkWeek workWeek = TypeUtil.as(targetObject, WorkWeek.class);

			if ((workWeek != null))
			{
				workWeek.getWeekDays().add(weekDay);
			}
		}

		return calendar;
	}
}
