/*
 * Collects the rows of a legend: two fixed rows first, then one row per lookup entry, taken first
 * from the attached project serializer and then from this model's own entries. attachProject must
 * run before getLegendRows, because it stores the project that buildEntries reads. It also seeds
 * this model's entry list, numbering each new entry from the list's current size.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class LegendModel
{
	/**
	 * Owned header object, exposed through getItems and registered by addDefaultEntries as the
	 * last of the three entries that attachProject adds.
	 */
	private final FileInfoHeader tasks;
	private ProjectTextSerializer project;
	private final DocumentProperties ownItems;
	/**
	 * Own lookup entries in insertion order. nextEntryName numbers a new entry from this list's
	 * size, so on a fresh model attachProject's three entries get 1, 2 and 3.
	 */
	private final com.aspose.tasks.private_.collections.ItemList<LookupKey> entries;
	
	{
		this.tasks = new FileInfoHeader();
		this.ownItems = new DocumentProperties();
		this.entries = new com.aspose.tasks.private_.collections.ItemList<>();
	}

	private void addDefaultEntries()
	{
		// The name is computed before addItem, so each call sees the size before its own insert:
		// here ownItems gets 2 and the header entry 3.
		LookupKey ownEntry = new LookupKey(ownItems, this.nextEntryName());
		this.entries.addItem(ownEntry);
		LookupKey taskEntry = new LookupKey(this.tasks, this.nextEntryName());
		this.entries.addItem(taskEntry);
	}

	public final FileInfoHeader getItems()
	{
		return tasks;
	}

	private com.aspose.tasks.private_.collection.AssignmentList<MemberEntry> buildEntries()
	{
		com.aspose.tasks.private_.collections.ItemList<MemberEntry> result = new com.aspose.tasks.private_.collections.ItemList<>();

		// Reads the attached project's entries. Before attachProject has run, getProject returns
		// null and this call throws NullPointerException.
		Iterator iterator = this.getProject().getEntries().iterator();
		try
		{
			while (iterator.hasNext())
			{
				LookupKey entry = (LookupKey) iterator.next();
				MemberEntry row = new MemberEntry();
				row.setLabel(entry.getCategory());
				// The row label carries the entry category, while the text is a StringDecoder
				// prefix joined to the entry label.
				row.setText(StringUtil.concat(new String[] { StringDecoder.decode(new byte[]{}), entry.getLabel() }));

				result.addItem(row);
			}
		}
		finally
		{
			// Runs even when the loop exits by an exception, so a closable iterator is always
			// disposed.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		// Own entries are appended after the project's, so in the result every project row comes
		// before this model's rows.
		Iterator entryIterator = this.entries.iterator();
		try
		{
			while (entryIterator.hasNext())
			{
				LookupKey entry = (LookupKey) entryIterator.next();
				MemberEntry row = new MemberEntry();
				row.setLabel(entry.getCategory());
				row.setText(StringUtil.concat(new String[] { StringDecoder.decode(new byte[]{}), entry.getLabel() }));

				result.addItem(row);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(entryIterator, ClosableIterator.class))
			{
				((ClosableIterator) entryIterator).dispose();
			}
		}

		return result;
	}

	public final com.aspose.tasks.private_.collection.AssignmentList<MemberEntry> getLegendRows()
	{
		com.aspose.tasks.private_.collections.ItemList<MemberEntry> result = new com.aspose.tasks.private_.collections.ItemList<>();
		// The two fixed rows come first, so rows from buildEntries start at index 2.
		result.addRange(this.createDefaultRows());
		result.addRange(this.buildEntries());
		return result;
	}

	public final DocumentProperties getOwnItems()
	{
		return ownItems;
	}

	private com.aspose.tasks.private_.collection.AssignmentList<MemberEntry> createDefaultRows()
	{
		com.aspose.tasks.private_.collections.ItemList<MemberEntry> result = new com.aspose.tasks.private_.collections.ItemList<>();

		MemberEntry headerEntry = new MemberEntry();
		// Fixed rows set useLabel, label and title, whereas entry rows set label and text only.
		headerEntry.setUseLabel(true);
		headerEntry.setLabel(StringDecoder.decode(new byte[]{}));
		headerEntry.setTitle(StringDecoder.decode(new byte[]{}));
		result.addItem(headerEntry);

		MemberEntry projectInfoEntry = new MemberEntry();
		projectInfoEntry.setUseLabel(true);
		projectInfoEntry.setLabel(StringDecoder.decode(new byte[]{}));
		projectInfoEntry.setTitle(StringDecoder.decode(new byte[]{}));
		result.addItem(projectInfoEntry);

		return result;
	}
	private String nextEntryName()
	{
		// Numbers from one: with three entries already listed, the single format argument is 4.
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { this.entries.size() + 1 });
	}

	public final com.aspose.tasks.private_.collections.Collection2<LookupKey> getEntries()
	{
		return this.entries;
	}

	public final ProjectTextSerializer getProject()
	{
		return this.project;
	}
	public final void attachProject(ProjectTextSerializer project)
	{
		this.setProject(project);
		// An empty data source is seeded with a CodeDefinition built from 1, so after attaching it
		// is never empty; a non-empty one is left as it is.
		if (project.getDataSource().size() == 0)
		{
			project.getDataSource().add(new CodeDefinition(1));
		}
		// The project's entry is added before the defaults, so it takes the next number first.
		LookupKey entry = new LookupKey(project, this.nextEntryName());
		this.entries.addItem(entry);
		this.addDefaultEntries();
	}

	private void setProject(ProjectTextSerializer value)
	{
		this.project = value;
	}
}
