/*
 * Loads a project file's contents into the Project. Each override opens streams in a storage
 * directory and builds per-UID lookups. Most then walk the keys of a data map, decode each item
 * with a dedicated reader and store the resulting collection on the Project. There are two kinds
 * of lookup: block tables (SortedTableReader, GlyphTable, HeaderLengthReader) hold byte arrays per
 * UID, and SortedIndexReader tables hold an optional field map per UID, which is replaced by an
 * empty Dictionary or skipped when absent. initQueries sets the var data and fixed data that
 * readTasks, applyTaskMap and readTimelines later read. For application-info value 4, alternative
 * parsers are chosen and a block handler is installed on the project, preferred while it reports
 * itself available.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 * Only getFileReader, createHierarchyBuilder, getReadingContext and applyTaskMap return values;
 * every other override works by side effects on the Project, the sort order and the reader's own
 * state.
 */
final class ProjectBodyReader extends MPPReader {
  @Override
  protected final CalendarWeekReader getFileReader() {
    // A new converter bound to the current project is built on every call.
    return new MinuteDurationConverter(getProject());
  }

  @Override
  protected final TaskOutlineBuilder createHierarchyBuilder(GenericDictionary<Integer, Task> taskIndex) {
    // The builder receives the very task index map the caller passed in.
    return new TaskHierarchyBuilder(getProject(), taskIndex);
  }

  @Override
  protected final void initData() {
    // The property entries of a root-directory stream are parsed first; when the entry keyed
    // 893386752 is absent, the method returns without touching the ready flag.
    SparseEntryReader fieldReader = new SparseEntryReader(
            getRootDirectory().readBytes(StringDecoder.decode(new byte[]{})));
    if (fieldReader.getEntries().get_Item(893386752) == null) {
      return;
    }
    // The lowest bit of the first byte is the format flag; a set flag is rejected below.
    byte ver = (byte) ((BinaryConverter.readFirstByte(
            fieldReader.getEntries().get_Item(893386752).toArray()) & 0xff) & 1);
    // Example: a first byte of 0x03 masks to 1, so ready becomes true and the exception below is
    // thrown; 0x02 masks to 0, so ready stays false and reading continues.
    setReady(ver != 0);
    if (isReady()) {
      throw new TasksReadingException(StringDecoder.decode(new byte[]{}));
    }
  }

  @Override
  protected final void initQueries() {
    // Both props directories are looked up by name in the root and cast to StorageEntry, so a
    // child of another type fails the cast here.
    setPrimaryPropsDirectory((StorageEntry) getRootDirectory().findChild(StringDecoder.decode(new byte[]{})));
    setSecondaryPropsDirectory((StorageEntry) getRootDirectory().findChild(StringDecoder.decode(new byte[]{})));

    super.initQueries();

    // Each props directory's propsStreamName stream is parsed: the primary one becomes the var
    // data and the secondary one the outline var data.
    setVarData(new SparseEntryReader(getPrimaryPropsDirectory().readBytes(propsStreamName)));
    setOutlineVarData(new SparseEntryReader(getSecondaryPropsDirectory().readBytes(propsStreamName)));

    // Fixed data and outline data are taken from the entries of those same readers, so later key
    // lookups such as 37753744 in readTimelines read the primary props stream.
    setFixedData(getVarData().getEntries());
    setOutlineData(getOutlineVarData().getEntries());

    // The save version is set to a fixed value.
    getProject().set(Prj.SAVE_VERSION.Clone(), 12);
  }

