/*
 * Writes one CalendarException into an XML element: fixed fields first, then the children that
 * depend on the exception's integer type code, then the day-working flag and any working times.
 * Four integer-to-string tables, filled once in the constructor, turn the type, month, month-item
 * and month-position codes into the text written. The type code selects a switch branch that
 * decides which recurrence children are written and under which value thresholds. The write method
 * only reads the tables, so the constructor is the only place that changes them.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlElement;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;

class CalendarExceptionWriter2 implements ElementWriter<CalendarException> {
	/**
	 * Keys run from -1 to 9, eleven entries; -1 maps to StringUtil.EMPTY, so an unset month item
	 * writes empty text.
	 */
	private final Dictionary<Integer, String> monthItems;
	/**
	 * Keys run from -1 to 4; -1 maps to StringUtil.EMPTY like the other month tables.
	 */
	private final Dictionary<Integer, String> monthPositions;
	/**
	 * Thirteen keys, -1 to 11, so month codes are zero-based: code 0 looks up the first month
	 * entry and 11 the last.
	 */
	private final Dictionary<Integer, String> months;
	/**
	 * Holds names for type codes 0 to 8 and, unlike the month tables, has no -1 entry; it is
	 * filled before the constructor body runs.
	 */
	private final Dictionary<Integer, String> recurrenceTypes = new Dictionary<Integer, String>();

	/**
	 * Fills every lookup table, including an empty-text entry under -1 in each month table.
	 */
	public CalendarExceptionWriter2() {
		recurrenceTypes.addItem(Integer.valueOf(0), StringDecoder.decode(new byte[] {}));
		recurrenceTypes.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[] {}));
		recurrenceTypes.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[] {}));
		recurrenceTypes.addItem(Integer.valueOf(3), StringDecoder.decode(new byte[] {}));
		recurrenceTypes.addItem(Integer.valueOf(4), StringDecoder.decode(new byte[] {}));
		recurrenceTypes.addItem(Integer.valueOf(5), StringDecoder.decode(new byte[] {}));
		recurrenceTypes.addItem(Integer.valueOf(6), StringDecoder.decode(new byte[] {}));
		recurrenceTypes.addItem(Integer.valueOf(7), StringDecoder.decode(new byte[] {}));
		recurrenceTypes.addItem(Integer.valueOf(8), StringDecoder.decode(new byte[] {}));
		monthItems = new Dictionary<Integer, String>();
		monthItems.addItem(Integer.valueOf(-1), StringUtil.EMPTY);
		monthItems.addItem(Integer.valueOf(0), StringDecoder.decode(new byte[] {}));
		monthItems.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[] {}));
		monthItems.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[] {}));
		monthItems.addItem(Integer.valueOf(3), StringDecoder.decode(new byte[] {}));
		monthItems.addItem(Integer.valueOf(4), StringDecoder.decode(new byte[] {}));
		monthItems.addItem(Integer.valueOf(5), StringDecoder.decode(new byte[] {}));
		monthItems.addItem(Integer.valueOf(6), StringDecoder.decode(new byte[] {}));
		monthItems.addItem(Integer.valueOf(7), StringDecoder.decode(new byte[] {}));
		monthItems.addItem(Integer.valueOf(8), StringDecoder.decode(new byte[] {}));
		monthItems.addItem(Integer.valueOf(9), StringDecoder.decode(new byte[] {}));
		monthPositions = new Dictionary<Integer, String>();
		monthPositions.addItem(Integer.valueOf(-1), StringUtil.EMPTY);
		monthPositions.addItem(Integer.valueOf(0), StringDecoder.decode(new byte[] {}));
		monthPositions.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[] {}));
		monthPositions.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[] {}));
		monthPositions.addItem(Integer.valueOf(3), StringDecoder.decode(new byte[] {}));
		monthPositions.addItem(Integer.valueOf(4), StringDecoder.decode(new byte[] {}));
		months = new Dictionary<Integer, String>();
		months.addItem(Integer.valueOf(-1), StringUtil.EMPTY);
		months.addItem(Integer.valueOf(0), StringDecoder.decode(new byte[] {}));
		months.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[] {}));
		months.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[] {}));
		months.addItem(Integer.valueOf(3), StringDecoder.decode(new byte[] {}));
		months.addItem(Integer.valueOf(4), StringDecoder.decode(new byte[] {}));
		months.addItem(Integer.valueOf(5), StringDecoder.decode(new byte[] {}));
		months.addItem(Integer.valueOf(6), StringDecoder.decode(new byte[] {}));
		months.addItem(Integer.valueOf(7), StringDecoder.decode(new byte[] {}));
		months.addItem(Integer.valueOf(8), StringDecoder.decode(new byte[] {}));
		months.addItem(Integer.valueOf(9), StringDecoder.decode(new byte[] {}));
		months.addItem(Integer.valueOf(10), StringDecoder.decode(new byte[] {}));
		months.addItem(Integer.valueOf(11), StringDecoder.decode(new byte[] {}));
	}

	@Override
	public final void write(CalendarException item, XmlElement element, int index) {
		ProjectAttributeHelper.writeBoolean(element, StringDecoder.decode(new byte[] {}), item.getEnteredByOccurrences());
		// The range child is written only when both ends are set; if either end equals
		// DateTimeValue.MIN_VALUE, neither the start nor the end is written.
		if (DateTimeValue.notEqual(item.getStartRange(), DateTimeValue.MIN_VALUE)
				&& DateTimeValue.notEqual(item.getEndRange(), DateTimeValue.MIN_VALUE)) {
			XmlElement rangeElement = ProjectAttributeHelper.getOrCreateChild(element, StringDecoder.decode(new byte[] {}));
			// The start is written as its date part; an end range on some day D gets 23 hours and
			// then 59 minutes added to its date part, giving D at 23:59.
			ProjectAttributeHelper.setObjectChild(rangeElement, StringDecoder.decode(new byte[] {}), item.getStartRange().getDate().copy());
			// the range end is written as the last minute of its day
			ProjectAttributeHelper.setObjectChild(rangeElement, StringDecoder.decode(new byte[] {}),
					item.getEndRange().getDate().addHours(23.0).addMinutes(59.0).copy());
		}
		// Occurrences, name and type name are written for every exception, whatever its type.
		ProjectAttributeHelper.setIntChild(element, StringDecoder.decode(new byte[] {}), item.getOccurrences());
		ProjectAttributeHelper.setTextChild(element, StringDecoder.decode(new byte[] {}), item.getName());
		// The written text comes from recurrenceTypes, keyed by the same code the switch below
		// branches on.
		ProjectAttributeHelper.setTextChild(element, StringDecoder.decode(new byte[] {}),
				recurrenceTypes.get_Item(Integer.valueOf(item.getType())));
		// Codes 0 to 6 have their own branches; 7, 8 and any other code go to default, even though
		// 7 and 8 have names in recurrenceTypes.
		switch (item.getType()) {
		case 0:
			// Here a period of 1 or less and a month day of 0 or less are left out; period 1 with
			// month day 0 writes neither child.
			if (item.getPeriod() > 1)
				ProjectAttributeHelper.setIntChild(element, StringDecoder.decode(new byte[] {}), item.getPeriod());
			if (item.getMonthDay() > 0)
				ProjectAttributeHelper.setIntChild(element, StringDecoder.decode(new byte[] {}), item.getMonthDay());
			break;

		case 1:
			// All three children are written unconditionally, with the month text looked up in
			// months.
			ProjectAttributeHelper.setIntChild(element, StringDecoder.decode(new byte[] {}), item.getPeriod());
			ProjectAttributeHelper.setTextChild(element, StringDecoder.decode(new byte[] {}),
					months.get_Item(Integer.valueOf(item.getMonth())));
			ProjectAttributeHelper.setIntChild(element, StringDecoder.decode(new byte[] {}), item.getMonthDay());
			break;

		case 2:
			// No period is written for this code; only month, month item and month position, all
			// as table text.
			ProjectAttributeHelper.setTextChild(element, StringDecoder.decode(new byte[] {}),
					months.get_Item(Integer.valueOf(item.getMonth())));
			ProjectAttributeHelper.setTextChild(element, StringDecoder.decode(new byte[] {}),
					monthItems.get_Item(Integer.valueOf(item.getMonthItem())));
			ProjectAttributeHelper.setTextChild(element,
					StringDecoder.decode(new byte[] {}),
					monthPositions.get_Item(Integer.valueOf(item.getMonthPosition())));
			break;

		case 3:
			// Period and month day are both written, with no threshold check.
			ProjectAttributeHelper.setIntChild(element, StringDecoder.decode(new byte[] {}), item.getPeriod());
			ProjectAttributeHelper.setIntChild(element, StringDecoder.decode(new byte[] {}), item.getMonthDay());
			break;

		case 4:
			// Like code 2 but with a period in place of the month.
			ProjectAttributeHelper.setIntChild(element, StringDecoder.decode(new byte[] {}), item.getPeriod());
			ProjectAttributeHelper.setTextChild(element, StringDecoder.decode(new byte[] {}),
					monthItems.get_Item(Integer.valueOf(item.getMonthItem())));
			ProjectAttributeHelper.setTextChild(element,
					StringDecoder.decode(new byte[] {}),
					monthPositions.get_Item(Integer.valueOf(item.getMonthPosition())));
			break;

		case 5:
			// The days-of-week text is added only when that collection is non-null and non-empty;
			// the period is always written.
			ProjectAttributeHelper.setIntChild(element, StringDecoder.decode(new byte[] {}), item.getPeriod());
			if (item.getDaysOfWeek() != null && item.getDaysOfWeek().size() > 0)
				ProjectAttributeHelper.setTextChild(element, StringDecoder.decode(new byte[] {}),
						item.getDaysOfWeek().toText());
			break;

		case 6:
			// Only the period is written for this code.
			ProjectAttributeHelper.setIntChild(element, StringDecoder.decode(new byte[] {}), item.getPeriod());
			break;

		default:
			// The thresholds differ from code 0: a period of 1 and a month day of 0 are both
			// written here, while code 0 drops both.
			if (item.getPeriod() > 0)
				ProjectAttributeHelper.setIntChild(element, StringDecoder.decode(new byte[] {}), item.getPeriod());
			if (item.getMonthDay() >= 0)
				ProjectAttributeHelper.setIntChild(element, StringDecoder.decode(new byte[] {}), item.getMonthDay());
			break;
		}
		// The day-working flag is written for every exception, after all recurrence children.
		ProjectAttributeHelper.writeBoolean(element, StringDecoder.decode(new byte[] {}),
				item.getDayWorking());
		// The working-times container is created only when at least one working time exists, so an
		// empty or null list leaves no container child.
		if (item.getWorkingTimes() != null && item.getWorkingTimes().size() > 0) {
			XmlElement workingTimesElement = ProjectAttributeHelper.getOrCreateChild(element, StringDecoder.decode(new byte[] {}));
			Iterator iterator = item.getWorkingTimes().iterator();
			try {
				while (iterator.hasNext()) {
					WorkingTime workingTime = (WorkingTime) iterator.next();
					// Each working time's start and end are set on this child, each paired with a
					// decoded text argument.
					XmlElement workingTimeElement = ProjectAttributeHelper.getOrCreateChild(workingTimesElement, StringDecoder.decode(new byte[] {}));
					ProjectAttributeHelper.setObjectChildWithText(workingTimeElement, StringDecoder.decode(new byte[] {}), workingTime.getStart().copy(),
							StringDecoder.decode(new byte[] {}));
					ProjectAttributeHelper.setObjectChildWithText(workingTimeElement, StringDecoder.decode(new byte[] {}), workingTime.getEnd().copy(),
							StringDecoder.decode(new byte[] {}));
				}
			} finally {
				// Runs even if a write above throws, so a ClosableIterator from the working-times
				// list is disposed in every case.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator) iterator).dispose();
				}
			}
		}
	}
}
