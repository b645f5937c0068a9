package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.util.BitOps;

import java.util.Iterator;

class DelimitedTable
{
	private List<String> headers;
	private String title;
	private List<List<String>> rows;
	private List<String> lines;
	private final String content;
	
	DelimitedTable(String contentToLoad)
	{
		this.content = contentToLoad;
		setRows(new List<List<String>>());
		setHeaders(new List<String>());
		readTitle();
		readLines();
		parseHeaders();
		parseRows();
	}
	
	final List<String> getHeaders()
	{
		return headers;
	}
	private void setHeaders(List<String> value)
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
	
	final List<List<String>> getRows()
	{
		return rows;
	}
	private void setRows(List<List<String>> value)
	{
		rows = value;
	}
	
	final int indexOfHeader(String headerValue)
	{
		int i = 0;
		Iterator<String> iterator = getHeaders().iterator();
		try
		{
			while (iterator.hasNext())
			{
				if (StringHelper.areEqual(headerValue, iterator.next()))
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
			if (BitOps.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}
	
	private void parseHeaders()
	{
		setHeaders(TaskExtendedAttributeParser.extractItems(lines.getItem(0), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), false));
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
		for (int i = 1; i < lines.size(); i++)
		{
			List<String> items = TaskExtendedAttributeParser.extractItems(lines.getItem(i), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
					false);
			getRows().addItem(items);
		}
	}
}
