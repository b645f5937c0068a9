/*
 * Reads a project file's storage tree into the project model by overriding `MPPReader`'s reading
 * steps. Each step reads its own directory: calendars, filters, resources, tasks, assignments,
 * links, views, tables, range settings, and aliases with outline codes. `initData` may first
 * decrypt every blob in the tree in place. `initQueries` loads the primary and secondary property
 * entries, and most later steps read those entries, so it has to run before them. The task,
 * resource and assignment loops call `recoverErrors` every twentieth record and wrap their work in
 * `getSortOrder` scopes. Every table iterator is disposed in a `finally` block.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class MppSectionReader extends MPPReader {
    /**
     * Set only by `initData` when the encryption flag bit is on, and read by `applyDecryption`; it
     * stays null for storages that are read without decryption.
     */
    private ProtectionVerifier passwordCheck;

    private ProtectionVerifier getPasswordCheck() {
        return passwordCheck;
    }

    private void setPasswordCheck(ProtectionVerifier value) {
        passwordCheck = value;
    }

    @Override
    protected void applyTasks(Dictionary<Integer, Task> taskMap) {
        super.applyTasks(taskMap);
        getProject().eventDispatcher.computeLastId();
    }

    @Override
    protected CalendarWeekReader getFileReader() {
        // Builds a new reader bound to the current project on every call, so no state carries over
        // between uses.
        return new CalendarWeekReader(getProject());
    }

    @Override
    protected GroupReadingContext getReadingContext() {
        // Each call builds a fresh context from the group directory. Its data and meta streams
        // feed a `CmapTableReader`, the directory itself feeds an `ExtendedDataTable`, and a new
        // `UnitValueProvider` completes the context.
        return new GroupReadingContext(
                new CmapTableReader(getGroupDirectory().readBytes(dataStreamName),
                        getGroupDirectory().readBytes(metaStreamName), true),
                new ExtendedDataTable(getGroupDirectory()),
                new UnitValueProvider());
    }

    @Override
    protected TaskOutlineBuilder createHierarchyBuilder(
            GenericDictionary<Integer, Task> taskMap) {
        // Returns a new builder over the project and the caller's task map; the map is passed
        // through, not copied here.
        return new TaskTreeBuilder(getProject(), taskMap);
    }

    @Override
    protected void initData() {
        // Three cases leave the storage untouched: a missing root stream (null), a parse failure
        // signalled by `ArgumentException`, or a missing flag entry. In each case the method
        // returns and the tree is read as stored.
        SparseEntryReader encryptionData;
        try {
            byte[] data = getRootDirectory().readBytes(StringDecoder.decode(new byte[]{}));
            if (data == null) {
                return;
            }
            encryptionData = new SparseEntryReader(data);
        } catch (ArgumentException ex) {
            return;
        }

        // Without the flag entry there is nothing to decrypt, so this is a normal exit, not an
        // error.
        if (!encryptionData.getEntries().containsKey(893386752))
            return;

        // Only bit 0 of the flag entry's first byte counts. For example, 0x03 gives 3 & 1 = 1, so
        // ready is true; 0x02 gives 0, so ready is false and the method returns.
        setReady((encryptionData.getEntries().get_Item(893386752).byteAt(0)
                & 1) != 0);
        if (!isReady()) return;
        // The key byte and the check buffer come from two other property entries. Together with
        // the project's raw template name they build the verifier.
        byte key = encryptionData.getEntries().get_Item(893386759).byteAt(0);
        byte[] buffer = encryptionData.getEntries().get_Item(
                893386756).toArray();
        setPasswordCheck(new ProtectionVerifier(getProject().getTemplateNameRaw(), key, buffer));
        // A verifier that is not reversible stops loading with `InvalidPasswordException` before
        // any blob is touched, so the tree is never half decoded.
        if (!getPasswordCheck().isReversible()) {
            throw new InvalidPasswordException(StringDecoder.decode(new byte[]{}));
        }

        // Decoding starts at the root and rewrites every reachable blob in place. Later steps that
        // read these directories therefore see decoded bytes.
        applyDecryption(getRootDirectory());
    }

    /**
     * Walks the children of `entry` depth first. Each `DynamicByteBlob` found has its data
     * replaced by the verifier's decoded bytes. Children that are neither storages nor blobs are
     * skipped.
     */
    private void applyDecryption(StorageEntry entry) {
        Iterator<NamedTreeNode> iterator = entry.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                NamedTreeNode node = iterator.next();
                StorageEntry sub = TypeUtil.as(node, StorageEntry.class);
                // The fixed-type test is made on the parent `entry`, not on `sub`. When the parent
                // is a fixed type, the child storage does not recurse and falls through to the
                // blob test below.
                if (sub != null && !FieldTypeMapper.isFixedType(entry)) {
                    applyDecryption(sub);
                    continue;
                }

                DynamicByteBlob blob = TypeUtil.as(node, DynamicByteBlob.class);
                if (blob == null) {
                    continue;
                }

                // Needs `passwordCheck` to be set already; `initData` calls this only after
                // creating the verifier.
                blob.setData(getPasswordCheck().decode(blob.getData()));
            }
        } finally {
            // The `finally` block disposes closable iterators even when decoding throws partway
            // through the children.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    @Override
    protected void initQueries() {
        // Both property directories are looked up by constant keys and stored before the base
        // query setup runs; their property streams are parsed after it. A child that is not a
        // `StorageEntry` makes this cast throw `ClassCastException`. A null child passes the cast
        // but fails on `readBytes` below.
        setPrimaryPropsDirectory((StorageEntry) getRootDirectory()
                .findChild(ConstantStrings.keyA));

        setSecondaryPropsDirectory((StorageEntry) getRootDirectory()
                .findChild(ConstantStrings.keyD));

        super.initQueries();
        setPrimaryProps(new SparseEntryReader(getPrimaryPropsDirectory().readBytes(propsStreamName)));
        setSecondaryProps(new SparseEntryReader(getSecondaryPropsDirectory().readBytes(propsStreamName)));
        // Fixed data and outline data are the parsed entry maps of the primary and secondary
        // property streams. Other steps read them through these setters.
        setFixedData(getPrimaryProps().getEntries());
        setOutlineData(getSecondaryProps().getEntries());
        // Project tables are decoded from the fixed data just set and stored as the project's
        // extra settings.
        DktQuadruple table = new ProjectTableReader(getProject().getFileInfo()).readTables(getFixedData());
        getProject().setExtraSettings(table);
    }

    @Override
    protected void readTasks(Dictionary<Integer, Task> taskMap) {
        ExtendedDataTable tableData = new ExtendedDataTable(getAssignmentDirectory());
        FlagSet mask = new FlagSet(false, false, true, true);
        IndexedTableReader table = new IndexedTableReader(getAssignmentDirectory(), 34, 142, 0, 0,
                mask);
        AssignmentFieldIndexTable binaryAssignments = new AssignmentFieldIndexTable(getPrimaryProps().getEntries(),
                new AssignmentBaselineSaver<>(
                        FieldIdOffsetTable.class, getProject()));
        getProject().setSettings(binaryAssignments);
        // Capacity is presized to the number of table records, since each record yields one
        // assignment.
        ItemList<ResourceAssignment> assignments = new ItemList<ResourceAssignment>(
                table.getTable().size());

        if (getProject().getFileInfo().getProjectApplicationInfo() == 4) {
            addAssignmentsUsingLinks(taskMap, tableData, table, binaryAssignments,
                    assignments);
        } else {
            addAssignmentsByIndex(taskMap, table, tableData, assignments);
        }

        assignments.sort(new ResourceAssignmentComparator());
        getProject().setResourceAssignments(new ResourceAssignmentCollection(assignments, getProject()));
    }

    private void addAssignmentsByIndex(Dictionary<Integer, Task> taskMap,
                                       IndexedTableReader table,
                                       ExtendedDataTable tableData,
                                       ItemList<ResourceAssignment> assignments) {
        // Counts records so that `recoverErrors` runs on the 20th, 40th, 60th and later multiples;
        // a table of 19 records never triggers it.
        int processedEntries = 0;
        ResourceAssignmentReader2 reader = new ResourceAssignmentReader2(getProject());
        Iterator iterator = table.getTable().iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair pair = (KeyValuePair) iterator.next();
                ++processedEntries;
                if (processedEntries % 20 == 0) {
                    recoverErrors();
                }
                int id = (Integer) pair.getKey();
                ResourceAssignment assignment = new ResourceAssignment(getProject());
                assignment.setParentProject(getProject());
                // The record's two slices are copied before use, so the reader consumes its own
                // slices rather than the ones held by the table cache. The extended data entry is
                // cast to `IndexedItems` here.
                reader.readAssignment(
                        assignment,
                        new ValueSet(
                                table.getCache().get_Item(id).copy(),
                                table.getTable().get_Item(id).copy(),
                                (IndexedItems) tableData.getCache().get_Item(id)),
                        taskMap);
                assignments.addItem(assignment);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Like `addAssignmentsByIndex`, except for two things. A record with no extended data entry
     * gets an empty `MaskedIdMap` instead of failing. Each record goes through `binaryAssignments`
     * when it is available and otherwise through a local `AssignmentBaselineSaver`.
     */
    private void addAssignmentsUsingLinks(Dictionary<Integer, Task> taskMap,
                                          ExtendedDataTable tableData, IndexedTableReader table,
                                          ResourceAssignmentFieldTable binaryAssignments,
                                          ItemList<ResourceAssignment> assignments) {
        int processedEntries = 0;
        AssignmentBaselineSaver assignmentSaver = new AssignmentBaselineSaver<>(
                FieldIdOffsetTable.class, getProject());
        Iterator iterator = table.getTable().iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair pair = (KeyValuePair) iterator.next();
                ++processedEntries;
                if (processedEntries % 20 == 0) {
                    recoverErrors();
                }

                int id = (Integer) pair.getKey();
                ResourceAssignment assignment = new ResourceAssignment(getProject());
                assignment.setParentProject(getProject());

                MaskedIdMap[] tableDefinition = new MaskedIdMap[1];
                // `tryGetValue` writes into the one-element array, which acts as an out parameter.
                // The return value says whether the id had an entry.
                boolean empty = !tableData.getCache().tryGetValue(id, tableDefinition);
                MaskedIdMap definition = tableDefinition[0];
                if (empty) {
                    definition = new MaskedIdMap<>(
                            ByteSlice.class, false, false);
                }
                ValueSet doubles = new ValueSet(
                        table.getCache().get_Item(id).copy(),
                        table.getTable().get_Item(id).copy(),
                        definition);

                // `assignmentSaver` is a separate instance from the saver wrapped inside
                // `binaryAssignments` in `readTasks`.
                if (binaryAssignments.isAvailable()) {
                    binaryAssignments.writeAssignment(id, assignment, doubles,
                            getProject(), taskMap);
                } else {
                    assignmentSaver.readAssignment(assignment, doubles, taskMap);
                }
                assignments.addItem(assignment);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    @Override
    protected void readHeaders() {
        //do nothing
    }

    /**
     * Builds the project's calendars from the calendar directory. Records with a negative key are
     * skipped.
     */
    @Override
    protected void readTables() {
        ExtendedDataTable tableData = new ExtendedDataTable(getCalendarDirectory());
        CmapTableReader table = new CmapTableReader(getCalendarDirectory(), 10);
        CalendarRecordReader reader = new CalendarRecordReader();
        ItemList<Calendar> calendars = new ItemList<Calendar>();
        ItemIterator iterator = table.getTable().iterator();
        try {
            while (iterator.hasNext()) {
                int flag = (Integer) ((KeyValuePair) iterator.next()).getKey();
                if (flag < 0) {
                    continue;
                }
                Calendar calendar = new Calendar();
                calendar.setProject(getProject());
                reader.readCalendarFields(calendar, tableData.getEntry(flag),
                        table.getTable().get_Item(flag).copy());
                // When a calendar's base calendar reports the same uid as the calendar, the base
                // calendar's uid is changed to 1. For example, calendar uid 5 with a base also at
                // uid 5 leaves the base at uid 1.
                if (calendar.getBaseCalendar() != null
                        && calendar.getBaseCalendar().getUid() == calendar.getUid())
                    calendar.getBaseCalendar().setUid(1);
                // Calendars still in progress are left out of the collection, but their uid is
                // still recorded in the sort order on the next line.
                if (!calendar.isInProgress())
                    calendars.addItem(calendar);
                getSortOrder().addFormatted(ConstantStrings.textSecond, new Object[]{Integer.valueOf(calendar.getUid())});
            }
        } finally {
            if (iterator != null) {
                iterator.dispose();
            }
        }

        // The collection is ordered by uid whatever order the table yielded the records in.
        calendars.sort(new CalendarUidComparator());
        getProject().setCalendars(new CalendarCollection(calendars, getProject()));
    }

    @Override
    protected void readBaseCalendars() {
        byte[] data = getFilterDirectory().readBytes(dataStreamName);
        if (data == null) {
            return;
        }
        CmapTableReader table = new CmapTableReader(data, getFilterDirectory().readBytes(metaStreamName),
                true);
        ExtendedDataTable tableData = new ExtendedDataTable(getFilterDirectory());
        FilterReader binaryReader = new TarWriterStrategy();
        ItemIterator iterator = table.getTable().iterator();
        try {
            while (iterator.hasNext()) {
                int id = (Integer) ((KeyValuePair) iterator.next()).getKey();
                ByteSlice columns = table.getCache().get_Item(id).copy();
                ByteSlice lengths = table.getTable().get_Item(id).copy();
                MaskedIdMap definition = tableData.getEntry(id);

                Filter filter = binaryReader.readFilter(columns.copy(), lengths.copy(), definition);
                // Filter type 1 goes to the resource filters; every other type goes to the task
                // filters.
                if (filter.getFilterType() == 1)
                    getProject().getResourceFilters().add(filter);
                else
                    getProject().getTaskFilters().add(filter);
            }
        } finally {
            if (iterator != null) {
                iterator.dispose();
            }
        }
    }

    @Override
    protected void readTimelines() {
        getSortOrder().openScope(10);
        ExtendedAttributeReader5 reader = new ExtendedAttributeReader5();
        reader.readAliases(getProject(), getPrimaryProps().getEntries()
                .get_Item(1048577).copy(), 1);
        reader.readAliases(getProject(), getPrimaryProps().getEntries()
                .get_Item(1048578).copy(), 2);
        reader.readAliasDefinitions(getProject(), getPrimaryProps().getEntries(),
                393217, 1);
        reader.readAliasDefinitions(getProject(), getPrimaryProps().getEntries(),
                393218, 2);
        reader.readExtendedAttributes(getProject(), getPrimaryProps().getEntries());
        getSortOrder().startScope(15, new Object[0]);

        //Load outline code definitions.
        ExtendedDataTable tableData = new ExtendedDataTable(getOutlineCodeDirectory());
        CmapTableReader table = new CmapTableReader(getOutlineCodeDirectory(), 10);
        OutlineCodeDefinitionBuilder reader2 = new OutlineCodeDefinitionBuilder();
        // The builder combines the primary property entries with the outline directory's extended
        // data and table records, and the result replaces the project's outline codes.
        getProject().setOutlineCodes(new OutlineCodeDefinitionCollection(reader2.buildCodeDefinitions(
                getPrimaryProps().getEntries(), tableData.getCache(), table.getTable())));
        getSortOrder().flush();
    }

    @Override
    protected void readCalendars(GenericDictionary<Integer, Calendar> calendars) {
        ExtendedDataTable tableData = new ExtendedDataTable(getResourceDirectory());
        CmapTableReader table = new CmapTableReader(getResourceDirectory(), 37);
        // Application info 5 selects `FieldOffsetResourceReader`; any other value uses the plain
        // `ResourceReader5`.
        ResourceReader5 reader = getProject().getFileInfo().getProjectApplicationInfo() == 5 ? new FieldOffsetResourceReader(getProject())
                : new ResourceReader5(getProject());
        TaskDefaultReader reader2 = new TaskDefaultReader(getPrimaryProps().getEntries());
        // The task default reader over the primary property entries is registered as named
        // settings before any resource is read.
        getProject().setNamedSettings(reader2);
        Collection2<Resource> resources = new ItemList<Resource>(
                table.getTable().size());
        ItemIterator iterator = table.getTable().iterator();
        try {
            int processedEntries = 0;
            while (iterator.hasNext()) {
                ++processedEntries;
                if (processedEntries % 20 == 0) {
                    recoverErrors();
                }

                int id = (Integer) ((KeyValuePair) iterator.next()).getKey();
                // Record id 0 creates the root resource; every other id creates an ordinary
                // resource.
                Resource resource = getProjectInfo().createResourceOrRoot(id == 0);
                MaskedIdMap definition = tableData.getEntry(id);
                ByteSlice flags = table.getCache().get_Item(id).copy();
                ByteSlice opaqueData = table.getTable().get_Item(id).copy();
                reader.populateResource(resource, definition, opaqueData.copy(), flags.copy(),
                        calendars);
                resources.addItem(resource);
                getSortOrder().addFormatted(ConstantStrings.textThird, new Object[]{resource.get(Rsc.UID.Clone())});
            }
        } finally {
            if (iterator != null) {
                iterator.dispose();
            }
        }
        getProject().setResources(new ResourceCollection(resources, getProject()));
    }

    @Override
    protected void readResources() {
        //do nothing
    }

    @Override
    protected void readViews() {
        ExtendedDataTable table = new ExtendedDataTable(getRangeSettingsDirectory());
        ItemList<Integer> keys = new ItemList<Integer>(table.getCache().getKeys());
        keys.sort(null);
        Iterator iterator = keys.iterator();
        try {
            while (iterator.hasNext()) {
                int viewKey = TypeUtil.cast(iterator.next(), int.class).intValue();
                MaskedIdMap barInfo = (MaskedIdMap) table.getCache().get_Item(viewKey);

                SeriesDataLoader reader = new SeriesDataLoader(getProject());
                RangeSettings gridBarSettings = reader.read(barInfo, viewKey);
                gridBarSettings.setKind(viewKey);
                getProject().getBaselineLinks().addItem(gridBarSettings);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    @Override
    protected void readFilters() {
        byte[] data = getTableDirectory().readBytes(dataStreamName);
        if (data == null) {
            return;
        }
        RecordIndex entries = new RecordIndex(data,
                getTableDirectory().readBytes(metaStreamName));
        ExtendedDataTable tableData = new ExtendedDataTable(getTableDirectory());
        TableReader binaryReader = new DefaultSegmentHandler();
        ItemIterator iterator = entries.getRecords().iterator();
        try {
            int processedEntries = 0;
            while (iterator.hasNext()) {
                int id = (Integer) ((KeyValuePair) iterator.next()).getKey();
                ByteSlice buffer = entries.getRecords().get_Item(id).copy();
                MaskedIdMap[] tableDefinition = new MaskedIdMap[1];
                tableData.getCache().tryGetValue(id,
                        tableDefinition);
                MaskedIdMap definition = tableDefinition[0];

                // Records without a definition are skipped and do not advance the counter, so
                // parsed tables are numbered consecutively. For ids 3 (with definition), 4
                // (without) and 7 (with), `parse` receives indices 1 and 2.
                if (definition != null) {
                    Table table = binaryReader.parse(ByteSlice.EMPTY.copy(),
                            buffer.copy(), definition, ++processedEntries);
                    getProject().getTables().add(table);
                }
            }
        } finally {
            if (iterator != null) {
                iterator.dispose();
            }
        }
    }

    @Override
    protected void readTaskLinks() {
        //do nothing
    }

    @Override
    protected void readTaskRelations(Dictionary<Integer, Task> map) {
        CmapTableReader table = new CmapTableReader(getLinkDirectory(), 10);
        TaskLinkReader reader = new TaskLinkReader();
        ItemIterator iterator = table.getTable().iterator();
        try {
            while (iterator.hasNext()) {
                int key = (Integer) ((KeyValuePair) iterator.next()).getKey();
                ByteSlice buffer = table.getTable().get_Item(key).copy();
                if (buffer.getLength() >= 18) {
                    TaskLink dependency = new TaskLink(null, null,
                            2);
                    reader.readLink(dependency, buffer.copy(), map);
                    // A link is kept only when its predecessor resolved through the map and has a
                    // uid above 0. A missing predecessor or uid 0 drops the link.
                    if (dependency.getPredTask() != null
                            && dependency.getPredTask().get(Tsk.UID.Clone())
                            .intValue() > 0) {
                        getProject().getTaskLinks().addLink(dependency);
                    }
                }
            }
        } finally {
            if (iterator != null) {
                iterator.dispose();
            }
        }
    }

    @Override
    protected Dictionary<Integer, Task> applyTaskMap(
            GenericDictionary<Integer, Calendar> calendars) {

        getSortOrder().openScope(26);
        ExtendedDataTable tableData = new ExtendedDataTable(getTaskDirectory());
        getSortOrder().startScope(23, new Object[0]);
        CmapTableReader table = new CmapTableReader(getTaskDirectory(), 47);
        getSortOrder().flush();
        Dictionary<Integer, Task> tasks = new Dictionary<Integer, Task>(table
                .getTable().size());
        ItemIterator iterator = table.getTable().iterator();
        try {
            if (getProject().getFileInfo().getProjectApplicationInfo() == 4) {
                addTasksWithBuilder(iterator, tableData, table, tasks,
                        calendars);
            } else {
                addTasks(iterator, tableData, table, tasks, calendars);
            }
        } finally {
            if (iterator != null) {
                iterator.dispose();
            }
        }
        return tasks;
    }

    /**
     * One timestamp is taken before the loop, and each task gets its own copy, so all tasks built
     * in one pass start from the same time.
     */
    private void addTasks(ItemIterator<KeyValuePair<Integer, ByteSlice>> set,
                          ExtendedDataTable tableData, CmapTableReader table,
                          Dictionary<Integer, Task> tasks,
                          GenericDictionary<Integer, Calendar> calendars) {
        DateTimeValue currentDate;
        int processedEntries = 0;
        currentDate = DateTimeValue.now().copy();
        TaskFieldReader reader = new TaskFieldReader(getProject());
        while (set.hasNext()) {
            ++processedEntries;
            if (processedEntries % 20 == 0) {
                recoverErrors();
            }
            int taskId = set.next().getKey();
            // Each task is read inside its own sort-order scope, opened with the task id and
            // closed by the flush after the task is added.
            getSortOrder().pushScope(27, taskId);
            Task task = new Task(getProject(), currentDate.copy());
            MaskedIdMap definition = tableData.getEntry(taskId);
            ValueSet record = new ValueSet(
                    table.getCache().get_Item(taskId).copy(),
                    table.getTable().get_Item(taskId).copy(),
                    definition);
            // The WBS data and the calendar map are passed so that fields referring to them can be
            // resolved while the task is populated.
            reader.populateTask(task, record, getWbsData(), calendars);
            tasks.addItem(taskId, task);
            getSortOrder().flush();
        }
    }

    /**
     * Same loop as `addTasks`, but reads through a `TaskPropertyReader` over the primary property
     * entries, registered as the project's timephased settings. When that reader is not available,
     * a new `TaskRecordParser` populates each task instead.
     */
    private void addTasksWithBuilder(ItemIterator<KeyValuePair<Integer, ByteSlice>> set,
                                     ExtendedDataTable tableData, CmapTableReader table,
                                     Dictionary<Integer, Task> tasks,
                                     GenericDictionary<Integer, Calendar> calendars) {
        DateTimeValue currentDate;
        int processedEntries = 0;
        currentDate = DateTimeValue.now().copy();
        TaskRecordReader reader = new TaskPropertyReader(
                getPrimaryProps().getEntries());
        getProject().setTimephasedSettings(reader);
        while (set.hasNext()) {
            ++processedEntries;
            if (processedEntries % 20 == 0) {
                recoverErrors();
            }
            int taskId = set.next().getKey();
            getSortOrder().pushScope(27, taskId);
            Task task = new Task(getProject(), currentDate.copy());
            MaskedIdMap definition = tableData.getEntry(taskId);
            ValueSet record = new ValueSet(
                    table.getCache().get_Item(taskId).copy(),
                    table.getTable().get_Item(taskId).copy(),
                    definition);
            if (reader.isAvailable()) {
                reader.readTask(taskId, task, record, getProject(),
                        calendars, getWbsData());
            } else {
                TaskRecordParser reader2 = new TaskRecordParser(getProject());
                reader2.populateTask(task, record, getWbsData(), calendars);
            }
            tasks.addItem(taskId, task);
            getSortOrder().flush();
        }
    }

    @Override
    protected void readAssignmentData() {
        CmapTableReader table = new CmapTableReader(getViewDirectory(), 10);
        ExtendedDataTable tableData = new ExtendedDataTable(getViewDirectory());
        ViewBuilder factory = new TaskTableView(getProject());
        ItemIterator iterator = table.getTable().iterator();
        try {
            while (iterator.hasNext()) {
                int key = (Integer) ((KeyValuePair) iterator.next()).getKey();
                ByteSlice columns = table.getCache().get_Item(key).copy();
                ByteSlice lengths = table.getTable().get_Item(key).copy();
                MaskedIdMap kind = tableData.getEntry(key);
                // The factory receives fresh copies of both slices and the current selector. The
                // stored source data gets its own further copies, so parsing does not move the
                // slices kept on the view.
                View view = factory.buildView(columns.copy(), lengths.copy(), kind,
                        getSelector(), key);
                view.setSourceData(new ValueSet(columns.copy(), lengths.copy(), (IndexedItems) tableData.getCache()
                        .get_Item(key)));
                getProject().getViews().add(view);
            }
        } finally {
            if (iterator != null) {
                iterator.dispose();
            }
        }
    }
}
