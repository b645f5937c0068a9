package com.aspose.tasks;

interface ByteSink
{
	/**
	 <summary>
	 Writes the data given as input.
 </summary>
	*/
	void write(byte[] data, int pos, int len, int tag);

	/**
	 <summary>
	 Size of the output
 </summary>
	*/
	int getSize();

	/**
	 <summary>
	 Sets the stream to write data to
 </summary>
	*/
	void setOutput(com.aspose.tasks.private_.io.InputStream2 value);
}
