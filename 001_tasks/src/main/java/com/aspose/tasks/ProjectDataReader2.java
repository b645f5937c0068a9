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

final class ProjectDataReader2 extends ProjectLoader {
    private static final String primaryBlockId = StringDecoder.decode(new byte[] {});

    private static final String secondaryBlockId = StringDecoder.decode(new byte[] {});

    private static final String extraBlockId = StringDecoder.decode(new byte[] {});

    @Override
    protected void runScheduler(Dictionary<Integer, Task> map) {
        super.runScheduler(map);
        getProject().eventHandler.flush();
    }

    @Override
    protected WeekDaysReader createCache() {
        return new WeekDaysReader(getProject());
    }

    @Override
    protected TaskOutlineBuilder createStrategy(GenericDictionary<Integer, Task> allTasks) {
        return new TaskTreeBuilder(getProject(), allTasks);
    }

    @Override
    protected void writeStart() {

        EntryTable2 props;
        try {
            byte[] data = getProjectRootTree().readBytes(StringDecoder.decode(new byte[]{}));
            if (data == null)
                return;

            props = new EntryTable2(data);
        } catch (ArgumentException ex) {
            return;
        }

        if (!props.getEntries().containsKey(893386752))
            return;

        // the lowest bit of this entry switches the protection on
        setFeatureEnabled((props.getEntries().get_Item(893386752).byteAt(0) & 0xff & 0x01)
                != 0);
        if (!isFeatureEnabled())
            return;

        byte encoding = props.getEntries().get_Item(893386759).byteAt(0);
        byte[] uid = props.getEntries().get_Item(893386756).toArray();

        setValidator(new ValueMatcher(getProject().getProjectKey(), encoding,
                uid));
        if (!getConverter().isValid())
            throw new InvalidPasswordException(StringDecoder.decode(new byte[]{}));

        applyNodes(getProjectRootTree());
    }

    @Override
    protected void bindFields() {

        setMetaEntry((DirectoryEntry) getProjectRootTree().findChild(SqlFragments.SQL_FRAGMENT_01));
        setDataEntry((DirectoryEntry) getProjectRootTree().findChild(SqlFragments.SQL_FRAGMENT_04));

        super.bindFields();

        setFieldMap(new EntryTable2(getExtraSource().readBytes(
                extraBlockId)));
        setExtraMap(new EntryTable2(getProjectSource().readBytes(
                extraBlockId)));
        setFieldAliases(getEntryTable().getEntries());
        setSecondaryAliases(getSecondaryEntryTable().getEntries());

        ExtraProjectSettings extraSettings = new ProjectTableReader(getProject().getFileInfo())
                .readTables(getTableMap());
        getProject().setExtraSettings(extraSettings);
    }

