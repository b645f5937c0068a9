package com.aspose.tasks;

/**
 Scaled value
*/
class ScaledValue extends AbstractMarker
{
	private com.aspose.tasks.private_.drawing.Point payload = new com.aspose.tasks.private_.drawing.Point();
	private int count;
	private double rate;

	/**
	 Initializes a new instance of the class.
	 @param count count
	 @param rate rate
	*/
	public ScaledValue(int count, double rate)
	{
		setCount(count);
		setRate(rate);
	}

	/**
	 Gets the payload.
	*/
	public final com.aspose.tasks.private_.drawing.Point getPayload()
	{
		return payload.copy();
	}

	public final void setPayload(com.aspose.tasks.private_.drawing.Point value)
	{
		payload = value.copy();
	}

	/**
	 Gets the count.
	*/
	public final int getCount()
	{
		return count;
	}

	private void setCount(int value)
	{
		count = value;
	}

	/**
	 Gets the rate.
	*/
	public final double getRate()
	{
		return rate;
	}

	private void setRate(double value)
	{
		rate = value;
	}
}
