package com.aspose.tasks;

final class IntValueHolder
{
	private int firstValue;
	private int secondValue;
	private int thirdValue;
	private int fourthValue;
	private int fifthValue;

	/**
	 Initializes a new instance of the class.

	 @param reader Data reader.
	*/
	public IntValueHolder(OffsetTracker reader)
	{
		setFourthValue(reader.lookupChecked(188743858));
		setThirdValue(reader.getValue(188743700));
		setSecondValue(reader.getValue(188743701));
		setFifthValue(reader.getValue(188744118));
		setFirstValue(reader.getValue(188744119));
	}

	/**
	 Gets the first value.

	 @return The first value.
	*/
	public final int getFirstValue()
	{
		return firstValue;
	}

	private void setFirstValue(int value)
	{
		firstValue = value;
	}

	/**
	 Gets the second value.

	 @return The second value.
	*/
	public final int getSecondValue()
	{
		return secondValue;
	}

	private void setSecondValue(int value)
	{
		secondValue = value;
	}

	/**
	 Gets the third value.

	 @return The third value.
	*/
	public final int getThirdValue()
	{
		return thirdValue;
	}

	private void setThirdValue(int value)
	{
		thirdValue = value;
	}

	/**
	 Gets the fourth value.

	 @return The fourth value.
	*/
	public final int getFourthValue()
	{
		return fourthValue;
	}

	private void setFourthValue(int value)
	{
		fourthValue = value;
	}

	/**
	 Gets the fifth value.

	 @return The fifth value.
	*/
	public final int getFifthValue()
	{
		return fifthValue;
	}

	private void setFifthValue(int value)
	{
		fifthValue = value;
	}
}
