package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class AbstractViewBase {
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
    private DirectoryEntry projectRootTree;
    private DirectoryEntry taskTree;
    private DirectoryEntry resourceTree;
    private boolean ready;
    private DirectoryEntry settingsTree;
    private DirectoryEntry calendarTree;
    private DirectoryEntry assignmentTree;
    private IndentedLogWriter viewState;
    private DirectoryEntry baseTree;
    private Project project;
    private DirectoryEntry rootDefinitions;
    private GenericDictionary<Integer, ByteSlice> dataSource;
    private GenericDictionary<Integer, ByteSlice> fallbackDataSource;
    private DirectoryEntry elementTree;
    private DirectoryEntry wrapperTree;
    private InputStream2 projectContext;
    private DirectoryEntry summaryTree;
    private DirectoryEntry detailTree;
    private DirectoryEntry auxTree;
    private DirectoryEntry notesTree;
    private Dictionary<Integer, FontDescriptor> fontCache;

    static {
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

    protected final DirectoryEntry getProjectRootTree() {
        return this.projectRootTree;
    }

    private void setProjectRootTree(DirectoryEntry directoryEntry) {
        this.projectRootTree = directoryEntry;
    }

    final DirectoryEntry getTaskTree() {
        return this.taskTree;
    }

    private void setTaskTree(DirectoryEntry directoryEntry) {
        this.taskTree = directoryEntry;
    }

    final DirectoryEntry getResourceTree() {
        return this.resourceTree;
    }

    private void setResourceTree(DirectoryEntry directoryEntry) {
        this.resourceTree = directoryEntry;
    }

    public final boolean isReady() {
        return this.ready;
    }

    protected final void setReady(boolean z) {
        this.ready = z;
    }

    protected final CompoundFile getProjectSettings() {
        return getProject().getLayout();
    }

    protected final DirectoryEntry getSettingsTree() {
        return this.settingsTree;
    }

    private void setSettingsTree(DirectoryEntry directoryEntry) {
        this.settingsTree = directoryEntry;
    }

    protected final Dictionary<Integer, FontDescriptor> getFontCache() {
        return this.fontCache;
    }

    protected final void setFontCache(Dictionary<Integer, FontDescriptor> itemMap) {
        this.fontCache = itemMap;
        getProject().setFontDescriptors(itemMap);
    }

    protected final DirectoryEntry getCalendarTree() {
        return this.calendarTree;
    }

    private void setCalendarTree(DirectoryEntry directoryEntry) {
        this.calendarTree = directoryEntry;
    }

    protected final DirectoryEntry getAssignmentTree() {
        return this.assignmentTree;
    }

    private void setAssignmentTree(DirectoryEntry directoryEntry) {
        this.assignmentTree = directoryEntry;
    }

    protected final IndentedLogWriter getViewState() {
        return this.viewState;
    }

    protected final void setViewState(IndentedLogWriter errorLog) {
        this.viewState = errorLog;
    }

    protected final DirectoryEntry getBaseTree() {
        return this.baseTree;
    }

    private void setBaseTree(DirectoryEntry directoryEntry) {
        this.baseTree = directoryEntry;
    }

    protected final Project getProject() {
        return this.project;
    }

    private void setProject(Project project2) {
        this.project = project2;
    }

    protected final DirectoryEntry getRootDefinitions() {
        return this.rootDefinitions;
    }

    protected final void setRootDefinitions(DirectoryEntry directoryEntry) {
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

    final DirectoryEntry getDocumentTree() {
        return getProject().getLayout().getDocumentProperties();
    }

    final DirectoryEntry getElementTree() {
        return this.elementTree;
    }

    private void setElementTree(DirectoryEntry directoryEntry) {
        this.elementTree = directoryEntry;
    }

    protected final DirectoryEntry getWrapperTree() {
        return this.wrapperTree;
    }

    protected final void setWrapperTree(DirectoryEntry directoryEntry) {
        this.wrapperTree = directoryEntry;
    }

    protected final InputStream2 getProjectContext() {
        return this.projectContext;
    }

    private void setProjectContext(InputStream2 inputStream2) {
        this.projectContext = inputStream2;
    }

    final DirectoryEntry getSummaryTree() {
        return this.summaryTree;
    }

    private void setSummaryTree(DirectoryEntry directoryEntry) {
        this.summaryTree = directoryEntry;
    }

    final DirectoryEntry getDetailTree() {
        return this.detailTree;
    }

    private void setDetailTree(DirectoryEntry directoryEntry) {
        this.detailTree = directoryEntry;
    }

    private void setAuxTree(DirectoryEntry directoryEntry) {
        this.auxTree = directoryEntry;
    }

    final DirectoryEntry getNotesTree() {
        return this.notesTree;
    }

    private void setNotesTree(DirectoryEntry directoryEntry) {
        this.notesTree = directoryEntry;
    }

    protected void bindFields() {
        setDetailTree((DirectoryEntry) getRootDefinitions().findChild(detailKey));
        setAssignmentTree((DirectoryEntry) getRootDefinitions().findChild(assignmentKey));
        setElementTree((DirectoryEntry) getRootDefinitions().findChild(elementKey));
        setTaskTree((DirectoryEntry) getRootDefinitions().findChild(taskKey));
        setBaseTree((DirectoryEntry) getRootDefinitions().findChild(baseKey));
        setResourceTree((DirectoryEntry) getRootDefinitions().findChild(resourceKey));
        setNotesTree((DirectoryEntry) getWrapperTree().findChild(notesKey));
        setSummaryTree((DirectoryEntry) getWrapperTree().findChild(summaryKey));
        setSettingsTree((DirectoryEntry) getWrapperTree().findChild(settingsKey));
        setCalendarTree((DirectoryEntry) getWrapperTree().findChild(calendarKey));
        setProjectRootTree((DirectoryEntry) getWrapperTree().findChild(layoutKey));
        setAuxTree((DirectoryEntry) getWrapperTree().findChild(auxKey));
    }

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
