/*
 * Reads the project's calendar nodes into calculator entries, then copies minutes-per-day,
 * minutes-per-week and days-per-month values from one entry onto the project. readValue fills the
 * hours list from each node's child texts and disposes a closable iterator when done. It then
 * calls needsYearOffset, which picks the entry matching the project calendar's uid, or the first
 * entry when the project has no calendar. The parent value is passed through unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlNode;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class CalendarDataLoader extends ProjectValueReader<Object> {
	private final AssignmentList<? extends XmlNode> calendars;
	/**
	 * Filled by readValue in node order and read by needsYearOffset; it is never cleared, so a
	 * second read appends to it.
	 */
	private final ItemList<ElapsedTimeCalculator> hours = new ItemList<ElapsedTimeCalculator>();

	public CalendarDataLoader(Project project, ExpressionBuilder expressionBuilder,
			AssignmentList<? extends XmlNode> calendars) {
		super(project, expressionBuilder, 32768L);
		this.calendars = calendars;
	}

	@Override
	public Object readValue(XmlNode projectNode, Object parentValue) {
		Iterator iterator = calendars.iterator();
		try {
			while (iterator.hasNext()) {
				XmlNode node = (XmlNode) iterator.next();
				ElapsedTimeCalculator calc = new ElapsedTimeCalculator();
				// The count is always parsed; the four hour values are set only when their child
				// text is non-null and non-empty, so absent ones stay unset.
				calc.setCount(ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {}))));
				if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})))) {
					calc.setUnitHours(ProjectAttributeHelper.parseDouble(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {}))));
				}
				if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})))) {
					calc.setTotalHours(
							ProjectAttributeHelper.parseDouble(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {}))));
				}

				if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})))) {
					calc.setStartHours(
							ProjectAttributeHelper.parseDouble(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {}))));
				}
				if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})))) {
					calc.setFinishHours(
							ProjectAttributeHelper.parseDouble(
									ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {}))));
				}

				hours.addItem(calc);
			}
		} finally {
			// Runs even when parsing throws, so a closable iterator is always released.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		needsYearOffset();

		return parentValue;
	}

	private void needsYearOffset() {
		ElapsedTimeCalculator calc;
		// With a project calendar but no entry matching its uid, the project values are left
		// untouched; without a calendar, an empty list does the same.
		if (getProject().get(Prj.CALENDAR.Clone()) != null) {
			calc = TaskHelper.findEntryById(getProject().get(Prj.CALENDAR.Clone()).getUid(), hours);
			if (calc == null) {
				return;
			}

			getProject().set(Prj.MINUTES_PER_DAY.Clone(), Integer.valueOf(calc.getUnitMinutes()));
			getProject().set(Prj.MINUTES_PER_WEEK.Clone(), Integer.valueOf(calc.getStartMinutes()));
			getProject().set(Prj.DAYS_PER_MONTH.Clone(), Integer.valueOf(calc.calculateCount()));
		} else {
			if (hours.size() <= 0) {
				return;
			}

			calc = hours.get(0);

			getProject().set(Prj.MINUTES_PER_DAY.Clone(), Integer.valueOf(calc.getUnitMinutes()));
			getProject().set(Prj.MINUTES_PER_WEEK.Clone(), Integer.valueOf(calc.getStartMinutes()));
			getProject().set(Prj.DAYS_PER_MONTH.Clone(), Integer.valueOf(calc.calculateCount()));
		}
	}
}
