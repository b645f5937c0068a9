/*
 * Loads a project from an MPP storage into a Project object. read() rejects any calculation mode
 * other than 0, stores the error callback and then runs runLoad, which works through a fixed
 * sequence. Subclasses fill the fixed, variable and outline data stores and read tables, tasks,
 * calendars, resources and views, and this class then fixes up calendars, links objects and
 * aggregates costs. Between groups of steps recoverErrors calls the callback's onComplete. The
 * order matters: calendars are fixed before the calendar UID map is taken, tasks exist before
 * relations and rollups, and views and timelines are read before flushUpdates links them.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.HashSet;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

/** 
 This class provides the methods to read the MPP project.
*/
abstract class MPPReader extends ProjectSchemaBase implements ProjectLoader3 {
    
    /**
     * Error callback passed to read(). It stays null until read runs, so recoverErrors must not be
     * called before that.
     */
    private ErrorCallback _context;
    /**
     * Encoder whose output replaces blob data in setRootQuery. It must be set through
     * setDataWriter before that walk runs.
     */
    private ByteEncoder _dataWriter;
    /**
     * Fixed-size data entries keyed by integer IDs. They are set through the package-private
     * setter and consumed by readTaskFields and readWbsData.
     */
    private GenericDictionary<Integer, ByteSlice> _fixedData;
    /**
     * Variable data whose entries feed the week-day loader in readBaseCalendarsPlaceholder and the
     * WBS code lookup in readWbsCodes.
     */
    private SparseEntryReader _varData;
    /**
     * Outline data entries. readNotes takes key 54525952 from here, and readTaskFields hands the
     * whole map to the display options reader.
     */
    private GenericDictionary<Integer, ByteSlice> _outlineData;
    private SparseEntryReader _outlineVarData;
    /**
     * Built from the project in read() after init, so subclasses can use it from the first step of
     * runLoad onward.
     */
    private ResourceFactory _projectInfo;
    /**
     * Set by readWbsData to either the parsed entry or an empty holder, so after that step it is
     * never null.
     */
    private TaskMapHolder _wbsData;
    /**
     * One parser instance, used only by readWbsData.
     */
    private final ExtendedDataParser fieldCache = new ExtendedDataParser();
    private byte[] _seriesDefaults;
    
    /** 
     Applies the rollup attributes to all projects tasks.
    */
    private void applyRollupAttributes() {
        // Only definitions whose rollup type is nonzero and whose element type equals 1 are passed
        // to the task calculation. All others are left untouched.
        Iterator<ExtendedAttributeDefinition> iterator$ = getProject().getExtendedAttributes().iterator();
        try {
            while (iterator$.hasNext()) {
                ExtendedAttributeDefinition definition = iterator$.next();
                if (definition.getRollupType() != 0 && definition.getElementType() == 1) {
                    ExtendedAttributeCalculations.applyToTasks(getProject(), definition);
                }
            }
        }
        finally {
            // Only iterators that implement ClosableIterator get disposed. The same guard ends
            // every Iterator loop in this class.
            if (TypeUtil.isInstance(iterator$, ClosableIterator.class))
                ((ClosableIterator)iterator$).dispose();
        }
    }
    
    /** 
     Applies the task collection to the project.
     @param tasks A collection of tasks.
    */
    protected void applyTasks(Dictionary<Integer, Task> tasks) {
        // The dictionary must be a GenericDictionary at runtime, or this cast throws
        // ClassCastException before the builder is created.
        createHierarchyBuilder((GenericDictionary) tasks).build();
    }
    
    /** 
     Finalizes the loaded project data.
    */
    private void flushUpdates() {
        // Costs are aggregated before assignments are scheduled, and resource fields are
        // recalculated only after scheduling. Project settings and post-load updates run last
        // among the data steps. The OLE and timeline links come after the flush because they need
        // the views and timeline read in readSections and readTimelines.
        getSortOrder().openScope(62);
        getProject().recalculateResourceStartFinish();
        getProject().getResources().sort(new ResourceIdComparator());
        // Runs after the resources have been sorted by ID, so any calendar names filled in here
        // come from the final resource list.
        fixResourceCalendarNames();
        aggregateResourceCosts();
        recoverErrors();
        getSortOrder().startScope(63, new Object[0]);
        // Scheduling comes after aggregateResourceCosts, which has already updated each
        // assignment's actual costs through normalizeAssignments.
        processAssignments();
        recoverErrors();
        getSortOrder().startScope(4, new Object[0]);
        getProject().recalculateResourceFields();
        getSortOrder().startScope(2, new Object[0]);
        applyProjectSettings();
        getSortOrder().startScope(61, new Object[0]);
        recoverErrors();
        getProject().runPostLoadUpdates();
        getSortOrder().flush();
        linkOleObjectViews();
        applyTimelineFlags();
    }
    