  @Override
  protected final void readTasks(Dictionary<Integer, Task> taskIndex) {
    // Resource assignments are read from the assignment directory: the index reader supplies
    // optional per-UID field tables and the glyph table supplies the record bytes keyed by UID.
    SortedIndexReader tableReader = new SortedIndexReader(
            getAssignmentDirectory().openStream(StringDecoder.decode(new byte[]{})),
            getAssignmentDirectory().openStream(StringDecoder.decode(new byte[]{})));

    int blockSize = 142;
    // The same test on value 4 also selects the typed parser and the block-handler loop below, so
    // block size, parser and loop always change together.
    if (getProject().getFileInfo().getProjectApplicationInfo() == 4) {
      blockSize = 110;
    }

    GlyphTable blockTable = new GlyphTable(
            getAssignmentDirectory().openStream(ConstantStrings.keyAA),
            getAssignmentDirectory().openStream(ConstantStrings.keyZ),
            getAssignmentDirectory().openStream(ConstantStrings.keyX),
            getAssignmentDirectory().openStream(ConstantStrings.keyY),
            34, 53, blockSize, 0);

    AssignmentReader taskParser;
    if (getProject().getFileInfo().getProjectApplicationInfo() == 4) {
      taskParser = new TypedAssignmentReader<TaskOffsetMap>(TaskOffsetMap.class, getProject());
    } else {
      taskParser = new LegacyAssignmentReader(getProject());
    }

    ItemList<ResourceAssignment> assignments = new ItemList<ResourceAssignment>();
    ItemIterator tableEnum = blockTable.getDataMap().iterator();
    try {

      // In this path a data writer is installed on the project before the loop: format 5 picks the
      // extended writer and any other format the basic one. isAvailable is checked for each
      // record, and records go to taskParser whenever it is false.
      if (getProject().getFileInfo().getProjectApplicationInfo() == 4) {
        AssignmentDataWriterBase blockHandler = getProject().getFileInfo().getProjectFileFormat() == 5
                ? new ExtendedAssignmentDataWriter(getVarData(), taskParser)
                : new BasicAssignmentDataWriter(getVarData(), taskParser);
        getProject().setAssignmentDataWriter(blockHandler);

        while (tableEnum.hasNext()) {
          int taskUid = (Integer) ((KeyValuePair) tableEnum.next()).getKey();
          ResourceAssignment assignment = new ResourceAssignment(getProject());
          FilterData blockData = blockTable.getGlyph(taskUid);
          // A UID with no index table gets an empty Dictionary rather than null, so the parsers
          // always receive a values map.
          blockData.setValues(tableReader.getTables().containsKey(taskUid)
                  ? (GenericDictionary) tableReader.getTables().get_Item(taskUid)
                  : new Dictionary());
          if (blockHandler.isAvailable()) {
            blockHandler.readAssignmentRecord(taskUid, assignment, blockData, getProject(), taskIndex);
          } else {
            taskParser.readAssignment(assignment, blockData, taskIndex);
          }

          assignments.addItem(assignment);
        }
      } else {
        // Outside value 4 there is no block handler, and every record goes straight to the
        // LegacyAssignmentReader created above.
        while (tableEnum.hasNext()) {
          int taskUid = (Integer) ((KeyValuePair) tableEnum.next()).getKey();

          FilterData blockData = blockTable.getGlyph(taskUid);
          blockData.setValues(tableReader.getTables().containsKey(taskUid)
                  ? (GenericDictionary) tableReader.getTables().get_Item(taskUid)
                  : new Dictionary());

          ResourceAssignment assignment = new ResourceAssignment(getProject());

          taskParser.readAssignment(assignment, blockData, taskIndex);

          assignments.addItem(assignment);
        }
      }
    } finally {
      // Disposing in finally releases the iterator even when a parser throws partway through the
      // loop.
      if (tableEnum != null) {
        tableEnum.dispose();
      }
    }

    // Assignments are collected in table order and sorted only once, after every record is read,
    // before the new collection replaces the project's assignments.
    assignments.sort(new ResourceAssignmentComparator());

    getProject().setResourceAssignments(new ResourceAssignmentCollection(assignments, getProject()));
  }

  @Override
  protected final void readHeaders() {

    getSortOrder().openScope(6);

    SparseEntryReader fieldReader = new SparseEntryReader(getAssignmentDirectory().readBytes(propsStreamName));

    // The second argument differs per directory: 4 here for the assignment directory, 2 in
    // readResources for the resource directory and 1 in readTaskLinks for the task directory.
    applyTaskProcessor(fieldReader.getEntries(), 4, new ExtendedAttributeReader3());

    getSortOrder().flush();
  }

