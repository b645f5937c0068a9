/*
 * Reads one calendar exception from an XML element into a new CalendarException and appends it to
 * the exception list of the calendar passed in. Before each field is read, the reader relabels a
 * name holder obtained from the owner. The optional time-range and working-times child elements
 * open nested sections that are closed with owner.clear(). Four lookup maps built in the
 * constructor turn element text into integer codes for the type, month item, month position and
 * month. Child elements that are absent leave the matching exception property unset.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Holds the text-to-code tables for a single reader instance, so readItem can be called repeatedly
 * on different elements.
 */
class CalendarExceptionReader2 extends AbstractValueReader<Calendar> {
	/**
	 * Maps month-item text to codes 0 through 9, used only when that element has text.
	 */
	private final GenericDictionary<String, Integer> monthItemMap;
	/**
	 * Maps month-position text to codes 0 through 4.
	 */
	private final GenericDictionary<String, Integer> monthPositionMap;
	/**
	 * Maps month text to codes 0 through 11.
	 */
	private final GenericDictionary<String, Integer> monthMap;
	/**
	 * Maps exception-type text to codes 0 through 8.
	 */
	private final GenericDictionary<String, Integer> typeMap = new Dictionary<String, Integer>();

	public CalendarExceptionReader2(Project owner, ExpressionBuilder reference) {
		super(owner, reference, 8L);
		// Nine type keys receive consecutive codes in insertion order, so a key's position in this
		// sequence is its code.
		typeMap.addItem(StringDecoder.decode(new byte[] {}), 0);
		typeMap.addItem(StringDecoder.decode(new byte[] {}), 1);
		typeMap.addItem(StringDecoder.decode(new byte[] {}), 2);
		typeMap.addItem(StringDecoder.decode(new byte[] {}), 3);
		typeMap.addItem(StringDecoder.decode(new byte[] {}), 4);
		typeMap.addItem(StringDecoder.decode(new byte[] {}), 5);
		typeMap.addItem(StringDecoder.decode(new byte[] {}), 6);
		typeMap.addItem(StringDecoder.decode(new byte[] {}), 7);
		typeMap.addItem(StringDecoder.decode(new byte[] {}), 8);
		// Ten month-item keys, coded 0 to 9 in order.
		monthItemMap = new Dictionary<String, Integer>();
		monthItemMap.addItem(StringDecoder.decode(new byte[] {}), 0);
		monthItemMap.addItem(StringDecoder.decode(new byte[] {}), 1);
		monthItemMap.addItem(StringDecoder.decode(new byte[] {}), 2);
		monthItemMap.addItem(StringDecoder.decode(new byte[] {}), 3);
		monthItemMap.addItem(StringDecoder.decode(new byte[] {}), 4);
		monthItemMap.addItem(StringDecoder.decode(new byte[] {}), 5);
		monthItemMap.addItem(StringDecoder.decode(new byte[] {}), 6);
		monthItemMap.addItem(StringDecoder.decode(new byte[] {}), 7);
		monthItemMap.addItem(StringDecoder.decode(new byte[] {}), 8);
		monthItemMap.addItem(StringDecoder.decode(new byte[] {}), 9);
		// Five month-position keys, coded 0 to 4 in order.
		monthPositionMap = new Dictionary<String, Integer>();
		monthPositionMap.addItem(StringDecoder.decode(new byte[] {}), 0);
		monthPositionMap.addItem(StringDecoder.decode(new byte[] {}), 1);
		monthPositionMap.addItem(StringDecoder.decode(new byte[] {}), 2);
		monthPositionMap.addItem(StringDecoder.decode(new byte[] {}), 3);
		monthPositionMap.addItem(StringDecoder.decode(new byte[] {}), 4);
		// Twelve month keys, coded 0 to 11 in order.
		monthMap = new Dictionary<String, Integer>();
		monthMap.addItem(StringDecoder.decode(new byte[] {}), 0);
		monthMap.addItem(StringDecoder.decode(new byte[] {}), 1);
		monthMap.addItem(StringDecoder.decode(new byte[] {}), 2);
		monthMap.addItem(StringDecoder.decode(new byte[] {}), 3);
		monthMap.addItem(StringDecoder.decode(new byte[] {}), 4);
		monthMap.addItem(StringDecoder.decode(new byte[] {}), 5);
		monthMap.addItem(StringDecoder.decode(new byte[] {}), 6);
		monthMap.addItem(StringDecoder.decode(new byte[] {}), 7);
		monthMap.addItem(StringDecoder.decode(new byte[] {}), 8);
		monthMap.addItem(StringDecoder.decode(new byte[] {}), 9);
		monthMap.addItem(StringDecoder.decode(new byte[] {}), 10);
		monthMap.addItem(StringDecoder.decode(new byte[] {}), 11);
	}