    /** 
     Runs the error recovery of the reading context.
    */
    protected final void recoverErrors() {
        // There is no null check, because read() always sets the context before any step that
        // calls this.
        getContext().onComplete();
    }
    
    /**
     * Walks a storage tree recursively, descending into child storages unless the current entry is
     * a fixed type. Each blob found is overwritten with the encoder's output for its parent entry,
     * and other nodes are skipped.
     */
    protected final void setRootQuery(StorageEntry entry) {
        Iterator<NamedTreeNode> iterator$ = entry.getChildren().iterator();
        try {
            while (iterator$.hasNext()) {
                NamedTreeNode node = iterator$.next();
                StorageEntry sub = TypeUtil.as(node, StorageEntry.class);
                // The fixed-type test is applied to the parent entry, not the child. Under a
                // fixed-type entry, child storages fall through to the blob check instead of being
                // descended into.
                if (sub != null && !FieldTypeMapper.isFixedType(entry)) {
                    setRootQuery(sub);
                    continue;
                }
                
                DynamicByteBlob blob = TypeUtil.as(node, DynamicByteBlob.class);
                if (blob == null) {
                    continue;
                }
                
                // The encoder receives both the parent entry and the blob, and its result replaces
                // the blob's data in place.
                blob.setData(getDataWriter().encode(entry, blob));
            }
        }
        finally {
            if (TypeUtil.isInstance(iterator$, ClosableIterator.class))
                ((ClosableIterator)iterator$).dispose();
        }
    }
    
    /**
     * Fills each lookup-based extended attribute definition from the value map keyed by its lookup
     * UID. A definition is filled only when it has no values of its own.
     */
    protected final void applyExtendedValues(GenericDictionary<CalendarUid, Dictionary<IntPairKey, OutlineValue>> valuesByLookup) {
        Iterator<ExtendedAttributeDefinition> iterator$ = getProject().getExtendedAttributes().iterator();
        try {
            while (iterator$.hasNext()) {
                ExtendedAttributeDefinition definition = iterator$.next();
                // Definitions without a lookup UID have nothing to match in the map and are
                // skipped.
                if (StringUtil.isNullOrEmpty(definition.getLookupUid()))
                {
                    continue;
                }
                
                boolean found = false;
                
                // A one-element array serves as the out parameter for tryGetValue.
                Dictionary[] valuesRef = {null};
                // Because of the short circuit, the map is consulted only when the definition is
                // empty. A definition that already holds 3 values keeps exactly those 3, even if
                // the map has an entry for its UID.
                found = definition.getValues().size() == 0
                    && valuesByLookup.tryGetValue(new CalendarUid(definition.getLookupUid()), valuesRef);
                Dictionary values = valuesRef[0];
                
                if (found) {
                    definition.getValues().addRange((Iterable<Value>)Value.fromOutlineValues(values.getValues()));
                }
            }
        }
        finally {
            if (TypeUtil.isInstance(iterator$, ClosableIterator.class))
                ((ClosableIterator)iterator$).dispose();
        }
    }
    
    /**
     * Gives every calendar a distinct non-nil GUID. The first calendar holding a GUID keeps it,
     * and later duplicates or nil GUIDs get a fresh one.
     */
    private void ensureUniqueCalendarGuids() {
        HashSet<String> guids = new HashSet<String>(getProject().getCalendars().size());
        Iterator<Calendar> iterator$ = getProject().getCalendars().iterator();
        try {
            while (iterator$.hasNext()) {
                Calendar calendar = iterator$.next();
                // Example: calendars A and B both carry GUID G. A keeps G and G is recorded, then
                // B finds G in the set and gets a new GUID.
                if (StringUtil.isNilGuid(calendar.getGuid()) || guids.contains(calendar.getGuid())) {
                    calendar.setGuid(StringUtil.normalize(CalendarUid.newGuid().toString()));
                }
                // The set records the GUID after any replacement, so a freshly generated GUID is
                // also protected from later duplicates.
                guids.add(calendar.getGuid());
            }
        }
        finally {
            if (TypeUtil.isInstance(iterator$, ClosableIterator.class))
                ((ClosableIterator)iterator$).dispose();
        }
    }
    
