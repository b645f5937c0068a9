/*
 * Loads a project from a compound storage by reading each directory's record tables and turning
 * them into calendars, filters, tables, resources, tasks, links, assignments and views on the
 * shared project. initData checks a protection flag in the root properties and may install a value
 * matcher. initQueries binds the two property directories, whose sparse entries feed the timeline,
 * resource, task and assignment readers later on. Most hooks iterate a CmapTable's primary map by
 * uid, pair each record with its secondary slice and variable-data block, pass them to a record
 * reader and dispose the iterator in a finally block.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class ProjectDataReader2 extends MPPReader {
    /**
     * Name of the stream holding the primary record block in the filter, group and table
     * directories; when readBaseCalendars or readFilters gets null for it, that section is
     * skipped.
     */
    private static final String primaryBlockId = StringDecoder.decode(new byte[] {});

    /**
     * Name of the stream read together with primaryBlockId as the secondary block of the same
     * directories.
     */
    private static final String secondaryBlockId = StringDecoder.decode(new byte[] {});

    /**
     * Name of the stream read from both property directories in initQueries to build their sparse
     * entry readers.
     */
    private static final String extraBlockId = StringDecoder.decode(new byte[] {});

    @Override
    protected void applyTasks(Dictionary<Integer, Task> map) {
        super.applyTasks(map);
        // computeLastId is called only after the base applyTasks has returned for this map.
        getProject().eventDispatcher.computeLastId();
    }

    @Override
    protected CalendarWeekReader getFileReader() {
        return new CalendarWeekReader(getProject());
    }

    @Override
    protected TaskOutlineBuilder createHierarchyBuilder(GenericDictionary<Integer, Task> allTasks) {
        // Tasks are arranged into a hierarchy by a TaskTreeBuilder that is given every task read.
        return new TaskTreeBuilder(getProject(), allTasks);
    }

    @Override
    protected void initData() {

        // A missing stream, an ArgumentException while parsing it, a missing entry 893386752 or a
        // cleared bit each end initData with no data writer installed.
        EntryTable2 props;
        try {
            byte[] data = getRootDirectory().readBytes(StringDecoder.decode(new byte[]{}));
            if (data == null)
                return;

            props = new EntryTable2(data);
        } catch (ArgumentException ex) {
            return;
        }

        if (!props.getEntries().containsKey(893386752))
            return;

        // the lowest bit of this entry switches the protection on
        setReady((props.getEntries().get_Item(893386752).byteAt(0) & 0xff & 0x01)
                != 0);
        // isReady reflects the bit just set; when it is clear, the remaining entries are never
        // read.
        if (!isReady())
            return;

        // Entries 893386759 and 893386756 are read without the containsKey check that guards
        // 893386752.
        byte encoding = props.getEntries().get_Item(893386759).byteAt(0);
        byte[] uid = props.getEntries().get_Item(893386756).toArray();

        // The matcher combines the project's raw template name with the encoding byte and the uid
        // bytes.
        setDataWriter(new ValueMatcher(getProject().getTemplateNameRaw(), encoding,
                uid));
        // A matcher that is not read-only aborts the load with InvalidPasswordException, so the
        // root query is set only once the check passes.
        if (!getDataWriter().isReadOnly())
            throw new InvalidPasswordException(StringDecoder.decode(new byte[]{}));

        setRootQuery(getRootDirectory());
    }

    @Override
    protected void initQueries() {

        // Both property directories are bound before super.initQueries runs, and the readBytes
        // calls below dereference them.
        setPrimaryPropsDirectory((StorageEntry) getRootDirectory().findChild(SqlFragments.SQL_FRAGMENT_01));
        setSecondaryPropsDirectory((StorageEntry) getRootDirectory().findChild(SqlFragments.SQL_FRAGMENT_04));

        super.initQueries();

        setPrimaryProps(new SparseEntryReader(getPrimaryPropsDirectory().readBytes(
                extraBlockId)));
        setSecondaryProps(new SparseEntryReader(getSecondaryPropsDirectory().readBytes(
                extraBlockId)));
        // Fixed data comes from the primary sparse entries and outline data from the secondary
        // ones; readTimelines, readCalendars, readTasks and readTasksConverted read the primary
        // entries again later.
        setFixedData(getPrimaryProps().getEntries());
        setOutlineData(getSecondaryProps().getEntries());

        // Project tables parsed from the fixed data are stored on the project as its extra
        // settings.
        DktQuadruple extraSettings = new ProjectTableReader(getProject().getFileInfo())
                .readTables(getFixedData());
        getProject().setExtraSettings(extraSettings);
    }

    @Override
    protected void readTasks(Dictionary<Integer, Task> map) {

        VarDataReader varDataReader = new VarDataReader(getAssignmentDirectory());
        RenderOptions options = new RenderOptions(false, false, true, true);

        FixedDataCache cache = new FixedDataCache(getAssignmentDirectory(), 34, 142, 0, 0,
                options);

        // The field index table is stored as project settings before either loop runs;
        // readAssignmentsWithExtras then decides for each assignment whether to use it.
        AssignmentFieldIndexTable fieldMap = new AssignmentFieldIndexTable(getPrimaryProps().getEntries(),
                new AssignmentBaselineSaver<FieldIdOffsetTable>(FieldIdOffsetTable.class, getProject()));
        getProject().setSettings(fieldMap);

        // The capacity equals the number of primary records, because one assignment is built per
        // record.
        ItemList<ResourceAssignment> assignments = new ItemList<>(cache.getPrimary().size());

        // Application info 4 takes the path that accepts missing variable data and may use the
        // field table; every other value uses AssignmentReader.
        if (getProject().getFileInfo().getProjectApplicationInfo() == 4)
            readAssignmentsWithExtras(map, varDataReader, cache, fieldMap, assignments);
        else
            readAssignmentsByOrder(map, cache, varDataReader, assignments);

        // The list is sorted with ResourceAssignmentComparator, so the stored order does not
        // follow the cache's iteration order.
        assignments.sort(new ResourceAssignmentComparator());
        getProject().setResourceAssignments(new ResourceAssignmentCollection(assignments, getProject()));
    }

    /**
     * Builds one assignment per primary record with AssignmentReader, passing the secondary slice,
     * then the primary slice, then the uid's variable-data entry cast to IndexedItems.
     */
    private void readAssignmentsByOrder(
            Dictionary<Integer, Task> map,
            FixedDataCache cache,
            VarDataReader varDataReader,
            ItemList<ResourceAssignment> assignments) {

        AssignmentReader reader = new AssignmentReader(getProject());

        int step = 0;

        Iterator<KeyValuePair<Integer, ByteSlice>> it =
                cache.getPrimary().iterator();
        try {
            while (it.hasNext()) {
                KeyValuePair<Integer, ByteSlice> pair = it.next();
                step++;
                // step counts records from 1, so recoverErrors runs after the 20th, 40th, 60th
                // record and so on.
                if (step % 20 == 0) recoverErrors();

                int uid = pair.getKey();

                ResourceAssignment assignment = new ResourceAssignment(getProject());
                assignment.setParentProject(getProject());
                reader.populateAssignment(assignment, new ValueSet(
                                cache.getSecondary().get_Item(uid).copy(),
                                cache.getPrimary().get_Item(uid).copy(),
                                (IndexedItems) varDataReader.getValues().get_Item(uid))
                        , map);

                assignments.addItem(assignment);
            }

        } finally {
            // Only an iterator that is a ClosableIterator is disposed; a plain iterator is left as
            // it is.
            if (TypeUtil.isInstance(it, ClosableIterator.class))
                ((ClosableIterator) (it)).dispose();
        }
    }

    /**
     * Builds one assignment per primary record, as readAssignmentsByOrder does, but substitutes a
     * new empty MaskedIdMap when the uid has no variable data and can route the values through the
     * field table.
     */
    private void readAssignmentsWithExtras(
            Dictionary<Integer, Task> map,
            VarDataReader varDataReader,
            FixedDataCache cache,
            ResourceAssignmentFieldTable fieldMap,
            ItemList<ResourceAssignment> assignments) {
        AssignmentBaselineSaver<FieldIdOffsetTable> reader = new AssignmentBaselineSaver<FieldIdOffsetTable>(FieldIdOffsetTable.class, getProject());

        int step = 0;

        Iterator<KeyValuePair<Integer, ByteSlice>> it =
                cache.getPrimary().iterator();
        try {
            while (it.hasNext()) {
                KeyValuePair<Integer, ByteSlice> pair = it.next();
                step++;
                if (step % 20 == 0) recoverErrors();

                int uid = pair.getKey();

                ResourceAssignment assignment = new ResourceAssignment(getProject());
                assignment.setParentProject(getProject());

                MaskedIdMap[] tempVar = new MaskedIdMap[]{
                        null
                };
                // tryGetValue writes its result into tempVar[0], a one-element array that serves
                // as an out parameter.
                boolean notFound = !varDataReader.getValues().tryGetValue(uid, tempVar);
                MaskedIdMap dict = tempVar[0];
                // assignments without variable data get an empty map
                if (notFound)
                    dict = new MaskedIdMap<>(ByteSlice.class, false, false);

                ValueSet values = new ValueSet(cache.getSecondary().get_Item(uid).copy(), cache.getPrimary().get_Item(uid).copy(), dict);
                // When the field table is available it writes the assignment by uid; otherwise the
                // AssignmentBaselineSaver reads it from the same values.
                if (fieldMap.isAvailable())
                    fieldMap.writeAssignment(uid, assignment, values, getProject(), map);
                else
                    reader.readAssignment(assignment, values, map);

                assignments.addItem(assignment);
            }

        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class))
                ((ClosableIterator) (it)).dispose();
        }
    }

    @Override
    protected void readHeaders() {

    }

    @Override
    protected void readTables() {
        VarDataReader dataReader = new VarDataReader(getCalendarDirectory());
        CmapTable cmapTable = new CmapTable(getCalendarDirectory(), 10);

        CalendarRecordReader calendarReader = new CalendarRecordReader();

        ItemList<Calendar> calendars = new ItemList<>();
        ItemIterator<KeyValuePair<Integer, ByteSlice>> it =
                cmapTable.getPrimary().iterator();
        try {
            while (it.hasNext()) {
                KeyValuePair<Integer, ByteSlice> pair = it.next();

                int uid = pair.getKey();
                // Negative uids are skipped entirely; a key of -1, for example, yields neither a
                // calendar nor a sort-order entry.
                if (uid < 0)
                    continue;

                Calendar calendar = new Calendar();
                calendar.setProject(getProject());
                calendarReader.readCalendarFields(calendar, dataReader.getBlock(uid), cmapTable.getPrimary().get_Item(uid).copy());

                // When the base calendar carries the same uid as the calendar itself, the base
                // calendar's uid is reset to 1.
                if (calendar.getBaseCalendar() != null && calendar.getBaseCalendar().getUid() == calendar.getUid())
                    calendar.getBaseCalendar().setUid(1);

                // A calendar that ends up dirty is left out of the collection but is still
                // recorded in the sort order below.
                if (!calendar.isDirty())
                    calendars.addItem(calendar);

                getSortOrder().addFormatted(ConstantStrings.textSecond, new Object[]{calendar.getUid()});
            }
        } finally {
            if (it != null)
                it.dispose();
        }
        // Sorting by uid makes the collection order independent of the order of records in
        // storage.
        calendars.sort(new CalendarUidComparator());
        getProject().setCalendars(new CalendarCollection(calendars, getProject()));
    }

    @Override
    protected void readBaseCalendars() {

        byte[] data = getFilterDirectory().readBytes(primaryBlockId);
        if (data == null)
            return;

        CmapTable cmap = new CmapTable(data, getFilterDirectory().readBytes(secondaryBlockId), true);
        VarDataReader varDataReader = new VarDataReader(getFilterDirectory());

        FilterReader reader = new FixedDataReader();
        ItemIterator<KeyValuePair<Integer, ByteSlice>> it =
                cmap.getPrimary().iterator();
        try {
            while (it.hasNext()) {
                KeyValuePair<Integer, ByteSlice> pair = it.next();
                int uid = pair.getKey();

                ByteSlice b2 = cmap.getSecondary().get_Item(uid).copy();
                ByteSlice b3 = cmap.getPrimary().get_Item(uid).copy();
                MaskedIdMap idMap = varDataReader.getBlock(uid);
                // Filter type 1 goes to the resource filters and every other type to the task
                // filters.
                Filter filter = reader.readFilter(b2.copy(), b3.copy(), idMap);

                if (filter.getFilterType() == 1)
                    getProject().getResourceFilters().add(filter);
                else
                    getProject().getTaskFilters().add(filter);
            }
        } finally {
            if (it != null)
                it.dispose();
        }
    }

    @Override
    protected GroupReadingContext getReadingContext() {
        // The context wraps the group directory's primary and secondary blocks, its extended data
        // table and a UnitValueProvider.
        return new GroupReadingContext(new CmapTableReader(getGroupDirectory().readBytes(primaryBlockId), getGroupDirectory().readBytes(secondaryBlockId), true),
                new ExtendedDataTable(getGroupDirectory()), new UnitValueProvider());
    }

    @Override
    protected void readTimelines() {

        // Scope 10 covers the alias and attribute reads; scope 15 is started before the outline
        // codes are built, and flush closes the work at the end.
        getSortOrder().openScope(10);
        ExtendedAttributeReader5 reader = new ExtendedAttributeReader5();
        reader.readAliases(getProject(), getPrimaryProps().getEntries().get_Item(1048577).copy(), 1);
        reader.readAliases(getProject(), getPrimaryProps().getEntries().get_Item(1048578).copy(), 2);
        reader.readAliasDefinitions(getProject(), getPrimaryProps().getEntries(), 393217, 1);
        reader.readAliasDefinitions(getProject(), getPrimaryProps().getEntries(), 393218, 2);
        reader.readExtendedAttributes(getProject(), getPrimaryProps().getEntries());

        getSortOrder().startScope(15, new Object[0]);
        VarDataReader varDataReader = new VarDataReader(getOutlineCodeDirectory());
        CmapTable cmap = new CmapTable(getOutlineCodeDirectory(), 10);

        OutlineCodeParser2 outlineCodeParser = new OutlineCodeParser2();
        // Outline codes are built from the primary property entries together with the outline
        // directory's variable data and primary records.
        getProject().setOutlineCodes(new OutlineCodeDefinitionCollection(outlineCodeParser.buildOutlineCodes(getPrimaryProps().getEntries(), varDataReader.getValues(), cmap.getPrimary())));
        getSortOrder().flush();
    }

    @Override
    protected void readCalendars(GenericDictionary<Integer, Calendar> calendarMap) {
        VarDataReader varDataReader = new VarDataReader(getResourceDirectory());
        CmapTable cmapTable = new CmapTable(getResourceDirectory(), 37);

        // Application info 5 selects FieldOffsetResourceReader; any other value selects
        // ResourceReader5.
        ResourceReader5 reader = getProject().getFileInfo().getProjectApplicationInfo() == 5 ? new FieldOffsetResourceReader(getProject()) : new ResourceReader5(getProject());
        ValueRangeEntry rangeEntry = new ValueRangeEntry(getPrimaryProps().getEntries());
        // The value range entry is stored on the project as named settings before any resource is
        // read.
        getProject().setNamedSettings(rangeEntry);

        Collection2<Resource> resources = new ItemList<>(cmapTable.getPrimary().size());
        ItemIterator<KeyValuePair<Integer, ByteSlice>> it =
                cmapTable.getPrimary().iterator();
        try {
            int step = 0;

            while (it.hasNext()) {
                step++;
                // step is counted before next(), so recoverErrors runs before the 20th, 40th and
                // later records are read.
                if (step % 20 == 0) recoverErrors();

                KeyValuePair<Integer, ByteSlice> pair = it.next();
                int uid = pair.getKey();

                // Uid 0 creates the root resource; every other uid creates a regular resource.
                Resource resource = getProjectInfo().createResourceOrRoot(uid == 0);

                MaskedIdMap idMap = varDataReader.getBlock(uid);
                ByteSlice names = cmapTable.getSecondary().get_Item(uid).copy();
                reader.populateResource(resource, idMap, cmapTable.getPrimary().get_Item(uid).copy().copy(), names.copy(),
                        calendarMap);
                resources.addItem(resource);
                getSortOrder().addFormatted(ConstantStrings.textThird, new Object[]{resource.get(Rsc.UID.Clone())});
            }
        } finally {
            if (it != null)
                it.dispose();
        }

        getProject().setResources(new ResourceCollection(resources, getProject()));
    }

    @Override
    protected void readResources() {
    }

    @Override
    protected void readViews() {
        VarDataReader varDataReader = new VarDataReader(getRangeSettingsDirectory());
        ItemList<Integer> keys = new ItemList<>(varDataReader.getValues().getKeys());
        keys.sort(null);

        Iterator<Integer> outlineLevel = keys.iterator();
        try {
            while (outlineLevel.hasNext()) {
                int level = TypeUtil.cast(outlineLevel.next(), Integer.TYPE).intValue();
                MaskedIdMap variableData = varDataReader.getValues().get_Item(level);
                // A new loader is created for each key, and the key is passed both to read and to
                // setKind.
                SeriesDataLoader mappingFactory = new SeriesDataLoader(getProject());
                RangeSettings settings = mappingFactory.read(variableData, level);
                settings.setKind(level);

                getProject().getBaselineLinks().addItem(settings);
            }
        } finally {
            if (TypeUtil.isInstance(outlineLevel, ClosableIterator.class))
                ((ClosableIterator) (outlineLevel)).dispose();
        }
    }

    @Override
    protected void readFilters() {

        byte[] hotlinkBlock = getTableDirectory().readBytes(primaryBlockId);
        if (hotlinkBlock == null)
            return;

        RecordIndex idxTable = new RecordIndex(hotlinkBlock, getTableDirectory().readBytes(
                secondaryBlockId));
        VarDataReader varDataReader = new VarDataReader(getTableDirectory());
        TableReader reader = new OffsetBlockDefaults();

        ItemIterator<KeyValuePair<Integer, ByteSlice>> it =
                idxTable.getRecords().iterator();
        try {
            // ind advances only when a table is parsed, so numbering starts at 1 with no gaps; for
            // uids 4, 7 and 9 where 7 lacks data, the tables get 1 and 2.
            int ind = 0;

            while (it.hasNext()) {
                KeyValuePair<Integer, ByteSlice> pair = it.next();
                int uid = pair.getKey();

                ByteSlice b3 = idxTable.getRecords().get_Item(uid).copy();
                MaskedIdMap idMap = varDataReader.getValues().containsKey(uid) ? (MaskedIdMap) (varDataReader.getValues().get_Item(uid)) : null;
                if (idMap == null)
                    continue;

                // ByteSlice.EMPTY is passed where the other readers pass a secondary slice,
                // because the record index supplies only one slice per record.
                Table table = reader.parse(ByteSlice.EMPTY.copy(), b3.copy(), idMap, ++ind);
                getProject().getTables().add(table);
            }
        } finally {
            if (it != null)
                it.dispose();
        }
    }

    @Override
    protected void readTaskLinks() {

    }

    @Override
    protected void readTaskRelations(Dictionary<Integer, Task> allTasks) {

        CmapTable cmap = new CmapTable(getLinkDirectory(), 10);

        TaskLinkReader4 taskLinkReader = new TaskLinkReader4();
        ItemIterator<KeyValuePair<Integer, ByteSlice>> it =
                cmap.getPrimary().iterator();
        try {
            while (it.hasNext()) {
                KeyValuePair<Integer, ByteSlice> pair = it.next();
                int uid = pair.getKey();

                ByteSlice b2 = cmap.getPrimary().get_Item(uid).copy();
                // Records shorter than 18 bytes are skipped without creating a link.
                if (b2.getLength() >= 18) {
                    TaskLink taskLink = new TaskLink(null, null, 2);
                    taskLinkReader.readTaskLink(taskLink, b2.copy(), allTasks);
                    // A link is added only when its predecessor resolved and has a uid above 0; a
                    // predecessor with uid 0 is dropped.
                    if (taskLink.getPredTask() != null && taskLink.getPredTask().get(Tsk.UID.Clone()).intValue() > 0)
                        getProject().getTaskLinks().addLink(taskLink);
                }
            }
        } finally {
            if (it != null)
                it.dispose();
        }
    }

    @Override
    protected Dictionary<Integer, Task> applyTaskMap(GenericDictionary<Integer, Calendar> calendars) {

        // Scope 26 wraps the task reading, and scope 23 covers only the construction of the
        // CmapTable before it is flushed.
        getSortOrder().openScope(26);
        VarDataReader varDataReader = new VarDataReader(getTaskDirectory());

        getSortOrder().startScope(23, new Object[0]);
        CmapTable cmap = new CmapTable(getTaskDirectory(), 47);
        getSortOrder().flush();
        Dictionary<Integer, Task> map = new Dictionary<>(cmap.getPrimary().size());

        ItemIterator<KeyValuePair<Integer, ByteSlice>> it =
                cmap.getPrimary().iterator();
        try {
            // Application info 4 uses readTasksConverted; every other value uses readTasksDirect.
            if (getProject().getFileInfo().getProjectApplicationInfo() == 4)
                readTasksConverted(it, varDataReader, cmap, map, calendars);
            else
                readTasksDirect(it, varDataReader, cmap, map, calendars);

        } finally {
            if (it != null)
                it.dispose();
        }

        return map;
    }

    /**
     * Creates one Task per primary record with TaskFieldReader, pushes each uid as scope 27 on the
     * sort order, and flushes after the task is added to map.
     */
    private void readTasksDirect(
            ItemIterator<KeyValuePair<Integer, ByteSlice>> it,
            VarDataReader varDataReader,
            CmapTable cmap,
            Dictionary<Integer, Task> map,
            GenericDictionary<Integer, Calendar> calendars) {
        // The timestamp is taken once before the loop, so every task in this load gets a copy of
        // the same creation time.
        DateTimeValue created = DateTimeValue.now().copy();
        TaskFieldReader reader = new TaskFieldReader(getProject());

        int i = 0;
        while (it.hasNext()) {
            i++;
            // recoverErrors runs on every 20th task, for example the 20th, 40th and 60th.
            if (i % 20 == 0) recoverErrors();

            KeyValuePair<Integer, ByteSlice> pair = it.next();
            int uid = pair.getKey();

            getSortOrder().pushScope(27, uid);

            Task task = new Task(getProject(), created.copy());

            MaskedIdMap idMap = varDataReader.getBlock(uid);
            reader.populateTask(task, new ValueSet(
                            cmap.getSecondary().get_Item(uid).copy(),
                            cmap.getPrimary().get_Item(uid).copy(),
                            idMap)
                    , getWbsData(), calendars);
            map.addItem(uid, task);

            getSortOrder().flush();
        }
    }

    /**
     * Works like readTasksDirect, but uses a TaskPropertyReader built from the primary property
     * entries and stores it as the timephased settings before the loop.
     */
    private void readTasksConverted(
            ItemIterator<KeyValuePair<Integer, ByteSlice>> it,
            VarDataReader varDataReader,
            CmapTable cmap,
            Dictionary<Integer, Task> map,
            GenericDictionary<Integer, Calendar> calendars) {
        DateTimeValue created = DateTimeValue.now().copy();
        TaskRecordReader converter = new TaskPropertyReader(getPrimaryProps().getEntries());
        getProject().setTimephasedSettings(converter);

        int i = 0;
        while (it.hasNext()) {
            i++;
            if (i % 20 == 0) recoverErrors();

            KeyValuePair<Integer, ByteSlice> pair = it.next();
            int uid = pair.getKey();

            getSortOrder().pushScope(27, uid);

            Task task = new Task(getProject(), created.copy());

            MaskedIdMap idMap = varDataReader.getBlock(uid);
            ValueSet values = new ValueSet(
                    cmap.getSecondary().get_Item(uid).copy(),
                    cmap.getPrimary().get_Item(uid).copy(),
                    idMap);
            // When the converter is not available, a new TaskRecordParser is created for each task
            // and fills it from the same values.
            if (converter.isAvailable())
                converter.readTask(uid, task, values, getProject(), calendars, getWbsData());
            else
                new TaskRecordParser(getProject()).populateTask(task, values, getWbsData(), calendars);
            map.addItem(uid, task);

            getSortOrder().flush();
        }
    }

    @Override
    protected void readAssignmentData() {

        CmapTable cmap = new CmapTable(getViewDirectory(), 10);
        VarDataReader varDataReader = new VarDataReader(getViewDirectory());

        ViewBuilder viewBuilder = new ProjectStateLoader(getProject());

        ItemIterator<KeyValuePair<Integer, ByteSlice>> it =
                cmap.getPrimary().iterator();
        try {
            while (it.hasNext()) {
                KeyValuePair<Integer, ByteSlice> pair = it.next();
                int uid = pair.getKey();

                ByteSlice b2 = cmap.getSecondary().get_Item(uid).copy();
                ByteSlice b3 = cmap.getPrimary().get_Item(uid).copy();
                MaskedIdMap idMap = varDataReader.getBlock(uid);

                View view = viewBuilder.buildView(b2.copy(), b3.copy(), idMap, getSelector(), uid);
                // Each view also keeps its two fixed slices and the raw variable-data entry for
                // its uid as source data.
                view.setSourceData(new ValueSet(b2.copy(), b3.copy(), (IndexedItems) varDataReader.getValues().get_Item(uid)));
                getProject().getViews().add(view);
            }
        } finally {
            if (it != null)
                it.dispose();
        }
    }
}
