/*
 * Reads the exceptions stored in a binary calendar block and appends each one to the given
 * calendar. compare reads the exception count at offset 420 and walks variable-length records
 * starting at 424. Each record gives a date range, occurrence data, working times and an optional
 * name, and readExceptionRule decodes the recurrence rule at record offset 72. compare returns the
 * offset just past the last record rather than an ordering.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class CalendarExceptionReader implements CalendarComparer
{

	/**
	 * Lookups through this identity map use a default of -1, so a stored byte outside 0 to 9
	 * becomes -1.
	 */
	private static GenericDictionary<Integer, Integer> identityMapTo9()
	{
		GenericDictionary<Integer, Integer> dictionary = new Dictionary<Integer, Integer>();
		dictionary.addItem(0, 0);
		dictionary.addItem(1, 1);
		dictionary.addItem(2, 2);
		dictionary.addItem(3, 3);
		dictionary.addItem(4, 4);
		dictionary.addItem(5, 5);
		dictionary.addItem(6, 6);
		dictionary.addItem(7, 7);
		dictionary.addItem(8, 8);
		dictionary.addItem(9, 9);
		return dictionary;
	}

	private static GenericDictionary<Integer, Integer> identityMapTo4()
	{
		GenericDictionary<Integer, Integer> dictionary = new Dictionary<Integer, Integer>();
		dictionary.addItem(0, 0);
		dictionary.addItem(1, 1);
		dictionary.addItem(2, 2);
		dictionary.addItem(3, 3);
		dictionary.addItem(4, 4);
		return dictionary;
	}

	private void readExceptionRule(CalendarException calendarException, ByteSlice data, int index)
	{
		GenericDictionary<Integer, Integer> itemMap = identityMapTo9();
		GenericDictionary<Integer, Integer> positionMap = identityMapTo4();
		// The raw type code is translated through CalendarReader3's day index map and falls back
		// to 0. Types 0, 7 and 8 carry no further fields.
		int type = DictionaryUtils.getIntValue(CalendarReader3.getDayIndexMap(), BinaryConverter.readUInt16(data.copy(), index) & 0xFFFF, 0);
		calendarException.setType(type);
		switch (calendarException.getType())
		{
		case 0:
		case 7:
		case 8:
			return;
		case 3:
			calendarException.setPeriod(BinaryConverter.readUInt16(data.copy(), index + 6) & 0xFFFF);
			calendarException.setMonthDay(data.byteAt(index + 4) & 0xFF);
			break;
		case 1:
		{
			calendarException.setPeriod(BinaryConverter.readUInt16(data.copy(), index + 6) & 0xFFFF);
			// The month byte is zero-based, so byte 0 looks up key 1. A key not present in the
			// month numbers map gives -1.
			int monthIndex = (data.byteAt(index + 4) & 0xFF) + 1;
			calendarException.setMonth(DictionaryUtils.elementOrDefault(DateShiftUtil.getMonthNumbers(), monthIndex, Integer.valueOf(-1)).intValue());
			calendarException.setMonthDay(data.byteAt(index + 5) & 0xFF);
			break;
		}
		case 4:
			calendarException.setPeriod(BinaryConverter.readUInt16(data.copy(), index + 6) & 0xFFFF);
			calendarException.setMonthPosition(DictionaryUtils.getIntValue(positionMap, data.byteAt(index + 4) & 0xFF, -1));
			calendarException.setMonthItem(DictionaryUtils.getIntValue(itemMap, data.byteAt(index + 5) & 0xFF, -1));
			break;
		case 2:
		{
			int monthIndex = (data.byteAt(index + 4) & 0xFF) + 1;
			calendarException.setMonth(DictionaryUtils.elementOrDefault(DateShiftUtil.getMonthNumbers(), monthIndex, Integer.valueOf(-1)).intValue());
			calendarException.setMonthPosition(DictionaryUtils.getIntValue(positionMap, data.byteAt(index + 5) & 0xFF, -1));
			calendarException.setMonthItem(DictionaryUtils.getIntValue(itemMap, data.byteAt(index + 6) & 0xFF, -1));
			break;
		}
		case 6:
			// This type keeps its period at +4. All the other types that have one read it at +6.
			calendarException.setPeriod(BinaryConverter.readUInt16(data.copy(), index + 4) & 0xFFFF);
			break;
		case 5:
		{
			calendarException.setPeriod(BinaryConverter.readUInt16(data.copy(), index + 6) & 0xFFFF);
			// The 16-bit value at +4 is handed whole to DayTypeCollection as a day map.
			int dayTypeMap = BinaryConverter.readUInt16(data.copy(), index + 4) & 0xFFFF;
			DayTypeCollection dayTypes = new DayTypeCollection(dayTypeMap);
			calendarException.setDaysOfWeek(dayTypes);
			break;
		}
		}
	}

	@Override
	public final int compare(Calendar calendar, ByteSlice data)
	{
		int numExceptions = BinaryConverter.readUInt16(data.copy(), 420) & 0xFFFF;
		int index = 424;
		for (int i = 0; i < numExceptions; i++)
		{
			DateTimeValue start = BinaryConverter.readDateShort(data.copy(), index).copy();
			DateTimeValue finish = BinaryConverter.readDateShort(data.copy(), index + 2).copy();
			CalendarException calendarException = new CalendarException();
			calendarException.setStartRange(start.getDate().copy());
			// Adding 1439 minutes moves the end to the last minute of the finish day, so the range
			// covers that whole day.
			calendarException.setEndRange(finish.addMinutes(1439.0).copy());
			calendarException.setOccurrences(BinaryConverter.readUInt16(data.copy(), index + 4) & 0xFFFF);
			// Only bit 0 of the 16-bit field at +8 is used.
			calendarException.setEnteredByOccurrences((BinaryConverter.readUInt16(data.copy(), index + 8) & 0xFFFF & 1) == 1);
			readExceptionRule(calendarException, data.copy(), index + 72);
			// A nonzero count of working times makes the exception a working day. Starts are
			// 2-byte values from +20 and durations 4-byte values from +32.
			int numWorkingTimes = BinaryConverter.readUInt16(data.copy(), index + 14) & 0xFFFF;
			calendarException.setDayWorking(numWorkingTimes != 0);
			for (int j = 0; j < numWorkingTimes; j++)
			{
				DateTimeValue timeStart = BinaryConverter.readTimeOfDay(data.copy(), index + 20 + j * 2).copy();
				DateTimeValue timeFinish = DateTimeValue.add(timeStart, BinaryConverter.readDuration(data.copy(), index + 32 + j * 4)).copy();
				WorkingTime wt = new WorkingTime(timeStart.copy(), timeFinish.copy());
				calendarException.getWorkingTimes().add(wt);
			}
			// The exception is added before its name is read; the name set below lands on the same
			// object.
			calendar.getExceptions().add(calendarException);
			int nameLength = BinaryConverter.readInt32Reader(data.copy(), index + 88);
			if (nameLength > 0)
			{
				String str = BinaryConverter.readStringRange(data.copy(), index + 92, nameLength);
				calendarException.setName(str);
			}
			// The next record starts after the 92 fixed bytes plus the name length padded by
			// ByteWriter.roundUpTo4.
			index += 92 + ByteWriter.roundUpTo4(nameLength);
		}
		return index;
	}
}