    /**
     * Renames unnamed base calendars by adding a counter value to a fixed decoded prefix. This
     * applies only to calendars with a positive UID and an order of 0 or less.
     */
    private void renameDefaultCalendars() {
        IdCounter idCounter = new IdCounter(1);
        
        Iterator<Calendar> iterator$ = getProject().getCalendars().iterator();
        try {
            while (iterator$.hasNext()) {
                Calendar calendar = iterator$.next();
                // A calendar whose name already equals that prefix is renamed too, unless it is
                // the project calendar itself.
                boolean isUpdateCacheFixNeeded =
                    StringDecoder.decode(new byte[]{}).equals(calendar.getName()) && !calendar.equals(getProject().get(Prj.CALENDAR.Clone()));
                
                // Every condition must hold: a blank or prefix-only name, an order of 0 or less, a
                // base calendar and a positive UID. Calendars with a positive order are never
                // renamed here.
                if ((StringUtil.isNullOrEmpty(calendar.getName()) || isUpdateCacheFixNeeded) && calendar.getOrder() <= 0 &&
                    calendar.isBaseCalendar() && calendar.getUid() > 0) {
                    calendar.setName(StringUtil.concat(new String[] {StringDecoder.decode(new byte[]{}), IntParser.format(idCounter.next())}));
                }
            }
        }
        finally {
            if (TypeUtil.isInstance(iterator$, ClosableIterator.class))
                ((ClosableIterator)iterator$).dispose();
        }
    }
    
    /**
     * Deduplicates names among calendars whose order is 0 or less. The first calendar with a name
     * keeps it, and later ones get a generated name. Calendars with a positive order are neither
     * renamed nor added to the set.
     */
    private void makeCalendarNamesUnique() {
        HashSet<String> names = new HashSet<String>();
        Iterator<Calendar> iterator$ = getProject().getCalendars().iterator();
        try {
            while (iterator$.hasNext()) {
                Calendar calendar = iterator$.next();
                if (calendar.getOrder() > 0) {
                    continue;
                }
                
                if (names.contains(calendar.getName())) {
                    calendar.setName(nextUniqueName(names));
                }
                
                // The name is recorded after any replacement, so later calendars cannot take a
                // generated name either.
                names.add(calendar.getName());
            }
        }
        finally {
            if (TypeUtil.isInstance(iterator$, ClosableIterator.class))
                ((ClosableIterator)iterator$).dispose();
        }
    }
    
    /** 
     Gets the error recovery context used in reading.
    */
    private ErrorCallback getContext() {
        return _context;
    }
    
    private void setContext(ErrorCallback value) {
        _context = value;
    }
    
    final ByteEncoder getDataWriter() {
        return _dataWriter;
    }
    
    final void setDataWriter(ByteEncoder value) {
        _dataWriter = value;
    }
    
    protected abstract CalendarWeekReader getFileReader();
    
    protected abstract MPPReader.GroupReadingContext getReadingContext();
    
    /**
     * Tries suffixes 1 through 9999 after the decoded prefix and returns the first name not in the
     * set. For example, if the set holds the prefix with 1 and with 2, the result is the prefix
     * with 3. If all 9999 are taken it returns null, and the caller then sets a null name.
     */
    private static String nextUniqueName(HashSet<String> names) {
        for (int i = 1; i < 10000; i++) {
            String newName = StringUtil.concat(new Object[] {StringDecoder.decode(new byte[]{}), i});
            if (!names.contains(newName))
            {
                return newName;
            }
        }
        
        return null;
    }
    
    final GenericDictionary<Integer, ByteSlice> getFixedData() {
        return _fixedData;
    }
    
    final void setFixedData(GenericDictionary<Integer, ByteSlice> value) {
        _fixedData = value;
    }
    
    protected final SparseEntryReader getVarData() {
        return _varData;
    }
    
    protected final void setVarData(SparseEntryReader value) {
        _varData = value;
    }
    
    protected final GenericDictionary<Integer, ByteSlice> getOutlineData() {
        return _outlineData;
    }
    
    protected final void setOutlineData(GenericDictionary<Integer, ByteSlice> value) {
        _outlineData = value;
    }
    
    protected final SparseEntryReader getOutlineVarData() {
        return _outlineVarData;
    }
    
    protected final void setOutlineVarData(SparseEntryReader value) {
        _outlineVarData = value;
    }
    
    protected final ResourceFactory getProjectInfo() {
        return _projectInfo;
    }
    
    private void setProjectInfo(ResourceFactory value) {
        _projectInfo = value;
    }
    
