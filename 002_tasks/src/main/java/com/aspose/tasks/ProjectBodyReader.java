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

final class ProjectBodyReader extends MppReaderBase {
  @Override
  protected final CalendarWeekReader createTaskReader() {
    return new MinuteDurationConverter(getProject());
  }

  @Override
  protected final TaskProcessor createTaskProcessor(GenericDictionary<Integer, Task> taskIndex) {
    return new TaskHierarchyBuilder(getProject(), taskIndex);
  }

  @Override
  protected final void readProjectProperties() {
    StreamItemReader fieldReader = new SimpleItemReader(
            getRootStorage().getStreamData(StringDecoder.decode(new byte[]{})));
    if (fieldReader.getItems().get_Item(893386752) == null) {
      return;
    }
    // The lowest bit of the first byte is the format flag; a set flag is rejected below.
    byte ver = (byte) ((BinaryConverter.readFirstByte(
            (byte[]) fieldReader.getItems().get_Item(893386752)) & 0xff) & 1);
    setFormatFlag(ver != 0);
    if (isFormatFlagSet()) {
      throw new TasksReadingException(StringDecoder.decode(new byte[]{}));
    }
  }

  @Override
  protected final void loadStorages() {
    setProjectStorage((AttributeCollection) getRootStorage().getChild(StringDecoder.decode(new byte[]{})));
    setSharedStorage((AttributeCollection) getRootStorage().getChild(StringDecoder.decode(new byte[]{})));

    super.loadStorages();

    setPropsReader(new StreamItemReader(readStream(getProjectStorage(), itemsStream)));
    setSharedPropsReader(new StreamItemReader(readStream(getSharedStorage(), itemsStream)));

    setPropsItems(getPropsReader().getItems());
    setSharedPropsItems(getSharedPropsReader().getItems());

    // The save version is set to a fixed value.
    getProject().set(Prj.SAVE_VERSION.Clone(), 12);
  }

