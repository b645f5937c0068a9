/*
 * Carries the data for saving one page: a fixed page number, plus a stream and a keep-open flag
 * that a handler may set before the page is written.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

/**
 * The page being saved and the stream it is written to.
 */
public class PageSavingArgs
{
	private final int pageNumber;
	private InputStream2 stream;
	private boolean keepStreamOpen;

	/**
	 * Only the page number is set here; the stream starts as null and keepStreamOpen as false
	 * until a setter runs.
	 */
	PageSavingArgs(int pageNumber)
	{
		this.pageNumber = pageNumber;
	}

	/**
	 * Gets the 1-based number of the page.
	 */
	public final int getPageNumber()
	{
		return pageNumber;
	}

	/**
	 * Gets the stream the page is written to; null skips the page.
	 */
	public final InputStream2 getStream()
	{
		return stream;
	}

	public final void setStream(InputStream2 value)
	{
		stream = value;
	}

	/**
	 * Gets whether the stream is left open after the page is written.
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