	/**
	 * Mutates and returns the same Calendar that was passed in; the exception is added only after
	 * every field has been read.
	 */
	@Override
	public Calendar readItem(XmlElement doc, Calendar t) {
		Calendar calendar = t;
		CalendarException exception = new CalendarException();
		// Hands the new exception to the owner before any field is read, and the name holder from
		// addGroup is then updated before each field.
		this.owner.setValue(exception);
		TextHolder nameHolder = this.owner.addGroup();
		nameHolder.setValue(StringDecoder.decode(new byte[] {}));
		exception.setEnteredByOccurrences(TextValueHelper.parseBoolean(TextValueHelper.getText(doc,
				StringDecoder.decode(new byte[] {}))));
		// The time-range child is optional; when it is null, the start and end ranges are not set.
		XmlElement timesNode = TextValueHelper
				.wrapNode((com.aspose.tasks.private_.xml.XmlNode) doc,
						StringDecoder.decode(new byte[] {}));
		if (timesNode != null) {
			nameHolder.setValue(StringDecoder.decode(new byte[] {}));
			this.owner.appendLiteral(StringDecoder.decode(new byte[] {}));
			exception.setStartRange(
					this.readDate(timesNode, StringDecoder.decode(new byte[] {})).getDate());
			this.owner.appendText(StringDecoder.decode(new byte[] {}));
			exception.setEndRange(
					this.readDate(timesNode, StringDecoder.decode(new byte[] {})).getDate());
			// Closes the section that was opened for the range child, so later reads are back at
			// the group level.
			this.owner.clear();
		}
		nameHolder.setValue(StringDecoder.decode(new byte[] {}));
		exception.setOccurrences(this.readInt(doc,
				StringDecoder.decode(new byte[] {})));
		nameHolder.setValue(StringDecoder.decode(new byte[] {}));
		exception.setName(TextValueHelper.getText(doc,
				StringDecoder.decode(new byte[] {})));
		nameHolder.setValue(StringDecoder.decode(new byte[] {}));
		// Type is set only when the element has text, so a missing element keeps the default type
		// of CalendarException.
		if (TextValueHelper.getText(doc,
				StringDecoder.decode(new byte[] {})) != null) {
			exception.setType(
					typeMap.get_Item(TextValueHelper.getText(doc,
							StringDecoder.decode(new byte[] {}))));
		}
		nameHolder.setValue(StringDecoder.decode(new byte[] {}));
		int period = this.readInt(doc,
				StringDecoder.decode(new byte[] {}));
		// A readInt result of Integer.MIN_VALUE means no value and becomes a period of 1; for
		// example, a missing element gives 1 and text 3 gives 3.
		exception.setPeriod((period == Integer.MIN_VALUE) ? 1 : period);
		nameHolder.setValue(StringDecoder.decode(new byte[] {}));
		// Missing day-of-week text yields an empty DayTypeCollection rather than null.
		exception.setDaysOfWeek(toDayTypeCollection(TextValueHelper.getText(doc,
				StringDecoder.decode(new byte[] {}))));
		nameHolder.setValue(StringDecoder.decode(new byte[] {}));
		if (TextValueHelper.getText(doc,
				StringDecoder.decode(new byte[] {})) != null) {
			exception.setMonthItem(this.monthItemMap
					.get_Item(TextValueHelper.getText(
							doc, StringDecoder.decode(new byte[] {}))));
		}
		nameHolder.setValue(StringDecoder.decode(new byte[] {}));
		if (TextValueHelper.getText(doc,
				StringDecoder.decode(new byte[] {})) != null) {
			exception.setMonthPosition(this.monthPositionMap
					.get_Item(TextValueHelper.getText(
							doc, StringDecoder.decode(new byte[] {}))));
		}
		nameHolder.setValue(StringDecoder.decode(new byte[] {}));
		if (TextValueHelper.getText(doc,
				StringDecoder.decode(new byte[] {})) != null) {
			exception.setMonth(monthMap.get_Item(TextValueHelper.getText(doc,
					StringDecoder.decode(new byte[] {}))));
		}
		nameHolder.setValue(StringDecoder.decode(new byte[] {}));
		// Unlike period, the month day is stored exactly as readInt returns it, with no default
		// substituted.
		exception.setMonthDay(this.readInt(doc,
				StringDecoder.decode(new byte[] {})));
		nameHolder.setValue(StringDecoder.decode(new byte[] {}));
		exception.setDayWorking(this.readBoolean(doc,
				StringDecoder.decode(new byte[] {})));
		XmlElement workingTimesNode = TextValueHelper
				.wrapNode((com.aspose.tasks.private_.xml.XmlNode) doc,
						StringDecoder.decode(new byte[] {}));
		// Working times are read only when their child element exists; otherwise the exception's
		// working-time list is left as created.
		if (workingTimesNode != null) {
			nameHolder.setValue(StringDecoder.decode(new byte[] {}));
			// The counter is incremented once per child node, so it ends equal to the number of
			// working times added.
			LabelEntry counter = this.owner
					.addText(StringDecoder.decode(new byte[] {}));
			for (XmlElement node : TextValueHelper
					.createChildReader(workingTimesNode,
							StringDecoder.decode(new byte[] {}))) {
				this.owner.appendLiteral(StringDecoder.decode(new byte[] {}));

				// Each interval opens a section with appendLiteral, and its end time is read after
				// appendText; the per-node clear at the end of the loop body closes that section.
				DateTimeValue fromTime = this
						.parseDateSafe(StringDecoder.decode(new byte[] {}),
								TextValueHelper.getText(node, StringDecoder.decode(new byte[] {})))
						.getDate();
				this.owner.appendText(StringDecoder.decode(new byte[] {}));

				DateTimeValue toTime = this.parseDateSafe(StringDecoder.decode(new byte[] {}),
						TextValueHelper.getText(node,
						StringDecoder.decode(new byte[] {}))).getDate();
				// Builds the interval from the date values of the two parsed times and appends it
				// in document order.
				WorkingTime workingTime = new WorkingTime(fromTime.getDate(), toTime.getDate());
				exception.getWorkingTimes().add(workingTime);
				counter.increment();
				this.owner.clear();
			}

			// The second clear closes the working-times section after the loop, matching the
			// addText above it.
			this.owner.clear();
		}
		calendar.getExceptions().add(exception);
		// Final clear closes the group that was opened at the start of readItem.
		this.owner.clear();
		return calendar;
	}

	/**
	 * Non-null text is parsed as an integer with IntParser and passed to the DayTypeCollection
	 * constructor; for example, text "3" gives new DayTypeCollection(3).
	 */
	private DayTypeCollection toDayTypeCollection(String text) {
		return (text != null) ? new DayTypeCollection(IntParser.parse(text)) : new DayTypeCollection();
	}
}