    protected final TaskMapHolder getWbsData() {
        return _wbsData;
    }
    
    private void setWbsData(TaskMapHolder value) {
        _wbsData = value;
    }
    
    protected abstract TaskOutlineBuilder createHierarchyBuilder(GenericDictionary<Integer, Task> tasks);
    
    protected abstract void initData();
    
    @Override
    public final void read(Project project, InputStream2 streams, LoadOptions options, ErrorCallback ctx) {
        
        // This check runs before any state is stored, so a rejected project leaves the reader
        // unchanged.
        if (project.getCalculationMode() != 0) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        
        // The assert fires only when assertions are enabled. Otherwise a null callback is stored
        // and fails at the first recoverErrors call.
        assert ctx != null;
        setContext(ctx);
        init(project, streams);
        setProjectInfo(new ResourceFactory(project));
        runLoad();
    }
    
    private void runLoad() {
        // A fresh log writer and font table are created for each load. The font table returned by
        // getSelector is shared by readNotes and readGroups.
        setSortOrder(new IndentedLogWriter());
        setSelector(new FontTable());
        
        // The first log line records the build version, and the pushed scope records the file
        // format and application names.
        getSortOrder().addFormatted(ConstantStrings.textSeventh, new Object[] {BuildVersionInfo.ASSEMBLY_VERSION});
        getSortOrder().pushScope(
            12,
            EnumHelper.getName(FileFormat.class, getProject().getFileInfo().getProjectFileFormat()),
            EnumHelper
                .getName(ApplicationInfo.class, getProject().getFileInfo().getProjectApplicationInfo()));
        
        // initData must fill the data stores before readBaseCalendarsPlaceholder reads the
        // variable data entries.
        initData();
        initQueries();
        recoverErrors();
        readBaseCalendarsPlaceholder();
        getSortOrder().openScope(8);
        readTables();
        recoverErrors();
        getSortOrder().startScope(16, new Object[0]);
        readTaskFields();
        getSortOrder().flush();
        // Calendar bases are resolved, then defaults renamed, names made unique and GUIDs
        // deduplicated. All of this happens before the UID map is captured.
        resolveCalendarBases();
        renameDefaultCalendars();
        makeCalendarNamesUnique();
        ensureUniqueCalendarGuids();
        recoverErrors();
        // The map is taken once and shared by task creation and readCalendars. Calendars added
        // later in the load are not in it.
        GenericDictionary<Integer, Calendar> calMap = getProject().getCalendars().getUidMap();
        getSortOrder().openScope(30);
        readWbsCodes();
        getSortOrder().flush();
        recoverErrors();
        readTimelines();
        readWbsData();
        recoverErrors();
        getSortOrder().openScope(22);
        // Tasks are created keyed by ID, and the event dispatcher then takes its IDs from those
        // same task objects.
        Dictionary<Integer, Task> tasks = applyTaskMap(calMap);
        getProject().eventDispatcher.setIdFromTasks(new ItemList(tasks.getValues()));
        getSortOrder().startScope(1, new Object[0]);
        // The hierarchy must exist before rollup attributes and extended attribute calculations
        // run over the tasks.
        applyTasks(tasks);
        applyRollupAttributes();
        ExtendedAttributeCalculations.applyCalculations(getProject());
        recoverErrors();
        getSortOrder().startScope(24, new Object[0]);
        // Task relations are read only when a baseline query is present. Otherwise the step and
        // its recovery call are skipped.
        if (getBaselineQuery() != null) {
            getSortOrder().startScope(24, new Object[0]);
            readTaskRelations(tasks);
            recoverErrors();
        }
        
        getSortOrder().startScope(19, new Object[0]);
        readCalendars(calMap);
        // Linking runs after readCalendars, so it sees the calendars that step has filled in.
        linkCalendarResources();
        recoverErrors();
        getSortOrder().startScope(7, new Object[0]);
        readTasks(tasks);
        getSortOrder().flush();
        recoverErrors();
        readSections();
        recoverErrors();
        readProjectProperties();
        recoverErrors();
        readVbaProject();
        recoverErrors();
        // flushUpdates is always the final stage and also ends the logging scopes opened above.
        flushUpdates();
    }
    
    protected abstract void readTasks(Dictionary<Integer, Task> tasks);
    
    protected abstract void readHeaders();
    
    protected abstract void readTables();
    
    private void readBaseCalendarsPlaceholder() {
        // Hands the variable data entries to the subclass's week-day loader. This needs initData
        // to have run first.
        getFileReader().loadWeekDays(getVarData().getEntries());
    }
    
