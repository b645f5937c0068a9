/*
 * A plain mutable date record: copyTo overwrites all six fields of another instance, and equals
 * and hashCode both use all six, so equal dates hash alike.
 */
package com.aspose.tasks.private_.icc;

/**
 * The creation date and time of a profile, as its header stores it (each part a 16-bit number).
 */
public class ProfileDate {
	public int year;
	public int month;
	public int day;
	public int hours;
	public int minutes;
	public int seconds;

	public void copyTo(ProfileDate value) {
		value.year = year;
		value.month = month;
		value.day = day;
		value.hours = hours;
		value.minutes = minutes;
		value.seconds = seconds;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ProfileDate)) {
			return false;
		}
		ProfileDate d = (ProfileDate) obj;
		return d.year == year && d.month == month && d.day == day && d.hours == hours && d.minutes == minutes
				&& d.seconds == seconds;
	}

	@Override
	public int hashCode() {
		// Weights each field by the range of the next, so two dates differing only by one second
		// hash one apart; large values simply wrap the int.
		return ((((year * 13 + month) * 32 + day) * 24 + hours) * 60 + minutes) * 60 + seconds;
	}

	@Override
	public String toString() {
		return String.format("%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hours, minutes, seconds);
	}
}