  @Override
  protected final void readTables() {
    // Calendars are read from the calendar directory: the sorted table gives source and data bytes
    // per UID, and the index reader gives optional field tables.
    SortedIndexReader tableReader = new SortedIndexReader(
            getCalendarDirectory().openStream(StringDecoder.decode(new byte[]{})),
            getCalendarDirectory().openStream(StringDecoder.decode(new byte[]{})));
    SortedTableReader blockTable = new SortedTableReader(
            getCalendarDirectory().openStream(StringDecoder.decode(new byte[]{})),
            getCalendarDirectory().openStream(StringDecoder.decode(new byte[]{})),
            10
    );
    CalendarBinaryReader calendarReader = new CalendarBinaryReader();
    ItemList<Calendar> calendars = new ItemList<Calendar>();

    ItemIterator tableEnum = blockTable.getDataMap().iterator();
    try {
      while (tableEnum.hasNext()) {
        int itemUid = (Integer) ((KeyValuePair) tableEnum.next()).getKey();

        // Entries with negative UIDs are skipped.
        if (itemUid < 0) {
          continue;
        }

        // Each calendar is attached to the project before readCalendar decodes into it; the
        // project's default week working days are passed as the third argument.
        Calendar calendar = new Calendar();
        calendar.setProject(getProject());

        GenericDictionary fixedDataT = tableReader.getTables().containsKey(itemUid)
                ? (GenericDictionary) tableReader.getTables().get_Item(itemUid)
                : new Dictionary();
        calendarReader.readCalendar(
                calendar, new FilterData((byte[]) blockTable.getSourceMap().get_Item(itemUid),
                (byte[]) blockTable.getDataMap().get_Item(itemUid), fixedDataT),
                getProject().getDefaultWeekWorkingDays());

        //Ensure that base calendars don't have UIDs matching the calendar above.
        if (calendar.getBaseCalendar() != null && calendar.getBaseCalendar().getUid() == calendar.getUid()) {
          // Example: a calendar with UID 5 whose base also reports UID 5 gets its base renumbered
          // to 1; distinct UIDs are left as they are.
          calendar.getBaseCalendar().setUid(1);
        }

        // Calendars still in progress after decoding are left out of the collection, yet their UID
        // is still recorded in the sort order below.
        if (!calendar.isInProgress()) {
          calendars.addItem(calendar);
        }

        getSortOrder().add(StringUtil.format(ConstantNames.textKeyB, new Object[] { calendar.getUid()}));
      }
    } finally {
      if (tableEnum != null) {
        tableEnum.dispose();
      }
    }

    // Sorting by UID happens after all entries are read, so the stored collection does not depend
    // on table order.
    calendars.sort(new CalendarUidComparator());

    getProject().setCalendars(new CalendarCollection(calendars, getProject()));
  }

  @Override
  protected final void readBaseCalendars() {
    // Filters are built from the filter directory, pairing the source and data bytes of the sorted
    // table with the optional per-UID field table.
    SortedTableReader blockTable = new SortedTableReader(getFilterDirectory().openStream(ConstantStrings.keyAA),
            getFilterDirectory().openStream(ConstantStrings.keyZ), 10);
    SortedIndexReader tableReader = new SortedIndexReader(getFilterDirectory().openStream(ConstantStrings.keyAC),
            getFilterDirectory().openStream(ConstantStrings.keyAB));
    BlockWriterSerializer blockReader = new BlockWriterSerializer();

    ItemIterator tableEnum = blockTable.getDataMap().iterator();
    try {
      while (tableEnum.hasNext()) {
        int itemUid = (Integer) ((KeyValuePair) tableEnum.next()).getKey();
        Filter filter = blockReader.readFilter((byte[]) blockTable.getSourceMap().get_Item(itemUid),
                (byte[]) blockTable.getDataMap().get_Item(itemUid),
                tableReader.getTables().containsKey(itemUid)
                        ? (GenericDictionary) tableReader.getTables().get_Item(itemUid)
                        : new Dictionary()
        );

        // Filter type 1 goes to the resource filters; every other value, 0 included, goes to the
        // task filters.
        if (filter.getFilterType() == 1) {
          getProject().getResourceFilters().add(filter);
        } else {
          getProject().getTaskFilters().add(filter);
        }
      }
    } finally {
      if (tableEnum != null) {
        tableEnum.dispose();
      }
    }
  }