    /**
     * Clears the earned value cache before rereading task links, resources and headers, in that
     * order.
     */
    protected final void reloadTasks() {
        getProject().getEarnedValueCache().clear();
        readTaskLinks();
        readResources();
        readHeaders();
    }
    
    /** 
     Sets the default entry (field 6 of table 1) of the range settings storage.
    */
    protected final void setSeriesDefaults(byte[] value) {
        _seriesDefaults = value;
    }
    
    /**
     * Runs the processor on a copy of the entry keyed 71303169 when that key is present. When it
     * is absent, nothing runs.
     */
    protected final void applyTaskProcessor(GenericDictionary<Integer, ByteSlice> data, int id, ProjectProcessor tp) {
        
        boolean blockFinished = false;
        
        ByteSlice emptySegment = new ByteSlice();
        ByteSlice[] segmentRef = {emptySegment};
        // The one-element array is the out parameter. Its starting value is an empty slice.
        blockFinished = data.tryGetValue(71303169, segmentRef);
        ByteSlice segment = segmentRef[0];
        if (blockFinished) {
            tp.process(getProject(), segment.copy(), id);
        }
    }
    
    /** 
     Reads all calendars.
    */
    protected abstract void readBaseCalendars();
    
    private void readNotes() {
        // Passes a copy of the outline entry keyed 54525952, together with the font table from
        // runLoad, to the font table reader.
        FontTableReader reader = new FontTableReader(getOutlineData().get_Item(54525952).copy(), getSelector());
        reader.readFontTable();
    }
    
    private void readGroups() {
        // Each key in the fixed reader's table names one group. The group is built from that key's
        // fixed cache item, its table item and any variable data.
        MPPReader.GroupReadingContext context = getReadingContext();
        CmapTableReader fixed = context.getFixedReader();
        ItemIterator iterator$ = context.getFixedReader().getTable().iterator();
        try {
            while (iterator$.hasNext()) {
                int constId = (Integer)((KeyValuePair)iterator$.next()).getKey();
                
                MaskedIdMap[] varDataRef = {null};
                // The lookup result is ignored. When the key has no variable data, varData stays
                // null and the group reader receives null.
                context.getVarReader().getCache().tryGetValue(constId, varDataRef);
                MaskedIdMap varData = varDataRef[0];
                
                Group group =
                    context.getGroupDataReader()
                        .read(fixed.getCache().get_Item(constId).copy(),
                            fixed.getTable().get_Item(constId).copy(), varData, getSelector());
                
                // Groups of type 0 go to the task groups, and every other type goes to the
                // resource groups.
                if (group.getGroupType() == 0) {
                    getProject().getTaskGroups().add(group);
                } else {
                    getProject().getResourceGroups().add(group);
                }
            }
        }
        finally {
            // ItemIterator is disposed directly with a null check, unlike the ClosableIterator
            // guard used for plain iterators.
            if (iterator$ != null)
                iterator$.dispose();
        }
    }
    
    private void readOleObjects() {
        // Every object read from the root storage is added to the project. Its view is linked
        // later, in flushUpdates.
        AssignmentList oleObjects = new OleObjectLoader().readObjects(getRootQuery());
        getProject().getOleObjects().addAll(oleObjects);
    }
    
    protected abstract void readTimelines();
    
    private void readTaskFields() {
        ProjectPropertyReader slp = new ProjectPropertyReader();
        // Project properties come from the fixed data first, and display options are then read
        // from the outline data.
        slp.applyProperties(getProject(), getFixedData(), true);
        
        DisplayOptionsReader reader = new DisplayOptionsReader();
        reader.readDisplayOptions(getProject(), getOutlineData());
    }
    
    protected void readProjectProperties() {
        // Subclasses may override this to supply other property streams. Both arrays pass to
        // writeStreams, which skips any that is null.
        writeStreams(getRootDirectory().getChildBytes(
            ""), getRootDirectory().getChildBytes(""));
    }
    
    protected final void writeStreams(byte[] calcField, byte[] projectFile) {
        // A scope is opened only when the first array exists, and the flush happens only when the
        // second exists. Each array is read independently.
        if (calcField != null) {
            getSortOrder().openScope(17);
            ProjectPropertiesReader2 loader = new ProjectPropertiesReader2();
            loader.readProperties(getProject(), calcField);
        }
        
        if (projectFile != null) {
            ProjectPropsReader reader = new ProjectPropsReader();
            reader.readProperties(getProject(), projectFile);
            getSortOrder().flush();
        }
    }
    
