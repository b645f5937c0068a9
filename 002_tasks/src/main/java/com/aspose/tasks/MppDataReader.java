/*
 * Reads a project stored as storage directories and streams into the Project model, filling in the
 * hooks of MPPReader. initData looks for an encryption stream and, for a password-protected
 * project, installs an AesDecryptor. initQueries loads the two property streams, stores the table
 * layout as the project's extra settings and creates the per-table readers through
 * initializeReaders. The read methods need those readers, so initQueries must run before them.
 * Each read method walks an indexed or cmap table key by key and pairs each record with that key's
 * var-data map from a SegmentCache. It then hands the record to a reader and adds the result to a
 * project collection.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

class MppDataReader extends MPPReader
{
	/**
	 * Name prefix that marks group assignment storages in readOleObjects. A child whose name
	 * equals the prefix exactly is skipped.
	 */
	private static final String prefix = StringDecoder.decode(new byte[]{});
	/**
	 * Set by initializeReaders. Used for every assignment record in readAssignmentsFrom.
	 */
	private AssignmentMapper assignmentReader;
	/**
	 * Calendar table reader that readTables iterates. It is null until initializeReaders runs.
	 */
	private IndexedTableReader calendarTable;
	/**
	 * Reads each calendar record in readTables.
	 */
	private CalendarFlagApplier calendarReader;
	/**
	 * Passed to OutlineCodeReader3 in readTimelines.
	 */
	private ExtendedTypeMap outlineCodeReader;

	/**
	 * Returns the assignment mapper, not a computed value.
	 */
	protected final AssignmentMapper applyRollupAttributes()
	{
		return assignmentReader;
	}

	protected final void setAssignmentReader(AssignmentMapper value)
	{
		assignmentReader = value;
	}

	/**
	 * Returns the calendar table reader created in initializeReaders.
	 */
	protected final IndexedTableReader writeProject()
	{
		return calendarTable;
	}

	protected final void setCalendarTable(IndexedTableReader value)
	{
		calendarTable = value;
	}

	/**
	 * Returns the calendar reader used by readTables.
	 */
	protected final CalendarFlagApplier ensureUniqueCalendarGuids()
	{
		return calendarReader;
	}

	protected final void setCalendarReader(CalendarFlagApplier value)
	{
		calendarReader = value;
	}

	/**
	 * Returns the extended type map used by readTimelines.
	 */
	final ExtendedTypeMap renameDefaultCalendars()
	{
		return outlineCodeReader;
	}

	final void setOutlineCodeReader(ExtendedTypeMap value)
	{
		outlineCodeReader = value;
	}

	@Override
	protected CalendarWeekReader getFileReader()
	{
		return new MinuteDurationConverter(getProject());
	}

	@Override
	protected GroupReadingContext getReadingContext()
	{
		return new GroupReadingContext(new CmapTableReader(getGroupDirectory(), 10), new SegmentCache(getGroupDirectory(), true), new GroupCriteriaReader());
	}

	private TaskLinkReader taskLinkReader;

	/**
	 * Returns the task link reader used by readTaskRelations for each link record.
	 */
	protected final TaskLinkReader makeCalendarNamesUnique()
	{
		return taskLinkReader;
	}

	protected final void setTaskLinkReader(TaskLinkReader value)
	{
		taskLinkReader = value;
	}

	private IndexedTableReader resourceTable;

	/**
	 * Returns the resource table reader that readCalendars walks to build resources.
	 */
	protected final IndexedTableReader getContext()
	{
		return resourceTable;
	}

	protected final void setResourceTable(IndexedTableReader value)
	{
		resourceTable = value;
	}

	private DefaultResourceLayout resourceReader;

	/**
	 * Returns the resource reader that fills each Resource in readCalendars.
	 */
	protected final DefaultResourceLayout runLoad()
	{
		return resourceReader;
	}

	protected final void setResourceReader(DefaultResourceLayout value)
	{
		resourceReader = value;
	}

	private IndexedTableReader taskTable;

	/**
	 * Returns the task table reader that applyTaskMap walks.
	 */
	protected final IndexedTableReader getTaskTable()
	{
		return taskTable;
	}

	protected final void setTaskTable(IndexedTableReader value)
	{
		taskTable = value;
	}

	private TaskFieldReader taskReader;

	/**
	 * Returns the task reader that populates each Task in applyTaskMap.
	 */
	protected final TaskFieldReader readNotes()
	{
		return taskReader;
	}

	protected final void setTaskReader(TaskFieldReader value)
	{
		taskReader = value;
	}

	@Override
	protected TaskOutlineBuilder createHierarchyBuilder(GenericDictionary<Integer, Task> taskDictionary)
	{
		return new TaskIdAssigner(getProject(), taskDictionary);
	}

	@Override
	protected void initData()
	{
		// With no encryption stream under the root, the method returns and leaves readiness and
		// the decryptor unchanged.
		byte[] encryptBuffer = getRootDirectory().getChildBytes(ConstantStrings.keyG);
		if (encryptBuffer == null)
		{
			return;
		}

		SparseEntryReader encryptReader = new SparseEntryReader(encryptBuffer);

		ByteSlice entry1344 = new ByteSlice();
		ByteSlice[] entry1344Outer = new ByteSlice[] {entry1344};

		// isEncRead is true when entry 893386752 is absent, and in that case the method returns
		// early.
		boolean isEncRead = !encryptReader.getEntries().tryGetValue(893386752, entry1344Outer);
		entry1344Outer[0].copyTo(entry1344);
		
		if (isEncRead)
		{
			return;
		}

		// Readiness follows the project's password-protected flag. The decryptor is built only
		// when that flag is set.
		setReady(getProject().getFileInfo().isPasswordProtected());
		if (isReady())
		{

			ByteSlice entry1350Data = (ByteSlice)DictionaryHelper.getOrDefault(encryptReader.getEntries(), 
				893386759, ByteSlice.EMPTY.copy()).copy();
			
			// Block size is the first byte of entry 893386759. It defaults to 1 when that entry is
			// missing or empty.
			byte blocksize = entry1350Data.isNotEmpty() ? (byte)entry1350Data.byteAt(0) : (byte)1;
			
			byte[] salt = ((ByteSlice)encryptReader.getEntries().get_Item(893386756)).toArray();
			// The raw template name is the first argument to the decryptor, so a null name stops
			// reading with a TasksReadingException.
			if (getProject().getTemplateNameRaw() == null)
			{
				throw new TasksReadingException(StringDecoder.decode(new byte[]{}));
			}

			setDataWriter(new AesDecryptor(getProject().getTemplateNameRaw(), blocksize, salt));
			// A decryptor that reports isReadOnly false right after construction is turned into an
			// InvalidPasswordException.
			if (!getDataWriter().isReadOnly())
			{
				throw new InvalidPasswordException(StringDecoder.decode(new byte[]{}));
			}

			setRootQuery(getRootDirectory());
		}
	}

	@Override
	protected void initQueries()
	{
		// Both property directories are set before the var-data readers below read propsStreamName
		// from them.
		setSecondaryPropsDirectory((StorageEntry)getRootDirectory().findChild(ConstantStrings.keyC));
		setPrimaryPropsDirectory((StorageEntry)getRootDirectory().findChild(ConstantStrings.keyE));

		super.initQueries();

		setVarData(new SparseEntryReader(getPrimaryPropsDirectory().getChildBytes(propsStreamName)));
		setOutlineVarData(new SparseEntryReader(getSecondaryPropsDirectory().getChildBytes(propsStreamName)));

		// Fixed data and outline data are the entry maps of the two var-data readers. Later
		// lookups by numeric id use these maps.
		setFixedData(getVarData().getEntries());
		setOutlineData(getOutlineVarData().getEntries());

		// The layout read from fixed data becomes the extra settings. Its first, second and third
		// parts configure the task, resource and assignment tables.
		DktQuadruple version = new ProjectTableReader(getProject().getFileInfo()).readTables(getFixedData());
		getProject().setExtraSettings(version);
		// Save version 14 is recorded whatever the file contains.
		getProject().set(Prj.SAVE_VERSION.Clone(), Integer.valueOf(14));
		initializeReaders(version);
	}

	/**
	 * Creates new instances of every reader and table reader. The task and resource tables take
	 * their layout from the extra settings, so these must already be set. The calendar table uses
	 * fixed arguments.
	 */
	protected void initializeReaders(DktQuadruple version)
	{
		setTaskLinkReader(new TaskLinkReader());
		setResourceReader(new DefaultResourceLayout(getProject()));
		setAssignmentReader(new AssignmentMapper(getProject()));
		setTaskReader(new TaskFieldReader(getProject()));
		setCalendarReader(new CalendarFlagApplier());
		setTaskTable(new IndexedTableReader(getTaskDirectory(), getProject().getExtraSettings().getFirst()));
		setCalendarTable(new IndexedTableReader(getCalendarDirectory(), 10, 9, 12, 0, new FlagSet(true, false, false, false, true)));
		setResourceTable(new IndexedTableReader(getResourceDirectory(), getProject().getExtraSettings().getSecond()));
		setOutlineCodeReader(new ExtendedTypeMap());
	}

	/**
	 * Always true, so readProjectProperties takes its first branch whenever the reader is ready.
	 */
	protected boolean readGroups()
	{
		return true;
	}

	@Override
	protected void readTasks(Dictionary<Integer, Task> taskDictionary)
	{
		// Top-level assignments get an empty group key. Group assignments are read later by
		// readOleObjects.
		ItemList<ResourceAssignment> assignments = readAssignmentsFrom(getAssignmentDirectory(), taskDictionary, new Optional<Integer>());

		assignments.sort(new ResourceAssignmentComparator());

		getProject().setResourceAssignments(new ResourceAssignmentCollection(assignments, getProject()));

		readOleObjects();
	}

	/**
	 * Shared by readTasks and readOleObjects. The table is validated first. Then, for each
	 * non-negative key that has an entry in the var-data cache, an assignment is read with the
	 * assignment mapper. Keys missing from the cache are skipped, and a cache entry that is null
	 * is replaced by a new empty MaskedIdMap.
	 */
	private ItemList<ResourceAssignment> readAssignmentsFrom(StorageEntry storage, Dictionary<Integer, Task> taskDictionary, Optional<Integer> groupKey)
	{
		int counter = 0;
		SegmentCache vec = new SegmentCache(storage, true);
		IndexedTableReader rsi = new IndexedTableReader(storage, getProject().getExtraSettings().getThird(), 0);
		// Unsupported table layouts throw here, before any record is read.
		validateTableVersion(rsi);

		ItemList<ResourceAssignment> list = new ItemList<ResourceAssignment>(rsi.getTable().size());

		ItemIterator iterator = rsi.getTable().iterator();
		try
		{
			while (iterator.hasNext())
			{
				// The counter goes up before the skip checks, so skipped keys also count toward
				// each 20-record recoverErrors call.
				if (++counter % 20 == 0)
				{
					recoverErrors();
				}

				int key = (Integer)((KeyValuePair)iterator.next()).getKey();
				MaskedIdMap[] outlineVec = new MaskedIdMap[] {null};

				if (key < 0 || !vec.getCache().tryGetValue(Integer.valueOf(key), outlineVec))
				{
					continue;
				}

				ValueSet ip = rsi.getEntry(key);
				MaskedIdMap vecValue = outlineVec[0] == null ? new MaskedIdMap<ByteSlice>(ByteSlice.class, 255852544, true, true) : outlineVec[0];
				ip.setCallback(vecValue);

				ResourceAssignment assignment = new ResourceAssignment(getProject());
				assignment.setGroupKey(groupKey.getValue());
				applyRollupAttributes().readAssignment(assignment, ip, taskDictionary);

				// Assignments without a resolved task are dropped unless they are flagged for
				// forced recalculation.
				if (assignment.getTask() != null || assignment.isForceRecalc())
				{
					list.addItem(assignment);
				}
			}
		}
		finally
		{
			// The iterator is disposed even when a reader throws partway through the table.
			if (iterator != null)
			{
				iterator.dispose();
			}
		}

		return list;
	}

	@Override
	protected void readHeaders()
	{
		// Scope 6 stays open while the header processor runs and is flushed afterwards.
		getSortOrder().openScope(6);
		// A missing keyAD stream in the assignment directory stops reading.
		if (getAssignmentDirectory().getChildBytes(ConstantStrings.keyAD) == null)
		{
			throw new TasksReadingException(StringDecoder.decode(new byte[]{}));
		}

		applyTaskProcessor(new SparseEntryReader(getAssignmentDirectory().getChildBytes(ConstantStrings.keyAD)).getEntries(), 4, new ExtendedAttributeReader4());
		getSortOrder().flush();
	}

	@Override
	protected void readTables()
	{
		SegmentCache vec = new SegmentCache(getCalendarDirectory());
		ItemList<Calendar> list = new ItemList<Calendar>();

		ItemIterator iterator = writeProject().getTable().iterator();
		try
		{
			while (iterator.hasNext())
			{
				int key = (Integer)((KeyValuePair)iterator.next()).getKey();
				// Negative keys are skipped and add nothing to the sort order.
				if (key < 0)
				{
					continue;
				}

				Calendar table = new Calendar();
				table.setProject(getProject());
				ValueSet ip = writeProject().getEntry(key);
				// The callback is null when the key has no cache entry. readCalendar then skips
				// both the name and the data.
				ip.setCallback(DictionaryHelper.getOrDefault(vec.getCache(), Integer.valueOf(key), null));
				ensureUniqueCalendarGuids().readCalendar(table, ip);
				// The table key overrides the uid read from the record.
				table.setUid(key);

				// A base calendar that points back to its own calendar is moved to uid 1. For
				// example, key 5 with base id 5 ends with base uid 1.
				if (table.getBaseCalendar() != null && table.getBaseCalendar().getUid() == table.getUid())
				{
					table.getBaseCalendar().setUid(1);
				}

				// In-progress calendars are left out of the collection, but their uid is still
				// added to the sort order below.
				if (!table.isInProgress())
				{
					list.addItem(table);
				}

				getSortOrder().add(StringUtil.format(ConstantNames.textKeyB, new Object[] {Integer.valueOf(table.getUid())}));
			}
		}
		finally
		{
			if (iterator != null)
			{
				iterator.dispose();
			}
		}

		// Calendars are sorted by uid before the collection is built.
		list.sort(new CalendarUidComparator());
		getProject().setCalendars(new CalendarCollection(list, getProject()));
	}

	/**
	 * Reads filters. For each key, the header comes from the cmap cache and the data from the
	 * table. Filter type 1 goes to resource filters and every other type to task filters.
	 */
	@Override
	protected void readBaseCalendars()
	{
		CmapTableReader reader = new CmapTableReader(getFilterDirectory(), 10);
		SegmentCache outlineVec = new SegmentCache(getFilterDirectory());
		FormatFactory metaManager = new FormatFactory();

		ItemIterator iterator = reader.getTable().iterator();
		try
		{
			while (iterator.hasNext())
			{
				int key = (Integer)((KeyValuePair)iterator.next()).getKey();
				ByteSlice filterStream = ((ByteSlice)reader.getCache().get_Item(key)).copy();
				ByteSlice filterData = ((ByteSlice)reader.getTable().get_Item(key)).copy();

				MaskedIdMap vecValue = outlineVec.findEntry(key);
				Filter criteria = metaManager.readFilter(filterStream.copy(), filterData.copy(), vecValue);
				if (criteria.getFilterType() == 1)
				{
					getProject().getResourceFilters().add(criteria);
					continue;
				}

				getProject().getTaskFilters().add(criteria);
			}
		}
		finally
		{
			if (iterator != null)
			{
				iterator.dispose();
			}
		}
	}

	/**
	 * Reads outline code definitions inside scope 15. It then reloads tasks, merges each extended
	 * attribute with the outline codes and reads two optional extended-attribute entries.
	 */
	@Override
	protected void readTimelines()
	{
		getSortOrder().openScope(15);
		SegmentCache outlineVec = new SegmentCache(getOutlineCodeDirectory());
		IndexedTableReader table = new IndexedTableReader(getOutlineCodeDirectory(), 10, 10);

		OutlineCodeReader3 assignmentReader = new OutlineCodeReader3(getProject(), renameDefaultCalendars());
		// Values are grouped from the cache, table, index and cache data. The grouping is then
		// used twice: for the definitions and in applyExtendedValues.
		GenericDictionary codeReaders = assignmentReader.groupValues(outlineVec.getCache(), table.getTable(), table.getIndex(), table.getCache());

		getProject().setOutlineCodes(new OutlineCodeDefinitionCollection(assignmentReader.getOutlineCodes(((ByteSlice)getVarData().getEntries().get_Item(Integer.valueOf(37753740))).copy(), outlineVec.getCache(), codeReaders)));
		getSortOrder().flush();
		// Tasks are reloaded only after the outline codes are set on the project.
		reloadTasks();

		Iterator iterator = getProject().getExtendedAttributes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ExtendedAttributeDefinition attr = (ExtendedAttributeDefinition)iterator.next();
				OutlineCodeDefinition.merge(getProject(), attr);
			}
		}
		finally
		{
			// A plain iterator is only disposed when it is a ClosableIterator.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		applyExtendedValues(codeReaders);

		ExtendedAttributeReader2 extAttReader = new ExtendedAttributeReader2(getProject());
		ByteSlice fixedDataTemp = new ByteSlice();
		ByteSlice[] fixedDataTempOuter = new ByteSlice[] {fixedDataTemp};

		// Entry 37753744 is read with false and entry 37753768 with true. Either entry may be
		// absent.
		boolean readExtAtt = getFixedData().tryGetValue(37753744, fixedDataTempOuter);
		fixedDataTempOuter[0].copyTo(fixedDataTemp);

		if (readExtAtt)
		{
			extAttReader.readExtendedAttributes(fixedDataTemp.copy(), false);
		}

		// The holder is put back into the out array so the second lookup starts from a known
		// slice.
		fixedDataTempOuter[0] = fixedDataTemp;
		readExtAtt = getFixedData().tryGetValue(37753768, fixedDataTempOuter);
		fixedDataTempOuter[0].copyTo(fixedDataTemp);

		if (readExtAtt)
		{
			extAttReader.readExtendedAttributes(fixedDataTemp.copy(), true);
		}
	}

	@Override
	protected void readProjectProperties()
	{
		// An encrypted project that is ready is read through writeStreams. Otherwise the base
		// class reads it.
		if (readGroups() && isReady())
		{
			writeStreams(getRootDirectory().getChildBytes(""), getRootDirectory().getChildBytes(""));
		}
		else
		{
			super.readProjectProperties();
		}
	}

	/**
	 * Builds the project's resources from the resource table. Key 0 asks createResourceOrRoot for
	 * the root resource, and every resource uid is added to the sort order.
	 */
	@Override
	protected void readCalendars(GenericDictionary<Integer, Calendar> defaultCalendars)
	{
		SegmentCache vec = new SegmentCache(getResourceDirectory(), true);
		Collection2<Resource> resources = new ItemList<Resource>(getContext().getTable().size());
        int counter = 0;
		ItemIterator iterator = getContext().getTable().iterator();
		try
		{
			while (iterator.hasNext())
			{
				if (++counter % 20 == 0)
				{
					recoverErrors();
				}

				int key = (Integer)((KeyValuePair)iterator.next()).getKey();
				Resource resource = getProjectInfo().createResourceOrRoot(key == 0);
				ValueSet ip = getContext().getEntry(key);
				// findEntry supplies the var-data map for this key as the callback.
				ip.setCallback(vec.findEntry(key));
				runLoad().writeResource(resource, ip, defaultCalendars);
				resources.addItem(resource);

				getSortOrder().add(StringUtil.format(ConstantNames.textKeyC, new Object[] {resource.get(Rsc.UID.Clone())}));
			}
		}
		finally
		{
			if (iterator != null)
			{
				iterator.dispose();
			}
		}

		getProject().setResources(new ResourceCollection(resources, getProject()));
	}

	@Override
	protected void readResources()
	{
		// Kind 2 selects resources here. readHeaders passes 4 and readTaskLinks passes 1.
		getSortOrder().openScope(18);
		applyTaskProcessor(new SparseEntryReader(getResourceDirectory().getChildBytes(ConstantStrings.keyAD)).getEntries(), 2, new ExtendedAttributeReader4());
		getSortOrder().flush();
	}

	@Override
	protected void readViews()
	{
		// An empty range-settings cache returns without adding any baseline links.
		SegmentCache vec = new SegmentCache(getRangeSettingsDirectory(), false);
		if (vec.getCache().getKeys().size() == 0)
		{
			return;
		}

		ItemList<Integer> keys = new ItemList<Integer>(vec.getCache().getKeys());
		// Keys are sorted first, so links are added in key order rather than cache order.
		keys.sort(null);

		TimescaleTableReader linkFields = new ProjectCacheFactory(getProject());

		Iterator iterator = keys.iterator();
		try
		{
			while (iterator.hasNext())
			{
				int viewIndex = TypeUtil.cast(iterator.next(), int.class).intValue();
				RangeSettings baselineLink = linkFields.read((MaskedIdMap)vec.getCache().get_Item(Integer.valueOf(viewIndex)), viewIndex);

				// Each link's kind is the key it was read from.
				baselineLink.setKind(viewIndex);
				getProject().getBaselineLinks().addItem(baselineLink);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}

	/**
	 * Scans the primary props directory for children whose names start with the prefix and have
	 * more characters after it. The rest of each name is parsed as an integer group key, and that
	 * storage's assignments are read with an empty task dictionary. The dictionary is created
	 * lazily, so the project's assignment cost holder is set only when at least one such child
	 * exists.
	 */
	private void readOleObjects()
	{
        ItemList nodes = getPrimaryPropsDirectory().getChildren();
        Dictionary<Integer, ItemList<ResourceAssignment>> groupAssignments = null;

		Iterator iterator = nodes.iterator();
		try
		{
			while (iterator.hasNext())
			{
				NamedTreeNode flatNode = (NamedTreeNode)iterator.next();
				String nodeName = flatNode.getName();
				if (!StringUtil.startsWith(nodeName, prefix, (short)0x0004) || StringUtil.areEqual(nodeName, prefix, (short)0x0004))
				{
					continue;
				}

				if (groupAssignments == null)
				{
					groupAssignments = new Dictionary<Integer, ItemList<ResourceAssignment>>();
				}

				int keyValue = IntParser.parse(StringUtil.substring(nodeName, prefix.length(), nodeName.length() - prefix.length()));
				ItemList<ResourceAssignment> assignments = readAssignmentsFrom((StorageEntry)flatNode, new Dictionary<Integer, Task>(), new Optional<Integer>(Integer.valueOf(keyValue)));

				// set_Item stores the list under its key, so a repeated key replaces the earlier
				// list.
				groupAssignments.set_Item(keyValue, assignments);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		if (groupAssignments != null)
		{
            getProject().setAssignmentCostHolder(new ResourceAssignmentIndex(groupAssignments));
		}
	}

	@Override
	protected void readFilters()
	{
		CmapTableReader tasksTable = new CmapTableReader(getTableDirectory(), 10);
		SegmentCache tableViewPropIds = new SegmentCache(getTableDirectory());
		TableReader parser = new TableViewParser();

		ItemIterator iterator = tasksTable.getTable().iterator();
		try
		{
			// The index goes up only for parsed tables. Tables are therefore numbered 1, 2 and so
			// on, counting only keys with a non-null var-data map.
			int index = 0;
			while (iterator.hasNext())
			{
				int key = (Integer)((KeyValuePair)iterator.next()).getKey();
				ByteSlice intersectionValue = ((ByteSlice)tasksTable.getTable().get_Item(key)).copy();
				ByteSlice tmpValue = ((ByteSlice)tasksTable.getCache().get_Item(key)).copy();

				MaskedIdMap[] outlineVecOuter = new MaskedIdMap[] {null};
				boolean isDefined = tableViewPropIds.getCache().tryGetValue(Integer.valueOf(key), outlineVecOuter) && outlineVecOuter[0] != null;
				MaskedIdMap outlineVec = outlineVecOuter[0];
				if (isDefined)
				{
					Table table = parser.parse(tmpValue.copy(), intersectionValue.copy(), outlineVec, ++index);
					getProject().getTables().add(table);
				}
			}
		}
		finally
		{
			if (iterator != null)
			{
				iterator.dispose();
			}
		}
	}

	@Override
	protected void readTaskLinks()
	{
		// Kind 1 selects tasks, in scope 21.
		getSortOrder().openScope(21);
		applyTaskProcessor(new SparseEntryReader(getTaskDirectory().getChildBytes(ConstantStrings.keyAD)).getEntries(), 1, new ExtendedAttributeReader4());
		getSortOrder().flush();
	}

	@Override
	protected void readTaskRelations(Dictionary<Integer, Task> taskDictionary)
	{
		CmapTableReader linksTable = new CmapTableReader(getLinkDirectory(), 10);

		ItemIterator iterator = linksTable.getTable().iterator();
		try
		{
			while (iterator.hasNext())
			{
				int key = (Integer)((KeyValuePair)iterator.next()).getKey();
				ByteSlice linkData = ((ByteSlice)linksTable.getTable().get_Item(key)).copy();

				// Link records shorter than 18 bytes are skipped unread.
				if (linkData.getLength() < 18)
				{
					continue;
				}

				TaskLink link = new TaskLink(null, null, 2);
				makeCalendarNamesUnique().readLink(link, linkData.copy(), taskDictionary);

				// Links whose predecessor is missing or has a uid of zero or below are dropped.
				if (link.getPredTask() == null || link.getPredTask().get(Tsk.UID.Clone()).intValue() <= 0)
				{
					continue;
				}

				getProject().getTaskLinks().addLink(link);
			}
		}
		finally
		{
			if (iterator != null)
			{
				iterator.dispose();
			}
		}
	}

	@Override
	protected Dictionary<Integer, Task> applyTaskMap(GenericDictionary<Integer, Calendar> baseCalendars)
	{
		// Scope 26 wraps the whole task table. Each key adds a nested scope 27 that is flushed
		// after its task is read.
		getSortOrder().openScope(26);
		SegmentCache vec = new SegmentCache(getTaskDirectory(), true);
		Dictionary<Integer, Task> taskDictionary = new Dictionary<Integer, Task>(getTaskTable().getIndex().size());
		// One timestamp is taken and shared by every task built in this loop.
		DateTimeValue currentDate = DateTimeValue.now().copy();
        int counter = 0;
		ItemIterator iterator = getTaskTable().getTable().iterator();
		try
		{
			while (iterator.hasNext())
			{
				if (++counter % 20 == 0)
				{
					recoverErrors();
				}

				int key = (Integer)((KeyValuePair)iterator.next()).getKey();
				getSortOrder().pushScope(27, Integer.valueOf(key));
				Task task = new Task(getProject(), currentDate.copy());

				ValueSet ip = getTaskTable().getEntry(key);
				ip.setCallback(vec.findEntry(key));
				readNotes().populateTask(task, ip, getWbsData(), baseCalendars);
				taskDictionary.addItem(Integer.valueOf(key), task);

				getSortOrder().flush();
			}
		}
		finally
		{
			if (iterator != null)
			{
				iterator.dispose();
			}
		}

		return taskDictionary;
	}

	@Override
	protected void readAssignmentData()
	{
		CmapTableReader reader = new CmapTableReader(getViewDirectory(), 10);
		SegmentCache vec = new SegmentCache(getViewDirectory(), true);
		ViewBuilder viewFactory = new ProjectViewFactory2(getProject());

		ItemIterator iterator = reader.getTable().iterator();
		try
		{
			while (iterator.hasNext())
			{
				int key = (Integer)((KeyValuePair)iterator.next()).getKey();
				ByteSlice viewHeader = ((ByteSlice)reader.getCache().get_Item(key)).copy();
				ByteSlice viewData = ((ByteSlice)reader.getTable().get_Item(key)).copy();
				MaskedIdMap vecValue = vec.findEntry(key);

				View view = viewFactory.buildView(viewHeader.copy(), viewData.copy(), vecValue, getSelector(), key);
				// The view keeps copies of its header, data and var-data map as source data.
				view.setSourceData(new ValueSet(viewHeader.copy(), viewData.copy(), vecValue));
				getProject().getViews().add(view);

				// the first timeline view found becomes the project's timeline view
				if (getProject().getTimelineView() == null)
				{
					getProject().setTimelineView(TypeUtil.as(view, TimelineView.class));
				}
			}
		}
		finally
		{
			if (iterator != null)
			{
				iterator.dispose();
			}
		}
	}

	protected final void validateTableVersion(IndexedTableReader table)
	{
    	// Accepts record sizes up to 34 and count2 values up to 53. For example, a record size of
    	// 35 throws UnexpectedFileFormatException.
    	boolean isSupported = table.getRecordSize() <= 34 && table.getCount2() <= 53;
		if (!isSupported)
		{
			throw new UnexpectedFileFormatException(StringDecoder.decode(new byte[]{}));
		}
	}
}
