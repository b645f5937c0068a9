/*
 * Writes a project into a storage tree; subclasses supply the concrete table writers through the
 * create factory methods. The apply method does four things in order: it checks a feature gate,
 * calls init, sets up protection when a password is given, and runs writeProjectContent inside a
 * ProjectScope. writeProjectContent runs a fixed sequence of sections, each bracketed by openScope
 * or startScope and flush calls on the writer from getSortOrder. Save options decide whether the
 * VBA, filter, group and view-data sections are written.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.NotSupportedException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

abstract class ProjectSaveWriter extends ProjectSchemaBase implements ProjectAction {

  /**
   * Does nothing when no storage exists under vbaEntryKey; otherwise the children are copied to an
   * array first, so the loop walks a snapshot while it removes each child from the live storage.
   */
  private void clearVbaModules() {
    if (getRootDirectory().findStorage(vbaEntryKey) == null) return;

    for (NamedTreeNode storage
        : getRootDirectory().findStorage(vbaEntryKey).getChildren().toArray(new NamedTreeNode[] {}))
      getRootDirectory().findStorage(vbaEntryKey).removeChild(storage);
  }

  protected abstract RowTableWriter createFilterTable();

  protected abstract RowTableWriter createGroupTable();

  protected abstract RowTableWriter createViewTable();

  protected abstract RowTableWriter createResourceTable();

  private MPPSaveOptions saveOptions;

  /**
   * Must be set before apply, because prepareProtection and writeViewData read these options
   * without a null check.
   */
  final MPPSaveOptions getSaveOptions() {
    return saveOptions;
  }

  final void setSaveOptions(MPPSaveOptions value) {
    saveOptions = value;
  }

  protected abstract RowTableWriter createTaskTable();

  private VbaProjectEncryptor outputContext;

  protected final VbaProjectEncryptor getOutputContext() {
    return outputContext;
  }

  protected final void setOutputContext(VbaProjectEncryptor value) {
    outputContext = value;
  }

  protected abstract VbaProjectEncryptor createAssignmentTable();

  protected abstract RowTableWriter createCalendarTable();

  protected abstract RowTableWriter createExtendedTable();

  protected abstract RowTableWriter createBaseCalendarTable();

  protected abstract BaseViewWriter createViewDataTable();

  /**
   * Ready becomes true only for a non-null, non-empty protection password, and only then is an
   * output context created; otherwise the context keeps its earlier value.
   */
  private void prepareProtection() {
    setReady(!StringUtil.isNullOrEmpty(getSaveOptions().getProtectionPassword()));

    if (isReady()) setOutputContext(createAssignmentTable());
  }

  /**
   * Loads the blob's bytes into a BlockTable, sets one block to a single zero byte and passes null
   * for two others, then stores the serialized table back into the blob.
   */
  protected final void writeDocumentProperties(DynamicByteBlob prj2Item) {
    BlockTable fixedDataWriter = new BlockTable(prj2Item.getData());

    fixedDataWriter.setBlock(0x35400000, 0, new byte[] {0});
    fixedDataWriter.setBlock(0x35400007, 0, null);
    fixedDataWriter.setBlock(0x35400004, 0, null);

    prj2Item.setData(fixedDataWriter.toBytes());
  }

  /**
   * Touches only definitions whose element type is 1 and whose summary rows calculation type is
   * not 1; the finally block disposes a closable iterator even if a setter throws.
   */
  private void setExtendedAttributesFlag(boolean val) {
    Iterator<ExtendedAttributeDefinition> enumer =
        getProject().getExtendedAttributes().iterator();

    try {
      while (enumer.hasNext()) {
        ExtendedAttributeDefinition next = enumer.next();
        if (next.getSummaryRowsCalculationType() != 1
            && next.getElementType() == 1) next.setModified(val);
      }
    } finally {
      if (TypeUtil.isInstance(enumer, ClosableIterator.class)) ((ClosableIterator) enumer).dispose();
    }
  }

  @Override
  public final void apply(Project project, InputStream2 streams) {
    // When the gate reports true for this project and flag, the save stops with
    // NotSupportedException before init or any write has run.
    boolean hasChanges =
        new ProjectFeatureGate().isAllowed(project, -9223372036854771712L);
    if (hasChanges) {
      throw new NotSupportedException(
          new KeyedByteCodec().encode(new byte[] {}));
    }

    init(project, streams);
    prepareProtection();

    // The scope is closed by try-with-resources after the content and the timephased stream are
    // written, including when writing throws.
    try (ProjectScope usage = new ProjectScope(getProject())) {
      writeProjectContent();
      getProject().getTimephasedSettings().updateStream(getMapper());
    }
  }

  private void writeProjectContent() {
    initQueries();
    // A new log writer is installed on each run, and every section below is opened and flushed on
    // it, so moving a call changes which scope a section falls under.
    setSortOrder(new IndentedLogWriter());
    getSortOrder().addFormatted(ConstantStrings.textSeventh, BuildVersionInfo.ASSEMBLY_VERSION);

    getSortOrder()
        .pushScope(
            38,
            getProject().getFileInfo().getProjectFileFormat(),
            getProject().getFileInfo().getProjectApplicationInfo());

    getSortOrder().openScope(42);

    writeVbaAndMetadata();

    getSortOrder().flush();

    beforeWriteHook();

    getSortOrder().openScope(33);

    writeGroups();
    getSortOrder().startScope(31);

    // Runs before the filter, resource and task tables are built, so assignments removed here
    // cannot appear in any of them.
    if (getSaveOptions().getRemoveInvalidAssignments())
      getProject().removeInvalidResourceAssignments();

    writeFilters();
    getSortOrder().startScope(43);

    // The resources are sorted by id just before the resource table is created, so that table sees
    // them in this order.
    getProject().getResources().sort(new ResourceIdComparator());
    writeResources();
    getSortOrder().startScope(56);

    writeBaseCalendars();
    getSortOrder().startScope(57);

    writeExtendedAttributes();
    getSortOrder().startScope(40);

    writeViews();
    getSortOrder().flush();

    writeViewData();
    writeResourceAndAssignmentData();

    getSortOrder().openScope(50);

    writeAssignments();

    getSortOrder().flush();

    // Only a context created by prepareProtection for a password receives the root directory.
    if (getOutputContext() != null) getOutputContext().setProject(getRootDirectory());

    // The schema view is written only after every table and data section, and a final flush
    // follows.
    getSchemaView().writeTo(getMapper());

    getSortOrder().flush();
  }

  private void writeFilters() {
    RowTableWriter filterTable = createFilterTable();
    writeTable(filterTable);
  }

  private void writeGroups() {
    RowTableWriter groupTable = createGroupTable();
    writeTable(groupTable);
  }


  protected void beforeWriteHook() {}

  protected abstract void writeViewFilters();

  /**
   * The finally block appends whatever the table has cached to the log writer even when
   * writeContent throws; the exception still propagates.
   */
  protected final void writeTable(RowTableWriter table) {
    try {
      table.writeContent();
    } finally {
      getSortOrder().appendAll(table.getCache());
    }
  }

  private void writeViewGroups() {
    RowTableWriter viewTable = createViewTable();
    writeTable(viewTable);
  }

  /**
   * For example, removed objects with no items and viewData200Format false trigger
   * removeOleObjects, then an empty view data table through writeViews(false). With
   * viewData200Format true, the saver's writeContent runs instead, even when nothing was removed
   * or added.
   */
  private void writeOleObjects(boolean viewData200Format) {
    OleObjectSaver oleObjectSaver = new OleObjectSaver(getProject(), getRootQuery());

    boolean writeEmptyViewsTable = false;

    if (getProject().getOleObjects().getRemovedObjects().size() > 0) {
      writeEmptyViewsTable = true;
      oleObjectSaver.removeOleObjects();
    }

    if (getProject().getOleObjects().getItems().size() > 0) {
      writeEmptyViewsTable = true;
      oleObjectSaver.saveOleObjects(getProject().getOleObjects());
    }

    if (writeEmptyViewsTable && !viewData200Format) {
      BaseViewWriter viewDataTable = createViewDataTable();
      viewDataTable.writeViews(false);
    }

    if (viewData200Format) oleObjectSaver.writeContent();
  }


  protected abstract void writeViews();

  /**
   * The summary writer receives the child by a direct cast, while the property writer runs only if
   * TypeUtil.as yields a DynamicByteBlob.
   */
  private void writeVbaAndMetadata() {
    DynamicByteBlob summary =
        (DynamicByteBlob) getRootDirectory().findChild("");

    ProjectSummaryWriter projectSummaryWriter = new ProjectSummaryWriter();
    projectSummaryWriter.writeSummaryInfo(getProject(), summary);

    DynamicByteBlob outpIndexes =
        TypeUtil.as(getRootDirectory().findChild(""), DynamicByteBlob.class);

    if (outpIndexes != null) new ProjectPropertyWriter().writeProperties(getProject(), outpIndexes);
  }

  private void writeViewData() {
    getSortOrder().openScope(64);

    // ClearVba wins over WriteVba; when neither is set, the VBA storage is left untouched.
    if (getSaveOptions().getClearVba()) clearVbaModules();
    else if (getSaveOptions().getWriteVba()) writeVbaProject();

    getSortOrder().flush();

    if (getSaveOptions().getWriteFilters()) {
      getSortOrder().startScope(36);
      writeViewFilters();
    }

    if (getSaveOptions().getWriteGroups()) {
      getSortOrder().startScope(37);
      writeViewGroups();
    }

    // With view data enabled, OLE objects are written in the 200 format, followed by the view data
    // section and the calendar table. Otherwise only the OLE objects are written, in the older
    // form.
    if (getSaveOptions().getWriteViewData()) {
      getSortOrder().startScope(60);
      getSortOrder().openScope(39);

      writeOleObjects(true);
      getSortOrder().flush();

      writeViewDataSection();

      getSortOrder().openScope(51);

      writeCalendars();

      getSortOrder().flush();
    } else {
      getSortOrder().openScope(39);

      writeOleObjects(false);
      getSortOrder().flush();
    }
  }

  private void writeResourceAndAssignmentData() {
    // Both blobs are looked up under propsStreamName, one in the primary and one in the secondary
    // props directory, and each is cast to DynamicByteBlob.
    DynamicByteBlob entry = (DynamicByteBlob) getPrimaryPropsDirectory().findChild(propsStreamName);

    ProjectPropertiesMapper projectPropertiesMapper = new ProjectPropertiesMapper();
    projectPropertiesMapper.process(getProject(), entry);

    DynamicByteBlob xmlNode = (DynamicByteBlob) getSecondaryPropsDirectory().findChild(propsStreamName);

    DisplayOptionsWriter displayOptionsWriter = new DisplayOptionsWriter();
    displayOptionsWriter.process(getProject(), xmlNode);
  }

  private void writeResources() {
    RowTableWriter resourceTable = createResourceTable();
    writeTable(resourceTable);
  }

  private void writeBaseCalendars() {
    RowTableWriter baseCalendarTable = createBaseCalendarTable();
    // The flag is cleared only while the base calendar table is written, then set back to true.
    setExtendedAttributesFlag(false);
    writeTable(baseCalendarTable);
    setExtendedAttributesFlag(true);
  }

  private void writeExtendedAttributes() {
    // Without a baseline query, the extended table is neither created nor written.
    if (getBaselineQuery() == null) return;

    RowTableWriter extendedTable = createExtendedTable();
    writeTable(extendedTable);
  }

  private void writeVbaProject() {
    StorageEntry vbaEntry = getRootDirectory().findStorage(vbaEntryKey);
    StorageEntry vbaStorage =
        vbaEntry == null ? null : vbaEntry.findStorage(StringDecoder.decode(new byte[] {}));

    // A storage is built from the VBA project only when none exists and the project has a
    // transient module; if there is still no storage after that, nothing is written.
    boolean needsCreateStorage = vbaStorage == null && getProject().getVbaProject().hasTransientModule();

    if (needsCreateStorage) {
      VbaProjectBuilder projectBuilder =
          new VbaProjectBuilder(getRootDirectory(), getProject().getVbaProject());
      vbaStorage = projectBuilder.build();
    }

    if (vbaStorage == null) return;

    VbaProjectWriter3 vbaProjectWriter = new VbaProjectWriter3();
    vbaProjectWriter.write(vbaStorage, getProject().getVbaProject());
  }

  private void writeViewDataSection() {
    BaseViewWriter viewDataTable = createViewDataTable();
    writeTable(viewDataTable);
  }

  private void writeAssignments() {
    RowTableWriter taskTable = createTaskTable();
    writeTable(taskTable);
  }

  private void writeCalendars() {
    RowTableWriter calendarTable = createCalendarTable();
    writeTable(calendarTable);
  }
}
