/*
 * Base writer that saves a Project into MPP storages in a fixed order. apply rejects projects with
 * a checked flag, binds the project and output, and sets up protection. It then runs writeBody
 * inside a ProjectScope, which writes summary info, properties, tasks, resources, calendars,
 * extended attributes, views, OLE objects, filters, view data and view fields. Subclasses supply
 * each table writer and hook. Every table writer goes through runWriter, so its cache reaches the
 * view state even when writing throws.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.NotSupportedException;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

abstract class MppProjectWriter extends AbstractViewBase implements ProjectAction {
    
    /**
     * Set only when a protection password is present. writeBody writes it to root storage near the
     * end when it is not null.
     */
    private TaskEventListener projectHeader;
    
    /**
     Writer options.
    */
    private MPPSaveOptions saveOptions;
    
    protected abstract RowTableWriter createResourceWriter();
    
    protected abstract RowTableWriter createTaskWriter();
    
    protected abstract RowTableWriter createCalendarWriter();
    
    /**
     Gets writer options.
    */
    final MPPSaveOptions getSaveOptions() {
        return saveOptions;
    }
    
    /**
     Sets writer options.
    */
    final void setSaveOptions(MPPSaveOptions value) {
        saveOptions = value;
    }
    
    protected abstract ViewFieldWriter createViewFieldWriter();
    
    protected final TaskEventListener getProjectHeader() {
        return projectHeader;
    }
    
    protected final void setProjectHeader(TaskEventListener value) {
        projectHeader = value;
    }
    
    protected abstract TaskEventListener createProjectHeader();
    
    protected abstract RowTableWriter createViewDataWriter();
    
    protected abstract RowTableWriter createViewsWriter();
    
    protected abstract RowTableWriter createExtendedAttributesWriter();
    
    protected abstract ViewWriterBase getViewWriter();
    
    /**
     * The ready flag records whether a non-empty protection password exists. Only then is a
     * project header created, so with no password the header stays null.
     */
    private void applyProtection() {
        setReady(!StringUtil.isNullOrEmpty(getSaveOptions().getProtectionPassword()));
        
        if (isReady())
            setProjectHeader(createProjectHeader());
    }
    
    /**
     Resets blocks 893386752, 893386759 and 893386756 of the storage data.
    */
    protected final void resetStorageBlocks(CachedBytes storageRoot) {
        // The storage data is parsed into a block table, changed and serialized back. The first
        // block becomes a single zero byte and the other two are set to null.
        BlockTable node = new BlockTable(storageRoot.getData());
        node.setBlock(893386752, 0, new byte[] { 0 });
        node.setBlock(893386759, 0, null);
        node.setBlock(893386756, 0, null);
        storageRoot.setData(node.toBytes());
    }
    
    /**
     Makes extended attributes set as pending.
    */
    private void setExtendedAttributesPending(boolean pending) {
        // Only definitions with element type 1 and a summary-rows calculation type other than 1
        // are changed. The finally block disposes a ClosableIterator even if a setter throws.
        Iterator<ExtendedAttributeDefinition> iterator = getProject().getExtendedAttributes().iterator();
        
        try {
            while (iterator.hasNext()) {
                ExtendedAttributeDefinition definition = iterator.next();
                
                if (definition.getSummaryRowsCalculationType() != 1 && definition.getElementType() == 1)
                    definition.setPending(pending);
            }
        }
        
        finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator)iterator).dispose();
        }
    }
    
    /**
     Makes project action.
    */
    @Override public final void apply(Project project, com.aspose.tasks.private_.io.InputStream2 output) {
        // Projects with the checked flag set are rejected before any writer state is initialized.
        if (new ProjectFlagChecker().isFlagSet(project, -9223372036854771712L)) {
            throw new NotSupportedException(new TextLookup().encode(new byte[] {}));
        }
        
        // Binds the project and output first, because applyProtection and writeBody read them
        // through getProject and the storage getters.
        initialize(project, output);
        applyProtection();
        
        // The scope is closed even if writing throws. The view data receives the project context
        // only after writeBody completes.
        try (ProjectScope scope = new ProjectScope(getProject())) {
            writeBody();
            getProject().getViewData().applyContext(getProjectContext());
        }
    }
    
    /**
     * The order matters: invalid assignments are removed between the task and resource sections,
     * and resources are sorted by ID after their own section. The section opened at 33 spans tasks
     * through additional data, and the project header and settings are written last.
     */
    private void writeBody() {
        bindFields();
        setErrorLog(new ErrorLog());
        getViewState().report(ConstantStrings.textSeventh, new Object[] { BuildVersionInfo.ASSEMBLY_VERSION });
        getViewState().reportValues(37, getProject().getFileInfo().getProjectFileFormat(), getProject().getFileInfo().getProjectApplicationInfo());
        getViewState().beginSection(41);
        writeSummaryInfo();
        getViewState().endSection();
        writeProjectProperties();
        afterPropertiesWritten();
        getViewState().beginSection(33);
        writeTaskSection();
        getViewState().report(31, new Object[] {});
        
        // Runs after tasks are written but before resources, so the resource section and all later
        // sections see the cleaned assignments.
        if (getSaveOptions().getRemoveInvalidAssignments()) {
            getProject().removeInvalidResourceAssignments();
        }
        
        writeResourceSection();
        getViewState().report(42, new Object[] {});
        // Sorting happens only after the resource section is written, so calendars, extended
        // attributes and views are written with resources in ID order.
        getProject().getResources().sort(new ResourceIdComparator());
        writeCalendars();
        getViewState().report(55, new Object[] {});
        writeExtendedAttributes();
        getViewState().report(56, new Object[] {});
        writeViews();
        getViewState().report(39, new Object[] {});
        writeAdditionalData();
        getViewState().endSection();
        writeFiltersAndViews();
        getViewState().beginSection(49);
        writeViewFields();
        getViewState().endSection();
        
        if (getProjectHeader() != null)
            getProjectHeader().write(getRootStorage());
        
        getProjectSettings().writeSettings(getProjectContext());
        getViewState().endSection();
    }
    
    private void writeResourceSection() {
        runWriter(createResourceWriter());
    }
    
    private void writeTaskSection() {
        runWriter(createTaskWriter());
    }
    
    protected void afterPropertiesWritten() {
    }
    
    protected abstract void writeFilters();
    
    /**
     * The finally block adds the writer's cache to the view state even when writeContent throws.
     */
    protected final void runWriter(RowTableWriter writer) {
        try {
            writer.writeContent();
        }
        
        finally {
            getViewState().addResult(writer.getCache());
        }
    }
    
    /**
     * An OleObjectWriter is always built. Sinks are initialized only when some exist, and objects
     * are written only when some exist.
     */
    private void writeOleObjects(boolean writeObjects) {
        OleObjectWriter objectsParser = new OleObjectWriter(getProject(), getProjectRootTree());
        boolean requireViewWriting = false;
        
        if (getProject().getOleObjects().getSinks().size() > 0) {
            requireViewWriting = true;
            objectsParser.initSinks();
        }
        
        if (getProject().getOleObjects().getObjects().size() > 0) {
            requireViewWriting = true;
            objectsParser.writeOleObjects(getProject().getOleObjects());
        }
        
        // When OLE data exists but content is not being written, the views are still written
        // through the view writer with false.
        if (requireViewWriting && !writeObjects)
            getViewWriter().writeViews(false);
        
        if (writeObjects)
            objectsParser.writeContent();
    }
    
    protected abstract void writeAdditionalData();
    
    private void writeSummaryInfo() {
        // A direct cast, so a non-CachedBytes entry throws ClassCastException. The second lookup
        // uses TypeUtil.as and only skips property writing.
        CachedBytes summaryInfoStore = (CachedBytes)getRootStorage().getEntry("");
        SummaryInfoWriter infoWriter = new SummaryInfoWriter();
        infoWriter.writeSummaryInfo(getProject(), summaryInfoStore);
        CachedBytes docSummaryInfoStore = TypeUtil.as(getRootStorage().getEntry(""), CachedBytes.class);
        
        if (docSummaryInfoStore != null) {
            ProjectPropertyWriter writer = new ProjectPropertyWriter();
            writer.writeProperties(getProject(), docSummaryInfoStore);
        }
    }
    
    /**
     * Filters are written only when the save options ask for them. The view-data option also
     * decides whether OLE content is written or only the views.
     */
    private void writeFiltersAndViews() {
        if (getSaveOptions().getWriteFilters()) {
            getViewState().report(36, new Object[] {});
            writeFilters();
        }
        
        if (getSaveOptions().getWriteViewData()) {
            getViewState().report(59, new Object[] {});
            writeOleObjects(true);
            writeFilterData();
            getViewState().beginSection(50);
            writeViewDataSection();
            getViewState().endSection();
            // Section 38 is opened and closed with nothing written inside it.
            getViewState().beginSection(38);
            getViewState().endSection();
        }
        
        else {
            writeOleObjects(false);
        }
    }
    
    /**
     * The same entry name is read from the properties storage and from the window storage. The
     * first entry receives project properties and the second receives display options.
     */
    private void writeProjectProperties() {
        CachedBytes projectProperties = (CachedBytes)getPropertiesStorage().getEntry(SqlFragments.SQL_FRAGMENT_29);
        ProjectPropertiesWriter propertyWriter = new ProjectPropertiesWriter();
        propertyWriter.process(getProject(), projectProperties);
        CachedBytes window = (CachedBytes)getWindowStorage().getEntry(SqlFragments.SQL_FRAGMENT_29);
        DisplayOptionsWriter displayOptionsWriter = new DisplayOptionsWriter();
        displayOptionsWriter.process(getProject(), window);
    }
    
    private void writeCalendars() {
        runWriter(createCalendarWriter());
    }
    
    private void writeViewFields() {
        runWriter(createViewFieldWriter());
    }
    
    private void writeViewDataSection() {
        runWriter(createViewDataWriter());
    }
    
    /**
     * Pending is cleared on the selected definitions only while the writer runs and set back to
     * true afterwards. An exception from runWriter leaves them cleared, since no finally block
     * restores them.
     */
    private void writeExtendedAttributes() {
        RowTableWriter parser = createExtendedAttributesWriter();
        setExtendedAttributesPending(false);
        runWriter(parser);
        setExtendedAttributesPending(true);
    }
    
    /**
     * Skipped entirely when there is no view source.
     */
    private void writeViews() {
        if (getViewSource() == null)
            return;
        
        runWriter(createViewsWriter());
    }
    
    private void writeFilterData() {
        runWriter(getViewWriter());
    }
}