  @Override
  protected final MPPReader.GroupReadingContext getReadingContext() {
    CmapTableReader blockTable = new CmapTableReader(getGroupDirectory(), 10);
    // Unlike the cache built in readTimelines, this SegmentCache is constructed with an extra true
    // argument.
    SegmentCache tableReader = new SegmentCache(getGroupDirectory(), true);
    GroupReader groupReader = new RecordTypeOneWriter(getProject());

    return new MPPReader.GroupReadingContext(blockTable, tableReader, groupReader);
  }

  @Override
  protected final void readTimelines() {
    getSortOrder().openScope(15);
    StorageEntry filters = getOutlineCodeDirectory();
    // A missing outline-code directory aborts the whole read with InvalidOperationException rather
    // than just skipping outline codes.
    if (filters == null) {
      throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }
    SegmentCache tableReader = new SegmentCache(filters);
    IndexedTableReader blockTable = new IndexedTableReader(filters, 10, 10);

    OutlineCodeLoader ocReader = new OutlineCodeLoader(getProject());
    // The returned map is reused twice: by readOutlineCodes just below and, after the tasks are
    // reloaded, by applyExtendedValues.
    GenericDictionary map = ocReader.readOutlineValues(
            tableReader.getCache(),
            blockTable.getTable(),
            blockTable.getIndex()
    );
    getProject().setOutlineCodes(new OutlineCodeDefinitionCollection(
            ocReader.readOutlineCodes((ByteSlice) getVarData().getEntries().get_Item(37753740),
                    tableReader.getCache(), map)));

    getSortOrder().flush();

    // Order matters here: outline codes are stored on the project and their scope flushed, tasks
    // are reloaded, each extended attribute definition is merged with the outline codes, and only
    // then are the saved values applied.
    reloadTasks();

    Iterator iterator = getProject().getExtendedAttributes().iterator();
    try {
      while (iterator.hasNext()) {
        ExtendedAttributeDefinition def = (ExtendedAttributeDefinition) iterator.next();
        OutlineCodeDefinition.merge(getProject(), def);
      }
    } finally {
      // Only a ClosableIterator is disposed; any other iterator is left as it is.
      if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
        ((ClosableIterator) iterator).dispose();
      }
    }

    applyExtendedValues(map);

    // A fresh ExtendedAttributeReader2 reads the fixed-data entry keyed 37753744 on every call;
    // the entry keyed 37753768 is handled next.
    new ExtendedAttributeReader2(getProject()).readExtendedAttributes(getFixedData().get_Item(37753744), false);

