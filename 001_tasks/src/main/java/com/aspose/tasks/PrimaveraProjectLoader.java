/*
 * Loads a row-based table file into a Project. read stores the options, the encoding and a
 * locale-aware value parser. loadProject then decodes the whole stream into one string and walks
 * it line by line. readTasks stops at each table-header row, and readSection picks a reader by the
 * header's index; that reader consumes rows until the next header or end row, and the loop resumes
 * there. The section readers share state through the loader's fields (tasks and resources keyed by
 * UID, resource drafts, the ID offset and the parser settings), so a table can only use data from
 * tables read before it. Afterwards assignments are filtered, field mappings are applied, and the
 * project is normalised and summarised.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.TextReader;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.Comparison;

import java.util.HashSet;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 * The exceptions list is created once per instance and never cleared, while loadProject recreates
 * the other collections on each call.
 */
final  class PrimaveraProjectLoader implements ProjectLoader3
{
    @Override
    public final void read(Project project, InputStream2 stream, LoadOptions options, ErrorCallback progress)
    {
        // Load options
        if (project.getCalculationMode() != 0){
            // Only calculation mode 0 is accepted; any other mode stops the load before any loader
            // field is set.
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }

        // The fields are assigned before setLocale, applyDefaults and loadProject run, because
        // those methods read project, input, encoding and progress through the fields.
        this.project = project;
        // Automatic assignment cost calculation is switched off and is not switched back on
        // anywhere in this loader.
        this.project.setAutoCalculateAssignmentCosts(false);
        this.input = stream;
        // With no Primavera read options in the load options, a default-constructed instance is
        // used; ProjectNormalizer later receives whichever instance ends up here.
        this.readOptions = options.getPrimaveraReadOptions() != null ? options.getPrimaveraReadOptions().copy() : new PrimaveraReadOptions();
        Encoding encoding = options.getEncodingInternal();
        // A null encoding falls back to Encoding.getDefault(); readContent decodes the entire file
        // with it.
        this.encoding = encoding != null ? encoding : Encoding.getDefault();
        this.progress = progress;

        // Set up runtime for locale
        setLocale(null, null);
        // setLocale has already built settings from the current culture, and it must precede
        // loadProject because nextToken parses every row with settings, which is null until then.
        applyDefaults();

        // Load the project
        loadProject();
    }

    /**
     * Decodes the whole stream into content before any parsing, since readTasks wraps that string
     * in a TextReader; progress is reported once after decoding.
     */
    private  void loadProject()
    {
        // Read in the structured data
        content = readContent(input);
        progress.onComplete();

        // Reset the entity lists
        calendars = new ItemList<Calendar>();
        // These collections are rebuilt on each load; tasksById and resourcesById are the UID
        // lookups that later tables and the mapping steps below use to resolve references.
        tasks = new ItemList<Task>();
        tasksById = new Dictionary<Integer, Task>();
        resources = new ItemList<Resource>();
        resourcesById = new Dictionary<Integer, Resource>();
        assignments = new ItemList<ResourceAssignment>();
        childIdsByParent = new Dictionary<Integer, ItemList<Integer>>();
        // Starts empty and is replaced in readSection by the field-name row of each table.
        selectedTypes = new String[] { };
        tables = new ProjectDataStore();

        // Set the duration format
        project.set(Prj.DURATION_FORMAT.Clone(), Byte.valueOf((byte)2));

        // Read all tables of the file
        readTasks();

        // Keep only the assignments of known tasks
        attachAssignments();
        // Runs after every table is read, so each task that a task table produced is in tasksById
        // by now.
        project.eventDispatcher.setIdFromTasks(tasksById.getValues());

        // Apply the field mappings
        new OutlineCodeBuilder2(project, tables, tasksById).createOutlineCodes(true);
        // The outline codes, the extended attribute definitions and their values are all built
        // from rows collected in tables during parsing, so these steps must follow readTasks; the
        // linker receives tasksById twice along with resourcesById.
        new ExtendedAttributeAssigner(project, tables).addExtendedAttributes();
        Dictionary defsByMap = tables.getResourceMap();
        new ExtendedAttributeLinker(project, tables, tasksById, tasksById, resourcesById).applyExtendedAttributes(defsByMap);

        // Normalise the project contents

        ProjectNormalizer normalizer = new ProjectNormalizer(project, readOptions);
        // Calendars are fixed first, then task IDs are assigned starting at 1, summary values are
        // computed, and normalizeProject runs last over the result.
        normalizer.fixCalendars();

        TaskProgressUpdater updater = new TaskProgressUpdater(project);
        updater.assignTaskIds(tasks, 1);

        PrimaveraSummaryCalculator calc = new PrimaveraSummaryCalculator(project);
        calc.summarize(tasks);

        normalizer.normalizeProject();
    }

