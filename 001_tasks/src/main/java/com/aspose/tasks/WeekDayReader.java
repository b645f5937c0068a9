package com.aspose.tasks;

import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.util.TypeUtil;
import com.aspose.tasks.private_.xml.XmlDateParser;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;

final class WeekDayReader extends ProjectValueReader<Object>
{
	private final static GenericDictionary<String, Integer> dayTypeCodes = createDayTypeCodes();
	
	private static GenericDictionary<String, Integer> createDayTypeCodes()
	{
		ItemMap<String, Integer> dict = new ItemMap<String, Integer>();
		
		dict.addItem(qc0.a(new byte[]{}), 0);
		dict.addItem(qc0.a(new byte[]{}), 1);
		dict.addItem(qc0.a(new byte[]{}), 2);
		dict.addItem(qc0.a(new byte[]{}), 3);
		dict.addItem(qc0.a(new byte[]{}), 4);
		dict.addItem(qc0.a(new byte[]{}), 5);
		dict.addItem(qc0.a(new byte[]{}), 6);
		dict.addItem(qc0.a(new byte[]{}), 7);
		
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
		String dayTypeAsString = XmlReaderUtil.getText(calendarNode, qc0.a(new byte[]{}));

		weekDay = new WeekDay(dayTypeCodes.get_Item(dayTypeAsString));

		settings.attach(weekDay);

		weekDay.setDayWorking(hasValue(calendarNode, qc0.a(new byte[]{})));

		XmlElement periodNode = XmlReaderUtil.getChild((XmlNode) calendarNode, qc0.a(new byte[]{}));

		if ((periodNode != null))
		{
			weekDay.setRangeStart(XmlDateParser.parse(XmlReaderUtil.getText(periodNode, qc0.a(new byte[]{})), DateShiftUtil.emptyString).toDate());

			weekDay.setRangeEnd(XmlDateParser.parse(XmlReaderUtil.getText(periodNode, qc0.a(new byte[]{})), DateShiftUtil.emptyString).toDate());
		}

		XmlElement workingTimesNode = XmlReaderUtil.getChild((XmlNode) calendarNode, qc0.a(new byte[]{}));

		if ((workingTimesNode == null))
		{
			return;
		}

		for (XmlElement workingTimeNode : XmlReaderUtil.getChildren(workingTimesNode, qc0.a(new byte[]{})))
		{
			WorkingTime workingTime = new WorkingTime(getDateTime(workingTimeNode, qc0.a(new byte[]{})).toDate(), getDateTime(workingTimeNode, qc0.a(new byte[]{})).toDate());

			weekDay.getWorkingTimes().addInternal(workingTime);
		}
	}

	@Override
	public Object convert(XmlElement node, Object targetObject)
	{
		Calendar calendar = TypeUtil.asType(targetObject, Calendar.class);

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
			WorkWeek workWeek = TypeUtil.asType(targetObject, WorkWeek.class);

			if ((workWeek != null))
			{
				workWeek.getWeekDays().add(weekDay);
			}
		}

		return calendar;
	}
}
