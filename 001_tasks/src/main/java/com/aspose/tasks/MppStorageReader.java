/*
 * Supplies the storage-specific steps of MPPReader for a project file held in nested storage
 * directories. initData checks a flag in the root data. initQueries reads the property directories
 * and table data that later steps depend on: the fixed data, the primary props and the three parts
 * of the project's extra settings feed the task, resource and assignment readers. Most other hooks
 * follow one pattern: iterate a directory's primary table, pair each row with its secondary slice
 * and variable-data block, convert it and store the result on the project. applyTaskMap returns
 * tasks keyed by row index, the same dictionary type that readTasks and readTaskRelations receive.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class MppStorageReader extends MPPReader {
    /**
     * Name of the data stream read from a directory; shared by initQueries and the three extended
     * attribute readers for assignments, resources and tasks.
     */
    private static final String dataKey = StringDecoder.decode(new byte[] {});

    @Override
    protected CalendarWeekReader getFileReader() {
        return new MinuteDurationConverter(getProject());
    }

    @Override
    protected TaskOutlineBuilder createHierarchyBuilder(GenericDictionary<Integer, Task> tasksById) {
        return new TaskIdAssigner(getProject(), tasksById);
    }

    /// <summary>
    /// Reads the caching flag from the file data, if it is present.
    /// </summary>
    @Override
    protected void initData() {
        // With no stream there is no flag to check, so reading goes on unchanged.
        byte[] bytes = getRootDirectory().readBytes(StringDecoder.decode(new byte[]{}));
        if (bytes == null) {
            return;
        }
        EntryTable2 table = new EntryTable2(bytes);
        ByteSlice initial = new ByteSlice();
        // One-element array that serves as the out parameter of tryGetValue; it holds the found
        // slice when the lookup succeeds.
        ByteSlice[] found = new ByteSlice[]{initial};
        boolean notFound = !table.getEntries().tryGetValue(Integer.valueOf(893386752), found);
        ByteSlice flags = found[0];
        if (notFound) {
            return;
        }
        // Only bit 0 of the first byte counts: a first byte of 3 sets ready and the check below
        // throws TasksReadingException, while 2 leaves ready false and reading continues.
        setReady(((flags.byteAt(0) & 255) & 1) != 0);
        if (isReady()) {
            throw new TasksReadingException(StringDecoder.decode(new byte[]{}));
        }
    }

    /// <summary>
    /// Reads the field maps and the table data of the file and sets the save version to 12.
    /// </summary>
    @Override
    protected void initQueries() {
        // Both property directories are looked up before super.initQueries and read after it; each
        // becomes a SparseEntryReader over its dataKey stream.
        setPrimaryPropsDirectory((StorageEntry) getRootDirectory().findChild(StringDecoder.decode(new byte[]{})));
        setSecondaryPropsDirectory((StorageEntry) getRootDirectory().findChild(StringDecoder.decode(new byte[]{})));
        super.initQueries();
        setPrimaryProps(new SparseEntryReader(getPrimaryPropsDirectory().readBytes(dataKey)));
        setSecondaryProps(new SparseEntryReader(getSecondaryPropsDirectory().readBytes(dataKey)));
        // Fixed data is the primary props' entries and outline data is the secondary's;
        // readTimelines later reads extended attributes out of this fixed data.
        setFixedData(getPrimaryProps().getEntries());
        setOutlineData(getSecondaryProps().getEntries());
        // The tables read from fixed data become the project's extra settings, whose first, second
        // and third parts are passed to the readers of the task, resource and assignment
        // directories.
        DktQuadruple tableData = new ProjectTableReader(getProject().getFileInfo()).readTables(getFixedData());
        getProject().setExtraSettings(tableData);
        getProject().set(Prj.SAVE_VERSION.Clone(), Integer.valueOf(12));
    }

    /// <summary>
    /// Reads the resource assignments.
    /// </summary>
    @Override
    protected void readTasks(Dictionary<Integer, Task> tasksById) {
        // Assignments come from the assignment directory: fixed records keyed by row index, each
        // joined with its variable-data block.
        VarBlockReader varBlocks = new VarBlockReader(getAssignmentDirectory(), true);

        FixedDataCache fixedData = new FixedDataCache(getAssignmentDirectory(), getProject().getExtraSettings().getThird(), 0);
        ItemIterator rows = (ItemIterator) fixedData.getPrimary().iterator();
        ItemList<ResourceAssignment> assignments;
        try {
            // Only application info 4 takes the linked reader; any other value takes the flat one.
            if (getProject().getFileInfo().getProjectApplicationInfo() == 4) {
                assignments = readAssignmentsLinked(tasksById, rows, fixedData, varBlocks);
            } else {
                assignments = readAssignmentsFlat(tasksById, rows, fixedData, varBlocks);
            }
        } finally {
            // Rows are disposed even when a reader throws; in that case nothing is sorted or
            // stored.
            if (rows != null) {
                rows.dispose();
            }
        }
        // Sorting happens after all rows are read, so the collection's order follows
        // ResourceAssignmentComparator, not the row order.
        assignments.sort(new ResourceAssignmentComparator());
        getProject().setResourceAssignments(new ResourceAssignmentCollection(assignments, getProject()));
    }
    
    /**
     * Every row gets a new ResourceAssignment filled by one shared TaskAssignmentCopier, which
     * also receives tasksById.
     */
    private ItemList<ResourceAssignment> readAssignmentsFlat(Dictionary<Integer, Task> tasksById, ItemIterator<KeyValuePair<Integer, ByteSlice>> rows, FixedDataCache fixedData, VarBlockReader varBlocks) {
        TaskAssignmentCopier copier = new TaskAssignmentCopier(getProject());
        ItemList list = new ItemList(fixedData.getPrimary().size());
        int count = 0;
        while (rows.hasNext()) {
            count++;
            // recoverErrors runs at the start of every 20th row: with 45 rows it is called on the
            // 20th and 40th, and with fewer than 20 rows never.
            if (count % 20 == 0) {
                recoverErrors();
            }

            int intValue = ((Integer) rows.next().getKey()).intValue();

            ValueSet values = fixedData.getRecord(intValue);

            // The variable-data block found for the same row index is attached as the values'
            // callback before the copier reads them.
            values.setCallback(varBlocks.findBlock(intValue));

            ResourceAssignment assignment = new ResourceAssignment(getProject());

            copier.populateAssignment(assignment, values, tasksById);

            list.addItem(assignment);
        }
        return list;
    }
    
    /**
     * The field map is chosen once from the project file format (5 picks TaskFieldMapping,
     * anything else AssignmentFieldIndexTable) and stored on the project before any row is read.
     */
    private ItemList<ResourceAssignment> readAssignmentsLinked(Dictionary<Integer, Task> tasksById, ItemIterator<KeyValuePair<Integer, ByteSlice>> rows, FixedDataCache fixedData, VarBlockReader varBlocks) {
        ItemList list = new ItemList(fixedData.getPrimary().size());
        AssignmentBaselineSaver baselineReader = new AssignmentBaselineSaver<>(FieldOffsetTable4.class, getProject());

        ResourceAssignmentFieldTable fieldMap = getProject().getFileInfo().getProjectFileFormat() == 5
                ? new TaskFieldMapping(getPrimaryProps().getEntries(), baselineReader)
                : new AssignmentFieldIndexTable(getPrimaryProps().getEntries(), baselineReader);
        getProject().setSettings(fieldMap);
       
        int count2 = 0;
        while (rows.hasNext()) {
            count2++;
            if (count2 % 20 == 0) {
                recoverErrors();
            }

            int intValue = ((Integer) rows.next().getKey()).intValue();
            ResourceAssignment assignment = new ResourceAssignment(getProject());

            ValueSet values = fixedData.getRecord(intValue);

            values.setCallback(varBlocks.findBlock(intValue));

            // Each row uses the field map when it reports itself available and otherwise falls
            // back to the baseline reader, which was also handed to the field map's constructor.
            if (fieldMap.isAvailable()) {
                fieldMap.writeAssignment(intValue, assignment, values, getProject(), tasksById);
            } else {
                baselineReader.readAssignment(assignment, values, tasksById);
            }

            list.addItem(assignment);
        }
        return list;
    }

    /// <summary>
    /// Reads the extended attributes stored with the assignment data.
    /// </summary>
    @Override
    protected void readHeaders() {
        // The scope opened here is flushed after the extended attributes are read; the 4 passed
        // along equals MPPEntityType.ASSIGNMENT, while the resource and task variants pass 2 and
        // 1.
        getSortOrder().openScope(6);
        applyTaskProcessor(new EntryTable2(getAssignmentDirectory().readBytes(dataKey)).getEntries(), 4, new ExtendedAttributeReader3());
        getSortOrder().flush();
    }

    /// <summary>
    /// Reads the calendars.
    /// </summary>
    @Override
    protected void readTables() {
        VarBlockReader varBlocks = new VarBlockReader(getCalendarDirectory());

        CmapTable table = new CmapTable(getCalendarDirectory(), 10);

        CalendarConverter converter = new CalendarConverter();


        ItemList list = new ItemList();
        ItemIterator rows = (ItemIterator) table.getPrimary().iterator();
        try {
            while (rows.hasNext()) {
                int num = ((Integer) ((KeyValuePair) rows.next()).getKey()).intValue();
                // Negative row keys are skipped entirely: they produce no calendar and no sort
                // order entry.
                if (num >= 0) {
                    Calendar calendar = new Calendar();
                    calendar.setProject(getProject());
                    MaskedIdMap block = varBlocks.findBlock(num);

                    // Each ValueSet gets its own copies of the row's secondary and primary slices,
                    // plus the row's variable-data block.
                    ValueSet values = new ValueSet(((ByteSlice) table.getSecondary().get_Item(Integer.valueOf(num))).copy(),
                            ((ByteSlice) table.getPrimary().get_Item(Integer.valueOf(num))).copy(), block);
                    converter.readCalendar(calendar, values);

                    // When a calendar's base calendar carries the calendar's own UID, the base's
                    // UID is reset to 1; a calendar with UID 3 whose base also has UID 3 leaves
                    // its base with UID 1.
                    if (!(calendar.getBaseCalendar() == null || calendar.getBaseCalendar().getUid() != calendar.getUid())) {
                        calendar.getBaseCalendar().setUid(1);
                    }

                    // Dirty calendars are left out of the collection, but their UID is still added
                    // to the sort order below.
                    if (!calendar.isDirty()) {
                        list.addItem(calendar);
                    }

                    getSortOrder().add(StringUtil.format(ConstantStrings.textSecond, new Object[]{Integer.valueOf(calendar.getUid())}));
                }

            }
        } finally {
            if (rows != null) {
                rows.dispose();
            }
        }


        // The final order comes from CalendarUidComparator, not from the table's row order.
        list.sort(new CalendarUidComparator());
        getProject().setCalendars(new CalendarCollection(list, getProject()));
    }

    /// <summary>
    /// Reads the task and resource filters.
    /// </summary>
    @Override
    protected void readBaseCalendars() {
        CmapTable table = new CmapTable(getFilterDirectory(), 10);

        VarBlockReader varBlocks = new VarBlockReader(getFilterDirectory());

        FilterReader reader = new DefaultFactory();


        ItemIterator rows = (ItemIterator) table.getPrimary().iterator();
        try {
            while (rows.hasNext()) {
                int num = ((Integer) ((KeyValuePair) rows.next()).getKey()).intValue();
                ByteSlice meta = ((ByteSlice) table.getSecondary().get_Item(Integer.valueOf(num))).copy();
                ByteSlice data = ((ByteSlice) table.getPrimary().get_Item(Integer.valueOf(num))).copy();
                MaskedIdMap block = varBlocks.findBlock(num);
                Filter filter = reader.readFilter(meta.copy(), data.copy(), block);
                // Filter type 1 goes to the resource filters; every other type goes to the task
                // filters.
                if (filter.getFilterType() == 1) {
                    getProject().getResourceFilters().add(filter);
                } else {
                    getProject().getTaskFilters().add(filter);
                }
            }
        } finally {
            if (rows != null) {
                rows.dispose();
            }
        }
    }

    /// <summary>
    /// Reads the task and resource groups.
    /// </summary>
    @Override
    protected GroupReadingContext getReadingContext() {
        // No group is read here; the method only builds the readers over the group directory and
        // returns them in a context.
        return new GroupReadingContext(new CmapTableReader(getGroupDirectory(), 10), new SegmentCache(getGroupDirectory(), true), new IntConstantDescriptor());
    }

    /// <summary>
    /// Reads the outline code definitions and the extended attribute data.
    /// </summary>
    @Override
    protected void readTimelines() {
        // The outline code directory is required; without it InvalidOperationException is thrown
        // before anything is read from it.
        getSortOrder().openScope(15);
        if (getOutlineCodeDirectory() == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        VarBlockReader varBlocks = new VarBlockReader(getOutlineCodeDirectory());

        IndexedTableReader fixedData = new IndexedTableReader(getOutlineCodeDirectory(), 10, 10);

        OutlineCodeLoader loader = new OutlineCodeLoader(getProject());
        // Outline values are read first because the definitions read next and applyExtendedValues
        // both take the index-to-code map they produce.
        GenericDictionary indexToCode = loader.readOutlineValues(varBlocks.getValues(),
                fixedData.getTable(), fixedData.getIndex());


        getProject().setOutlineCodes(new OutlineCodeDefinitionCollection(loader.readOutlineCodes(
                ((ByteSlice) getPrimaryProps().getEntries().get_Item(Integer.valueOf(37753740))).copy(), varBlocks.getValues(), indexToCode)));
        // After the definitions are stored and the scope is flushed, tasks are reloaded and each
        // extended attribute is passed to OutlineCodeDefinition.merge with the project; only then
        // are the extended values applied.
        getSortOrder().flush();
        reloadTasks();
        Iterator it = getProject().getExtendedAttributes().iterator();
        try {
            while (it.hasNext()) {
                ExtendedAttributeDefinition attribute = (ExtendedAttributeDefinition) it.next();
                OutlineCodeDefinition.merge(getProject(), attribute);
            }
        } finally {
            if (it instanceof ClosableIterator) {
                ((ClosableIterator) it).dispose();
            }
        }
        applyExtendedValues(indexToCode);

        ExtendedAttributeLoader attributeLoader = new ExtendedAttributeLoader(getProject());
        // Each of the two fixed data entries is optional and read only when present; the first is
        // read with false and the second with true passed to readExtendedAttributes.
        if (getFixedData().containsKey(37753744)) {
            attributeLoader.readExtendedAttributes(((ByteSlice) getFixedData().get_Item(37753744)).copy(), false);
        }
        if (getFixedData().containsKey(37753768)) {
            attributeLoader.readExtendedAttributes(((ByteSlice) getFixedData().get_Item(37753768)).copy(), true);
        }
    }

    /// <summary>
    /// Reads the resources.
    /// </summary>
    @Override
    protected void readCalendars(GenericDictionary<Integer, Calendar> calendars) {
        VarBlockReader varBlocks = new VarBlockReader(getResourceDirectory(), true);

        FixedDataCache fixedData = new FixedDataCache(getResourceDirectory(), getProject().getExtraSettings().getSecond());

        ResourceExtendedWriter writer;
        // Application info 5 selects DefaultProjectSetup as the writer; every other value uses
        // ResourceExtendedWriter.
        if (getProject().getFileInfo().getProjectApplicationInfo() == 5) {
            writer = new DefaultProjectSetup(getProject());
        } else {
            writer = new ResourceExtendedWriter(getProject());
        }

        ItemList resources = new ItemList(fixedData.getPrimary().size());
        ItemIterator rows = (ItemIterator) fixedData.getPrimary().iterator();
        try {
            int count = 0;
            while (rows.hasNext()) {
                count++;
                if (count % 20 == 0) {
                    recoverErrors();
                }

                int intValue = ((Integer) ((KeyValuePair) rows.next()).getKey()).intValue();

                // Row key 0 is passed as true to createResourceOrRoot and every other key as
                // false; recoverErrors is called every 20th row, as in the assignment readers.
                Resource resource = getProjectInfo().createResourceOrRoot(intValue == 0);

                ValueSet values = fixedData.getRecord(intValue);
                values.setCallback(varBlocks.findBlock(intValue));

                writer.writeResource(resource, values, calendars);

                resources.addItem(resource);

                // Each resource's UID is added to the sort order after the writer has filled the
                // resource, in the order the rows are read.
                getSortOrder().add(StringUtil.format(ConstantStrings.textThird, new Object[]{resource.get(Rsc.UID.Clone())}));
            }
        } finally {
            if (rows != null) {
                rows.dispose();
            }
        }

        getProject().setResources(new ResourceCollection(resources, getProject()));
    }

    /// <summary>
    /// Reads the extended attributes stored with the resource data.
    /// </summary>
    @Override
    protected void readResources() {
        // Same as the assignment variant, with scope 18 and entity 2 in place of 6 and 4.
        getSortOrder().openScope(18);
        applyTaskProcessor(new EntryTable2(getResourceDirectory().readBytes(dataKey)).getEntries(), 2, new ExtendedAttributeReader3());
        getSortOrder().flush();
    }

    /// <summary>
    /// Reads the time range settings in the order of their keys.
    /// </summary>
    @Override
    protected void readViews() {
        VarBlockReader varBlocks = new VarBlockReader(getRangeSettingsDirectory(), true);

        // An empty set of variable-data keys leaves the project's baseline links untouched.
        if (varBlocks.getValues().getKeys().size() == 0) {
            return;
        }
        ItemList keys = new ItemList(varBlocks.getValues().getKeys());
        // Keys are copied and sorted in natural order, so keys 7, 2 and 5 are read as 2, 5, 7,
        // whatever order the blocks were stored in.
        keys.sort(null);

        TimescaleTableReader loader = new ProjectCacheFactory(getProject());
        Iterator it = keys.iterator();
        try {
            while (it.hasNext()) {
                int intValue = ((Integer) it.next()).intValue();
                RangeSettings timeRangeSettings = loader.read((MaskedIdMap) varBlocks.getValues().get_Item(Integer.valueOf(intValue)), intValue);
                // The key becomes the settings' kind before the settings are added to the
                // project's baseline links.
                timeRangeSettings.setKind(intValue);
                getProject().getBaselineLinks().addItem(timeRangeSettings);
            }
        } finally {
            if (it instanceof ClosableIterator) {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    /// <summary>
    /// Reads the tables; each table read gets the next running number.
    /// </summary>
    @Override
    protected void readFilters() {
        CmapTable table = new CmapTable(getTableDirectory(), 10);

        VarBlockReader varBlocks = new VarBlockReader(getTableDirectory());

        TableReader reader = new ShowInMenuBlock();


        ItemIterator rows = (ItemIterator) table.getPrimary().iterator();
        try {
            int count = 0;
            while (rows.hasNext()) {
                int key = ((Integer) ((KeyValuePair) rows.next()).getKey()).intValue();
                ByteSlice data = ((ByteSlice) table.getPrimary().get_Item(Integer.valueOf(key))).copy();
                ByteSlice meta = ((ByteSlice) table.getSecondary().get_Item(Integer.valueOf(key))).copy();
                // Rows with no variable-data block, or a null one, are skipped.
                MaskedIdMap[] found = {null};
                boolean contains = varBlocks.getValues().tryGetValue(Integer.valueOf(key), found);
                MaskedIdMap block = found[0];
                if (contains && block != null) {
                    // count is only incremented for a parsed table, so numbers stay consecutive
                    // from 1: rows with, without and with a block become tables 1 and 2.
                    Table readTable = reader.parse(meta.copy(), data.copy(), block, ++count);
                    getProject().getTables().add(readTable);
                }
            }
        } finally {
            if (rows != null) {
                rows.dispose();
            }
        }
    }

    /// <summary>
    /// Reads the extended attributes stored with the task data.
    /// </summary>
    @Override
    protected void readTaskLinks() {
        // Same pattern as the assignment and resource variants, with scope 21 and entity 1.
        getSortOrder().openScope(21);
        applyTaskProcessor(new EntryTable2(getTaskDirectory().readBytes(dataKey)).getEntries(), 1, new ExtendedAttributeReader3());
        getSortOrder().flush();
    }

    /// <summary>
    /// Reads the task links. Records shorter than 18 bytes and links without a predecessor
    /// with a positive UID are skipped.
    /// </summary>
    @Override
    protected void readTaskRelations(Dictionary<Integer, Task> tasksById) {
        CmapTable table = new CmapTable(getLinkDirectory(), 10);

        TaskLinkReader4 reader = new TaskLinkReader4();


        ItemIterator rows = (ItemIterator) table.getPrimary().iterator();
        try {
            while (rows.hasNext()) {
                int num = ((Integer) ((KeyValuePair) rows.next()).getKey()).intValue();
                ByteSlice data = ((ByteSlice) table.getPrimary().get_Item(Integer.valueOf(num))).copy();

                // Shorter records are dropped before anything is read from them.
                if (data.getLength() >= 18) {
                    // The link starts with no tasks and type 2 and is completed by readTaskLink
                    // from the record and tasksById.
                    TaskLink link = new TaskLink(null, null, 2);
                    reader.readTaskLink(link, data.copy(), tasksById);

                    if (link.getPredTask() != null && link.getPredTask().get(Tsk.UID.Clone()).intValue() > 0) {
                        getProject().getTaskLinks().addLink(link);
                    }
                }
            }
        } finally {
            if (rows != null) {
                rows.dispose();
            }
        }
    }

    /// <summary>
    /// Creates the tasks, keyed by their row index.
    /// </summary>
    @Override
    protected Dictionary<Integer, Task> applyTaskMap(GenericDictionary<Integer, Calendar> calendars) {
        // Scope 23 covers only choosing the task reader and building the indexed table, and is
        // flushed before any task is read; the dictionary is sized to the table's row count.
        getSortOrder().openScope(26);
        VarBlockReader varBlocks = new VarBlockReader(getTaskDirectory(), true);

        getSortOrder().startScope(23, new Object[0]);
        // Application info 4 selects TaskCostReader and the linked fill path; other values use
        // TaskReaderBase and the flat path. The reader's attribute map is needed to build the
        // indexed table.
        TaskReaderBase taskReader = getProject().getFileInfo().getProjectApplicationInfo() == 4
                ? new TaskCostReader(getProject())
                : new TaskReaderBase(getProject());

        IndexedTableReader fixedData = new SortKeyComparator(getTaskDirectory(),
                getProject().getExtraSettings().getFirst(), taskReader.getAttributeMap(), false);

        Dictionary tasksById = new Dictionary(fixedData.getTable().size());
        getSortOrder().flush();

        if (getProject().getFileInfo().getProjectApplicationInfo() == 4) {
            fillTasksLinked(calendars, varBlocks, fixedData, taskReader, tasksById);
        } else {
            fillTasksFlat(calendars, varBlocks, taskReader, fixedData, tasksById);
        }
        return tasksById;
    }
    
    private void fillTasksFlat(GenericDictionary<Integer, Calendar> calendars, VarBlockReader varBlocks, TaskReaderBase taskReader, IndexedTableReader fixedData, Dictionary<Integer, Task> tasksById) {
        int count = 0;

        Iterator it = fixedData.getTable().iterator();
        try {
            while (it.hasNext()) {
                KeyValuePair pair = (KeyValuePair) it.next();

                count++;
                if (count % 20 == 0) {
                    recoverErrors();
                }

                int intValue = ((Integer) pair.getKey()).intValue();
                // Each row pushes scope 27 with its row index and flushes it once the task is
                // stored, so every task is read inside its own scope.
                getSortOrder().pushScope(27, Integer.valueOf(intValue));
                Task task = new Task(getProject());

                ValueSet values = fixedData.getEntry(intValue);

                values.setCallback(varBlocks.findBlock(intValue));

                taskReader.populateTask(task, values, getWbsData(), calendars);
                tasksById.addItem(Integer.valueOf(intValue), task);
                getSortOrder().flush();
            }
        } finally {
            if (it instanceof ClosableIterator) {
                ((ClosableIterator) it).dispose();
            }
        }
    }
    
    private void fillTasksLinked(GenericDictionary<Integer, Calendar> calendars, VarBlockReader varBlocks, IndexedTableReader fixedData, TaskReaderBase taskReader, Dictionary<Integer, Task> tasksById) {
        // The TaskFieldWriter is built from the primary props and stored on the project as its
        // timephased settings before any row is read; each row uses it when it reports itself
        // available and otherwise uses the task reader.
        TaskRecordReader converter = new TaskFieldWriter(getPrimaryProps().getEntries());
        getProject().setTimephasedSettings(converter);

        int count2 = 0;

        Iterator it = fixedData.getTable().iterator();
        try {
            while (it.hasNext()) {
                KeyValuePair pair = (KeyValuePair) it.next();
                count2++;
                if (count2 % 20 == 0) {
                    recoverErrors();
                }

                int intValue = ((Integer) pair.getKey()).intValue();
                getSortOrder().pushScope(27, Integer.valueOf(intValue));
                Task task = new Task(getProject());
                MaskedIdMap[] found = {null};
                boolean missing = !varBlocks.getValues().tryGetValue(Integer.valueOf(intValue), found);
                MaskedIdMap block = found[0];
                if (missing) {
                    // tasks without a variable data block get an empty one
                    block = new MaskedIdMap<>(ByteSlice.class, 188743680, true, true);
                }

                ValueSet values = fixedData.getEntry(intValue);
                values.setCallback(block);

                if (converter.isAvailable()) {
                    converter.readTask(intValue, task, values, getProject(), calendars, getWbsData());
                } else {
                    taskReader.populateTask(task, values, getWbsData(), calendars);
                }
                tasksById.addItem(Integer.valueOf(intValue), task);
                getSortOrder().flush();
            }
        } finally {
            if (it instanceof ClosableIterator) {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    /// <summary>
    /// Reads the views.
    /// </summary>
    @Override
    protected void readAssignmentData() {
        CmapTable table = new CmapTable(getViewDirectory(), 10);

        VarBlockReader varBlocks = new VarBlockReader(getViewDirectory(), true);

        ViewBuilder builder = new ProjectSectionLoader(getProject());


        ItemIterator rows = (ItemIterator) table.getPrimary().iterator();
        try {
            while (rows.hasNext()) {
                int intValue = ((Integer) ((KeyValuePair) rows.next()).getKey()).intValue();
                ByteSlice meta = ((ByteSlice) table.getSecondary().get_Item(Integer.valueOf(intValue))).copy();
                ByteSlice data = ((ByteSlice) table.getPrimary().get_Item(Integer.valueOf(intValue))).copy();
                MaskedIdMap block = varBlocks.findBlock(intValue);
                // The builder receives the selector and the row key along with fresh copies of the
                // row's slices.
                View view = builder.buildView(meta.copy(), data.copy(), block, getSelector(), intValue);

                // The view keeps its own ValueSet over further copies of the same slices and
                // block, separate from the ones the builder read.
                view.setSourceData(new ValueSet(meta.copy(), data.copy(), block));
                getProject().getViews().add(view);
            }
        } finally {
            if (rows != null) {
                rows.dispose();
            }
        }
    }
}
