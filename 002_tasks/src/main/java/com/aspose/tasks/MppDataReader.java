package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.collections.AccessorList;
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
	private AssignmentMapper assignmentReader;
	private IndexedTableReader calendarTable;
	private CalendarFlagApplier calendarReader;
	private ExtendedTypeMap outlineCodeReader;

	protected final AssignmentMapper applyRollupAttributes()
	{
		return assignmentReader;
	}

	protected final void setAssignmentReader(AssignmentMapper value)
	{
		assignmentReader = value;
	}

	protected final IndexedTableReader writeProject()
	{
		return calendarTable;
	}

	protected final void setCalendarTable(IndexedTableReader value)
	{
		calendarTable = value;
	}

	protected final CalendarFlagApplier ensureUniqueCalendarGuids()
	{
		return calendarReader;
	}

	protected final void setCalendarReader(CalendarFlagApplier value)
	{
		calendarReader = value;
	}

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
		return new GroupReadingContext(new CmapTableReader(getReadingStorage(), 10), new SegmentCache(getReadingStorage(), true), new GroupCriteriaReader());
	}

	private TaskLinkReader taskLinkReader;

	protected final TaskLinkReader makeCalendarNamesUnique()
	{
		return taskLinkReader;
	}

	protected final void setTaskLinkReader(TaskLinkReader value)
	{
		taskLinkReader = value;
	}

	private IndexedTableReader resourceTable;

	protected final IndexedTableReader getContext()
	{
		return resourceTable;
	}

	protected final void setResourceTable(IndexedTableReader value)
	{
		resourceTable = value;
	}

	private DefaultResourceLayout resourceReader;

	protected final DefaultResourceLayout runLoad()
	{
		return resourceReader;
	}

	protected final void setResourceReader(DefaultResourceLayout value)
	{
		resourceReader = value;
	}

	private IndexedTableReader taskTable;

	protected final IndexedTableReader readProjectProperties()
	{
		return taskTable;
	}

	protected final void setTaskTable(IndexedTableReader value)
	{
		taskTable = value;
	}

	private TaskPropertyReader2 taskReader;

	protected final TaskPropertyReader2 readNotes()
	{
		return taskReader;
	}

	protected final void setTaskReader(TaskPropertyReader2 value)
	{
		taskReader = value;
	}

	@Override
	protected TaskMapReader createTaskMapReader(GenericDictionary<Integer, Task> taskDictionary)
	{
		return new OutlineLevelAssigner(getProject(), taskDictionary);
	}

	@Override
	protected void initData()
	{
		byte[] encryptBuffer = getRootStorage().getChildBytes(ConstantStrings.keyG);
		if (encryptBuffer == null)
		{
			return;
		}

		SparseEntryReader encryptReader = new SparseEntryReader(encryptBuffer);

		ByteSlice entry1344 = new ByteSlice();
		ByteSlice[] entry1344Outer = new ByteSlice[] {entry1344};

		boolean isEncRead = !encryptReader.getEntries().tryGetValue(893386752, entry1344Outer);
		entry1344Outer[0].copyTo(entry1344);
		
		if (isEncRead)
		{
			return;
		}

		setEncrypted(getProject().getFileInfo().isPasswordProtected());
		if (isEncrypted())
		{

			ByteSlice entry1350Data = (ByteSlice)DictionaryHelper.getOrDefault(encryptReader.getEntries(), 
				893386759, ByteSlice.EMPTY.copy()).copy();
			
			byte blocksize = entry1350Data.isNotEmpty() ? (byte)entry1350Data.byteAt(0) : (byte)1;
			
			byte[] salt = ((ByteSlice)encryptReader.getEntries().get_Item(893386756)).toArray();
			if (getProject().getPassword() == null)
			{
				throw new TasksReadingException(StringDecoder.decode(new byte[]{}));
			}

			setDecryptor(new AesDecryptor(getProject().getPassword(), blocksize, salt));
			if (!getDataWriter().isPasswordValid())
			{
				throw new InvalidPasswordException(StringDecoder.decode(new byte[]{}));
			}

			decryptStorage(getRootStorage());
		}
	}

	@Override
	protected void initQueries()
	{
		setDataStorage((StorageDirectory)getRootStorage().findChild(ConstantStrings.keyC));
		setTaskStorage((StorageDirectory)getRootStorage().findChild(ConstantStrings.keyE));

		super.initQueries();

		setVarData(new SparseEntryReader(getTaskStorage().getChildBytes(tableId)));
		setOutlineVarData(new SparseEntryReader(getOutlineStorage().getChildBytes(tableId)));

		setFixedData(getVarData().getEntries());
		setOutlineData(getOutlineVarData().getEntries());

		FourSlots version = new FourSlotsReader(getProject().getFileInfo()).readVersion(getFixedData());
		getProject().setFileVersion(version);
		getProject().set(Prj.SAVE_VERSION.Clone(), Integer.valueOf(14));
		initializeReaders(version);
	}

	protected void initializeReaders(FourSlots version)
	{
		setTaskLinkReader(new TaskLinkReader());
		setResourceReader(new DefaultResourceLayout(getProject()));
		setAssignmentReader(new AssignmentMapper(getProject()));
		setTaskReader(new TaskPropertyReader2(getProject()));
		setCalendarReader(new CalendarFlagApplier());
		setTaskTable(new IndexedTableReader(getLinkStorage(), getProject().getOutlineSettingsValue().getTaskLayout()));
		setCalendarTable(new IndexedTableReader(getCalendarStorage(), 10, 9, 12, 0, new FlagSet(true, false, false, false, true)));
		setResourceTable(new IndexedTableReader(getResourceStorage(), getProject().getOutlineSettingsValue().getResourceLayout()));
		setOutlineCodeReader(new ExtendedTypeMap());
	}

	protected boolean readGroups()
	{
		return true;
	}

	@Override
	protected void readAssignments(Dictionary<Integer, Task> taskDictionary)
	{
		ItemList<ResourceAssignment> assignments = readAssignmentsFrom(getHeaderStorage(), taskDictionary, new Optional<Integer>());

		assignments.sort(new CompareByUid());

		getProject().setAssignments(new ResourceAssignmentCollection(assignments, getProject()));

		Iterator iterator = assignments.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((ResourceAssignment)iterator.next()).postProcess();
			}
		}
		finally
		{
			if (iterator != null)
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		readOleObjects();
	}

	private ItemList<ResourceAssignment> readAssignmentsFrom(StorageDirectory storage, Dictionary<Integer, Task> taskDictionary, Optional<Integer> groupKey)
	{
		int counter = 0;
		SegmentCache vec = new SegmentCache(storage, true);
		IndexedTableReader rsi = new IndexedTableReader(storage, getProject().getOutlineSettingsValue().getAssignmentLayout(), 0);
		validateTableVersion(rsi);

		ItemList<ResourceAssignment> list = new ItemList<ResourceAssignment>(rsi.getRows().size());

		ItemIterator iterator = rsi.getRows().iterator();
		try
		{
			while (iterator.hasNext())
			{
				if (++counter % 20 == 0)
				{
					flushUpdates();
				}

				int key = (Integer)((KeyValuePair)iterator.next()).getKey();
				MaskedIdMap[] outlineVec = new MaskedIdMap[] {null};

				if (key < 0 || !vec.getCache().tryGetValue(Integer.valueOf(key), outlineVec))
				{
					continue;
				}

				ValueRange ip = rsi.getRow(key);
				MaskedIdMap vecValue = outlineVec[0] == null ? new MaskedIdMap<ByteSlice>(ByteSlice.class, 255852544, true, true) : outlineVec[0];
				ip.setConverter(vecValue);

				ResourceAssignment assignment = new ResourceAssignment(getProject());
				assignment.setGroupKey(groupKey.getValue());
				applyRollupAttributes().mapAssignment(assignment, ip, taskDictionary);

				if (assignment.getTask() != null || assignment.isStandalone())
				{
					list.addItem(assignment);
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

		return list;
	}

	@Override
	protected void readHeaders()
	{
		getProgressTracker().beginStep(6);
		if (getHeaderStorage().getChildBytes(ConstantStrings.keyAD) == null)
		{
			throw new TasksReadingException(StringDecoder.decode(new byte[]{}));
		}

		readExtendedAttributeValues(new SparseEntryReader(getHeaderStorage().getChildBytes(ConstantStrings.keyAD)).getEntries(), 4, new ExtendedAttributeReader4());
		getProgressTracker().endStep();
	}

	@Override
	protected void readTables()
	{
		SegmentCache vec = new SegmentCache(getCalendarStorage());
		ItemList<Calendar> list = new ItemList<Calendar>();

		ItemIterator iterator = writeProject().getRows().iterator();
		try
		{
			while (iterator.hasNext())
			{
				int key = (Integer)((KeyValuePair)iterator.next()).getKey();
				if (key < 0)
				{
					continue;
				}

				Calendar table = new Calendar();
				table.setProject(getProject());
				ValueRange ip = writeProject().getRow(key);
				ip.setConverter(DictionaryHelper.getOrDefault(vec.getCache(), Integer.valueOf(key), null));
				ensureUniqueCalendarGuids().applyFlags(table, ip);
				table.setUid(key);

				if (table.getBaseCalendar() != null && table.getBaseCalendar().getUid() == table.getUid())
				{
					table.getBaseCalendar().setUid(1);
				}

				if (!table.isInProgress())
				{
					list.addItem(table);
				}

				getProgressTracker().setStatus(StringUtil.format(ConstantNames.textKeyB, new Object[] {Integer.valueOf(table.getUid())}));
			}
		}
		finally
		{
			if (iterator != null)
			{
				iterator.dispose();
			}
		}

		list.sort(new CalendarUidComparator());
		getProject().setCalendars(new CalendarCollection(list, getProject()));
	}

	@Override
	protected void readBaseCalendars()
	{
		CmapTableReader reader = new CmapTableReader(getFilterStorage(), 10);
		SegmentCache outlineVec = new SegmentCache(getFilterStorage());
		FormatFactory metaManager = new FilterFormatFactory();

		ItemIterator iterator = reader.getEntries().iterator();
		try
		{
			while (iterator.hasNext())
			{
				int key = (Integer)((KeyValuePair)iterator.next()).getKey();
				ByteSlice filterStream = ((ByteSlice)reader.getHeaders().get_Item(key)).copy();
				ByteSlice filterData = ((ByteSlice)reader.getEntries().get_Item(key)).copy();

				MaskedIdMap vecValue = outlineVec.findEntry(key);
				Filter criteria = metaManager.createFilter(filterStream.copy(), filterData.copy(), vecValue);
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

	@Override
	protected void readTimelines()
	{
		getProgressTracker().beginStep(15);
		SegmentCache outlineVec = new SegmentCache(getTimelineStorage());
		IndexedTableReader table = new IndexedTableReader(getTimelineStorage(), 10, 10);

		OutlineCodeReader3 assignmentReader = new OutlineCodeReader3(getProject(), renameDefaultCalendars());
		GenericDictionary codeReaders = assignmentReader.groupValues(outlineVec.getCache(), table.getRows(), table.getIndex(), table.getOffsets());

		getProject().setOutlineCodes(new OutlineCodeDefinitionCollection(assignmentReader.getOutlineCodes(((ByteSlice)getVarData().getEntries().get_Item(Integer.valueOf(37753740))).copy(), outlineVec.getCache(), codeReaders)));
		getProgressTracker().endStep();
		reloadTasks();

		Iterator iterator = getProject().getExtendedAttributes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ExtendedAttributeDefinition attr = (ExtendedAttributeDefinition)iterator.next();
				OutlineCodeDefinition.linkExtendedAttribute(getProject(), attr);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		applyExtendedValues(codeReaders);

		ExtendedAttributeReader2 extAttReader = new ExtendedAttributeReader2(getProject());
		ByteSlice fixedDataTemp = new ByteSlice();
		ByteSlice[] fixedDataTempOuter = new ByteSlice[] {fixedDataTemp};

		boolean readExtAtt = getFixedData().tryGetValue(37753744, fixedDataTempOuter);
		fixedDataTempOuter[0].copyTo(fixedDataTemp);

		if (readExtAtt)
		{
			extAttReader.readDefinitions(fixedDataTemp.copy(), false);
		}

		fixedDataTempOuter[0] = fixedDataTemp;
		readExtAtt = getFixedData().tryGetValue(37753768, fixedDataTempOuter);
		fixedDataTempOuter[0].copyTo(fixedDataTemp);

		if (readExtAtt)
		{
			extAttReader.readDefinitions(fixedDataTemp.copy(), true);
		}
	}

	@Override
	protected void writeDocumentProperties()
	{
		if (readGroups() && isEncrypted())
		{
			readPropertyStreams(getRootStorage().getChildBytes(""), getRootStorage().getChildBytes(""));
		}
		else
		{
			super.writeDocumentProperties();
		}
	}

	@Override
	protected void readCalendars(GenericDictionary<Integer, Calendar> defaultCalendars)
	{
		SegmentCache vec = new SegmentCache(getResourceStorage(), true);
		AccessorList<Resource> resources = new ItemList<Resource>(getContext().getRows().size());
        int counter = 0;
		ItemIterator iterator = getContext().getRows().iterator();
		try
		{
			while (iterator.hasNext())
			{
				if (++counter % 20 == 0)
				{
					flushUpdates();
				}

				int key = (Integer)((KeyValuePair)iterator.next()).getKey();
				Resource resource = getProjectInfo().createResource(key == 0);
				ValueRange ip = getContext().getRow(key);
				ip.setConverter(vec.findEntry(key));
				runLoad().readResource(resource, ip, defaultCalendars);
				resources.addItem(resource);

				getProgressTracker().setStatus(StringUtil.format(ConstantNames.textKeyC, new Object[] {resource.get(Rsc.UID.Clone())}));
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
		getProgressTracker().beginStep(18);
		readExtendedAttributeValues(new SparseEntryReader(getResourceStorage().getChildBytes(ConstantStrings.keyAD)).getEntries(), 2, new ExtendedAttributeReader4());
		getProgressTracker().endStep();
	}

	@Override
	protected void readViews()
	{
		SegmentCache vec = new SegmentCache(getViewStorage(), false);
		if (vec.getCache().getKeys().size() == 0)
		{
			return;
		}

		ItemList<Integer> keys = new ItemList<Integer>(vec.getCache().getKeys());
		keys.sort(null);

		TimescaleReader linkFields = new ProjectCacheFactory(getProject());

		Iterator iterator = keys.iterator();
		try
		{
			while (iterator.hasNext())
			{
				int viewIndex = TypeUtil.cast(iterator.next(), int.class).intValue();
				RangeSettings baselineLink = linkFields.readBaselineLink((MaskedIdMap)vec.getCache().get_Item(Integer.valueOf(viewIndex)), viewIndex);

				baselineLink.setIndex(viewIndex);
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

	private void readOleObjects()
	{
        ItemList nodes = getTaskStorage().getChildren();
        Dictionary<Integer, Object> groupAssignments = null;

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
					groupAssignments = new Dictionary<Integer, Object>();
				}

				int keyValue = IntParser.parse(StringUtil.substring(nodeName, prefix.length(), nodeName.length() - prefix.length()));
				ItemList<ResourceAssignment> assignments = readAssignmentsFrom((StorageDirectory)flatNode, new Dictionary<Integer, Task>(), new Optional<Integer>(Integer.valueOf(keyValue)));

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
            getProject().setGroupAssignments(new GroupAssignmentMap(groupAssignments));
		}
	}

	@Override
	protected void readFilters()
	{
		CmapTableReader tasksTable = new CmapTableReader(getTableStorage(), 10);
		SegmentCache tableViewPropIds = new SegmentCache(getTableStorage());
		ConstantValueTable parser = new TableViewParser();

		ItemIterator iterator = tasksTable.getEntries().iterator();
		try
		{
			int index = 0;
			while (iterator.hasNext())
			{
				int key = (Integer)((KeyValuePair)iterator.next()).getKey();
				ByteSlice intersectionValue = ((ByteSlice)tasksTable.getEntries().get_Item(key)).copy();
				ByteSlice tmpValue = ((ByteSlice)tasksTable.getHeaders().get_Item(key)).copy();

				MaskedIdMap[] outlineVecOuter = new MaskedIdMap[] {null};
				boolean isDefined = tableViewPropIds.getCache().tryGetValue(Integer.valueOf(key), outlineVecOuter) && outlineVecOuter[0] != null;
				MaskedIdMap outlineVec = outlineVecOuter[0];
				if (isDefined)
				{
					Table table = parser.createTable(tmpValue.copy(), intersectionValue.copy(), outlineVec, ++index);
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
		getProgressTracker().beginStep(21);
		readExtendedAttributeValues(new SparseEntryReader(getLinkStorage().getChildBytes(ConstantStrings.keyAD)).getEntries(), 1, new ExtendedAttributeReader4());
		getProgressTracker().endStep();
	}

	@Override
	protected void readAssignmentData(Dictionary<Integer, Task> taskDictionary)
	{
		CmapTableReader linksTable = new CmapTableReader(getTaskLinkStorage(), 10);

		ItemIterator iterator = linksTable.getEntries().iterator();
		try
		{
			while (iterator.hasNext())
			{
				int key = (Integer)((KeyValuePair)iterator.next()).getKey();
				ByteSlice linkData = ((ByteSlice)linksTable.getEntries().get_Item(key)).copy();

				if (linkData.getLength() < 18)
				{
					continue;
				}

				TaskLink link = new TaskLink(null, null, 2);
				makeCalendarNamesUnique().readLink(link, linkData.copy(), taskDictionary);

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
	protected Dictionary<Integer, Task> readTaskRelations(GenericDictionary<Integer, Calendar> baseCalendars)
	{
		getProgressTracker().beginStep(26);
		SegmentCache vec = new SegmentCache(getLinkStorage(), true);
		Dictionary<Integer, Task> taskDictionary = new Dictionary<Integer, Task>(readProjectProperties().getIndex().size());
		DateTimeValue currentDate = DateTimeValue.now().copy();
        int counter = 0;
		ItemIterator iterator = readProjectProperties().getRows().iterator();
		try
		{
			while (iterator.hasNext())
			{
				if (++counter % 20 == 0)
				{
					flushUpdates();
				}

				int key = (Integer)((KeyValuePair)iterator.next()).getKey();
				getProgressTracker().beginItemStep(27, Integer.valueOf(key));
				Task task = new Task(getProject(), currentDate.copy());

				ValueRange ip = readProjectProperties().getRow(key);
				ip.setConverter(vec.findEntry(key));
				readNotes().readTask(task, ip, getWbsData(), baseCalendars);
				taskDictionary.addItem(Integer.valueOf(key), task);

				getProgressTracker().endStep();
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
	protected void readViewsFinal()
	{
		CmapTableReader reader = new CmapTableReader(getViewDefinitionStorage(), 10);
		SegmentCache vec = new SegmentCache(getViewDefinitionStorage(), true);
		ViewFactory viewFactory = new DefaultViewFactory(getProject());

		ItemIterator iterator = reader.getEntries().iterator();
		try
		{
			while (iterator.hasNext())
			{
				int key = (Integer)((KeyValuePair)iterator.next()).getKey();
				ByteSlice viewHeader = ((ByteSlice)reader.getHeaders().get_Item(key)).copy();
				ByteSlice viewData = ((ByteSlice)reader.getEntries().get_Item(key)).copy();
				MaskedIdMap vecValue = vec.findEntry(key);

				View view = viewFactory.createView(viewHeader.copy(), viewData.copy(), vecValue, getViewContext(), key);
				view.setSourceData(new ValueRange(viewHeader.copy(), viewData.copy(), vecValue));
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
    	boolean isSupported = table.getFormatVersion() <= 34 && table.getRevision() <= 53;
		if (!isSupported)
		{
			throw new UnexpectedFileFormatException(StringDecoder.decode(new byte[]{}));
		}
	}
}
