package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

/**
 * The font resource being saved, the stream it is written to and the URI the document refers to it by.
 */
public class FontSavingArgs
{
	private String fileName;
	private String uri;
	private InputStream2 stream;
	private boolean keepStreamOpen;

	FontSavingArgs()
	{
	}

	public final String getFileName()
	{
		return fileName;
	}

	public final void setFileName(String value)
	{
		fileName = value;
	}

	public final String getUri()
	{
		return uri;
	}

	public final void setUri(String value)
	{
		uri = value;
	}

	public final InputStream2 getStream()
	{
		return stream;
	}

	public final void setStream(InputStream2 value)
	{
		stream = value;
	}

	/**
	 * Gets whether the stream is left open after the resource is written.
	 */
	public final boolean getKeepStreamOpen()
	{
		return keepStreamOpen;
	}

	public final void setKeepStreamOpen(boolean value)
	{
		keepStreamOpen = value;
	}
}
