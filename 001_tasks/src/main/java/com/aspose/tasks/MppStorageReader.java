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

final class MppStorageReader extends ProjectLoader {
    private static final String dataKey = StringDecoder.decode(new byte[] {});

    @Override
    protected WeekDaysReader createCache() {
        return new TimeScale(getProject());
    }

    @Override
    protected TaskOutlineBuilder createStrategy(GenericDictionary<Integer, Task> tasksById) {
        return new TaskIdAssigner(getProject(), tasksById);
    }

    /// <summary>
    /// Reads the caching flag from the file data, if it is present.
    /// </summary>
    @Override
    protected void writeStart() {
        byte[] bytes = getFileData().readBytes(StringDecoder.decode(new byte[]{}));
        if (bytes == null) {
            return;
        }
        EntryTable2 table = new EntryTable2(bytes);
        ByteSlice initial = new ByteSlice();
        ByteSlice[] found = new ByteSlice[]{initial};
        boolean notFound = !table.getEntries().tryGetValue(Integer.valueOf(893386752), found);
        ByteSlice flags = found[0];
        if (notFound) {
            return;
        }
        setCaching(((flags.getByte(0) & 255) & 1) != 0);
        if (isReady()) {
            throw new TasksReadingException(StringDecoder.decode(new byte[]{}));
        }
    }

    /// <summary>
    /// Reads the field maps and the table data of the file and sets the save version to 12.
    /// </summary>
    @Override
    protected void bindFields() {
        addLinkedFields((ResourceLinkTable) getFileData().getEntry(StringDecoder.decode(new byte[]{})));
        addFields((ResourceLinkTable) getFileData().getEntry(StringDecoder.decode(new byte[]{})));
        super.bindFields();
        setFieldMap(new EntryTable2(getResourceData().readBytes(dataKey)));
        setExtraMap(new EntryTable2(getTaskExtraData().readBytes(dataKey)));
        setLayout(getFieldMap().getEntries());
        setConverter(getExtraMap().getEntries());
        DktQuadruple tableData = new ProjectTableReader(getProject().getFileInfo()).read(getCustomProperties());
        getProject().setTableData(tableData);
        getProject().set(Prj.SAVE_VERSION.Clone(), Integer.valueOf(12));
    }

    /// <summary>
    /// Reads the resource assignments.
    /// </summary>
    @Override
    protected void loadResourceAssignments(Dictionary<Integer, Task> tasksById) {
        VarBlockReader varBlocks = new VarBlockReader(getAssignmentTree(), true);

        FixedDataCache fixedData = new FixedDataCache(getAssignmentTree(), getProject().getBlockSizes().getAssignmentSize(), 0);
        ItemIterator rows = (ItemIterator) fixedData.getPrimary().iterator();
        ItemList<ResourceAssignment> assignments;
        try {
            if (getProject().getFileInfo().getProjectApplicationInfo() == 4) {
                assignments = readAssignmentsLinked(tasksById, rows, fixedData, varBlocks);
            } else {
                assignments = readAssignmentsFlat(tasksById, rows, fixedData, varBlocks);
            }
        } finally {
            if (rows != null) {
                rows.dispose();
            }
        }
        assignments.sort(new ResourceAssignmentComparator());
        getProject().setResourceAssignments(new ResourceAssignmentCollection(assignments, getProject()));
    }
    
    private ItemList<ResourceAssignment> readAssignmentsFlat(Dictionary<Integer, Task> tasksById, ItemIterator<KeyValuePair<Integer, ByteSlice>> rows, FixedDataCache fixedData, VarBlockReader varBlocks) {
        TaskAssignmentCopier copier = new TaskAssignmentCopier(getProject());
        ItemList list = new ItemList(fixedData.getPrimary().size());
        int count = 0;
        while (rows.hasNext()) {
            count++;
            if (count % 20 == 0) {
                notifyProgress();
            }

            int intValue = ((Integer) rows.next().getKey()).intValue();

            ValueSet values = fixedData.getRecord(intValue);

            values.setVarBlock(varBlocks.getBlock(intValue));

            ResourceAssignment assignment = new ResourceAssignment(getProject());

            copier.read(assignment, values, tasksById);

            list.addItem(assignment);
        }
        return list;
    }
    
