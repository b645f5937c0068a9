package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.lang.Operators;
import com.aspose.tasks.private_.xml.DataBlock;

import java.util.Iterator;

class CalendarExceptionWriter2 implements ItemWriter<CalendarException> {
	private final Dictionary<Integer, String> monthItems;
	private final Dictionary<Integer, String> monthPositions;
	private final Dictionary<Integer, String> months;
	private final Dictionary<Integer, String> recurrenceTypes = new Dictionary<Integer, String>();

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
		monthItems.addItem(Integer.valueOf(-1), StringHelper.EMPTY);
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
		monthPositions.addItem(Integer.valueOf(-1), StringHelper.EMPTY);
		monthPositions.addItem(Integer.valueOf(0), StringDecoder.decode(new byte[] {}));
		monthPositions.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[] {}));
		monthPositions.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[] {}));
		monthPositions.addItem(Integer.valueOf(3), StringDecoder.decode(new byte[] {}));
		monthPositions.addItem(Integer.valueOf(4), StringDecoder.decode(new byte[] {}));
		months = new Dictionary<Integer, String>();
		months.addItem(Integer.valueOf(-1), StringHelper.EMPTY);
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
	public final void write(CalendarException item, DataBlock element, int index) {
		FieldStream.writeBoolean(element, StringDecoder.decode(new byte[] {}), item.getEnteredByOccurrences());
		if (DateTicks.notEquals(item.getStartRange(), DateTicks.MIN_VALUE)
				&& DateTicks.notEquals(item.getEndRange(), DateTicks.MIN_VALUE)) {
			DataBlock rangeElement = FieldStream.getOrCreateChild(element, StringDecoder.decode(new byte[] {}));
			FieldStream.writeDateTimeDefault(rangeElement, StringDecoder.decode(new byte[] {}), item.getStartRange().getDate().toDateTime());
			// the range end is written as the last minute of its day
			FieldStream.writeDateTimeDefault(rangeElement, StringDecoder.decode(new byte[] {}),
					item.getEndRange().getDate().addHours(23.0).addMinutes(59.0).toDateTime());
		}
		FieldStream.writeInt(element, StringDecoder.decode(new byte[] {}), item.getOccurrences());
		FieldStream.writeText(element, StringDecoder.decode(new byte[] {}), item.getName());
		FieldStream.writeText(element, StringDecoder.decode(new byte[] {}),
				recurrenceTypes.get_Item(Integer.valueOf(item.getType())));
		switch (item.getType()) {
		case 0:
			if (item.getPeriod() > 1)
				FieldStream.writeInt(element, StringDecoder.decode(new byte[] {}), item.getPeriod());
			if (item.getMonthDay() > 0)
				FieldStream.writeInt(element, StringDecoder.decode(new byte[] {}), item.getMonthDay());
			break;

		case 1:
			FieldStream.writeInt(element, StringDecoder.decode(new byte[] {}), item.getPeriod());
			FieldStream.writeText(element, StringDecoder.decode(new byte[] {}),
					months.get_Item(Integer.valueOf(item.getMonth())));
			FieldStream.writeInt(element, StringDecoder.decode(new byte[] {}), item.getMonthDay());
			break;

		case 2:
			FieldStream.writeText(element, StringDecoder.decode(new byte[] {}),
					months.get_Item(Integer.valueOf(item.getMonth())));
			FieldStream.writeText(element, StringDecoder.decode(new byte[] {}),
					monthItems.get_Item(Integer.valueOf(item.getMonthItem())));
			FieldStream.writeText(element,
					StringDecoder.decode(new byte[] {}),
					monthPositions.get_Item(Integer.valueOf(item.getMonthPosition())));
			break;

		case 3:
			FieldStream.writeInt(element, StringDecoder.decode(new byte[] {}), item.getPeriod());
			FieldStream.writeInt(element, StringDecoder.decode(new byte[] {}), item.getMonthDay());
			break;

		case 4:
			FieldStream.writeInt(element, StringDecoder.decode(new byte[] {}), item.getPeriod());
			FieldStream.writeText(element, StringDecoder.decode(new byte[] {}),
					monthItems.get_Item(Integer.valueOf(item.getMonthItem())));
			FieldStream.writeText(element,
					StringDecoder.decode(new byte[] {}),
					monthPositions.get_Item(Integer.valueOf(item.getMonthPosition())));
			break;

		case 5:
			FieldStream.writeInt(element, StringDecoder.decode(new byte[] {}), item.getPeriod());
			if (item.getDaysOfWeek() != null && item.getDaysOfWeek().size() > 0)
				FieldStream.writeText(element, StringDecoder.decode(new byte[] {}),
						item.getDaysOfWeek().toText());
			break;

		case 6:
			FieldStream.writeInt(element, StringDecoder.decode(new byte[] {}), item.getPeriod());
			break;

		default:
			if (item.getPeriod() > 0)
				FieldStream.writeInt(element, StringDecoder.decode(new byte[] {}), item.getPeriod());
			if (item.getMonthDay() >= 0)
				FieldStream.writeInt(element, StringDecoder.decode(new byte[] {}), item.getMonthDay());
			break;
		}
		FieldStream.writeBoolean(element, StringDecoder.decode(new byte[] {}),
				item.getDayWorking());
		if (item.getWorkingTimes() != null && item.getWorkingTimes().size() > 0) {
			DataBlock workingTimesElement = FieldStream.getOrCreateChild(element, StringDecoder.decode(new byte[] {}));
			Iterator iterator = item.getWorkingTimes().iterator();
			try {
				while (iterator.hasNext()) {
					WorkingTime workingTime = (WorkingTime) iterator.next();
					DataBlock workingTimeElement = FieldStream.getOrCreateChild(workingTimesElement, StringDecoder.decode(new byte[] {}));
					FieldStream.writeDateTimeIfSet(workingTimeElement, StringDecoder.decode(new byte[] {}), workingTime.getFromValue().toDateTime(),
							StringDecoder.decode(new byte[] {}));
					FieldStream.writeDateTimeIfSet(workingTimeElement, StringDecoder.decode(new byte[] {}), workingTime.getToValue().toDateTime(),
							StringDecoder.decode(new byte[] {}));
				}
			} finally {
				if (Operators.is(iterator, Disposable.class)) {
					((Disposable) iterator).dispose();
				}
			}
		}
	}
}