    /**
     * Filled by readAuxValues and handed to ResourceRecordParser in readResources, so resource
     * parsing sees only rows from tables earlier in the file.
     */
    private final ItemList<IdNamePair> exceptions = new ItemList<IdNamePair>();

    /**
     * Replaces settings with a parser built from a clone of the current culture. The clone is
     * renamed to culture and gets localeCulture as its culture and language IDs. An empty culture
     * falls back to the current culture's name. An empty localeCulture takes the current culture
     * ID only when culture differs from that ID; otherwise it stays null and both IDs become
     * empty. For example, with (null, null) and a current culture whose name equals its ID, the
     * clone keeps that name and gets empty IDs.
     */
    private void setLocale(String culture, String localeCulture)
    {
        // Reads the project, so project must be assigned before the first call; the result goes to
        // ValueParser2 together with the culture.
        boolean japaneseOverride = new ProjectFlagChecker().isFlagSet(project, 4L);

        if (StringUtil.isNullOrEmpty(culture))
        {
            culture = CultureInfo.getCurrentCulture().getName();
        }
        if (StringUtil.isNullOrEmpty(localeCulture) && !StringUtil.areEqual(culture, CultureInfo.getCurrentCulture().getCultureId()))
        {
            localeCulture = CultureInfo.getCurrentCulture().getCultureId();
        }
        // The setters below act on the deepClone result rather than on the object returned by
        // getCurrentCulture.
        CultureInfo runtime = (CultureInfo)CultureInfo.getCurrentCulture().deepClone();
        runtime.setName(culture);
        runtime.setCultureName(culture);
        runtime.setCultureId(localeCulture == null ? StringUtil.EMPTY : localeCulture);
        runtime.setLanguageId(localeCulture == null ? StringUtil.EMPTY : localeCulture);
        settings = new ValueParser2(runtime, japaneseOverride);
    }

    /**
     * onComplete is called after decoding, on every pass of readTasks' outer loop, and for each
     * task and assignment row.
     */
    private ErrorCallback progress;

    private String[] selectedTypes;

    /**
     * Holds the current row; section readers return with it on the next table-header or end row,
     * which readTasks then inspects.
     */
    private FieldValueReader tokenReader;

    private String content;

    private Encoding encoding;

    private ProjectDataStore tables;

    private ItemList<Calendar> calendars;

    private ItemList<Task> tasks;

    private Dictionary<Integer, Task> tasksById;

    private ItemList<Resource> resources;

    private Dictionary<Integer, Resource> resourcesById;

    private ItemList<ResourceAssignment> assignments;

    private Dictionary<Integer, ItemList<Integer>> childIdsByParent;

    private PrimaveraReadOptions readOptions;

    private Project project;

    private ValueParser2 settings;

    private InputStream2 input;

    /**
     * Reader over content, created and closed inside readTasks.
     */
    private TextReader stream;

    /**
     * Lazily built set of the project's task tree; see getAllTasks.
     */
    private HashSet<Task> allTasks;