    /** 
     Reads the calendars.
     @param calendars calendars keyed by the calendar ID.
    */
    protected abstract void readCalendars(GenericDictionary<Integer, Calendar> calendars);
    
    protected abstract void readResources();
    
    protected abstract void readViews();
    
    private void readWbsData() {
        ByteSlice emptySegment = new ByteSlice();
        ByteSlice[] segmentRef = {emptySegment};
        // If the fixed data holds key 37748898, a copy of it is parsed. Otherwise an empty holder
        // is stored, so later steps never see null.
        setWbsData(getFixedData().tryGetValue(37748898, segmentRef) ? fieldCache.parse(
            segmentRef[0].copy()) : new TaskMapHolder());
        ByteSlice readSegment = segmentRef[0];
    }
    
    protected abstract void readFilters();
    
    protected abstract void readTaskLinks();
    
    protected abstract void readTaskRelations(Dictionary<Integer, Task> tasks);
    
    /** 
     Creates the project tasks and returns them keyed by their IDs.
     @param calMap calendars keyed by their IDs.
     @return a map of the created tasks keyed by their IDs.
    */
    protected abstract Dictionary<Integer, Task> applyTaskMap(GenericDictionary<Integer, Calendar> calMap);
    
    private void readVbaProject() {
        // A missing entry ends the step quietly. A child that exists but is not a StorageEntry
        // throws ClassCastException here, outside the try.
        StorageEntry se = (StorageEntry)getRootDirectory().findChild(vbaEntryKey);
        if (se == null) {
            return;
        }
        
        try {
            ProjectLoader4 reader = new ProjectLoader4(se, getProject().getVbaProject());
            reader.load();
        }
        catch (RuntimeException e) {
            // Any runtime failure while loading the VBA project is rethrown as a TasksException,
            // with the original exception kept as the cause.
            throw new TasksException(StringDecoder.decode(new byte[]{}), e);
        }
    }
    
    private void readSections() {
        // Reads OLE objects, notes, assignment data, base calendars, filters, groups and views in
        // that order, each under its own log scope.
        getSortOrder().openScope(9);
        readOleObjects();
        getSortOrder().startScope(13, new Object[0]);
        readNotes();
        getSortOrder().startScope(28, new Object[0]);
        readAssignmentData();
        getSortOrder().startScope(11, new Object[0]);
        readBaseCalendars();
        getSortOrder().startScope(20, new Object[0]);
        readFilters();
        getSortOrder().startScope(14, new Object[0]);
        readGroups();
        getSortOrder().startScope(29, new Object[0]);
        readViews();
        getSortOrder().flush();
    }
    
    protected abstract void readAssignmentData();
    
    /** 
     Reads the WBS code definition of the project.
    */
    private void readWbsCodes() {
        WbsCodeParser wbsCodeParser = new WbsCodeParser();
        ByteSlice segment = new ByteSlice();
        ByteSlice[] segmentRef = {segment};
        // Looks up key 37753739 in the variable data entries. When it is found, copyTo moves the
        // found slice into the local segment.
        boolean blockFinished = getVarData().getEntries().tryGetValue(37753739, segmentRef);
        segmentRef[0].copyTo(segment);
        // A definition is parsed and set only when the key exists. Otherwise the project's WBS
        // code definition is left as it was.
        if (blockFinished) {
            getProject()
                .setWBSCodeDefinition(wbsCodeParser.parse(segment.copy()));
        }
    }
    
    private void applyProjectSettings() {
        ItemSink<Project> source =
            ProjectSourceFactory.createBackwardProjectSource();
        // The project is accepted first and finish is called afterwards, as the sink's sequence
        // requires.
        source.accept(getProject());
        source.finish();
    }
    
