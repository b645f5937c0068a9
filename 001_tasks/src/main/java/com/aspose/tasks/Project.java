package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.diagnostics.Check;
import com.aspose.tasks.private_.globalization.CurrencyInfo;
import com.aspose.tasks.private_.io.FileStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.PathUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.streams.OutputStreamAdapter;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

public class Project extends IContainer<Byte> {
    final ProjectEventHandler eventHandler;
    private ResourceAssignmentFieldMap dataSource;
    private GenericDictionary<Integer, DateTimeValue> baselines;
    private BuiltInProjectPropertyCollection builtInProps;
    private CalendarCollection calendars;
    private CustomProjectPropertyCollection customProps;
    private CalendarUid projectGuid = new CalendarUid();
    private int pendingCount;
    private WeekDayCollection weekDays;
    private ExtendedAttributeDefinitionCollection extendedAttributes;
    private ProjectFileInfo fileInfo;
    private ProjectLayout layout;
    private Dictionary<Integer, FontDescriptor> fontDescriptors;
    private DktQuadruple extraSettings;
    private OutlineCodeDefinitionCollection outlineCodes;
    private PrimaveraProjectProperties primaveraProperties;
    private ProjectProperties projectContext;
    private String projectKey;
    private ResourceAssignmentCollection resourceAssignments;
    private ResourceCollection resources;
    private Task rootTask;
    private ResourceFieldTable summaryInfo;
    private ItemList<TimeRangeSettings> dependencies;
    private ResourceAssignmentIndex costRateTables;
    private boolean loading;
    private TaskLinkCollection taskLinks;
    private TaskRecordConverter linkRules;
    private String templatePath;
    private TimelineView timeline;
    private VbaProject vbaProject;
    private boolean dirty;
    private WBSCodeDefinition wbsCodeDefinition;
    private int calculationMode = 1;
    private TypedKeyStore<Byte> propertyStore;
    private View defaultView;
    private String defaultViewName;
    private final ProjectDisplayOptions displayOptions = new ProjectDisplayOptions();
    private final GenericDictionary<Integer, Integer> uidMap = new Dictionary<Integer, Integer>();
    private UsageTracker usageTracker;
    private final IdCounter idCounter = new IdCounter();
    private OleObjectCollection oleObjects;
    private FieldValueAccessor calculationStrategy;
    private FilterCollection resourceFilters;
    private GroupCollection resourceGroups;
    private ProjectSaver saver;
    private TableCollection tables;
    private FilterCollection taskFilters;
    private GroupCollection taskGroups;
    private GenericDictionary<Integer, Task> taskIndex;
    private Object syncRoot = new EmptyPlaceholder();
    private ViewCollection views;

    public Project()
    {
        this(true);
        setFileInfo(new ProjectFileInfo(2, 0));
        getResources().initializeDefaults();
        set(Prj.SAVE_VERSION.Clone(), Integer.valueOf(14));
        set(Prj.SPLITS_IN_PROGRESS_TASKS.Clone(), new NullableBool(true));
        set(Prj.UPDATE_MANUALLY_SCHEDULED_TASKS_WHEN_EDITING_LINKS.Clone(), new NullableBool(true));
    }

    public Project(String projectTemplate, String protectionPassword)
    {
        this(false);
        FileStream file = Project.openFile2(projectTemplate);
        try
        {
            LoadOptions options = new LoadOptions();
            options.setPassword(protectionPassword);
            loadFrom(file, options);
        }
        finally
        {
            if (file != null)
                file.dispose();
        }
    }

    public Project(String projectTemplate)
    {
        this(projectTemplate, (ParseErrorCallback) null);
    }

    public Project(InputStream stream, PrimaveraReadOptions options)
    {
        this(InputStream2.fromInputStream(stream), options);
    }

    public Project(String projectTemplate, ParseErrorCallback parseErrorHandler)
    {
        this(false);
        FileStream file = Project.openFile2(projectTemplate);
        try
        {
            LoadOptions options = new LoadOptions();
            options.setErrorHandler(parseErrorHandler);
            loadFrom(file, options);
        }
        finally
        {
            if (file != null)
                file.dispose();
        }
    }

    public Project(InputStream stream)
    {
        this(InputStream2.fromInputStream(stream));
    }

    public Project(String projectTemplate, PrimaveraReadOptions options)
    {
        this(projectTemplate, new LoadOptions(options));
    }

    public Project(DbSettings settings)
    {
        this();
        settings.initialize(this);
        setCalculationMode(0);
        settings.createReader().read(this);
        setCalculationMode(1);
    }

    public Project(InputStream stream, ParseErrorCallback parseErrorHandler)
    {
        this(InputStream2.fromInputStream(stream), parseErrorHandler);
    }

    public Project(InputStream stream, String protectionPassword)
    {
        this(InputStream2.fromInputStream(stream), protectionPassword);
    }

    public Project(String projectTemplate, LoadOptions options)
    {
        this(false);
        FileStream file = Project.openFile2(projectTemplate);
        try
        {
            LoadOptions loadOptions = options;
            if (loadOptions == null)
                loadOptions = new LoadOptions();
            loadFrom(file, loadOptions);
        }
        finally
        {
            if (file != null)
                file.dispose();
        }
    }

    public Project(InputStream stream, LoadOptions options)
    {
        this(InputStream2.fromInputStream(stream), options);
    }

    Project(InputStream2 stream, PrimaveraReadOptions options)
    {
        this(stream, new LoadOptions(options));
    }

    Project(InputStream2 stream)
    {
        this(stream, (ParseErrorCallback) null);
    }

    Project(InputStream2 stream, ParseErrorCallback parseErrorHandler)
    {
        this(false);
        LoadOptions options = new LoadOptions();
        options.setErrorHandler(parseErrorHandler);
        loadFrom(stream, options);
    }

    Project(InputStream2 stream, String protectionPassword)
    {
        this(false);
        LoadOptions options = new LoadOptions();
        options.setPassword(protectionPassword);
        loadFrom(stream, options);
    }

    Project(InputStream2 stream, LoadOptions options)
    {
        this(false);
        LoadOptions loadOptions = options;
        if (loadOptions == null)
            loadOptions = new LoadOptions();
        loadFrom(stream, loadOptions);
    }

    Project(boolean initValues)
    {
        this(initValues, true);
    }

    Project(boolean initValues, boolean increaseCredit)
    {
        eventHandler = new ProjectEventHandler(this, 0);
        setDefaultViewChecked(StringDecoder.decode(new byte[]{}));
        setFileInfo(new ProjectFileInfo(0));
        setProjectContext(new ProjectProperties(this));
        setBuiltInProps(new BuiltInProjectPropertyCollection(this));
        setCustomProps(new CustomProjectPropertyCollection());
        setVbaProject(new VbaProject());
        propertyStore = new TypedKeyStore<Byte>(PrjKey.class);
        ensureCalculationStrategy();
        setBaselines(new Dictionary<Integer, DateTimeValue>());
        set(Prj.FY_START_DATE.Clone(), Integer.valueOf(0));
        set(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone(), Integer.valueOf(1));
        set(Prj.DEFAULT_TASK_TYPE.Clone(), Integer.valueOf(0));
        set(Prj.DATE_FORMAT.Clone(), Integer.valueOf(9));
        set(Prj.WEEK_START_DAY.Clone(), Integer.valueOf(2));
        set(Prj.AUTO_CALCULATE_ASSIGNMENT_COSTS.Clone(), Boolean.valueOf(true));
        set(Prj.UID.Clone(), StringDecoder.decode(new byte[]{}));
        initFieldDefaults();
        setRootTask(new Task(this, (Task) null));
        setTaskLinks(new TaskLinkCollection(this));
        setResources(new ResourceCollection(this));
        setResourceAssignments(new ResourceAssignmentCollection(this));
        setCalendars(new CalendarCollection(this));
        setExtendedAttributes(new ExtendedAttributeDefinitionCollection(this));
        setOutlineCodes(new OutlineCodeDefinitionCollection());
        setWeekDays(new WeekDayCollection());
        oleObjects = new OleObjectCollection();
        saver = new ProjectSaver(this);
        setDependencies(new ItemList<TimeRangeSettings>());
        setCalculationStrategy(FieldValueAccessor.createHandler(getCalculationMode()));
        if (increaseCredit)
            getViewData().recordOne();
        if (!initValues)
            return;
        updateUidCounter();
        initDefaultCalendarAndValues();
        initRootTask();
    }