    @Override
    protected void readAssignments(Dictionary<Integer, Task> map) {

        VarDataReader varDataReader = new VarDataReader(getAssignmentTree());
        RenderOptions options = new RenderOptions(false, false, true, true);

        FixedDataCache cache = new FixedDataCache(getAssignmentTree(), 34, 142, 0, 0,
                options);

        FieldWriter2 fieldMap = new FieldWriter2(getEntryTable().getEntries(),
                new AssignmentBaselineReader<FieldIdMap>(FieldIdMap.class, getProject()));
        getProject().setFieldWriter(fieldMap);

        ItemList<ResourceAssignment> assignments = new ItemList<>(cache.getPrimary().size());

        if (getProject().getFileInfo().getProjectApplicationInfo() == 4)
            readAssignmentsWithExtras(map, varDataReader, cache, fieldMap, assignments);
        else
            readAssignmentsByOrder(map, cache, varDataReader, assignments);

        assignments.sort(new ResourceAssignmentComparator());
        getProject().setResourceAssignments(new ResourceAssignmentCollection(assignments, getProject()));
    }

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
                if (step % 20 == 0) notifyProgress();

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
            if (TypeUtil.isInstance(it, ClosableIterator.class))
                ((ClosableIterator) (it)).dispose();
        }
    }

    private void readAssignmentsWithExtras(
            Dictionary<Integer, Task> map,
            VarDataReader varDataReader,
            FixedDataCache cache,
            ResourceAssignmentFieldMap fieldMap,
            ItemList<ResourceAssignment> assignments) {
        AssignmentBaselineReader<FieldIdMap> reader = new AssignmentBaselineReader<FieldIdMap>(FieldIdMap.class, getProject());

        int step = 0;

        Iterator<KeyValuePair<Integer, ByteSlice>> it =
                cache.getPrimary().iterator();
        try {
            while (it.hasNext()) {
                KeyValuePair<Integer, ByteSlice> pair = it.next();
                step++;
                if (step % 20 == 0) notifyProgress();

                int uid = pair.getKey();

                ResourceAssignment assignment = new ResourceAssignment(getProject());
                assignment.setParentProject(getProject());

                MaskedIdMap[] tempVar = new MaskedIdMap[]{
                        null
                };
                boolean notFound = !varDataReader.getValues().tryGetValue(uid, tempVar);
                MaskedIdMap dict = tempVar[0];
                // assignments without variable data get an empty map
                if (notFound)
                    dict = new MaskedIdMap<>(ByteSlice.class, false, false);

                ValueSet values = new ValueSet(cache.getSecondary().get_Item(uid).copy(), cache.getPrimary().get_Item(uid).copy(), dict);
                if (fieldMap.isEnabled())
                    fieldMap.populateAssignment(uid, assignment, values, getProject(), map);
                else
                    reader.readBaseline(assignment, values, map);

                assignments.addItem(assignment);
            }

        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class))
                ((ClosableIterator) (it)).dispose();
        }
    }

    @Override
    protected void readReservedSectionA() {

    }

    @Override
    protected void readCalendars() {
        VarDataReader dataReader = new VarDataReader(getCalendarTree());
        CmapTable cmapTable = new CmapTable(getCalendarTree(), 10);

        CalendarRecordReader calendarReader = new CalendarRecordReader();

        ItemList<Calendar> calendars = new ItemList<>();
        ItemIterator<KeyValuePair<Integer, ByteSlice>> it =
                cmapTable.getPrimary().iterator();
        try {
            while (it.hasNext()) {
                KeyValuePair<Integer, ByteSlice> pair = it.next();

                int uid = pair.getKey();
                if (uid < 0)
                    continue;

                Calendar calendar = new Calendar();
                calendar.setProject(getProject());
                calendarReader.readCalendarFields(calendar, dataReader.getBlock(uid), cmapTable.getPrimary().get_Item(uid).copy());

                if (calendar.getBaseCalendar() != null && calendar.getBaseCalendar().getUid() == calendar.getUid())
                    calendar.getBaseCalendar().setUid(1);

                if (!calendar.isDirty())
                    calendars.addItem(calendar);

                getViewState().addFormatted(ConstantStrings.textSecond, new Object[]{calendar.getUid()});
            }
        } finally {
            if (it != null)
                it.dispose();
        }
        calendars.sort(new CalendarUidComparator());
        getProject().setCalendars(new CalendarCollection(calendars, getProject()));
    }

    @Override
    protected void writeGroups() {

        byte[] data = getFilterSource().readBytes(primaryBlockId);
        if (data == null)
            return;

        CmapTable cmap = new CmapTable(data, getFilterSource().readBytes(secondaryBlockId), true);
        VarDataReader varDataReader = new VarDataReader(getFilterSource());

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
    protected void writeFilters() {

        CmapTable cmap = new CmapTable(getGroupSource().readBytes(primaryBlockId), getGroupSource().readBytes(secondaryBlockId), true);
        VarDataReader varDataReader = new VarDataReader(getGroupSource());

        AbstractGroupReader reader = new SingleLevelTreeLayout();
        ItemIterator<KeyValuePair<Integer, ByteSlice>> it =
                cmap.getPrimary().iterator();
        try {
            while (it.hasNext()) {
                KeyValuePair<Integer, ByteSlice> pair = it.next();
                int uid = pair.getKey();

                MaskedIdMap idMap = varDataReader.getBlock(uid);
                Group group = reader.buildGroup(cmap.getSecondary().get_Item(uid).copy(),
                        cmap.getPrimary().get_Item(uid).copy(), idMap, getFontCache());
                if (group.getGroupType() == 0)
                    getProject().getTaskGroups().add(group);
                else
                    getProject().getResourceGroups().add(group);
            }
        } finally {
            if (it != null)
                it.dispose();
        }
    }

    @Override
    protected void writeBaseline() {

        getViewState().openScope(10);
        ExtendedAttributeReader5 reader = new ExtendedAttributeReader5();
        reader.readAliases(getProject(), getEntryTable().getEntries().get_Item(1048577).copy(), 1);
        reader.readAliases(getProject(), getEntryTable().getEntries().get_Item(1048578).copy(), 2);
        reader.readAliasDefinitions(getProject(), getEntryTable().getEntries(), 393217, 1);
        reader.readAliasDefinitions(getProject(), getEntryTable().getEntries(), 393218, 2);
        reader.readExtendedAttributes(getProject(), getEntryTable().getEntries());

        getViewState().startScope(15, new Object[0]);
        VarDataReader varDataReader = new VarDataReader(getOutlineSource());
        CmapTable cmap = new CmapTable(getOutlineSource(), 10);

        OutlineCodeParser2 outlineCodeParser = new OutlineCodeParser2();
        getProject().setOutlineCodes(new OutlineCodeDefinitionCollection(outlineCodeParser.buildOutlineCodes(getEntryTable().getEntries(), varDataReader.getValues(), cmap.getPrimary())));
        getViewState().flush();
    }

    @Override
    protected void writeCalendars(GenericDictionary<Integer, Calendar> calendarMap) {
        VarDataReader varDataReader = new VarDataReader(getResourceTree());
        CmapTable cmapTable = new CmapTable(getResourceTree(), 37);

        ResourceReader5 reader = getProject().getFileInfo().getProjectApplicationInfo() == 5 ? new ResourceReader6(getProject()) : new ResourceReader5(getProject());
        ValueRangeEntry rangeEntry = new ValueRangeEntry(getEntryTable().getEntries());
        getProject().setRangeEntry(rangeEntry);

        Collection2<Resource> resources = new ItemList<>(cmapTable.getPrimary().size());
        ItemIterator<KeyValuePair<Integer, ByteSlice>> it =
                cmapTable.getPrimary().iterator();
        try {
            int step = 0;

            while (it.hasNext()) {
                step++;
                if (step % 20 == 0) notifyProgress();

                KeyValuePair<Integer, ByteSlice> pair = it.next();
                int uid = pair.getKey();

                Resource resource = getResourceFactory().createResource(uid == 0);

                MaskedIdMap idMap = varDataReader.getBlock(uid);
                ByteSlice names = cmapTable.getSecondary().get_Item(uid).copy();
                reader.populateResource(resource, idMap, cmapTable.getPrimary().get_Item(uid).copy().copy(), names.copy(),
                        calendarMap);
                resources.addItem(resource);
                getViewState().addFormatted(ConstantStrings.textThird, new Object[]{resource.get(Rsc.UID.Clone())});
            }
        } finally {
            if (it != null)
                it.dispose();
        }

        getProject().setResources(new ResourceCollection(resources, getProject()));
    }

    @Override
    protected void writeResourceTable() {
    }

    @Override
    protected void writeTail() {
        VarDataReader varDataReader = new VarDataReader(getOutlineCodeSource());
        ItemList<Integer> keys = new ItemList<>(varDataReader.getValues().getKeys());
        keys.sort(null);

        Iterator<Integer> outlineLevel = keys.iterator();
        try {
            while (outlineLevel.hasNext()) {
                int level = TypeUtil.cast(outlineLevel.next(), Integer.TYPE).intValue();
                MaskedIdMap variableData = varDataReader.getValues().get_Item(level);
                ProjectMappingFactory mappingFactory = new ProjectMappingFactory(getProject());
                TimeRangeSettings settings = mappingFactory.createSettings(variableData, level);
                settings.setLevel(level);

                getProject().getDependencies().addItem(settings);
            }
        } finally {
            if (TypeUtil.isInstance(outlineLevel, ClosableIterator.class))
                ((ClosableIterator) (outlineLevel)).dispose();
        }
    }

    @Override
    protected void writeMetadata() {

        byte[] hotlinkBlock = getTableSource().readBytes(primaryBlockId);
        if (hotlinkBlock == null)
            return;

        RecordIndex idxTable = new RecordIndex(hotlinkBlock, getTableSource().readBytes(
                secondaryBlockId));
        VarDataReader varDataReader = new VarDataReader(getTableSource());
        TableReader reader = new OffsetBlockDefaults();

        ItemIterator<KeyValuePair<Integer, ByteSlice>> it =
                idxTable.getRecords().iterator();
        try {
            int ind = 0;

            while (it.hasNext()) {
                KeyValuePair<Integer, ByteSlice> pair = it.next();
                int uid = pair.getKey();

                ByteSlice b3 = idxTable.getRecords().get_Item(uid).copy();
                MaskedIdMap idMap = varDataReader.getValues().containsKey(uid) ? (MaskedIdMap) (varDataReader.getValues().get_Item(uid)) : null;
                if (idMap == null)
                    continue;

                Table table = reader.readTable(ByteSlice.EMPTY.copy(), b3.copy(), idMap, ++ind);
                getProject().getTables().add(table);
            }
        } finally {
            if (it != null)
                it.dispose();
        }
    }

    @Override
    protected void writeTaskFields() {

    }

    @Override
    protected void writeSubtasks(Dictionary<Integer, Task> allTasks) {

        CmapTable cmap = new CmapTable(getLinkSource(), 10);

        TaskLinkReader4 taskLinkReader = new TaskLinkReader4();
        ItemIterator<KeyValuePair<Integer, ByteSlice>> it =
                cmap.getPrimary().iterator();
        try {
            while (it.hasNext()) {
                KeyValuePair<Integer, ByteSlice> pair = it.next();
                int uid = pair.getKey();

                ByteSlice b2 = cmap.getPrimary().get_Item(uid).copy();
                if (b2.getLength() >= 18) {
                    TaskLink taskLink = new TaskLink(null, null, 2);
                    taskLinkReader.readTaskLink(taskLink, b2.copy(), allTasks);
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
    protected Dictionary<Integer, Task> createTaskMap(GenericDictionary<Integer, Calendar> calendars) {

        getViewState().openScope(26);
        VarDataReader varDataReader = new VarDataReader(getTaskTree());

        getViewState().startScope(23, new Object[0]);
        CmapTable cmap = new CmapTable(getTaskTree(), 47);
        getViewState().flush();
        Dictionary<Integer, Task> map = new Dictionary<>(cmap.getPrimary().size());

        ItemIterator<KeyValuePair<Integer, ByteSlice>> it =
                cmap.getPrimary().iterator();
        try {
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

    private void readTasksDirect(
            ItemIterator<KeyValuePair<Integer, ByteSlice>> it,
            VarDataReader varDataReader,
            CmapTable cmap,
            Dictionary<Integer, Task> map,
            GenericDictionary<Integer, Calendar> calendars) {
        DateTimeValue created = DateTimeValue.now().copy();
        TaskDataReader2 reader = new TaskDataReader2(getProject());

        int i = 0;
        while (it.hasNext()) {
            i++;
            if (i % 20 == 0) notifyProgress();

            KeyValuePair<Integer, ByteSlice> pair = it.next();
            int uid = pair.getKey();

            getViewState().pushScope(27, uid);

            Task task = new Task(getProject(), created.copy());

            MaskedIdMap idMap = varDataReader.getBlock(uid);
            reader.readTask(task, new ValueSet(
                            cmap.getSecondary().get_Item(uid).copy(),
                            cmap.getPrimary().get_Item(uid).copy(),
                            idMap)
                    , getDefaults(), calendars);
            map.addItem(uid, task);

            getViewState().flush();
        }
    }

    private void readTasksConverted(
            ItemIterator<KeyValuePair<Integer, ByteSlice>> it,
            VarDataReader varDataReader,
            CmapTable cmap,
            Dictionary<Integer, Task> map,
            GenericDictionary<Integer, Calendar> calendars) {
        DateTimeValue created = DateTimeValue.now().copy();
        TaskRecordConverter converter = new ChartBarWriter(getEntryTable().getEntries());
        getProject().setLinkRules(converter);

        int i = 0;
        while (it.hasNext()) {
            i++;
            if (i % 20 == 0) notifyProgress();

            KeyValuePair<Integer, ByteSlice> pair = it.next();
            int uid = pair.getKey();

            getViewState().pushScope(27, uid);

            Task task = new Task(getProject(), created.copy());

            MaskedIdMap idMap = varDataReader.getBlock(uid);
            ValueSet values = new ValueSet(
                    cmap.getSecondary().get_Item(uid).copy(),
                    cmap.getPrimary().get_Item(uid).copy(),
                    idMap);
            if (converter.isEnabled())
                converter.convertTask(uid, task, values, getProject(), calendars, getDefaults());
            else
                new TaskRecordParser(getProject()).populateTask(task, values, getDefaults(), calendars);
            map.addItem(uid, task);

            getViewState().flush();
        }
    }

    @Override
    protected void writeViews() {

        CmapTable cmap = new CmapTable(getViewSource(), 10);
        VarDataReader varDataReader = new VarDataReader(getViewSource());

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

                View view = viewBuilder.createView(b2.copy(), b3.copy(), idMap, getFontCache(), uid);
                view.setValueSet(new ValueSet(b2.copy(), b3.copy(), (IndexedItems) varDataReader.getValues().get_Item(uid)));
                getProject().getViews().add(view);
            }
        } finally {
            if (it != null)
                it.dispose();
        }
    }
}
