/*
 * Holds the state shared by the readers and writers of a project's compound file: the Project and
 * stream given to init, a log writer, a FontTable, a ready flag, two property storages with their
 * sparse readers, and the storages found beneath them. Subclasses must call init first, because
 * getSchemaView, getRootDirectory and setSelector all go through the project. They then set the
 * primary and secondary property storages and call initQueries, which looks up each named child
 * storage under one of the two. The storage getters only return what has been stored, so a storage
 * read before initQueries runs is null.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.io.InputStream2;

/**
 The storages of an MPP file that its readers and writers share: the project, the file stream,
 the log, and the storage entries of the compound file.
*/
abstract class ProjectSchemaBase {
    /**
     * Stream and entry names for subclasses, set once by the static initializer below and fixed
     * for the life of the class.
     */
    protected static final String dataStreamName;
    protected static final String metaStreamName;
    protected static final String propsStreamName;
    protected static final String vbaEntryKey;
    // hidden, like the names above: the subclasses name them, no file holds them
    protected static final String taskEntryName = StringDecoder.decode(new byte[]{});
    protected static final String viewStorageName = StringDecoder.decode(new byte[]{});
    /**
     * Child names used only by initQueries: the task, resource, assignment, link, outline-code and
     * baseline keys are looked up under the primary property storage, the rest under the secondary
     * one.
     */
    private static final String taskKey;
    private static final String resourceKey;
    private static final String assignmentKey;
    private static final String linkKey;
    private static final String outlineCodeKey;
    private static final String calendarKey;
    private static final String groupKey;
    private static final String filterKey;
    private static final String tableKey;
    private static final String viewKey;
    private static final String rangeSettingsKey;
    private static final String rootQueryKey;
    private static final String baselineKey;

    /**
     * Set only by init, which rejects null, so it is non-null once init has run; getSchemaView,
     * getRootDirectory and setSelector all dereference it.
     */
    private Project project;
    private InputStream2 mapper;
    private IndentedLogWriter sortOrder;
    private FontTable selector;
    /**
     * Changed only by subclasses through setReady and readable by anyone through isReady; nothing
     * in this class sets it.
     */
    private boolean ready;
    /**
     * The two parent storages that initQueries searches; a subclass must set both before calling
     * it, or the first findChild call throws a NullPointerException.
     */
    private StorageEntry primaryPropsDirectory;
    private StorageEntry secondaryPropsDirectory;
    /**
     * Sparse readers paired with the property storages; this class stores them for subclasses but
     * never reads them itself.
     */
    private SparseEntryReader primaryProps;
    private SparseEntryReader secondaryProps;
    /**
     * Assigned only by initQueries, with no setters, so each field keeps the result of the most
     * recent initQueries call.
     */
    private StorageEntry taskDirectory;
    private StorageEntry resourceDirectory;
    private StorageEntry assignmentDirectory;
    private StorageEntry linkDirectory;
    private StorageEntry outlineCodeDirectory;
    private StorageEntry calendarDirectory;
    private StorageEntry groupDirectory;
    private StorageEntry filterDirectory;
    private StorageEntry tableDirectory;
    private StorageEntry viewDirectory;
    private StorageEntry rangeSettingsDirectory;
    private StorageEntry rootQuery;
    private StorageEntry baselineQuery;

    static {
        dataStreamName = StringDecoder.decode(new byte[]{});
        metaStreamName = StringDecoder.decode(new byte[]{});
        propsStreamName = StringDecoder.decode(new byte[]{});
        vbaEntryKey = StringDecoder.decode(new byte[]{});
        taskKey = StringDecoder.decode(new byte[]{});
        resourceKey = StringDecoder.decode(new byte[]{});
        assignmentKey = StringDecoder.decode(new byte[]{});
        linkKey = StringDecoder.decode(new byte[]{});
        outlineCodeKey = StringDecoder.decode(new byte[]{});
        calendarKey = StringDecoder.decode(new byte[]{});
        groupKey = StringDecoder.decode(new byte[]{});
        filterKey = StringDecoder.decode(new byte[]{});
        tableKey = StringDecoder.decode(new byte[]{});
        viewKey = StringDecoder.decode(new byte[]{});
        rangeSettingsKey = StringDecoder.decode(new byte[]{});
        rootQueryKey = StringDecoder.decode(new byte[]{});
        baselineKey = StringDecoder.decode(new byte[]{});
    }

    protected final Project getProject() {
        return this.project;
    }

    /**
     Gets the file stream the project is read from or written to.
    */
    protected final InputStream2 getMapper() {
        return this.mapper;
    }

    /**
     Gets the compound file of the project.
    */
    protected final BlockWriter getSchemaView() {
        // Derived from the project on every call rather than cached, so it follows whatever
        // outline settings the project holds now, and it needs init to have run.
        return getProject().getOutlineSettings();
    }

