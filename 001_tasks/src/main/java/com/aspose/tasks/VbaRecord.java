package com.aspose.tasks;

/** 
 Abstract vba record.
*/
abstract class VbaRecord
{
	/** 
	 Gets the data.
	 
	*/
	private byte[] privateData;
	final byte[] getData()
	{
		return privateData;
	}
	private void setData(byte[] value)
	{
		privateData = value;
	}

	/** 
	 Gets or sets the offset.
	 
	*/
	private int privateOffset;
	final int getOffset()
	{
		return privateOffset;
	}
	final void setOffset(int value)
	{
		privateOffset = value;
	}

	/** 
	 Gets the project.
	 
	*/
	private VbaProject privateProject;
	final VbaProject getProject()
	{
		return privateProject;
	}
	private void setProject(VbaProject value)
	{
		privateProject = value;
	}
	protected VbaRecord(VbaProject project, byte[] data)
	{
		setProject(project);
		setData(data);
	}
	/** 
	 Reads the value.
	 
	 @param offset The offset.
	*/
	abstract int readValue(int offset);



}