    // The second table is applied only when it is present.
    if (getFixedData().containsKey(37753768)) {
      new ExtendedAttributeReader2(getProject()).readExtendedAttributes(getFixedData().get_Item(37753768), false);
    }
  }

  @Override
  protected final void readCalendars(GenericDictionary<Integer, Calendar> calendars) {
    SortedIndexReader tableReader = new SortedIndexReader(
            getResourceDirectory().openStream(StringDecoder.decode(new byte[]{})),
            getResourceDirectory().openStream(StringDecoder.decode(new byte[]{})));
    GlyphTable blockTable = new GlyphTable(
            getResourceDirectory().openStream(StringDecoder.decode(new byte[]{})),
            getResourceDirectory().openStream(StringDecoder.decode(new byte[]{})),
            getResourceDirectory().openStream(StringDecoder.decode(new byte[]{})),
            getResourceDirectory().openStream(StringDecoder.decode(new byte[]{})),
            37, 49
    );
    // Here the switch value is 5, whereas readTasks and applyTaskMap switch on 4.
    ResourceExtendedWriter resourceReader = getProject().getFileInfo().getProjectApplicationInfo() == 5
            ? new ResourceFieldLoader(getProject())
            : new ResourceExtendedWriter(getProject());

    Collection2 resources = new ItemList<Resource>();

    ItemIterator tableEnum = blockTable.getDataMap().iterator();
    try {
      while (tableEnum.hasNext()) {
        int itemUid = (Integer) ((KeyValuePair) tableEnum.next()).getKey();

        // createResourceOrRoot receives true only for UID 0, and false for every other key.
        Resource resource = getProjectInfo().createResourceOrRoot(itemUid == 0);

        GenericDictionary fixedDataTable = tableReader.getTables().containsKey(itemUid)
                ? (GenericDictionary) tableReader.getTables().get_Item(itemUid)
                : new Dictionary();

        resourceReader.writeResource(resource, fixedDataTable,
                (byte[]) blockTable.getDataMap().get_Item(itemUid),
                (byte[]) blockTable.getSourceMap().get_Item(itemUid),
                (byte[]) blockTable.getGlyphInfo().get_Item(itemUid),
                (byte[]) blockTable.getGlyphData().get_Item(itemUid));
        resources.addItem(resource);
        // The sort order records the UID read back from the resource after writeResource, not the
        // table key itself.
        getSortOrder().add(StringUtil.format(ConstantNames.textKeyC, new Object[] { resource.get(Rsc.UID.Clone())}));
      }
    } finally {
      if (tableEnum != null) {
        tableEnum.dispose();
      }
    }
    // Resources stay in table order; unlike calendars and assignments, they are not sorted before
    // the collection is stored.
    getProject().setResources(new ResourceCollection(resources, getProject()));
  }

  @Override
  protected final void readResources() {
    getSortOrder().openScope(18);
    SparseEntryReader fieldReader = new SparseEntryReader(getResourceDirectory().readBytes(propsStreamName));
    // This is the same property pass as readHeaders, run on the resource directory with scope 18
    // and 2 as the second argument.
    applyTaskProcessor(fieldReader.getEntries(), 2, new ExtendedAttributeReader3());

    getSortOrder().flush();
  }

  @Override
  protected final void readViews() {

    // Series options come only from the range-settings directory's index tables; no block table is
    // read in this method.
    SortedIndexReader tableReader = new SortedIndexReader(getRangeSettingsDirectory().openStream(ConstantStrings.keyAC),
            getRangeSettingsDirectory().openStream(ConstantStrings.keyAB));
    // Table 1, when present, first supplies the series defaults from its entry keyed 6; the loop
    // below then still turns table 1 into a series option like any other key.
    if (tableReader.getTables().containsKey(1)) {
      setSeriesDefaults((byte[]) ((GenericDictionary) tableReader.getTables().get_Item(1)).get_Item(6));
    }
    Iterator iterator = tableReader.getTables().getKeys().iterator();
    try {
      while (iterator.hasNext()) {
        int itemUid = TypeUtil.cast(iterator.next(), int.class).intValue();
        GenericDictionary fixedDataT = tableReader.getTables().containsKey(itemUid)
                ? (GenericDictionary) tableReader.getTables().get_Item(itemUid)
                : null;
        if (fixedDataT != null) {
          SeriesOptions graph = new ResourceFlagsReader().read(fixedDataT);
          // Each option's start index is its table key: for example, the table keyed 3 gives start
          // index 3.
          graph.setStartIndex(itemUid);
          getProject().getSeriesOptionsList().addItem(graph);
        }
      }
    } finally {
      if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
        ((ClosableIterator) iterator).dispose();
      }
    }
  }

  @Override
  protected final void readFilters() {
    SortedTableReader blockTable = new SortedTableReader(getTableDirectory().openStream(ConstantStrings.keyAA),
            getTableDirectory().openStream(ConstantStrings.keyZ), 10);
    SortedIndexReader tableReader = new SortedIndexReader(
            getTableDirectory().openStream(ConstantStrings.keyAC),
            getTableDirectory().openStream(ConstantStrings.keyAB)
    );
    BaseTableReader tableViewReader = new MenuVisibilityBlock();

    ItemIterator tableEnum = blockTable.getDataMap().iterator();
    try {
      // pos counts only blocks that have an index table, so a block without one takes no number:
      // keys 4, 7 and 9 with no table for 7 give positions 1 and 2.
      int pos = 0;
      while (tableEnum.hasNext()) {
        int blockPos = (Integer) ((KeyValuePair) tableEnum.next()).getKey();
        byte[] blockData = (byte[]) blockTable.getDataMap().get_Item(blockPos);
        byte[] tableData = (byte[]) blockTable.getSourceMap().get_Item(blockPos);
        GenericDictionary fixedDataT = tableReader.getTables().containsKey(blockPos)
                ? (GenericDictionary) tableReader.getTables().get_Item(blockPos)
                : null;
        if (fixedDataT != null) {
          // Tables are numbered from 1 in read order.
          pos++;
          Table tbl = tableViewReader.readTable(tableData, blockData,
                  fixedDataT, pos);
          getProject().getTables().add(tbl);
        }
      }
    } finally {
      if (tableEnum != null) {
        tableEnum.dispose();
      }
    }
  }

  @Override
  protected final void readTaskLinks() {
    getSortOrder().openScope(21);
    SparseEntryReader fieldReader = new SparseEntryReader(getTaskDirectory().readBytes(propsStreamName));
    // This is the same property pass as readHeaders, run on the task directory with scope 21 and 1
    // as the second argument.
    applyTaskProcessor(fieldReader.getEntries(), 1, new ExtendedAttributeReader3());
    getSortOrder().flush();
  }

  @Override
  protected final void readTaskRelations(Dictionary<Integer, Task> taskIndex) {
    // One link is read per data-map entry of the link directory.
    SortedTableReader tableReader = new SortedTableReader(
            getLinkDirectory().openStream(StringDecoder.decode(new byte[]{})),
            getLinkDirectory().openStream(StringDecoder.decode(new byte[]{})),
            10
    );
    LinkRecordReader linkHandler = new LinkRecordReader();

    ItemIterator tableEnum = tableReader.getDataMap().iterator();
    try {
      while (tableEnum.hasNext()) {
        int taskUid = (Integer) ((KeyValuePair) tableEnum.next()).getKey();
        byte[] fixedData = (byte[]) tableReader.getDataMap().get_Item(taskUid);
        // Records shorter than 18 bytes are skipped.
        if (fixedData != null && fixedData.length >= 18) {
          // Each link starts with null tasks and 2 as its third argument; readTaskLink then
          // decodes the record against the task index.
          TaskLink link = new TaskLink(null, null, 2);
          linkHandler.readTaskLink(link, fixedData, taskIndex);
          // A link is kept only when its predecessor resolved to a task with a UID above 0; links
          // with a null predecessor or UID 0 are dropped.
          if (link.getPredTask() != null && link.getPredTask().get(
                  Tsk.UID.Clone()).intValue() > 0) {
            getProject().getTaskLinks().addLink(link);
          }
        }
      }
    } finally {
      if (tableEnum != null) {
        tableEnum.dispose();
      }
    }
  }

  @Override
  protected final Dictionary<Integer, Task> applyTaskMap(GenericDictionary<Integer, Calendar> calendars) {
    // Builds and returns the UID-to-task index: each record of the task directory becomes a Task
    // added under its table key.
    Dictionary<Integer, Task> taskIndex = new Dictionary<Integer, Task>();

    getSortOrder().openScope(26);

    SortedIndexReader tableReader = new SortedIndexReader(
            getTaskDirectory().openStream(StringDecoder.decode(new byte[]{})),
            getTaskDirectory().openStream(StringDecoder.decode(new byte[]{})));
    // Scope 23 is started around building the parser and the header table and is flushed before
    // iteration; each task then gets its own scope 27 keyed by its UID, flushed after the task is
    // added.
    getSortOrder().startScope(23, new Object[] { });
    TaskBinaryReaderBase fieldParser = getProject().getFileInfo().getProjectApplicationInfo() == 4
            ? new TaskFieldApplier(getProject())
            : new TaskDataReader(getProject());

    // HeaderLengthReader takes the field accessor from the parser chosen just above, so the parser
    // has to exist before this table is built.
    GlyphTable blockTable = new HeaderLengthReader(
            getTaskDirectory().openStream(StringDecoder.decode(new byte[]{})),
            getTaskDirectory().openStream(StringDecoder.decode(new byte[]{})),
            getTaskDirectory().openStream(StringDecoder.decode(new byte[]{})),
            getTaskDirectory().openStream(StringDecoder.decode(new byte[]{})),
            47, 86, 206, fieldParser.getFieldAccessor(), false
    );
    getSortOrder().flush();
    ItemIterator tableEnum = blockTable.getDataMap().iterator();
    try {
      if (getProject().getFileInfo().getProjectApplicationInfo() == 4) {
        // For application info 4, a BaselineRecordWriter over the var data is installed on the
        // project; each task goes to it while isAvailable is true, and to the field parser
        // otherwise.
        TaskBlockReaderBase blockHandler = new BaselineRecordWriter(getVarData());
        getProject().setTaskBlockReader(blockHandler);
        while (tableEnum.hasNext()) {
          int taskUid = (Integer) ((KeyValuePair) tableEnum.next()).getKey();
          getSortOrder().pushScope(27, taskUid);

          Task task = new Task();
          GenericDictionary[] fixedData = {null};
          // tryGetValue fills fixedData[0] when the UID has a table; success is true only when it
          // has none, and in that case an empty Dictionary replaces the null.
          boolean success = !tableReader.getTables().tryGetValue(taskUid, fixedData);
          GenericDictionary fixedDataT = fixedData[0];
          if (success) {
            fixedDataT = new Dictionary();
          }

          byte[] blockData = (byte[]) blockTable.getDataMap().get_Item(taskUid);
          byte[] tableData = (byte[]) blockTable.getSourceMap().get_Item(taskUid);
          byte[] headerData = (byte[]) blockTable.getGlyphData().get_Item(taskUid);
          byte[] varData = (byte[]) blockTable.getGlyphInfo().get_Item(taskUid);
          if (blockHandler.isAvailable()) {
            blockHandler.readTaskBlock(
                    taskUid, task, fixedDataT, blockData, tableData, headerData, varData, getProject());
          } else {
            fieldParser.readTaskFields(task, new FilterData(
                    tableData, blockData, varData, headerData, fixedDataT),
                    getVarData().getProperties());
          }

          taskIndex.addItem(taskUid, task);
          getSortOrder().flush();
        }
      } else {
        while (tableEnum.hasNext()) {
          int taskUid = (Integer) ((KeyValuePair) tableEnum.next()).getKey();
          getSortOrder().pushScope(27, taskUid);
          Task task = new Task();
          GenericDictionary fixedDataT = tableReader.getTables().containsKey(taskUid)
                  ? (GenericDictionary) tableReader.getTables().get_Item(taskUid)
                  : new Dictionary();
          // This path passes null in the third FilterData slot, where the value-4 path passes the
          // glyph-info bytes.
          fieldParser.readTaskFields(task,
                  new FilterData((byte[]) blockTable.getSourceMap().get_Item(taskUid),
                          (byte[]) blockTable.getDataMap().get_Item(taskUid), null,
                          (byte[]) blockTable.getGlyphData().get_Item(taskUid), fixedDataT),
                  getVarData().getProperties());
          taskIndex.addItem(taskUid, task);
          getSortOrder().flush();
        }
      }
    } finally {
      if (tableEnum != null) {
        tableEnum.dispose();
      }
    }

    return taskIndex;
  }

  @Override
  protected final void readAssignmentData() {
    SortedTableReader blockTable = new SortedTableReader(getViewDirectory().openStream(ConstantStrings.keyAA),
            getViewDirectory().openStream(ConstantStrings.keyZ), 10);
    SortedIndexReader tableReader = new SortedIndexReader(
            getViewDirectory().openStream(ConstantStrings.keyAC), getViewDirectory().openStream(ConstantStrings.keyAB)
    );

    ProjectViewBuilder tableBuilder = new ProjectDataLoader(getProject());

    ItemIterator tableEnum = blockTable.getDataMap().iterator();
    try {
      while (tableEnum.hasNext()) {
        int reference = (Integer) ((KeyValuePair) tableEnum.next()).getKey();
        byte[] tableData = (byte[]) blockTable.getSourceMap().get_Item(reference);
        byte[] blockData = (byte[]) blockTable.getDataMap().get_Item(reference);
        GenericDictionary fixedDataT = tableReader.getTables().containsKey(reference)
                ? (GenericDictionary) tableReader.getTables().get_Item(reference)
                : new Dictionary();
        // createView also receives the selector's fonts, the table key and the ready flag that
        // initData may have set.
        View view = tableBuilder.createView(
                tableData, blockData, fixedDataT, getSelector().getFonts(),
                reference,
                isReady());

        // After creation, the raw source and data bytes and the var data built from the field
        // table are kept on the view as its source data.
        view.setSourceData(new ValueSet(new ByteSlice(tableData), new ByteSlice(blockData), ViewReader.buildVarData(fixedDataT)));
        getProject().getViews().add(view);
      }
    } finally {
      if (tableEnum != null) {
        tableEnum.dispose();
      }
    }
  }
}