    /**
     Gets the root storage of the compound file.
    */
    final StorageEntry getRootDirectory() {
        return getSchemaView().getOutput();
    }

    protected final IndentedLogWriter getSortOrder() {
        return this.sortOrder;
    }

    protected final void setSortOrder(IndentedLogWriter value) {
        this.sortOrder = value;
    }

    protected final FontTable getSelector() {
        return this.selector;
    }

    protected final void setSelector(FontTable value) {
        this.selector = value;
        // Also hands the same table to the project's cache state, so the project and this schema
        // stay in step; calling this before init throws a NullPointerException because the project
        // is still null.
        getProject().setCacheState(value);
    }

    public final boolean isReady() {
        return this.ready;
    }

    protected final void setReady(boolean value) {
        this.ready = value;
    }

    protected final StorageEntry getPrimaryPropsDirectory() {
        return this.primaryPropsDirectory;
    }

    protected final void setPrimaryPropsDirectory(StorageEntry value) {
        this.primaryPropsDirectory = value;
    }

    protected final StorageEntry getSecondaryPropsDirectory() {
        return this.secondaryPropsDirectory;
    }

    protected final void setSecondaryPropsDirectory(StorageEntry value) {
        this.secondaryPropsDirectory = value;
    }

    protected final SparseEntryReader getPrimaryProps() {
        return this.primaryProps;
    }

    protected final void setPrimaryProps(SparseEntryReader value) {
        this.primaryProps = value;
    }

    protected final SparseEntryReader getSecondaryProps() {
        return this.secondaryProps;
    }

    protected final void setSecondaryProps(SparseEntryReader value) {
        this.secondaryProps = value;
    }

    final StorageEntry getTaskDirectory() {
        return this.taskDirectory;
    }

    final StorageEntry getResourceDirectory() {
        return this.resourceDirectory;
    }

    protected final StorageEntry getAssignmentDirectory() {
        return this.assignmentDirectory;
    }

    final StorageEntry getLinkDirectory() {
        return this.linkDirectory;
    }

    final StorageEntry getOutlineCodeDirectory() {
        return this.outlineCodeDirectory;
    }

    protected final StorageEntry getCalendarDirectory() {
        return this.calendarDirectory;
    }

    protected final StorageEntry getGroupDirectory() {
        return this.groupDirectory;
    }

    protected final StorageEntry getFilterDirectory() {
        return this.filterDirectory;
    }

    protected final StorageEntry getTableDirectory() {
        return this.tableDirectory;
    }

    protected final StorageEntry getViewDirectory() {
        return this.viewDirectory;
    }

    protected final StorageEntry getRangeSettingsDirectory() {
        return this.rangeSettingsDirectory;
    }

    /**
     Gets the storage of the embedded objects.
    */
    protected final StorageEntry getRootQuery() {
        return this.rootQuery;
    }

    protected final StorageEntry getBaselineQuery() {
        return this.baselineQuery;
    }

    /**
     Binds the storages under the two property storages that the subclass has set.
    */
    protected void initQueries() {
        // Each result is cast to StorageEntry, so a child of another entry type ends in a
        // ClassCastException, while a null result is stored unchanged.
        this.taskDirectory = (StorageEntry) getPrimaryPropsDirectory().findChild(taskKey);
        this.resourceDirectory = (StorageEntry) getPrimaryPropsDirectory().findChild(resourceKey);
        this.assignmentDirectory = (StorageEntry) getPrimaryPropsDirectory().findChild(assignmentKey);
        this.linkDirectory = (StorageEntry) getPrimaryPropsDirectory().findChild(linkKey);
        this.outlineCodeDirectory = (StorageEntry) getPrimaryPropsDirectory().findChild(outlineCodeKey);
        // The baseline storage is taken from the primary storage, unlike the root query storage,
        // which comes from the secondary one.
        this.baselineQuery = (StorageEntry) getPrimaryPropsDirectory().findChild(baselineKey);
        this.calendarDirectory = (StorageEntry) getSecondaryPropsDirectory().findChild(calendarKey);
        this.groupDirectory = (StorageEntry) getSecondaryPropsDirectory().findChild(groupKey);
        this.filterDirectory = (StorageEntry) getSecondaryPropsDirectory().findChild(filterKey);
        this.tableDirectory = (StorageEntry) getSecondaryPropsDirectory().findChild(tableKey);
        this.viewDirectory = (StorageEntry) getSecondaryPropsDirectory().findChild(viewKey);
        this.rangeSettingsDirectory = (StorageEntry) getSecondaryPropsDirectory().findChild(rangeSettingsKey);
        this.rootQuery = (StorageEntry) getSecondaryPropsDirectory().findChild(rootQueryKey);
    }

    protected final void init(Project project, InputStream2 stream) {
        // Both arguments are checked before either field is written, so a failed call leaves any
        // earlier project and stream in place.
        if (project == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.project = project;
        this.mapper = stream;
    }
}
