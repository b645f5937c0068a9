/*
 * Reads one week-day element of project XML and attaches the resulting WeekDay to a Calendar
 * target, or else to a WorkWeek target. readValue stores the node in calendarNode and calls
 * readWeekDay. That method builds weekDay from the node and leaves it in the field for readValue
 * to inspect. Because the two calls share state through these fields, a reader handles one node at
 * a time. The day-type text is mapped to a number through a fixed table of eight codes, 0 to 7.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.xml.XmlConvert;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class XmlWeekDayReader extends ProjectValueReader<Object>
{
	/**
	 * Built once when the class loads and shared by all readers; nothing changes it afterwards.
	 */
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
	
	private XmlNode calendarNode;
	private WeekDay weekDay;
	
	public XmlWeekDayReader(Project project, ExpressionBuilder expressionBuilder)
	{
		super(project, expressionBuilder, 8L);
	}

	private void readWeekDay()
	{
		String dayTypeAsString = getText(calendarNode, StringDecoder.decode(new byte[]{}));

		weekDay = new WeekDay(dayTypeCodes.get_Item(dayTypeAsString));

		settings.assignValue(weekDay);

		weekDay.setDayWorking(hasValue(calendarNode, StringDecoder.decode(new byte[]{})));

		XmlElement periodNode = TextValueHelper.wrapNode((XmlNode) calendarNode, StringDecoder.decode(new byte[]{}));

		// The period element is optional; without it, the from and to dates keep whatever the
		// WeekDay constructor gave them.
		if ((periodNode != null))
		{
			weekDay.setFromDate(XmlConvert.toDateTime(getText(periodNode, StringDecoder.decode(new byte[]{})), DateShiftUtil.textConstant).toJavaDate());

			weekDay.setToDate(XmlConvert.toDateTime(getText(periodNode, StringDecoder.decode(new byte[]{})), DateShiftUtil.textConstant).toJavaDate());
		}

		XmlElement workingTimesNode = TextValueHelper.wrapNode((XmlNode) calendarNode, StringDecoder.decode(new byte[]{}));

		// A day without this element gets no working times from the node.
		if ((workingTimesNode == null))
		{
			return;
		}

		for (XmlElement workingTimeNode : TextValueHelper.createChildReader(workingTimesNode, StringDecoder.decode(new byte[]{})))
		{
			// Each child element yields one WorkingTime built from two date values read from that
			// child.
			WorkingTime workingTime = new WorkingTime(DateTimeValue.toDate(getDateTime(workingTimeNode, StringDecoder.decode(new byte[]{}))), DateTimeValue.toDate(getDateTime(workingTimeNode, StringDecoder.decode(new byte[]{}))));

			weekDay.getWorkingTimes().add(workingTime);
		}
	}

	@Override
	public Object readValue(XmlNode node, Object targetObject)
	{
		Calendar calendar = TypeUtil.as(targetObject, Calendar.class);

		this.calendarNode = node;

		readWeekDay();

		// a day of type 0 is not added to the target
		if ((weekDay.getDayType() == 0))
		{
			return calendar;
		}

		// The WeekDay goes to the calendar when the target is one, otherwise to a WorkWeek; any
		// other target receives nothing.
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
