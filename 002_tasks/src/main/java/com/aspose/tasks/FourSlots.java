/*
 * Holds four ScaleMapping values that are set once by the constructor; the setters are private, so
 * other code can only read them through the getters.
 */
package com.aspose.tasks;

final class FourSlots
{
	private ScaleMapping first;
	private ScaleMapping second;
	private ScaleMapping third;
	private ScaleMapping fourth;

	/**
	 * Arguments are stored crosswise rather than by position: the first argument is returned by
	 * getFourth(), the second by getThird(), the third by getFirst() and the fourth by
	 * getSecond().
	 */
	public FourSlots(ScaleMapping first, ScaleMapping second, ScaleMapping third, ScaleMapping fourth)
	{
		this.setFourth(first);
		this.setThird(second);
		this.setFirst(third);
		this.setSecond(fourth);
	}

	public final ScaleMapping getFirst()
	{
		return first;
	}

	private void setFirst(ScaleMapping value)
	{
		first = value;
	}

	public final ScaleMapping getSecond()
	{
		return second;
	}

	private void setSecond(ScaleMapping value)
	{
		second = value;
	}

	public final ScaleMapping getThird()
	{
		return third;
	}

	private void setThird(ScaleMapping value)
	{
		third = value;
	}

	public final ScaleMapping getFourth()
	{
		return fourth;
	}

	private void setFourth(ScaleMapping value)
	{
		fourth = value;
	}
}
