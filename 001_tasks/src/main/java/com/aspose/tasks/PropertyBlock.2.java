package com.aspose.tasks;

final class PropertyBlock
{
	public PropertyBlock(KeyedIntTable props)
	{
		setFirst(props.get(205520897));
		setEighth(props.get(205520899));
		setSecond(props.get(205520916));
		setNinth(props.getChecked(205521032));
		setSixthValue(props.get(205520906));
		setTenth(props.get(205520898));
		setEleventh(props.get(205521195));
		setThird(props.get(205521148));
		setSixth(props.get(205521207));
		setSeventhValue(props.get(205520931));
		setFifth(props.getChecked(205521172));
		setFourth(props.getChecked(205520957));
		setFlags(props.getOrDefault(205520913, -1));
		setIndex(props.getOrDefault(205520911, -1));
		setFifthValue(props.getChecked(205520964));
		setFourthValue(props.getChecked(205520965));
		setEntryCount(props.getOrDefault(205521238, -1));
		setHasEntries(getEntryCount() > 0);
		setFirstValue(props.getOrDefault(205521239, -1));
		setThirdValue(props.getOrDefault(205521246, -1));
		setSecondValue(props.getOrDefault(205521247, -1));
		setOffset(isHasEntries() ? props.get(205521248) - getEntryCount() : 0);
	}

	private boolean hasEntries;

	public final boolean isHasEntries()
	{
		return hasEntries;
	}

	private void setHasEntries(boolean value)
	{
		hasEntries = value;
	}

	private int firstValue;

	public final int getFirstValue()
	{
		return firstValue;
	}

	private void setFirstValue(int value)
	{
		firstValue = value;
	}

	private int secondValue;

	public final int getSecondValue()
	{
		return secondValue;
	}

	private void setSecondValue(int value)
	{
		secondValue = value;
	}

	private int entryCount;

	public final int getEntryCount()
	{
		return entryCount;
	}

	private void setEntryCount(int value)
	{
		entryCount = value;
	}

	private int thirdValue;

	public final int getThirdValue()
	{
		return thirdValue;
	}

	private void setThirdValue(int value)
	{
		thirdValue = value;
	}

	private int flags;

	public final int getFlags()
	{
		return flags;
	}

	private void setFlags(int value)
	{
		flags = value;
	}

	private int fourthValue;

	public final int getFourthValue()
	{
		return fourthValue;
	}

	private void setFourthValue(int value)
	{
		fourthValue = value;
	}

	private int offset;

	public final int getOffset()
	{
		return offset;
	}

	private void setOffset(int value)
	{
		offset = value;
	}

	private int index;

	public final int getIndex()
	{
		return index;
	}

	private void setIndex(int value)
	{
		index = value;
	}

	private int fifthValue;

	public final int getFifthValue()
	{
		return fifthValue;
	}

	private void setFifthValue(int value)
	{
		fifthValue = value;
	}

	private int sixthValue;

	public final int getSixthValue()
	{
		return sixthValue;
	}

	private void setSixthValue(int value)
	{
		sixthValue = value;
	}

	private int seventhValue;

	public final int getSeventhValue()
	{
		return seventhValue;
	}

	private void setSeventhValue(int value)
	{
		seventhValue = value;
	}

	private int eighth;

	public final int getEighth()
	{
		return eighth;
	}

	private void setEighth(int value)
	{
		eighth = value;
	}

	private int ninth;

	public final int getNinth()
	{
		return ninth;
	}

	private void setNinth(int value)
	{
		ninth = value;
	}

	private int tenth;

	public final int getTenth()
	{
		return tenth;
	}

	private void setTenth(int value)
	{
		tenth = value;
	}

	private int eleventh;

	public final int getEleventh()
	{
		return eleventh;
	}

	private void setEleventh(int value)
	{
		eleventh = value;
	}

	private int first;

	public final int getFirst()
	{
		return first;
	}

	private void setFirst(int value)
	{
		first = value;
	}

	private int second;

	public final int getSecond()
	{
		return second;
	}

	private void setSecond(int value)
	{
		second = value;
	}

	private int third;

	public final int getThird()
	{
		return third;
	}

	private void setThird(int value)
	{
		third = value;
	}

	private int fourth;

	public final int getFourth()
	{
		return fourth;
	}

	private void setFourth(int value)
	{
		fourth = value;
	}

	private int fifth;

	public final int getFifth()
	{
		return fifth;
	}

	private void setFifth(int value)
	{
		fifth = value;
	}

	private int sixth;

	public final int getSixth()
	{
		return sixth;
	}

	private void setSixth(int value)
	{
		sixth = value;
	}
}