  @Override
  protected final void processTasks(Dictionary<Integer, Task> taskIndex) {
    SortedIndexReader tableReader = new SortedIndexReader(
            readStream(getAssignmentStorage(), StringDecoder.decode(new byte[]{})),
            readStream(getAssignmentStorage(), StringDecoder.decode(new byte[]{})));

    int blockSize = 142;
    if (getProject().getFileInfo().getProjectApplicationInfo() == 4) {
      blockSize = 110;
    }

    GlyphTable blockTable = new GlyphTable(
            getAssignmentStorage().getStreamData(blockIndexStream),
            getAssignmentStorage().getStreamData(blockDataStream),
            getAssignmentStorage().getStreamData(extraIndexStream),
            getAssignmentStorage().getStreamData(extraDataStream),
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

      if (getProject().getFileInfo().getProjectApplicationInfo() == 4) {
        AssignmentDataWriterBase blockHandler = getProject().getFileInfo().getProjectFileFormat() == 5
                ? new ExtendedAssignmentDataWriter(getPropsReader(), taskParser)
                : new BasicAssignmentDataWriter(getPropsReader(), taskParser);
        getProject().setAssignmentDataWriter(blockHandler);

        while (tableEnum.hasNext()) {
          int taskUid = (Integer) ((KeyValuePair) tableEnum.next()).getKey();
          ResourceAssignment assignment = new ResourceAssignment(getProject());
          FilterData blockData = blockTable.getRecord(taskUid);
          blockData.setFixedData(tableReader.getTables().containsKey(taskUid)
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
        while (tableEnum.hasNext()) {
          int taskUid = (Integer) ((KeyValuePair) tableEnum.next()).getKey();

          FilterData blockData = blockTable.getRecord(taskUid);
          blockData.setFixedData(tableReader.getTables().containsKey(taskUid)
                  ? (GenericDictionary) tableReader.getTables().get_Item(taskUid)
                  : new Dictionary());

          ResourceAssignment assignment = new ResourceAssignment(getProject());

          taskParser.readAssignment(assignment, blockData, taskIndex);

          assignments.addItem(assignment);
        }
      }
    } finally {
      if (tableEnum != null) {
        tableEnum.dispose();
      }
    }

    assignments.sort(new ResourceAssignmentComparator());

    getProject().setResourceAssignments(new ResourceAssignmentCollection(assignments, getProject()));
  }

  @Override
  protected final void readResources() {

    getProgress().beginStep(6);

    SimpleItemReader fieldReader = new SimpleItemReader(readStream(getAssignmentStorage(), itemsStream));

    readExtendedAttributeDefinitions(fieldReader, 4, new ExtendedAttributeDefinitionLoader());

    getProgress().endStep();
  }

  @Override
  protected final void readAssignments() {
    SortedIndexReader tableReader = new SortedIndexReader(
            readStream(getCalendarStorage(), StringDecoder.decode(new byte[]{})),
            readStream(getCalendarStorage(), StringDecoder.decode(new byte[]{})));
    SortedTableReader blockTable = new SortedTableReader(
            readStream(getCalendarStorage(), StringDecoder.decode(new byte[]{})),
            readStream(getCalendarStorage(), StringDecoder.decode(new byte[]{})),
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

        Calendar calendar = new Calendar();
        calendar.setParentProject(getProject());

        GenericDictionary fixedDataT = tableReader.getTables().containsKey(itemUid)
                ? (GenericDictionary) tableReader.getTables().get_Item(itemUid)
                : new Dictionary();
        calendarReader.read(
                calendar, new FilterData((byte[]) blockTable.getTableData().get_Item(itemUid),
                (byte[]) blockTable.getDataMap().get_Item(itemUid), fixedDataT),
                getProject().getDefaultWeekWorkingDays().getDays());

        //Ensure that base calendars don't have UIDs matching the calendar above.
        if (calendar.getBaseCalendar() != null && calendar.getBaseCalendar().getUid() == calendar.getUid()) {
          calendar.getBaseCalendar().setUid(1);
        }

        if (!calendar.isCalculating()) {
          calendars.addItem(calendar);
        }

        getProgress().log(StringUtil.format(ReadMessages.calendarLoaded, new Object[] { calendar.getUid()}));
      }
    } finally {
      if (tableEnum != null) {
        tableEnum.dispose();
      }
    }

    calendars.sort(new CalendarUidComparator());

    getProject().setCalendars(new CalendarCollection(calendars, getProject()));
  }

  @Override
  protected final void readCalendars() {
    SortedTableReader blockTable = new SortedTableReader(getFilterStorage().getStreamData(blockIndexStream),
            readStream(getFilterStorage(), blockDataStream), 10);
    SortedIndexReader tableReader = new SortedIndexReader(getFilterStorage().getStreamData(fixedIndexStream),
            getFilterStorage().getStreamData(fixedDataStream));
    FilterReader blockReader = new BlockWriterSerializer();

    ItemIterator tableEnum = blockTable.getDataMap().iterator();
    try {
      while (tableEnum.hasNext()) {
        int itemUid = (Integer) ((KeyValuePair) tableEnum.next()).getKey();
        Filter filter = blockReader.readFilter((byte[]) blockTable.getTableData().get_Item(itemUid),
                (byte[]) blockTable.getDataMap().get_Item(itemUid),
                tableReader.getTables().containsKey(itemUid)
                        ? (GenericDictionary) tableReader.getTables().get_Item(itemUid)
                        : new Dictionary()
        );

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
  protected final void readViews() {
    SortedTableReader blockTable = new SortedTableReader(getGroupStorage().getStreamData(blockIndexStream),
            getGroupStorage().getStreamData(blockDataStream), 10);
    SortedIndexReader tableReader = new SortedIndexReader(getGroupStorage().getStreamData(fixedIndexStream),
            getGroupStorage().getStreamData(fixedDataStream));
    GroupReader groupReader = new ProjectBlockWriter(getProject());

    ItemIterator tableEnum = blockTable.getDataMap().iterator();
    try {
      while (tableEnum.hasNext()) {
        int blockPos = (Integer) ((KeyValuePair) tableEnum.next()).getKey();
        Group group = groupReader.readGroup((byte[]) blockTable.getTableData().get_Item(blockPos),
                (byte[]) blockTable.getDataMap().get_Item(blockPos),
                (GenericDictionary) tableReader.getTables().get_Item(blockPos),
                getFieldMapping());

        if (group.getGroupType() == 0) {
          getProject().getTaskGroups().add(group);
        } else {
          getProject().getResourceGroups().add(group);
        }
      }
    } finally {
      if (tableEnum != null) {
        tableEnum.dispose();
      }
    }
  }

  @Override
  protected final void readFilters() {
    getProgress().beginStep(15);
    AttributeCollection filters = (AttributeCollection) getProjectStorage().getChild(outlineCodeStorage);
    if (filters == null) {
      throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }
    SortedIndexReader tableReader = new SortedIndexReader(
            readStream(filters, StringDecoder.decode(new byte[]{})),
            readStream(filters, StringDecoder.decode(new byte[]{})));
    GlyphTable blockTable = new GlyphTable(
            readStream(filters, StringDecoder.decode(new byte[]{})),
            readStream(filters, StringDecoder.decode(new byte[]{})),
            readStream(filters, StringDecoder.decode(new byte[]{})),
            readStream(filters, StringDecoder.decode(new byte[]{})),
            10, 10
    );

    OutlineCodeLoader ocReader = new OutlineCodeLoader(getProject());
    GenericDictionary map = ocReader.readOutlineValues(
            tableReader.getTables(),
            blockTable.getDataMap(),
            blockTable.getHeaderData()
    );
    getProject().setOutlineCodes(new OutlineCodeDefinitionCollection(
            ocReader.readOutlineCodes((byte[]) getPropsReader().getItems().get_Item(37753740),
                    tableReader.getTables(), map)));

    getProgress().endStep();

    finishOutlineCodes();

    Iterator iterator = getProject().getExtendedAttributes().iterator();
    try {
      while (iterator.hasNext()) {
        ExtendedAttributeDefinition def = (ExtendedAttributeDefinition) iterator.next();
        OutlineCodeDefinition.merge(getProject(), def);
      }
    } finally {
      if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
        ((ClosableIterator) iterator).dispose();
      }
    }

    applyOutlineValues(map);

    TaskSequenceReader.read(getProject(), (byte[]) getPropsItems().get_Item(37753744));

    // The second table is applied only when it is present.
    if (getPropsItems().containsKey(37753768)) {
      TaskSequenceReader.read(getProject(), (byte[]) getPropsItems().get_Item(37753768));
    }
  }

  @Override
  protected final void readGroups() {
    SortedIndexReader tableReader = new SortedIndexReader(
            readStream(getResourceStorage(), StringDecoder.decode(new byte[]{})),
            readStream(getResourceStorage(), StringDecoder.decode(new byte[]{})));
    GlyphTable blockTable = new GlyphTable(
            readStream(getResourceStorage(), StringDecoder.decode(new byte[]{})),
            readStream(getResourceStorage(), StringDecoder.decode(new byte[]{})),
            readStream(getResourceStorage(), StringDecoder.decode(new byte[]{})),
            readStream(getResourceStorage(), StringDecoder.decode(new byte[]{})),
            37, 49
    );
    ResourceExtendedWriter resourceReader = getProject().getFileInfo().getProjectApplicationInfo() == 5
            ? new ResourceFieldLoader(getProject())
            : new ResourceExtendedWriter(getProject());

    Collection2 resources = new ItemList<Resource>();

    ItemIterator tableEnum = blockTable.getDataMap().iterator();
    try {
      while (tableEnum.hasNext()) {
        int itemUid = (Integer) ((KeyValuePair) tableEnum.next()).getKey();

        Resource resource = getResourceFactory().createResource(itemUid == 0);

        GenericDictionary fixedDataTable = tableReader.getTables().containsKey(itemUid)
                ? (GenericDictionary) tableReader.getTables().get_Item(itemUid)
                : new Dictionary();

        resourceReader.readResource(resource, fixedDataTable,
                (byte[]) blockTable.getDataMap().get_Item(itemUid),
                (byte[]) blockTable.getTableData().get_Item(itemUid),
                (byte[]) blockTable.getVarData().get_Item(itemUid),
                (byte[]) blockTable.getHeaderData().get_Item(itemUid));
        resources.addItem(resource);
        getProgress().log(StringUtil.format(ReadMessages.resourceLoaded, new Object[] { resource.get(Rsc.UID.Clone())}));
      }
    } finally {
      if (tableEnum != null) {
        tableEnum.dispose();
      }
    }
    getProject().setResources(new ResourceCollection(resources, getProject()));
  }

  @Override
  protected final void readTaskExtras() {
    getProgress().beginStep(18);
    SimpleItemReader fieldReader = new SimpleItemReader(readStream(getResourceStorage(), itemsStream));
    readExtendedAttributeDefinitions(fieldReader, 2, new ExtendedAttributeDefinitionLoader());

    getProgress().endStep();
  }

  @Override
  protected final void readTaskDetails() {

    SortedIndexReader tableReader = new SortedIndexReader(getSeriesStorage().getStreamData(fixedIndexStream),
            getSeriesStorage().getStreamData(fixedDataStream));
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
          SeriesOptions graph = new TableDataReader().read(fixedDataT);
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
  protected final void readTimeline() {
    SortedTableReader blockTable = new SortedTableReader(getTableStorage().getStreamData(blockIndexStream),
            readStream(getTableStorage(), blockDataStream), 10);
    SortedIndexReader tableReader = new SortedIndexReader(
            getTableStorage().getStreamData(fixedIndexStream),
            getTableStorage().getStreamData(fixedDataStream)
    );
    BaseTableReader tableViewReader = new MenuVisibilityBlock();

    ItemIterator tableEnum = blockTable.getDataMap().iterator();
    try {
      int pos = 0;
      while (tableEnum.hasNext()) {
        int blockPos = (Integer) ((KeyValuePair) tableEnum.next()).getKey();
        byte[] blockData = (byte[]) blockTable.getDataMap().get_Item(blockPos);
        byte[] tableData = (byte[]) blockTable.getTableData().get_Item(blockPos);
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
  protected final void readTaskDetails2() {
    getProgress().beginStep(21);
    SimpleItemReader fieldReader = new SimpleItemReader(readStream(getTaskStorage(), itemsStream));
    readExtendedAttributeDefinitions(fieldReader, 1, new ExtendedAttributeDefinitionLoader());
    getProgress().endStep();
  }

  @Override
  protected final void readTaskTree(Dictionary<Integer, Task> taskIndex) {
    SortedTableReader tableReader = new SortedTableReader(
            readStream(getTaskLinkStorage(), StringDecoder.decode(new byte[]{})),
            readStream(getTaskLinkStorage(), StringDecoder.decode(new byte[]{})),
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
          TaskLink link = new TaskLink(null, null, 2);
          linkHandler.readTaskLink(link, fixedData, taskIndex);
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
  protected final Dictionary<Integer, Task> createTaskMap() {
    Dictionary<Integer, Task> taskIndex = new Dictionary<Integer, Task>();

    getProgress().beginStep(26);

    SortedIndexReader tableReader = new SortedIndexReader(
            readStream(getTaskStorage(), StringDecoder.decode(new byte[]{})),
            readStream(getTaskStorage(), StringDecoder.decode(new byte[]{})));
    getProgress().logMessage(23, new Object[] { });
    TaskFieldReader fieldParser = getProject().getFileInfo().getProjectApplicationInfo() == 4
            ? new BaselineReader(getProject())
            : new TaskFieldReader(getProject());

    GlyphTable blockTable = new HeaderLengthReader(
            readStream(getTaskStorage(), StringDecoder.decode(new byte[]{})),
            readStream(getTaskStorage(), StringDecoder.decode(new byte[]{})),
            readStream(getTaskStorage(), StringDecoder.decode(new byte[]{})),
            readStream(getTaskStorage(), StringDecoder.decode(new byte[]{})),
            47, 86, 206, fieldParser.getRecordLayout(), false
    );
    getProgress().endStep();
    ItemIterator tableEnum = blockTable.getDataMap().iterator();
    try {
      if (getProject().getFileInfo().getProjectApplicationInfo() == 4) {
        TaskBlockReaderBase blockHandler = new BaselineRecordWriter(getPropsReader());
        getProject().setTaskBlockReader(blockHandler);
        while (tableEnum.hasNext()) {
          int taskUid = (Integer) ((KeyValuePair) tableEnum.next()).getKey();
          getProgress().beginItem(27, taskUid);

          Task task = new Task();
          GenericDictionary[] fixedData = {null};
          boolean success = !tableReader.getTables().tryGetValue(taskUid, fixedData);
          GenericDictionary fixedDataT = fixedData[0];
          if (success) {
            fixedDataT = new Dictionary();
          }

          byte[] blockData = (byte[]) blockTable.getDataMap().get_Item(taskUid);
          byte[] tableData = (byte[]) blockTable.getTableData().get_Item(taskUid);
          byte[] headerData = (byte[]) blockTable.getHeaderData().get_Item(taskUid);
          byte[] varData = (byte[]) blockTable.getVarData().get_Item(taskUid);
          if (blockHandler.isAvailable()) {
            blockHandler.readTaskBlock(
                    taskUid, task, fixedDataT, blockData, tableData, headerData, varData, getProject());
          } else {
            fieldParser.readTask(task, new FilterData(
                    tableData, blockData, varData, headerData, fixedDataT),
                    getPropsReader().getProperties());
          }

          taskIndex.addItem(taskUid, task);
          getProgress().endStep();
        }
      } else {
        while (tableEnum.hasNext()) {
          int taskUid = (Integer) ((KeyValuePair) tableEnum.next()).getKey();
          getProgress().beginItem(27, taskUid);
          Task task = new Task();
          GenericDictionary fixedDataT = tableReader.getTables().containsKey(taskUid)
                  ? (GenericDictionary) tableReader.getTables().get_Item(taskUid)
                  : new Dictionary();
          fieldParser.readTask(task,
                  new FilterData((byte[]) blockTable.getTableData().get_Item(taskUid),
                          (byte[]) blockTable.getDataMap().get_Item(taskUid), null,
                          (byte[]) blockTable.getHeaderData().get_Item(taskUid), fixedDataT),
                  getPropsReader().getProperties());
          taskIndex.addItem(taskUid, task);
          getProgress().endStep();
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
  protected final void readOutline() {
    SortedTableReader blockTable = new SortedTableReader(getViewStorage().getStreamData(blockIndexStream),
            readStream(getViewStorage(), blockDataStream), 10);
    SortedIndexReader tableReader = new SortedIndexReader(
            getViewStorage().getStreamData(fixedIndexStream), getViewStorage().getStreamData(fixedDataStream)
    );

    ProjectViewBuilder tableBuilder = new ProjectDataReader(getProject());

    ItemIterator tableEnum = blockTable.getDataMap().iterator();
    try {
      while (tableEnum.hasNext()) {
        int reference = (Integer) ((KeyValuePair) tableEnum.next()).getKey();
        byte[] tableData = (byte[]) blockTable.getTableData().get_Item(reference);
        byte[] blockData = (byte[]) blockTable.getDataMap().get_Item(reference);
        GenericDictionary fixedDataT = tableReader.getTables().containsKey(reference)
                ? (GenericDictionary) tableReader.getTables().get_Item(reference)
                : new Dictionary();
        View view = tableBuilder.createView(
                tableData, blockData, fixedDataT, getFieldMapping(),
                reference,
                isFormatFlagSet());

        view.setRawData(new FilterData(tableData, blockData, fixedDataT));
        getProject().getViews().add(view);
      }
    } finally {
      if (tableEnum != null) {
        tableEnum.dispose();
      }
    }
  }
}
