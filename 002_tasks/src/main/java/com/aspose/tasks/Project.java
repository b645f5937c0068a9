/*
 * Project is the in-memory model of one schedule: a typed property store, a tree of tasks under a
 * root task, and the resources, assignments, calendars, links and view data that hang off it.
 * Every constructor runs the two-argument core constructor first, and the loading constructors
 * then pass the stream to loadFromStream, which picks a reader and fills the model. Property reads
 * and writes go through get/set into getValueInternal/setValueInternal. Those use field accessors
 * when the calculation handler is enabled and the key has an accessor, and use propertyStore
 * otherwise. Saving runs checkAndNormalize for the target format's bit mask before handing the
 * stream to the shared ProjectSaver3.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.diagnostics.Check;
import com.aspose.tasks.private_.globalization.RegionInfo;
import com.aspose.tasks.private_.io.FileStream;
import com.aspose.tasks.private_.io.PathUtil;
import com.aspose.tasks.private_.io.InputStream2;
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

public class Project extends IContainer<Byte>
{
	/**
	 * Created before any other member in the core constructor, bound to this project with a
	 * starting value of 0, and final, so it is never replaced.
	 */
	final TaskIdTracker eventDispatcher;
	private ResourceAssignmentFieldTable settings;
	private GenericDictionary<Integer, DateTimeValue> baselineSaveTimes;
	private BuiltInProjectPropertyCollection builtInProperties;
	private CalendarCollection calendars;
	private CustomProjectPropertyCollection customProps;
	private CalendarUid guid = new CalendarUid();
	/**
	 * A plain counter that only getUidCounter and setUidCounter touch; it is separate from
	 * uidGenerator, which getUidCount draws from.
	 */
	private int uidCounter;
	private WeekDayCollection defaultWeekDays;
	private ExtendedAttributeDefinitionCollection extendedAttributes;
	private ProjectFileInfo fileInfo;
	private BlockWriter blockWriter;
	private FontTable cacheState;
	private DktQuadruple extraData;
	private OutlineCodeDefinitionCollection outlineCodes;
	private PrimaveraProjectProperties primaveraProperties;
	private ProjectPropertyCollection wbsHolder;
	private String templateName;
	private ResourceAssignmentCollection resourceAssignments;
	private ResourceCollection resources;
	private Task rootTask;
	private ResourceFieldTable outlineSettings;
	private ItemList<RangeSettings> baselineLinks;
	private final ItemList<SeriesOptions> seriesOptionsList = new ItemList<SeriesOptions>();
	private ResourceAssignmentIndex assignmentCostHolder;
	private boolean summaryFlag;
	private TaskLinkCollection taskLinks;
	private TaskRecordReader timephasedSettings;
	private String templatePath;
	private TimelineView timelineView;
	private VbaProject vbaProject;
	private boolean newTasksManual;
	private WBSCodeDefinition wbsCodeDefinition;
	/**
	 * Starts at 1. Loading sets 0 while the reader runs and 1 afterwards, and every change through
	 * setCalculationMode rebuilds calcModeHolder to match.
	 */
	private int calculationMode = 1;
	/**
	 * The backing store for all Prj keys, with typed slots keyed by PrjKey; copyPropertiesTo gives
	 * the target a new store built from this one rather than sharing it.
	 */
	private TypedKeyStore<Byte> propertyStore;
	/**
	 * Caches the view that the default view name resolves to; it is filled by getDefaultView,
	 * setDefaultView and setDefaultViewName and is never cleared here.
	 */
	private View defaultViewCache;
	private String defaultViewName;
	private final ProjectDisplayOptions displayOptions = new ProjectDisplayOptions();
	/**
	 * Created once with the project and never replaced; getEarnedValueCache returns this same
	 * instance, so callers mutate the project's own map.
	 */
	private final GenericDictionary<Integer, Integer> uniqueIdMap = new Dictionary<>();
	private ChecksumCounter shortcutState;
	/**
	 * Reseeded by updateUidCounter to one above the largest task UID in the tree, or to 0 when
	 * there is no root task.
	 */
	private final IdCounter uidGenerator = new IdCounter();
	private OleObjectCollection oleObjects;
	/**
	 * Its isEnabled result decides whether property reads and writes go through
	 * ProjectFieldAccessors. setCalcModeHolder always binds it to this project when it is
	 * assigned.
	 */
	private FieldHandler calcModeHolder;
	private FilterCollection resourceFilters;
	private GroupCollection resourceGroups;
	private ProjectSaver3 saver;
	private TableCollection tables;
	private FilterCollection taskFilters;
	private GroupCollection taskGroups;
	/**
	 * Built lazily by getTaskIdMap; null means the next call rebuilds it from the current task
	 * tree.
	 */
	private GenericDictionary<Integer, Task> taskIdMap;
	private Object syncRoot = new EmptyPlaceholder();
	private ViewCollection views;

	/**
	 * Builds a fully initialised empty project, then adjusts the details that the core constructor
	 * leaves generic for a new file.
	 */
	public Project()
	{
		this(true);
		// Replaces the ProjectFileInfo(0) set in the core constructor. The new value has format 2,
		// which isLegacyFormat and isFormatCompatible accept but isMsProjectFormat does not, so
		// the first view access copies the template contents in.
		setFileInfo(new ProjectFileInfo(2, 0));
		// Adds the resource collection's null resource, which only projects built by this
		// constructor or by the DbSettings constructor get here.
		getResources().addNullResource();
		set(Prj.SAVE_VERSION.Clone(), Integer.valueOf(14));
		set(Prj.SPLITS_IN_PROGRESS_TASKS.Clone(), new NullableBool(true));
		set(Prj.UPDATE_MANUALLY_SCHEDULED_TASKS_WHEN_EDITING_LINKS.Clone(), new NullableBool(true));
	}

	/**
	 * Passes false to the core constructor, so no default values are created and everything comes
	 * from the file. The file stream is disposed in the finally block even when loading throws.
	 */
	public Project(String projectTemplate, String protectionPassword)
	{
		this(false);
		FileStream file = openReadStream(projectTemplate);
		try
		{
			LoadOptions options = new LoadOptions();
			// The password travels in LoadOptions, and loadFromStream later keeps it through
			// setTemplateName.
			options.setPassword(protectionPassword);
			loadFromStream(file, options);
		}
		finally
		{
			if (file != null)
			{
				file.dispose();
			}
		}
	}

	/**
	 * Uses no parse error callback; it goes through the callback constructor with a null handler.
	 */
	public Project(String projectTemplate)
	{
		this(projectTemplate, (ParseErrorCallback)null);
	}

	/**
	 * Wraps the stream in InputStream2 and converts the format-specific read options into
	 * LoadOptions on the package-private path.
	 */
	public Project(InputStream stream, PrimaveraReadOptions options)
	{
		this(InputStream2.wrap(stream), options);
	}

	/**
	 * Same file handling as the password constructor, but the parse error callback is put into the
	 * options instead.
	 */
	public Project(String projectTemplate, ParseErrorCallback parseErrorHandler)
	{
		this(false);
		FileStream file = openReadStream(projectTemplate);
		try
		{
			LoadOptions options = new LoadOptions();
			options.setErrorHandler(parseErrorHandler);
			loadFromStream(file, options);
		}
		finally
		{
			if (file != null)
			{
				file.dispose();
			}
		}
	}

	public Project(InputStream stream)
	{
		this(InputStream2.wrap(stream));
	}

	/**
	 * Wraps the format-specific read options in a LoadOptions and reuses the path-and-options
	 * constructor.
	 */
	public Project(String projectTemplate, PrimaveraReadOptions options)
	{
		this(projectTemplate, new LoadOptions(options));
	}

	/**
	 * Starts from a complete default project, lets the settings prepare it, and reads with
	 * calculation mode 0. Mode 1 is restored only if the read returns normally; an exception
	 * leaves the project in mode 0.
	 */
	public Project(DbSettings settings)
	{
		this();
		settings.prepare(this);
		setCalculationMode(0);
		settings.getReader().read(this);
		setCalculationMode(1);
	}

	public Project(InputStream stream, ParseErrorCallback parseErrorHandler)
	{
		this(InputStream2.wrap(stream), parseErrorHandler);
	}

	public Project(InputStream stream, String protectionPassword)
	{
		this(InputStream2.wrap(stream), protectionPassword);
	}

	/**
	 * A null options argument is replaced by a default LoadOptions, so loadFromStream, which
	 * asserts non-null options, always gets an instance.
	 */
	public Project(String projectTemplate, LoadOptions options)
	{
		this(false);
		FileStream file = openReadStream(projectTemplate);
		try
		{
			LoadOptions resolved = options;
			if (resolved == null)
			{
				resolved = new LoadOptions();
			}

			loadFromStream(file, resolved);
		}
		finally
		{
			if (file != null)
			{
				file.dispose();
			}
		}
	}

	public Project(InputStream stream, LoadOptions options)
	{
		this(InputStream2.wrap(stream), options);
	}

	/**
	 * Package-private stream constructors take an InputStream2 that the public constructors have
	 * already wrapped; none of these disposes the stream, which stays the caller's to close.
	 */
	Project(InputStream2 stream, PrimaveraReadOptions options)
	{
		this(stream, new LoadOptions(options));
	}

	Project(InputStream2 stream)
	{
		this(stream, (ParseErrorCallback)null);
	}

	/**
	 * Shares the callback constructor's shape but has no finally block, because no stream is
	 * opened here.
	 */
	Project(InputStream2 stream, ParseErrorCallback parseErrorHandler)
	{
		this(false);
		LoadOptions options = new LoadOptions();
		options.setErrorHandler(parseErrorHandler);
		loadFromStream(stream, options);
	}

	Project(InputStream2 stream, String protectionPassword)
	{
		this(false);
		LoadOptions options = new LoadOptions();
		options.setPassword(protectionPassword);
		loadFromStream(stream, options);
	}

	/**
	 * Same null-to-default rule as the path-and-options constructor, applied to an already wrapped
	 * stream.
	 */
	Project(InputStream2 stream, LoadOptions options)
	{
		this(false);
		LoadOptions resolved = options;
		if (resolved == null)
		{
			resolved = new LoadOptions();
		}

		loadFromStream(stream, resolved);
	}

	/**
	 * Always asks the core constructor to increment the timephased settings counter; only
	 * readProjectFrom uses the form that skips it.
	 */
	Project(boolean initValues)
	{
		this(initValues, true);
	}

	/**
	 * The order of steps matters here. propertyStore must exist and a handler must be installed
	 * before the first set call, because set reads getCalcMode().isEnabled(). Collections are
	 * created next, and default values come last because they use the calendars collection and the
	 * root task.
	 */
	Project(boolean initValues, boolean increaseCredit)
	{
		eventDispatcher = new TaskIdTracker(this, 0);
		// At this point fileInfo is still null, so isMsProjectFormat returns false inside
		// setDefaultViewName and no views are scanned or created during construction.
		setDefaultViewName(StringDecoder.decode(new byte[0]));
		setFileInfo(new ProjectFileInfo(0));
		setWbsHolder(new ProjectPropertyCollection(this));
		setBuiltInProps(new BuiltInProjectPropertyCollection(this));
		setCustomProps(new CustomProjectPropertyCollection());
		setVbaProject(new VbaProject());
		propertyStore = new TypedKeyStore<>(PrjKey.class);
		// calcModeHolder has no value yet, so this installs a FieldIdFilter; without it the set
		// calls below would dereference a missing handler in isCalcModeManual.
		ensureCalcMode();
		setBaselineSaveTimes(new Dictionary<>());
		set(Prj.FY_START_DATE.Clone(), Integer.valueOf(0));
		set(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone(), Integer.valueOf(1));
		set(Prj.DEFAULT_TASK_TYPE.Clone(), Integer.valueOf(0));
		set(Prj.DATE_FORMAT.Clone(), Integer.valueOf(9));
		set(Prj.WEEK_START_DAY.Clone(), Integer.valueOf(2));
		set(Prj.AUTO_CALCULATE_ASSIGNMENT_COSTS.Clone(), Boolean.valueOf(true));
		set(Prj.UID.Clone(), StringDecoder.decode(new byte[0]));
		// Writes the default nullable booleans straight into store slots, bypassing
		// setValueInternal, so no accessor routing applies to them.
		registerDefaultNullableBools();
		// The root task has no parent task. initRootTask fills its fields later, and only when
		// initValues is true.
		setRootTask(new Task(this, (Task)null));
		setTaskLinks(new TaskLinkCollection(this));
		setResources(new ResourceCollection(this));
		setResourceAssignments(new ResourceAssignmentCollection(this));
		setCalendars(new CalendarCollection(this));
		setExtendedAttributes(new ExtendedAttributeDefinitionCollection(this));
		setOutlineCodes(new OutlineCodeDefinitionCollection());
		setDefaultWeekDays(new WeekDayCollection());
		oleObjects = new OleObjectCollection();
		saver = new ProjectSaver3(this);
		setBaselineLinks(new ItemList<RangeSettings>());
		// Replaces the temporary FieldIdFilter with the handler for the current calculation mode,
		// which is 1 unless something changed it.
		setCalcModeHolder(FieldHandler.createHandler(getCalculationMode()));
		// getTimephasedSettings creates the ChecksumCounter on first use, so this call also
		// allocates it; readProjectFrom passes false and skips both steps.
		if (increaseCredit)
		{
			getTimephasedSettings().increment();
		}

		// Loading constructors stop here so that defaults such as the standard calendar and
		// today's dates are not created and then overwritten by the file.
		if (!initValues)
		{
			return;
		}

		// UIDs are counted before defaults are set. initRootTask runs last because it copies NAME
		// and START_DATE, which initDefaultValues has just written.
		updateUidCounter();
		initDefaultValues();
		initRootTask();
	}

	/**
	 * Computes schedule variances with one shared VarianceCalculator, first for every active task
	 * below the root, then for the root itself, then for every resource assignment.
	 */
	final void syncTasksAndAssignments()
	{
		VarianceCalculator calc = new VarianceCalculator();
		Iterator iterator = Task.getActiveTasks(getRootTask()).iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task t = (Task)iterator.next();
				calc.computeVariances(t);
			}
		}
		finally
		{
			// Iterators are disposed only when they are closable, and disposal happens in finally
			// so an exception from computeVariances still releases them.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		// The root task is handled after the loop in its own call, so it is always processed once
		// the active tasks are done.
		calc.computeVariances(getRootTask());
		Iterator iterator1 = getResourceAssignments().iterator();
		try
		{
			while (iterator1.hasNext())
			{
				ResourceAssignment assignment = (ResourceAssignment)iterator1.next();
				AssignmentVariance.computeVariance(assignment);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator1, ClosableIterator.class))
			{
				((ClosableIterator)iterator1).dispose();
			}
		}
	}

	/**
	 * Rolls values up the task tree inside a ProjectScope, which try-with-resources closes even if
	 * a step throws. Summaries are rolled up first, then actual work in the unit named by
	 * WORK_FORMAT, then remaining work is derived from it, and costs come last.
	 */
	final void applyWorkFormat()
	{
		try (ProjectScope scope = new ProjectScope(this))
		{
			getRootTask().rollupSummary();
			TaskWorkCalculator.rollUpActualWork(getRootTask(), get(Prj.WORK_FORMAT.Clone()).byteValue());
			TaskWorkCalculator.deriveRemainingWork(getRootTask());
			getRootTask().rollupCosts();
		}
	}

	/**
	 * Applies OutlineLevelAlgorithm to the whole tree, starting at the root with level 0, inside a
	 * ProjectScope.
	 */
	final void applyTaskFormatting()
	{
		try (ProjectScope scope = new ProjectScope(this))
		{
			TaskUtils.apply(getRootTask(), new OutlineLevelAlgorithm(), 0);
		}
	}

	/**
	 * Runs the outline number visitor over the project; finish must follow accept for its results
	 * to be applied.
	 */
	final void runPostLoadUpdates()
	{
		OutlineNumberAssigner assigner = new OutlineNumberAssigner();
		assigner.accept(this);
		assigner.finish();
	}

	/**
	 * Builds a forward project source, feeds it this project, then finishes it, all within a
	 * ProjectScope.
	 */
	final void runViewUpdates()
	{
		try (ProjectScope scope = new ProjectScope(this))
		{
			ItemSink sink = ProjectSourceFactory.createForwardProjectSource();
			sink.accept(this);
			sink.finish();
		}
	}

	/**
	 * True when the current calculation handler is enabled. getValueInternal, setValueInternal and
	 * storeDateValue then try ProjectFieldAccessors before falling back to propertyStore.
	 */
	private boolean isCalcModeManual()
	{
		return getCalcMode().isEnabled();
	}

	// Loads the view data once, unless the source format carries no views.
	private void ensureViewsLoaded()
	{
		// newTasksManual is used here as a once-only guard and is set before the copy starts, so
		// any getter that reaches this method again during copyContentsTo returns at once. Formats
		// 3 to 9 and 13 never take this branch.
		if (!isNewTasksManual() && !isMsProjectFormat() && getFileInfo().getProjectFileFormat() != 13)
		{
			setNewTasksManual(true);
			new ProjectTemplate().copyContentsTo(this);
		}
	}

	/**
	 * Recursively deep-clones each child of source under target. Each clone has its links reset,
	 * is moved to the target's project, and gets a new empty assignment collection, so assignments
	 * are not copied. The recursion pairs the original child with its clone.
	 */
	private void copyChildTasks(Task source, Task target)
	{
		Iterator iterator = source.getChildren().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task child = (Task)iterator.next();
				Task clone = (Task)child.deepClone();
				clone.resetLinks();
				clone.setParentProject(target.getParentProject());
				clone.setAssignments(new ResourceAssignmentCollection(target.getParentProject(), true));
				target.getChildren().attachTask(clone);
				copyChildTasks(child, clone);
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

	/**
	 * Recreates each of this project's links in the target by looking up both ends by task ID, not
	 * UID, in the target's task ID map. The lag is divided by 10 and given time unit 0, so a
	 * stored lag of 4800 becomes a Duration of 480.0.
	 */
	private void copyTaskLinks(Project project)
	{
		Iterator iterator = getTaskLinks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				TaskLink link = (TaskLink)iterator.next();
				Task predecessor = (Task)project.getTaskIdMap().get_Item(link.getPredTask().get(Tsk.ID.Clone()));
				Task successor = (Task)project.getTaskIdMap().get_Item(link.getSuccTask().get(Tsk.ID.Clone()));
				project.getTaskLinks()
					.add(predecessor, successor, link.getLinkType(), new Duration(project, link.getLinkLag() / 10.0, (byte)0));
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

	/**
	 * Clears the target's task ID map first, so that copyTaskLinks rebuilds it from the newly
	 * cloned tree instead of using stale entries. Tasks are deep-copied, but resources and
	 * calendars are the same collection objects as in this project.
	 */
	final void copyTasksTo(Project project)
	{
		project.setTaskIdMap((GenericDictionary)null);
		project.setRootTask((Task)getRootTask().deepClone());
		project.getRootTask().setParentProject(project);
		copyChildTasks(getRootTask(), project.getRootTask());
		copyTaskLinks(project);
		copyPropertiesTo(project);
		project.setResources(getResources());
		project.setCalendars(getCalendars());
	}

	/**
	 * Runs the public copyTo and then also passes over file info and the internal reader and
	 * writer state.
	 */
	final void copyAllTo(Project project)
	{
		copyTo(project);
		copyInternalsTo(project);
	}

	private void copyDefinitionsTo(Project project)
	{
		project.setOutlineCodes(getOutlineCodes());
		project.setExtendedAttributes(getExtendedAttributes());
	}

	private void copyInternalsTo(Project project)
	{
		project.setFileInfo(getFileInfo());
		project.setExtraSettings(getExtraSettings());
		project.setBlockWriter(getOutlineSettings());
		project.setSettings(getSettings());
		project.setNamedSettings(getNamedSettings());
		project.setTimephasedSettings(getTimephasedSettingsValue());
		project.setCalcModeHolder(getCalcMode());
		project.setShortcutState(getTimephasedSettings());
	}

	private void shareCollectionsWith(Project project)
	{
		project.setRootTask(getRootTask());
		project.getRootTask().setParentProject(this);
		project.setTaskLinks(new TaskLinkCollection(project, getTaskLinks()));
		project.setResources(getResources());
		project.setResourceAssignments(getResourceAssignments());
		project.setCalendars(getCalendars());
	}

	/**
	 * Baseline times, custom properties and week days are shared by reference, while the property
	 * store is rebuilt as a new TypedKeyStore. Setting the calculation mode also rebuilds the
	 * target's handler.
	 */
	private void copyPropertiesTo(Project project)
	{
		project.setBaselineSaveTimes(getBaselineSaveTimes());
		project.setCustomProps(getCustomProps());
		project.setDefaultWeekDays(getDefaultWeekWorkingDays());
		project.propertyStore = new TypedKeyStore<>(propertyStore);
		project.setCalculationMode(getCalculationMode());
	}

	public final void copyTo(Project another)
	{
		copyTo(another, new CopyToOptions());
	}

	/**
	 * Runs inside a scope on the target: shared collections first, then definitions, view data
	 * only when the options ask for it, then properties. finishCopy comes last, so the shared root
	 * task and resources end up reporting the target as their project.
	 */
	public final void copyTo(Project another, CopyToOptions options)
	{
		try (ProjectScope scope = new ProjectScope(another))
		{
			shareCollectionsWith(another);
			copyDefinitionsTo(another);
			if (options.getCopyViewData())
			{
				copyViewDataTo(another);
			}

			copyPropertiesTo(another);
			another.finishCopy();
		}
	}

	/**
	 * Each getter here goes through ensureViewsLoaded and lazy creation on this project. setViews
	 * then re-parents the shared ViewCollection to the target.
	 */
	private void copyViewDataTo(Project project)
	{
		project.setViews(getViews());
		project.setBaselineLinks(getBaselineLinks());
		project.setDefaultViewName(getDefaultViewName());
		project.setTables(getTables());
		project.setTaskFilters(getTaskFilters());
		project.setResourceFilters(getResourceFilters());
		project.setTaskGroups(getTaskGroups());
		project.setResourceGroups(getResourceGroups());
	}

	final void normalizeResources()
	{
		NonNullResourceUpdater resourceUpdater = new NonNullResourceUpdater(getResources());
		resourceUpdater.process();
	}

	/**
	 * Runs the date normalizer only when ProjectFeatureGate allows the given flag set for this
	 * project; otherwise nothing happens.
	 */
	final void applyIfAllowed(long flags)
	{
		ProjectFeatureGate featureValidator = new ProjectFeatureGate();
		if (featureValidator.isAllowed(this, flags))
		{
			runSchedulingUpdates();
		}
	}

	/**
	 * Returns a new TaskTreeIterator over the tree below the current root on each call, so a root
	 * replaced later is not seen by earlier iterables.
	 */
	public final Iterable<Task> enumerateAllChildTasks()
	{
		return new TaskTreeIterator(getRootTask());
	}

	/**
	 * Draws from uidGenerator, which updateUidCounter seeds at one above the largest UID in the
	 * task tree; it does not touch uidCounter.
	 */
	final int getUidCount()
	{
		return uidGenerator.next();
	}

	@Override
	public final <T> T get(Key<T, Byte> key)
	{
		// The key's mapping converts the raw stored value into the key's Java type after
		// getValueInternal has fetched it.
		ValueKeyMapping converting = key.getMapping();
		return (T)converting.toJavaValue(getValueInternal(converting));
	}

	@Override
	final <T> T getValueInternal(ValueKeyMapping<T, Byte, ?> converting)
	{
		// key 0 is the project summary task flag, kept in the display options
		if (converting.getKey().byteValue() == 0)
		{
			return (T)Boolean.valueOf(getDisplayOptions().getShowProjectSummaryTask());
		}

		// An accessor is used only when the handler is enabled and one is registered for this key
		// byte; otherwise the read falls through to the store, in either calculation mode.
		if (isCalcModeManual())
		{
			EntityAccessorHolder2 holder = (EntityAccessorHolder2)ProjectFieldAccessors.getterFor(converting.getKey().byteValue());
			if (holder != null)
			{
				return (T)holder.getAccessor().convert(this);
			}
		}

		return propertyStore.getValue(converting.self());
	}

	@EntityFieldAttribute
	public final NullableBool getActualsInSync()
	{
		return get(Prj.ACTUALS_IN_SYNC.Clone());
	}

	@EntityFieldAttribute
	public final void setActualsInSync(NullableBool value)
	{
		set(Prj.ACTUALS_IN_SYNC.Clone(), value.Clone());
	}

	@EntityFieldAttribute
	public final NullableBool getAdminProject()
	{
		return get(Prj.ADMIN_PROJECT.Clone());
	}

	@EntityFieldAttribute
	public final void setAdminProject(NullableBool value)
	{
		set(Prj.ADMIN_PROJECT.Clone(), value.Clone());
	}

	@EntityFieldAttribute
	public final NullableBool getAreEditableActualCosts()
	{
		return get(Prj.ARE_EDITABLE_ACTUAL_COSTS.Clone());
	}

	@EntityFieldAttribute
	public final void setAreEditableActualCosts(NullableBool value)
	{
		set(Prj.ARE_EDITABLE_ACTUAL_COSTS.Clone(), value.Clone());
	}

	final ResourceAssignmentFieldTable getSettings()
	{
		return settings;
	}

	final void setSettings(ResourceAssignmentFieldTable value)
	{
		settings = value;
	}

	@EntityFieldAttribute
	public final String getAuthor()
	{
		return get(Prj.AUTHOR.Clone());
	}

	@EntityFieldAttribute
	public final void setAuthor(String value)
	{
		set(Prj.AUTHOR.Clone(), value);
	}

	@EntityFieldAttribute
	public final NullableBool getAutoAddNewResourcesAndTasks()
	{
		return get(Prj.AUTO_ADD_NEW_RESOURCES_AND_TASKS.Clone());
	}

	@EntityFieldAttribute
	public final void setAutoAddNewResourcesAndTasks(NullableBool value)
	{
		set(Prj.AUTO_ADD_NEW_RESOURCES_AND_TASKS.Clone(), value.Clone());
	}

	@EntityFieldAttribute
	public final boolean getAutoCalculateAssignmentCosts()
	{
		return get(Prj.AUTO_CALCULATE_ASSIGNMENT_COSTS.Clone()).booleanValue();
	}

	@EntityFieldAttribute
	public final void setAutoCalculateAssignmentCosts(boolean value)
	{
		set(Prj.AUTO_CALCULATE_ASSIGNMENT_COSTS.Clone(), Boolean.valueOf(value));
	}

	@EntityFieldAttribute
	public final NullableBool getAutolink()
	{
		return get(Prj.AUTOLINK.Clone());
	}

	@EntityFieldAttribute
	public final void setAutolink(NullableBool value)
	{
		set(Prj.AUTOLINK.Clone(), value.Clone());
	}

	/**
	 * Returns the first calendar marked as a baseline calendar. If none is found, it returns the
	 * project calendar, and it throws InvalidOperationException when that is also unset.
	 */
	final Calendar getBaselineCalendar()
	{
		Iterator iterator = getCalendars().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Calendar calendar = (Calendar)iterator.next();
				if (calendar.isBaselineCalendar())
				{
					return calendar;
				}
			}
		}
		finally
		{
			if (iterator != null)
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		if (getCalendar() == null)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[0]));
		}

		return getCalendar();
	}

	@EntityFieldAttribute
	public final int getBaselineForEarnedValue()
	{
		return get(Prj.BASELINE_FOR_EARNED_VALUE.Clone()).intValue();
	}

	@EntityFieldAttribute
	public final void setBaselineForEarnedValue(int value)
	{
		set(Prj.BASELINE_FOR_EARNED_VALUE.Clone(), Integer.valueOf(value));
	}

	final GenericDictionary<Integer, DateTimeValue> getBaselineSaveTimes()
	{
		return baselineSaveTimes;
	}

	private void setBaselineSaveTimes(GenericDictionary<Integer, DateTimeValue> value)
	{
		baselineSaveTimes = value;
	}

	/**
	 * A baseline number with no recorded time yields the minimum date value converted to a Date,
	 * not null.
	 */
	public final Date getBaselineSaveTime(int baselineNumber)
	{
		return DateTimeValue.toDate(getBaselineSaveValue(baselineNumber));
	}

	DateTimeValue getBaselineSaveValue(int number)
	{
		// A copy of MIN_VALUE is returned, so a caller changing the result cannot alter the shared
		// constant.
		return DictionaryHelper.getOrDefault(getBaselineSaveTimes(), Integer.valueOf(number), DateTimeValue.MIN_VALUE.copy());
	}

	public final BuiltInProjectPropertyCollection getBuiltInProps()
	{
		return builtInProperties;
	}

	private void setBuiltInProps(BuiltInProjectPropertyCollection value)
	{
		builtInProperties = value;
	}

	public final int getCalculationMode()
	{
		return calculationMode;
	}

	/**
	 * Rebuilds the handler on every call, even when the value does not change, so any handler
	 * installed by ensureCalcMode is discarded.
	 */
	public final void setCalculationMode(int value)
	{
		calculationMode = value;
		setCalcModeHolder(FieldHandler.createHandler(getCalculationMode()));
	}

	@EntityFieldAttribute
	public final Calendar getCalendar()
	{
		return get(Prj.CALENDAR.Clone());
	}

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

	@EntityFieldAttribute
	public final String getCategory()
	{
		return get(Prj.CATEGORY.Clone());
	}

	@EntityFieldAttribute
	public final void setCategory(String value)
	{
		set(Prj.CATEGORY.Clone(), value);
	}

	@EntityFieldAttribute
	public final String getComments()
	{
		return get(Prj.COMMENTS.Clone());
	}

	@EntityFieldAttribute
	public final void setComments(String value)
	{
		set(Prj.COMMENTS.Clone(), value);
	}

	@EntityFieldAttribute
	public final String getCompany()
	{
		return get(Prj.COMPANY.Clone());
	}

	@EntityFieldAttribute
	public final void setCompany(String value)
	{
		set(Prj.COMPANY.Clone(), value);
	}

	/**
	 * Builds a display pattern from the currency settings. With CURRENCY_DIGITS above 0, the
	 * number part is a formatted literal with the decimal places from formatCurrencyDigits.
	 * Position 1 puts the number before the symbol, 3 puts number, a decoded literal and then the
	 * symbol, 2 reverses that order, and any other position, 0 for example, puts the symbol
	 * directly before the number.
	 */
	final String getCurrencyPattern()
	{
		String formatPattern = StringDecoder.decode(new byte[0]);
		// With 0 or negative digits the number part stays the base decoded literal, and no
		// separator or digit chunks are added.
		if (get(Prj.CURRENCY_DIGITS.Clone()).intValue() > 0)
		{
			formatPattern = StringUtil.format(StringDecoder.decode(new byte[0]), new Object[] {
				formatCurrencyDigits(StringDecoder.decode(new byte[0]))
			});
		}

		String pattern;
		if (get(Prj.CURRENCY_SYMBOL_POSITION.Clone()).intValue() == 1)
		{
			pattern = StringUtil.concat(formatPattern, get(Prj.CURRENCY_SYMBOL.Clone()));
		}
		else if (get(Prj.CURRENCY_SYMBOL_POSITION.Clone()).intValue() == 3)
		{
			pattern = StringUtil.concat(new String[] { formatPattern, StringDecoder.decode(new byte[0]), get(Prj.CURRENCY_SYMBOL.Clone()) });
		}
		else if (get(Prj.CURRENCY_SYMBOL_POSITION.Clone()).intValue() == 2)
		{
			pattern = StringUtil.concat(new String[] { get(Prj.CURRENCY_SYMBOL.Clone()), StringDecoder.decode(new byte[0]), formatPattern });
		}
		else
		{
			pattern = StringUtil.concat(new String[] { get(Prj.CURRENCY_SYMBOL.Clone()), formatPattern });
		}

		return pattern;
	}

	@EntityFieldAttribute
	public final Date getCreationDate()
	{
		return DateTimeValue.toDate(getCreationDateValue());
	}

	@EntityFieldAttribute
	public final void setCreationDate(Date value)
	{
		setCreationDateValue(DateTimeValue.fromDate(value));
	}

	DateTimeValue getCreationDateValue()
	{
		return getDateValue(Prj.CREATION_DATE);
	}

	/**
	 * Copies the value before storing so the caller's DateTimeValue is not shared; storeDateValue
	 * also truncates it to whole seconds.
	 */
	void setCreationDateValue(DateTimeValue value)
	{
		storeDateValue(Prj.CREATION_DATE.Clone(), value.copy());
	}

	/**
	 * Collects critical tasks with a CriticalTaskFilter over the whole tree, then removes the root
	 * task, so the result holds only tasks below the root.
	 */
	public final TaskCollection getCriticalPath()
	{
		CriticalTaskFilter criticalTaskFilter = new CriticalTaskFilter();
		TaskUtils.apply(getRootTask(), criticalTaskFilter, 0);
		TaskCollection taskCollection = new TaskCollection(getRootTask(), true, criticalTaskFilter.getTasks());
		taskCollection.removeTask(getRootTask());
		return taskCollection;
	}

	@EntityFieldAttribute
	public final int getCriticalSlackLimit()
	{
		return get(Prj.CRITICAL_SLACK_LIMIT.Clone()).intValue();
	}

	@EntityFieldAttribute
	public final void setCriticalSlackLimit(int value)
	{
		set(Prj.CRITICAL_SLACK_LIMIT.Clone(), Integer.valueOf(value));
	}

	@EntityFieldAttribute
	public final String getCurrencyCode()
	{
		return get(Prj.CURRENCY_CODE.Clone());
	}

	@EntityFieldAttribute
	public final void setCurrencyCode(String value)
	{
		set(Prj.CURRENCY_CODE.Clone(), value);
	}

	@EntityFieldAttribute
	public final int getCurrencyDigits()
	{
		return get(Prj.CURRENCY_DIGITS.Clone()).intValue();
	}

	@EntityFieldAttribute
	public final void setCurrencyDigits(int value)
	{
		set(Prj.CURRENCY_DIGITS.Clone(), Integer.valueOf(value));
	}

	/**
	 * Returns an empty string when CURRENCY_DIGITS is 0 or less. Otherwise it returns the
	 * separator followed by one decoded chunk per digit, capped at 8: 2 digits give the separator
	 * plus 2 chunks, and 12 digits give the separator plus 8 chunks.
	 */
	final String formatCurrencyDigits(String decimalSeparator)
	{
		TextBuilder sb = new TextBuilder();
		if (get(Prj.CURRENCY_DIGITS.Clone()).intValue() <= 0)
		{
			return sb.toString();
		}

		sb.append(decimalSeparator);
		for (int i = 0; i < get(Prj.CURRENCY_DIGITS.Clone()).intValue() && i < 8; i++)
		{
			sb.append(StringDecoder.decode(new byte[0]));
		}

		sb.append(StringUtil.EMPTY);
		return sb.toString();
	}

	@EntityFieldAttribute
	public final String getCurrencySymbol()
	{
		return get(Prj.CURRENCY_SYMBOL.Clone());
	}

	@EntityFieldAttribute
	public final void setCurrencySymbol(String value)
	{
		set(Prj.CURRENCY_SYMBOL.Clone(), value);
	}

	@EntityFieldAttribute
	public final int getCurrencySymbolPosition()
	{
		return get(Prj.CURRENCY_SYMBOL_POSITION.Clone()).intValue();
	}

	@EntityFieldAttribute
	public final void setCurrencySymbolPosition(int value)
	{
		set(Prj.CURRENCY_SYMBOL_POSITION.Clone(), Integer.valueOf(value));
	}

	@EntityFieldAttribute
	public final Date getCurrentDate()
	{
		return DateTimeValue.toDate(getCurrentDateValue());
	}

	@EntityFieldAttribute
	public final void setCurrentDate(Date value)
	{
		setCurrentDateValue(DateTimeValue.fromDate(value));
	}

	DateTimeValue getCurrentDateValue()
	{
		return getDateValue(Prj.CURRENT_DATE);
	}

	void setCurrentDateValue(DateTimeValue value)
	{
		storeDateValue(Prj.CURRENT_DATE.Clone(), value.copy());
	}

	@EntityFieldAttribute
	public final String getCustomDateFormat()
	{
		return get(Prj.CUSTOM_DATE_FORMAT.Clone());
	}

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

	@EntityFieldAttribute
	public final int getDateFormat()
	{
		return get(Prj.DATE_FORMAT.Clone()).intValue();
	}

	@EntityFieldAttribute
	public final void setDateFormat(int value)
	{
		set(Prj.DATE_FORMAT.Clone(), Integer.valueOf(value));
	}

	@EntityFieldAttribute
	public final int getDaysPerMonth()
	{
		return get(Prj.DAYS_PER_MONTH.Clone()).intValue();
	}

	@EntityFieldAttribute
	public final void setDaysPerMonth(int value)
	{
		set(Prj.DAYS_PER_MONTH.Clone(), Integer.valueOf(value));
	}

	/**
	 * Both directions copy the CalendarUid, so neither the caller nor this field can change the
	 * other's value afterwards.
	 */
	final CalendarUid getGuidCopy()
	{
		return guid.copy();
	}

	final void setGuidCopy(CalendarUid value)
	{
		guid = value.copy();
	}

	final int getUidCounter()
	{
		return uidCounter;
	}

	final void setUidCounter(int value)
	{
		uidCounter = value;
	}

	@EntityFieldAttribute
	public final Date getDefaultFinishTime()
	{
		return DateTimeValue.toDate(getDefaultFinishValue());
	}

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
		storeDateValue(Prj.DEFAULT_FINISH_TIME.Clone(), value.copy());
	}

	@EntityFieldAttribute
	public final int getDefaultFixedCostAccrual()
	{
		return get(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone()).intValue();
	}

	@EntityFieldAttribute
	public final void setDefaultFixedCostAccrual(int value)
	{
		set(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone(), Integer.valueOf(value));
	}

	@EntityFieldAttribute
	public final double getDefaultOvertimeRate()
	{
		return get(Prj.DEFAULT_OVERTIME_RATE.Clone()).doubleValue();
	}

	@EntityFieldAttribute
	public final void setDefaultOvertimeRate(double value)
	{
		set(Prj.DEFAULT_OVERTIME_RATE.Clone(), Double.valueOf(value));
	}

	@EntityFieldAttribute
	public final double getDefaultStandardRate()
	{
		return get(Prj.DEFAULT_STANDARD_RATE.Clone()).doubleValue();
	}

	@EntityFieldAttribute
	public final void setDefaultStandardRate(double value)
	{
		set(Prj.DEFAULT_STANDARD_RATE.Clone(), Double.valueOf(value));
	}

	@EntityFieldAttribute
	public final Date getDefaultStartTime()
	{
		return DateTimeValue.toDate(getDefaultStartValue());
	}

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
		storeDateValue(Prj.DEFAULT_START_TIME.Clone(), value.copy());
	}

	@EntityFieldAttribute
	public final int getDefaultTaskEVMethod()
	{
		return get(Prj.DEFAULT_TASK_EV_METHOD.Clone()).intValue();
	}

	@EntityFieldAttribute
	public final void setDefaultTaskEVMethod(int value)
	{
		set(Prj.DEFAULT_TASK_EV_METHOD.Clone(), Integer.valueOf(value));
	}

	@EntityFieldAttribute
	public final int getDefaultTaskType()
	{
		return get(Prj.DEFAULT_TASK_TYPE.Clone()).intValue();
	}

	@EntityFieldAttribute
	public final void setDefaultTaskType(int value)
	{
		set(Prj.DEFAULT_TASK_TYPE.Clone(), Integer.valueOf(value));
	}

	/**
	 * View data is loaded first. A cached view is returned as is; otherwise the view is looked up
	 * by name and the result is cached. A lookup that returns null leaves the cache empty, so the
	 * lookup repeats on the next call.
	 */
	public final View getDefaultView()
	{
		ensureViewsLoaded();
		View defaultView = defaultViewCache;
		if (!ObjectEquality.areEqual(defaultView, null))
		{
			return defaultView;
		}

		defaultView = getViews().getByName(getDefaultViewName());
		defaultViewCache = defaultView;
		return defaultView;
	}

	/**
	 * Rejects null with ArgumentNullException. The cache is set before the name, and
	 * setDefaultViewName may then replace the cache with a same-named view from the collection
	 * when the format is in the 3 to 9 range.
	 */
	public final void setDefaultView(View value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[0]));
		}

		defaultViewCache = value;
		setDefaultViewName(value.getName());
	}

	final String getDefaultViewName()
	{
		return defaultViewName;
	}

	/**
	 * Writes the name only, with no null check, no view scan and no change to the cached view,
	 * unlike setDefaultViewName.
	 */
	final void storeDefaultViewName(String value)
	{
		defaultViewName = value;
	}

	public final WeekDayCollection getDefaultWeekWorkingDays()
	{
		return defaultWeekDays;
	}

	final void setDefaultWeekDays(WeekDayCollection value)
	{
		defaultWeekDays = value;
	}

	public final ProjectDisplayOptions getDisplayOptions()
	{
		return displayOptions;
	}

	/**
	 * The time unit comes from DURATION_FORMAT, which defaults to 4 in new projects, while
	 * getDuration(double, byte) takes the unit from the caller.
	 */
	public final Duration getDuration(double val)
	{
		return new Duration(this, val, get(Prj.DURATION_FORMAT.Clone()).byteValue());
	}

	public final Duration getDuration(double val, byte timeUnit)
	{
		return new Duration(this, val, timeUnit);
	}

	/**
	 * Rebuilds the duration in this project's DURATION_FORMAT unit from a copy of its time span
	 * value, so the input Duration is left untouched.
	 */
	final Duration toProjectDuration(Duration durationValue)
	{
		com.aspose.tasks.private_.runtime.ValueAccumulator value = durationValue.getTimeSpanValue();
		return toProjectDuration(value.copy());
	}

	final Duration toProjectDuration(com.aspose.tasks.private_.runtime.ValueAccumulator durationValue)
	{
		return new Duration(this, durationValue.copy(), get(Prj.DURATION_FORMAT.Clone()).byteValue());
	}

	final Duration toProjectDuration(Duration durationValue, byte durationTimeUnit)
	{
		com.aspose.tasks.private_.runtime.ValueAccumulator value = durationValue.getTimeSpanValue();
		return toProjectDuration(value.copy(), durationTimeUnit);
	}

	@EntityFieldAttribute
	public final byte getDurationFormat()
	{
		return get(Prj.DURATION_FORMAT.Clone()).byteValue();
	}

	@EntityFieldAttribute
	public final void setDurationFormat(byte value)
	{
		set(Prj.DURATION_FORMAT.Clone(), Byte.valueOf(value));
	}

	Duration toProjectDuration(com.aspose.tasks.private_.runtime.ValueAccumulator durationValue, byte durationTimeUnit)
	{
		return new Duration(this, durationValue.copy(), durationTimeUnit);
	}

	@EntityFieldAttribute
	public final int getEarnedValueMethod()
	{
		return get(Prj.EARNED_VALUE_METHOD.Clone()).intValue();
	}

	@EntityFieldAttribute
	public final void setEarnedValueMethod(int value)
	{
		set(Prj.EARNED_VALUE_METHOD.Clone(), Integer.valueOf(value));
	}

	/**
	 * Returns the live uniqueIdMap instance, not a copy.
	 */
	final GenericDictionary<Integer, Integer> getEarnedValueCache()
	{
		return uniqueIdMap;
	}

	public final ExtendedAttributeDefinitionCollection getExtendedAttributes()
	{
		return extendedAttributes;
	}

	final void setExtendedAttributes(ExtendedAttributeDefinitionCollection value)
	{
		extendedAttributes = value;
	}

	@EntityFieldAttribute
	public final Date getExtendedCreationDate()
	{
		return DateTimeValue.toDate(getExtendedCreationValue());
	}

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
		storeDateValue(Prj.EXTENDED_CREATION_DATE.Clone(), value.copy());
	}

	final ProjectFileInfo getFileInfo()
	{
		return fileInfo;
	}

	/**
	 * True for file formats 2 to 6 and false for every other format; a new empty project is format
	 * 2, so it counts here.
	 */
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

	final void setFileInfo(ProjectFileInfo value)
	{
		fileInfo = value;
	}

	final BlockWriter getOutlineSettings()
	{
		return blockWriter;
	}

	final void setBlockWriter(BlockWriter value)
	{
		blockWriter = value;
	}

	/**
	 * Task filters are searched first, so if a task filter and a resource filter share a name, the
	 * task filter is returned. Both lookups can trigger view loading and lazy creation.
	 */
	final Filter findFilter(String name)
	{
		Filter filter = getTaskFilters().findByName(name);
		if (filter == null)
		{
			filter = getResourceFilters().findByName(name);
		}

		return filter;
	}

	@EntityFieldAttribute
	public final Date getFinishDate()
	{
		return DateTimeValue.toDate(getFinishValue());
	}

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
		storeDateValue(Prj.FINISH_DATE.Clone(), value.copy());
	}

	@EntityFieldAttribute
	public final NullableBool getFiscalYearStart()
	{
		return get(Prj.FISCAL_YEAR_START.Clone());
	}

	@EntityFieldAttribute
	public final void setFiscalYearStart(NullableBool value)
	{
		set(Prj.FISCAL_YEAR_START.Clone(), value.Clone());
	}

	final FontTable getCalcState()
	{
		return cacheState;
	}

	final void setCacheState(FontTable value)
	{
		cacheState = value;
	}

	@EntityFieldAttribute
	public final int getFyStartDate()
	{
		return get(Prj.FY_START_DATE.Clone()).intValue();
	}

	@EntityFieldAttribute
	public final void setFyStartDate(int value)
	{
		set(Prj.FY_START_DATE.Clone(), Integer.valueOf(value));
	}

	/**
	 * Prefers the default view when it is a Gantt chart view. Otherwise it returns the first Gantt
	 * view whose name differs from a decoded literal, and as a last resort a new GanttChartView
	 * that is not added to the collection.
	 */
	final GanttChartView getGanttChartView()
	{
		GanttChartView ganttChartView = TypeUtil.as(getDefaultView(), GanttChartView.class);
		if (ganttChartView != null)
		{
			return ganttChartView;
		}

		Iterator iterator = getViews().iterator();
		try
		{
			while (iterator.hasNext())
			{
				View tempView = (View)iterator.next();
				ganttChartView = TypeUtil.as(tempView, GanttChartView.class);
				if (ganttChartView != null && !StringUtil.areEqual(ganttChartView.getName(), StringDecoder.decode(new byte[0])))
				{
					return ganttChartView;
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		return new GanttChartView();
	}

	final Group findGroup(String name)
	{
		Group group = getTaskGroups().findByName(name);
		if (group == null)
		{
			group = getResourceGroups().findByName(name);
		}

		return group;
	}

	@EntityFieldAttribute
	public final UUID getGuid()
	{
		return CalendarUid.toUuid(getGuidRaw());
	}

	@EntityFieldAttribute
	public final void setGuid(UUID value)
	{
		setGuidValue(CalendarUid.fromUuid(value));
	}

	/**
	 * A missing GUID property reads as CalendarUid.EMPTY rather than null.
	 */
	CalendarUid getGuidRaw()
	{
		UUID value = get(Prj.GUID);
		return value == null ? CalendarUid.EMPTY : CalendarUid.fromUuid(value);
	}

	void setGuidValue(CalendarUid value)
	{
		set(Prj.GUID.Clone(), CalendarUid.toUuid(value));
	}

	@EntityFieldAttribute
	public final NullableBool getHonorConstraints()
	{
		return get(Prj.HONOR_CONSTRAINTS.Clone());
	}

	@EntityFieldAttribute
	public final void setHonorConstraints(NullableBool value)
	{
		set(Prj.HONOR_CONSTRAINTS.Clone(), value.Clone());
	}

	/**
	 * Converts minutes to hours: the default 480 minutes per day gives 8.0.
	 */
	final double getMinutesPerDayHours()
	{
		return get(Prj.MINUTES_PER_DAY.Clone()).intValue() / 60.0;
	}

	/**
	 * Multiplies days per month by hours per day: with defaults, 20 × 8.0 = 160.0.
	 */
	final double getDaysPerMonthHours()
	{
		return get(Prj.DAYS_PER_MONTH.Clone()).intValue() * getMinutesPerDayHours();
	}

	/**
	 * The default 2400 minutes per week gives 40.0 hours.
	 */
	final double getMinutesPerWeekHours()
	{
		return get(Prj.MINUTES_PER_WEEK.Clone()).intValue() / 60.0;
	}

	/**
	 * Assumes 52 weeks in a year: with defaults, 40.0 × 52 = 2080.0.
	 */
	final double getWeeksPerYearHours()
	{
		return getMinutesPerWeekHours() * 52.0;
	}

	@EntityFieldAttribute
	public final String getHyperlinkBase()
	{
		return get(Prj.HYPERLINK_BASE.Clone());
	}

	@EntityFieldAttribute
	public final void setHyperlinkBase(String value)
	{
		set(Prj.HYPERLINK_BASE.Clone(), value);
	}

	@EntityFieldAttribute
	public final NullableBool getInsertedProjectsLikeSummary()
	{
		return get(Prj.INSERTED_PROJECTS_LIKE_SUMMARY.Clone());
	}

	@EntityFieldAttribute
	public final void setInsertedProjectsLikeSummary(NullableBool value)
	{
		set(Prj.INSERTED_PROJECTS_LIKE_SUMMARY.Clone(), value.Clone());
	}

	@EntityFieldAttribute
	public final NullableBool getKeepTaskOnNearestWorkingTimeWhenMadeAutoScheduled()
	{
		return get(Prj.KEEP_TASK_ON_NEAREST_WORKING_TIME_WHEN_MADE_AUTO_SCHEDULED.Clone());
	}

	@EntityFieldAttribute
	public final void setKeepTaskOnNearestWorkingTimeWhenMadeAutoScheduled(NullableBool value)
	{
		set(Prj.KEEP_TASK_ON_NEAREST_WORKING_TIME_WHEN_MADE_AUTO_SCHEDULED.Clone(), value.Clone());
	}

	@EntityFieldAttribute
	public final String getKeywords()
	{
		return get(Prj.KEYWORDS.Clone());
	}

	@EntityFieldAttribute
	public final void setKeywords(String value)
	{
		set(Prj.KEYWORDS.Clone(), value);
	}

	@EntityFieldAttribute
	public final String getLastAuthor()
	{
		return get(Prj.LAST_AUTHOR.Clone());
	}

	@EntityFieldAttribute
	public final void setLastAuthor(String value)
	{
		set(Prj.LAST_AUTHOR.Clone(), value);
	}

	@EntityFieldAttribute
	public final Date getLastPrinted()
	{
		return DateTimeValue.toDate(getLastPrintedValue());
	}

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
		storeDateValue(Prj.LAST_PRINTED.Clone(), value.copy());
	}

	@EntityFieldAttribute
	public final Date getLastSaved()
	{
		return DateTimeValue.toDate(getLastSavedValue());
	}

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
		storeDateValue(Prj.LAST_SAVED.Clone(), value.copy());
	}

	@EntityFieldAttribute
	public final String getManager()
	{
		return get(Prj.MANAGER.Clone());
	}

	@EntityFieldAttribute
	public final void setManager(String value)
	{
		set(Prj.MANAGER.Clone(), value);
	}

	/**
	 * Depth-first walk that keeps the running maximum UID in a one-element array shared across the
	 * recursion. For a root with UID 0 and children 1, 5 and 3, the array ends at 5.
	 */
	private void computeMaxUid(Task parent, int[] max)
	{
		int uid = parent.get(Tsk.UID.Clone()).intValue();
		if (uid > max[0])
		{
			max[0] = uid;
		}

		Iterator iterator = parent.getChildren().iterator();

		try
		{
			while (iterator.hasNext())
			{
				Task child = (Task)iterator.next();
				computeMaxUid(child, max);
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

	final DktQuadruple getExtraSettings()
	{
		return extraData;
	}

	final void setExtraSettings(DktQuadruple value)
	{
		extraData = value;
	}

	/**
	 * Factory for the counter that getTimephasedSettings creates lazily; it is package-visible and
	 * not final, so a subclass in the package can supply another counter.
	 */
	ChecksumCounter createFormatter()
	{
		return new ChecksumCounter();
	}

	final void setShortcutState(ChecksumCounter value)
	{
		shortcutState = value;
	}

	/**
	 * Creates the counter on first access and keeps it, so later calls and copyInternalsTo see the
	 * same instance.
	 */
	final ChecksumCounter getTimephasedSettings()
	{
		ChecksumCounter temp = shortcutState;
		if (temp == null)
		{
			ChecksumCounter temp2 = createFormatter();
			shortcutState = temp2;
			temp = temp2;
		}

		return temp;
	}

	@EntityFieldAttribute
	public final NullableBool getMicrosoftProjectServerURL()
	{
		return get(Prj.MICROSOFT_PROJECT_SERVER_URL.Clone());
	}

	@EntityFieldAttribute
	public final void setMicrosoftProjectServerURL(NullableBool value)
	{
		set(Prj.MICROSOFT_PROJECT_SERVER_URL.Clone(), value.Clone());
	}

	@EntityFieldAttribute
	public final int getMinutesPerDay()
	{
		return get(Prj.MINUTES_PER_DAY.Clone()).intValue();
	}

	@EntityFieldAttribute
	public final void setMinutesPerDay(int value)
	{
		set(Prj.MINUTES_PER_DAY.Clone(), Integer.valueOf(value));
	}

	@EntityFieldAttribute
	public final int getMinutesPerWeek()
	{
		return get(Prj.MINUTES_PER_WEEK.Clone()).intValue();
	}

	@EntityFieldAttribute
	public final void setMinutesPerWeek(int value)
	{
		set(Prj.MINUTES_PER_WEEK.Clone(), Integer.valueOf(value));
	}

	@EntityFieldAttribute
	public final NullableBool getMoveCompletedEndsBack()
	{
		return get(Prj.MOVE_COMPLETED_ENDS_BACK.Clone());
	}

	@EntityFieldAttribute
	public final void setMoveCompletedEndsBack(NullableBool value)
	{
		set(Prj.MOVE_COMPLETED_ENDS_BACK.Clone(), value.Clone());
	}

	@EntityFieldAttribute
	public final NullableBool getMoveCompletedEndsForward()
	{
		return get(Prj.MOVE_COMPLETED_ENDS_FORWARD.Clone());
	}

	@EntityFieldAttribute
	public final void setMoveCompletedEndsForward(NullableBool value)
	{
		set(Prj.MOVE_COMPLETED_ENDS_FORWARD.Clone(), value.Clone());
	}

	@EntityFieldAttribute
	public final NullableBool getMoveRemainingStartsBack()
	{
		return get(Prj.MOVE_REMAINING_STARTS_BACK.Clone());
	}

	@EntityFieldAttribute
	public final void setMoveRemainingStartsBack(NullableBool value)
	{
		set(Prj.MOVE_REMAINING_STARTS_BACK.Clone(), value.Clone());
	}

	@EntityFieldAttribute
	public final NullableBool getMoveRemainingStartsForward()
	{
		return get(Prj.MOVE_REMAINING_STARTS_FORWARD.Clone());
	}

	@EntityFieldAttribute
	public final void setMoveRemainingStartsForward(NullableBool value)
	{
		set(Prj.MOVE_REMAINING_STARTS_FORWARD.Clone(), value.Clone());
	}

	@EntityFieldAttribute
	public final NullableBool getMultipleCriticalPaths()
	{
		return get(Prj.MULTIPLE_CRITICAL_PATHS.Clone());
	}

	@EntityFieldAttribute
	public final void setMultipleCriticalPaths(NullableBool value)
	{
		set(Prj.MULTIPLE_CRITICAL_PATHS.Clone(), value.Clone());
	}

	@EntityFieldAttribute
	public final String getName()
	{
		return get(Prj.NAME.Clone());
	}

	@EntityFieldAttribute
	public final void setName(String value)
	{
		set(Prj.NAME.Clone(), value);
	}

	@EntityFieldAttribute
	public final int getNewTaskStartDate()
	{
		return get(Prj.NEW_TASK_START_DATE.Clone()).intValue();
	}

	@EntityFieldAttribute
	public final void setNewTaskStartDate(int value)
	{
		set(Prj.NEW_TASK_START_DATE.Clone(), Integer.valueOf(value));
	}

	@EntityFieldAttribute
	public final NullableBool getNewTasksAreManual()
	{
		return get(Prj.NEW_TASKS_ARE_MANUAL.Clone());
	}

	@EntityFieldAttribute
	public final void setNewTasksAreManual(NullableBool value)
	{
		set(Prj.NEW_TASKS_ARE_MANUAL.Clone(), value.Clone());
	}

	@EntityFieldAttribute
	public final NullableBool getNewTasksEffortDriven()
	{
		return get(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone());
	}

	@EntityFieldAttribute
	public final void setNewTasksEffortDriven(NullableBool value)
	{
		set(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone(), value.Clone());
	}

	@EntityFieldAttribute
	public final NullableBool getNewTasksEstimated()
	{
		return get(Prj.NEW_TASKS_ESTIMATED.Clone());
	}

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

	/**
	 * Each overload builds a new PdfExporter for this project and returns the page count its
	 * export reports; no exporter state is kept between calls.
	 */
	public final int getPageCount(SaveOptions saveOptions)
	{
		PdfExporter exporter = new PdfExporter(this);
		int pageCount = exporter.exportWithOptions(saveOptions);
		return pageCount;
	}

	/**
	 * Uses the default export with timescale argument 1, the same value getPageCount_Timescale
	 * passes explicitly.
	 */
	public final int getPageCount()
	{
		PdfExporter exporter = new PdfExporter(this);
		int pageCount = exporter.exportDefault(1);
		return pageCount;
	}

	public final int getPageCount(int format, int scale)
	{
		PdfExporter exporter = new PdfExporter(this);
		int pageCount = exporter.exportFormat(format, scale);
		return pageCount;
	}

	/**
	 * Converts both dates and delegates to getPageCountRange, which passes copies to the exporter.
	 */
	public final int getPageCount_PageSize(int pageSize, int scale, Date startDate, Date endDate)
	{
		DateTimeValue startVal = DateTimeValue.fromDate(startDate);
		DateTimeValue finishVal = DateTimeValue.fromDate(endDate);
		int pageCount = getPageCountRange(pageSize, scale, startVal, finishVal);
		return pageCount;
	}

	public final int getPageCount_PageSize(int pageSize, int scale)
	{
		PdfExporter exporter = new PdfExporter(this);
		int pageCount = exporter.exportPageSize(pageSize, scale);
		return pageCount;
	}

	int getPageCountRange(int pageSize, int timescale, DateTimeValue start, DateTimeValue finish)
	{
		PdfExporter exporter = new PdfExporter(this);
		int pageCount = exporter.exportRange(pageSize, timescale, start.copy(), finish.copy());
		return pageCount;
	}

	/**
	 * Uses scale 1 with the given presentation format.
	 */
	public final int getPageCount_PresentationFormat(int format)
	{
		return getPageCount(format, 1);
	}

	public final int getPageCount_Timescale(int scale)
	{
		PdfExporter exporter = new PdfExporter(this);
		int pageCount = exporter.exportDefault(scale);
		return pageCount;
	}

	/**
	 * Builds a new collection over the task's predecessor links on each call.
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

	@EntityFieldAttribute
	public final NullableBool getProjectExternallyEdited()
	{
		return get(Prj.PROJECT_EXTERNALLY_EDITED.Clone());
	}

	@EntityFieldAttribute
	public final void setProjectExternallyEdited(NullableBool value)
	{
		set(Prj.PROJECT_EXTERNALLY_EDITED.Clone(), value.Clone());
	}

	/**
	 * Reads only the file header information; the file is disposed in finally even when reading
	 * fails.
	 */
	public static ProjectFileInfo getProjectFileInfo(String filename)
	{
		FileStream file = openReadStream(filename);
		try
		{
			return getFileInfoFrom(file);
		}
		finally
		{
			if (file != null)
			{
				file.dispose();
			}
		}
	}

	public static ProjectFileInfo getProjectFileInfo(InputStream stream)
	{
		return getFileInfoFrom(InputStream2.wrap(stream));
	}

	/**
	 * Uses a ProjectReader with no load options, unlike loadFromStream, which also considers the
	 * XML-format reader.
	 */
	static ProjectFileInfo getFileInfoFrom(InputStream2 stream)
	{
		ProjectReader reader = new ProjectReader();
		return reader.readFileInfo(stream);
	}

	final FieldHandler getCalcMode()
	{
		return calcModeHolder;
	}

	final ProjectPropertyCollection getWbsHolder()
	{
		return wbsHolder;
	}

	private void setWbsHolder(ProjectPropertyCollection value)
	{
		wbsHolder = value;
	}

	final String getTemplateNameRaw()
	{
		return templateName;
	}

	final void setTemplateName(String value)
	{
		templateName = value;
	}

	@EntityFieldAttribute
	public final NullableBool getRemoveFileProperties()
	{
		return get(Prj.REMOVE_FILE_PROPERTIES.Clone());
	}

	@EntityFieldAttribute
	public final void setRemoveFileProperties(NullableBool value)
	{
		set(Prj.REMOVE_FILE_PROPERTIES.Clone(), value.Clone());
	}

	private ProjectSaver2 getReportWriter()
	{
		return new ProjectSaver2(this);
	}

	public final ResourceAssignmentCollection getResourceAssignments()
	{
		return resourceAssignments;
	}

	final void setResourceAssignments(ResourceAssignmentCollection value)
	{
		resourceAssignments = value;
	}

	/**
	 * Merges the resource's own assignments with any the assignment index holds for it; null is
	 * passed as the second list when no index is set.
	 */
	final AssignmentList<ResourceAssignment> getAssignmentsFor(Resource resource)
	{
		AssignmentList costAssignments = getAssignmentCostHolder() != null
			? getAssignmentCostHolder().getAssignments(resource) : null;
		return IterableUtil.merge(
			ResourceAssignment.class,
			resource.getAssignments(),
			costAssignments);
	}

	/**
	 * View data is loaded first, and the collection is created on first access and then kept.
	 * Tables, task filters, both group collections and views follow the same pattern.
	 */
	public final FilterCollection getResourceFilters()
	{
		ensureViewsLoaded();
		FilterCollection collection = resourceFilters;
		if (collection != null)
		{
			return collection;
		}
		else
		{
			collection = new FilterCollection();
		}

		resourceFilters = collection;
		return collection;
	}

	private void setResourceFilters(FilterCollection value)
	{
		resourceFilters = value;
	}

	public final GroupCollection getResourceGroups()
	{
		ensureViewsLoaded();
		GroupCollection collection = resourceGroups;
		if (collection != null)
		{
			return collection;
		}
		else
		{
			collection = new GroupCollection(this);
		}

		resourceGroups = collection;
		return collection;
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

	@EntityFieldAttribute
	public final int getRevision()
	{
		return get(Prj.REVISION.Clone()).intValue();
	}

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

	final ResourceFieldTable getNamedSettings()
	{
		return outlineSettings;
	}

	final void setNamedSettings(ResourceFieldTable value)
	{
		outlineSettings = value;
	}

	@EntityFieldAttribute
	public final int getSaveVersion()
	{
		return get(Prj.SAVE_VERSION.Clone()).intValue();
	}

	@EntityFieldAttribute
	public final void setSaveVersion(int value)
	{
		set(Prj.SAVE_VERSION.Clone(), Integer.valueOf(value));
	}

	final ItemList<RangeSettings> getBaselineLinks()
	{
		return baselineLinks;
	}

	/**
	 * The series options read from the range settings storage of older MPP files.
	 */
	final ItemList<SeriesOptions> getSeriesOptionsList()
	{
		return seriesOptionsList;
	}

	private void setBaselineLinks(ItemList<RangeSettings> value)
	{
		baselineLinks = value;
	}

	@EntityFieldAttribute
	public final NullableBool getScheduleFromStart()
	{
		return get(Prj.SCHEDULE_FROM_START.Clone());
	}

	@EntityFieldAttribute
	public final void setScheduleFromStart(NullableBool value)
	{
		set(Prj.SCHEDULE_FROM_START.Clone(), value.Clone());
	}

	final ResourceAssignmentIndex getAssignmentCostHolder()
	{
		return assignmentCostHolder;
	}

	final void setAssignmentCostHolder(ResourceAssignmentIndex value)
	{
		assignmentCostHolder = value;
	}

	@EntityFieldAttribute
	public final boolean getShowProjectSummaryTask()
	{
		return get(Prj.SHOW_PROJECT_SUMMARY_TASK.Clone()).booleanValue();
	}

	@EntityFieldAttribute
	public final void setShowProjectSummaryTask(boolean value)
	{
		set(Prj.SHOW_PROJECT_SUMMARY_TASK.Clone(), Boolean.valueOf(value));
	}

	final boolean isSummaryTasks()
	{
		return summaryFlag;
	}

	final void setSummaryFlag(boolean value)
	{
		summaryFlag = value;
	}

	@EntityFieldAttribute
	public final NullableBool getSplitsInProgressTasks()
	{
		return get(Prj.SPLITS_IN_PROGRESS_TASKS.Clone());
	}

	@EntityFieldAttribute
	public final void setSplitsInProgressTasks(NullableBool value)
	{
		set(Prj.SPLITS_IN_PROGRESS_TASKS.Clone(), value.Clone());
	}

	@EntityFieldAttribute
	public final NullableBool getSpreadActualCost()
	{
		return get(Prj.SPREAD_ACTUAL_COST.Clone());
	}

	@EntityFieldAttribute
	public final void setSpreadActualCost(NullableBool value)
	{
		set(Prj.SPREAD_ACTUAL_COST.Clone(), value.Clone());
	}

	@EntityFieldAttribute
	public final NullableBool getSpreadPercentComplete()
	{
		return get(Prj.SPREAD_PERCENT_COMPLETE.Clone());
	}

	@EntityFieldAttribute
	public final void setSpreadPercentComplete(NullableBool value)
	{
		set(Prj.SPREAD_PERCENT_COMPLETE.Clone(), value.Clone());
	}

	@EntityFieldAttribute
	public final Date getStartDate()
	{
		return DateTimeValue.toDate(getStartValue());
	}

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
		storeDateValue(Prj.START_DATE.Clone(), value.copy());
	}

	@EntityFieldAttribute
	public final Date getStatusDate()
	{
		return DateTimeValue.toDate(getStatusValue());
	}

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
		storeDateValue(Prj.STATUS_DATE.Clone(), value.copy());
	}

	@EntityFieldAttribute
	public final String getSubject()
	{
		return get(Prj.SUBJECT.Clone());
	}

	@EntityFieldAttribute
	public final void setSubject(String value)
	{
		set(Prj.SUBJECT.Clone(), value);
	}

	public final TableCollection getTables()
	{
		ensureViewsLoaded();
		TableCollection collection = tables;
		if (collection != null)
		{
			return collection;
		}
		else
		{
			collection = new TableCollection(this);
		}

		tables = collection;
		return collection;
	}

	private void setTables(TableCollection value)
	{
		tables = value;
	}

	public final FilterCollection getTaskFilters()
	{
		ensureViewsLoaded();
		FilterCollection collection = taskFilters;
		if (collection != null)
		{
			return collection;
		}
		else
		{
			collection = new FilterCollection();
		}

		taskFilters = collection;
		return collection;
	}

	private void setTaskFilters(FilterCollection value)
	{
		taskFilters = value;
	}

	public final GroupCollection getTaskGroups()
	{
		ensureViewsLoaded();
		GroupCollection collection = taskGroups;
		if (collection != null)
		{
			return collection;
		}
		else
		{
			collection = new GroupCollection(this);
		}

		taskGroups = collection;
		return collection;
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

	final TaskRecordReader getTimephasedSettingsValue()
	{
		return timephasedSettings;
	}

	final void setTimephasedSettings(TaskRecordReader value)
	{
		timephasedSettings = value;
	}

	private TaskBlockReaderBase taskBlockReader;

	final TaskBlockReaderBase getTaskBlockReader()
	{
		return taskBlockReader;
	}

	final void setTaskBlockReader(TaskBlockReaderBase value)
	{
		taskBlockReader = value;
	}

	private FontTableBase<ResourceAssignment, Byte> assignmentDataWriter;

	final FontTableBase<ResourceAssignment, Byte> getAssignmentDataWriter()
	{
		return assignmentDataWriter;
	}

	final void setAssignmentDataWriter(FontTableBase<ResourceAssignment, Byte> value)
	{
		assignmentDataWriter = value;
	}

	@EntityFieldAttribute
	public final NullableBool getTaskUpdatesResource()
	{
		return get(Prj.TASK_UPDATES_RESOURCE.Clone());
	}

	@EntityFieldAttribute
	public final void setTaskUpdatesResource(NullableBool value)
	{
		set(Prj.TASK_UPDATES_RESOURCE.Clone(), value.Clone());
	}

	/**
	 * Built once from a walk of the whole tree and keyed by task ID. It is not updated when tasks
	 * change, so callers that reshape the tree must clear it with setTaskIdMap(null) before
	 * relying on it.
	 */
	final GenericDictionary<Integer, Task> getTaskIdMap()
	{
		if (taskIdMap != null)
		{
			return taskIdMap;
		}

		taskIdMap = new Dictionary<>();
		Iterator iterator = getRootTask().walkTree().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task item = (Task)iterator.next();
				taskIdMap.addItem(item.get(Tsk.ID.Clone()), item);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		return taskIdMap;
	}

	final void setTaskIdMap(GenericDictionary<Integer, Task> value)
	{
		taskIdMap = value;
	}

	@EntityFieldAttribute
	public final String getTemplate()
	{
		return get(Prj.TEMPLATE.Clone());
	}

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

	final TimelineView getTimelineView()
	{
		return timelineView;
	}

	final void setTimelineView(TimelineView value)
	{
		timelineView = value;
	}

	@EntityFieldAttribute
	public final Date getTimescaleFinish()
	{
		return DateTimeValue.toDate(getTimescaleFinishValue());
	}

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
		storeDateValue(Prj.TIMESCALE_FINISH.Clone(), value.copy());
	}

	@EntityFieldAttribute
	public final Date getTimescaleStart()
	{
		return DateTimeValue.toDate(getTimescaleStartValue());
	}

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
		storeDateValue(Prj.TIMESCALE_START.Clone(), value.copy());
	}

	@EntityFieldAttribute
	public final String getTitle()
	{
		return get(Prj.TITLE.Clone());
	}

	@EntityFieldAttribute
	public final void setTitle(String value)
	{
		set(Prj.TITLE.Clone(), value);
	}

	@EntityFieldAttribute
	public final String getUid()
	{
		return get(Prj.UID.Clone());
	}

	@EntityFieldAttribute
	public final void setUid(String value)
	{
		set(Prj.UID.Clone(), value);
	}

	@EntityFieldAttribute
	public final NullableBool getUpdateManuallyScheduledTasksWhenEditingLinks()
	{
		return get(Prj.UPDATE_MANUALLY_SCHEDULED_TASKS_WHEN_EDITING_LINKS.Clone());
	}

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

	final boolean isNewTasksManual()
	{
		return newTasksManual;
	}

	private void setNewTasksManual(boolean value)
	{
		newTasksManual = value;
	}

	/**
	 * The ViewCollection is created with this project as its argument when no collection exists
	 * yet.
	 */
	public final ViewCollection getViews()
	{
		ensureViewsLoaded();
		ViewCollection collection = views;
		if (collection != null)
		{
			return collection;
		}
		else
		{
			collection = new ViewCollection(this);
		}

		views = collection;
		return collection;
	}

	/**
	 * Re-parents the given collection to this project, so a collection shared through
	 * copyViewDataTo then points at the target; a null value would fail on that call.
	 */
	private void setViews(ViewCollection value)
	{
		views = value;
		views.setParentProject(this);
	}

	public final WBSCodeDefinition getWBSCodeDefinition()
	{
		return wbsCodeDefinition;
	}

	public final void setWBSCodeDefinition(WBSCodeDefinition value)
	{
		wbsCodeDefinition = value;
	}

	@EntityFieldAttribute
	public final int getWeekStartDay()
	{
		return get(Prj.WEEK_START_DAY.Clone()).intValue();
	}

	@EntityFieldAttribute
	public final void setWeekStartDay(int value)
	{
		set(Prj.WEEK_START_DAY.Clone(), Integer.valueOf(value));
	}

	/**
	 * The time unit comes from WORK_FORMAT, which defaults to 2 in new projects.
	 */
	public final Duration getWork(double val)
	{
		return new Duration(this, val, get(Prj.WORK_FORMAT.Clone()).byteValue());
	}

	final Duration toProjectWork(com.aspose.tasks.private_.runtime.ValueAccumulator durationValue)
	{
		return toProjectWork(durationValue.copy(), get(Prj.WORK_FORMAT.Clone()).byteValue());
	}

	final Duration toProjectWork(com.aspose.tasks.private_.runtime.ValueAccumulator durationValue, byte workTimeUnit)
	{
		return new Duration(this, durationValue.copy(), workTimeUnit);
	}

	final Duration toProjectWork(Duration durationValue)
	{
		com.aspose.tasks.private_.runtime.ValueAccumulator value = durationValue.getTimeSpanValue();
		return toProjectWork(value.copy());
	}

	@EntityFieldAttribute
	public final byte getWorkFormat()
	{
		return get(Prj.WORK_FORMAT.Clone()).byteValue();
	}

	@EntityFieldAttribute
	public final void setWorkFormat(byte value)
	{
		set(Prj.WORK_FORMAT.Clone(), Byte.valueOf(value));
	}

	/**
	 * A zero-length duration in the project's duration unit, built from a copy of the shared ZERO
	 * value.
	 */
	final Duration getDurationZero()
	{
		return new Duration(
			this,
			com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO.copy(),
			get(Prj.DURATION_FORMAT.Clone()).byteValue());
	}

	final Duration getWorkZero()
	{
		return new Duration(
			this,
			com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO.copy(),
			get(Prj.WORK_FORMAT.Clone()).byteValue());
	}

	/**
	 * Sets default slot values for the nullable boolean keys. SCHEDULE_FROM_START is the only one
	 * whose first argument is true, and the three keys NEW_TASKS_ARE_MANUAL,
	 * UPDATE_MANUALLY_SCHEDULED_TASKS_WHEN_EDITING_LINKS and
	 * KEEP_TASK_ON_NEAREST_WORKING_TIME_WHEN_MADE_AUTO_SCHEDULED take false as the second
	 * argument. Later set calls in the public constructor and initDefaultValues overwrite some of
	 * these.
	 */
	private void registerDefaultNullableBools()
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

	/**
	 * Creates the standard calendar first, because the start date below is checked against it,
	 * then makes it the project calendar.
	 */
	private void initDefaultValues()
	{
		Calendar std = getCalendars().add(StringDecoder.decode(new byte[0]));
		set(Prj.CALENDAR.Clone(), std);
		setDefaultWeekDays(new WeekDayCollection());
		// Days 1 and 7 are plain WeekDay entries, while days 2 to 6 are built as default working
		// days.
		getDefaultWeekWorkingDays().add(new WeekDay(1));
		getDefaultWeekWorkingDays().add(WeekDay.createDefaultWorkingDay(2));
		getDefaultWeekWorkingDays().add(WeekDay.createDefaultWorkingDay(3));
		getDefaultWeekWorkingDays().add(WeekDay.createDefaultWorkingDay(4));
		getDefaultWeekWorkingDays().add(WeekDay.createDefaultWorkingDay(5));
		getDefaultWeekWorkingDays().add(WeekDay.createDefaultWorkingDay(6));
		getDefaultWeekWorkingDays().add(new WeekDay(7));
		set(Prj.DURATION_FORMAT.Clone(), Byte.valueOf((byte)4));
		set(Prj.WORK_FORMAT.Clone(), Byte.valueOf((byte)2));
		// Default start and finish times are today's date plus 8 and plus 17 hours.
		storeDateValue(Prj.DEFAULT_START_TIME.Clone(), DateTimeValue.now().getDate().addHours(8.0).copy());
		storeDateValue(Prj.DEFAULT_FINISH_TIME.Clone(), DateTimeValue.now().getDate().addHours(17.0).copy());
		DateTimeValue defaultTime = DateTimeValue.now().getDate().addHours(8.0).copy();
		// If the calendar starts working time at today 08:00, that moment becomes the start date;
		// otherwise the calendar's next work start is used. The finish date is then set equal to
		// the start date.
		storeDateValue(Prj.START_DATE.Clone(), (get(Prj.CALENDAR.Clone()).startsWorkingTimeAt(defaultTime.copy()) ? defaultTime : get(Prj.CALENDAR.Clone()).getNextWorkStartSame(defaultTime.copy())).copy());
		storeDateValue(Prj.FINISH_DATE.Clone(), getDateValue(Prj.START_DATE).copy());
		storeDateValue(Prj.CREATION_DATE.Clone(), DateTimeValue.now().copy());
		set(Prj.MINUTES_PER_DAY.Clone(), Integer.valueOf(480));
		set(Prj.MINUTES_PER_WEEK.Clone(), Integer.valueOf(2400));
		set(Prj.DAYS_PER_MONTH.Clone(), Integer.valueOf(20));
		// Currency symbol and code come from the current region of the running JVM, so new
		// projects differ by machine locale.
		RegionInfo regionInfo = RegionInfo.getCurrent();
		set(Prj.CURRENCY_SYMBOL.Clone(), regionInfo.getCurrencySymbol());
		set(Prj.CURRENCY_CODE.Clone(), regionInfo.getCurrencyCode());
		set(Prj.CURRENCY_DIGITS.Clone(), Integer.valueOf(2));
		set(Prj.HONOR_CONSTRAINTS.Clone(), new NullableBool(true));
		set(Prj.NAME.Clone(), StringDecoder.decode(new byte[0]));
	}

	/**
	 * Seeds the UID generator one past the highest UID in the tree. For example, with UIDs 0, 1, 5
	 * and 3 the next value is 6, and with no root task it is reset to 0.
	 */
	final void updateUidCounter()
	{
		if (getRootTask() != null)
		{
			int[] max = { 0 };
			computeMaxUid(getRootTask(), max);
			int maxUid = max[0];
			uidGenerator.setValue(maxUid + 1);
		}
		else
		{
			uidGenerator.setValue(0);
		}
	}

	/**
	 * Sets all eight start and finish attributes of the root task to the project start date, marks
	 * the task critical and unpublished, and gives it a zero duration with time unit 17 and
	 * constraint type 0, all inside a ProjectScope.
	 */
	final void initRootTask()
	{
		try (ProjectScope scope = new ProjectScope(this))
		{
			getRootTask().setParentProject(this);
			getRootTask().set(Tsk.NAME.Clone(), get(Prj.NAME.Clone()));
			getRootTask().setDateAttribute(Tsk.START.Clone(), getDateValue(Prj.START_DATE).copy());
			getRootTask().setDateAttribute(Tsk.FINISH.Clone(), getDateValue(Prj.START_DATE).copy());
			getRootTask().setDateAttribute(Tsk.MANUAL_START.Clone(), getDateValue(Prj.START_DATE).copy());
			getRootTask().setDateAttribute(Tsk.MANUAL_FINISH.Clone(), getDateValue(Prj.START_DATE).copy());
			getRootTask().setDateAttribute(Tsk.EARLY_START.Clone(), getDateValue(Prj.START_DATE).copy());
			getRootTask().setDateAttribute(Tsk.EARLY_FINISH.Clone(), getDateValue(Prj.START_DATE).copy());
			getRootTask().setDateAttribute(Tsk.LATE_START.Clone(), getDateValue(Prj.START_DATE).copy());
			getRootTask().setDateAttribute(Tsk.LATE_FINISH.Clone(), getDateValue(Prj.START_DATE).copy());
			getRootTask().set(Tsk.IS_CRITICAL.Clone(), new NullableBool(true));
			getRootTask().set(Tsk.IS_PUBLISHED.Clone(), new NullableBool(false));
			getRootTask().set(Tsk.DURATION.Clone(), new Duration(this, 0.0, (byte)17));
			getRootTask().set(Tsk.CONSTRAINT_TYPE.Clone(), Integer.valueOf(0));
		}

	}

	/**
	 * Recognises formats 3 to 9. A null fileInfo counts as not matching, which keeps
	 * setDefaultViewName safe to call during construction.
	 */
	private boolean isMsProjectFormat()
	{
		if (getFileInfo() == null)
		{
			return false;
		}

		int fmt = getFileInfo().getProjectFileFormat();
		return fmt == 3
			|| fmt == 4
			|| fmt == 5
			|| fmt == 6
			|| fmt == 7
			|| fmt == 8
			|| fmt == 9;
	}

	/**
	 * Accepts the same formats 2 to 6 as isLegacyFormat.
	 */
	final boolean isFormatCompatible()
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

	private static FileStream openReadStream(String filename)
	{
		return new FileStream(filename, 3, 1, 1);
	}

	/**
	 * options must not be null. Option bytes are applied before reading, and a password is kept
	 * through setTemplateName. The reader is the XML-format reader when ProjectReader2 detects
	 * that format, and ProjectReader otherwise.
	 */
	private void loadFromStream(InputStream2 stream, LoadOptions options)
	{
		Check.isTrue(options != null);
		applyOptionBytes(options.getOptionBytes());
		if (options.getPassword() != null)
		{
			setTemplateName(options.getPassword());
		}

		ProjectReader reader = new ProjectReader2(this).isProjectXmlFormat(stream)
			? new PrimaveraFileReader(options)
			: new ProjectReader(options);

		// Only a FileStream carries a path, so projects loaded from other streams keep a null
		// template path.
		FileStream fileStream = TypeUtil.as(stream, FileStream.class);
		if (fileStream != null)
		{
			setTemplatePath(fileStream.getPath());
		}

		// The reader runs with calculation mode 0 and mode 1 is restored afterwards; if
		// loadProject throws, the mode stays 0 and the counter update below is skipped.
		setCalculationMode(0);
		reader.loadProject(stream, this);
		setCalculationMode(1);
		getTimephasedSettings().updateWithStream(stream);
		// Keeps only the file-name part of a non-empty TEMPLATE property, so "dir/plan.tpl"
		// becomes "plan.tpl".
		if (StringUtil.isNotEmpty(get(Prj.TEMPLATE.Clone())))
		{
			set(Prj.TEMPLATE.Clone(), PathUtil.getFileName(get(Prj.TEMPLATE.Clone())));
		}

	}

	/**
	 * Unlike the public loading constructors, this starts from a fully defaulted project and does
	 * not increment the timephased counter; the file then overwrites the defaults.
	 */
	static Project readProjectFrom(InputStream2 stream)
	{
		Project instance = new Project(true, false);
		instance.loadFromStream(stream, new LoadOptions());
		return instance;
	}

	/**
	 * Validation always runs. The value-ID and outline-code steps run only when flags equals
	 * exactly 4096 or 524288; a mask combining other bits skips them.
	 */
	final void checkAndNormalize(long flags, SimpleSaveOptions options)
	{
		ProjectIntegrityChecker checker = new ProjectIntegrityChecker(this, options);
		checker.validate(flags);
		if (flags == 4096L || flags == 524288L)
		{
			ProjectValueIds.ensureExtendedAttributeValueIds(this);
			ProjectValueIds.ensureOutlineValueIds(this);
			ProjectValueIds.syncOutlineCodes(this);
			ExtendedAttributeCalculations.hasCalculatedValues(this);
			AssignmentReader2.processProject(this);
		}

	}

	public final void print()
	{
		new PrintDocumentHelper(this, new PrintOptions()).print();
	}

	public final void print(PrintOptions options)
	{
		new PrintDocumentHelper(this, options).print();
	}

	public final void print(String printerName)
	{
		new PrintDocumentHelper(this, new PrintOptions()).printToPrinter(printerName);
	}

	/**
	 * Uses the project NAME property as the document name.
	 */
	public final void print(PrinterSettings printerSettings)
	{
		print(printerSettings, get(Prj.NAME));
	}

	public final void print(PrinterSettings printerSettings, String documentName)
	{
		new PrintDocumentHelper(this, new PrintOptions()).startPrint(printerSettings, documentName);
	}

	public final void print(PrinterSettings printerSettings, PrintOptions options)
	{
		new PrintDocumentHelper(this, options).printWithSettings(printerSettings);
	}

	public final void print(PrinterSettings printerSettings, PrintOptions options, String documentName)
	{
		new PrintDocumentHelper(this, options).startPrint(printerSettings, documentName);
	}

	public final void recalculate()
	{
		recalculate(false);
	}

	/**
	 * Normalisation always runs, while ProjectProcessor3 runs only when validate is true.
	 */
	public final void recalculate(boolean validate)
	{
		new ProjectNormalizer2(this).normalize();
		if (!validate)
		{
			return;
		}

		new ProjectProcessor3(this).process();
	}

	/**
	 * Resources are recalculated first, so the start/finish clamping then works on updated
	 * resource values.
	 */
	public final void recalculateResourceFields()
	{
		getResources().recalculate();
		recalculateResourceStartFinish();
	}

	/**
	 * For each resource, clamps dates using the merged list from getAssignmentsFor, including any
	 * assignments held by the cost index.
	 */
	public final void recalculateResourceStartFinish()
	{
		Iterator iterator = getResources().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Resource resource = (Resource)iterator.next();
				ResourceHelper.clampAssignmentDates(resource, getAssignmentsFor(resource));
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

	/**
	 * Does nothing when there are no assignments. Otherwise it gathers the indexes of assignments
	 * with no resource and removes them in one call after the loop, so the collection is not
	 * changed while it is being iterated.
	 */
	public final void removeInvalidResourceAssignments()
	{
		if (getResourceAssignments() != null && getResourceAssignments().size() != 0)
		{
			ItemList<Integer> indices = new ItemList<>();
			// index counts removals recorded so far and index2 the position in the collection:
			// null resources at positions 1 and 3 record 1 and then 3 − 1 = 2.
			int index = 0;
			int index2 = 0;
			Iterator iterator = getResourceAssignments().iterator();
			try
			{
				while (iterator.hasNext())
				{
					ResourceAssignment resourceAssignment = (ResourceAssignment)iterator.next();
					if (resourceAssignment.getResource() == null)
					{
						// indices shift down as earlier entries get removed
						indices.addItem(index2 - index++);
					}

					index2++;
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator)iterator).dispose();
				}
			}

			if (indices.size() > 0)
			{
				getResourceAssignments().removeAssignments(indices);
			}
		}

	}

	public final void renumberWBSCode()
	{
		WbsCodeCalculator finalizer = new WbsCodeCalculator();
		finalizer.updateAllWbsCodes(this);
	}

	/**
	 * The list holds task UIDs and is converted to an ItemList before WbsCodeCalculator updates
	 * only those tasks.
	 */
	public final void renumberWBSCode(List<Integer> taskIds)
	{
		ItemList<Integer> uids = ItemList.fromList(taskIds);
		renumberWBSCodeFor(uids);
	}

	void renumberWBSCodeFor(ItemList<Integer> taskUIDs)
	{
		WbsCodeCalculator finalizer = new WbsCodeCalculator();
		finalizer.updateWbsCodes(this, taskUIDs);
	}

	public final void rescheduleUncompletedWorkToStartAfter(Date after)
	{
		DateTimeValue dv = DateTimeValue.fromDate(after);
		rescheduleFromValue(dv);
	}

	public final void rescheduleUncompletedWorkToStartAfter(Date after, List<Task> taskCollection)
	{
		DateTimeValue dv = DateTimeValue.fromDate(after);
		ItemList<Task> taskIndices = ItemList.fromList(taskCollection);
		rescheduleWork(dv, taskIndices);
	}

	/**
	 * Reschedules every subtask collected from the root, using a copy of the date.
	 */
	void rescheduleFromValue(DateTimeValue value)
	{
		ItemList<Task> list = ProgressUpdater.collectSubtasks(getRootTask());
		rescheduleWork(value.copy(), list);
	}

	void rescheduleWork(DateTimeValue value, ItemList<Task> list)
	{
		// A null task list throws ArgumentNullException before any task is touched.
		if (list == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[0]));
		}

		TaskRescheduler.rescheduleTasks(this, value.copy(), list);
	}

	/**
	 * Runs the date normalizer visitor over the project; finish must follow accept.
	 */
	private void runSchedulingUpdates()
	{
		ProjectDateNormalizer normalizer = new ProjectDateNormalizer();
		normalizer.accept(this);
		normalizer.finish();
	}

	/**
	 * The file is opened before writeTo runs its checks, so a failing check can still leave a
	 * created file behind; the stream is disposed in finally.
	 */
	public final void save(String filename, SimpleSaveOptions options)
	{
		FileStream fileStream = new FileStream(filename, 2, 3);
		try
		{
			writeTo(fileStream, options);
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	public final void save(String filename, int format)
	{
		// Here the checks run before the file is opened, so a failing check leaves no file
		// created.
		checkAndNormalize(FlagBitMapping.bitMask(format), null);
		FileStream fileStream = new FileStream(filename, 2, 3);
		try
		{
			saver.saveFormat(fileStream, format);
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	/**
	 * Uses save format 0.
	 */
	public final void save(String filename)
	{
		save(filename, 0);
	}

	/**
	 * OutputStreamAdapter calls write with its own InputStream2 wrapper, so the same writeTo path
	 * as file saving runs for caller streams.
	 */
	public final void save(OutputStream stream, SimpleSaveOptions options)
	{
		(new OutputStreamAdapter(stream)
			{
				@Override
				protected void write(InputStream2 projectOutputStream)
				{
					Project.this.writeTo(projectOutputStream, options);
				}

			}).run();
	}

	public void save(OutputStream stream, int format)
	{
		(new OutputStreamAdapter(stream)
			{
				@Override
				protected void write(InputStream2 projectOutputStream)
				{
					Project.this.writeFormatTo(projectOutputStream, format);
				}

			}).run();
	}

	/**
	 * The template paths go straight to saver.saveTemplate, without the checkAndNormalize step
	 * that regular saves run.
	 */
	public void saveAsTemplate(String fileName, SaveTemplateOptions options)
	{
		FileStream fileStream = new FileStream(fileName, 2);
		try
		{
			writeTemplateTo(fileStream, options);
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	public final void saveAsTemplate(String fileName)
	{
		saveAsTemplate(fileName, new SaveTemplateOptions());
	}

	public final void saveAsTemplate(OutputStream stream)
	{
		(new OutputStreamAdapter(stream)
			{
				@Override
				protected void write(InputStream2 projectOutputStream)
				{
					Project.this.writeTemplateDefault(projectOutputStream);
				}

			}).run();
	}

	public final void saveAsTemplate(OutputStream stream, SaveTemplateOptions options)
	{
		(new OutputStreamAdapter(stream)
			{
				@Override
				protected void write(InputStream2 projectOutputStream)
				{
					Project.this.writeTemplateTo(projectOutputStream, options);
				}

			}).run();
	}

	void writeTemplateDefault(InputStream2 projectOutputStream)
	{
		writeTemplateTo(projectOutputStream, new SaveTemplateOptions());
	}

	void writeTemplateTo(InputStream2 projectOutputStream, SaveTemplateOptions saveOptions)
	{
		saver.saveTemplate(projectOutputStream, saveOptions);
	}

	/**
	 * The check uses the bit mask for the format named in the options, and the same options object
	 * is passed to the saver.
	 */
	void writeTo(InputStream2 projectOutputStream, SimpleSaveOptions saveOptions)
	{
		checkAndNormalize(
			FlagBitMapping.bitMask(saveOptions.getSaveFormat()),
			saveOptions);
		saver.save(projectOutputStream, saveOptions);
	}

	void writeFormatTo(InputStream2 projectOutputStream, int saveFormat)
	{
		checkAndNormalize(FlagBitMapping.bitMask(saveFormat), null);
		saver.saveFormat(projectOutputStream, saveFormat);
	}

	public final void saveReport(OutputStream stream)
	{
		(new OutputStreamAdapter(stream)
			{
				@Override
				protected void write(InputStream2 projectOutputStream)
				{
					Project.this.writeReportDefault(projectOutputStream);
				}

			}).run();
	}

	/**
	 * A new ProjectSaver2 is created for each report; report type 0 is used when no type is given.
	 */
	public final void saveReport(String fileName)
	{
		FileStream fileStream = new FileStream(fileName, 2);
		try
		{
			getReportWriter().save(fileStream, 0);
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	public void saveReport(OutputStream stream, int reportType)
	{
		(new OutputStreamAdapter(stream)
			{
				@Override
				protected void write(InputStream2 projectOutputStream)
				{
					Project.this.writeReportTo(projectOutputStream, reportType);
				}

			}).run();
	}

	public final void saveReport(String fileName, int reportType)
	{
		FileStream fileStream = new FileStream(fileName, 2);
		try
		{
			getReportWriter().save(fileStream, reportType);
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	void writeReportDefault(InputStream2 projectOutputStream)
	{
		getReportWriter().save(projectOutputStream, 0);
	}

	void writeReportTo(InputStream2 projectOutputStream, int reportType)
	{
		getReportWriter().save(projectOutputStream, reportType);
	}

	/**
	 * Collects every task below the root with a ChildTasksCollector and returns its list.
	 */
	public final List<Task> selectAllChildTasks()
	{
		ChildTasksCollector collector = new ChildTasksCollector();
		TaskUtils.apply(getRootTask(), collector, 0);
		return collector.getTasks();
	}

	@Override
	public final <T> void set(Key<T, Byte> key, T val)
	{
		// The mapping converts the Java value into the stored form before setValueInternal routes
		// it.
		ValueKeyMapping converting = key.getMapping();
		setValueInternal(converting, converting.toValue(val));
	}

	@Override
	final <T> void setValueInternal(ValueKeyMapping<T, Byte, ?> converting, T value)
	{
		// key 0 is the project summary task flag, kept in the display options
		if (converting.getKey().byteValue() == 0)
		{
			getDisplayOptions().setShowProjectSummaryTask(TypeUtil.cast(value, boolean.class).booleanValue());
			return;
		}

		// With the handler enabled, a registered setter accessor takes the value instead of the
		// store. Without one, or when the handler is disabled, the value goes into propertyStore.
		if (isCalcModeManual())
		{
			EntityAccessorHolder holder = (EntityAccessorHolder)ProjectFieldAccessors.setterFor(converting.getKey().byteValue());
			if (holder != null)
			{
				holder.getAccessor().assign(this, value);
			}
			else
			{
				propertyStore.setValue(converting.self(), value);
			}
		}
		else
		{
			propertyStore.setValue(converting.self(), value);
		}
	}

	/**
	 * Converts the Date and stores it through storeDateValue, so it is truncated to whole seconds
	 * like the typed date setters.
	 */
	public final void set(Key<Date, Byte> key, Date val)
	{
		DateTimeValue date = DateTimeValue.fromDate(val);
		storeDateValue(key, date);
	}

	/**
	 * Accepts baseline numbers 0 to 10 inclusive, so 11 throws ArgumentOutOfRangeException. It
	 * saves the baseline for the whole task tree, then for each resource that has assignments, and
	 * records the current time as this baseline's save time.
	 */
	public final void setBaseline(int baselineType)
	{
		if (baselineType < 0 || baselineType > 10)
		{
			throw new ArgumentOutOfRangeException(
				StringDecoder.decode(new byte[0]),
				StringDecoder.decode(new byte[0]));
		}

		applyBaseline(getRootTask(), baselineType);
		ItemList<Resource> resources = new ItemList<>();
		Iterator iterator = getResources().iterator();

		try
		{
			while (iterator.hasNext())
			{
				Resource resource = (Resource)iterator.next();
				// The containsItem check makes sure a resource is saved at most once, even if the
				// iterator returns it twice.
				if (resource.getAssignments().size() > 0 && !resources.containsItem(resource))
				{
					resource.saveBaseline(baselineType);
					resources.addItem(resource);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		setBaselineSaveValue(baselineType, DateTimeValue.now().copy());
	}

	/**
	 * The null check on the collection comes before the range check. Resources are not baselined
	 * here, and because applyBaseline recurses, a task listed together with its parent is saved
	 * twice.
	 */
	public final void setBaseline(int baselineType, Iterable<Task> taskCollection)
	{
		if (taskCollection == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[0]));
		}

		if (baselineType < 0 || baselineType > 10)
		{
			throw new ArgumentOutOfRangeException(
				StringDecoder.decode(new byte[0]),
				StringDecoder.decode(new byte[0]));
		}

		Iterator iterator = taskCollection.iterator();

		try
		{
			while (iterator.hasNext())
			{
				Task task = (Task)iterator.next();
				applyBaseline(task, baselineType);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		setBaselineSaveValue(baselineType, DateTimeValue.now().copy());
	}

	public final void setBaselineSaveTime(int baselineNumber, Date value)
	{
		setBaselineSaveValue(baselineNumber, DateTimeValue.fromDate(value));
	}

	/**
	 * Passing the minimum date removes the entry instead of storing it, so a lookup afterwards
	 * falls back to the MIN_VALUE default in getBaselineSaveValue.
	 */
	void setBaselineSaveValue(int baselineNumber, DateTimeValue value)
	{
		if (DateTimeValue.areEqual(value, DateTimeValue.MIN_VALUE))
		{
			getBaselineSaveTimes().removeItemByKey(baselineNumber);
		}
		else
		{
			getBaselineSaveTimes().set_Item(baselineNumber, value.copy());
		}
	}

	/**
	 * Null throws ArgumentNullException. For formats 3 to 9 all views are scanned without stopping
	 * early, so with duplicate names the last match becomes the cached view. The name is stored
	 * whether or not a view matched.
	 */
	final void setDefaultViewName(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[0]));
		}

		if (isMsProjectFormat())
		{
			View view = null;
			Iterator iterator = getViews().iterator();
			try
			{
				while (iterator.hasNext())
				{
					View tempView = (View)iterator.next();
					if (StringUtil.areEqual(value, tempView.getName()))
					{
						view = tempView;
					}
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator)iterator).dispose();
				}
			}

			if (view != null)
			{
				defaultViewCache = view;
			}
		}

		defaultViewName = value;
	}

	/**
	 * A null array means there are no option bytes and leaves the project unchanged; otherwise the
	 * bytes are parsed as week-day settings.
	 */
	final void applyOptionBytes(byte[] bytes)
	{
		if (bytes == null)
		{
			return;
		}

		(new MinuteDurationConverter(this)).parseWeekDays(new ByteSlice(bytes));
	}

	/**
	 * Truncates to whole seconds before storing, so 08:00:00.750 is kept as 08:00:00. In enabled
	 * mode a registered accessor receives the value and the store is skipped.
	 */
	void storeDateValue(Key<Date, Byte> key, DateTimeValue value)
	{
		DateTimeValue tempValue = TaskHelper2.truncateToSecond(value.copy()).copy();
		if (isCalcModeManual())
		{
			EntityAccessorHolder holder = (EntityAccessorHolder)ProjectFieldAccessors.setterFor(key.getId().byteValue());
			if (holder != null)
			{
				holder.getAccessor().assign(this, tempValue.copy());
				return;
			}
		}

		propertyStore.setValue(key.getMapping(), tempValue);
	}

	/**
	 * Every handler is bound to this project when installed, and the argument is returned for
	 * chaining.
	 */
	final FieldHandler setCalcModeHolder(FieldHandler value)
	{
		calcModeHolder = value;
		calcModeHolder.setProject(this);
		return value;
	}

	// Drops the handler a change installed and returns to the one of the calculation mode
	final void resetCalculation()
	{
		setCalcModeHolder(FieldHandler.createHandler(getCalculationMode()));
	}

	/**
	 * Installs a FieldIdFilter unless one is already active, but returns the handler that was in
	 * place before, not the filter it may have installed.
	 */
	final FieldHandler ensureCalcMode()
	{
		FieldHandler handler = getCalcMode();
		if (!TypeUtil.isInstance(handler, FieldIdFilter.class))
		{
			setCalcModeHolder(new FieldIdFilter());
		}

		return handler;
	}

	/**
	 * Works bottom-up: children are handled first, then this task's assignments, and the task
	 * itself last, so each parent saves after all its descendants.
	 */
	private void applyBaseline(Task task, int type)
	{
		Iterator iterator = task.getChildren().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task child = (Task)iterator.next();
				applyBaseline(child, type);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		Iterator iterator2 = task.getAssignments().iterator();
		try
		{
			while (iterator2.hasNext())
			{
				ResourceAssignment assignment = (ResourceAssignment)iterator2.next();
				assignment.saveBaseline(type);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator2, ClosableIterator.class))
			{
				((ClosableIterator)iterator2).dispose();
			}
		}

		task.saveBaseline(type);
	}

	final void applyObject(Object o)
	{
	}

	/**
	 * Builds a context with a copy of the status date, the 0/100 flag, the task list and the
	 * active flag, runs ProgressUpdater over it, then refreshes view data through runViewUpdates.
	 */
	private void updateProjectWorkInternal(DateTimeValue status, boolean zeroOrHundred, ItemList<Task> tasks, boolean scheduledOnly)
	{
		TaskListContext ctx = new TaskListContext(this, status.copy(), zeroOrHundred);
		ctx.setTasks(tasks);
		ctx.setActive(scheduledOnly);
		ProgressUpdater updater = new ProgressUpdater();
		updater.accept(ctx);
		updater.finish();
		runViewUpdates();
	}

	public final void updateProjectWorkAsComplete(Date completeThrough, boolean setZeroOrHundredPercentCompleteOnly)
	{
		DateTimeValue status = DateTimeValue.fromDate(completeThrough);
		updateWorkAsComplete(status, setZeroOrHundredPercentCompleteOnly);
	}

	public final void updateProjectWorkAsComplete(Date completeThrough, boolean setZeroOrHundredPercentCompleteOnly,
		List<Task> taskCollection)
	{
		DateTimeValue status = DateTimeValue.fromDate(completeThrough);
		ItemList<Task> taskIndices = ItemList.fromList(taskCollection);
		updateWorkAsCompleteFor(status, setZeroOrHundredPercentCompleteOnly, taskIndices);
	}

	/**
	 * Applies to every subtask of the root with the active flag false.
	 */
	void updateWorkAsComplete(DateTimeValue status, boolean zeroOrHundred)
	{
		ItemList<Task> list = ProgressUpdater.collectSubtasks(getRootTask());
		updateProjectWorkInternal(status.copy(), zeroOrHundred, list, false);
	}

	/**
	 * Applies only to the caller's tasks, with the active flag true.
	 */
	void updateWorkAsCompleteFor(DateTimeValue status, boolean zeroOrHundred, ItemList<Task> list)
	{
		updateProjectWorkInternal(status.copy(), zeroOrHundred, list, true);
	}

	/**
	 * Called last in copyTo, on the target. It makes the shared root task and every shared
	 * resource report this project, clears the root's parent task, and re-parents the root's
	 * children.
	 */
	private void finishCopy()
	{
		getRootTask().setParentProject(this);
		getRootTask().setParentTask((Task)null);
		getRootTask().reparentChildren();
		Iterator iterator = getResources().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Resource resource = (Resource)iterator.next();
				resource.setParentProject(this);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}}
