/*
 * Parses a block of delimited text once, at construction, into a title, a header row and data
 * rows, and then serves these through getters. The title is taken from the whole content. The
 * content is then split into lines: the first line becomes the headers and every later line
 * becomes one row of items. indexOfHeader turns a header value into its column position, so
 * callers can pick the matching cell out of each row.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class DelimitedTable
{
	private ItemList<String> headers;
	private String title;
	private ItemList<ItemList<String>> rows;
	private ItemList<String> lines;
	private final String content;
	
	/**
	 * These steps must run in this order: parseHeaders and parseRows read the lines field that
	 * readLines fills, and parseRows appends to the list that setRows creates here.
	 */
	DelimitedTable(String contentToLoad)
	{
		this.content = contentToLoad;
		setRows(new ItemList<ItemList<String>>());
		setHeaders(new ItemList<String>());
		readTitle();
		readLines();
		parseHeaders();
		parseRows();
	}
	
	final ItemList<String> getHeaders()
	{
		return headers;
	}
	private void setHeaders(ItemList<String> value)
	{
		headers = value;
	}
	
	final String getTitle()
	{
		return title;
	}
	private void setTitle(String value)
	{
		title = value;
	}
	
	final ItemList<ItemList<String>> getRows()
	{
		return rows;
	}
	private void setRows(ItemList<ItemList<String>> value)
	{
		rows = value;
	}
	
	/**
	 * Returns the zero-based index of the first header equal to headerValue, or -1 if none
	 * matches; with headers a, b, a, a search for a gives 0.
	 */
	final int indexOfHeader(String headerValue)
	{
		int i = 0;
		Iterator<String> iterator = getHeaders().iterator();
		try
		{
			while (iterator.hasNext())
			{
				if (StringUtil.areEqual(headerValue, iterator.next()))
				{
					return i;
				}
				i++;
			}
			return -1;
		}
		finally
		{
			// release the enumerator when it holds resources
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}
	
	private void parseHeaders()
	{
		// Depends on readLines having produced at least one line, because only lines.get(0) is
		// read for the headers.
		setHeaders(TaskExtendedAttributeParser.extractItems(lines.get(0), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), false));
	}
	
	private void readLines()
	{
		lines = TaskExtendedAttributeParser.extractItems(content, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), true);
	}
	
	private void readTitle()
	{
		setTitle(TaskExtendedAttributeParser.extractAttributeValue(content, StringDecoder.decode(new byte[] {})));
	}
	
	private void parseRows()
	{
		// Starts at 1 to skip the header line, so row k holds line k+1; content with only a header
		// line yields no rows.
		for (int i = 1; i < lines.size(); i++)
		{
			ItemList<String> items = TaskExtendedAttributeParser.extractItems(lines.get(i), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
					false);
			getRows().addItem(items);
		}
	}
}
