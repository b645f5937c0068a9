package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.encoding.TextBuilder;
import com.aspose.tasks.private_.util.BitOps;

import java.util.Iterator;

abstract class TableRecord
{
	private List<String> header;
	private String name;
	private List<String> values;
	private Project project;
	private List<List<String>> rows;
	private String title;
	private String subtitle;
	
	protected TableRecord(Project project)
	{
		setProject(project);
		setName(project.get(Prj.CURRENCY_SYMBOL.Clone()));
	}
	
	final List<String> getHeader()
	{
		return header;
	}
	final void setHeader(List<String> value)
	{
		header = value;
	}
	
	final String getName2()
	{
		return name;
	}
	final void setName(String value)
	{
		name = value;
	}
	
	final List<String> getValues()
	{
		return values;
	}
	final void setValues(List<String> value)
	{
		values = value;
	}
	
	final Project getProject()
	{
		return project;
	}
	private void setProject(Project value)
	{
		project = value;
	}
	
	final List<List<String>> getRows()
	{
		return rows;
	}
	final void setRows(List<List<String>> value)
	{
		rows = value;
	}
	
	final String getTitle()
	{
		return title;
	}
	final void setTitle(String value)
	{
		title = value;
	}
	
	final String getSubtitle()
	{
		return subtitle;
	}
	final void setSubtitle(String value)
	{
		subtitle = value;
	}
	
/**
 Returns a <see cref="System.String"/> that represents this instance.
 
 @returns A <see cref="System.String"/> that represents this instance.
*/
	@Override
	public String toString()
	{
		TextBuilder sb = new TextBuilder(4096);
		ValueFormatter.appendTitle(sb, getTitle(), getSubtitle());
		sb.append(StringDecoder.decode(new byte[] {}));
		ValueFormatter.appendHeader(sb, getHeader());
		sb.append(StringDecoder.decode(new byte[] {}));
		if (getRows().size() > 0)
		{
			Iterator<List<String>> iterator = getRows().iterator();
			try
			{
				while (iterator.hasNext())
				{
					List<String> lineItems = iterator.next();
					sb.append(StringDecoder.decode(new byte[] {}));
					ValueFormatter.appendRow(sb, lineItems);
					sb.append(StringDecoder.decode(new byte[] {}));
				}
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
		else
		{
			sb.append(StringDecoder.decode(new byte[] {}));
			sb.append(StringDecoder.decode(new byte[] {}));
		}
		ValueFormatter.appendEnd(sb);
		return sb.toString();
	}
}