    /**
     * Updated by readSchedules and passed by value to the task, assignment and row readers created
     * afterwards; readers created earlier keep the value current at their construction, which is 0
     * on a new loader.
     */
    private int idOffset;

    /**
     * Orders by start date and breaks ties by UID; for example, two tasks with the same start and
     * UIDs 9 and 5 fall through to IntParser.compare(9, 5), so the task with UID 5 sorts first.
     */
    private  int compareTasks(Task l, Task r)
    {
        int compare = l.getDateValue(Tsk.START).copy().compareTo(r.getDateValue(Tsk.START).copy().copy());
        return compare == 0 ?
                IntParser.compare(l.get(Tsk.UID.Clone()).intValue(), r.get(Tsk.UID.Clone()).intValue()) :
                compare;
    }

    private  void attachAssignments()
    {
        // Keeps an assignment only when it has a task and that task is in the set getAllTasks
        // returns.
        assignments = TaskHelper2.filter(assignments, new DelegateFilter<ResourceAssignment>()
        {
            @Override
            public boolean accept(ResourceAssignment assignment)
            {
                Task task = assignment.getTask();
                return task != null && getAllTasks().contains(task);
            }
        });
        // The filtered list replaces the project's whole assignment collection.
        project.setResourceAssignments(new ResourceAssignmentCollection(assignments, project));
    }

