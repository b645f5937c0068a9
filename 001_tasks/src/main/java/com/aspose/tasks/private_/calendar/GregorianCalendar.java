/*
 * A Gregorian calendar that reads every date part straight from DateTimeValue and always reports
 * era 1. On top of the base class, it checks era and year ranges in getDaysInYear. It fills in a
 * default two-digit-year limit on first read and enforces 99..9999 when that limit is written.
 * cloneCalendar copies only that limit, so the copy starts writable.
 */
package com.aspose.tasks.private_.calendar;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Internal;

/**
 * The Gregorian calendar, one era (A.D.), years 1 to 9999.
 */
@Internal
public class GregorianCalendar extends BaseCalendar {
	private static final GregorianCalendar DEFAULT_INSTANCE = new GregorianCalendar();

	public GregorianCalendar() {
	}

	public static BaseCalendar getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public int[] getEras() {
		return new int[] { 1 };
	}

	@Override
	public int getCurrentEraValue() {
		return 1;
	}

	@Override
	public int getDayOfMonth(DateTimeValue time) {
		return time.getDay();
	}

	@Override
	public int getDayOfWeek(DateTimeValue time) {
		return time.getDayOfWeek();
	}

	@Override
	public int getDayOfYear(DateTimeValue time) {
		return time.getDayOfYear();
	}

	@Override
	public int getDaysInYear(int year, int era) {
		// Era 0 is accepted as well as 1, as the current era.
		if (era != 0 && era != 1)
			throw new ArgumentOutOfRangeException("era");
		if (year < 1 || year > 9999)
			throw new ArgumentOutOfRangeException("year");
		// Uses proleptic leap rules: 2000 gives 366 days and 1900 gives 365.
		return java.time.Year.isLeap(year) ? 366 : 365;
	}

	@Override
	public int getEra(DateTimeValue time) {
		return 1;
	}

	@Override
	public int getMonth(DateTimeValue time) {
		return time.getMonth();
	}

	@Override
	public int getYear(DateTimeValue time) {
		return time.getYear();
	}

	@Override
	public int getTwoDigitYearMax() {
		// The -1 sentinel is replaced by 2029 on first read, so this getter writes the field even
		// on a read-only instance.
		if (twoDigitYearMax == -1)
			twoDigitYearMax = 2029;
		return twoDigitYearMax;
	}

	@Override
	public void setTwoDigitYearMax(int value) {
		verifyWritable();
		if (value < 99 || value > 9999)
			throw new ArgumentOutOfRangeException("year");
		twoDigitYearMax = value;
	}

	@Override
	public Object cloneCalendar() {
		GregorianCalendar copy = new GregorianCalendar();
		copy.twoDigitYearMax = twoDigitYearMax;
		return copy;
	}
}