    final void updateAllVariances()
    {
        VarianceUpdater varianceUpdater = new VarianceUpdater();
        Iterator iterator = Task.getActiveTasks(getRootTask()).iterator();
        try
        {
            while (iterator.hasNext())
            {
                varianceUpdater.updateVariances((Task) iterator.next());
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        varianceUpdater.updateVariances(getRootTask());
        Iterator assignmentIterator = getResourceAssignments().iterator();
        try
        {
            while (assignmentIterator.hasNext())
            {
                AssignmentVariance.computeVariance((ResourceAssignment) assignmentIterator.next());
            }
        }
        finally
        {
            if (TypeUtil.isInstance(assignmentIterator, ClosableIterator.class))
                ((ClosableIterator) assignmentIterator).dispose();
        }
    }

    final void rollUpWork()
    {
        try (ProjectScope scope = new ProjectScope(this))
        {
            getRootTask().rollupSummary();
            TaskWorkRollup.rollUpActualWork(getRootTask(), get(Prj.WORK_FORMAT.Clone()).byteValue());
            TaskWorkRollup.updateRemainingWork(getRootTask());
            getRootTask().rollupCosts();
        }
    }

    final void updateTaskFields()
    {
        try (ProjectScope scope = new ProjectScope(this))
        {
            TaskUtils.apply(getRootTask(), new TaskFieldUpdater(), 0);
        }
    }

    final void postProcess()
    {
        ProjectPostProcessor processor = new ProjectPostProcessor();
        processor.setProject(this);
        processor.finish();
    }

    final void runSchedulingPass()
    {
        try (ProjectScope scope = new ProjectScope(this))
        {
            ItemSink sink = TaskHandlerFactory.createProjectFilter();
            sink.accept(this);
            sink.finish();
        }
    }

    private boolean isAutoCalcEnabled()
    {
        return getCalculationStrategy().isEnabled();
    }

    // Loads the default view data once for formats that do not carry their own.
    private void ensureInitialized()
    {
        if (isDirty())
            return;
        if (isSupportedFormat() || getFileInfo().getProjectFileFormat() == 13)
            return;
        setDirty(true);
        new DefaultViewsLoader().load(this);
    }

    private void copyChildTasks(Task source, Task target)
    {
        Iterator iterator = source.getChildren().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task child = (Task) iterator.next();
                Task copy = (Task) child.deepClone();
                copy.resetLinks();
                copy.setParentProject(target.getParentProject());
                copy.setAssignments(new ResourceAssignmentCollection(target.getParentProject(), true));
                target.getChildren().attachTask(copy);
                copyChildTasks(child, copy);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }

    private void copyTaskLinksTo(Project target)
    {
        Iterator iterator = getTaskLinks().iterator();
        try
        {
            while (iterator.hasNext())
            {
                TaskLink link = (TaskLink) iterator.next();
                Task predecessor = (Task) target.getTaskIndex().get_Item(link.getPredTask().get(Tsk.ID.Clone()));
                Task successor = (Task) target.getTaskIndex().get_Item(link.getSuccTask().get(Tsk.ID.Clone()));
                target.getTaskLinks().add(predecessor, successor, link.getLinkType(), new Duration(target, link.getLinkLag() / 10.0, (byte) 0));
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }

    final void copyContentsTo(Project target)
    {
        target.setTaskIndex((GenericDictionary) null);
        target.setRootTask((Task) getRootTask().deepClone());
        target.getRootTask().setParentProject(target);
        copyChildTasks(getRootTask(), target.getRootTask());
        copyTaskLinksTo(target);
        copyGlobalsTo(target);
        target.setResources(getResources());
        target.setCalendars(getCalendars());
    }

    final void copyAllTo(Project target)
    {
        copyTo(target);
        copyInternalsTo(target);
    }

    private void copyOutlineAndExtended(Project target)
    {
        target.setOutlineCodes(getOutlineCodes());
        target.setExtendedAttributes(getExtendedAttributes());
    }

    private void copyInternalsTo(Project target)
    {
        target.setFileInfo(getFileInfo());
        target.setExtraSettings(getExtraSettings());
        target.setLayout(getLayout());
        target.setDataSource(getDataSource());
        target.setSummaryInfo(getSummaryInfo());
        target.setLinkRules(getLinkRules());
        target.setCalculationStrategy(getCalculationStrategy());
        target.setViewData(getViewData());
    }

    private void copyTasksTo(Project target)
    {
        target.setRootTask(getRootTask());
        target.getRootTask().setParentProject(this);
        target.setTaskLinks(new TaskLinkCollection(target, getTaskLinks()));
        target.setResources(getResources());
        target.setResourceAssignments(getResourceAssignments());
        target.setCalendars(getCalendars());
    }

    private void copyGlobalsTo(Project target)
    {
        target.setBaselines(getBaselines());
        target.setCustomProps(getCustomProps());
        target.setWeekDays(getDefaultWeekWorkingDays());
        target.propertyStore = new TypedKeyStore<Byte>(propertyStore);
        target.setCalculationMode(getCalculationMode());
    }

    public final void copyTo(Project another)
    {
        copyTo(another, new CopyToOptions());
    }

    public final void copyTo(Project another, CopyToOptions options)
    {
        try (ProjectScope scope = new ProjectScope(another))
        {
            copyTasksTo(another);
            copyOutlineAndExtended(another);
            if (options.getCopyViewData())
                copyViewsTo(another);
            copyGlobalsTo(another);
            another.finishCopy();
        }
    }

    private void copyViewsTo(Project another)
    {
        another.setViews(getViews());
        another.setDependencies(getDependencies());
        another.setDefaultViewChecked(getDefaultViewName0());
        another.setTables(getTables());
        another.setTaskFilters(getTaskFilters());
        another.setResourceFilters(getResourceFilters());
        another.setTaskGroups(getTaskGroups());
        another.setResourceGroups(getResourceGroups());
    }

    final void processResources()
    {
        new ResourceListProcessor(getResources()).process();
    }

    final void runIfNeeded(long flags)
    {
        if (new ProjectFlagCheck().isFlagSet(this, flags))
            runFinalPass();
    }

    public final Iterable<Task> enumerateAllChildTasks()
    {
        return new TaskTreeIterator(getRootTask());
    }

    final int getNextUniqueId()
    {
        return idCounter.next();
    }

    @Override
    public final <T> T get(Key<T, Byte> key)
    {
        ValueKeyMapping mapping = key.getMapping();
        return (T) mapping.fromInternal(getValueInternal(mapping));
    }

    @Override
    final <T> T getValueInternal(ValueKeyMapping<T, Byte, ?> mapping)
    {
        if (mapping.getKeyType().byteValue() == 0)
            return (T) Boolean.valueOf(getDisplayOptions().getShowProjectSummaryTask());
        if (isAutoCalcEnabled())
        {
            FieldGetter getter = (FieldGetter) ProjectFieldAccessors.getterFor(mapping.getKeyType().byteValue());
            if (getter != null)
                return (T) getter.getAccessor().getValue(this);
        }
        return propertyStore.getValue(mapping.getStoreKey());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Actuals In Sync.
     * @return System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final NullableBool getActualsInSync()
    {
        return get(Prj.ACTUALS_IN_SYNC.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Actuals In Sync.
     * @param value System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final void setActualsInSync(NullableBool value)
    {
        set(Prj.ACTUALS_IN_SYNC.Clone(), value.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Admin Project.
     * @return System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final NullableBool getAdminProject()
    {
        return get(Prj.ADMIN_PROJECT.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Admin Project.
     * @param value System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final void setAdminProject(NullableBool value)
    {
        set(Prj.ADMIN_PROJECT.Clone(), value.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Are actual costs editable.
     * @return System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final NullableBool getAreEditableActualCosts()
    {
        return get(Prj.ARE_EDITABLE_ACTUAL_COSTS.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Are actual costs editable.
     * @param value System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final void setAreEditableActualCosts(NullableBool value)
    {
        set(Prj.ARE_EDITABLE_ACTUAL_COSTS.Clone(), value.Clone());
    }

    final ResourceAssignmentFieldMap getDataSource()
    {
        return dataSource;
    }

    final void setDataSource(ResourceAssignmentFieldMap value)
    {
        dataSource = value;
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Author.
     * @return System.String
     */
    @EntityFieldAttribute
    public final String getAuthor()
    {
        return get(Prj.AUTHOR.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Author.
     * @param value System.String
     */
    @EntityFieldAttribute
    public final void setAuthor(String value)
    {
        set(Prj.AUTHOR.Clone(), value);
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Automatically Add New Resources &amp; Tasks.
     * @return System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final NullableBool getAutoAddNewResourcesAndTasks()
    {
        return get(Prj.AUTO_ADD_NEW_RESOURCES_AND_TASKS.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Automatically Add New Resources &amp; Tasks.
     * @param value System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final void setAutoAddNewResourcesAndTasks(NullableBool value)
    {
        set(Prj.AUTO_ADD_NEW_RESOURCES_AND_TASKS.Clone(), value.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Automatically Calculate Assignment Costs.
     * @return System.Boolean
     */
    @EntityFieldAttribute
    public final boolean getAutoCalculateAssignmentCosts()
    {
        return get(Prj.AUTO_CALCULATE_ASSIGNMENT_COSTS.Clone()).booleanValue();
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Automatically Calculate Assignment Costs.
     * @param value System.Boolean
     */
    @EntityFieldAttribute
    public final void setAutoCalculateAssignmentCosts(boolean value)
    {
        set(Prj.AUTO_CALCULATE_ASSIGNMENT_COSTS.Clone(), Boolean.valueOf(value));
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Autolink.
     * @return System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final NullableBool getAutolink()
    {
        return get(Prj.AUTOLINK.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Autolink.
     * @param value System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final void setAutolink(NullableBool value)
    {
        set(Prj.AUTOLINK.Clone(), value.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Baseline for Earned Value.
     * @return System.Int32
     */
    @EntityFieldAttribute
    public final int getBaselineForEarnedValue()
    {
        return get(Prj.BASELINE_FOR_EARNED_VALUE.Clone()).intValue();
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Baseline for Earned Value.
     * @param value System.Int32
     */
    @EntityFieldAttribute
    public final void setBaselineForEarnedValue(int value)
    {
        set(Prj.BASELINE_FOR_EARNED_VALUE.Clone(), Integer.valueOf(value));
    }

    final GenericDictionary<Integer, DateTimeValue> getBaselines()
    {
        return baselines;
    }

    private void setBaselines(GenericDictionary<Integer, DateTimeValue> value)
    {
        baselines = value;
    }

    public final Date getBaselineSaveTime(int baselineNumber)
    {
        return DateTimeValue.toDate(getBaseline(baselineNumber));
    }

    DateTimeValue getBaseline(int index)
    {
        return DictionaryHelper.getOrDefault(getBaselines(), Integer.valueOf(index), DateTimeValue.MIN_VALUE.copy());
    }

    public final BuiltInProjectPropertyCollection getBuiltInProps()
    {
        return builtInProps;
    }

    private void setBuiltInProps(BuiltInProjectPropertyCollection value)
    {
        builtInProps = value;
    }

    public final int getCalculationMode()
    {
        return calculationMode;
    }

    public final void setCalculationMode(int value)
    {
        calculationMode = value;
        setCalculationStrategy(FieldValueAccessor.createHandler(getCalculationMode()));
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Standard Base Calendar.
     * @return Calendar
     */
    @EntityFieldAttribute
    public final Calendar getCalendar()
    {
        return get(Prj.CALENDAR.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Standard Base Calendar.
     * @param value Calendar
     */
    @EntityFieldAttribute
    public final void setCalendar(Calendar value)
    {
        set(Prj.CALENDAR.Clone(), value);
    }

    public final CalendarCollection getCalendars()
    {
        return calendars;
    }

    final void setCalendars(CalendarCollection value)
    {
        calendars = value;
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Category.
     * @return System.String
     */
    @EntityFieldAttribute
    public final String getCategory()
    {
        return get(Prj.CATEGORY.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Category.
     * @param value System.String
     */
    @EntityFieldAttribute
    public final void setCategory(String value)
    {
        set(Prj.CATEGORY.Clone(), value);
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Comments.
     * @return System.String
     */
    @EntityFieldAttribute
    public final String getComments()
    {
        return get(Prj.COMMENTS.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Comments.
     * @param value System.String
     */
    @EntityFieldAttribute
    public final void setComments(String value)
    {
        set(Prj.COMMENTS.Clone(), value);
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Company.
     * @return System.String
     */
    @EntityFieldAttribute
    public final String getCompany()
    {
        return get(Prj.COMPANY.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Company.
     * @param value System.String
     */
    @EntityFieldAttribute
    public final void setCompany(String value)
    {
        set(Prj.COMPANY.Clone(), value);
    }

    final String getCurrencyFormat()
    {
        String str = StringDecoder.decode(new byte[]{});
        if (get(Prj.CURRENCY_DIGITS.Clone()).intValue() > 0)
            str = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{formatCurrency(StringDecoder.decode(new byte[]{}))});
        String result;
        if (get(Prj.CURRENCY_SYMBOL_POSITION.Clone()).intValue() == 1)
            result = StringUtil.concat(str, get(Prj.CURRENCY_SYMBOL.Clone()));
        else
        if (get(Prj.CURRENCY_SYMBOL_POSITION.Clone()).intValue() == 3)
            result = StringUtil.concat(new String[]{str, StringDecoder.decode(new byte[]{}), get(Prj.CURRENCY_SYMBOL.Clone())});
        else
        if (get(Prj.CURRENCY_SYMBOL_POSITION.Clone()).intValue() == 2)
            result = StringUtil.concat(new String[]{get(Prj.CURRENCY_SYMBOL.Clone()), StringDecoder.decode(new byte[]{}), str});
        else
            result = StringUtil.concat(new String[]{get(Prj.CURRENCY_SYMBOL.Clone()), str});
        return result;
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Creation Date.
     * @return System.DateTime
     */
    @EntityFieldAttribute
    public final Date getCreationDate()
    {
        return DateTimeValue.toDate(getCreationTimeValue());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Creation Date.
     * @param value System.DateTime
     */
    @EntityFieldAttribute
    public final void setCreationDate(Date value)
    {
        setCreationTimeValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getCreationTimeValue()
    {
        return getDateValue(Prj.CREATION_DATE);
    }

    void setCreationTimeValue(DateTimeValue value)
    {
        setDateValue(Prj.CREATION_DATE.Clone(), value.copy());
    }

    /**
     * Gets the tasks on the critical path of the project.
     * @return Task[]
     */
    public final TaskCollection getCriticalPath()
    {
        CriticalTasksFilter filter = new CriticalTasksFilter();
        TaskUtils.apply(getRootTask(), filter, 0);
        TaskCollection collection = new TaskCollection(getRootTask(), true, filter.getCriticalTasks());
        collection.removeTask(getRootTask());
        return collection;
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Critical Slack Limit.
     * @return System.Int32
     */
    @EntityFieldAttribute
    public final int getCriticalSlackLimit()
    {
        return get(Prj.CRITICAL_SLACK_LIMIT.Clone()).intValue();
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Critical Slack Limit.
     * @param value System.Int32
     */
    @EntityFieldAttribute
    public final void setCriticalSlackLimit(int value)
    {
        set(Prj.CRITICAL_SLACK_LIMIT.Clone(), Integer.valueOf(value));
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Currency Code.
     * @return System.String
     */
    @EntityFieldAttribute
    public final String getCurrencyCode()
    {
        return get(Prj.CURRENCY_CODE.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Currency Code.
     * @param value System.String
     */
    @EntityFieldAttribute
    public final void setCurrencyCode(String value)
    {
        set(Prj.CURRENCY_CODE.Clone(), value);
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Currency Digits.
     * @return System.Int32
     */
    @EntityFieldAttribute
    public final int getCurrencyDigits()
    {
        return get(Prj.CURRENCY_DIGITS.Clone()).intValue();
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Currency Digits.
     * @param value System.Int32
     */
    @EntityFieldAttribute
    public final void setCurrencyDigits(int value)
    {
        set(Prj.CURRENCY_DIGITS.Clone(), Integer.valueOf(value));
    }

    final String formatCurrency(String input)
    {
        TextBuilder builder = new TextBuilder();
        if (get(Prj.CURRENCY_DIGITS.Clone()).intValue() <= 0)
            return builder.toString();
        builder.append(input);
        // At most eight digit placeholders are added.
        for (int index = 0; index < get(Prj.CURRENCY_DIGITS.Clone()).intValue() && index < 8; index++)
            builder.append(StringDecoder.decode(new byte[]{}));
        builder.append(StringUtil.EMPTY);
        return builder.toString();
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Currency Symbol.
     * @return System.String
     */
    @EntityFieldAttribute
    public final String getCurrencySymbol()
    {
        return get(Prj.CURRENCY_SYMBOL.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Currency Symbol.
     * @param value System.String
     */
    @EntityFieldAttribute
    public final void setCurrencySymbol(String value)
    {
        set(Prj.CURRENCY_SYMBOL.Clone(), value);
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Currency Symbol Position.
     * @return int
     */
    @EntityFieldAttribute
    public final int getCurrencySymbolPosition()
    {
        return get(Prj.CURRENCY_SYMBOL_POSITION.Clone()).intValue();
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Currency Symbol Position.
     * @param value int
     */
    @EntityFieldAttribute
    public final void setCurrencySymbolPosition(int value)
    {
        set(Prj.CURRENCY_SYMBOL_POSITION.Clone(), Integer.valueOf(value));
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Current Date.
     * @return System.DateTime
     */
    @EntityFieldAttribute
    public final Date getCurrentDate()
    {
        return DateTimeValue.toDate(getCurrentTimeValue());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Current Date.
     * @param value System.DateTime
     */
    @EntityFieldAttribute
    public final void setCurrentDate(Date value)
    {
        setCurrentTimeValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getCurrentTimeValue()
    {
        return getDateValue(Prj.CURRENT_DATE);
    }

    void setCurrentTimeValue(DateTimeValue value)
    {
        setDateValue(Prj.CURRENT_DATE.Clone(), value.copy());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Format Date As.
     * @return String
     */
    @EntityFieldAttribute
    public final String getCustomDateFormat()
    {
        return get(Prj.CUSTOM_DATE_FORMAT.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Format Date As.
     * @param value String
     */
    @EntityFieldAttribute
    public final void setCustomDateFormat(String value)
    {
        set(Prj.CUSTOM_DATE_FORMAT.Clone(), value);
    }

    public final CustomProjectPropertyCollection getCustomProps()
    {
        return customProps;
    }

    private void setCustomProps(CustomProjectPropertyCollection value)
    {
        customProps = value;
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Date Format.
     * @return int
     */
    @EntityFieldAttribute
    public final int getDateFormat()
    {
        return get(Prj.DATE_FORMAT.Clone()).intValue();
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Date Format.
     * @param value int
     */
    @EntityFieldAttribute
    public final void setDateFormat(int value)
    {
        set(Prj.DATE_FORMAT.Clone(), Integer.valueOf(value));
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Days Per Month.
     * @return int
     */
    @EntityFieldAttribute
    public final int getDaysPerMonth()
    {
        return get(Prj.DAYS_PER_MONTH.Clone()).intValue();
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Days Per Month.
     * @param value int
     */
    @EntityFieldAttribute
    public final void setDaysPerMonth(int value)
    {
        set(Prj.DAYS_PER_MONTH.Clone(), Integer.valueOf(value));
    }

    final CalendarUid getGuidValue()
    {
        return projectGuid.copy();
    }

    final void setGuidValue(CalendarUid value)
    {
        projectGuid = value.copy();
    }

    final int getPendingCount()
    {
        return pendingCount;
    }

    final void setPendingCount(int value)
    {
        pendingCount = value;
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Default finish time.
     * @return System.DateTime
     */
    @EntityFieldAttribute
    public final Date getDefaultFinishTime()
    {
        return DateTimeValue.toDate(getDefaultFinishValue());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Default finish time.
     * @param value System.DateTime
     */
    @EntityFieldAttribute
    public final void setDefaultFinishTime(Date value)
    {
        setDefaultFinishValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getDefaultFinishValue()
    {
        return getDateValue(Prj.DEFAULT_FINISH_TIME);
    }

    void setDefaultFinishValue(DateTimeValue value)
    {
        setDateValue(Prj.DEFAULT_FINISH_TIME.Clone(), value.copy());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Default Fixed Cost Accrual.
     * @return int
     */
    @EntityFieldAttribute
    public final int getDefaultFixedCostAccrual()
    {
        return get(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone()).intValue();
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Default Fixed Cost Accrual.
     * @param value int
     */
    @EntityFieldAttribute
    public final void setDefaultFixedCostAccrual(int value)
    {
        set(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone(), Integer.valueOf(value));
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Default Overtime Rate.
     * @return System.Double
     */
    @EntityFieldAttribute
    public final double getDefaultOvertimeRate()
    {
        return get(Prj.DEFAULT_OVERTIME_RATE.Clone()).doubleValue();
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Default Overtime Rate.
     * @param value System.Double
     */
    @EntityFieldAttribute
    public final void setDefaultOvertimeRate(double value)
    {
        set(Prj.DEFAULT_OVERTIME_RATE.Clone(), Double.valueOf(value));
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Default Standard Rate.
     * @return System.Double
     */
    @EntityFieldAttribute
    public final double getDefaultStandardRate()
    {
        return get(Prj.DEFAULT_STANDARD_RATE.Clone()).doubleValue();
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Default Standard Rate.
     * @param value System.Double
     */
    @EntityFieldAttribute
    public final void setDefaultStandardRate(double value)
    {
        set(Prj.DEFAULT_STANDARD_RATE.Clone(), Double.valueOf(value));
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Default start time.
     * @return System.DateTime
     */
    @EntityFieldAttribute
    public final Date getDefaultStartTime()
    {
        return DateTimeValue.toDate(getDefaultStartValue());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Default start time.
     * @param value System.DateTime
     */
    @EntityFieldAttribute
    public final void setDefaultStartTime(Date value)
    {
        setDefaultStartValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getDefaultStartValue()
    {
        return getDateValue(Prj.DEFAULT_START_TIME);
    }

    void setDefaultStartValue(DateTimeValue value)
    {
        setDateValue(Prj.DEFAULT_START_TIME.Clone(), value.copy());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Default Task Earned Value Method.
     * @return int
     */
    @EntityFieldAttribute
    public final int getDefaultTaskEVMethod()
    {
        return get(Prj.DEFAULT_TASK_EV_METHOD.Clone()).intValue();
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Default Task Earned Value Method.
     * @param value int
     */
    @EntityFieldAttribute
    public final void setDefaultTaskEVMethod(int value)
    {
        set(Prj.DEFAULT_TASK_EV_METHOD.Clone(), Integer.valueOf(value));
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Default Task Type.
     * @return int
     */
    @EntityFieldAttribute
    public final int getDefaultTaskType()
    {
        return get(Prj.DEFAULT_TASK_TYPE.Clone()).intValue();
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Default Task Type.
     * @param value int
     */
    @EntityFieldAttribute
    public final void setDefaultTaskType(int value)
    {
        set(Prj.DEFAULT_TASK_TYPE.Clone(), Integer.valueOf(value));
    }

    public final View getDefaultView()
    {
        ensureInitialized();
        View view = defaultView;
        if (!ObjectEquality.referenceEquals(view, null))
            return view;
        View byName = getViews().getByName(getDefaultViewName0());
        defaultView = byName;
        return byName;
    }

    public final void setDefaultView(View value)
    {
        if (value == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        defaultView = value;
        setDefaultViewChecked(value.getName());
    }

    final String getDefaultViewName0()
    {
        return defaultViewName;
    }

    final void setDefaultViewName(String value)
    {
        defaultViewName = value;
    }

    public final WeekDayCollection getDefaultWeekWorkingDays()
    {
        return weekDays;
    }

    final void setWeekDays(WeekDayCollection value)
    {
        weekDays = value;
    }

    public final ProjectDisplayOptions getDisplayOptions()
    {
        return displayOptions;
    }

    /**
     * Creates an instance of Duration with the specified value using the current duration format.
     * @param val The value of duration.
     * @return A <see cref="Duration"/> instance.
     */
    public final Duration getDuration(double val)
    {
        return new Duration(this, val, get(Prj.DURATION_FORMAT.Clone()).byteValue());
    }

    /**
     * Creates an instance of Duration with the specified value and time unit.
     * @param val      The value of duration.
     * @param timeUnit The time unit for value.
     * @return A <see cref="Duration"/> instance.
     */
    public final Duration getDuration(double val, byte timeUnit)
    {
        return new Duration(this, val, timeUnit);
    }

    final Duration convertDuration(Duration source)
    {
        return makeDuration(source.getTimeSpan().copy());
    }

    final Duration makeDuration(ValueAccumulator amount)
    {
        return new Duration(this, amount.copy(), get(Prj.DURATION_FORMAT.Clone()).byteValue());
    }

    final Duration convertDuration(Duration source, byte newTimeUnit)
    {
        return makeDuration(source.getTimeSpan().copy(), newTimeUnit);
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Duration format.
     * @return Type DurationFormat
     */
    @EntityFieldAttribute
    public final byte getDurationFormat()
    {
        return get(Prj.DURATION_FORMAT.Clone()).byteValue();
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Duration format.
     * @param value Type DurationFormat
     */
    @EntityFieldAttribute
    public final void setDurationFormat(byte value)
    {
        set(Prj.DURATION_FORMAT.Clone(), Byte.valueOf(value));
    }

    Duration makeDuration(ValueAccumulator amount, byte newTimeUnit)
    {
        return new Duration(this, amount.copy(), newTimeUnit);
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Earned Value Method.
     * @return int
     */
    @EntityFieldAttribute
    public final int getEarnedValueMethod()
    {
        return get(Prj.EARNED_VALUE_METHOD.Clone()).intValue();
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Earned Value Method.
     * @param value int
     */
    @EntityFieldAttribute
    public final void setEarnedValueMethod(int value)
    {
        set(Prj.EARNED_VALUE_METHOD.Clone(), Integer.valueOf(value));
    }

    final GenericDictionary<Integer, Integer> getUidMap()
    {
        return uidMap;
    }

    public final ExtendedAttributeDefinitionCollection getExtendedAttributes()
    {
        return extendedAttributes;
    }

    final void setExtendedAttributes(ExtendedAttributeDefinitionCollection value)
    {
        extendedAttributes = value;
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Extended creation date.
     * @return System.DateTime
     */
    @EntityFieldAttribute
    public final Date getExtendedCreationDate()
    {
        return DateTimeValue.toDate(getExtendedCreationValue());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Extended creation date.
     * @param value System.DateTime
     */
    @EntityFieldAttribute
    public final void setExtendedCreationDate(Date value)
    {
        setExtendedCreationValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getExtendedCreationValue()
    {
        return getDateValue(Prj.EXTENDED_CREATION_DATE);
    }

    void setExtendedCreationValue(DateTimeValue value)
    {
        setDateValue(Prj.EXTENDED_CREATION_DATE.Clone(), value.copy());
    }

    final ProjectFileInfo getFileInfo()
    {
        return fileInfo;
    }

    final void setFileInfo(ProjectFileInfo value)
    {
        fileInfo = value;
    }

    final ProjectLayout getLayout()
    {
        return layout;
    }

    final void setLayout(ProjectLayout value)
    {
        layout = value;
    }

    final Filter findFilter(String name)
    {
        Filter filter = getTaskFilters().findByName(name);
        if (filter == null)
            filter = getResourceFilters().findByName(name);
        return filter;
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Finish Date.
     * @return System.DateTime
     */
    @EntityFieldAttribute
    public final Date getFinishDate()
    {
        return DateTimeValue.toDate(getFinishValue());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Finish Date.
     * @param value System.DateTime
     */
    @EntityFieldAttribute
    public final void setFinishDate(Date value)
    {
        setFinishValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getFinishValue()
    {
        return getDateValue(Prj.FINISH_DATE);
    }

    void setFinishValue(DateTimeValue value)
    {
        setDateValue(Prj.FINISH_DATE.Clone(), value.copy());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Fiscal Year Start.
     * @return System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final NullableBool getFiscalYearStart()
    {
        return get(Prj.FISCAL_YEAR_START.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Fiscal Year Start.
     * @param value System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final void setFiscalYearStart(NullableBool value)
    {
        set(Prj.FISCAL_YEAR_START.Clone(), value.Clone());
    }

    final Dictionary<Integer, FontDescriptor> getFontDescriptors()
    {
        return fontDescriptors;
    }

    final void setFontDescriptors(Dictionary<Integer, FontDescriptor> value)
    {
        fontDescriptors = value;
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Fiscal Year Start date.
     * @return int
     */
    @EntityFieldAttribute
    public final int getFyStartDate()
    {
        return get(Prj.FY_START_DATE.Clone()).intValue();
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Fiscal Year Start date.
     * @param value int
     */
    @EntityFieldAttribute
    public final void setFyStartDate(int value)
    {
        set(Prj.FY_START_DATE.Clone(), Integer.valueOf(value));
    }

    final GanttChartView getGanttView()
    {
        GanttChartView ganttChartView = TypeUtil.as(getDefaultView(), GanttChartView.class);
        if (ganttChartView != null)
            return ganttChartView;
        Iterator iterator = getViews().iterator();
        try
        {
            while (iterator.hasNext())
            {
                View view = (View) iterator.next();
                ganttChartView = TypeUtil.as(view, GanttChartView.class);
                if (ganttChartView != null && !StringUtil.areEqual(ganttChartView.getInternalName(), StringDecoder.decode(new byte[]{})))
                    return ganttChartView;
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        return new GanttChartView();
    }

    final Group findGroup(String name)
    {
        Group group = getTaskGroups().findByName(name);
        if (group == null)
            group = getResourceGroups().findByName(name);
        return group;
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is GUID.
     * @return Guid
     */
    @EntityFieldAttribute
    public final UUID getGuid()
    {
        return CalendarUid.toUuid(getGuidHolder());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is GUID.
     * @param value Guid
     */
    @EntityFieldAttribute
    public final void setGuid(UUID value)
    {
        setGuidHolder(CalendarUid.fromUuid(value));
    }

    CalendarUid getGuidHolder()
    {
        return getGuidByKey(Prj.GUID);
    }

    void setGuidHolder(CalendarUid value)
    {
        putGuidValue(Prj.GUID.Clone(), value.copy());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Honor Constraints.
     * @return System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final NullableBool getHonorConstraints()
    {
        return get(Prj.HONOR_CONSTRAINTS.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Honor Constraints.
     * @param value System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final void setHonorConstraints(NullableBool value)
    {
        set(Prj.HONOR_CONSTRAINTS.Clone(), value.Clone());
    }

    final double getHoursPerDay()
    {
        return get(Prj.MINUTES_PER_DAY.Clone()).intValue() / 60.0;
    }

    final double getHoursPerMonth()
    {
        return get(Prj.DAYS_PER_MONTH.Clone()).intValue() * getHoursPerDay();
    }

    final double getHoursPerWeek()
    {
        return get(Prj.MINUTES_PER_WEEK.Clone()).intValue() / 60.0;
    }

    final double getHoursPerYear()
    {
        return getHoursPerWeek() * 52.0;
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Hyperlink Base.
     * @return System.String
     */
    @EntityFieldAttribute
    public final String getHyperlinkBase()
    {
        return get(Prj.HYPERLINK_BASE.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Hyperlink Base.
     * @param value System.String
     */
    @EntityFieldAttribute
    public final void setHyperlinkBase(String value)
    {
        set(Prj.HYPERLINK_BASE.Clone(), value);
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Inserted projects are the same as subprojects.
     * @return System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final NullableBool getInsertedProjectsLikeSummary()
    {
        return get(Prj.INSERTED_PROJECTS_LIKE_SUMMARY.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Inserted projects are the same as subprojects.
     * @param value System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final void setInsertedProjectsLikeSummary(NullableBool value)
    {
        set(Prj.INSERTED_PROJECTS_LIKE_SUMMARY.Clone(), value.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Keep task on nearest working time when made auto scheduled.
     * @return System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final NullableBool getKeepTaskOnNearestWorkingTimeWhenMadeAutoScheduled()
    {
        return get(Prj.KEEP_TASK_ON_NEAREST_WORKING_TIME_WHEN_MADE_AUTO_SCHEDULED.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Keep task on nearest working time when made auto scheduled.
     * @param value System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final void setKeepTaskOnNearestWorkingTimeWhenMadeAutoScheduled(NullableBool value)
    {
        set(Prj.KEEP_TASK_ON_NEAREST_WORKING_TIME_WHEN_MADE_AUTO_SCHEDULED.Clone(), value.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Keywords.
     * @return System.String
     */
    @EntityFieldAttribute
    public final String getKeywords()
    {
        return get(Prj.KEYWORDS.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Keywords.
     * @param value System.String
     */
    @EntityFieldAttribute
    public final void setKeywords(String value)
    {
        set(Prj.KEYWORDS.Clone(), value);
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Last Author.
     * @return System.String
     */
    @EntityFieldAttribute
    public final String getLastAuthor()
    {
        return get(Prj.LAST_AUTHOR.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Last Author.
     * @param value System.String
     */
    @EntityFieldAttribute
    public final void setLastAuthor(String value)
    {
        set(Prj.LAST_AUTHOR.Clone(), value);
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Last Printed.
     * @return System.DateTime
     */
    @EntityFieldAttribute
    public final Date getLastPrinted()
    {
        return DateTimeValue.toDate(getLastPrintedValue());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Last Printed.
     * @param value System.DateTime
     */
    @EntityFieldAttribute
    public final void setLastPrinted(Date value)
    {
        setLastPrintedValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getLastPrintedValue()
    {
        return getDateValue(Prj.LAST_PRINTED);
    }

    void setLastPrintedValue(DateTimeValue value)
    {
        setDateValue(Prj.LAST_PRINTED.Clone(), value.copy());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Last Saved.
     * @return System.DateTime
     */
    @EntityFieldAttribute
    public final Date getLastSaved()
    {
        return DateTimeValue.toDate(getLastSavedValue());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Last Saved.
     * @param value System.DateTime
     */
    @EntityFieldAttribute
    public final void setLastSaved(Date value)
    {
        setLastSavedValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getLastSavedValue()
    {
        return getDateValue(Prj.LAST_SAVED);
    }

    void setLastSavedValue(DateTimeValue value)
    {
        setDateValue(Prj.LAST_SAVED.Clone(), value.copy());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Manager.
     * @return System.String
     */
    @EntityFieldAttribute
    public final String getManager()
    {
        return get(Prj.MANAGER.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Manager.
     * @param value System.String
     */
    @EntityFieldAttribute
    public final void setManager(String value)
    {
        set(Prj.MANAGER.Clone(), value);
    }

    private void findMaxUid(Task task, int[] maxUid)
    {
        int uid = task.get(Tsk.UID.Clone()).intValue();
        if (uid > maxUid[0])
            maxUid[0] = uid;
        Iterator iterator = task.getChildren().iterator();
        try
        {
            while (iterator.hasNext())
            {
                findMaxUid((Task) iterator.next(), maxUid);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }

    final DktQuadruple getExtraSettings()
    {
        return extraSettings;
    }

    final void setExtraSettings(DktQuadruple value)
    {
        extraSettings = value;
    }

    UsageTracker createViewData()
    {
        return new UsageTracker();
    }

    final void setViewData(UsageTracker value)
    {
        usageTracker = value;
    }

    final UsageTracker getViewData()
    {
        UsageTracker tracker = usageTracker;
        if (tracker == null)
        {
            UsageTracker created = createViewData();
            usageTracker = created;
            tracker = created;
        }
        return tracker;
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Microsoft Project Server URL.
     * @return System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final NullableBool getMicrosoftProjectServerURL()
    {
        return get(Prj.MICROSOFT_PROJECT_SERVER_URL.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Microsoft Project Server URL.
     * @param value System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final void setMicrosoftProjectServerURL(NullableBool value)
    {
        set(Prj.MICROSOFT_PROJECT_SERVER_URL.Clone(), value.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Minutes Per Day.
     * @return System.Int32
     */
    @EntityFieldAttribute
    public final int getMinutesPerDay()
    {
        return get(Prj.MINUTES_PER_DAY.Clone()).intValue();
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Minutes Per Day.
     * @param value System.Int32
     */
    @EntityFieldAttribute
    public final void setMinutesPerDay(int value)
    {
        set(Prj.MINUTES_PER_DAY.Clone(), Integer.valueOf(value));
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Minutes Per Week.
     * @return System.Int32
     */
    @EntityFieldAttribute
    public final int getMinutesPerWeek()
    {
        return get(Prj.MINUTES_PER_WEEK.Clone()).intValue();
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Minutes Per Week.
     * @param value System.Int32
     */
    @EntityFieldAttribute
    public final void setMinutesPerWeek(int value)
    {
        set(Prj.MINUTES_PER_WEEK.Clone(), Integer.valueOf(value));
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Move Completed Ends Back With Status Date.
     * @return System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final NullableBool getMoveCompletedEndsBack()
    {
        return get(Prj.MOVE_COMPLETED_ENDS_BACK.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Move Completed Ends Back With Status Date.
     * @param value System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final void setMoveCompletedEndsBack(NullableBool value)
    {
        set(Prj.MOVE_COMPLETED_ENDS_BACK.Clone(), value.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Move Completed Ends Forward With Status Date.
     * @return System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final NullableBool getMoveCompletedEndsForward()
    {
        return get(Prj.MOVE_COMPLETED_ENDS_FORWARD.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Move Completed Ends Forward With Status Date.
     * @param value System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final void setMoveCompletedEndsForward(NullableBool value)
    {
        set(Prj.MOVE_COMPLETED_ENDS_FORWARD.Clone(), value.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Move Remaining Starts Back With Status Date.
     * @return System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final NullableBool getMoveRemainingStartsBack()
    {
        return get(Prj.MOVE_REMAINING_STARTS_BACK.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Move Remaining Starts Back With Status Date.
     * @param value System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final void setMoveRemainingStartsBack(NullableBool value)
    {
        set(Prj.MOVE_REMAINING_STARTS_BACK.Clone(), value.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Move Remaining Starts Forward With Status Date.
     * @return System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final NullableBool getMoveRemainingStartsForward()
    {
        return get(Prj.MOVE_REMAINING_STARTS_FORWARD.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Move Remaining Starts Forward With Status Date.
     * @param value System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final void setMoveRemainingStartsForward(NullableBool value)
    {
        set(Prj.MOVE_REMAINING_STARTS_FORWARD.Clone(), value.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Allow multiple critical paths.
     * @return System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final NullableBool getMultipleCriticalPaths()
    {
        return get(Prj.MULTIPLE_CRITICAL_PATHS.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Allow multiple critical paths.
     * @param value System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final void setMultipleCriticalPaths(NullableBool value)
    {
        set(Prj.MULTIPLE_CRITICAL_PATHS.Clone(), value.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Name.
     * @return System.String
     */
    @EntityFieldAttribute
    public final String getName()
    {
        return get(Prj.NAME.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Name.
     * @param value System.String
     */
    @EntityFieldAttribute
    public final void setName(String value)
    {
        set(Prj.NAME.Clone(), value);
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Start New Tasks On Project Start Date.
     * @return int
     */
    @EntityFieldAttribute
    public final int getNewTaskStartDate()
    {
        return get(Prj.NEW_TASK_START_DATE.Clone()).intValue();
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Start New Tasks On Project Start Date.
     * @param value int
     */
    @EntityFieldAttribute
    public final void setNewTaskStartDate(int value)
    {
        set(Prj.NEW_TASK_START_DATE.Clone(), Integer.valueOf(value));
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is New Tasks Are Manual.
     * @return System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final NullableBool getNewTasksAreManual()
    {
        return get(Prj.NEW_TASKS_ARE_MANUAL.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is New Tasks Are Manual.
     * @param value System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final void setNewTasksAreManual(NullableBool value)
    {
        set(Prj.NEW_TASKS_ARE_MANUAL.Clone(), value.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  New Tasks Effort Driven.
     * @return System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final NullableBool getNewTasksEffortDriven()
    {
        return get(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  New Tasks Effort Driven.
     * @param value System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final void setNewTasksEffortDriven(NullableBool value)
    {
        set(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone(), value.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is New Tasks Are Estimated.
     * @return System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final NullableBool getNewTasksEstimated()
    {
        return get(Prj.NEW_TASKS_ESTIMATED.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is New Tasks Are Estimated.
     * @param value System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final void setNewTasksEstimated(NullableBool value)
    {
        set(Prj.NEW_TASKS_ESTIMATED.Clone(), value.Clone());
    }

    public final OleObjectCollection getOleObjects()
    {
        return oleObjects;
    }

    public final OutlineCodeDefinitionCollection getOutlineCodes()
    {
        return outlineCodes;
    }

    final void setOutlineCodes(OutlineCodeDefinitionCollection value)
    {
        outlineCodes = value;
    }

    public final int getPageCount(SaveOptions saveOptions)
    {
        return new PageCounter(this).countPagesOf(saveOptions);
    }

    public final int getPageCount()
    {
        return new PageCounter(this).countPagesByTimescale(1);
    }

    public final int getPageCount_PresentationFormat(int format)
    {
        return getPageCount(format, 1);
    }

    public final int getPageCount_PageSize(int pageSize, int scale, Date startDate, Date endDate)
    {
        return countPagesWithMargins(pageSize, scale, DateTimeValue.fromDate(startDate), DateTimeValue.fromDate(endDate));
    }

    public final int getPageCount_PageSize(int pageSize, int scale)
    {
        return new PageCounter(this).countPagesBySize(pageSize, scale);
    }

    int countPagesWithMargins(int pageSize, int scale, DateTimeValue startDate, DateTimeValue endDate)
    {
        return new PageCounter(this).countPagesWithMargins(pageSize, scale, startDate.copy(), endDate.copy());
    }

    public final int getPageCount_Timescale(int scale)
    {
        return new PageCounter(this).countPagesByTimescale(scale);
    }

    public final int getPageCount(int format, int scale)
    {
        return new PageCounter(this).countPagesByFormat(format, scale);
    }

    /**
     * The predecessor links of the task.
     * @param task Task Node
     */
    public final TaskLinkCollection getPredecessors(Task task)
    {
        return new TaskLinkCollection(this, task.getPredecessorLinks());
    }

    public final PrimaveraProjectProperties getPrimaveraProperties()
    {
        return primaveraProperties;
    }

    final void setPrimaveraProperties(PrimaveraProjectProperties value)
    {
        primaveraProperties = value;
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Externally Edited.
     * @return System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final NullableBool getProjectExternallyEdited()
    {
        return get(Prj.PROJECT_EXTERNALLY_EDITED.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Externally Edited.
     * @param value System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final void setProjectExternallyEdited(NullableBool value)
    {
        set(Prj.PROJECT_EXTERNALLY_EDITED.Clone(), value.Clone());
    }

    public static ProjectFileInfo getProjectFileInfo(String filename)
    {
        FileStream file = Project.openFile2(filename);
        try
        {
            return getProjectInfo(file);
        }
        finally
        {
            if (file != null)
                file.dispose();
        }
    }

    public static ProjectFileInfo getProjectFileInfo(InputStream stream)
    {
        return getProjectInfo(InputStream2.fromInputStream(stream));
    }

    static ProjectFileInfo getProjectInfo(InputStream2 stream)
    {
        return new ProjectReader3().readFileInfo(stream);
    }

    final FieldValueAccessor getCalculationStrategy()
    {
        return calculationStrategy;
    }

    final FieldValueAccessor setCalculationStrategy(FieldValueAccessor value)
    {
        calculationStrategy = value;
        calculationStrategy.setProject(this);
        return value;
    }

    final ProjectProperties getProjectContext()
    {
        return projectContext;
    }

    private void setProjectContext(ProjectProperties value)
    {
        projectContext = value;
    }

    final String getProjectKey()
    {
        return projectKey;
    }

    final void setProjectKey(String value)
    {
        projectKey = value;
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Remove File Properties on Save.
     * @return System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final NullableBool getRemoveFileProperties()
    {
        return get(Prj.REMOVE_FILE_PROPERTIES.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Remove File Properties on Save.
     * @param value System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final void setRemoveFileProperties(NullableBool value)
    {
        set(Prj.REMOVE_FILE_PROPERTIES.Clone(), value.Clone());
    }

    private ProjectWriter4 createReportWriter()
    {
        return new ProjectWriter4(this);
    }

    public final ResourceAssignmentCollection getResourceAssignments()
    {
        return resourceAssignments;
    }

    final void setResourceAssignments(ResourceAssignmentCollection value)
    {
        resourceAssignments = value;
    }

    final AssignmentList<ResourceAssignment> getAssignmentsFor(Resource resource)
    {
        AssignmentList indexed = getResourceAssignmentIndex() != null ? getResourceAssignmentIndex().findAssignments(resource) : null;
        return AssignmentMerger.merge(ResourceAssignment.class, resource.getAssignments(), indexed);
    }

    public final FilterCollection getResourceFilters()
    {
        ensureInitialized();
        FilterCollection collection = resourceFilters;
        if (collection != null)
            return collection;
        FilterCollection created = new FilterCollection();
        resourceFilters = created;
        return created;
    }

    private void setResourceFilters(FilterCollection value)
    {
        resourceFilters = value;
    }

    public final GroupCollection getResourceGroups()
    {
        ensureInitialized();
        GroupCollection collection = resourceGroups;
        if (collection != null)
            return collection;
        GroupCollection created = new GroupCollection();
        resourceGroups = created;
        return created;
    }

    private void setResourceGroups(GroupCollection value)
    {
        resourceGroups = value;
    }

    public final ResourceCollection getResources()
    {
        return resources;
    }

    final void setResources(ResourceCollection value)
    {
        resources = value;
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Revision.
     * @return int
     */
    @EntityFieldAttribute
    public final int getRevision()
    {
        return get(Prj.REVISION.Clone()).intValue();
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Revision.
     * @param value int
     */
    @EntityFieldAttribute
    public final void setRevision(int value)
    {
        set(Prj.REVISION.Clone(), Integer.valueOf(value));
    }

    public final Task getRootTask()
    {
        return rootTask;
    }

    final void setRootTask(Task value)
    {
        rootTask = value;
    }

    final ResourceFieldTable getSummaryInfo()
    {
        return summaryInfo;
    }

    final void setSummaryInfo(ResourceFieldTable value)
    {
        summaryInfo = value;
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Save Version.
     * @return int
     */
    @EntityFieldAttribute
    public final int getSaveVersion()
    {
        return get(Prj.SAVE_VERSION.Clone()).intValue();
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Save Version.
     * @param value int
     */
    @EntityFieldAttribute
    public final void setSaveVersion(int value)
    {
        set(Prj.SAVE_VERSION.Clone(), Integer.valueOf(value));
    }

    final ItemList<TimeRangeSettings> getDependencies()
    {
        return dependencies;
    }

    private void setDependencies(ItemList<TimeRangeSettings> value)
    {
        dependencies = value;
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Schedule From Start Or Finish.
     * @return System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final NullableBool getScheduleFromStart()
    {
        return get(Prj.SCHEDULE_FROM_START.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Schedule From Start Or Finish.
     * @param value System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final void setScheduleFromStart(NullableBool value)
    {
        set(Prj.SCHEDULE_FROM_START.Clone(), value.Clone());
    }

    final ResourceAssignmentIndex getResourceAssignmentIndex()
    {
        return costRateTables;
    }

    final void setCostRateTables(ResourceAssignmentIndex value)
    {
        costRateTables = value;
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Show project summary task.
     * @return System.Boolean
     */
    @EntityFieldAttribute
    public final boolean getShowProjectSummaryTask()
    {
        return get(Prj.SHOW_PROJECT_SUMMARY_TASK.Clone()).booleanValue();
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Show project summary task.
     * @param value System.Boolean
     */
    @EntityFieldAttribute
    public final void setShowProjectSummaryTask(boolean value)
    {
        set(Prj.SHOW_PROJECT_SUMMARY_TASK.Clone(), Boolean.valueOf(value));
    }

    final boolean isLoading()
    {
        return loading;
    }

    final void setLoading(boolean value)
    {
        loading = value;
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Splitting In-Progress Tasks.
     * @return System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final NullableBool getSplitsInProgressTasks()
    {
        return get(Prj.SPLITS_IN_PROGRESS_TASKS.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Splitting In-Progress Tasks.
     * @param value System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final void setSplitsInProgressTasks(NullableBool value)
    {
        set(Prj.SPLITS_IN_PROGRESS_TASKS.Clone(), value.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Spread actual cost to date.
     * @return System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final NullableBool getSpreadActualCost()
    {
        return get(Prj.SPREAD_ACTUAL_COST.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Spread actual cost to date.
     * @param value System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final void setSpreadActualCost(NullableBool value)
    {
        set(Prj.SPREAD_ACTUAL_COST.Clone(), value.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Spread percent complete.
     * @return System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final NullableBool getSpreadPercentComplete()
    {
        return get(Prj.SPREAD_PERCENT_COMPLETE.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Spread percent complete.
     * @param value System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final void setSpreadPercentComplete(NullableBool value)
    {
        set(Prj.SPREAD_PERCENT_COMPLETE.Clone(), value.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Start Date.
     * @return System.DateTime
     */
    @EntityFieldAttribute
    public final Date getStartDate()
    {
        return DateTimeValue.toDate(getStartValue());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Start Date.
     * @param value System.DateTime
     */
    @EntityFieldAttribute
    public final void setStartDate(Date value)
    {
        setStartValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getStartValue()
    {
        return getDateValue(Prj.START_DATE);
    }

    void setStartValue(DateTimeValue value)
    {
        setDateValue(Prj.START_DATE.Clone(), value.copy());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Status Date.
     * @return System.DateTime
     */
    @EntityFieldAttribute
    public final Date getStatusDate()
    {
        return DateTimeValue.toDate(getStatusValue());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is  Status Date.
     * @param value System.DateTime
     */
    @EntityFieldAttribute
    public final void setStatusDate(Date value)
    {
        setStatusValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getStatusValue()
    {
        return getDateValue(Prj.STATUS_DATE);
    }

    void setStatusValue(DateTimeValue value)
    {
        setDateValue(Prj.STATUS_DATE.Clone(), value.copy());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Subject.
     * @return System.String
     */
    @EntityFieldAttribute
    public final String getSubject()
    {
        return get(Prj.SUBJECT.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Subject.
     * @param value System.String
     */
    @EntityFieldAttribute
    public final void setSubject(String value)
    {
        set(Prj.SUBJECT.Clone(), value);
    }

    public final TableCollection getTables()
    {
        ensureInitialized();
        TableCollection collection = tables;
        if (collection != null)
            return collection;
        TableCollection created = new TableCollection(this);
        tables = created;
        return created;
    }

    private void setTables(TableCollection value)
    {
        tables = value;
    }

    public final FilterCollection getTaskFilters()
    {
        ensureInitialized();
        FilterCollection collection = taskFilters;
        if (collection != null)
            return collection;
        FilterCollection created = new FilterCollection();
        taskFilters = created;
        return created;
    }

    private void setTaskFilters(FilterCollection value)
    {
        taskFilters = value;
    }

    public final GroupCollection getTaskGroups()
    {
        ensureInitialized();
        GroupCollection collection = taskGroups;
        if (collection != null)
            return collection;
        GroupCollection created = new GroupCollection();
        taskGroups = created;
        return created;
    }

    private void setTaskGroups(GroupCollection value)
    {
        taskGroups = value;
    }

    public final TaskLinkCollection getTaskLinks()
    {
        return taskLinks;
    }

    final void setTaskLinks(TaskLinkCollection value)
    {
        taskLinks = value;
    }

    final TaskRecordConverter getLinkRules()
    {
        return linkRules;
    }

    final void setLinkRules(TaskRecordConverter value)
    {
        linkRules = value;
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Task Updates Resource.
     * @return System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final NullableBool getTaskUpdatesResource()
    {
        return get(Prj.TASK_UPDATES_RESOURCE.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Task Updates Resource.
     * @param value System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final void setTaskUpdatesResource(NullableBool value)
    {
        set(Prj.TASK_UPDATES_RESOURCE.Clone(), value.Clone());
    }

    final GenericDictionary<Integer, Task> getTaskIndex()
    {
        if (taskIndex != null)
            return taskIndex;
        taskIndex = new Dictionary<Integer, Task>();
        Iterator iterator = getRootTask().walkTree().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task task = (Task) iterator.next();
                taskIndex.addItem(task.get(Tsk.ID.Clone()), task);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        return taskIndex;
    }

    final void setTaskIndex(GenericDictionary<Integer, Task> value)
    {
        taskIndex = value;
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Template.
     * @return System.String
     */
    @EntityFieldAttribute
    public final String getTemplate()
    {
        return get(Prj.TEMPLATE.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Template.
     * @param value System.String
     */
    @EntityFieldAttribute
    public final void setTemplate(String value)
    {
        set(Prj.TEMPLATE.Clone(), value);
    }

    final String getTemplatePath()
    {
        return templatePath;
    }

    private void setTemplatePath(String value)
    {
        templatePath = value;
    }

    final TimelineView getTimeline()
    {
        return timeline;
    }

    final void setTimeline(TimelineView value)
    {
        timeline = value;
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Timescale finish.
     * @return System.DateTime
     */
    @EntityFieldAttribute
    public final Date getTimescaleFinish()
    {
        return DateTimeValue.toDate(getTimescaleFinishValue());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Timescale finish.
     * @param value System.DateTime
     */
    @EntityFieldAttribute
    public final void setTimescaleFinish(Date value)
    {
        setTimescaleFinishValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getTimescaleFinishValue()
    {
        return getDateValue(Prj.TIMESCALE_FINISH);
    }

    void setTimescaleFinishValue(DateTimeValue value)
    {
        setDateValue(Prj.TIMESCALE_FINISH.Clone(), value.copy());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Timescale start.
     * @return System.DateTime
     */
    @EntityFieldAttribute
    public final Date getTimescaleStart()
    {
        return DateTimeValue.toDate(getTimescaleStartValue());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Timescale start.
     * @param value System.DateTime
     */
    @EntityFieldAttribute
    public final void setTimescaleStart(Date value)
    {
        setTimescaleStartValue(DateTimeValue.fromDate(value));
    }

    DateTimeValue getTimescaleStartValue()
    {
        return getDateValue(Prj.TIMESCALE_START);
    }

    void setTimescaleStartValue(DateTimeValue value)
    {
        setDateValue(Prj.TIMESCALE_START.Clone(), value.copy());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Title.
     * @return System.String
     */
    @EntityFieldAttribute
    public final String getTitle()
    {
        return get(Prj.TITLE.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Title.
     * @param value System.String
     */
    @EntityFieldAttribute
    public final void setTitle(String value)
    {
        set(Prj.TITLE.Clone(), value);
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is UID.
     * @return System.String
     */
    @EntityFieldAttribute
    public final String getUid()
    {
        return get(Prj.UID.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is UID.
     * @param value System.String
     */
    @EntityFieldAttribute
    public final void setUid(String value)
    {
        set(Prj.UID.Clone(), value);
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Update Manually Scheduled Tasks When Editing Links.
     * @return System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final NullableBool getUpdateManuallyScheduledTasksWhenEditingLinks()
    {
        return get(Prj.UPDATE_MANUALLY_SCHEDULED_TASKS_WHEN_EDITING_LINKS.Clone());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is Update Manually Scheduled Tasks When Editing Links.
     * @param value System.Nullable&lt;System.Boolean&gt;
     */
    @EntityFieldAttribute
    public final void setUpdateManuallyScheduledTasksWhenEditingLinks(NullableBool value)
    {
        set(Prj.UPDATE_MANUALLY_SCHEDULED_TASKS_WHEN_EDITING_LINKS.Clone(), value.Clone());
    }

    public final VbaProject getVbaProject()
    {
        return vbaProject;
    }

    private void setVbaProject(VbaProject value)
    {
        vbaProject = value;
    }

    final void noOp(Object reason) {}

    final boolean isDirty()
    {
        return dirty;
    }

    private void setDirty(boolean value)
    {
        dirty = value;
    }

    public final ViewCollection getViews()
    {
        ensureInitialized();
        ViewCollection viewCollection = views;
        if (viewCollection != null)
            return viewCollection;
        ViewCollection created = new ViewCollection(this);
        views = created;
        return created;
    }

    private void setViews(ViewCollection value)
    {
        views = value;
        views.setProject(this);
    }

    public final WBSCodeDefinition getWBSCodeDefinition()
    {
        return wbsCodeDefinition;
    }

    public final void setWBSCodeDefinition(WBSCodeDefinition value)
    {
        wbsCodeDefinition = value;
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is First Day of Week.
     * @return int
     */
    @EntityFieldAttribute
    public final int getWeekStartDay()
    {
        return get(Prj.WEEK_START_DAY.Clone()).intValue();
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is First Day of Week.
     * @param value int
     */
    @EntityFieldAttribute
    public final void setWeekStartDay(int value)
    {
        set(Prj.WEEK_START_DAY.Clone(), Integer.valueOf(value));
    }

    /**
     * Creates an instance of Work with the specified value using the current work format.
     * @param val The value of work.
     * @return A <see cref="Duration"/> instance.
     */
    public final Duration getWork(double val)
    {
        return new Duration(this, val, get(Prj.WORK_FORMAT.Clone()).byteValue());
    }

    final Duration makeWork(ValueAccumulator amount)
    {
        return makeWork(amount.copy(), get(Prj.WORK_FORMAT.Clone()).byteValue());
    }

    final Duration makeWork(ValueAccumulator amount, byte newWorkFormat)
    {
        return new Duration(this, amount.copy(), newWorkFormat);
    }

    final Duration convertWork(Duration source)
    {
        return makeWork(source.getTimeSpan().copy());
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Work Format.
     * @return Type WorkFormat
     */
    @EntityFieldAttribute
    public final byte getWorkFormat()
    {
        return get(Prj.WORK_FORMAT.Clone()).byteValue();
    }

    /**
     * Gets the object of the specified type for the property with <see cref="attr_EntityFieldAttribute"/> attribute or sets the object for the property with <see cref="attr_EntityFieldAttribute"/> attribute. The field is   Work Format.
     * @param value Type WorkFormat
     */
    @EntityFieldAttribute
    public final void setWorkFormat(byte value)
    {
        set(Prj.WORK_FORMAT.Clone(), Byte.valueOf(value));
    }

    final Duration getUnitDuration()
    {
        return new Duration(this, ValueAccumulator.UNIT.copy(), get(Prj.DURATION_FORMAT.Clone()).byteValue());
    }

    final Duration getUnitWorkDuration()
    {
        return new Duration(this, ValueAccumulator.UNIT.copy(), get(Prj.WORK_FORMAT.Clone()).byteValue());
    }

    private void initFieldDefaults()
    {
        propertyStore.setSlot(Prj.SCHEDULE_FROM_START.Clone(), new KeyValueHolder(NullableBool.class, new NullableBool(true, true)));
        propertyStore.setSlot(Prj.ARE_EDITABLE_ACTUAL_COSTS.Clone(), new KeyValueHolder(NullableBool.class, new NullableBool(false, true)));
        propertyStore.setSlot(Prj.HONOR_CONSTRAINTS.Clone(), new KeyValueHolder(NullableBool.class, new NullableBool(false, true)));
        propertyStore.setSlot(Prj.INSERTED_PROJECTS_LIKE_SUMMARY.Clone(), new KeyValueHolder(NullableBool.class, new NullableBool(false, true)));
        propertyStore.setSlot(Prj.MULTIPLE_CRITICAL_PATHS.Clone(), new KeyValueHolder(NullableBool.class, new NullableBool(false, true)));
        propertyStore.setSlot(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone(), new KeyValueHolder(NullableBool.class, new NullableBool(false, true)));
        propertyStore.setSlot(Prj.NEW_TASKS_ESTIMATED.Clone(), new KeyValueHolder(NullableBool.class, new NullableBool(false, true)));
        propertyStore.setSlot(Prj.SPLITS_IN_PROGRESS_TASKS.Clone(), new KeyValueHolder(NullableBool.class, new NullableBool(false, true)));
        propertyStore.setSlot(Prj.SPREAD_ACTUAL_COST.Clone(), new KeyValueHolder(NullableBool.class, new NullableBool(false, true)));
        propertyStore.setSlot(Prj.SPREAD_PERCENT_COMPLETE.Clone(), new KeyValueHolder(NullableBool.class, new NullableBool(false, true)));
        propertyStore.setSlot(Prj.TASK_UPDATES_RESOURCE.Clone(), new KeyValueHolder(NullableBool.class, new NullableBool(false, true)));
        propertyStore.setSlot(Prj.FISCAL_YEAR_START.Clone(), new KeyValueHolder(NullableBool.class, new NullableBool(false, true)));
        propertyStore.setSlot(Prj.MOVE_COMPLETED_ENDS_BACK.Clone(), new KeyValueHolder(NullableBool.class, new NullableBool(false, true)));
        propertyStore.setSlot(Prj.MOVE_REMAINING_STARTS_BACK.Clone(), new KeyValueHolder(NullableBool.class, new NullableBool(false, true)));
        propertyStore.setSlot(Prj.MOVE_REMAINING_STARTS_FORWARD.Clone(), new KeyValueHolder(NullableBool.class, new NullableBool(false, true)));
        propertyStore.setSlot(Prj.MOVE_COMPLETED_ENDS_FORWARD.Clone(), new KeyValueHolder(NullableBool.class, new NullableBool(false, true)));
        propertyStore.setSlot(Prj.AUTO_ADD_NEW_RESOURCES_AND_TASKS.Clone(), new KeyValueHolder(NullableBool.class, new NullableBool(false, true)));
        propertyStore.setSlot(Prj.MICROSOFT_PROJECT_SERVER_URL.Clone(), new KeyValueHolder(NullableBool.class, new NullableBool(false, true)));
        propertyStore.setSlot(Prj.AUTOLINK.Clone(), new KeyValueHolder(NullableBool.class, new NullableBool(false, true)));
        propertyStore.setSlot(Prj.ACTUALS_IN_SYNC.Clone(), new KeyValueHolder(NullableBool.class, new NullableBool(false, true)));
        propertyStore.setSlot(Prj.REMOVE_FILE_PROPERTIES.Clone(), new KeyValueHolder(NullableBool.class, new NullableBool(false, true)));
        propertyStore.setSlot(Prj.ADMIN_PROJECT.Clone(), new KeyValueHolder(NullableBool.class, new NullableBool(false, true)));
        propertyStore.setSlot(Prj.NEW_TASKS_ARE_MANUAL.Clone(), new KeyValueHolder(NullableBool.class, new NullableBool(false, false)));
        propertyStore.setSlot(Prj.UPDATE_MANUALLY_SCHEDULED_TASKS_WHEN_EDITING_LINKS.Clone(), new KeyValueHolder(NullableBool.class, new NullableBool(false, false)));
        propertyStore.setSlot(Prj.KEEP_TASK_ON_NEAREST_WORKING_TIME_WHEN_MADE_AUTO_SCHEDULED.Clone(), new KeyValueHolder(NullableBool.class, new NullableBool(false, false)));
        propertyStore.setSlot(Prj.PROJECT_EXTERNALLY_EDITED.Clone(), new KeyValueHolder(NullableBool.class, new NullableBool(false, true)));
    }

    private void initDefaultCalendarAndValues()
    {
        Calendar calendar = getCalendars().add(StringDecoder.decode(new byte[]{}));
        set(Prj.CALENDAR.Clone(), calendar);
        setWeekDays(new WeekDayCollection());
        getDefaultWeekWorkingDays().add(new WeekDay(1));
        getDefaultWeekWorkingDays().add(WeekDay.createDefaultWorkingDay(2));
        getDefaultWeekWorkingDays().add(WeekDay.createDefaultWorkingDay(3));
        getDefaultWeekWorkingDays().add(WeekDay.createDefaultWorkingDay(4));
        getDefaultWeekWorkingDays().add(WeekDay.createDefaultWorkingDay(5));
        getDefaultWeekWorkingDays().add(WeekDay.createDefaultWorkingDay(6));
        getDefaultWeekWorkingDays().add(new WeekDay(7));
        set(Prj.DURATION_FORMAT.Clone(), Byte.valueOf((byte) 4));
        set(Prj.WORK_FORMAT.Clone(), Byte.valueOf((byte) 2));
        setDateValue(Prj.DEFAULT_START_TIME.Clone(), DateTimeValue.now().getDatePart().addHours(8.0).copy());
        setDateValue(Prj.DEFAULT_FINISH_TIME.Clone(), DateTimeValue.now().getDatePart().addHours(17.0).copy());
        DateTimeValue time = DateTimeValue.now().getDatePart().addHours(8.0).copy();
        setDateValue(Prj.START_DATE.Clone(),
                (get(Prj.CALENDAR.Clone()).isWorkingTime(time.copy()) ? time : get(Prj.CALENDAR.Clone()).getNextWorkingTime(time.copy())).copy());
        setDateValue(Prj.FINISH_DATE.Clone(), getDateValue(Prj.START_DATE).copy());
        setDateValue(Prj.CREATION_DATE.Clone(), DateTimeValue.now().copy());
        set(Prj.MINUTES_PER_DAY.Clone(), Integer.valueOf(480));
        set(Prj.MINUTES_PER_WEEK.Clone(), Integer.valueOf(2400));
        set(Prj.DAYS_PER_MONTH.Clone(), Integer.valueOf(20));
        CurrencyInfo currencyInfo = CurrencyInfo.getCurrent();
        set(Prj.CURRENCY_SYMBOL.Clone(), currencyInfo.getCurrencySymbol());
        set(Prj.CURRENCY_CODE.Clone(), currencyInfo.getCurrencyCode());
        set(Prj.CURRENCY_DIGITS.Clone(), Integer.valueOf(2));
        set(Prj.HONOR_CONSTRAINTS.Clone(), new NullableBool(true));
        set(Prj.NAME.Clone(), StringDecoder.decode(new byte[]{}));
    }

    final void updateUidCounter()
    {
        if (getRootTask() != null)
        {
            int[] maxUid = {0};
            findMaxUid(getRootTask(), maxUid);
            int num = maxUid[0];
            idCounter.setValue(num + 1);
        }
        else
            idCounter.setValue(0);
    }

    final void initRootTask()
    {
        try (ProjectScope scope = new ProjectScope(this))
        {
            getRootTask().setParentProject(this);
            getRootTask().set(Tsk.NAME.Clone(), get(Prj.NAME.Clone()));
            getRootTask().putDateValue(Tsk.START.Clone(), getDateValue(Prj.START_DATE).copy());
            getRootTask().putDateValue(Tsk.FINISH.Clone(), getDateValue(Prj.START_DATE).copy());
            getRootTask().putDateValue(Tsk.MANUAL_START.Clone(), getDateValue(Prj.START_DATE).copy());
            getRootTask().putDateValue(Tsk.MANUAL_FINISH.Clone(), getDateValue(Prj.START_DATE).copy());
            getRootTask().putDateValue(Tsk.EARLY_START.Clone(), getDateValue(Prj.START_DATE).copy());
            getRootTask().putDateValue(Tsk.EARLY_FINISH.Clone(), getDateValue(Prj.START_DATE).copy());
            getRootTask().putDateValue(Tsk.LATE_START.Clone(), getDateValue(Prj.START_DATE).copy());
            getRootTask().putDateValue(Tsk.LATE_FINISH.Clone(), getDateValue(Prj.START_DATE).copy());
            getRootTask().set(Tsk.IS_CRITICAL.Clone(), new NullableBool(true));
            getRootTask().set(Tsk.IS_PUBLISHED.Clone(), new NullableBool(false));
            getRootTask().set(Tsk.DURATION.Clone(), new Duration(this, 0.0, (byte) 17));
            getRootTask().set(Tsk.DURATION_FORMAT.Clone(), Byte.valueOf((byte) 17));
            getRootTask().set(Tsk.CONSTRAINT_TYPE.Clone(), Integer.valueOf(0));
        }
    }

    private boolean isSupportedFormat()
    {
        if (getFileInfo() == null)
            return false;
        int projectFileFormat = getFileInfo().getProjectFileFormat();
        return
            projectFileFormat == 3 ||
            projectFileFormat == 4 ||
            projectFileFormat == 5 ||
            projectFileFormat == 6 ||
            projectFileFormat == 7 ||
            projectFileFormat == 8 ||
            projectFileFormat == 9;
    }

    final boolean isLegacyFormat()
    {
        switch (getFileInfo().getProjectFileFormat())
        {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return true;
            default:
                return false;
        }
    }

    private static FileStream openFile2(String fileName)
    {
        return new FileStream(fileName, 3, 1, 1);
    }

    private void loadFrom(InputStream2 stream, LoadOptions options)
    {
        Check.isTrue(options != null);
        setLoading(options.getLoadingFlag());
        if (options.getPassword() != null)
            setProjectKey(options.getPassword());
        ProjectReader3 reader = new ProjectReader(this).isNativeFormat(stream) ? new DetectedFormatReader(options) : new ProjectReader3(options);
        FileStream file = TypeUtil.as(stream, FileStream.class);
        if (file != null)
            setTemplatePath(file.getFileName());
        setCalculationMode(0);
        reader.loadProject(stream, this);
        setCalculationMode(1);
        getViewData().addStream(stream);
        if (StringUtil.isNotEmpty(get(Prj.TEMPLATE.Clone())))
            set(Prj.TEMPLATE.Clone(), PathUtil.getFileName(get(Prj.TEMPLATE.Clone())));
    }

    static Project readProject(InputStream2 stream)
    {
        Project project = new Project(true, false);
        project.loadFrom(stream, new LoadOptions());
        return project;
    }

    final void prepareForSave(long flags)
    {
        new ProjectValidator(this).validate(flags);
        FieldIdHelper.assignExtendedAttributeValueIds(this);
        FieldIdHelper.assignOutlineValueIds(this);
        FieldIdHelper.mirrorExtendedAttributes(this);
        SummaryValueHelper.updateSummaryValues(this);
    }

    private void applyMppOptions(MPPSaveOptions options)
    {
        options.prepare(this);
        prepareForSave(4096L);
    }

    public final void print()
    {
        new ProjectPrinter(this, new PrintOptions()).printDefault();
    }

    public final void print(PrintOptions options)
    {
        new ProjectPrinter(this, options).printDefault();
    }

    public final void print(String printerName)
    {
        new ProjectPrinter(this, new PrintOptions()).printToNamedPrinter(printerName);
    }

    public final void print(PrinterSettings printerSettings)
    {
        print(printerSettings, get(Prj.NAME));
    }

    public final void print(PrinterSettings printerSettings, String documentName)
    {
        new ProjectPrinter(this, new PrintOptions()).printWithSettingsAndName(printerSettings, documentName);
    }

    public final void print(PrinterSettings printerSettings, PrintOptions options)
    {
        new ProjectPrinter(this, options).printWithSettings(printerSettings);
    }

    public final void print(PrinterSettings printerSettings, PrintOptions options, String documentName)
    {
        new ProjectPrinter(this, options).printWithSettingsAndName(printerSettings, documentName);
    }

    public final void recalculate()
    {
        recalculate(false);
    }

    public final void recalculate(boolean validate)
    {
        new ProjectFinalizer(this).recalculate();
        if (!validate)
            return;
        new ProjectWriter3(this).write();
    }

    public final void recalculateResourceFields()
    {
        getResources().recalculateFields();
        recalculateResourceStartFinish();
    }

    public final void recalculateResourceStartFinish()
    {
        Iterator iterator = getResources().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Resource resource = (Resource) iterator.next();
                ResourceUtils.updateStartAndFinish(resource, getAssignmentsFor(resource));
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }

    public final void removeInvalidResourceAssignments()
    {
        if (getResourceAssignments() == null || getResourceAssignments().size() == 0)
            return;
        ItemList indices = new ItemList<>();
        int removedCount = 0;
        int index = 0;
        Iterator iterator = getResourceAssignments().iterator();
        try
        {
            while (iterator.hasNext())
            {
                if (((ResourceAssignment) iterator.next()).getResource() == null)
                {
                    // Indices are shifted by the number of earlier removals.
                    indices.addItem(index - removedCount);
                    removedCount++;
                }
                index++;
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        if (indices.size() > 0)
            getResourceAssignments().removeByIndices(indices);
    }

    public final void renumberWBSCode()
    {
        new WbsCodeCalculator().updateAllWbsCodes(this);
    }

    public final void renumberWBSCode(List<Integer> taskIds)
    {
        renumberWbsCodesWith(ItemList.fromList(taskIds));
    }

    void renumberWbsCodesWith(ItemList<Integer> taskIds)
    {
        new WbsCodeCalculator().updateWbsCodes(this, taskIds);
    }

    /**
     * Reschedule uncompleted work to start after the specified date.
     * @param after The date after which uncompleted work starts.
     */
    public final void rescheduleUncompletedWorkToStartAfter(Date after)
    {
        rescheduleFrom(DateTimeValue.fromDate(after));
    }

    public final void rescheduleUncompletedWorkToStartAfter(Date after, List<Task> taskCollection)
    {
        rescheduleTasksFrom(DateTimeValue.fromDate(after), ItemList.fromList(taskCollection));
    }

    void rescheduleFrom(DateTimeValue startDateTime)
    {
        rescheduleTasksFrom(startDateTime.copy(), ProgressUpdater.collectSubtasks(getRootTask()));
    }

    void rescheduleTasksFrom(DateTimeValue startDateTime, ItemList<Task> tasks)
    {
        if (tasks == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        TaskRescheduler.rescheduleTasks(this, startDateTime.copy(), tasks);
    }

    private void runFinalPass()
    {
        DateNormalizer normalizer = new DateNormalizer();
        normalizer.setProject(this);
        normalizer.finish();
    }

    public final void save(String filename, SimpleSaveOptions options)
    {
        FileStream file = new FileStream(filename, 2, 3);
        try
        {
            saveWithOptions(file, options);
        }
        finally
        {
            if (file != null)
                file.dispose();
        }
    }

    public final void save(String filename, int format)
    {
        setPendingCount(ShiftTable.shiftOf(format));
        FileStream file = new FileStream(filename, 2, 3);
        try
        {
            saver.saveFormat(file, format);
        }
        finally
        {
            if (file != null)
                file.dispose();
        }
    }

    public final void save(String filename)
    {
        save(filename, 0);
    }

    public final void save(OutputStream stream, SimpleSaveOptions options)
    {
        new OutputStreamAdapter(stream) {
            @Override
            protected void write(InputStream2 target) {
                Project.this.saveWithOptions(target, options);
            }
        }.run();
    }

    public void save(OutputStream stream, int format)
    {
        new OutputStreamAdapter(stream) {
            @Override
            protected void write(InputStream2 target) {
                Project.this.saveByFormat(target, format);
            }
        }.run();
    }

    public void saveAsTemplate(String fileName, SaveTemplateOptions options)
    {
        FileStream file = new FileStream(fileName, 2);
        try
        {
            saveTemplateWithOptions(file, options);
        }
        finally
        {
            if (file != null)
                file.dispose();
        }
    }

    public final void saveAsTemplate(String fileName)
    {
        saveAsTemplate(fileName, new SaveTemplateOptions());
    }

    public final void saveAsTemplate(OutputStream stream)
    {
        new OutputStreamAdapter(stream) {
            @Override
            protected void write(InputStream2 target) {
                Project.this.saveAsTemplateTo(target);
            }
        }.run();
    }

    public final void saveAsTemplate(OutputStream stream, SaveTemplateOptions options)
    {
        new OutputStreamAdapter(stream) {
            @Override
            protected void write(InputStream2 target) {
                Project.this.saveTemplateWithOptions(target, options);
            }
        }.run();
    }

    void saveAsTemplateTo(InputStream2 stream)
    {
        saveTemplateWithOptions(stream, new SaveTemplateOptions());
    }

    void saveTemplateWithOptions(InputStream2 stream, SaveTemplateOptions options)
    {
        saver.saveWithTemplate(stream, options);
    }

    void saveWithOptions(InputStream2 stream, SimpleSaveOptions options)
    {
        MPPSaveOptions mppSaveOptions = TypeUtil.as(options, MPPSaveOptions.class);
        if (mppSaveOptions != null)
            applyMppOptions(mppSaveOptions);
        saver.save(stream, options);
    }

    void saveByFormat(InputStream2 stream, int format)
    {
        setPendingCount(ShiftTable.shiftOf(format));
        saver.saveFormat(stream, format);
    }

    public final void saveReport(OutputStream stream)
    {
        new OutputStreamAdapter(stream) {
            @Override
            protected void write(InputStream2 target) {
                Project.this.saveReportTo(target);
            }
        }.run();
    }

    public final void saveReport(String fileName)
    {
        FileStream file = new FileStream(fileName, 2);
        try
        {
            createReportWriter().writeProjectOfType(file, 0);
        }
        finally
        {
            if (file != null)
                file.dispose();
        }
    }

    public void saveReport(OutputStream stream, int reportType)
    {
        new OutputStreamAdapter(stream) {
            @Override
            protected void write(InputStream2 target) {
                Project.this.saveReportTypeTo(target, reportType);
            }
        }.run();
    }

    public final void saveReport(String fileName, int reportType)
    {
        FileStream file = new FileStream(fileName, 2);
        try
        {
            createReportWriter().writeProjectOfType(file, reportType);
        }
        finally
        {
            if (file != null)
                file.dispose();
        }
    }

    void saveReportTo(InputStream2 stream)
    {
        createReportWriter().writeProjectOfType(stream, 0);
    }

    void saveReportTypeTo(InputStream2 stream, int reportType)
    {
        createReportWriter().writeProjectOfType(stream, reportType);
    }

    public final List<Task> selectAllChildTasks()
    {
        ChildTasksCollector collector = new ChildTasksCollector();
        TaskUtils.apply(getRootTask(), collector, 0);
        return collector.getTasks();
    }

    @Override
    public final <T> void set(Key<T, Byte> key, T val)
    {
        ValueKeyMapping mapping = key.getMapping();
        setValueInternal(mapping, mapping.toInternal(val));
    }

    @Override
    final <T> void setValueInternal(ValueKeyMapping<T, Byte, ?> mapping, T value)
    {
        if (mapping.getKeyType().byteValue() == 0)
        {
            getDisplayOptions().setShowProjectSummaryTask(TypeUtil.cast(value, boolean.class).booleanValue());
            return;
        }
        if (isAutoCalcEnabled())
        {
            FieldSetter setter = (FieldSetter) ProjectFieldAccessors.setterFor(mapping.getKeyType().byteValue());
            if (setter != null)
                setter.getAccessor().setValue(this, value);
            else
                propertyStore.setValue(mapping.getStoreKey(), value);
        }
        else
            propertyStore.setValue(mapping.getStoreKey(), value);
    }

    public final void set(Key<Date, Byte> key, Date val)
    {
        setDateValue(key, DateTimeValue.fromDate(val));
    }

    public final void setBaseline(int baselineType)
    {
        if (baselineType < 0 || baselineType > 10)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        setBaselineRecursive(getRootTask(), baselineType);
        ItemList processed = new ItemList<>();
        Iterator iterator = getResources().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Resource resource = (Resource) iterator.next();
                if (resource.getAssignments().size() > 0 && !processed.containsItem(resource))
                {
                    resource.saveBaseline(baselineType);
                    processed.addItem(resource);
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        setBaselineSaveValue(baselineType, DateTimeValue.now().copy());
    }

    public final void setBaseline(int baselineType, Iterable<Task> taskCollection)
    {
        if (taskCollection == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (baselineType < 0 || baselineType > 10)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        Iterator iterator = taskCollection.iterator();
        try
        {
            while (iterator.hasNext())
            {
                setBaselineRecursive((Task) iterator.next(), baselineType);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        setBaselineSaveValue(baselineType, DateTimeValue.now().copy());
    }

    public final void setBaselineSaveTime(int baselineNumber, Date value)
    {
        setBaselineSaveValue(baselineNumber, DateTimeValue.fromDate(value));
    }

    void setBaselineSaveValue(int baselineNumber, DateTimeValue value)
    {
        if (DateTimeValue.areEqual(value, DateTimeValue.MIN_VALUE))
        {
            getBaselines().removeItemByKey(baselineNumber);
            return;
        }
        getBaselines().set_Item(baselineNumber, value.copy());
    }

    final void setDefaultViewChecked(String value)
    {
        if (value == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (isSupportedFormat())
        {
            View view = null;
            Iterator iterator = getViews().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    View candidate = (View) iterator.next();
                    if (StringUtil.areEqual(value, candidate.getName()))
                        view = candidate;
                }
            }
            finally
            {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                    ((ClosableIterator) iterator).dispose();
            }

            if (view != null)
                defaultView = view;
        }
        defaultViewName = value;
    }

    final void loadTimeScale(byte[] value)
    {
        if (value == null)
            return;
        new TimeScale(this).load(new ByteSlice(value));
    }

    void setDateValue(Key<Date, Byte> key, DateTimeValue value)
    {
        DateTimeValue normalized = CollectionUtil.normalize(value.copy()).copy();
        if (isAutoCalcEnabled())
        {
            FieldSetter setter = (FieldSetter) ProjectFieldAccessors.setterFor(key.getId().byteValue());
            if (setter != null)
            {
                setter.getAccessor().setValue(this, normalized.copy());
                return;
            }
        }
        propertyStore.setValue(key.getInternalKey(), normalized);
    }

    final FieldValueAccessor ensureCalculationStrategy()
    {
        FieldValueAccessor strategy = getCalculationStrategy();
        if (!TypeUtil.isInstance(strategy, ResourceFieldFilter.class))
            setCalculationStrategy(new ResourceFieldFilter());
        return strategy;
    }

    private void setBaselineRecursive(Task parent, int number)
    {
        Iterator iterator = parent.getChildren().iterator();
        try
        {
            while (iterator.hasNext())
            {
                setBaselineRecursive((Task) iterator.next(), number);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        Iterator assignmentIterator = parent.getAssignments().iterator();
        try
        {
            while (assignmentIterator.hasNext())
            {
                ((ResourceAssignment) assignmentIterator.next()).setBaselineNumber(number);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(assignmentIterator, ClosableIterator.class))
                ((ClosableIterator) assignmentIterator).dispose();
        }

        parent.saveBaseline(number);
    }

    private void runUpdateWork(DateTimeValue startDateTime, boolean completeStructure, ItemList<Task> tasks, boolean tasksSpecified)
    {
        ProgressUpdaterContext context = new ProgressUpdaterContext(this, startDateTime.copy(), completeStructure);
        context.setTasks(tasks);
        context.setActive(tasksSpecified);
        ProgressUpdater updater = new ProgressUpdater();
        updater.setContext(context);
        updater.finish();
        runSchedulingPass();
    }

    public final void updateProjectWorkAsComplete(Date completeThrough, boolean setZeroOrHundredPercentCompleteOnly)
    {
        updateCompleteThrough(DateTimeValue.fromDate(completeThrough), setZeroOrHundredPercentCompleteOnly);
    }

    public final void updateProjectWorkAsComplete(Date completeThrough, boolean setZeroOrHundredPercentCompleteOnly, List<Task> taskCollection)
    {
        updateCompleteThroughTasks(DateTimeValue.fromDate(completeThrough), setZeroOrHundredPercentCompleteOnly, ItemList.fromList(taskCollection));
    }

    void updateCompleteThrough(DateTimeValue completeThrough, boolean setZeroOrHundredPercentCompleteOnly)
    {
        runUpdateWork(completeThrough.copy(), setZeroOrHundredPercentCompleteOnly, ProgressUpdater.collectSubtasks(getRootTask()), false);
    }

    void updateCompleteThroughTasks(DateTimeValue completeThrough, boolean setZeroOrHundredPercentCompleteOnly, ItemList<Task> tasks)
    {
        runUpdateWork(completeThrough.copy(), setZeroOrHundredPercentCompleteOnly, tasks, true);
    }

    private void finishCopy()
    {
        getRootTask().setParentProject(this);
        getRootTask().setParentTask((Task) null);
        getRootTask().reparentChildren();
        Iterator iterator = getResources().iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((Resource) iterator.next()).setParentProject(this);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }
}
