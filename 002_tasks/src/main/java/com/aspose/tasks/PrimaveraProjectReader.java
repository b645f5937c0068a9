/*
 * Loads a tabular text export into a Project by decoding the whole stream to one string and
 * parsing it line by line into FieldValueReader records. A record with data offset 1 starts a
 * table and data offset 4 ends the input. dispatchRecord picks a handler from the header's index
 * offset and stores the next line as column names in selectedNames. The handler then consumes rows
 * until the next header. Handlers share the UID dictionaries, calendars, resource drafts and
 * tableBuilder, so tables read earlier feed later ones. readAllRecords then filters assignments,
 * adds outline codes and extended attributes, fixes calendars and computes progress and summaries.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.Comparison;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.globalization.NumberFormatInfo;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.TextReader;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.HashSet;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class PrimaveraProjectReader implements ProjectLoader3
{
	private ItemList<ResourceAssignment> assignments;
	private ItemList<Calendar> calendars;
	private ErrorCallback progressReporter;
	private String[] selectedNames;
	private FieldValueReader currentRecord;
	private String textContent;
	private Encoding encoding;
	private ProjectDataStore tableBuilder;
	private PrimaveraReadOptions readOptions;
	private Project project;
	private HashSet<Task> taskSet;
	private int recordIndex;
	private TextReader recordReader;
	private ItemList<Resource> resources;
	private InputStream2 inputStream;
	private Dictionary<Integer, Task> outlineTasks;
	private final ItemList<MutableIdName> pendingItems = new ItemList<>();
	private ValueParser2 settings;
	private Dictionary<Integer, Resource> resourcesByUid;
	private Dictionary<Integer, Task> tasksByUid;

	/**
	 * Orders siblings by start date and falls back to UID on a tie; two tasks with the same start
	 * and UIDs 9 and 4 sort as 4 then 9.
	 */
	private int compareTasks(Task task1, Task task2)
	{
		int num = task1.getDateValue(Tsk.START).copy().compareTo(task2.getDateValue(Tsk.START).copy().copy());
		if (num == 0)
		{
			int x = task1.get(Tsk.UID.Clone()).intValue();
			return IntParser.compare(x, task2.get(Tsk.UID.Clone()).intValue());
		}
		return num;
	}

	/**
	 * Runs after every table is read, so it drops any assignment whose task is null or never
	 * reached the task set, then replaces the project's assignment collection.
	 */
	private void filterAssignments()
	{
		assignments = TaskHelper2.filter(assignments, new DelegateFilter<ResourceAssignment>()
		{
			@Override
			public boolean accept(ResourceAssignment assignment)
			{
				com.aspose.tasks.Task task = assignment.getTask();
				return task != null && getTaskSet().contains(task);
			}
		});
		project.setResourceAssignments(new ResourceAssignmentCollection(assignments, project));
	}

	/**
	 * Gives tasks found in both outlineTasks and tasksByUid new UIDs above every existing one, in
	 * outlineTasks iteration order. With a highest UID of 120 and two such tasks, they become 121
	 * and 122. readAllRecords calls this only when getPreserveUids() is true.
	 */
	private void renumberTaskUids()
	{
		ItemList<Task> tasks = new ItemList<>();
		KeyValuePair kvp;
		Iterator iterator = outlineTasks.iterator();
		try
		{
			while (iterator.hasNext())
			{
				kvp = (KeyValuePair) iterator.next();
				if (((Dictionary) tasksByUid).containsKey(kvp.getKey()))
				{
					tasks.addItem((Task) kvp.getValue());
				}
			}
		}
		finally
		{
			if (iterator != null)
				((ClosableIterator) iterator).dispose();
		}
		if (tasks.size() == 0)
			return;
		int num = maxTaskUid();
		Task task;
		Iterator iterator1 = tasks.iterator();
		try
		{
			while (iterator1.hasNext())
			{
				task = (Task) iterator1.next();
				++num;
				task.setUid(num);
			}
		}
		finally
		{
			if (iterator1 != null)
				((ClosableIterator) iterator1).dispose();
		}
	}

	/**
	 * Highest UID across both task dictionaries, or 0 when both are empty.
	 */
	private int maxTaskUid()
	{
		int num = 0;
		KeyValuePair kvp;
		Iterator iterator = outlineTasks.iterator();
		try
		{
			while (iterator.hasNext())
			{
				kvp = (KeyValuePair) iterator.next();
				num = MathHelper.max(num, ((Task) kvp.getValue()).getUid());
			}
		}
		finally
		{
			if (iterator != null)
				((ClosableIterator) iterator).dispose();
		}
		Iterator iterator1 = tasksByUid.iterator();
		try
		{
			while (iterator1.hasNext())
			{
				kvp = (KeyValuePair) iterator1.next();
				num = MathHelper.max(num, ((Task) kvp.getValue()).getUid());
			}
		}
		finally
		{
			if (iterator1 != null)
				((ClosableIterator) iterator1).dispose();
		}
		return num;
	}

	/**
	 * Uses a calendar only when exactly one calendar's mapped integer equals the parsed project
	 * UID. A UID that fails to parse, no match or several matches all fall back to the lookup by
	 * the project's UID counter.
	 */
	private Calendar findProjectCalendar(Dictionary<Calendar, Integer> dictionary)
	{
		int num1 = 0;
		Calendar obj = null;
		Calendar calendar = null;
		int num2 = 0;
		int[] numArray;
		if (IntParser.tryParse(project.get(Prj.UID.Clone()), 7, NumberFormatInfo.getInvariantInfo(), numArray = new int[1]))
		{
			int num3 = numArray[num2];
			KeyValuePair kvp;
			Iterator iterator = dictionary.iterator();
			try
			{
				while (iterator.hasNext())
				{
					kvp = (KeyValuePair) iterator.next();
					if (((Integer) kvp.getValue()).intValue() == num3)
					{
						obj = (Calendar) kvp.getKey();
						++num1;
					}
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
					((ClosableIterator) iterator).dispose();
			}
			if (num1 == 1)
				calendar = obj;
		}
		if (calendar == null)
			calendar = project.getCalendars().getByUid(project.getUidCounter());
		return calendar;
	}

	/**
	 * Built from the project's tasks on first use and then cached. The set built when table 11 is
	 * read is the one filterAssignments reuses, and tasks attached later are not in it.
	 */
	private HashSet<Task> getTaskSet()
	{
		HashSet<Task> taskSet = this.taskSet;
		if (taskSet == null)
		{
			taskSet = new HashSet<Task>(IterableUtil.toCollection(project.enumerateAllChildTasks()));
			this.taskSet = taskSet;
		}
		return taskSet;
	}

	/**
	 * Reads from position 0 into a buffer sized to the stream length, looping because one read may
	 * return fewer bytes; a read of 0 stops the loop early.
	 */
	private String readText(InputStream2 rs)
	{
		byte[] buffer = new byte[((int) rs.getLength())];
		int bytesToRead = (int) rs.getLength();
		int index = 0;
		rs.seek(0L, 0);
		while (bytesToRead > 0)
		{
			int num = rs.read(buffer, index, bytesToRead);
			if (num == 0)
				break;
			index += num;
			bytesToRead -= num;
		}
		return encoding.getString(buffer);
	}

	/**
	 * Sets 8-hour days, 5-day weeks (2400 = 5 × 480) and 20-day months before any table is read.
	 */
	private void setDefaultTimeUnits()
	{
		project.set(Prj.MINUTES_PER_DAY.Clone(), 480);
		project.set(Prj.MINUTES_PER_WEEK.Clone(), 2400);
		project.set(Prj.DAYS_PER_MONTH.Clone(), 20);
	}

	/**
	 * Rows continue until the next table header (data offset 1) or the end marker (data offset 4).
	 */
	private boolean hasMoreRecords()
	{
		return this.currentRecord.getDataOffset() != 1 && this.currentRecord.getDataOffset() != 4;
	}

	/**
	 * Parses with the current settings, so a culture change made by table 0 affects only the lines
	 * read after it.
	 */
	private void advanceRecord()
	{
		this.currentRecord = new FieldValueReader(this.settings, this.recordReader.readLine());
	}

	/**
	 * Accepts only projects whose calculation mode is 0, and switches off automatic assignment
	 * cost calculation before any data is set.
	 */
	@Override
	public final void read(Project prj, InputStream2 strm, LoadOptions opts, ErrorCallback reporter)
	{
		if (prj.getCalculationMode() != 0)
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		this.project = prj;
		this.project.setAutoCalculateAssignmentCosts(false);
		this.inputStream = strm;
		this.readOptions = opts.getPrimaveraReadOptions() != null ? opts.getPrimaveraReadOptions().copy() : new PrimaveraReadOptions();
		Encoding enc = opts.getEncodingInternal();
		if (enc == null)
			enc = Encoding.getDefault();
		encoding = enc;
		this.progressReporter = reporter;
		// A parser based on the current culture must exist before the first line is parsed; table
		// 0 can replace it later.
		configureCulture((String)null, (String) null);
		setDefaultTimeUnits();
		readAllRecords();
	}

	private void readAllRecords()
	{
		textContent = readText(inputStream);
		progressReporter.onComplete();
		calendars = new ItemList<Calendar>();
		tasksByUid = new Dictionary<Integer, Task>();
		resources = new ItemList<Resource>();
		resourcesByUid = new Dictionary<Integer, Resource>();
		assignments = new ItemList<ResourceAssignment>();
		selectedNames = new String[0];
		tableBuilder = new ProjectDataStore();
		project.set(Prj.DURATION_FORMAT.Clone(), (byte) 2);
		readRecords();
		filterAssignments();
		new OutlineCodeBuilder2(project, tableBuilder, tasksByUid).createOutlineCodes(true);
		new ExtendedAttributeAssigner(project, tableBuilder).addExtendedAttributes();
		Dictionary<Integer, ExtendedAttributeBinding> dictionary = tableBuilder.getResourceMap();
		new ExtendedAttributeLinker(project, tableBuilder, outlineTasks, tasksByUid, resourcesByUid).applyExtendedAttributes(dictionary);
		ProjectNormalizer pn = new ProjectNormalizer(project, readOptions);
		pn.fixCalendars();
		new TaskProgressUpdater(project).refreshTasks(tasksByUid);
		new PrimaveraSummaryCalculator(project).summarize(project.enumerateAllChildTasks());
		pn.normalizeProject();
		if (!readOptions.getPreserveUids())
			return;
		renumberTaskUids();
	}

	/**
	 * Rows for which the reader returns null are dropped. recordIndex is fixed when the reader is
	 * built, so only a custom-field table read earlier changes it.
	 */
	private void readAssignments(ItemList<ResourceDraft> resourceDrafts)
	{
		advanceRecord();
		ResourceAssignmentReader8 reader = new ResourceAssignmentReader8(project, tasksByUid, resourcesByUid, resourceDrafts, selectedNames, recordIndex);
		while (hasMoreRecords())
		{
			progressReporter.onComplete();
			ResourceAssignment assignment = reader.readAssignment(currentRecord);
			if (assignment != null)
				assignments.addItem(assignment);
			advanceRecord();
		}
	}

	/**
	 * When the project already has a calendar, only its hours are applied to it. Otherwise the
	 * calendar chosen by findProjectCalendar becomes the project calendar and the source of the
	 * UID counter and GUID; if none is found, nothing is set.
	 */
	private void readCalendars()
	{
		PrimaveraXerCalendarReader lm = new PrimaveraXerCalendarReader(project, selectedNames);
		readInto(lm, calendars);
		calendars.sort(new CalendarUidComparator());
		project.setCalendars(new CalendarCollection(calendars, project));
		Calendar calendar1 = project.getTypedAttribute(Calendar.class, Prj.CALENDAR.Clone());
		if (calendar1 != null)
		{
			lm.applyHoursInfo(calendar1);
		}
		else
		{
			Calendar calendar2 = findProjectCalendar(lm.getCalendarHours());
			if (calendar2 == null)
				return;
			project.set(Prj.CALENDAR.Clone(), calendar2);
			project.setUidCounter(calendar2.getUid());
			project.setGuidCopy(new CalendarUid(calendar2.getGuid()));
			lm.applyHoursInfo(calendar2);
		}
	}

	private void readPredecessors()
	{
		readEach(new PrimaveraFieldApplier(selectedNames, tasksByUid));
	}

	// Only the first record of the table is passed to the visitor; the rest are skipped.
	private void readRecordsInto(ItemVisitor visitor)
	{
		advanceRecord();
		boolean flag = false;
		while (hasMoreRecords())
		{
			if (!flag)
			{
				visitor.visit(currentRecord);
				flag = true;
			}
			advanceRecord();
		}
	}

	/**
	 * Collects every row first because findProjectTask chooses among them. The one-element array
	 * carries the updated index back, and it becomes recordIndex for the task, hierarchy and
	 * assignment readers built after this table.
	 */
	private void readCustomFields()
	{
		advanceRecord();
		PrimaveraProjectReader2 pm = new PrimaveraProjectReader2(readOptions, project, selectedNames);
		ItemList<FieldValueReader> readers = new ItemList<FieldValueReader>();
		while (hasMoreRecords())
		{
			readers.addItem(currentRecord);
			advanceRecord();
		}
		int[] numArray = new int[]
		{
			recordIndex
		};
		FieldValueReader projectRecord = pm.findProjectTask(readers, numArray);
		recordIndex = numArray[0];
		pm.applyFields(projectRecord);
	}

	/**
	 * Indexes resources by UID for the rate and assignment tables. Only drafts that already hold a
	 * resource at this point are appended.
	 */
	private void readResources(ItemList<ResourceDraft> resourceDrafts)
	{
		advanceRecord();
		ResourceReader3 rm = new ResourceReader3(calendars, pendingItems, selectedNames);
		while (hasMoreRecords())
		{
			Resource resource = rm.build(currentRecord, project);
			resources.addItem(resource);
			resourcesByUid.addItem(resource.get(Rsc.UID.Clone()), resource);
			advanceRecord();
		}
		project.setResources(new ResourceCollection(resources, project));
		Iterator<ResourceDraft> iterator = resourceDrafts.iterator();
		try
		{
			while (iterator.hasNext())
			{
				ResourceDraft resourceDraft = iterator.next();
				if (resourceDraft.getResource() == null)
					continue;
				project.getResources().addResource(resourceDraft.getResource());
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
	}

	/**
	 * Skips lines outside a table. Each handler returns with currentRecord on the next header or
	 * the end marker, so the loop can dispatch it directly. The reader is disposed even when a
	 * handler throws.
	 */
	private void readRecords()
	{
		recordReader = new TextReader(textContent);
		try
		{
			ItemList<ResourceDraft> resourceDrafts = new ItemList<ResourceDraft>();
			advanceRecord();
			while (currentRecord.getDataOffset() != 4)
			{
				progressReporter.onComplete();
				if (currentRecord.getDataOffset() == 1)
					dispatchRecord(resourceDrafts);
				else
					advanceRecord();
			}
		}
		finally
		{
			recordReader.dispose();
		}
	}

	private void readProjectCodes()
	{
		readEach(new ProjectPropertiesReader(project, selectedNames));
	}

	private void dispatchRecord(ItemList<ResourceDraft> drafts)
	{
		// Keeps the header because advanceRecord moves currentRecord to the column-name line, and
		// the switch still needs the header's index offset.
		FieldValueReader currentRecord = this.currentRecord;
		advanceRecord();
		selectedNames = this.currentRecord.getValues().toArray(new String[0]);
		switch (currentRecord.getIndexOffset())
		{
			// Uses only the first row; its two extra values rebuild the parser culture for the
			// lines that follow.
			case 0:
				CurrencyFormatLoader lm = new CurrencyFormatLoader(project, selectedNames);
				readRecordsInto(lm);
				configureCulture(lm.getFirstExtraValue(), lm.getSecondExtraValue());
				break;
			case 2:
				readCustomFields();
				break;
			case 3:
				readProjectCodes();
				break;
			case 4:
				readCalendars();
				break;
			case 5:
				readHierarchy();
				break;
			case 6:
				readResources(drafts);
				break;
			// Looks up rates against resourcesByUid, which the resource table fills, and writes
			// them only through flushRates after the last row.
			case 7:
				ResourceRateReader rateTableImporter = new ResourceRateReader(project, resourcesByUid, selectedNames);
				readEach(rateTableImporter);
				rateTableImporter.flushRates();
				break;
			case 8:
				readInto(new FieldValueExtractor2(selectedNames), drafts);
				break;
			case 9:
				readEach(new CellValueLoader(drafts, selectedNames));
				break;
			case 10:
				readTasks();
				break;
			case 11:
				readEach(new TaskLinkReader2(project, getTaskSet(), selectedNames));
				break;
			case 12:
				readAssignments(drafts);
				break;
			case 13:
				readInto(new ArgumentCollector(selectedNames), tableBuilder.getDependencies());
				break;
			case 14:
				readInto(new TypedRowReader(selectedNames), tableBuilder.getCalendars());
				break;
			case 15:
				readEach(new RowGrouper(selectedNames, tableBuilder.getAssignmentMap()));
				break;
			case 16:
				readExpenses();
				break;
			case 17:
				readSchedules();
				break;
			case 18:
				readTaskNotes();
				break;
			case 19:
				readPredecessors();
				break;
			// Types 1, 20 and 21 are read row by row and discarded.
			case 1:
			case 20:
			case 21:
				for (advanceRecord(); hasMoreRecords(); advanceRecord())
					;
				break;
			// Unknown types leave currentRecord on the column-name line, and readRecords then
			// steps past the table line by line.
			default:
				break;
		}
	}

	/**
	 * The first advance steps past the column-name line to the first data row.
	 */
	private void readEach(ItemVisitor visitor)
	{
		for (advanceRecord(); hasMoreRecords(); advanceRecord())
			visitor.visit(currentRecord);
	}

	private <T> void readInto(Converter2<T> converter, ItemList<T> destination)
	{
		for (advanceRecord(); hasMoreRecords(); advanceRecord())
			destination.addItem(converter.convert(currentRecord));
	}

	/**
	 * Passes outlineTasks, which readHierarchy sets, so it takes effect only when the hierarchy
	 * table comes first. Children are attached only after every row is read, with each parent's
	 * list sorted by compareTasks.
	 */
	private void readTasks()
	{
		advanceRecord();
		PrimaveraTaskReader3 taskReader = new PrimaveraTaskReader3(project, outlineTasks, calendars, selectedNames, recordIndex);
		while (hasMoreRecords())
		{
			progressReporter.onComplete();
			Task task = taskReader.readTask(currentRecord);
			if (task != null)
				tasksByUid.addItem(task.get(Tsk.UID.Clone()), task);
			advanceRecord();
		}
		Iterator<KeyValuePair<Task, ItemList<Task>>> iterator = taskReader.getChildTasksByParent().iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair<Task, ItemList<Task>> kvp0 = iterator.next();
				ItemList<Task> itemList = kvp0.getValue();
				itemList.sort(new Comparison<Task>()
				{
					@Override
					public String getDelegateId()
					{
						return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
					}

					@Override
					public int compare(Task x, Task y) {
						return compareTasks(x, y);
					}
				});
				Iterator<Task> iterator1 = itemList.iterator();
				try
				{
					while (iterator1.hasNext())
					{
						Task task = iterator1.next();
						kvp0.getKey().getChildren().attachTask(task);
					}
				}
				finally
				{
					if (TypeUtil.isInstance(iterator1, ClosableIterator.class))
						((ClosableIterator) iterator1).dispose();
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
	}

	private void readSchedules()
	{
		readInto(new RowValues(selectedNames), pendingItems);
	}

	private void readExpenses()
	{
		readInto(new FieldTypeParser(selectedNames), tableBuilder.getBaselines());
	}

	private void readTaskNotes()
	{
		readInto(new FieldValueExtractor(selectedNames), tableBuilder.getWorkItems());
	}

	/**
	 * Sets outlineTasks, which later tables and post-processing use for lookups, then installs the
	 * single root task and attaches children under their parents.
	 */
	private void readHierarchy()
	{
		advanceRecord();
		PrimaveraTaskReader5 taskReader = new PrimaveraTaskReader5(project, selectedNames, recordIndex);
		while (hasMoreRecords())
		{
			taskReader.readTask(currentRecord);
			advanceRecord();
		}
		outlineTasks = taskReader.getTasksById();
		attachRootTask(project, taskReader);
		attachChildren(taskReader.getTasksByKey());
	}

	/**
	 * An empty name falls back to the current culture's name. An empty id is filled from the
	 * current culture only when the name differs from that culture's id, and a null id becomes the
	 * empty string. The current culture is deep-cloned before it is changed.
	 */
	private void configureCulture(String cultureName, String cultureId)
	{
		boolean isAllowed = (new ProjectFeatureGate()).isAllowed(project, 4L);
		if (StringUtil.isNullOrEmpty(cultureName))
			cultureName = CultureInfo.getCurrentCulture().getName();
		if (StringUtil.isNullOrEmpty(cultureId) && !StringUtil.areEqual(cultureName, CultureInfo.getCurrentCulture().getCultureId()))
			cultureId = CultureInfo.getCurrentCulture().getCultureId();
		CultureInfo cultureInfo = (CultureInfo) CultureInfo.getCurrentCulture().deepClone();
		cultureInfo.setName(cultureName);
		cultureInfo.setCultureName(cultureName);
		cultureInfo.setCultureId(cultureId != null ? cultureId : StringUtil.EMPTY);
		cultureInfo.setLanguageId(cultureId != null ? cultureId : StringUtil.EMPTY);
		settings = new ValueParser2(cultureInfo, isAllowed);
	}

	/**
	 * Exactly one top-level task is allowed; none or several throw InvalidOperationException.
	 */
	private void attachRootTask(Project prj, PrimaveraTaskReader5 taskReader)
	{
		if (taskReader.getChildTasks().size() > 1)
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		if (taskReader.getChildTasks().size() == 0)
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		Task task = (Task) taskReader.getChildTasks().get(0);
		prj.setRootTask(task);
	}

	/**
	 * A parent id missing from outlineTasks is tolerated only when its single child is root level;
	 * anything else throws TasksReadingException. Children are sorted with TaskIdComparator(true)
	 * in one list reused across parents, then attached in that order.
	 */
	private void attachChildren(Dictionary<Integer, ItemList<Task>> childrenByParentId)
	{
		ItemList<Task> itemList = new ItemList<Task>();
		TaskIdComparator taskIdComparer = new TaskIdComparator(true);
		Iterator<KeyValuePair<Integer, ItemList<Task>>> iterator = childrenByParentId.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair<Integer, ItemList<Task>> pair0 = iterator.next();
				if (pair0.getValue().size() == 0)
					continue;
				Task task = DictionaryHelper.get(outlineTasks, pair0.getKey());
				if (task == null)
				{
					if (pair0.getValue().size() == 1 && pair0.getValue().get(0).isRootLevel()) {
						continue;
					}
					throw new TasksReadingException(StringUtil.concat(new Object[]{}));
				}
				if (pair0.getValue().size() == 0)
					continue;
				itemList.clear();
				itemList.addRange((Iterable) pair0.getValue());
				itemList.sort(taskIdComparer);
				Iterator<Task> iterator1 = itemList.iterator();
				try
				{
					while (iterator1.hasNext())
					{
						Task task1 = iterator1.next();
						task.getChildren().attachTask(task1);
					}
				}
				finally
				{
					if (iterator1 != null)
						((ClosableIterator) iterator1).dispose();
				}
			}
		}
		finally
		{
			if (iterator != null)
				((ClosableIterator) iterator).dispose();
		}
	}
}