    /**
     * calendarIndex maps each calendar to an integer, and the project UID, parsed as an integer,
     * selects the calendar whose value equals it. Exactly one match is required: with zero or
     * several matches, or an unparsable UID, the calendar whose UID equals project.getUidCounter()
     * is used instead. For example, UID "3" with two calendars mapped to 3 gives count 2, so the
     * fallback applies; readCalendars handles a null result.
     */
    private  Calendar findProjectCalendar(Dictionary<Calendar, Integer> calendarIndex)
    {
        // Use the calendar whose index matches the project UID, but only if it is unique
        int count = 0;
        Calendar projectCalendar = null;
        Calendar calendar = null;

        int[] projectCalendarId = { 0 };
        // The one-element array is tryParse's out parameter; calendarId is compared only when
        // parsed is true.
        boolean parsed = IntParser.tryParse(project.get(Prj.UID.Clone()),
                7,
                CultureInfo.getCurrentCulture(),
                projectCalendarId);
        int calendarId = projectCalendarId[0];

        if (parsed)
        {
            Iterator iterator = calendarIndex.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    KeyValuePair pair = (KeyValuePair) iterator.next();
                    if (((Integer) pair.getValue()).intValue() == calendarId)
                    {
                        projectCalendar = (Calendar) pair.getKey();
                        count++;
                    }
                }
            }
            finally
            {
                // The iterator is disposed in finally even when the loop throws; the same pattern
                // recurs throughout this class.
                if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                {
                    ((ClosableIterator) iterator).dispose();
                }
            }
            if (count == 1)
            {
                calendar = projectCalendar;
            }
        }

        // Otherwise fall back to the project's default calendar
        if (calendar == null)
        {
            calendar = project.getCalendars().getByUid(project.getUidCounter());
        }
        return calendar;
    }

    /**
     * Built on the first call from enumerateAllChildTasks and then reused, so tasks added to the
     * project afterwards are not in the set.
     */
    private  HashSet<Task> getAllTasks()
    {
        return allTasks != null ?
                allTasks :
                (allTasks = new HashSet<Task>(IterableUtil.toCollection(project.enumerateAllChildTasks())));
    }

    /**
     * Sets 8-hour days (480 minutes), 5-day weeks (5 × 480 = 2400 minutes) and 20-day months
     * before any table is read.
     */
    private void applyDefaults()
    {
        project.set(Prj.MINUTES_PER_DAY.Clone(), Integer.valueOf(8 * 60));
        project.set(Prj.MINUTES_PER_WEEK.Clone(), Integer.valueOf(5 * 8 * 60));
        project.set(Prj.DAYS_PER_MONTH.Clone(), Integer.valueOf(20));
    }

    /**
     * A row with data offset 1 (the next table header) or 4 (the end of data) ends the current
     * table; that row stays in tokenReader so the loop in readTasks can dispatch or stop on it.
     */
    private boolean hasNextToken()
    {
        return tokenReader.getDataOffset() != 1 && tokenReader.getDataOffset() != 4;
    }

    /**
     * Each line is parsed with the settings in force when it is read, so a later setLocale affects
     * only rows read after it.
     */
    private void nextToken()
    {
        tokenReader = new FieldValueReader(settings, stream.readLine());
    }

    /**
     * Reads the whole stream into an array sized from getLength(), looping because a single read
     * may return fewer bytes than requested. For example, a 10-byte stream that returns 6 and then
     * 4 bytes leaves offset at 10 and length at 0. A read that returns 0 ends the loop early, and
     * the array is then decoded with the chosen encoding.
     */
    private  String readContent(InputStream2 stream)
    {
        byte[] data = new byte[(int)stream.getLength()];
        int length = (int)stream.getLength();
        int offset = 0;

        // Rewinding first makes the result independent of where the caller left the stream's
        // position.
        stream.seek(0L, 0);

        int read;
        for (; length > 0; length -= read)
        {
            read = stream.read(data, offset, length);
            if (read == 0)
            {
                break;
            }
            offset += read;
        }

        return encoding.getString(data);
    }

    /**
     * Entered with tokenReader on a table-header row. The header is kept in reader, the following
     * row supplies the field names for selectedTypes, and the header's index chooses the table
     * reader. Every branch reads rows until hasNextToken fails, so it returns with tokenReader on
     * the next header or end row. templates is the list of resource drafts shared by all tables of
     * one readTasks call.
     */
    private void readSection(ItemList<ResourceDraft> templates)
    {
        FieldValueReader reader = tokenReader;
        nextToken();
        this.selectedTypes = tokenReader.getValues().toArray(new String[] { });

        switch (reader.getIndexOffset())
        {
            case 0:
            {
                CurrencyFormatLoader currencyReader = new CurrencyFormatLoader(project, selectedTypes);
                readRecords(currencyReader);
                // Only the first currency record is used; its two extra values rebuild settings,
                // so rows of later tables are parsed with that culture while rows already read are
                // not parsed again.
                setLocale(currencyReader.getFirstExtraValue(), currencyReader.getSecondExtraValue());
                break;
            }
            case 1:
            case 20:
            case 21:
                // Tables that are skipped
                nextToken();
                // The first nextToken moves past the field-name row; every data row up to the next
                // header or end row is then discarded.
                while (hasNextToken())
                {
                    nextToken();
                }
                break;
            case 2:
                readSchedules();
                break;
            case 3:
                readProjectRecords();
                break;
            case 4:
                readCalendars();
                break;
            case 5:
                readExceptions();
                break;
            case 6:
                readResources(templates);
                break;
            case 7:
            {
                // The rate reader resolves resources through resourcesById as filled by earlier
                // tables, and it applies the buffered rates only in flushRates after the last row.
                ResourceRateReader rateReader = new ResourceRateReader(project, resourcesById, selectedTypes);
                readEachRecord(rateReader);
                rateReader.flushRates();
                break;
            }
            case 8:
                // The converted rows are appended to templates, which are read later by the
                // resource and assignment tables.
                readInto(new FieldValueExtractor2(selectedTypes), templates);
                break;
            case 9:
                // Uses the same shared templates list, filling drafts from each row.
                readEachRecord(new CellValueLoader(templates, selectedTypes));
                break;
            case 10:
                readTaskChildren();
                break;
            case 11:
                // Calling getAllTasks here fixes the cached task set if it was not built earlier,
                // so tasks from task tables after this one are not in it.
                readEachRecord(new TaskLinkReader2(project, getAllTasks(), selectedTypes));
                break;
            case 12:
                readAssignments(templates);
                break;
            case 13:
                readInto(new ArgumentCollector(selectedTypes), tables.getDependencies());
                break;
            case 14:
                readInto(new TypedRowReader(selectedTypes), tables.getCalendars());
                break;
            case 15:
                readEachRecord(new RowGrouper(selectedTypes, tables.getAssignmentMap()));
                break;
            case 16:
                readTaskFieldValues();
                break;
            case 17:
                readAuxValues();
                break;
            case 18:
                readLinksSection();
                break;
            case 19:
                readLinks();
                break;
            default:
                break;
        }
    }

    /**
     * Reads every calendar row, sorts the rows by UID and replaces the project's calendars. A
     * calendar already set on the project takes priority and only receives the hours info.
     * Otherwise a calendar is looked up through the reader's hours index; if one is found, it
     * becomes the project calendar and supplies the UID counter and the GUID value.
     */
    private void readCalendars()
    {
        PrimaveraXerCalendarReader calendarReader = new PrimaveraXerCalendarReader(project, selectedTypes);
        readInto(calendarReader, calendars);
        calendars.sort(new CalendarUidComparator());
        project.setCalendars(new CalendarCollection(calendars, project));

        // Prefer the calendar already referenced by the project
        Calendar calendar = project.getTypedAttribute(Calendar.class, Prj.CALENDAR.Clone());

        if (calendar != null)
        {
            calendarReader.applyHoursInfo(calendar);
            return;
        }
        calendar = findProjectCalendar(calendarReader.getCalendarHours());

        if(calendar == null){
            return;
        }

        project.set(Prj.CALENDAR.Clone(), calendar);
        project.setUidCounter(calendar.getUid());
        project.setGuidValue(new CalendarUid(calendar.getGuid()));
        calendarReader.applyHoursInfo(calendar);
    }

    // Only the first record of the table is visited
    private void readRecords(ItemVisitor visitor)
    {
        // Rows after the first are still read and thrown away, so tokenReader ends on the next
        // header or end row; a table with no data rows never calls the visitor.
        nextToken();
        boolean fmClearFP = false;
        while (hasNextToken())
        {
            if (!fmClearFP)
            {
                visitor.visit(tokenReader);
                fmClearFP = true;
            }
            nextToken();
        }
    }

    /**
     * Buffers every row before using any of them, since findProjectTask picks one row out of the
     * whole list. idOffset goes in and out through a one-element array, so readers built for later
     * tables see the updated offset.
     */
    private void readSchedules()
    {
        nextToken();
        PrimaveraProjectReader2 header = new PrimaveraProjectReader2(readOptions, project, selectedTypes);
        ItemList<FieldValueReader> data = new ItemList<FieldValueReader>();
        while (hasNextToken())
        {
            data.addItem(tokenReader);
            nextToken();
        }

        // Allow the extraction routine to extract the ID offset
        int[] projectId = { idOffset };
        FieldValueReader row = header.findProjectTask(data, projectId);
        idOffset = projectId[0];
        header.applyFields(row);
    }

    /**
     * Each row becomes a resource keyed in resourcesById by its UID, and the parser receives
     * calendars and exceptions as filled so far. After the rows, the project's resource collection
     * is replaced, and each draft holding a resource is added to it; drafts whose resource is null
     * are skipped.
     */
    private void readResources(ItemList<ResourceDraft> templates)
    {
        nextToken();
        ResourceRecordParser resourceParser = new ResourceRecordParser(calendars, exceptions, selectedTypes);
        while (hasNextToken())
        {
            Resource resource = resourceParser.parse(tokenReader, project);
            resources.addItem(resource);
            resourcesById.addItem(resource.get(Rsc.UID.Clone()), resource);
            nextToken();
        }

        project.setResources(new ResourceCollection(resources, project));
        Iterator iterator = templates.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ResourceDraft template = (ResourceDraft) iterator.next();
                if (template.getResource() == null)
                {
                    continue;
                }
                project.getResources().add(template.getResource());
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Converts every data row of the table and appends each result to values, including any null
     * the converter returns.
     */
    private <T extends Object> void readInto(Converter2<T> converter, ItemList<T> values)
    {
        nextToken();
        while (hasNextToken())
        {
            values.addItem(converter.convert(tokenReader));
            nextToken();
        }
    }

    /**
     * templates lives only for this call and is shared by every section; the reader over content
     * is closed in finally even when a section reader throws.
     */
    private void readTasks()
    {
        stream = new TextReader(content);

        try {
            ItemList<ResourceDraft> templates = new ItemList<ResourceDraft>();

            nextToken();

            // A row of kind 1 starts a table, a row of kind 4 ends the data
            while (tokenReader.getDataOffset() != 4)
            {
                // Any row at this level that is not a table header is skipped one at a time.
                progress.onComplete();

                if (tokenReader.getDataOffset() != 1)
                {
                    nextToken();
                    continue;
                }

                readSection(templates);
            }
        } finally {
            stream.close();
        }
    }

    private void readProjectRecords()
    {
        readEachRecord(new ProjectPropertiesReader(project, selectedTypes));
    }

    /**
     * Visits every data row in order; unlike readRecords, no row is skipped.
     */
    private void readEachRecord(ItemVisitor visitor)
    {
        nextToken();
        while (hasNextToken())
        {
            visitor.visit(tokenReader);
            nextToken();
        }
    }

    private void readLinks()
    {
        readEachRecord(new PrimaveraTaskUpdater(selectedTypes, tasksById));
    }

    /**
     * Rows resolve their tasks and resources through the maps filled by earlier tables and use the
     * idOffset current at this point. Rows for which the reader returns null are dropped, and the
     * assignments kept here are filtered again in attachAssignments.
     */
    private void readAssignments(ItemList<ResourceDraft> templates)
    {
        nextToken();
        ResourceAssignmentReader8 assignmentReader = new ResourceAssignmentReader8(project, tasksById, resourcesById, templates, selectedTypes, idOffset);
        while (hasNextToken())
        {
            progress.onComplete();
            ResourceAssignment assignment = assignmentReader.readAssignment(tokenReader);
            if (assignment != null)
            {
                assignments.addItem(assignment);
            }
            nextToken();
        }
    }

    /**
     * Reads task rows into tasks and tasksById, then attaches the children the reader collected
     * for each parent task.
     */
    private void readTaskChildren()
    {
        nextToken();
        PrimaveraTaskReader3 taskReader = new PrimaveraTaskReader3(project, tasksById, calendars, selectedTypes, idOffset);
        while (hasNextToken())
        {
            progress.onComplete();
            Task task = taskReader.readTask(tokenReader);
            if (task != null)
            {
                tasks.addItem(task);
                tasksById.addItem(task.get(Tsk.UID.Clone()), task);
            }
            nextToken();
        }

        Iterator iterator = taskReader.getChildTasksByParent().iterator();
        try
        {
            while (iterator.hasNext())
            {
                KeyValuePair successor = (KeyValuePair) iterator.next();
                // Sort the children by start, then by UID
                ((ItemList) successor.getValue()).sort(new Comparison<Task>() {
                    @Override
                    public String getDelegateId() {
                        return System.identityHashCode(this) + StringDecoder.decode(new byte[] {});
                    }

                    @Override
                    public int compare(Task left, Task right) {
                        return compareTasks(left, right);
                    }
                });
                // Children are added only after their whole list has been sorted, so each parent
                // receives them in start-then-UID order.
                Iterator children = ((ItemList) successor.getValue()).iterator();
                try
                {
                    while (children.hasNext())
                    {
                        Task t = (Task) children.next();
                        ((Task) successor.getKey()).getChildren().add(t);
                    }
                }
                finally
                {
                    if (TypeUtil.isInstance(children, ClosableIterator.class))
                    {
                        ((ClosableIterator) children).dispose();
                    }
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * TaskRowReader records child UIDs per parent UID in childIdsByParent. Once all rows are read,
     * the hierarchy is linked and the first entry of tasks becomes the root. Because tasks also
     * holds tasks from earlier task tables, both steps include those tasks too.
     */
    private void readExceptions()
    {
        nextToken();

        // Read out all tasks

        TaskRowReader taskReader = new TaskRowReader(project, childIdsByParent, selectedTypes, idOffset);
        while (hasNextToken())
        {
            Task task = taskReader.readTask(tokenReader);
            if (task != null)
            {
                tasks.addItem(task);
                tasksById.addItem(task.get(Tsk.UID.Clone()), task);
            }
            nextToken();
        }

        // Link tasks to children.

        linkChildren(tasks, childIdsByParent);
        setRootTask(project, tasks);
    }

    private void readAuxValues()
    {
        // These rows fill exceptions, which readResources later passes to ResourceRecordParser.
        readInto(new RowValueExtractor(selectedTypes), exceptions);
    }

    private void readTaskFieldValues()
    {
        // Stored in tables for the mapping steps that loadProject runs after parsing.
        readInto(new RowReader(selectedTypes), tables.getBaselines());
    }

    private void readLinksSection()
    {
        // Stored in tables for the mapping steps that loadProject runs after parsing.
        readInto(new FieldValueExtractor(selectedTypes), tables.getWorkItems());
    }

    /**
     * For each parent UID, the parent and its children are found by UID among tasks. Parents that
     * are not found, or that have a null or empty child list, are skipped, and child UIDs with no
     * matching task are dropped. For example, parent 1 with child IDs [4, 7, 9], where 7 matches
     * no task, yields children [4, 9], which are then sorted with TaskComparator2(true).
     */
    private static void linkChildren(ItemList<Task> tasks, Dictionary<Integer, ItemList<Integer>> childIdsByParent)
    {
        Iterator iterator = childIdsByParent.iterator();
        try
        {
            while (iterator.hasNext())
            {
                KeyValuePair pair = (KeyValuePair) iterator.next();

                // Attempt to retrieve the parent task
                Task parent = ProjectHelper.findTaskByUid(((Integer) pair.getKey()).intValue(), (Iterable) tasks);

                if ((parent == null) || (pair.getValue() == null) || (((ItemList) pair.getValue()).size() == 0)){
                    continue;
                }

                // The list's initial size is taken from the number of child IDs.
                ItemList children = new ItemList<Task>(((ItemList) pair.getValue()).size());

                Iterator ids = ((ItemList) pair.getValue()).iterator();
                try
                {
                    while (ids.hasNext())
                    {
                        Task child = ProjectHelper.findTaskByUid(TypeUtil.cast(ids.next(), int.class).intValue(), (Iterable) tasks);
                        if (child != null)
                        {
                            children.addItem(child);
                        }
                    }
                }
                finally
                {
                    if (TypeUtil.isInstance(ids, ClosableIterator.class))
                    {
                        ((ClosableIterator) ids).dispose();
                    }
                }

                // Populate the child items in the correct order.
                children.sort(new TaskComparator2(true));
                Iterator ordered = children.iterator();
                try
                {
                    while (ordered.hasNext())
                    {
                        Task child = (Task) ordered.next();
                        parent.getChildren().add(child);
                    }
                }
                finally
                {
                    if (TypeUtil.isInstance(ordered, ClosableIterator.class))
                    {
                        ((ClosableIterator) ordered).dispose();
                    }
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * An empty list leaves the project with a null root task.
     */
    private void setRootTask(Project project, ItemList<Task> tasks)
    {
        project.setRootTask(tasks.size() > 0 ? tasks.get(0) : null);
    }
}
