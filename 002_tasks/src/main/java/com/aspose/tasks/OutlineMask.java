package com.aspose.tasks;

/** 
 Represents a mask of an outline code level.
 */
public class OutlineMask
{
	private int length;
	private int level;
	private String separator;
	private int type;

	public OutlineMask()
	{
		setSeparator(StringDecoder.decode(new byte[]{-105}));
		setLevel(1);
	}

	/** 
	 Gets the length of the mask at this level of the outline code.
	 
	*/
	public final int getLength()
	{
		return length;
	}
	/** 
	 Gets the length of the mask at this level of the outline code.
	 
	*/
	public final void setLength(int value)
	{
		length = value;
	}

	/** 
	 Gets the level of this mask in the outline code hierarchy.
	 
	*/
	public final int getLevel()
	{
		return level;
	}
	/** 
	 Gets the level of this mask in the outline code hierarchy.
	 
	*/
	public final void setLevel(int value)
	{
		level = value;
	}

	/** 
	 Gets the separator character used at this level of the outline code.
	 
	*/
	public final String getSeparator()
	{
		return separator;
	}
	/** 
	 Gets the separator character used at this level of the outline code.
	 
	*/
	public final void setSeparator(String value)
	{
		separator = value;
	}

	/** 
	 Gets the type of characters allowed at this level of the outline code.
	 
	*/
	public final int getType()
	{
		return type;
	}
	/** 
	 Gets the type of characters allowed at this level of the outline code.
	 
	*/
	public final void setType(int value)
	{
		type = value;
	}

	final boolean isDefault()
	{
		return getLength() == 0 && getLevel() == 1 && getType() == 4 && StringDecoder.decode(new byte[]{-105}).equals(getSeparator());
	}
}
