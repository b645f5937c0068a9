/*
 * Loads a project file's content into a Project by running a fixed sequence of steps over data
 * that subclasses supply through the abstract methods. read checks the project, stores the
 * progress receiver, initializes the source and calls loadProject. loadProject reads properties
 * and view settings, repairs and names calendars, builds the task map and outline, writes
 * subtasks, calendars and tasks, then loads dependent parts, embedded property streams and the VBA
 * storage before calculateProject. Shared state such as the field map, defaults and converter
 * lives in fields set during loading. Log scopes are opened and flushed around each stage, and
 * notifyProgress reports progress between stages.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.HashSet;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

/// &lt;summary&gt;
/// Represents a mapping of a certain version of MicroSoft Project file format to
/// public API.
/// &lt;/summary&gt;
abstract class ProjectLoader extends AbstractViewBase implements Markable {
	/**
	 * Name of the child storage that loadVbaProject looks up in the document tree.
	 */
	private static final String vbaStorageName = StringDecoder.decode(new byte[] {});

	private void processRollupAttributes() {
		for (ExtendedAttributeDefinition extendedAttribute : this.getProject().getExtendedAttributes()) {
			// Only definitions with a non-zero rollup type and an element type of 1 get a summary
			// definition applied; all others are left as they are.
			if (extendedAttribute.getRollupType() != 0 && extendedAttribute.getElementType() == 1)
				ExtendedAttributeHelper2.applySummaryDefinition(getProject(), extendedAttribute);
		}
	}

	protected void runScheduler(
			Dictionary<Integer, Task> container) {
		// The subclass chooses the builder for its format, and build then runs on the given task
		// map.
		TaskOutlineBuilder scheduler = createStrategy(container);
		scheduler.build();
	}

	/// &lt;summary&gt;
	/// Apply different global modifications to project.
	/// &lt;/summary&gt;
	private void calculateProject() {
		// Each startScope below marks the next stage in the log, and the steps run in order.
		// Resources are sorted by id before their calendars are named and costs are copied.
		// Assignments are processed before resource fields are recalculated, and OLE views and
		// timeline flags are applied last, after the OLE objects and the timeline view were loaded
		// in earlier stages.
		getViewState().openScope(61);
		getProject().recalculateResourceStartFinish();
		getProject().getResources().sort(new ResourceIdComparator());
		assignUniqueCalendarGuidsPlaceholder();
		nameResourceCalendars();
		notifyProgress();
		getViewState().startScope(62, new Object[0]);
		processAssignments();
		notifyProgress();
		getViewState().startScope(4, new Object[0]);
		getProject().recalculateResourceFields();
		getViewState().startScope(2, new Object[0]);
		applyProjectSettings();
		getViewState().startScope(60, new Object[0]);
		notifyProgress();
		getProject().runPostLoadUpdates();
		getViewState().flush();
		assignOleViews();
		applyTimelineFlags();
	}

	protected final void notifyProgress() {
		getProgress().onComplete();
	}

	/**
	 * Walks the storage tree depth first and replaces each blob's data with the converter's
	 * encoding of it, so setConverter must have been called first.
	 */
	protected final void applyNodes(StorageEntry root) {
		for (NamedTreeNode element : root.getChildren()) {
			StorageEntry child = TypeUtil.as(element, StorageEntry.class);
			// A child storage is only descended into when the parent storage is not a fixed type.
			// Otherwise the element is tried as a blob, and storages that are not blobs are
			// skipped.
			if (child != null && !FieldTypeMapper.isFixedType(root))
				applyNodes(child);
			else {
				DynamicByteBlob file = TypeUtil.as(element, DynamicByteBlob.class);
				if (file == null)
					continue;

				// The encoding is computed from the parent storage and the blob together.
				file.setData(getConverter().encode(root, file));
			}
		}
	}

	protected final void applyExtendedAttributes(
			GenericDictionary<CalendarUid, SortedList<IntPairKey, OutlineValue>> observations) {
		// Fills each lookup-bound attribute definition from the observations keyed by its lookup
		// uid.
		for (ExtendedAttributeDefinition attrDef : this.getProject().getExtendedAttributes()) {
			if (StringUtil.isNullOrEmpty(attrDef.getLookupUid()))
				continue;

			SortedList<IntPairKey, OutlineValue>[] holder = new SortedList[]{null};
			// Values are added only when the definition has no values yet, so any values already
			// present are never merged or duplicated. Definitions with no match in the
			// observations are left unchanged.
			boolean hasValues = attrDef.getValues().size() == 0
					&& observations.tryGetValue(new CalendarUid(attrDef.getLookupUid()), holder);
			SortedList<IntPairKey, OutlineValue> values = holder[0];

			if (hasValues)
				attrDef.getValues().addRange((Iterable)Value.fromOutlineValues(values.getValues()));
		}
	}

	/// &lt;summary&gt;
	/// Gives new guids to calendars whose guid is missing or already used by
	/// another calendar.
	/// &lt;/summary&gt;
	private void assignUniqueCalendarGuids() {
		// The set records each guid once it is kept or assigned. For example, calendars with guids
		// A, A and nil keep A on the first, while the second and third each get a fresh guid.
		HashSet<String> processed = new HashSet<String>(this.getProject().getCalendars().size());
		for (Calendar cal : this.getProject().getCalendars()) {
			if (GuidUtil.isNilGuid(cal.getGuid()) || processed.contains(cal.getGuid()))
				cal.setGuid(GuidUtil.formatGuid(CalendarUid.newGuid().copy()));

			processed.add(cal.getGuid());
		}
	}

	private void nameBaseCalendars() {
		// The counter supplies the numeric suffix, so each renamed calendar gets the next number
		// in iteration order.
		IdCounter attempt = new IdCounter(1);
		for (Calendar cal : this.getProject().getCalendars()) {
			// Unnamed base calendars get a generated numbered name.
			boolean skip = StringDecoder.decode(new byte[]{}).equals(cal.getName()) && !cal.equals(
					this.getProject().get(Prj.CALENDAR.Clone()));
			// Only base calendars with a positive uid and a calendar type of 0 or less are
			// renamed, and only if their name is empty or matches the decoded text while they are
			// not the project calendar.
			if ((!StringUtil.isNullOrEmpty(cal.getName()) && !skip) || cal.getCalendarType() > 0 || !cal.isBaseCalendar()
					|| cal.getUid() <= 0)
				continue;

			cal.setName(StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), IntParser.format(attempt.next())}));
		}
	}

	private ErrorCallback progress;

	/**
	 * Receiver set by read and called by notifyProgress after each loading stage.
	 */
	private ErrorCallback getProgress() {
		return this.progress;
	}

	private void setProgress(ErrorCallback value) {
		this.progress = value;
	}

	private ByteEncoder converter;

	/**
	 * Used by applyNodes to re-encode blob data.
	 */
	final ByteEncoder getConverter() {
		return this.converter;
	}

	final void setConverter(ByteEncoder value) {
		this.converter = value;
	}

	protected abstract WeekDaysReader createCache();

	private EntryTable2 fieldMap;

	/**
	 * Its entries feed applyProjectFields and applyWbsDefinition, so it must be set before
	 * loadProject reaches them.
	 */
	protected final EntryTable2 getFieldMap() {
		return this.fieldMap;
	}

	protected final void setFieldMap(EntryTable2 value) {
		this.fieldMap = value;
	}

	private EntryTable2 extraMap;

	protected final EntryTable2 getExtraMap() {
		return this.extraMap;
	}

	protected final void setExtraMap(EntryTable2 value) {
		this.extraMap = value;
	}

	private ResourceFactory projectWrapper;

	/**
	 * Created in read from the target project before loadProject starts.
	 */
	protected final ResourceFactory getProjectWrapper() {
		return this.projectWrapper;
	}

	private void setProjectWrapper(ResourceFactory value) {
		this.projectWrapper = value;
	}

	private TaskMapHolder defaults;

	/**
	 * Set by applyDefaults to a parsed or an empty holder, so after that step it is never null.
	 */
	protected final TaskMapHolder getDefaults() {
		return this.defaults;
	}

	private void setDefaults(TaskMapHolder value) {
		this.defaults = value;
	}

	/// &lt;summary&gt;
	/// Creates a new builder instance.
	/// &lt;/summary&gt;
	/// &lt;param name=&quot;container&quot;&gt;A map of the tasks.&lt;/param&gt;
	/// &lt;returns&gt;The new builder.&lt;/returns&gt;
	protected abstract TaskOutlineBuilder createStrategy(
			GenericDictionary<Integer, Task> container);

	protected abstract void writeStart();

	/// &lt;summary&gt;
	/// A MSP specific content loading implementation.
	/// &lt;/summary&gt;
	/// &lt;param name=&quot;project&quot;&gt;A project to load the file into.&lt;/param&gt;
	/// &lt;param name=&quot;file&quot;&gt;A data file.&lt;/param&gt;
	/// &lt;param name=&quot;options&quot;&gt;Additional settings for the load
	/// operation.&lt;/param&gt;
	/// &lt;param name=&quot;progress&quot;&gt;A receiver of loading progress
	/// notification.&lt;/param&gt;
	@Override
	public final void read(Project project, InputStream2 file, LoadOptions options,
			ErrorCallback progress) {
		// Loading is refused unless the project's calculation mode is 0.
		if (project.getCalculationMode() != 0) {
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		// This check runs only when assertions are enabled. A null receiver would otherwise fail
		// later, at the first notifyProgress.
		assert (progress != null);

		setProgress(progress);
		// The order matters: initialize must prepare the source before loadProject reads from it,
		// and the wrapper is created before any stage runs.
		initialize(project, file);
		setProjectWrapper(new ResourceFactory(project));
		loadProject();
	}

	private void loadProject() {
		// A new log writer and font table are created for each load.
		setViewState(new IndentedLogWriter());
		setFontCache(new FontTable());

		getViewState().addFormatted(ConstantStrings.textSeventh,
				new Object[]{BuildVersionInfo.ASSEMBLY_VERSION});
		getViewState().pushScope(12, EnumHelper.getName(FileFormat.class, this.getProject().getFileInfo().getProjectFileFormat()),
				EnumHelper.getName(ApplicationInfo.class,
						this.getProject().getFileInfo().getProjectApplicationInfo()));
		writeStart();
		bindFields();
		notifyProgress();
		applyProjectFields();
		getViewState().openScope(8);
		writeTaskFields();
		notifyProgress();
		getViewState().startScope(16, new Object[0]);
		applyViewSettings();
		getViewState().flush();
		// Base calendar links are repaired before naming and guid assignment. The uid map is taken
		// after all three and then handed to createTaskMap and writeCalendars.
		fixBaseCalendars();
		nameBaseCalendars();
		assignUniqueCalendarGuids();
		notifyProgress();
		GenericDictionary<Integer, Calendar> calendars = this.getProject().getCalendars().getUidMap();
		getViewState().openScope(30);
		applyWbsDefinition();
		getViewState().flush();
		notifyProgress();
		loadCustomFields();
		applyDefaults();
		notifyProgress();
		getViewState().openScope(22);
		// The task map built here is used by the scheduler, by writeSubtasks and by writeTasks, in
		// that order.
		Dictionary<Integer, Task> tasks = createTaskMap(calendars);
		this.getProject().eventDispatcher.setIdFromTasks(new ItemList<Task>(tasks.getValues()));
		getViewState().startScope(1, new Object[0]);
		runScheduler(tasks);
		// Rollup summaries are applied after the outline is built and before all definitions are
		// applied.
		processRollupAttributes();
		ExtendedAttributeHelper2.applyAllDefinitions(this.getProject());
		notifyProgress();
		getViewState().startScope(24, new Object[0]);
		if (getFontCache() != null) {
			getViewState().startScope(24, new Object[0]);
			writeSubtasks(tasks);
			notifyProgress();
		}
		getViewState().startScope(19, new Object[0]);
		writeCalendars(calendars);
		// Resource calendars are linked only after writeCalendars has run.
		linkResourceCalendars();
		notifyProgress();
		getViewState().startScope(7, new Object[0]);
		writeTasks(tasks);
		getViewState().flush();
		notifyProgress();
		loadDependentParts();
		notifyProgress();
		applyEmbeddedData();
		notifyProgress();
		loadVbaProject();
		notifyProgress();
		calculateProject();
	}

	protected abstract void writeTasks(Dictionary<Integer, Task> container);

	protected abstract void loadTables();

	protected abstract void writeTaskFields();

	private void applyProjectFields() {
		// A fresh reader from the subclass loads calendar data from the field map's entries.
		createCache().loadCalendarData(getFieldMap().getEntries());
	}

	protected final void resetState() {
		// The earned value cache is cleared before styles, filters and tables are reloaded.
		this.getProject().getEarnedValueCache().clear();
		loadStyles();
		loadFilterData();
		loadTables();
	}

	protected final void applyOptionalValue(
			GenericDictionary<Integer, ByteSlice> source, int key,
			ProjectProcessor destination) {
		ByteSlice holder0 = new ByteSlice();
		ByteSlice[] holders = {holder0};
		// The lookup always uses the fixed key, while key is only passed on to the processor. A
		// missing entry means the processor is not called.
		boolean exists = source.tryGetValue(0x04400001, holders);
		ByteSlice buffer = holders[0];

		if (exists)
			destination.process(this.getProject(), buffer.copy(), key);
	}

	protected abstract void loadViews();

	private void applyProjectOptions() {
		// Reads the font table stored under this key of the fallback source into the shared font
		// cache.
		ByteSlice buffer = getFallbackDataSource().get_Item(0x03400000).copy();
		FontTableReader props = new FontTableReader(buffer, getFontCache());
		props.readFontTable();
	}

	protected abstract void loadGroups();

	private void loadOleObjects() {
		AssignmentList oleObjects = new OleObjectLoader().readObjects(getProjectRootTree());
		// Views are attached to these objects later, in assignOleViews.
		getProject().getOleObjects().addAll(oleObjects);
	}

	protected abstract void loadCustomFields();

	private void applyViewSettings() {
		// Reads basic project properties
		new ProjectPropertyReader().applyProperties(getProject(), getDataSource(), true);
		// Reads various display options
		DisplayOptionsReader reader = new DisplayOptionsReader();
		// Display options come from the fallback source, while the basic properties come from the
		// main data source.
		reader.readDisplayOptions(getProject(), getFallbackDataSource());
	}

	protected void applyEmbeddedData() {
		// Both streams are read from the document tree and handed to applyEmbeddedStreams, which
		// skips either one when it is null.
		byte[] properties = getDocumentTree().readBytes("");
		byte[] summary = getDocumentTree().readBytes("");

		applyEmbeddedStreams(properties, summary);
	}

	/// &lt;summary&gt;
	/// Reads and applies various properties of project from the specified storages.
	/// &lt;/summary&gt;
	/// &lt;param name=&quot;properties&quot;&gt;The first property stream, or null.&lt;/param&gt;
	/// &lt;param name=&quot;summary&quot;&gt;The second property stream, or null.&lt;/param&gt;
	protected final void applyEmbeddedStreams(byte[] properties, byte[] summary) {
		// Each stream is read independently of the other, so one can be present without the other.
		if (properties != null) {
			getViewState().openScope(17);

			ProjectPropertiesReader2 summaryReader = new ProjectPropertiesReader2();
			summaryReader.readProperties(getProject(), properties);
		}

		if (summary != null) {
			ProjectPropsReader docReader = new ProjectPropsReader();
			docReader.readProperties(getProject(), summary);
			getViewState().flush();
		}
	}

	protected abstract void writeCalendars(GenericDictionary<Integer, Calendar> container);

	protected abstract void loadFilterData();

	protected abstract void loadReports();

	private void applyDefaults() {
		ByteSlice[] holder10 = {new ByteSlice()};
		boolean exists = getDataSource().tryGetValue(0x024000A2, holder10);
		ByteSlice props = holder10[0];

		// When the entry is missing, an empty holder is used, so later steps can call getDefaults
		// without a null check.
		setDefaults((exists ? this.valueFactory.parse(props.copy()) : new TaskMapHolder()));
	}

	/**
	 * Initialized with the instance, so it is ready before applyDefaults runs.
	 */
	private final ExtendedDataParser valueFactory = new ExtendedDataParser();

	protected abstract void loadTimephasedData();

	protected abstract void loadStyles();

	protected abstract void writeSubtasks(
			Dictionary<Integer, Task> taskContainer);

	/// &lt;summary&gt;
	/// Builds a map of the &lt;see cref=&quot;Task&quot;&gt;task objects&lt;/see&gt;
	/// to be added to a &lt;see cref=&quot;Project&quot;&gt;project&lt;/see&gt;.
	/// &lt;/summary&gt;
	/// &lt;param name=&quot;cal&quot;&gt;A Project to MPP calendar map.&lt;/param&gt;
	/// &lt;returns&gt;A prepared map of entities to be added.&lt;/returns&gt;
	protected abstract Dictionary<Integer, Task> createTaskMap(
			GenericDictionary<Integer, Calendar> cal);

	private void loadVbaProject() {
		// A missing VBA storage simply ends the step.
		StorageEntry vbaStorage = (StorageEntry) getDocumentTree().findChild(vbaStorageName);
		if (vbaStorage == null)
			return;
		// Any runtime failure while loading the VBA data is swallowed, so the rest of the load
		// still completes.
		try {
			ProjectLoader4 vbaDataLoader = new ProjectLoader4(
					vbaStorage, this.getProject().getVbaProject());
			vbaDataLoader.load();
		} catch (RuntimeException ignored) {
			// Problems in the VBA storage are ignored.
		}

	}

	private void loadDependentParts() {
		// Each sub-step gets its own log scope, and the whole group is flushed at the end.
		getViewState().openScope(9);
		loadOleObjects();
		getViewState().startScope(13, new Object[0]);
		applyProjectOptions();
		getViewState().startScope(28, new Object[0]);
		loadOutlineCodes();
		getViewState().startScope(11, new Object[0]);
		loadViews();
		getViewState().startScope(20, new Object[0]);
		loadTimephasedData();
		getViewState().startScope(14, new Object[0]);
		loadGroups();
		getViewState().startScope(29, new Object[0]);
		loadReports();
		getViewState().flush();
	}

	protected abstract void loadOutlineCodes();

	/// &lt;summary&gt;
	/// Reads and applies a code definition to a project.
	/// &lt;/summary&gt;
	private void applyWbsDefinition() {
		WbsCodeDefinitionParser parser = new WbsCodeDefinitionParser();
		ByteSlice holder0 = new ByteSlice();
		ByteSlice[] holders = {holder0};
		boolean exists = getFieldMap().getEntries().tryGetValue(0x0240138B, holders);
		// holder0 receives the looked-up slice, which is then parsed from a copy only when the
		// entry exists.
		holders[0].copyTo(holder0);

		if (exists)
			this.getProject().setWBSCodeDefinition(parser.parseCodeDefinition(holder0.copy()));
	}

	private void applyProjectSettings() {
		// The filter accepts the project and is then finished, in that order.
		ItemSink sink = TaskHandlerFactory.createRecentProjectFilter();
		sink.accept(this.getProject());
		sink.finish();
	}

	private void fixBaseCalendar(Calendar c) {
		if (c.getBaseCalendar() == null) {
			// A calendar with no base and some working time is left unchanged.
			if (!c.isEntirelyNonWorking())
				return;

			// An entirely non-working calendar with no base is given the project calendar as its
			// base.
			c.setBaseCalendar(this.getProject().get(Prj.CALENDAR.Clone()));

			// A calendar without its own working week takes the one of its base calendar.
			if (c.getWeekDays().size() == 0)
				c.setWeekDays(c.getBaseCalendar().getWeekDays());
		} else if (c.getBaseCalendar().getUid() >= -1) {
			Calendar parent = this.getProject().getCalendars().getByUid(c.getBaseCalendar().getUid());

			// An unknown base calendar reference falls back to the project calendar.
			if (parent == null && c.getBaseCalendar().getUid() != -1) {
				parent = this.getProject().get(Prj.CALENDAR.Clone());
				// This keeps the project calendar from becoming its own base.
				if (parent != null && c.getUid() == parent.getUid())
					parent = null;
			}

			c.setBaseCalendar(parent);
		}
	}

	private void fixBaseCalendars() {
		for (Calendar calendar : this.getProject().getCalendars()) {
			fixBaseCalendar(calendar);
		}
	}

	private void assignOleViews() {
		for (OleObject oleObject : this.getProject().getOleObjects()) {
			// Each OLE object is matched to a view by its stored view uid.
			oleObject.setView(this.getProject().getViews().findByUid(oleObject.getViewUid()));
		}
	}

	/// &lt;summary&gt;
	/// Write the flag &quot;Display on timeline&quot; into the task's properties.
	/// &lt;/summary&gt;
	private void applyTimelineFlags() {
		if (this.getProject().getTimelineView() == null)
			return;
		for (TimelineView.TimelineEntry srcEntity : this.getProject().getTimelineView().getEntries()) {
			// Entries are matched to the root task's children by uid, and entries with no matching
			// task are skipped.
			Task trgEntity = this.getProject().getRootTask().getChildren().getByUid(srcEntity.getIndex());
			if (trgEntity != null)
				trgEntity.set(Tsk.DISPLAY_ON_TIMELINE.Clone(), srcEntity.isEnabled());
		}
	}

	/// &lt;summary&gt;
	/// Resolve resource-calendar dependences.
	/// &lt;/summary&gt;
	private void linkResourceCalendars() {
		for (Calendar calendar : this.getProject().getCalendars()) {
			// A positive calendar type is treated as the uid of the owning resource, and calendars
			// already linked are skipped. For example, a type of 5 links the calendar to the
			// resource with uid 5.
			if (calendar.getCalendarType() <= 0 || calendar.getResource() != null)
				continue;

			Resource resource = this.getProject().getResources().getByUid(calendar.getCalendarType());
			if (resource == null)
				continue;

			// The link is set on both sides, from the resource to the calendar and back.
			resource.set(Rsc.CALENDAR.Clone(), calendar);
			calendar.setResource(resource);
		}
	}

	/// &lt;summary&gt;
	/// Receives assignments data and does a postprocessing.
	/// &lt;/summary&gt;
	private void processAssignments() {
		// For each assignment, actuals are updated before the assignment is adjusted.
		ScheduleUpdater updater = new ScheduleUpdater(true);
		for (ResourceAssignment asn : this.getProject().getResourceAssignments()) {
			updater.updateActuals(asn);
			updater.adjustAssignment(asn);
		}
	}

	private void normalizeAssignments() {
		for (ResourceAssignment assignment : this.getProject().getResourceAssignments()) {
			// Recomputes each assignment's cost variance, which nameResourceCalendars then copies
			// to resources.
			AssignmentCostCalculator.updateCostVariance(assignment);
		}
	}

	/// &lt;summary&gt;
	/// Gives an unnamed resource calendar the name of its resource.
	/// &lt;/summary&gt;
	private void assignUniqueCalendarGuidsPlaceholder() {
		for (Resource resource : this.getProject().getResources()) {
			// Only an existing resource calendar with a null or empty name takes the resource's
			// name.
			if (resource.get(Rsc.CALENDAR.Clone()) != null
					&& StringUtil.isNullOrEmpty(resource.get(Rsc.CALENDAR.Clone()).getName()))
				resource.get(Rsc.CALENDAR.Clone()).setName(resource.get(Rsc.NAME.Clone()));
		}
	}

	/// &lt;summary&gt;
	/// Copies the cost values of costed work assignments to their resources.
	/// &lt;/summary&gt;
	private void nameResourceCalendars() {
		// Cost variances must be up to date before they are copied below.
		normalizeAssignments();

		for (Resource resource : this.getProject().getResources()) {
			if (resource.getAssignments().size() == 0)
				continue;

			for (int i = 0; i < resource.getAssignments().size(); i++) {
				ResourceAssignment asn = resource.getAssignments().getAt(i);
				// Every costed work assignment overwrites the resource's cost fields, so the last
				// one wins. For example, with qualifying costs of 10 and then 20, the resource
				// ends with 20.
				if (asn.isCostedResource() && asn.isWorkResource()) {
					resource.setCostAttribute(Rsc.COST.Clone(), asn.getCostValue(Asn.COST).copy());
					resource.setCostAttribute(Rsc.ACTUAL_COST.Clone(), asn.getCostValue(Asn.ACTUAL_COST).copy());
					resource.setCostAttribute(Rsc.REMAINING_COST.Clone(), asn.getCostValue(Asn.REMAINING_COST).copy());
					resource.set(Rsc.COST_VARIANCE.Clone(), asn.get(Asn.COST_VARIANCE.Clone()));
				}
			}
		}
	}
}
