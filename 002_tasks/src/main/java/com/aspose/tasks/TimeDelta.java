/*
 * Wraps a ValueAccumulator that holds a duration and forwards every component, total, comparison,
 * parsing and formatting call to it. The field is final, and the arithmetic methods return new
 * TimeDelta objects around the accumulator that the underlying operation returns, so this instance
 * keeps its reference.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueAccumulator;

public class TimeDelta {

	private final ValueAccumulator span;

	public TimeDelta(int hours, int minutes, int seconds) 
{
		this(new ValueAccumulator(hours, minutes, seconds));
	}

	public TimeDelta(int days, int hours, int minutes, int seconds, int milliseconds)
	{
		this(new ValueAccumulator(days, hours, minutes, seconds, milliseconds));
	}

	/**
	 * Stores the accumulator as given, without copy(); getTimeSpan and fromTimeSpan rely on this
	 * to pass the same instance in and out.
	 */
	TimeDelta(ValueAccumulator timeSpan)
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
		return ValueAccumulator.compare(t1.span, t2.span);
	}

	public int compareTo(TimeDelta timeDelta)
	{
		return span.compareTo(timeDelta.span);
	}

	public static boolean equals(TimeDelta t1, TimeDelta t2)
	{
		return ValueAccumulator.areEqual(t1.span, t2.span);
	}


	public static TimeDelta fromDays(double value)
	{
		return new TimeDelta(ValueAccumulator.fromDays(value));
	}

	public static TimeDelta fromHours(double value) {
		return new TimeDelta(ValueAccumulator.fromHours(value));
	}

	public static TimeDelta fromMinutes(double value)
	{
		return new TimeDelta(ValueAccumulator.fromMinutes(value));
	}

	public static TimeDelta fromSeconds(double value)
	{
		return new TimeDelta(ValueAccumulator.fromSeconds(value));
	}

	public static TimeDelta fromMilliseconds(double value)
	{
		return new TimeDelta(ValueAccumulator.fromMilliseconds(value));
	}


	public TimeDelta negate()
	{
		return new TimeDelta(span.negate());
	}


	public static TimeDelta parse(String s)
	{
		return new TimeDelta(ValueAccumulator.parse(s));
	}

	/**
	 * result needs at least one slot. result[0] receives a new TimeDelta around whatever
	 * ValueAccumulator.tryParse stored, whether or not parsing succeeded, so check the returned
	 * flag first.
	 */
	public static boolean tryParse(String s, TimeDelta[] result) {
		ValueAccumulator[] timeSpans = {null};
		boolean ret = ValueAccumulator.tryParse(s, timeSpans);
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

	/**
	 * Overload for TimeDelta arguments; both this and equals(Object) defer to the accumulator's
	 * equals, and hashCode delegates to the same accumulator.
	 */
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

	/**
	 * Duplicates the accumulator through its copy(); clone returns this result.
	 */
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

	/**
	 * Returns the wrapped accumulator itself, not a copy.
	 */
	static ValueAccumulator getTimeSpan(TimeDelta timeDelta)
	{
		return timeDelta.span;
	}

	static TimeDelta fromTimeSpan(ValueAccumulator timeSpan)
	{
		return new TimeDelta(timeSpan);
	}

}