    private ItemList<ResourceAssignment> readAssignmentsLinked(Dictionary<Integer, Task> tasksById, ItemIterator<KeyValuePair<Integer, ByteSlice>> rows, FixedDataCache fixedData, VarBlockReader varBlocks) {
        ItemList list = new ItemList(fixedData.getPrimary().size());
        AssignmentBaselineReader baselineReader = new AssignmentBaselineReader<>(TaskFieldOffsets2.class, getProject());

        ResourceAssignmentFieldMap fieldMap = getProject().getFileInfo().getProjectFileFormat() == 5
                ? new RecordFieldWriter(getFieldMap().getEntries(), baselineReader)
                : new FieldWriter2(getFieldMap().getEntries(), baselineReader);
        getProject().setAssignmentFieldMap(fieldMap);
       
        int count2 = 0;
        while (rows.hasNext()) {
            count2++;
            if (count2 % 20 == 0) {
                notifyProgress();
            }

            int intValue = ((Integer) rows.next().getKey()).intValue();
            ResourceAssignment assignment = new ResourceAssignment(getProject());

            ValueSet values = fixedData.getRecord(intValue);

            values.setVarBlock(varBlocks.getBlock(intValue));

            if (fieldMap.isEnabled()) {
                fieldMap.write(intValue, assignment, values, getProject(), tasksById);
            } else {
                baselineReader.read(assignment, values, tasksById);
            }

            list.addItem(assignment);
        }
        return list;
    }

    /// <summary>
    /// Reads the extended attributes stored with the assignment data.
    /// </summary>
    @Override
    protected void loadViewDefinitions() {
        getViewState().openScope(6);
        readExtendedAttributes(new EntryTable2(getAssignmentTree().readBytes(dataKey)).getEntries(), 4, new ExtendedAttributeReader6());
        getViewState().flush();
    }

    /// <summary>
    /// Reads the calendars.
    /// </summary>
    @Override
    protected void loadCalendars() {
        VarBlockReader varBlocks = new VarBlockReader(getBaseTimeData());

        CmapTable table = new CmapTable(getBaseTimeData(), 10);

        CalendarConverter converter = new CalendarConverter();


        ItemList list = new ItemList();
        ItemIterator rows = (ItemIterator) table.getPrimary().iterator();
        try {
            while (rows.hasNext()) {
                int num = ((Integer) ((KeyValuePair) rows.next()).getKey()).intValue();
                if (num >= 0) {
                    Calendar calendar = new Calendar();
                    calendar.setProject(getProject());
                    MaskedIdMap block = varBlocks.getBlock(num);

                    ValueSet values = new ValueSet(((ByteSlice) table.getSecondary().get_Item(Integer.valueOf(num))).copy(),
                            ((ByteSlice) table.getPrimary().get_Item(Integer.valueOf(num))).copy(), block);
                    converter.readCalendar(calendar, values);

                    if (!(calendar.getBaseCalendar() == null || calendar.getBaseCalendar().getUid() != calendar.getUid())) {
                        calendar.getBaseCalendar().setUid(1);
                    }

                    if (!calendar.isDirty()) {
                        list.addItem(calendar);
                    }

                    getViewState().add(StringUtil.format(ConstantStrings.textSecond, new Object[]{Integer.valueOf(calendar.getUid())}));
                }

            }
        } finally {
            if (rows != null) {
                rows.dispose();
            }
        }


        list.sort(new CalendarUidComparator());
        getProject().setCalendars(new CalendarCollection(list, getProject()));
    }

