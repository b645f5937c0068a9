/*
 * Holds the shared state for reading a project view out of a storage tree: the owning project and
 * its input stream, two root storage entries, and the child entries found under them. initialize
 * stores the project and stream. The root definitions and wrapper entries are then set through
 * their setters, and bindFields looks up each named child under those two roots and keeps it in a
 * private field behind a getter. The ready flag, view log, font table and two record maps are
 * plain slots that subclasses fill and read. Setting the font table also passes it to the project.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class AbstractViewBase {
    /**
     * Child names that bindFields passes to findChild. The protected ones are also visible to
     * subclasses for their own lookups.
     */
    protected static final String taskKey;
    private static final String resourceKey;
    protected static final String settingsKey;
    protected static final String keyD;
    protected static final String keyE;
    protected static final String keyF;
    protected static final String keyG;
    private static final String calendarKey;
    protected static final String baseKey;
    protected static final String keyI;
    private static final String elementKey;
    protected static final String layoutKey;
    private static final String summaryKey;
    private static final String detailKey;
    private static final String assignmentKey;
    protected static final String auxKey;
    protected static final String keyL;
    protected static final String keyM;
    protected static final String notesKey;
    /**
     * Each entry field stays null until bindFields or its own setter runs. bindFields stores
     * findChild's result cast to StorageEntry, with no check for a missing child.
     */
    private StorageEntry projectRootTree;
    private StorageEntry taskTree;
    private StorageEntry resourceTree;
    private boolean ready;
    private StorageEntry settingsTree;
    private StorageEntry calendarTree;
    private StorageEntry assignmentTree;
    private IndentedLogWriter viewState;
    private StorageEntry baseTree;
    private Project project;
    private StorageEntry rootDefinitions;
    /**
     * Both maps are only stored and returned here; this class never reads or fills them.
     */
    private GenericDictionary<Integer, ByteSlice> dataSource;
    private GenericDictionary<Integer, ByteSlice> fallbackDataSource;
    private StorageEntry elementTree;
    private StorageEntry wrapperTree;
    private InputStream2 projectContext;
    private StorageEntry summaryTree;
    private StorageEntry detailTree;
    private StorageEntry auxTree;
    private StorageEntry notesTree;
    private FontTable fontCache;

    static {
        // Runs once when the class loads, before any instance exists, so every key is set before
        // bindFields can use it.
        taskKey = StringDecoder.decode(new byte[0]);
        resourceKey = StringDecoder.decode(new byte[0]);
        settingsKey = StringDecoder.decode(new byte[0]);
        keyD = StringDecoder.decode(new byte[0]);
        keyE = StringDecoder.decode(new byte[0]);
        keyF = StringDecoder.decode(new byte[0]);
        keyG = StringDecoder.decode(new byte[0]);
        calendarKey = StringDecoder.decode(new byte[0]);
        baseKey = StringDecoder.decode(new byte[0]);
        keyI = StringDecoder.decode(new byte[0]);
        elementKey = StringDecoder.decode(new byte[0]);
        layoutKey = StringDecoder.decode(new byte[0]);
        summaryKey = StringDecoder.decode(new byte[0]);
        detailKey = StringDecoder.decode(new byte[0]);
        assignmentKey = StringDecoder.decode(new byte[0]);
        auxKey = StringDecoder.decode(new byte[0]);
        keyL = StringDecoder.decode(new byte[0]);
        keyM = StringDecoder.decode(new byte[0]);
        notesKey = StringDecoder.decode(new byte[0]);
    }

    protected final StorageEntry getProjectRootTree() {
        return this.projectRootTree;
    }

    private void setProjectRootTree(StorageEntry directoryEntry) {
        this.projectRootTree = directoryEntry;
    }

    final StorageEntry getTaskTree() {
        return this.taskTree;
    }

    private void setTaskTree(StorageEntry directoryEntry) {
        this.taskTree = directoryEntry;
    }

    final StorageEntry getResourceTree() {
        return this.resourceTree;
    }

    private void setResourceTree(StorageEntry directoryEntry) {
        this.resourceTree = directoryEntry;
    }

    /**
     * Only a stored flag: nothing in this class sets it except setReady, which subclasses call.
     */
    public final boolean isReady() {
        return this.ready;
    }

    protected final void setReady(boolean z) {
        this.ready = z;
    }

    /**
     * Reads through the project on every call rather than caching, so initialize must have set the
     * project or this throws NullPointerException.
     */
    protected final BlockWriter getProjectSettings() {
        return getProject().getOutlineSettings();
    }

    protected final StorageEntry getSettingsTree() {
        return this.settingsTree;
    }

    private void setSettingsTree(StorageEntry directoryEntry) {
        this.settingsTree = directoryEntry;
    }

    protected final FontTable getFontCache() {
        return this.fontCache;
    }

    /**
     * Keeps the table here for lookups and also passes the same object to the project's
     * setCacheState. It needs the project set by initialize.
     */
    protected final void setFontCache(FontTable itemMap) {
        this.fontCache = itemMap;
        getProject().setCacheState(itemMap);
    }

    protected final StorageEntry getCalendarTree() {
        return this.calendarTree;
    }

    private void setCalendarTree(StorageEntry directoryEntry) {
        this.calendarTree = directoryEntry;
    }

    protected final StorageEntry getAssignmentTree() {
        return this.assignmentTree;
    }

    private void setAssignmentTree(StorageEntry directoryEntry) {
        this.assignmentTree = directoryEntry;
    }

    protected final IndentedLogWriter getViewState() {
        return this.viewState;
    }

    protected final void setViewState(IndentedLogWriter errorLog) {
        this.viewState = errorLog;
    }

    protected final StorageEntry getBaseTree() {
        return this.baseTree;
    }

    private void setBaseTree(StorageEntry directoryEntry) {
        this.baseTree = directoryEntry;
    }

    protected final Project getProject() {
        return this.project;
    }

    private void setProject(Project project2) {
        this.project = project2;
    }

    protected final StorageEntry getRootDefinitions() {
        return this.rootDefinitions;
    }

    protected final void setRootDefinitions(StorageEntry directoryEntry) {
        this.rootDefinitions = directoryEntry;
    }

    final GenericDictionary<Integer, ByteSlice> getDataSource() {
        return this.dataSource;
    }

    final void setDataSource(GenericDictionary<Integer, ByteSlice> genericDictionary) {
        this.dataSource = genericDictionary;
    }

    protected final GenericDictionary<Integer, ByteSlice> getFallbackDataSource() {
        return this.fallbackDataSource;
    }

    protected final void setFallbackDataSource(GenericDictionary<Integer, ByteSlice> genericDictionary) {
        this.fallbackDataSource = genericDictionary;
    }

    /**
     * Not stored here: it is fetched from the project's outline settings on each call, so it
     * follows whatever output entry those settings hold at that moment.
     */
    final StorageEntry getDocumentTree() {
        return getProject().getOutlineSettings().getOutput();
    }

    final StorageEntry getElementTree() {
        return this.elementTree;
    }

    private void setElementTree(StorageEntry directoryEntry) {
        this.elementTree = directoryEntry;
    }

    protected final StorageEntry getWrapperTree() {
        return this.wrapperTree;
    }

    protected final void setWrapperTree(StorageEntry directoryEntry) {
        this.wrapperTree = directoryEntry;
    }

    protected final InputStream2 getProjectContext() {
        return this.projectContext;
    }

    private void setProjectContext(InputStream2 inputStream2) {
        this.projectContext = inputStream2;
    }

    final StorageEntry getSummaryTree() {
        return this.summaryTree;
    }

    private void setSummaryTree(StorageEntry directoryEntry) {
        this.summaryTree = directoryEntry;
    }

    final StorageEntry getDetailTree() {
        return this.detailTree;
    }

    private void setDetailTree(StorageEntry directoryEntry) {
        this.detailTree = directoryEntry;
    }

    private void setAuxTree(StorageEntry directoryEntry) {
        this.auxTree = directoryEntry;
    }

    final StorageEntry getNotesTree() {
        return this.notesTree;
    }

    private void setNotesTree(StorageEntry directoryEntry) {
        this.notesTree = directoryEntry;
    }

    /**
     * Resolves six children under the root definitions entry and then six under the wrapper entry.
     * Both roots must be set first, or the first lookup on a null root throws
     * NullPointerException. It is non-final so subclasses can override the binding.
     */
    protected void bindFields() {
        setDetailTree((StorageEntry) getRootDefinitions().findChild(detailKey));
        setAssignmentTree((StorageEntry) getRootDefinitions().findChild(assignmentKey));
        setElementTree((StorageEntry) getRootDefinitions().findChild(elementKey));
        setTaskTree((StorageEntry) getRootDefinitions().findChild(taskKey));
        setBaseTree((StorageEntry) getRootDefinitions().findChild(baseKey));
        setResourceTree((StorageEntry) getRootDefinitions().findChild(resourceKey));
        // The remaining entries come from the wrapper entry rather than the root definitions. This
        // includes the project root tree, which is found under the layout key.
        setNotesTree((StorageEntry) getWrapperTree().findChild(notesKey));
        setSummaryTree((StorageEntry) getWrapperTree().findChild(summaryKey));
        setSettingsTree((StorageEntry) getWrapperTree().findChild(settingsKey));
        setCalendarTree((StorageEntry) getWrapperTree().findChild(calendarKey));
        setProjectRootTree((StorageEntry) getWrapperTree().findChild(layoutKey));
        setAuxTree((StorageEntry) getWrapperTree().findChild(auxKey));
    }

    /**
     * The project is checked before the stream, so when both are null the project error is the one
     * thrown. On either error nothing is stored, and any earlier project and stream stay in place.
     */
    protected final void initialize(Project project2, InputStream2 inputStream2) {
        if (project2 == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[0]));
        } else if (inputStream2 != null) {
            setProject(project2);
            setProjectContext(inputStream2);
        } else {
            throw new ArgumentNullException(StringDecoder.decode(new byte[0]));
        }
    }
}
