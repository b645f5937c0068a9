package com.aspose.tasks;

import com.aspose.tasks.private_.codec.TimeSpan;

public class TimeDelta {

	private final TimeSpan span;

	public TimeDelta(int hours, int minutes, int seconds) 
{
		this(new TimeSpan(hours, minutes, seconds));
	}

	public TimeDelta(int days, int hours, int minutes, int seconds, int milliseconds)
	{
		this(new TimeSpan(days, hours, minutes, seconds, milliseconds));
	}

	TimeDelta(TimeSpan timeSpan)
	{
		span = timeSpan;
	}


	public int getDays() {
		return span.getDays();
	}

	public int getHours() {
		return span.getHours();
	}

	public int getMilliseconds() {
		return span.getMilliseconds();
	}

	public int getMinutes() {
		return span.getMinutes();
	}

	public int getSeconds() {
		return span.getSeconds();
	}

	public double getTotalDays() {
		return span.getTotalDays();
	}

	public double getTotalHours() {
		return span.getTotalHours();
	}

	public double getTotalMilliseconds() {
		return span.getTotalMilliseconds();
	}

	public double getTotalMinutes() {
		return span.getTotalMinutes();
	}

	public double getTotalSeconds() {
		return span.getTotalSeconds();
	}



	public TimeDelta add(TimeDelta td)
	{
		return new TimeDelta(span.add(td.span));
	}

	public static int compare(TimeDelta t1, TimeDelta t2) {
		return TimeSpan.compare(t1.span, t2.span);
	}

	public int compareTo(TimeDelta timeDelta)
	{
		return span.compareTo(timeDelta.span);
	}

	public static boolean equals(TimeDelta t1, TimeDelta t2)
	{
		return TimeSpan.equals(t1.span, t2.span);
	}


	public static TimeDelta fromDays(double value)
	{
		return new TimeDelta(TimeSpan.fromDays(value));
	}

	public static TimeDelta fromHours(double value) {
		return new TimeDelta(TimeSpan.fromHours(value));
	}

	public static TimeDelta fromMinutes(double value)
	{
		return new TimeDelta(TimeSpan.fromMinutes(value));
	}

	public static TimeDelta fromSeconds(double value)
	{
		return new TimeDelta(TimeSpan.fromSeconds(value));
	}

	public static TimeDelta fromMilliseconds(double value)
	{
		return new TimeDelta(TimeSpan.fromMilliseconds(value));
	}


	public TimeDelta negate()
	{
		return new TimeDelta(span.negate());
	}


	public static TimeDelta parse(String s)
	{
		return new TimeDelta(TimeSpan.parse(s));
	}

	public static boolean tryParse(String s, TimeDelta[] result) {
		TimeSpan[] timeSpans = {null};
		boolean ret = TimeSpan.tryParse(s, timeSpans);
		result[0] = new TimeDelta(timeSpans[0]);
		return ret;
	}


	public TimeDelta subtract(TimeDelta timeDelta)
	{
		return new TimeDelta(span.subtract(timeDelta.span));
	}

	public String toString()
	{
		return span.toString();
	}

	public boolean equals(TimeDelta timeDelta)
	{
		return span.equals(timeDelta.span);
	}

	public boolean equals(Object value)
	{
		if (false == (value instanceof TimeDelta))
			return false;

		return span.equals(((TimeDelta)value).span);
	}

	TimeDelta copy()
	{
		return new TimeDelta(span.copy());
	}

	public Object clone()
	{
		return this.copy();
	}

	public int hashCode() {
		return span.hashCode();
	}

	static TimeSpan getTimeSpan(TimeDelta timeDelta)
	{
		return timeDelta.span;
	}

	static TimeDelta fromTimeSpan(TimeSpan timeSpan)
	{
		return new TimeDelta(timeSpan);
	}

}