    /**
     * Without a base, only an empty calendar gets the project calendar as its base. With a base, a
     * UID below -1 is kept, a known UID is resolved to the project's calendar, and a missing UID
     * other than -1 falls back to the project calendar. Example: calendar 3 with base UID 7
     * missing gets project calendar 1, but calendar 1 itself would get null. A missing UID of -1
     * gives null.
     */
    private void resolveBaseCalendar(Calendar calendar) {
        if (calendar.getBaseCalendar() == null) // base calendar not set
        {
            // only an empty calendar gets the project calendar as its base
            if (calendar.isEmpty()) {
                calendar
                    .setBaseCalendar(getProject().get(Prj.CALENDAR.Clone()));
                
                if (calendar.getWeekDays().size() == 0)
                {
                    // An empty calendar with no week days inherits its new base's week days.
                    calendar.setWeekDays(calendar.getBaseCalendar().getWeekDays());
                }
            }
        } else // base calendar already set
        {
            if (calendar.getBaseCalendar().getUid() < -1) {
                return;
            }
            // resolve base calendar from the project using UID
            Calendar baseCalendar = null;
            baseCalendar = getProject().getCalendars().getByUid(calendar.getBaseCalendar().getUid());
            if (baseCalendar == null && calendar.getBaseCalendar().getUid() != -1) {
                baseCalendar = getProject().get(Prj.CALENDAR.Clone());
                if (baseCalendar != null && calendar.getUid() == baseCalendar.getUid()) // prevent cyclic dependency
                {
                    baseCalendar = null;
                }
            }
            
            calendar.setBaseCalendar(baseCalendar);
        }
    }
    
    private void resolveCalendarBases() {
        // Each calendar is resolved on its own against the project's calendar list, in list order.
        Iterator<Calendar> iterator$ = getProject().getCalendars().iterator();
        try {
            while (iterator$.hasNext()) {
                Calendar calendar = iterator$.next();
                resolveBaseCalendar(calendar);
            }
        }
        finally {
            if (TypeUtil.isInstance(iterator$, ClosableIterator.class))
                ((ClosableIterator)iterator$).dispose();
        }
    }
    
    /** 
     Links each OLE object with its view.
    */
    private void linkOleObjectViews() {
        Iterator<OleObject> iterator$ = getProject().getOleObjects().iterator();
        try {
            while (iterator$.hasNext()) {
                OleObject object = iterator$.next();
                // Each OLE object looks up its view by the view UID stored with the object.
                object.setView(getProject().getViews().findByUid(object.getViewUid()));
            }
        }
        finally {
            if (TypeUtil.isInstance(iterator$, ClosableIterator.class))
                ((ClosableIterator)iterator$).dispose();
        }
    }
    
    /** 
     Applies timeline flags to project tasks.
    */
    private void applyTimelineFlags() {
        // Without a timeline view there are no entries, and task flags stay as read.
        if (getProject().getTimelineView() == null) {
            return;
        }
        
        Iterator<TimelineView.TimelineEntry> iterator$ =
            getProject().getTimelineView().getEntries().iterator();
        try {
            while (iterator$.hasNext()) {
                TimelineView.TimelineEntry tlt = iterator$.next();
                // Entry indexes are matched as UIDs among the root task's direct children only.
                // Entries that match no child are skipped.
                Task task = getProject().getRootTask().getChildren().getByUid(tlt.getIndex());
                
                if (task != null) {
                    task.set(
                        Tsk.DISPLAY_ON_TIMELINE.Clone(),
                        Boolean.valueOf(tlt.isEnabled()));
                }
            }
        }
        finally {
            if (TypeUtil.isInstance(iterator$, ClosableIterator.class))
                ((ClosableIterator)iterator$).dispose();
        }
    }
    
    /** 
     Links calendar object with its resource if any.
    */
    private void linkCalendarResources() {
        // A calendar with a positive order is linked to the resource whose UID equals that order.
        // The link is set on both the resource and the calendar.
        Iterator<Calendar> iterator$ = getProject().getCalendars().iterator();
        try {
            while (iterator$.hasNext()) {
                Calendar calendar = iterator$.next();
                // Calendars with an order of 0 or less, or already tied to a resource, are
                // skipped, so existing links are never replaced.
                if (calendar.getOrder() <= 0 || calendar.getResource() != null) {
                    continue;
                }
                
                Resource resource = getProject().getResources().getByUid(calendar.getOrder());
                
                if (resource == null) {
                    continue;
                }
                
                resource
                    .set(Rsc.CALENDAR.Clone(), calendar);
                
                calendar.setResource(resource);
            }
        }
        finally {
            if (TypeUtil.isInstance(iterator$, ClosableIterator.class))
                ((ClosableIterator)iterator$).dispose();
        }
    }
    
    /** 
     Schedules all resource assignments of the project.
    */
    private void processAssignments() {
        // For each assignment, actuals are updated before the assignment is adjusted.
        ScheduleUpdater scheduler = new ScheduleUpdater(true);
        
        Iterator<ResourceAssignment> iterator$ = getProject().getResourceAssignments().iterator();
        try {
            while (iterator$.hasNext()) {
                ResourceAssignment assignment = iterator$.next();
                scheduler.updateActuals(assignment);
                scheduler.adjustAssignment(assignment);
            }
        }
        finally {
            if (TypeUtil.isInstance(iterator$, ClosableIterator.class))
                ((ClosableIterator)iterator$).dispose();
        }
    }
    
