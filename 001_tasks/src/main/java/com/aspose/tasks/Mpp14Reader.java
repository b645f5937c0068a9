/*
 * Reads a project file into the project model and records save version 14, walking storage
 * directories and turning each table's records into tasks, resources, calendars, assignments,
 * links, filters, tables, views and outline codes. initData inspects the root entry table and,
 * when the project is password protected, installs an AesDecryptor. initQueries then loads the
 * fixed and outline data, reads the table layout into a DktQuadruple stored as the project's extra
 * settings, and calls createReaders, whose readers and IndexedTableReader caches sit in fields for
 * the later read methods. Many read methods set the VarBlockReader block for a record's key as
 * that record's callback before a reader fills a model object. Several open a sort-order scope
 * first and flush it at the end.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

class Mpp14Reader extends MPPReader {
    /**
     * Child name read from both the primary and the secondary props directory in initQueries to
     * build the var data and outline var data.
     */
    private static final String FIXED_DATA_KEY = StringDecoder.decode(new byte[] {});

    /**
     * Name prefix that applyDefaults matches against child directories of the primary props
     * directory; the text after it is parsed as a group key.
     */
    private static final String PREFIX = StringDecoder.decode(new byte[] {});

    /// <summary>Used to store assignment data.</summary>
    private AssignmentMapper assignmentReader;

    /// <summary>The cache of calendar data.</summary>
    private IndexedTableReader calendarTable;

    /// <summary>A reader used to read calendars.</summary>
    private CalendarFlagsWriter calendarReader;

    /**
     * Created in createReaders and handed to the OutlineCodeParser in readTimelines through
     * nameBaseCalendars.
     */
    private FieldSizeMap extendedAttributeReader;

    /// <summary>The task links reader.</summary>
    private TaskLinkReader4 linkReader;

    /// <summary>The cache of data taken from the resources table.</summary>
    private IndexedTableReader resourceTable;

    /// <summary>The reader for resources.</summary>
    private ProjectDefaultsSetup resourceReader;

    /**
     * Record cache for the task directory, laid out by the first extra setting; applyTaskMap
     * iterates its table.
     */
    private IndexedTableReader taskTable;

    /**
     * Fills each Task from its record in applyTaskMap.
     */
    private TaskFieldReader taskReader;

    protected final AssignmentMapper getAssignmentReader() {
        return assignmentReader;
    }

    protected final void setAssignmentReader(AssignmentMapper value) {
        assignmentReader = value;
    }

    protected final IndexedTableReader getCalendarTable() {
        return calendarTable;
    }

    protected final void setCalendarTable(IndexedTableReader value) {
        calendarTable = value;
    }

    protected final CalendarFlagsWriter getCalendarReader() {
        return calendarReader;
    }

    protected final void setCalendarReader(CalendarFlagsWriter value) {
        calendarReader = value;
    }

    /**
     * Returns the FieldSizeMap held in extendedAttributeReader.
     */
    final FieldSizeMap nameBaseCalendars() {
        return extendedAttributeReader;
    }

    final void setExtendedAttributeReader(FieldSizeMap value) {
        extendedAttributeReader = value;
    }

    /**
     * Creates the time scale.
     *
     * @return the time scale
     */
    @Override
    protected CalendarWeekReader getFileReader() {
        return new MinuteDurationConverter(getProject());
    }

    protected final TaskLinkReader4 getLinkReader() {
        return linkReader;
    }

    protected final void setLinkReader(TaskLinkReader4 value) {
        linkReader = value;
    }

    protected final IndexedTableReader getResourceTable() {
        return resourceTable;
    }

    protected final void setResourceTable(IndexedTableReader value) {
        resourceTable = value;
    }

    /**
     * Returns the ProjectDefaultsSetup held in resourceReader, which readCalendars uses to write
     * each resource.
     */
    protected final ProjectDefaultsSetup applyProjectFields() {
        return resourceReader;
    }

    protected final void setResourceReader(ProjectDefaultsSetup value) {
        resourceReader = value;
    }

    protected final IndexedTableReader getTaskTable() {
        return taskTable;
    }

    protected final void setTaskTable(IndexedTableReader value) {
        taskTable = value;
    }

    protected final TaskFieldReader getTaskReader() {
        return taskReader;
    }

    protected final void setTaskReader(TaskFieldReader value) {
        taskReader = value;
    }

    /**
     * Creates the strategy for tasks.
     *
     * @param uniqueIDTaskMap unique Id task map
     * @return the strategy
     */
    @Override
    protected TaskOutlineBuilder createHierarchyBuilder(GenericDictionary<Integer, Task> uniqueIDTaskMap) {
        return new TaskIdAssigner(getProject(), uniqueIDTaskMap);
    }

    /**
     * Handle the pre-requisites before actually reading the project.
     */
    @Override
    protected void initData() {
        // Without this stream there is nothing to check, so the file is read without decryption
        // setup.
        byte[] entries = (byte[]) getRootDirectory().getChildBytes(SqlFragments.SQL_FRAGMENT_32);
        if (entries == null) {
            return;
        }

        EntryTable2 entryTable = new EntryTable2(entries);

        ByteSlice bs0 = new ByteSlice();
        ByteSlice[] arg0 = {bs0};
        // tryGetValue stores the found slice in arg0[0], and copyTo moves it back into bs0. A
        // missing entry ends initData with the ready flag left as it was.
        boolean check = !entryTable.getEntries().tryGetValue(893386752, arg0);
        arg0[0].copyTo(bs0);
        if (check) {
            return;
        }

        boolean passwordProtected = getProject().getFileInfo().isPasswordProtected();
        // The ready flag mirrors password protection, and readProjectProperties later branches on
        // it as well.
        setReady(passwordProtected);
        if (isReady()) {
            int algorithmKey = 893386759;
            ByteSlice algorithm = DictionaryHelper.getOrDefault(entryTable.getEntries(),
                    algorithmKey, ByteSlice.EMPTY.copy()).copy();
            // A missing or empty algorithm entry falls back to algorithm 1; otherwise its first
            // byte is used. For example, a slice whose first byte is 2 selects algorithm 2.
            byte alg = algorithm.isNotEmpty() ? algorithm.byteAt(0) : 1; // default value is 1

            byte[] ps = ((ByteSlice) entryTable.getEntries().get_Item(893386756)).toArray();
            if (getProject().getTemplateNameRaw() == null) {
                throw new TasksReadingException(StringDecoder.decode(new byte[]{}));
            }

            // The decryptor gets the raw template name, the algorithm byte and the bytes of entry
            // 893386756. A decryptor that does not report read-only is rejected as an invalid
            // password.
            setDataWriter(new AesDecryptor(getProject().getTemplateNameRaw(), alg, ps));
            if (!getDataWriter().isReadOnly()) {
                throw new InvalidPasswordException(StringDecoder.decode(new byte[]{}));
            }

            setRootQuery(getRootDirectory());
        }
    }

    /**
     * Puts all possible starting fields into scope.
     */
    @Override
    protected void initQueries() {
        // Both props directories must be set before the base initQueries runs.
        // getPrimaryPropsDirectory and getSecondaryPropsDirectory are read straight after it.
        setSecondaryPropsDirectory((StorageEntry) getRootDirectory().findChild(SqlFragments.SQL_FRAGMENT_03));
        setPrimaryPropsDirectory((StorageEntry) getRootDirectory().findChild(SqlFragments.SQL_FRAGMENT_05));
        super.initQueries();
        setVarData(new SparseEntryReader(getPrimaryPropsDirectory().getChildBytes(FIXED_DATA_KEY)));
        setOutlineVarData(new SparseEntryReader(getSecondaryPropsDirectory().getChildBytes(FIXED_DATA_KEY)));
        setFixedData(getVarData().getEntries());
        setOutlineData(getOutlineVarData().getEntries());

        // The table layout is read from the fixed data just loaded. Its parts size the task,
        // resource and assignment caches, so setExtraSettings must run before createReaders.
        DktQuadruple quad = new ProjectTableReader(this.getProject().getFileInfo()).readTables(getFixedData());

        getProject().setExtraSettings(quad);
        getProject().set(Prj.SAVE_VERSION.Clone(), 14);
        createReaders(quad);
    }

    /**
     * Creates the readers.
     *
     * @param tableReader table reader
     */
    protected void createReaders(DktQuadruple tableReader) {
        setLinkReader(new TaskLinkReader4());
        setResourceReader(new ProjectDefaultsSetup(getProject()));
        setAssignmentReader(new AssignmentMapper(getProject()));
        setTaskReader(new TaskFieldReader(getProject()));
        setCalendarReader(new CalendarFlagsWriter());
        // The task cache uses the first part of the stored layout, the resource cache the second,
        // and readAssignments the third; the calendar cache uses fixed sizes.
        setTaskTable(new IndexedTableReader(getTaskDirectory(), getProject().getExtraSettings().getFirst()));

        IndexedTableReader table = new IndexedTableReader(getCalendarDirectory(), 10, 9, 12, 0,
                new FlagSet(true, false, false, false, true));
        setCalendarTable(table);

        setResourceTable(new IndexedTableReader(getResourceDirectory(), getProject().getExtraSettings().getSecond()));
        setExtendedAttributeReader(new FieldSizeMap());
    }

    protected boolean applyViewSettings() {
        // Always true, so readProjectProperties chooses its branch by isReady() alone.
        return true;
    }

    /**
     * Extract the assignment data.
     *
     * @param taskMap map of tasks
     */
    @Override
    protected void readTasks(Dictionary<Integer, Task> taskMap) {
        Optional<Integer> opt = new Optional<Integer>();
        // The empty Optional is the group key for the main assignment set. applyDefaults passes a
        // filled one for each keyed set.
        ItemList<ResourceAssignment> assignments = readAssignments(getAssignmentDirectory(), taskMap, opt);
        assignments.sort(new ResourceAssignmentComparator());
        getProject().setResourceAssignments(new ResourceAssignmentCollection(assignments, getProject()));
        // Runs after the main assignments are stored, so the extra keyed assignment sets are read
        // last.
        applyDefaults();
    }

    private ItemList<ResourceAssignment> readAssignments(StorageEntry directory, Dictionary<Integer, Task> taskMap, Optional<Integer> opt) {
        VarBlockReader blockReader = new VarBlockReader(directory, true);
        FixedDataCache table = new FixedDataCache(directory, getProject().getExtraSettings().getThird(), 0);
        // Rejects the table before any record is read if its record or item sizes exceed the
        // supported limits.
        checkFileFormat(table);

        ItemList<ResourceAssignment> assignments = new ItemList<ResourceAssignment>(table.getPrimary().size());
        int progressIndicator = 0;
        try (ItemIterator<KeyValuePair<Integer, ByteSlice>> iterator = table.getPrimary().iterator()) {
            while (iterator.hasNext()) {
                ++progressIndicator;
                // recoverErrors runs on the 20th, 40th, 60th and later records.
                if (progressIndicator % 20 == 0) {
                    recoverErrors();
                }

                int key = (int) iterator.next().getKey();
                MaskedIdMap block;
                MaskedIdMap[] out = {null};
                // Negative keys are skipped without a lookup, and so are keys with no var block
                // entry. A key present with a null block reaches the fallback below.
                boolean checkBlock = !(key >= 0 && blockReader.getValues().tryGetValue(key, out));
                block = out[0];
                if (checkBlock) {
                    continue;
                }

                ValueSet record = table.getRecord(key);
                if (block != null) {
                    record.setCallback(block);
                } else {
                    // When the block stored for the key is null, the record gets a fresh
                    // MaskedIdMap so the assignment reader still has a callback.
                    record.setCallback(new MaskedIdMap<ByteSlice>(ByteSlice.class, 255852544, true, true));
                }

                ResourceAssignment assignment = new ResourceAssignment(getProject());
                assignment.setGroupKey(opt.getValue());
                getAssignmentReader().readAssignment(assignment, record, taskMap);
                // Assignments that resolved to no task are dropped unless they are flagged for
                // forced recalculation.
                if ((assignment.getTask() != null) || assignment.isForceRecalc()) {
                    assignments.addItem(assignment);
                }
            }
        }
        return assignments;
    }

    @Override
    protected void readHeaders() {
        // Scope 6 stays open until flush, so entries added by applyTaskProcessor fall under it.
        getSortOrder().openScope(6);
        // The stream is required here, so its absence aborts reading with TasksReadingException
        // rather than returning.
        if (((byte[]) getAssignmentDirectory().getChildBytes(SqlFragments.SQL_FRAGMENT_31)) == null) {
            throw new TasksReadingException(StringDecoder.decode(new byte[]{}));
        }

        EntryTable2 table = new EntryTable2((byte[]) getAssignmentDirectory().getChildBytes(SqlFragments.SQL_FRAGMENT_31));

        GenericDictionary<Integer, ByteSlice> entries = table.getEntries();
        int key = 4;
        ExtendedAttributeReader4 extendedAttributeReader4 = new ExtendedAttributeReader4();
        // Key 4 is passed to applyTaskProcessor here; readResources passes 2 and readTaskLinks 1,
        // each with a new ExtendedAttributeReader4.
        applyTaskProcessor(entries, key, extendedAttributeReader4);
        getSortOrder().flush();
    }

    /**
     * Extracts the calendars.
     */
    @Override
    protected void readTables() {
        VarBlockReader blockReader = new VarBlockReader(getCalendarDirectory());
        ItemList<Calendar> calendars = new ItemList<Calendar>();

        try (ItemIterator<KeyValuePair<Integer, ByteSlice>> iterator = getCalendarTable().getTable().iterator()) {
            while (iterator.hasNext()) {
                int key = (int) iterator.next().getKey();
                // Negative keys in the calendar table carry no calendar and are skipped.
                if (key < 0) {
                    continue;
                }

                Calendar calendar = new Calendar();
                calendar.setProject(getProject());
                ValueSet record = getCalendarTable().getEntry(key);
                // A key with no var block gives a null callback.
                MaskedIdMap block = DictionaryHelper.getOrDefault(blockReader.getValues(), key, null);
                record.setCallback(block);
                getCalendarReader().readCalendar(calendar, record);
                // The uid is assigned from the table key after reading, overriding whatever the
                // reader set.
                calendar.setUid(key);
                // A calendar whose base calendar has its own uid would refer to itself, so the
                // base calendar's uid is reset to 1.
                if (calendar.getBaseCalendar() != null && calendar.getBaseCalendar().getUid() == calendar.getUid()) {
                    calendar.getBaseCalendar().setUid(1);
                }

                // Dirty calendars are left out of the collection, but the sort-order entry below
                // is still added for them.
                if (!calendar.isDirty()) {
                    calendars.addItem(calendar);
                }

                getSortOrder().add(
                        StringUtil.format(ConstantStrings.textSecond, calendar.getUid()));
            }
        }
        // Calendars are sorted by uid before the collection is built, whatever order the table
        // yielded.
        calendars.sort(new CalendarUidComparator());
        getProject().setCalendars(new CalendarCollection(calendars, getProject()));
    }

    /**
     * Extracts the filters.
     */
    @Override
    protected void readBaseCalendars() {
        CmapTable table = new CmapTable(getFilterDirectory(), 10);
        VarBlockReader blockReader = new VarBlockReader(getFilterDirectory());
        FilterReader filterReader = new CalculatorFactory();
        try (ItemIterator<KeyValuePair<Integer, ByteSlice>> iterator = table.getPrimary().iterator()) {
            while (iterator.hasNext()) {
                int key = (int) iterator.next().getKey();
                // Each primary key is also looked up in the secondary table, so both tables are
                // expected to hold the same keys.
                ByteSlice values = table.getSecondary().get_Item(key).copy();
                ByteSlice key1 = table.getPrimary().get_Item(key).copy();
                MaskedIdMap block = blockReader.findBlock(key);
                Filter filter = filterReader.readFilter(values.copy(), key1.copy(), block);
                // Filter type 1 goes to the resource filters; any other type goes to the task
                // filters.
                if (filter.getFilterType() == 1) {
                    getProject().getResourceFilters().add(filter);
                } else {
                    getProject().getTaskFilters().add(filter);
                }
            }
        }
    }

    /**
     * Extracts groups.
     */
    @Override
    protected GroupReadingContext getReadingContext() {
        // Bundles the group directory's cmap table, segment cache and criteria reader for the base
        // class to read groups.
        return new GroupReadingContext(new CmapTableReader(getGroupDirectory(), 10), new SegmentCache(getGroupDirectory(), true), new GroupCriteriaReader());
    }

    /**
     * Extracts the outline code data.
     */
    @Override
    protected void readTimelines() {
        getSortOrder().openScope(15);
        VarBlockReader varBlockReader = new VarBlockReader(getOutlineCodeDirectory());
        FixedDataCache table = new FixedDataCache(getOutlineCodeDirectory(), 10, 10);
        OutlineCodeParser parser = new OutlineCodeParser(getProject(), nameBaseCalendars());
        // Raw extended-attribute values are built first, because both buildOutlineCodes and
        // applyExtendedValues below consume them.
        GenericDictionary rawExtAttr = parser.buildOutlineValues(varBlockReader.getValues(),
                table.getPrimary(), table.getEntries(), table.getSecondary());
        // The outline code metadata comes from var data entry 37753740.
        ByteSlice metaData = ((ByteSlice) getVarData().getEntries().get_Item(37753740)).copy();
        GenericDictionary<Integer, MaskedIdMap<ByteSlice>> outlineCodeMeta = varBlockReader.getValues();
        ItemList<OutlineCodeDefinition> outlineCodes = parser.buildOutlineCodes(metaData, outlineCodeMeta, rawExtAttr);
        getProject().setOutlineCodes(new OutlineCodeDefinitionCollection(outlineCodes));
        getSortOrder().flush();
        // Tasks are reloaded after the outline codes are stored on the project and before extended
        // attributes are merged with them.
        reloadTasks();

        Iterator iterator = getProject().getExtendedAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttributeDefinition field = (ExtendedAttributeDefinition) iterator.next();
                OutlineCodeDefinition.merge(getProject(), field);
            }
        } finally {
            // The iterator is disposed in finally when it is closable, so merge failures do not
            // leave it open.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        applyExtendedValues(rawExtAttr);

        ExtendedAttributeLoader extendedAttributeLoader = new ExtendedAttributeLoader(getProject());

        ByteSlice bs0 = new ByteSlice();
        ByteSlice[] arg0 = {bs0};
        // Each of the two fixed-data entries is optional. Entry 37753744 is read with the flag
        // false and entry 37753768 with it true.
        boolean na = getFixedData().tryGetValue(37753744, arg0);
        arg0[0].copyTo(bs0);
        if (na) {
            extendedAttributeLoader.readExtendedAttributes(bs0.copy(), false);
        }

        // arg0 is reset to bs0 before the second lookup.
        arg0[0] = bs0;
        na = getFixedData().tryGetValue(37753768, arg0);
        arg0[0].copyTo(bs0);

        if (na) {
            extendedAttributeLoader.readExtendedAttributes(bs0.copy(), true);
        }
    }

    @Override
    protected void readProjectProperties() {
        // When ready, properties come from two root streams passed to writeStreams; otherwise the
        // base class reads them.
        if (applyViewSettings() && isReady()) {
            byte[] props = getRootDirectory().getChildBytes("");
            byte[] summary = getRootDirectory().getChildBytes("");
            writeStreams(props, summary);
        } else {
            super.readProjectProperties();
        }
    }

    @Override
    protected void readCalendars(GenericDictionary<Integer, Calendar> calendars) {
        MaskedIdMap varData1 = null;
        VarBlockReader blockReader = new VarBlockReader(getResourceDirectory(), true);
        // Despite the method name, this loop builds the project's resources, sized to the resource
        // table.
        Collection2<Resource> resources = new ItemList<Resource>((getResourceTable().getTable().size()));

        int progressIndicator = 0;
        try (ItemIterator<KeyValuePair<Integer, ByteSlice>> iterator = getResourceTable().getTable().iterator()) {
            while (iterator.hasNext()) {
                ++progressIndicator;
                if (progressIndicator % 20 == 0) {
                    recoverErrors();
                }

                int key = (int) iterator.next().getKey();
                // Key 0 makes createResourceOrRoot produce the root resource; every other key
                // produces an ordinary one.
                Resource resource = getProjectInfo().createResourceOrRoot(key == 0);
                ValueSet record = getResourceTable().getEntry(key);
                varData1 = blockReader.findBlock(key);
                record.setCallback(varData1);
                // The calendars map is passed so each resource can be tied to the calendars
                // already read.
                applyProjectFields().writeResource(resource, record, calendars);
                resources.addItem(resource);
                getSortOrder().add(
                        StringUtil.format(ConstantStrings.textThird, resource.get(Rsc.UID.Clone())));
            }
        }

        getProject().setResources(new ResourceCollection(resources, getProject()));
    }

    @Override
    protected void readResources() {
        getSortOrder().openScope(18);
        EntryTable2 table = new EntryTable2(getResourceDirectory().getChildBytes(SqlFragments.SQL_FRAGMENT_31));
        applyTaskProcessor(table.getEntries(), 2, new ExtendedAttributeReader4());
        getSortOrder().flush();
    }

    @Override
    protected void readViews() {
        VarBlockReader blockReader = new VarBlockReader(getRangeSettingsDirectory(), false);
        // An empty range-settings directory adds no baseline links.
        if (blockReader.getValues().getKeys().size() == 0) {
            return;
        }
        ItemList<Integer> list = new ItemList<Integer>(blockReader.getValues().getKeys());
        // Keys are processed from highest to lowest; keys 1, 3, 2 are read as 3, 2, 1.
        list.sort(java.util.Collections.reverseOrder());
        TimescaleTableReader loader = new ProjectCacheFactory(getProject());

        Iterator iterator = list.iterator();
        try {
            while (iterator.hasNext()) {
                int key = TypeUtil.cast(iterator.next(), int.class).intValue();
                MaskedIdMap block = blockReader.getValues().get_Item(key);

                RangeSettings timeRange = loader.read(block, key);

                // The block key becomes the range's kind.
                timeRange.setKind(key);
                getProject().getBaselineLinks().addItem(timeRange);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void applyDefaults() {
        ItemList<NamedTreeNode> children = getPrimaryPropsDirectory().getChildren();

        Dictionary<Integer, ItemList<ResourceAssignment>> assignmentIndex = null;
        Iterator iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                NamedTreeNode child = (NamedTreeNode) iterator.next();
                String name = child.getName();
                // Only names that begin with PREFIX and do not also end with it are taken, both
                // checks using StringUtil's mode 4.
                if (StringUtil.startsWith(name, PREFIX, (short) 4) && !StringUtil.endsWith(name, PREFIX, (short) 4)) {

                    if (assignmentIndex == null) {
                        // The index is created lazily, so a file with no matching children leaves
                        // the project's cost holder untouched.
                        assignmentIndex = new Dictionary<Integer, ItemList<ResourceAssignment>>();
                    }

                    // The key is parsed from StringUtil.substring starting at PREFIX.length(),
                    // with the count of characters after the prefix.
                    int key = IntParser.parse(StringUtil.substring(name, PREFIX.length(), name.length() - PREFIX.length()));
                    // Each keyed set is read with an empty task map, and its key becomes the group
                    // key on every assignment in it.
                    ItemList<ResourceAssignment> assignments = readAssignments((StorageEntry) child,
                            new Dictionary<Integer, Task>(), new Optional<Integer>(key));
                    assignmentIndex.set_Item(key, assignments);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        if (assignmentIndex != null) {
            getProject().setAssignmentCostHolder(new ResourceAssignmentIndex(assignmentIndex));
        }
    }

    @Override
    protected void readFilters() {
        CmapTable cmapTable = new CmapTable(getTableDirectory(), 10);
        VarBlockReader map = new VarBlockReader(getTableDirectory());
        TableReader reader = new TableViewParser();

        int counter = 0;
        try (ItemIterator<KeyValuePair<Integer, ByteSlice>> iterator = cmapTable.getPrimary().iterator()) {
            while (iterator.hasNext()) {
                final int key = (int) iterator.next().getKey();
                ByteSlice key1 = cmapTable.getPrimary().get_Item(key).copy();

                ByteSlice values = cmapTable.getSecondary().get_Item(key).copy();
                MaskedIdMap[] out = {null};
                // Keys with no var block, or a null one, produce no table.
                boolean checkBlock = !(map.getValues().tryGetValue(key, out) && out[0] != null);
                MaskedIdMap block = out[0];
                if (checkBlock) {
                    continue;
                }

                // The counter rises only for parsed tables, so tables are numbered 1, 2, 3 in
                // table order even when keys are skipped.
                Table table = reader.parse(values.copy(), key1.copy(), block, ++counter);
                getProject().getTables().add(table);
            }
        }
    }

    @Override
    protected void readTaskLinks() {
        getSortOrder().openScope(21);

        EntryTable2 table = new EntryTable2(getTaskDirectory().getChildBytes(SqlFragments.SQL_FRAGMENT_31));
        applyTaskProcessor(table.getEntries(), 1, new ExtendedAttributeReader4());
        getSortOrder().flush();
    }

    @Override
    protected void readTaskRelations(Dictionary<Integer, Task> taskMap) {
        CmapTable taskLinks = new CmapTable(getLinkDirectory(), 10);

        try (ItemIterator<KeyValuePair<Integer, ByteSlice>> iterator = taskLinks.getPrimary().iterator()) {
            while (iterator.hasNext()) {
                int key = (int) iterator.next().getKey();
                ByteSlice data = taskLinks.getPrimary().get_Item(key).copy();
                // Records shorter than 18 bytes are skipped before the link reader sees them.
                if (data.getLength() < 18) {
                    continue;
                }

                // The link starts with no tasks; readTaskLink resolves them through taskMap.
                TaskLink link = new TaskLink(null, null, 2);
                getLinkReader().readTaskLink(link, data.copy(), taskMap);

                // Links list relation where predecessor task is unset. Should be skipped.
                if ((link.getPredTask() != null) && (link.getPredTask().get(Tsk.UID.Clone()) > 0)) {
                    getProject().getTaskLinks().addLink(link);
                }
            }
        }
    }

    @Override
    protected Dictionary<Integer, Task> applyTaskMap(GenericDictionary<Integer, Calendar> calendars) {
        Dictionary<Integer, Task> uniqueIDTaskMap = null;
        getSortOrder().openScope(26);
        VarBlockReader blockReader = new VarBlockReader(getTaskDirectory(), true);
        uniqueIDTaskMap = new Dictionary<Integer, Task>(getTaskTable().getIndex().size());
        // One timestamp is taken for the whole load, and each task gets its own copy of it.
        DateTimeValue value = DateTimeValue.now().copy();
        int counter = 0;
        try (ItemIterator<KeyValuePair<Integer, ByteSlice>> iterator = getTaskTable().getTable().iterator()) {
            while (iterator.hasNext()) {
                ++counter;
                if (counter % 20 == 0) {
                    recoverErrors();
                }

                final int key = (int) iterator.next().getKey();

                // Each task gets its own sort-order scope keyed by its uid, closed by the flush
                // after it is stored.
                getSortOrder().pushScope(27, key);
                Task task = new Task(getProject(), value.copy());
                ValueSet record = getTaskTable().getEntry(key);
                MaskedIdMap block = blockReader.findBlock(key);
                record.setCallback(block);
                getTaskReader().populateTask(task, record, getWbsData(), calendars);
                // Tasks are keyed by their table key, which later steps use to resolve assignments
                // and links.
                uniqueIDTaskMap.addItem(key, task);
                getSortOrder().flush();
            }
        }
        return uniqueIDTaskMap;
    }

    @Override
    protected void readAssignmentData() {
        CmapTable cmapTable = new CmapTable(getViewDirectory(), 10);

        VarBlockReader map = new VarBlockReader(getViewDirectory(), true);
        ViewBuilder viewFactory = new ProjectViewFactory2(getProject());

        try (ItemIterator<KeyValuePair<Integer, ByteSlice>> iterator = cmapTable.getPrimary().iterator()) {
            while (iterator.hasNext()) {
                int key = (int) iterator.next().getKey();
                ByteSlice viewData = cmapTable.getSecondary().get_Item(key).copy();
                ByteSlice macroSigs = cmapTable.getPrimary().get_Item(key).copy();

                MaskedIdMap block = map.findBlock(key);
                View view = viewFactory.buildView(viewData.copy(), macroSigs.copy(), block, getSelector(), key);
                // The raw view bytes and block are kept on the view as its source data.
                view.setSourceData(new ValueSet(viewData.copy(), macroSigs.copy(), block));

                getProject().getViews().add(view);
                // The timeline view is set while it is still null, so the check repeats for each
                // view until setTimelineView leaves a non-null value.
                if (getProject().getTimelineView() == null) {
                    getProject().setTimelineView(TypeUtil.cast(view, TimelineView.class));
                }
            }
        }
    }

    /**
     * Checks that the table uses the expected file format.
     *
     * @param table table
     */
    protected final void checkFileFormat(FixedDataCache table) {
        // Both limits must hold. For example, record length 34 with item size 60 fails and throws
        // UnexpectedFileFormatException.
        boolean leng = table.getRecordLength() <= 34 && table.getItemSize() <= 53;
        if (!leng) {
            throw new UnexpectedFileFormatException(StringDecoder.decode(new byte[]{}));
        }
    }
}
