/*
 * Reads a project file's storage directories into the Project model by overriding the reading
 * steps of MPPReader. initData and initQueries prepare the props readers and fixed data, and store
 * the table-load settings on the project through setExtraSettings; the task, resource and
 * assignment steps later size their tables from those settings. Most other steps walk a block
 * table from one directory, pair each block with the attribute map found for its id, decode it
 * with a format-specific reader and hand the result to the project. Several steps branch on the
 * file info's application value (4 or 5) to pick alternate field readers. Long loops call
 * recoverErrors on every twentieth entry, and sort-order scopes bracket the steps that use them.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class MppProjectReader extends MPPReader {

    /**
     * Returns a new converter bound to the current project on each call, typed as the
     * CalendarWeekReader the base class expects.
     */
    @Override
    protected CalendarWeekReader getFileReader() {
        return new MinuteDurationConverter(this.getProject());
    }

    @Override
    protected MPPReader.GroupReadingContext getReadingContext() {
        // Builds the group context from the group directory: a block table reader with the same
        // constant 10 the other block reads here use, an attribute cache opened with the true
        // flag, and a fresh descriptor.
        return new MPPReader.GroupReadingContext(new CmapTableReader(this.getGroupDirectory(), 10), new SegmentCache(this.getGroupDirectory(), true), new IntConstantDescriptor());
    }

    @Override
    protected TaskOutlineBuilder createHierarchyBuilder(GenericDictionary<Integer, Task> tasks) {
        // Wraps the tasks already read, keyed by table offset, so the builder works over them
        // within this project.
        return new TaskIdAssigner(this.getProject(), tasks);
    }

    /**
     * Reads a flags byte from a root stream. A missing stream or a missing entry returns without
     * changing anything, while a set low bit marks the reader ready and then aborts the read.
     */
    @Override
    protected void initData() {
        byte[] data = this.getRootDirectory().readBytes(StringDecoder.decode(new byte[]{}));
        if (data == null) {
            return;
        }
        SparseEntryReader ts = new SparseEntryReader(data);
        ByteSlice flagsSegment = new ByteSlice();
        ByteSlice[] slots = new ByteSlice[]{flagsSegment};
        // tryGetValue reports success through its return value and writes the found slice into
        // slots[0], which the next line copies back; the key is looked up as a boxed Integer.
        boolean missing = !ts.getEntries().tryGetValue(Integer.valueOf(893386752), slots);
        flagsSegment = slots[0];
        if (missing) {
            return;
        }
        byte flags = flagsSegment.byteAt(0);
        // Masks with 0xFF before testing bit 0, so a byte 0x81 (signed -127) gives 0x81 & 1 = 1
        // and sets ready, while 0x80 gives 0 and reading continues.
        this.setReady((flags & 0xFF & 1) != 0);
        // Once ready is set the method throws TasksReadingException, so a file with this bit set
        // stops loading here.
        if (this.isReady()) {
            throw new TasksReadingException(StringDecoder.decode(new byte[]{
            }));
        }
    }

    @Override
    protected void initQueries() {
        // Both props directories are looked up before super.initQueries runs, and the stream reads
        // below depend on both being set.
        this.setPrimaryPropsDirectory((StorageEntry) this.getRootDirectory().findChild(StringDecoder.decode(new byte[]{})));
        this.setSecondaryPropsDirectory((StorageEntry) this.getRootDirectory().findChild(StringDecoder.decode(new byte[]{})));

        super.initQueries();
        // Primary and secondary props come from the same stream name in each directory; fixed data
        // and outline data below are just the entry maps of these two readers.
        this.setPrimaryProps(new SparseEntryReader(this.getPrimaryPropsDirectory().readBytes(propsStreamName)));
        this.setSecondaryProps(new SparseEntryReader(this.getSecondaryPropsDirectory().readBytes(propsStreamName)));

        // Var data streams use one shared stream name in both directories, pairing primary with
        // var data and secondary with outline var data.
        this.setVarData(new SparseEntryReader(this.getPrimaryPropsDirectory().readBytes(this.dataStreamName)));
        this.setOutlineVarData(new SparseEntryReader(this.getSecondaryPropsDirectory().readBytes(this.dataStreamName)));
        this.setFixedData(this.getPrimaryProps().getEntries());
        this.setOutlineData(this.getSecondaryProps().getEntries());

        ProjectTableReader projectXmlGenerator = new ProjectTableReader(this.getProject().getFileInfo());
        // The tables read from fixed data yield a quadruple whose first, second and third parts
        // are later passed to the task, resource and assignment table readers in applyTaskMap,
        // readCalendars and readTasks.
        DktQuadruple tableLoadInfo = projectXmlGenerator.readTables(this.getFixedData());
        this.getProject().setExtraSettings(tableLoadInfo);
        // Records save version 12 on the project for every file read through this reader.
        this.getProject().set(Prj.SAVE_VERSION.Clone(), Integer.valueOf(12));
    }

    /**
     * Builds the project's assignment collection; tasks must already be read, because each row is
     * resolved against the tasks dictionary passed in.
     */
    @Override
    protected void readTasks(Dictionary<Integer, Task> tasks) {
        SegmentCache none2Segment = new SegmentCache(this.getAssignmentDirectory(), true);
        // The table reader takes the third part of the extra settings stored by initQueries, with
        // a trailing 0 where the outline code table uses 10.
        IndexedTableReader assnTable = new IndexedTableReader(this.getAssignmentDirectory(), this.getProject().getExtraSettings().getThird(), 0);
        ItemIterator<KeyValuePair<Integer, ByteSlice>> itr = assnTable.getTable().iterator();
        ItemList<ResourceAssignment> assignments;
        try {
            // Application value 4 selects the alternate path with its own field handler; every
            // other value uses TaskAssignmentCopier.
            if (getProject().getFileInfo().getProjectApplicationInfo() == 4) {
                assignments = this.readAssignmentsAlt(tasks, itr, assnTable, none2Segment);
            } else {
                assignments = this.readAssignments(tasks, itr, assnTable, none2Segment);
            }
        } finally {
            if (itr != null) {
                itr.dispose();
            }
        }

        // Sorting runs after all rows are read, so the final order follows
        // ResourceAssignmentComparator rather than table order.
        assignments.sort(new ResourceAssignmentComparator());
        this.getProject().setResourceAssignments(new ResourceAssignmentCollection(assignments, this.getProject()));
    }

    /**
     * Reads one assignment per table entry in iterator order, into a list presized to the table
     * size.
     */
    private ItemList<ResourceAssignment> readAssignments(Dictionary<Integer, Task> tasks, ItemIterator<KeyValuePair<Integer, ByteSlice>> itr, IndexedTableReader assnTable, SegmentCache none2Segment) {
        int entryNum = 0;
        TaskAssignmentCopier assnFieldManager = new TaskAssignmentCopier(getProject());
        ItemList<ResourceAssignment> assignments = new ItemList<ResourceAssignment>(assnTable.getTable().size());
        for (; itr.hasNext(); ) {
            ++entryNum;
            // recoverErrors runs on entries 20, 40, 60 and so on, so a table of 19 rows never
            // triggers it.
            if (entryNum % 20 == 0) {
                recoverErrors();
            }

            KeyValuePair<Integer, ByteSlice> pair = itr.next();
            int offset = (int) pair.getKey();
            ValueSet range = assnTable.getEntry(offset);
            // Each entry's value set gets the attribute map for the same offset before population
            // reads from it.
            MaskedIdMap map = none2Segment.findEntry(offset);
            range.setCallback(map);

            ResourceAssignment assignment = new ResourceAssignment(getProject());
            assnFieldManager.populateAssignment(assignment, range, tasks);
            assignments.addItem(assignment);
        }
        return assignments;
    }

    /**
     * Used for application value 4; picks a field handler by file format and stores it as project
     * settings before any row is read.
     */
    private ItemList<ResourceAssignment> readAssignmentsAlt(Dictionary<Integer, Task> tasks, ItemIterator<KeyValuePair<Integer, ByteSlice>> itr, IndexedTableReader assnTable, SegmentCache none2Segment) {
        ItemList<ResourceAssignment> assignments = new ItemList<ResourceAssignment>(assnTable.getTable().size());
        AssignmentBaselineSaver assnFieldManager = new AssignmentBaselineSaver<>(FieldOffsetTable4.class, this.getProject());
        // Format 5 uses TaskFieldMapping and any other format AssignmentFieldIndexTable; both read
        // the primary props entries and hold the same baseline saver.
        ResourceAssignmentFieldTable assnFieldHandler = getProject().getFileInfo().getProjectFileFormat() == 5 ? new TaskFieldMapping(getPrimaryProps().getEntries(), assnFieldManager) : new AssignmentFieldIndexTable(getPrimaryProps().getEntries(), assnFieldManager);
        getProject().setSettings(assnFieldHandler);
        int entryNum = 0;
        for (; itr.hasNext(); ) {
            ++entryNum;
            if (entryNum % 20 == 0) {
                recoverErrors();
            }

            KeyValuePair<Integer, ByteSlice> pair = itr.next();
            int offset = (int) pair.getKey();
            ResourceAssignment assignment = new ResourceAssignment(getProject());
            ValueSet range = assnTable.getEntry(offset);
            MaskedIdMap map = none2Segment.findEntry(offset);
            range.setCallback(map);
            // Availability is checked per row: when the handler is available it decodes the row by
            // offset, otherwise the baseline saver reads it, so each entry still yields one
            // assignment.
            if (assnFieldHandler.isAvailable()) {
                assnFieldHandler.writeAssignment(offset, assignment, range, getProject(), tasks);
            } else {
                assnFieldManager.readAssignment(assignment, range, tasks);
            }
            assignments.addItem(assignment);
        }
        return assignments;
    }

    /**
     * Applies extended attribute reading with kind 4 to the assignment directory's data stream
     * inside sort-order scope 6, closing the scope with flush afterwards.
     */
    @Override
    protected void readHeaders() {
        getSortOrder().openScope(6);
        applyTaskProcessor(new SparseEntryReader(getAssignmentDirectory().readBytes(dataStreamName)).getEntries(), 4, new ExtendedAttributeReader3());
        getSortOrder().flush();
    }

    /**
     * Builds the project's calendar collection from the calendar directory.
     */
    @Override
    protected void readTables() {
        SegmentCache tableAtts = new SegmentCache(this.getCalendarDirectory());
        CmapTableReader tableBlocks = new CmapTableReader(this.getCalendarDirectory(), 10);
        CalendarReader3 tableReader = new CalendarReader3();
        ItemList<Calendar> tables = new ItemList<Calendar>();
        ItemIterator<KeyValuePair<Integer, ByteSlice>> itr = tableBlocks.getTable().iterator();
        try {
            for (; itr.hasNext(); ) {
                KeyValuePair<Integer, ByteSlice> entry = itr.next();
                int blockId = entry.getKey();
                // Negative block ids are skipped entirely, so they add neither a calendar nor a
                // sort-order key.
                if (blockId < 0) {
                    continue;
                }
                Calendar table = new Calendar();
                table.setProject(this.getProject());
                MaskedIdMap attr = tableAtts.findEntry(blockId);
                // The value set combines copies of the cached block and the table block for this
                // id with its attribute map.
                ValueSet range = new ValueSet(((ByteSlice) tableBlocks.getCache().get_Item(Integer.valueOf(blockId))).copy(), ((ByteSlice) tableBlocks.getTable().get_Item(Integer.valueOf(blockId))).copy(), attr);
                tableReader.readCalendar(table, range);

                // A calendar whose base calendar carries its own uid would point at itself, so the
                // base's uid is reset to 1.
                if (table.getBaseCalendar() != null && table.getBaseCalendar().getUid() == table.getUid()) {
                    table.getBaseCalendar().setUid(1);
                }

                // Calendars still in progress are left out of the collection, yet the next line
                // still adds a sort-order key for them.
                if (!table.isInProgress()) {
                    tables.addItem(table);
                }

                this.getSortOrder().add(StringUtil.format(ConstantNames.textKeyB, new Object[]{Integer.valueOf(table.getUid())}));
            }
        } finally {
            if (itr != null) {
                itr.dispose();
            }
        }
        // Collected calendars are sorted by uid before the collection is created.
        tables.sort(new CalendarUidComparator());
        this.getProject().setCalendars(new CalendarCollection(tables, this.getProject()));
    }

    /**
     * Reads filter definitions from the filter directory and adds each to the project's resource
     * or task filters.
     */
    @Override
    protected void readBaseCalendars() {
        CmapTableReader filterBlocks = new CmapTableReader(this.getFilterDirectory(), 10);
        SegmentCache filterMaps = new SegmentCache(this.getFilterDirectory());
        FilterReader filterReader = new ViewDefinitionFactory();
        ItemIterator<KeyValuePair<Integer, ByteSlice>> itr = filterBlocks.getTable().iterator();
        try {
            for (; itr.hasNext(); ) {
                KeyValuePair<Integer, ByteSlice> entry = itr.next();
                int blockId = entry.getKey();
                ByteSlice blockData = ((ByteSlice) filterBlocks.getCache().get_Item(blockId)).copy();
                ByteSlice criteriaData = ((ByteSlice) filterBlocks.getTable().get_Item(blockId)).copy();
                MaskedIdMap attrMap = filterMaps.findEntry(blockId);
                // The reader gets fresh copies of both slices plus the attribute map for the
                // block.
                Filter filter = filterReader.readFilter(blockData.copy(), criteriaData.copy(), attrMap);
                // Filter type 1 goes to resource filters; every other type, 0 included, goes to
                // task filters.
                if (filter.getFilterType() == 1) {
                    this.getProject().getResourceFilters().add(filter);
                } else {
                    this.getProject().getTaskFilters().add(filter);
                }
            }
        } finally {
            if (itr != null) {
                itr.dispose();
            }

        }
    }

    /**
     * Reads outline code values and definitions, reloads tasks, merges every extended attribute
     * definition with outline codes, applies the decoded values and then reads extended attribute
     * blocks from fixed data, in that order.
     */
    @Override
    protected void readTimelines() {
        getSortOrder().openScope(15);
        // A missing outline code directory aborts with InvalidOperationException before any
        // outline data is read.
        if (this.getOutlineCodeDirectory() == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        SegmentCache entryAtts = new SegmentCache(this.getOutlineCodeDirectory());
        IndexedTableReader indexedTable = new IndexedTableReader(this.getOutlineCodeDirectory(), 10, 10);
        OutlineCodeLoader ocReader = new OutlineCodeLoader(this.getProject());
        // Values come from the attribute cache plus the table and index parts of the indexed
        // table; the resulting dictionary is reused for the definitions and again for
        // applyExtendedValues.
        GenericDictionary codes = ocReader.readOutlineValues(entryAtts.getCache(), indexedTable.getTable(), indexedTable.getIndex());
        // Definitions are read from a fixed key in the primary props entries, together with the
        // same attribute cache and decoded values.
        this.getProject().setOutlineCodes(new OutlineCodeDefinitionCollection(ocReader.readOutlineCodes(((ByteSlice) this.getPrimaryProps().getEntries().get_Item(Integer.valueOf(37753740))).copy(), entryAtts.getCache(), codes)));
        this.getSortOrder().flush();
        // Tasks are reloaded only after outline codes are set and the scope is flushed, and before
        // extended attributes are merged.
        this.reloadTasks();
        Iterator iterator = getProject().getExtendedAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttributeDefinition def = (ExtendedAttributeDefinition) iterator.next();
                OutlineCodeDefinition.merge(getProject(), def);
            }
        } finally {
            // Only iterators that are ClosableIterator get disposed; other iterators are left as
            // they are.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        this.applyExtendedValues(codes);

        ExtendedAttributeReader2 attributeReader = new ExtendedAttributeReader2(this.getProject());
        // Each of the two fixed-data keys is optional; a present block is read, the second one
        // with the flag set to true.
        if (this.getFixedData().containsKey(37753744)) {
            attributeReader.readExtendedAttributes(((ByteSlice) this.getFixedData().get_Item(37753744)).copy(), false);
        }
        if (this.getFixedData().containsKey(37753768)) {
            attributeReader.readExtendedAttributes(((ByteSlice) this.getFixedData().get_Item(37753768)).copy(), true);
        }
    }

    /**
     * Builds the project's resource collection, passing the calendars dictionary to each resource
     * write.
     */
    @Override
    protected void readCalendars(GenericDictionary<Integer, Calendar> calendars) {
        SegmentCache entryAtts = new SegmentCache(this.getResourceDirectory(), true);
        IndexedTableReader entryTable = new IndexedTableReader(this.getResourceDirectory(), this.getProject().getExtraSettings().getSecond());
        ResourceExtendedWriter resourceFieldManager;

        // Application value 5 selects ProjectTableBuilder; all other values use
        // ResourceExtendedWriter.
        if (getProject().getFileInfo().getProjectApplicationInfo() == 5) {
            resourceFieldManager = new ProjectTableBuilder(getProject());
        } else {
            resourceFieldManager = new ResourceExtendedWriter(getProject());
        }

        Collection2<Resource> resources = new ItemList<Resource>(entryTable.getTable().size());
        ItemIterator<KeyValuePair<Integer, ByteSlice>> itr = entryTable.getTable().iterator();
        try {
            int entryNum = 0;
            for (; itr.hasNext(); ) {
                ++entryNum;
                if (entryNum % 20 == 0) {
                    recoverErrors();
                }

                KeyValuePair<Integer, ByteSlice> pair = itr.next();
                int offset = pair.getKey();
                // Offset 0 marks the root entry, so only that row is created as root by
                // createResourceOrRoot.
                Resource res = this.getProjectInfo().createResourceOrRoot(offset == 0);
                ValueSet range = entryTable.getEntry(offset);
                MaskedIdMap map = entryAtts.findEntry(offset);
                range.setCallback(map);
                resourceFieldManager.writeResource(res, range, calendars);
                resources.addItem(res);
                // Each resource's uid is formatted into a sort-order key after the resource is
                // added.
                this.getSortOrder().add(StringUtil.format(ConstantNames.textKeyC, new Object[]{res.get(Rsc.UID.Clone())}));
            }
        } finally {
            if (itr != null) {
                itr.dispose();
            }

        }
        this.getProject().setResources(new ResourceCollection(resources, this.getProject()));
    }

    /**
     * Same pattern as readHeaders, applied to the resource directory's data stream with kind 2 in
     * sort-order scope 18.
     */
    @Override
    protected void readResources() {
        getSortOrder().openScope(18);
        applyTaskProcessor(new SparseEntryReader(this.getResourceDirectory().readBytes(dataStreamName)).getEntries(), 2, new ExtendedAttributeReader3());
        getSortOrder().flush();
    }

    /**
     * Fills the project's baseline links from the range-settings attribute maps.
     */
    @Override
    protected void readViews() {
        SegmentCache blockAtts = new SegmentCache(this.getRangeSettingsDirectory(), true);
        // An empty cache returns early, so no range settings are read.
        if (blockAtts.getCache().getKeys().size() == 0) {
            return;
        }
        ItemList<Integer> keys = new ItemList<Integer>(blockAtts.getCache().getKeys());
        // Keys sort ascending by natural order, so for keys 7, 2 and 5 the links are added for 2,
        // 5 and 7 in that order.
        keys.sort(null);
        TimescaleTableReader timescaleReader = new ProjectCacheFactory(this.getProject());
        Iterator<Integer> itr = keys.iterator();
        try {
            for (; itr.hasNext(); ) {
                int key = TypeUtil.cast(itr.next(), int.class).intValue();
                MaskedIdMap map = (MaskedIdMap) blockAtts.getCache().get_Item(Integer.valueOf(key));
                RangeSettings range = timescaleReader.read(map, key);
                // Each range records its own key as its kind.
                range.setKind(key);
                this.getProject().getBaselineLinks().addItem(range);
            }
        } finally {
            if (TypeUtil.isInstance(itr, ClosableIterator.class)) {
                ((ClosableIterator) itr).dispose();
            }

        }


    }

    /**
     * Parses table definitions from the table directory into the project's tables.
     */
    @Override
    protected void readFilters() {
        CmapTableReader filterBlocks = new CmapTableReader(this.getTableDirectory(), 10);
        SegmentCache filterMaps = new SegmentCache(this.getTableDirectory());
        TableReader filterReader = new ShowInMenuBlock();
        ItemIterator<KeyValuePair<Integer, ByteSlice>> itr = filterBlocks.getTable().iterator();

        try {
            int baseUniqueId = 0;

            for (; itr.hasNext(); ) {
                KeyValuePair<Integer, ByteSlice> entry = itr.next();
                int blockId = entry.getKey();
                ByteSlice criteriaData = ((ByteSlice) filterBlocks.getTable().get_Item(blockId)).copy();
                ByteSlice definitionData = ((ByteSlice) filterBlocks.getCache().get_Item(blockId)).copy();
                MaskedIdMap[] attrMap = new MaskedIdMap[]{null};
                // A block counts only when its map is found and non-null; other blocks are
                // skipped.
                boolean hasMap = filterMaps.getCache().tryGetValue(Integer.valueOf(blockId), attrMap) && attrMap[0] != null;
                MaskedIdMap map = attrMap[0];
                if (hasMap) {
                    // The unique id is pre-incremented only for parsed blocks, so with blocks A
                    // (no map), B and C, B gets 1 and C gets 2.
                    Table table = filterReader.parse(definitionData.copy(), criteriaData.copy(), map, ++baseUniqueId);
                    this.getProject().getTables().add(table);
                }
            }
        } finally {
            if (itr != null) {
                itr.dispose();
            }

        }
    }

    /**
     * Applies kind 1 extended attribute reading to the task directory's data stream inside
     * sort-order scope 21.
     */
    @Override
    protected void readTaskLinks() {
        getSortOrder().openScope(21);
        applyTaskProcessor(new SparseEntryReader(this.getTaskDirectory().readBytes(dataStreamName)).getEntries(), 1, new ExtendedAttributeReader3());
        getSortOrder().flush();
    }

    /**
     * Builds the project's task links from the link directory, resolving tasks through the
     * dictionary passed in.
     */
    @Override
    protected void readTaskRelations(Dictionary<Integer, Task> tasks) {
        CmapTableReader linkBlocks = new CmapTableReader(this.getLinkDirectory(), 10);
        TaskLinkReader linkReader = new TaskLinkReader();
        ItemIterator<KeyValuePair<Integer, ByteSlice>> itr = linkBlocks.getTable().iterator();
        try {
            for (; itr.hasNext(); ) {
                KeyValuePair<Integer, ByteSlice> entry = itr.next();
                int linkBlockId = entry.getKey();
                ByteSlice segment = ((ByteSlice) linkBlocks.getTable().get_Item(linkBlockId)).copy();
                // Blocks shorter than 18 bytes are ignored, so a 17-byte block produces no link.
                if (segment.getLength() >= 18) {
                    // The link starts with null tasks and the value 2; readLink fills it from a
                    // copy of the block.
                    TaskLink tlink = new TaskLink(null, null, 2);
                    linkReader.readLink(tlink, segment.copy(), tasks);
                    // Only links whose predecessor was resolved and has a uid above 0 are added,
                    // so a predecessor with uid 0 is dropped.
                    if (tlink.getPredTask() != null && tlink.getPredTask().get(Tsk.UID.Clone()).intValue() > 0) {
                        this.getProject().getTaskLinks().addLink(tlink);
                    }
                }
            }
        } finally {
            if (itr != null) {
               itr.dispose();
            }

        }
    }

    /**
     * Reads all tasks keyed by table offset, opening scope 26 and then scope 23 around creation of
     * the field manager and table reader; scope 23 is flushed before rows are read.
     */
    @Override
    protected Dictionary<Integer, Task> applyTaskMap(GenericDictionary<Integer, Calendar> calendars) {
        getSortOrder().openScope(26);
        SegmentCache taskAtts = new SegmentCache(this.getTaskDirectory(), true);
        getSortOrder().startScope(23, new Object[0]);
        TaskReaderBase taskFieldManager;
        IndexedTableReader taskTableReader;
        // Application value 4 selects TaskPropertyMapper, which the alternate loop also uses as
        // its fallback reader.
        if (getProject().getFileInfo().getProjectApplicationInfo() == 4
        ) {
            taskFieldManager = new TaskPropertyMapper(this.getProject());
        } else {
            taskFieldManager = new TaskReaderBase(this.getProject());
        }

        // The table reader takes the first part of the extra settings and the field manager's
        // attribute map, so the manager must be created first.
        taskTableReader = new SortKeyComparator(this.getTaskDirectory(), this.getProject().getExtraSettings().getFirst(), taskFieldManager.getAttributeMap(), false);
        // The dictionary is presized to the table's entry count.
        Dictionary<Integer, Task> tasks = new Dictionary<Integer, Task>(taskTableReader.getTable().size());
        this.getSortOrder().flush();
        if (getProject().getFileInfo().getProjectApplicationInfo() == 4) {
            this.readTasksAlt(calendars, taskAtts, taskTableReader, taskFieldManager, tasks);
        } else {
            readTasks(calendars, taskAtts, taskFieldManager, taskTableReader, tasks);
        }

        return tasks;
    }

    /**
     * Populates one Task per entry with the WBS data and calendars, inside scope 27 pushed with
     * the entry's offset and flushed once the task is stored.
     */
    private void readTasks(GenericDictionary<Integer, Calendar> calendars, SegmentCache taskAtts, TaskReaderBase taskFieldManager, IndexedTableReader taskTableReader, Dictionary<Integer, Task> tasks) {
        int entryNum = 0;
        Iterator<KeyValuePair<Integer, ByteSlice>> itr = taskTableReader.getTable().iterator();
        try {
            for (; itr.hasNext(); ) {
                KeyValuePair<Integer, ByteSlice> pair = itr.next();

                ++entryNum;
                if (entryNum % 20 == 0) {
                    recoverErrors();
                }

                int offset = (int) pair.getKey();
                getSortOrder().pushScope(27, offset);
                Task task = new Task(this.getProject());
                ValueSet range = taskTableReader.getEntry(offset);
                MaskedIdMap map = taskAtts.findEntry(offset);
                range.setCallback(map);
                taskFieldManager.populateTask(task, range, getWbsData(), calendars);

                // Tasks are keyed by offset, the dictionary that later assignment and link reads
                // receive.
                tasks.addItem(offset, task);
                getSortOrder().flush();
            }
        } finally {
            if (TypeUtil.isInstance(itr, ClosableIterator.class)) {
                ((ClosableIterator) itr).dispose();
            }
        }
    }

    /**
     * For application value 4, stores a TaskFieldWriter over the primary props entries as the
     * project's timephased settings before any row is read.
     */
    private void readTasksAlt(GenericDictionary<Integer, Calendar> calendars, SegmentCache taskAtts, IndexedTableReader taskTableReader,
                              TaskReaderBase taskFieldManager, Dictionary<Integer, Task> tasks) {
        TaskRecordReader fieldManager = new TaskFieldWriter(getPrimaryProps().getEntries());
        getProject().setTimephasedSettings(fieldManager);

        int entryNum = 0;
        Iterator<KeyValuePair<Integer, ByteSlice>> itr = taskTableReader.getTable().iterator();
        try {
            for (; itr.hasNext(); ) {
                KeyValuePair<Integer, ByteSlice> pair = itr.next();

                ++entryNum;
                if (entryNum % 20 == 0) {
                    recoverErrors();
                }

                int offset = (int) pair.getKey();
                getSortOrder().pushScope(27, offset);
                Task task = new Task(this.getProject());
                MaskedIdMap[] attrMap = new MaskedIdMap[]{null};
                boolean hasMap = taskAtts.getCache().tryGetValue(Integer.valueOf(offset), attrMap);
                MaskedIdMap map = attrMap[0];
                // When no attribute map exists for the offset, a new default map is used, so the
                // value set always gets a callback.
                if (!hasMap) {
                    map = new MaskedIdMap<>(ByteSlice.class, 0x0B400000, true, true);
                }

                ValueSet range = taskTableReader.getEntry(offset);
                range.setCallback(map);
                // Availability is checked per row; when it is false, the task is populated by the
                // field manager chosen in applyTaskMap.
                if (fieldManager.isAvailable()) {
                    fieldManager.readTask(offset, task, range, this.getProject(), calendars, getWbsData());
                } else {
                    taskFieldManager.populateTask(task, range, getWbsData(), calendars);
                }

                tasks.addItem(offset, task);
                getSortOrder().flush();
            }
        } finally {
            if (TypeUtil.isInstance(itr, ClosableIterator.class)) {
                ((ClosableIterator) itr).dispose();
            }
        }
    }

    /**
     * Builds the project's views from the view directory in table iteration order.
     */
    @Override
    protected void readAssignmentData() {
        CmapTableReader blockHolder = new CmapTableReader(this.getViewDirectory(), 10);
        SegmentCache attrHolder = new SegmentCache(this.getViewDirectory(), true);
        ViewBuilder builder = new ProjectSectionLoader(this.getProject());
        ItemIterator<KeyValuePair<Integer, ByteSlice>> itr = blockHolder.getTable().iterator();

        try {
            for (; itr.hasNext(); ) {
                KeyValuePair<Integer, ByteSlice> entry = itr.next();
                int offset = entry.getKey();
                ByteSlice typeData = ((ByteSlice) blockHolder.getCache().get_Item(offset)).copy();
                ByteSlice criteriaData = ((ByteSlice) blockHolder.getTable().get_Item(offset)).copy();
                MaskedIdMap attributes = attrHolder.findEntry(offset);
                // The builder also receives the reader's selector and the block offset.
                View tableView = builder.buildView(typeData.copy(), criteriaData.copy(), attributes, this.getSelector(), offset);
                // Each view keeps as its source data a value set made from further copies of its
                // two blocks and the same attribute map.
                tableView.setSourceData(new ValueSet(typeData.copy(), criteriaData.copy(), attributes));
                this.getProject().getViews().add(tableView);
            }
        } finally {
            if (itr != null) {
                itr.dispose();
            }

        }
    }

}