    /// <summary>
    /// Reads the task and resource filters.
    /// </summary>
    @Override
    protected void writeGroups() {
        CmapTable table = new CmapTable(getFilterTable(), 10);

        VarBlockReader varBlocks = new VarBlockReader(getFilterTable());

        FilterReader reader = new DefaultFactory();


        ItemIterator rows = (ItemIterator) table.getPrimary().iterator();
        try {
            while (rows.hasNext()) {
                int num = ((Integer) ((KeyValuePair) rows.next()).getKey()).intValue();
                ByteSlice meta = ((ByteSlice) table.getSecondary().get_Item(Integer.valueOf(num))).copy();
                ByteSlice data = ((ByteSlice) table.getPrimary().get_Item(Integer.valueOf(num))).copy();
                MaskedIdMap block = varBlocks.getBlock(num);
                Filter filter = reader.readFilter(meta.copy(), data.copy(), block);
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
    protected void writeFilters() {
        CmapTable table = new CmapTable(getViewTable(), 10);

        VarBlockReader varBlocks = new VarBlockReader(getViewTable(), true);

        AbstractGroupReader reader = new HeaderSettings();


        ItemIterator rows = (ItemIterator) table.getPrimary().iterator();
        try {
            while (rows.hasNext()) {
                int key = ((Integer) ((KeyValuePair) rows.next()).getKey()).intValue();
                Group group = reader.buildGroup(((ByteSlice) table.getSecondary().get_Item(Integer.valueOf(key))).copy(),
                        ((ByteSlice) table.getPrimary().get_Item(Integer.valueOf(key))).copy(),
                        (MaskedIdMap) varBlocks.getValues().get_Item(Integer.valueOf(key)), getFontCache());
                if (group.getKind() == 0) {
                    getProject().getTaskGroups().add(group);
                } else {
                    getProject().getResourceGroups().add(group);
                }
            }
        } finally {
            if (rows != null) {
                rows.dispose();
            }
        }
    }

    /// <summary>
    /// Reads the outline code definitions and the extended attribute data.
    /// </summary>
    @Override
    protected void writeBaseline() {
        getViewState().openScope(15);
        if (getProjectRootTree() == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        VarBlockReader varBlocks = new VarBlockReader(getProjectRootTree());

        FixedDataCache fixedData = new FixedDataCache(getProjectRootTree(), 10, 10);

        OutlineCodeLoader loader = new OutlineCodeLoader(getProject());
        GenericDictionary indexToCode = loader.readOutlineMasks(varBlocks.getValues(),
                fixedData.getPrimary(), fixedData.getExtraItems());


        getProject().setOutlineCodeDefinitions(new OutlineCodeDefinitionCollection(loader.readOutlineCodes(
                ((ByteSlice) getFieldMap().getEntries().get_Item(Integer.valueOf(37753740))).copy(), varBlocks.getValues(), indexToCode)));
        getViewState().flush();
        onOutlineCodesLoaded();
        Iterator it = getProject().getExtendedAttributes().iterator();
        try {
            while (it.hasNext()) {
                ExtendedAttributeDefinition attribute = (ExtendedAttributeDefinition) it.next();
                OutlineCodeDefinition.linkAttribute(getProject(), attribute);
            }
        } finally {
            if (it instanceof ClosableIterator) {
                ((ClosableIterator) it).dispose();
            }
        }
        readOutlineMasksInto(indexToCode);

        ExtendedAttributeLoader attributeLoader = new ExtendedAttributeLoader(getProject());
        if (getCustomProperties().containsKey(37753744)) {
            attributeLoader.load(((ByteSlice) getCustomProperties().get_Item(37753744)).copy(), false);
        }
        if (getCustomProperties().containsKey(37753768)) {
            attributeLoader.load(((ByteSlice) getCustomProperties().get_Item(37753768)).copy(), true);
        }
    }

    /// <summary>
    /// Reads the resources.
    /// </summary>
    @Override
    protected void writeCalendars(GenericDictionary<Integer, Calendar> calendars) {
        VarBlockReader varBlocks = new VarBlockReader(getResourceTree(), true);

        FixedDataCache fixedData = new FixedDataCache(getResourceTree(), getProject().getBlockSizes().getResourceSize());

        ResourceExtendedWriter writer;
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
                    notifyProgress();
                }

                int intValue = ((Integer) ((KeyValuePair) rows.next()).getKey()).intValue();

                Resource resource = getResource().create(intValue == 0);

                ValueSet values = fixedData.getRecord(intValue);
                values.setVarBlock(varBlocks.getBlock(intValue));

                writer.writeResourceFields(resource, values, calendars);

                resources.addItem(resource);

                getViewState().add(StringUtil.format(ConstantStrings.textThird, new Object[]{resource.get(Rsc.UID.Clone())}));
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
    protected void writeResourceTable() {
        getViewState().openScope(18);
        readExtendedAttributes(new EntryTable2(getResourceTree().readBytes(dataKey)).getEntries(), 2, new ExtendedAttributeReader6());
        getViewState().flush();
    }

    /// <summary>
    /// Reads the time range settings in the order of their keys.
    /// </summary>
    @Override
    protected void writeTail() {
        VarBlockReader varBlocks = new VarBlockReader(getTimescaleData(), true);

        if (varBlocks.getValues().getKeys().size() == 0) {
            return;
        }
        ItemList keys = new ItemList(varBlocks.getValues().getKeys());
        keys.sort(null);

        TimescaleLoader loader = new ProjectRowBuilder(getProject());
        Iterator it = keys.iterator();
        try {
            while (it.hasNext()) {
                int intValue = ((Integer) it.next()).intValue();
                TimeRangeSettings timeRangeSettings = loader.loadValues((MaskedIdMap) varBlocks.getValues().get_Item(Integer.valueOf(intValue)), intValue);
                timeRangeSettings.setIndex(intValue);
                getProject().getTimeRangeSettings().addItem(timeRangeSettings);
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
    protected void writeMetadata() {
        CmapTable table = new CmapTable(getViewDataSource(), 10);

        VarBlockReader varBlocks = new VarBlockReader(getViewDataSource());

        TableReader reader = new ShowInMenuProperty();


        ItemIterator rows = (ItemIterator) table.getPrimary().iterator();
        try {
            int count = 0;
            while (rows.hasNext()) {
                int key = ((Integer) ((KeyValuePair) rows.next()).getKey()).intValue();
                ByteSlice data = ((ByteSlice) table.getPrimary().get_Item(Integer.valueOf(key))).copy();
                ByteSlice meta = ((ByteSlice) table.getSecondary().get_Item(Integer.valueOf(key))).copy();
                MaskedIdMap[] found = {null};
                boolean contains = varBlocks.getValues().tryGetValue(Integer.valueOf(key), found);
                MaskedIdMap block = found[0];
                if (contains && block != null) {
                    Table readTable = reader.readTable(meta.copy(), data.copy(), block, ++count);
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
    protected void writeTaskFields() {
        getViewState().openScope(21);
        readExtendedAttributes(new EntryTable2(getTaskTree().readBytes(dataKey)).getEntries(), 1, new ExtendedAttributeReader6());
        getViewState().flush();
    }

    /// <summary>
    /// Reads the task links. Records shorter than 18 bytes and links without a predecessor
    /// with a positive UID are skipped.
    /// </summary>
    @Override
    protected void writeSubtasks(Dictionary<Integer, Task> tasksById) {
        CmapTable table = new CmapTable(getTaskLinkTable(), 10);

        TaskLinkReader4 reader = new TaskLinkReader4();


        ItemIterator rows = (ItemIterator) table.getPrimary().iterator();
        try {
            while (rows.hasNext()) {
                int num = ((Integer) ((KeyValuePair) rows.next()).getKey()).intValue();
                ByteSlice data = ((ByteSlice) table.getPrimary().get_Item(Integer.valueOf(num))).copy();

                if (data.getLength() >= 18) {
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
    protected Dictionary<Integer, Task> createTaskMap(GenericDictionary<Integer, Calendar> calendars) {
        getViewState().openScope(26);
        VarBlockReader varBlocks = new VarBlockReader(getTaskTree(), true);

        getViewState().startScope(23, new Object[0]);
        TaskReaderBase taskReader = getProject().getFileInfo().getProjectApplicationInfo() == 4
                ? new TaskCostReader(getProject())
                : new TaskReaderBase(getProject());

        FixedDataCache fixedData = new SortKeyComparator(getTaskTree(),
                getProject().getBlockSizes().getTaskSize(), taskReader.getSortKey(), false);

        Dictionary tasksById = new Dictionary(fixedData.getPrimary().size());
        getViewState().flush();

        if (getProject().getFileInfo().getProjectApplicationInfo() == 4) {
            fillTasksLinked(calendars, varBlocks, fixedData, taskReader, tasksById);
        } else {
            fillTasksFlat(calendars, varBlocks, taskReader, fixedData, tasksById);
        }
        return tasksById;
    }
    
    private void fillTasksFlat(GenericDictionary<Integer, Calendar> calendars, VarBlockReader varBlocks, TaskReaderBase taskReader, FixedDataCache fixedData, Dictionary<Integer, Task> tasksById) {
        int count = 0;

        Iterator it = fixedData.getPrimary().iterator();
        try {
            while (it.hasNext()) {
                KeyValuePair pair = (KeyValuePair) it.next();

                count++;
                if (count % 20 == 0) {
                    notifyProgress();
                }

                int intValue = ((Integer) pair.getKey()).intValue();
                getViewState().pushScope(27, Integer.valueOf(intValue));
                Task task = new Task(getProject());

                ValueSet values = fixedData.getRecord(intValue);

                values.setVarBlock(varBlocks.getBlock(intValue));

                taskReader.readTask(task, values, getDefaults(), calendars);
                tasksById.addItem(Integer.valueOf(intValue), task);
                getViewState().flush();
            }
        } finally {
            if (it instanceof ClosableIterator) {
                ((ClosableIterator) it).dispose();
            }
        }
    }
    
    private void fillTasksLinked(GenericDictionary<Integer, Calendar> calendars, VarBlockReader varBlocks, FixedDataCache fixedData, TaskReaderBase taskReader, Dictionary<Integer, Task> tasksById) {
        TaskRecordConverter converter = new TaskRecordWriter2(getFieldMap().getEntries());
        getProject().setTaskRecordConverter(converter);

        int count2 = 0;

        Iterator it = fixedData.getPrimary().iterator();
        try {
            while (it.hasNext()) {
                KeyValuePair pair = (KeyValuePair) it.next();
                count2++;
                if (count2 % 20 == 0) {
                    notifyProgress();
                }

                int intValue = ((Integer) pair.getKey()).intValue();
                getViewState().pushScope(27, Integer.valueOf(intValue));
                Task task = new Task(getProject());
                MaskedIdMap[] found = {null};
                boolean missing = !varBlocks.getValues().tryGetValue(Integer.valueOf(intValue), found);
                MaskedIdMap block = found[0];
                if (missing) {
                    // tasks without a variable data block get an empty one
                    block = new MaskedIdMap<>(ByteSlice.class, 188743680, true, true);
                }

                ValueSet values = fixedData.getRecord(intValue);
                values.setCallback(block);

                if (converter.isEnabled()) {
                    converter.convertTask(intValue, task, values, getProject(), calendars, getDefaults());
                } else {
                    taskReader.readTask(task, values, getDefaults(), calendars);
                }
                tasksById.addItem(Integer.valueOf(intValue), task);
                getViewState().flush();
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
    protected void bindFields2() {
        CmapTable table = new CmapTable(getViewStateTable(), 10);

        VarBlockReader varBlocks = new VarBlockReader(getViewStateTable(), true);

        ViewBuilder builder = new ProjectLayout(getProject());


        ItemIterator rows = (ItemIterator) table.getPrimary().iterator();
        try {
            while (rows.hasNext()) {
                int intValue = ((Integer) ((KeyValuePair) rows.next()).getKey()).intValue();
                ByteSlice meta = ((ByteSlice) table.getSecondary().get_Item(Integer.valueOf(intValue))).copy();
                ByteSlice data = ((ByteSlice) table.getPrimary().get_Item(Integer.valueOf(intValue))).copy();
                MaskedIdMap block = varBlocks.getBlock(intValue);
                View view = builder.createView(meta.copy(), data.copy(), block, getFontCache(), intValue);

                view.setValues(new ValueSet(meta.copy(), data.copy(), block));
                getProject().getViews().add(view);
            }
        } finally {
            if (rows != null) {
                rows.dispose();
            }
        }
    }
}