    private void normalizeAssignments() {
        Iterator<ResourceAssignment> iterator$ = getProject().getResourceAssignments().iterator();
        try {
            while (iterator$.hasNext()) {
                ResourceAssignment assignment = iterator$.next();
                // Updates each assignment's actual costs. This is the first step of
                // aggregateResourceCosts, so the resource totals use the updated values.
                AssignmentCostCalculator.updateActualCosts(assignment);
            }
        }
        finally {
            if (TypeUtil.isInstance(iterator$, ClosableIterator.class))
                ((ClosableIterator)iterator$).dispose();
        }
    }
    
    private void fixResourceCalendarNames() {
        Iterator<Resource> iterator$ = getProject().getResources().iterator();
        try {
            while (iterator$.hasNext()) {
                Resource resource = iterator$.next();
                // Only resources whose calendar has a null or empty name are changed. Their
                // calendar takes the resource's name.
                if (resource.get(Rsc.CALENDAR.Clone()) == null ||
                    !StringUtil
                        .isNullOrEmpty(resource.get(Rsc.CALENDAR.Clone()).getName())) {
                    continue;
                }
                
                resource
                    .get(Rsc.CALENDAR.Clone()).setName(resource.get(Rsc.NAME.Clone()));
            }
        }
        finally {
            if (TypeUtil.isInstance(iterator$, ClosableIterator.class))
                ((ClosableIterator)iterator$).dispose();
        }
    }
    
    /** 
     Updates cost, actual cost, remaining cost and cost variance of resources from their assignments.
    */
    private void aggregateResourceCosts() {
        normalizeAssignments();
        
        Iterator<Resource> iterator$ = getProject().getResources().iterator();
        try {
            while (iterator$.hasNext()) {
                Resource resource = iterator$.next();
                if (resource.getAssignments().size() == 0) {
                    continue;
                }
                for (int i = 0; i < resource.getAssignments().size(); i++) {
                    ResourceAssignment assignment = resource.getAssignments().getAt(i);
                    // Only assignments that are both costed and of a work resource contribute. If
                    // a resource has several such assignments, the fields are set once for each,
                    // in list order.
                    if (!assignment.isCostedResource() || !assignment.isWorkResource()) {
                        continue;
                    }
                    
                    resource.setCostAttribute(
                        Rsc.COST.Clone(),
                        assignment.getCostValue(Asn.COST).copy());
                    resource.setCostAttribute(
                        Rsc.ACTUAL_COST.Clone(),
                        assignment.getCostValue(Asn.ACTUAL_COST).copy());
                    resource.setCostAttribute(
                        Rsc.REMAINING_COST.Clone(),
                        assignment.getCostValue(Asn.REMAINING_COST).copy());
                    resource.set(Rsc.COST_VARIANCE.Clone(),
                        assignment.get(Asn.COST_VARIANCE.Clone()));
                }
            }
        }
        finally {
            if (TypeUtil.isInstance(iterator$, ClosableIterator.class))
                ((ClosableIterator)iterator$).dispose();
        }
    }
    
    /**
     * Holds the fixed table reader, the lazy variable data cache and the group reader that a
     * subclass provides through getReadingContext. The setters are private, so the three readers
     * are fixed at construction.
     */
    protected static final class GroupReadingContext {
        public GroupReadingContext(CmapTableReader fixedReader, LazyLoadedCache<MaskedIdMap<ByteSlice>> varReader, GroupReader groupDataReader) {
            setFixedReader(fixedReader);
            setVarReader(varReader);
            setGroupDataReader(groupDataReader);
        }
        
        private CmapTableReader fixedReader;
        
        public final CmapTableReader getFixedReader() {
            return fixedReader;
        }
        
        private void setFixedReader(CmapTableReader value) {
            fixedReader = value;
        }
        
        private GroupReader groupDataReader;
        
        public final GroupReader getGroupDataReader() {
            return groupDataReader;
        }
        
        private void setGroupDataReader(GroupReader value) {
            groupDataReader = value;
        }
        
        private LazyLoadedCache<MaskedIdMap<ByteSlice>> varReader;
        
        public final LazyLoadedCache<MaskedIdMap<ByteSlice>> getVarReader() {
            return varReader;
        }
        
        private void setVarReader(LazyLoadedCache<MaskedIdMap<ByteSlice>> value) {
            varReader = value;
        }
    }
}
