/*
 * Reads one calendar element from project XML into a Calendar, in this order: name, UID, GUID,
 * base calendar, weekdays, exceptions, work weeks and base time. Before each step it sets the
 * value of a group added to the shared settings, and it clears the settings at the end. Absent
 * weekday, exception and work-week sections are skipped. Present ones go to their own readers,
 * built on the same project and settings.
 */
package com.aspose.tasks;

final class CalendarReader6 extends ProjectValueReader<Calendar>
{
	public CalendarReader6(Project project, ExpressionBuilder expressionBuilder)
	{
		super(project, expressionBuilder, 8L);
	}

	@Override
	public Calendar readValue(com.aspose.tasks.private_.xml.XmlNode calendar, Calendar mpo1)
	{
		// The passed calendar is filled in place and returned; no new Calendar is created for it.
		Calendar mpo = mpo1;
		TextHolder group = settings.addGroup();

		group.setValue(StringDecoder.decode(new byte[]{}));
		mpo.setName(ProjectAttributeHelper.getChildText(calendar, StringDecoder.decode(new byte[]{})));

		group.setValue(StringDecoder.decode(new byte[]{}));
		mpo.setUid(com.aspose.tasks.private_.xml.XmlConvert.toInt(ProjectAttributeHelper.getChildText(calendar, StringDecoder.decode(new byte[]{}))));

		group.setValue(StringDecoder.decode(new byte[]{}));
		mpo.setGuid(ProjectAttributeHelper.getChildText(calendar, StringDecoder.decode(new byte[]{})));

		group.setValue(StringDecoder.decode(new byte[]{}));
		int baseCalId = getInt(calendar, StringDecoder.decode(new byte[]{}));
		// Only a positive id links a base calendar, and zero or a negative value leaves it unset;
		// the linked Calendar is built from the id alone.
		if (baseCalId > 0)
		{
			group.setValue(StringDecoder.decode(new byte[]{}));
			mpo.setBaseCalendar(new Calendar(baseCalId));
		}

		com.aspose.tasks.private_.xml.XmlNode weekdays = ProjectAttributeHelper.getChildByName((com.aspose.tasks.private_.xml.XmlNode)calendar, StringDecoder.decode(new byte[]{}));
		if (weekdays != null)
		{
			group.setValue(StringDecoder.decode(new byte[]{}));
			new XmlWeekDayReader(getProject(), settings).applyChildren(weekdays, mpo, StringDecoder.decode(new byte[]{}));
		}

		com.aspose.tasks.private_.xml.XmlNode exceptions = ProjectAttributeHelper.getChildByName((com.aspose.tasks.private_.xml.XmlNode)calendar, StringDecoder.decode(new byte[]{}));
		if (exceptions != null)
		{
			group.setValue(StringDecoder.decode(new byte[]{}));
			// The exceptions node is cast to XmlElement, so it must be an element here.
			new CalendarExceptionReader2(getProject(), settings).readChildren((com.aspose.tasks.private_.xml.XmlElement) exceptions, mpo, StringDecoder.decode(new byte[]{}));
		}

		com.aspose.tasks.private_.xml.XmlNode workWeeks = ProjectAttributeHelper.getChildByName((com.aspose.tasks.private_.xml.XmlNode)calendar, StringDecoder.decode(new byte[]{}));
		if (workWeeks != null)
		{
			group.setValue(StringDecoder.decode(new byte[]{}));
			new CalendarWorkWeekReader(getProject(), settings).applyChildren(workWeeks, mpo, StringDecoder.decode(new byte[]{}));
		}

		group.setValue(StringDecoder.decode(new byte[]{}));
		mpo.setBaseTime(ProjectAttributeHelper.getChildBytes(calendar, StringDecoder.decode(new byte[]{})).copy());

		// There is no finally block, so an exception in any earlier step returns before the
		// settings are cleared.
		settings.clear();

		return mpo;
	}
}
