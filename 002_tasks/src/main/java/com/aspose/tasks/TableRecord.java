/*
 * Holds the parts of a text table, namely a title, a subtitle, a header row and data rows, and
 * renders them as one string in toString. Subclasses fill the parts through the setters; the name
 * is first set from the project's currency symbol in the constructor. toString writes the title
 * and subtitle, then the header, then either each row or a fixed filler for an empty table, and
 * closes with writeEnd.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

abstract class TableRecord
{
	private ItemList<String> header;
	private String name;
	private ItemList<String> values;
	private Project project;
	private ItemList<ItemList<String>> rows;
	private String title;
	private String subtitle;
	
	/**
	 * The project must already hold its currency symbol, since setName copies it here.
	 */
	protected TableRecord(Project project)
	{
		setProject(project);
		setName(project.get(Prj.CURRENCY_SYMBOL.Clone()));
	}
	
	final ItemList<String> getHeader()
	{
		return header;
	}
	final void setHeader(ItemList<String> value)
	{
		header = value;
	}
	
	/**
	 * Returns the value set through setName, which starts as the project's currency symbol.
	 */
	final String getName2()
	{
		return name;
	}
	final void setName(String value)
	{
		name = value;
	}
	
	final ItemList<String> getValues()
	{
		return values;
	}
	final void setValues(ItemList<String> value)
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
	
	final ItemList<ItemList<String>> getRows()
	{
		return rows;
	}
	final void setRows(ItemList<ItemList<String>> value)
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
		// Header and rows must be set before this is called, since toString reads both without
		// checking; the builder starts with a capacity of 4096 characters.
		TextBuilder sb = new TextBuilder(4096);
		ProjectFieldFormatter.writeElement(sb, getTitle(), getSubtitle());
		sb.append(StringDecoder.decode(new byte[] {}));
		ProjectFieldFormatter.writeElements(sb, getHeader());
		sb.append(StringDecoder.decode(new byte[] {}));
		// With at least one row, each row is written by writeStringList between two fixed strings;
		// with none, the else branch writes filler instead.
		if (getRows().size() > 0)
		{
			Iterator<ItemList<String>> iterator = getRows().iterator();
			try
			{
				while (iterator.hasNext())
				{
					ItemList<String> lineItems = iterator.next();
					sb.append(StringDecoder.decode(new byte[] {}));
					ProjectFieldFormatter.writeStringList(sb, lineItems);
					sb.append(StringDecoder.decode(new byte[] {}));
				}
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
		else
		{
			// Written only for a table with no rows, so the output keeps its layout when the body
			// is empty.
			sb.append(StringDecoder.decode(new byte[] {}));
			sb.append(StringDecoder.decode(new byte[] {}));
		}
		// Always the last step, in both branches, after the rows or the filler.
		ProjectFieldFormatter.writeEnd(sb);
		return sb.toString();
	}
}
