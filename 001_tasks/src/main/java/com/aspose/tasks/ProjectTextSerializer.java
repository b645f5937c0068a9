/*
 * Builds the project text and keeps a list of named entries, a string index table, a calendar list
 * and a task data source. The constructor sets names, adds one ColorTheme and then registers
 * default entries, each named from the current entry count. rebuildIndex replaces the name table,
 * numbers every section and relation, and swaps text values for their table indexes. describe
 * writes a header, the joined calendar list and the formatted data source.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/// <summary>
///     Provides access to project data and utilities to generate text output.
/// </summary>
class ProjectTextSerializer extends AbstractNamedEntity {
	private final LabeledMarkupElement summary;

	private final ItemList<ColorTheme> calendarList;

	private final TaskCollection2 dataSource;

	private final ItemList<LookupKey> entries;

	private static final String headerLabel = StringDecoder.decode(new byte[] {

	});

	private static final String footerLabel = StringDecoder.decode(new byte[] {

	});

	private ObjectTableBuilder project;

	/**
	 * rebuildIndex replaces this table, so a reference taken earlier from getNameTable keeps the
	 * old table.
	 */
	private StringIndexTable nameTable;

	/// <summary>
	///     Initializes a new instance of the <see cref="ProjectTextSerializer" /> class.
	/// </summary>
	public ProjectTextSerializer() {
		this.entries = new ItemList<LookupKey>();
		this.nameTable = new StringIndexTable();
		this.summary = null;
		this.calendarList = new ItemList<ColorTheme>();
		// Must run before addDefaultEntries; otherwise addProjectEntry finds no project and adds
		// nothing.
		this.setProject(new ObjectTableBuilder());
		this.setLabel(StringDecoder.decode(new byte[] {

		}));
		this.setAlias(StringDecoder.decode(new byte[] {

		}));
		this.setName(StringDecoder.decode(new byte[] {

		}));
		this.dataSource = new TaskCollection2(this);
		this.getCalendarList().addItem(new ColorTheme());
		// Runs last, because the base entry needs the name table and every entry name depends on
		// how many entries are already present.
		this.addDefaultEntries();
	}

	private void addDefaultEntries() {
		this.addBaseEntry();
		this.addSummaryEntry();
		this.addProjectEntry();
	}

	private void addBaseEntry() {
		final LookupKey entry = new LookupKey(this.nameTable, this.nextEntryName());
		this.entries.addItem(entry);
	}

	private void addProjectEntry() {
		if (this.getProject() == null) {
			return;
		}

		final LookupKey entry = new LookupKey(this.getProject(), this.nextEntryName());
		this.entries.addItem(entry);
	}

	private void addSummaryEntry() {
		if (this.summary == null) {
			return;
		}

		final LookupKey entry = new LookupKey(this.summary, this.nextEntryName());
		this.entries.addItem(entry);
	}

	/**
	 * Numbers sections from 1 in iteration order and relations from 1 within each section, so the
	 * second relation of the third section gets address (3, 2).
	 */
	private void assignIndexes(final CodeDefinition obj) {
		int count = 0;
		final Iterator<DocumentSection> sectionIterator = obj.getValues().iterator();
		try {
			while (sectionIterator.hasNext()) {
				final DocumentSection sect = sectionIterator.next();
				count++;
				sect.setCount(count);
				int relationCount = 0;
				final Iterator<CellFormula> relationIterator = sect.getItems().iterator();
				try {
					while (relationIterator.hasNext()) {
						final CellFormula rel = relationIterator.next();

						// text values are stored as their index in the name table
						if (rel.getValueType() == 5) {
							rel.setNumericValue(this.nameTable.getOrAdd(rel.getTextValue()));
						}

						relationCount++;
						rel.setAddress(count, relationCount);
					}
				} finally {
					if (TypeUtil.isInstance(relationIterator, ClosableIterator.class)) {
						((ClosableIterator) relationIterator).dispose();
					}
				}
			}
		} finally {
			if (TypeUtil.isInstance(sectionIterator, ClosableIterator.class)) {
				((ClosableIterator) sectionIterator).dispose();
			}
		}
	}

	/**
	 * Starts a fresh table so indexes begin again, then processes every definition; section
	 * numbering restarts for each definition.
	 */
	public final void rebuildIndex() {
		this.nameTable = new StringIndexTable();
		final Iterator<CodeDefinition> iterator = this.dataSource.iterator();
		try {
			while (iterator.hasNext()) {
				this.assignIndexes(iterator.next());
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/**
	 * The name is computed before the entry is added, so with two entries present the new name
	 * uses 3.
	 */
	final String nextEntryName() {
		return StringUtil.format(StringDecoder.decode(new byte[] {

		}), new Object[] { this.entries.size() + 1 });
	}

	final ItemList<LookupKey> getEntries() {
		return this.entries;
	}

	final StringIndexTable getNameTable() {
		return this.nameTable;
	}

	public final ObjectTableBuilder getProject() {
		return this.project;
	}

	public final void setProject(final ObjectTableBuilder value) {
		this.project = value;
	}

	public final LabeledMarkupElement getSummary() {
		return this.summary;
	}

	public final ItemList<ColorTheme> getCalendarList() {
		return this.calendarList;
	}

	public final TaskCollection2 getDataSource() {
		return this.dataSource;
	}

	@Override
	public String describe() {
		final TextBuilder content = new TextBuilder();
		this.writeEmpty(content);
		content.appendLine(StringUtil.format(StringDecoder.decode(new byte[] {

		}), new Object[] { headerLabel, footerLabel }));
		content.append(ColorTheme.join(this.getCalendarList()));
		content.append(CodeDefinition.formatList(this.dataSource));
		content.append(StringDecoder.decode(new byte[] {

		}));
		return content.toString();
	}
}
