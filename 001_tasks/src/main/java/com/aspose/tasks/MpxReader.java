/*
 * Reads a delimited text project file into a Project, one numbered record per line. read stores
 * the project, stream, encoding and callback, then readAll takes the delimiter from the fourth
 * character, loads the whole stream as text and passes each line to dispatchRecord, which picks a
 * handler by the record's leading number. Follow-on records attach to the most recent parent
 * through the current-calendar, current-resource and current-task fields, and numberFormat, filled
 * by the format records, drives later number and date parsing. Resource and task rows are read
 * column by column through field maps loaded from the first map record of each kind. After the
 * last record the project calendar is resolved, the collections are installed, task dates are
 * recomputed, the outline is built and pending predecessor or successor references become task
 * links.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.TextReader;
import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * The two link dictionaries are created with the instance and nothing shown clears them, while
 * every other collection and counter is reset in readAll, so a second read on the same instance
 * would still see the link entries gathered by the first.
 */
final class MpxReader extends TaskOutlineNester implements ClosableIterator, ProjectLoader3
{
    /**
     * Six keys whose positions, not their text, drive two switches: parseDayTypeCode maps
     * positions 2 to 5, and readWeekDay treats positions 0 and 1 specially. A key that is not
     * found falls to the default branch in both.
     */
    private static final NameTable dayTypeKeys;

    static
    {
        // Built once per class load; reordering these entries changes the results of
        // parseDayTypeCode and readWeekDay.
        dayTypeKeys = new NameTable(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {})
        );
    }

    /**
     * Every calendar created during a read goes here in creation order: base calendars from record
     * 20, resource calendars from record 55, standard base calendars made for resources and the
     * fallback project calendar. readAll hands the list to the project.
     */
    private ItemList<Calendar> calendars;
    /**
     * onComplete is called after the text is loaded, on every 20th record, after task dates are
     * computed and after the hierarchy is built.
     */
    private ErrorCallback     progress;
    /**
     * Field 4 of the project info record; ensureProjectCalendar looks it up by name. It stays null
     * when no record 30 appears.
     */
    private String            defaultCalendarName;
    /**
     * Taken from the load options; getEncoding substitutes the platform default while it is null.
     */
    private Encoding      encoding;
    /**
     * Column map for resource rows; readResource reads its values so that column i uses entry i -
     * 1.
     */
    private ValueIdCollector  resourceFieldMap;
    /**
     * Column map for task rows, read the same way by readTask and readTaskUid.
     */
    private IdSetBuilder      taskFieldMap;

    /**
     * Keyed by task UID, holding the links parsed from that task's predecessor column. Only the
     * first list stored for a UID is kept, so a later task with the same UID adds nothing.
     */
    private final Dictionary<Integer, ItemList<PendingTaskLink>> predecessorLinks = new Dictionary<Integer, ItemList<PendingTaskLink>>();
    /**
     * Same shape as predecessorLinks, filled from the successor column; linkPredecessors uses only
     * one of the two dictionaries.
     */
    private final Dictionary<Integer, ItemList<PendingTaskLink>> successorLinks = new Dictionary<Integer, ItemList<PendingTaskLink>>();
    /**
     * Fourth character of the file, used both to split each line into fields and to split quoted
     * multi-link lists in the predecessor and successor columns.
     */
    private char              delimiter;
    /**
     * Reads the in-memory text produced by readAllText, not the stream itself.
     */
    private TextReader        lineReader;
    /**
     * Kept so dispose can close the stream after the read.
     */
    private InputStream2      input;
    private ItemList<Resource> resources;
    private ItemList<Task>    tasks;
    private Project           project;


    /**
     * Starts at 1 in readAll and is advanced after each calendar is created, so calendars get
     * rising IDs in file order.
     */
    private int               calendarIdCounter;
    /**
     * Last calendar from record 20. Records 25 and 26 attach to it, and they are dropped when no
     * record 20 has been seen yet.
     */
    private Calendar          currentCalendar;
    /**
     * Last calendar from record 55; records 56 and 57 attach to it.
     */
    private Calendar          currentResourceCalendar;
    /**
     * Last resource that passed the acceptance check in record 50. A rejected resource row does
     * not replace it, so notes and calendar rows after a rejected row still attach to the earlier
     * accepted resource.
     */
    private Resource          currentResource;
    /**
     * Every task row becomes the current task, so notes, recurrence and assignment rows attach to
     * the task row just above them.
     */
    private Task              currentTask;
    /**
     * Currency and number settings from records 10 and 12, passed to every cost, rate and date
     * parse. Rows read before those records use a fresh FieldSource2 as readAll creates it.
     */
    private FieldSource2      numberFormat;
    /**
     * Makes only the first of records 40 and 41 load the resource map; later map records are
     * ignored.
     */
    private boolean           resourceFieldsMapped;
    /**
     * Makes only the first of records 60 and 61 load the task map.
     */
    private boolean           taskFieldsMapped;

    /**
     * Trims the text and parses only the run of leading digits, so " 12FS" gives "12" and then 12.
     * Everything from the first non-digit on is ignored.
     */
    private int parseLeadingNumber(String value)
    {
        String s = StringUtil.trim(value);
        TextBuilder sb = new TextBuilder();

        for (int i = 0; i < s.length() && CharUtil.isDigit(s.charAt(i)); i++)
            sb.append(s.charAt(i));

        return IntParser.parse(sb.toString());
    }

    /**
     * Returns 1 for null or empty input without a table lookup. Otherwise it skips the leading
     * digits, collects the following run of 'F' and 'S' characters and stops at any other
     * character, so "12FS" gives "FS" and "12" gives an empty code, which parseDayTypeCode also
     * maps to 1. Only uppercase F and S are matched; a lowercase letter ends the run at once.
     */
    private int parseDayType(String value)
    {
        if (StringUtil.isNullOrEmpty(value))
            return 1;

        String s = StringUtil.trim(value);
        TextBuilder sb = new TextBuilder();

        int i = 0;
        while (i < s.length() && CharUtil.isDigit(s.charAt(i)))
            i++;

        while (i < s.length() && (s.charAt(i) == 'F' || s.charAt(i) == 'S'))
            sb.append(CharUtil.toUpper(s.charAt(i++)));

        return parseDayTypeCode(sb.toString());
    }

    /**
     * Uses exactly one dictionary: the successor lists when they cover strictly more task UIDs,
     * otherwise the predecessor lists when any exist. For example, three successor keys against
     * two predecessor keys means the predecessor lists are never read. It must run after every
     * task is read, because each stored number is resolved by searching the full task list.
     */
    private void linkPredecessors()
    {
        if (successorLinks.size() > predecessorLinks.size())
        {
            Iterator<Task> iterator = tasks.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    Task task = iterator.next();
                    // Tasks whose UID has no stored list are skipped; the dictionary is keyed by
                    // UID while the stored numbers are matched against task IDs.
                    if (!successorLinks.containsKey(task.get(Tsk.UID.Clone())))
                        continue;

                    ItemList<PendingTaskLink> links = successorLinks.get_Item(task.get(Tsk.UID.Clone()));
                    Task t1 = task;
                    for (int linkIndex = 0; linkIndex < links.size(); linkIndex++)
                    {
                        // In this branch the stored number names the task on the other side of a
                        // successor reference, and the current task is passed first to TaskLink,
                        // the reverse of the predecessor branch below.
                        int uid = links.get(linkIndex).getPredecessorId();
                        int kind = links.get(linkIndex).getLinkType();
                        // Resolved by ID, not UID. A number that matches no task gives null and
                        // the link is dropped.
                        Task t2 = findTaskById(uid);

                        // Skips unresolved numbers and any reference from a task to its own ID.
                        if (t2 != null && t2.get(Tsk.ID.Clone()) != task.get(Tsk.ID.Clone()))
                        {
                            TaskLink tl = new TaskLink(t1, t2, kind);
                            project.getTaskLinks().addLink(tl);
                        }
                    }
                }
            }
            finally
            {
                // Disposes the iterator when it supports it, even if link creation throws; the
                // same pattern follows every iteration in this class.
                if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                    ((ClosableIterator) iterator).dispose();
            }
        }
        else if (predecessorLinks.size() > 0)
        {
            Iterator<Task> iterator = tasks.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    Task task = iterator.next();
                    if (!predecessorLinks.containsKey(task.get(Tsk.UID.Clone())))
                        continue;

                    ItemList<PendingTaskLink> links = predecessorLinks.get_Item(task.get(Tsk.UID.Clone()));
                    Task t1 = task;
                    for (int linkIndex = 0; linkIndex < links.size(); linkIndex++)
                    {
                        int uid = links.get(linkIndex).getPredecessorId();
                        int kind = links.get(linkIndex).getLinkType();
                        Task t2 = findTaskById(uid);

                        if (t2 != null && t2.get(Tsk.ID.Clone()) != task.get(Tsk.ID.Clone()))
                        {
                            // Here the found task goes first and the current task second, so the
                            // task named in the predecessor column leads the link.
                            TaskLink tl = new TaskLink(t2, t1, kind);
                            project.getTaskLinks().addLink(tl);
                        }
                    }
                }
            }
            finally
            {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                    ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Sets the flag and appends without checking for an existing day of the same type, so calling
     * it twice for one type leaves two entries.
     */
    private void setWorkingDay(WeekDayCollection collection, WeekDay day, boolean working)
    {
        day.setDayWorking(working);
        collection.add(day);
    }

    /**
     * Each close is guarded, so calling this before read, while both fields are still null, does
     * nothing.
     */
    @Override
    public final void dispose()
    {
        if (lineReader != null)
            lineReader.close();

        if (input != null)
            input.close();
    }

    /**
     * Returns the first calendar in list order whose name matches by StringUtil.areEqual, or null
     * when none matches.
     */
    private Calendar findCalendarByName(AssignmentList<Calendar> calendars, String name)
    {
        Iterator<Calendar> iterator = calendars.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Calendar candidate = iterator.next();
                if (StringUtil.areEqual(name, candidate.getName()))
                    return candidate;
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        return null;
    }

    /**
     * Lets a load without an explicit encoding fall back to the platform default.
     */
    private Encoding getEncoding()
    {
        return encoding == null ? Encoding.getDefault() : encoding;
    }

    /**
     * Takes the working flag of the first day with the matching type and returns false when the
     * collection has no such day.
     */
    private boolean isDayWorking(WeekDayCollection calendarDays, int dayType)
    {
        Iterator<WeekDay> iterator = calendarDays.iterator();
        try
        {
            while (iterator.hasNext())
            {
                WeekDay day = iterator.next();
                if (day.getDayType() == dayType)
                    return day.getDayWorking();
            }
            return false;
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }

    /**
     * Linear search by ID; the first resource found wins and null means no match. readAssignment
     * uses it only when the UID lookup fails.
     */
    private Resource findResourceById(int id)
    {
        Iterator<Resource> iterator = resources.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Resource r = iterator.next();
                if (r.get(Rsc.ID.Clone()) == id)
                    return r;
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
        return null;
    }

    /**
     * Linear search by UID, the first lookup tried by readAssignment.
     */
    private Resource findResourceByUid(int uid)
    {
        Iterator<Resource> iterator = resources.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Resource r = iterator.next();
                if (r.get(Rsc.UID.Clone()) == uid)
                    return r;
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
        return null;
    }

    /**
     * Seeks to the start and repeats the seek and four-byte read until a read returns all four
     * bytes, then decodes them with getEncoding and returns the fourth character. It leaves the
     * stream past those bytes, which is why readAllText seeks back first.
     */
    private char readDelimiter(InputStream2 input)
    {
        int result = 4;
        byte[] buf = new byte[4];
        input.seek(0L, 0);
        while (input.read(buf, 0, 4) != result)
            input.seek(0L, 0);
        return getEncoding().getChars(buf)[3];
    }

    /**
     * Sizes the buffer from the stream length cast to int and reads until the buffer is full or a
     * read returns 0. A short stream leaves the rest of the buffer as zero bytes, and the whole
     * buffer is decoded.
     */
    private String readAllText(InputStream2 stream)
    {
        byte[] buf = new byte[(int)stream.getLength()];
        int toRead = (int)stream.getLength();
        int offset = 0;
        // Needed because readDelimiter leaves the position after the first four bytes; without it
        // the text would lose its start.
        stream.seek(0L, 0);
        while (toRead > 0)
        {
            int read = stream.read(buf, offset, toRead);
            if (read == 0) break;
            offset += read;
            toRead -= read;
        }
        return getEncoding().getString(buf);
    }

    /**
     * Linear search by ID used to resolve link numbers; the first task with the ID wins.
     */
    private Task findTaskById(int id)
    {
        Iterator<Task> iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task task = iterator.next();
                if (task.get(Tsk.ID.Clone()) == id)
                    return task;
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        return null;
    }

    /**
     * Linear search by UID, used for the task named in a recurrence record.
     */
    private Task findTaskByUid(int uid)
    {
        Iterator<Task> iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task task = iterator.next();
                if (task.get(Tsk.UID.Clone()) == uid)
                    return task;
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        return null;
    }

    /**
     * Maps the table position of the code: 2 gives 0, 3 gives 1, 4 gives 2, 5 gives 3. Positions 0
     * and 1, a code that is not found and an empty code all give 1.
     */
    private int parseDayTypeCode(String typeCode)
    {
        if (StringUtil.isNullOrEmpty(typeCode))
            return 1;
        switch (dayTypeKeys.indexOf(typeCode))
        {
            case 2:
                return 0;
            case 3:
                return 1;
            case 4:
                return 2;
            case 5:
                return 3;
            default:
                return 1;
        }
    }

    /**
     * Discards the first line, then handles lines until the first null or empty one, so a blank
     * line ends the read early. progress fires on records 20, 40, 60 and so on.
     */
    private void readRecords()
    {
        lineReader.readLine();
        String line = lineReader.readLine();
        int recordIndex = 0;
        while (!StringUtil.isNullOrEmpty(line))
        {
            recordIndex++;
            if (recordIndex % 20 == 0)
                progress.onComplete();

            // Splits the line on the detected delimiter; the leading value chooses the handler.
            DelimitedFieldValues values = new DelimitedFieldValues(line, delimiter);
            dispatchRecord(values);
            line = lineReader.readLine();
        }
    }

    /**
     * Chooses a handler by the leading record number. Numbers without a case are ignored, and
     * several cases need a parent record to appear earlier.
     */
    private void dispatchRecord(DelimitedFieldValues values)
    {
        switch (values.getLeadingValue())
        {
            case 10: // Currency format
                readCurrencyFormat(values);
                break;

            case 11: // Project defaults
                readProjectDefaults(values);
                break;

            case 12: // Number format
                readNumberFormat(values);
                break;

            case 20: // Calendar
                // The calendar takes the current counter value, which is advanced only after the
                // calendar is stored.
                currentCalendar = new Calendar(calendarIdCounter);
                readCalendarDefinition(currentCalendar, values);
                calendars.addItem(currentCalendar);
                calendarIdCounter++;
                break;

            case 25: // Calendar working day
                // A work-week row before any calendar record is ignored rather than creating a
                // calendar.
                if (currentCalendar != null)
                    readCalendarWorkWeek(currentCalendar, values);
                break;

            case 26: // Calendar exception.
                if (currentCalendar != null)
                    readCalendarException(currentCalendar, values);
                break;

            case 30: // Project info
                readProjectInfo(values);
                break;

            case 40: // Resource field map
                // The flag passed to load separates record 40 from record 41; whichever comes
                // first wins.
                if (!resourceFieldsMapped)
                {
                    resourceFieldMap.load(values, true);
                    resourceFieldsMapped = true;
                }
                break;

            case 41: // Resource field map
                if (!resourceFieldsMapped)
                {
                    resourceFieldMap.load(values, false);
                    resourceFieldsMapped = true;
                }
                break;

            case 50: // Resource
                // The resource is built from the row but added, and made current, only when its
                // name differs from the decoded constant and its ID is not zero. A row without an
                // ID column in the map keeps an ID of zero if the constructor leaves it so, and
                // such resources are dropped.
                Resource resource = new Resource(project);
                readResource(resource, values);
                if (!StringDecoder.decode(new byte[] {}).equals(resource.get(Rsc.NAME.Clone()))
                        && resource.get(Rsc.ID.Clone()) != 0)
                {
                    currentResource = resource;
                    resources.addItem(currentResource);
                }
                break;

            case 51: // Resource notes
                // Notes attach to the last accepted resource, or are dropped before any.
                if (currentResource != null)
                    readResourceNotes(currentResource, values);
                break;

            case 55: // Resource calendar
                if (currentResource != null)
                {
                    // The resource calendar takes the next ID; readResourceCalendar may also
                    // create and store a base calendar before this calendar is stored.
                    currentResourceCalendar = new Calendar(calendarIdCounter);
                    readResourceCalendar(currentResourceCalendar, currentResource, values);
                    calendars.addItem(currentResourceCalendar);
                    calendarIdCounter++;
                }
                break;

            case 56: // Calendar working day.
                // Unlike record 25, this record is checked for more than two fields inside
                // readCalendarDays.
                if (currentResourceCalendar != null)
                    readCalendarDays(currentResourceCalendar, values);
                break;

            case 57: // Calendar exception.
                if (currentResourceCalendar != null)
                    readOptionalException(currentResourceCalendar, values);
                break;

            case 60: // Task field map
                if (!taskFieldsMapped)
                {
                    taskFieldMap.load(values, true);
                    taskFieldsMapped = true;
                }
                break;

            case 61: // Task field map
                if (!taskFieldsMapped)
                {
                    taskFieldMap.load(values, false);
                    taskFieldsMapped = true;
                }
                break;

            case 70: // Task
                // Every task row is kept, whatever it contains, and becomes the parent for records
                // 71, 72 and 75.
                currentTask = new Task(project);
                readTask(currentTask, values);
                tasks.addItem(currentTask);
                break;

            case 71: // Task note
                if (currentTask != null)
                    readTaskNotes(currentTask, values);
                break;

            case 72: // Repeating task
                if (currentTask != null)
                    readRecurringTask(currentTask, values);
                break;

            case 75: // Resource assignment
                if (currentTask != null)
                    readAssignment(project.getResourceAssignments().add(currentTask, null), values);
                break;

            default:
                break;
        }
    }

    /**
     * Only calculation mode 0 is accepted; any other mode throws before any state is stored.
     */
    @Override
    public final void read(Project project, InputStream2 input, LoadOptions options, ErrorCallback progress)
    {
        if (project.getCalculationMode() != 0)
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));

        this.project = project;
        this.input = input;
        // May be null; getEncoding then uses the platform default.
        this.encoding = options.getEncodingInternal();
        this.progress = progress;

        readAll();
    }

    /**
     * The order of steps matters: the delimiter is read before the text, the project calendar is
     * set before task dates, which need it, and links are made last, after every task exists.
     */
    private void readAll()
    {
        // Created before any record so that rows before the format records still have settings to
        // parse with.
        numberFormat = new FieldSource2();

        // Must come before readAllText, because the delimiter is needed to split every line.
        delimiter = readDelimiter(input);
        String contents = readAllText(input);
        progress.onComplete();

        lineReader = new TextReader(contents);

        calendars = new ItemList<Calendar>();
        resources = new ItemList<Resource>();
        tasks = new ItemList<Task>();

        resourceFieldMap = new ValueIdCollector();
        taskFieldMap = new IdSetBuilder();

        // Calendar IDs start at 1 for each read.
        calendarIdCounter = 1;

        // Clearing these lets the first map records of this read load the maps.
        resourceFieldsMapped = false;
        taskFieldsMapped = false;

        readRecords();

        // Must precede the date loop, because computeTaskDates schedules through the project
        // calendar.
        ensureProjectCalendar();

        project.setCalendars(new CalendarCollection(calendars, project));
        project.setResources(new ResourceCollection(resources, project));

        // Recomputes start and finish for every task from its duration, replacing dates read from
        // the file whenever the duration is not zero.
        Iterator<Task> iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
                computeTaskDates(iterator.next());
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        progress.onComplete();

        // Hands the flat task list, in file order, to the inherited buildHierarchy.
        buildHierarchy(project, tasks);

        progress.onComplete();

        // Last because link numbers are resolved against the complete task list.
        linkPredecessors();
    }

    /**
     * Field 1 is the name, replaced by a decoded constant when empty. Fields 2 to 8 give the
     * working flags for day types 1 to 7 in order, so field 2 sets WeekDay(1) and field 8 sets
     * WeekDay(7).
     */
    private void readCalendarDefinition(Calendar calendar, DelimitedFieldValues values)
    {
        String name = values.getStringAt(1);
        calendar.setName(!StringUtil.isNullOrEmpty(name) ? name : StringDecoder.decode(new byte[] {}));

        WeekDayCollection days = calendar.getWeekDays();

        setWorkingDay(days, new WeekDay(1), values.isFlagSetAt(2));
        setWorkingDay(days, new WeekDay(2), values.isFlagSetAt(3));
        setWorkingDay(days, new WeekDay(3), values.isFlagSetAt(4));
        setWorkingDay(days, new WeekDay(4), values.isFlagSetAt(5));
        setWorkingDay(days, new WeekDay(5), values.isFlagSetAt(6));
        setWorkingDay(days, new WeekDay(6), values.isFlagSetAt(7));
        setWorkingDay(days, new WeekDay(7), values.isFlagSetAt(8));
    }

    /**
     * Fields 1 and 2 give the date range, field 3 the working flag, and fields 4 to 9 up to six
     * times read through numberFormat. A working exception with an even number of times gets one
     * period per pair, so four times give (0,1) and (2,3). An odd count, such as three, gives the
     * two fixed periods from 8 to 12 and from 13 to 17 instead. A non-working exception, or one
     * with no times, gets no working periods.
     */
    private void readCalendarException(Calendar calendar, DelimitedFieldValues values)
    {
        CalendarException ex = new CalendarException();
        int last = 0;
        int first = 1;
        int count = 0;
        ItemList<DateTimeValue> times = values.getBoundsRange(numberFormat, 4, 9);

        if (times.size() > 0)
            count = times.size();

        ex.setStartRange(values.getRectAt(numberFormat, 1).copy());
        ex.setEndRange(values.getRectAt(numberFormat, 2).copy());
        ex.setDayWorking(values.isFlagSetAt(3));
        if (ex.getDayWorking() && times.size() != 0)
        {
            // count equals times.size() here, since the block is entered only when the list is not
            // empty.
            if (count > 0 && count % 2 == 0)
            {
                for (int i = 0; i < count / 2; i++)
                {
                    DateTimeValue start = times.get(last);
                    DateTimeValue end = times.get(first);
                    WorkingTime time = new WorkingTime(start.copy(), end.copy());
                    ex.getWorkingTimes().addNotify(time);
                    last += 2;
                    first += 2;
                }
            }
            else
            {
                WorkingTime time = new WorkingTime(new DateTimeValue(1, 1, 1, 8, 0, 0), new DateTimeValue(1, 1, 1, 12, 0, 0));
                WorkingTime time1 = new WorkingTime(new DateTimeValue(1, 1, 1, 13, 0, 0), new DateTimeValue(1, 1, 1, 17, 0, 0));
                ex.getWorkingTimes().addNotify(time);
                ex.getWorkingTimes().addNotify(time1);
            }
        }
        calendar.getExceptions().add(ex);
    }

    /**
     * Field 1 is the day type and fields 2 to 7 the times. With no times nothing changes.
     * Otherwise only the first day of the calendar with that type gets the periods, and a calendar
     * with no day of that type is left as it is.
     */
    private void readCalendarWorkWeek(Calendar calendar, DelimitedFieldValues values)
    {
        ItemList<DateTimeValue> times = values.getBoundsRange(numberFormat, 2, 7);
        WeekDayCollection days = calendar.getWeekDays();
        int typeCode = values.getIntAt(1);
        int dayType = typeCode;

        if (times.size() <= 0)
            return;

        Iterator<WeekDay> iterator = days.iterator();
        try
        {
            while (iterator.hasNext())
            {
                WeekDay day = iterator.next();
                if (day.getDayType() == dayType)
                {
                    addWorkingTimes(times, day);
                    return;
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }

    /**
     * Field 1 is stored both as the project currency symbol and as the numberFormat label. Field 2
     * is read twice, through invertIndex for the project position and as an int for the width.
     * Field 3 gives the digits, and fields 4 and 5 set characters only when present.
     */
    private void readCurrencyFormat(DelimitedFieldValues values)
    {
        project.set(Prj.CURRENCY_SYMBOL.Clone(), values.getStringAt(1));
        numberFormat.setLabel(values.getStringAt(1));

        project.set(Prj.CURRENCY_SYMBOL_POSITION.Clone(), DurationParser.invertIndex(values.getStringAt(2)));
        numberFormat.setWidth(values.getIntAt(2));

        project.set(Prj.CURRENCY_DIGITS.Clone(), values.getIntAt(3));

        Object obj = values.getObjectAt(4);
        if (obj != null)
            numberFormat.setFillChar(TypeUtil.cast(obj, char.class));

        obj = values.getObjectAt(5);
        if (obj != null)
            numberFormat.setPadChar(TypeUtil.cast(obj, char.class));
    }

    /**
     * Reads fields 1, 2 and 4 to 7; field 3 is not read. The character settings change only when
     * their field holds a value, so an empty field keeps the earlier setting.
     */
    private void readNumberFormat(DelimitedFieldValues values)
    {
        int format = values.getIntAt(1);
        numberFormat.setLevel(format);

        int value = values.getIntAt(2);
        numberFormat.setLimit(value);

        Object decimal = values.getObjectAt(4);
        if (decimal != null)
            numberFormat.setSymbol(TypeUtil.cast(decimal, char.class));

        Object groupings = values.getObjectAt(5);

        if (groupings != null)
            numberFormat.setSeparator(TypeUtil.cast(groupings, char.class));

        String negativePrefix = values.getStringAt(6);
        numberFormat.setDescription(negativePrefix);

        String negativeSuffix = values.getStringAt(7);
        numberFormat.setFormat(negativeSuffix);
    }

    /**
     * Fields 4 and 5 are counts multiplied by 60 to give minutes, so 8 becomes 480 minutes per day
     * and 40 becomes 2400 per week. Field 2 is not read here.
     */
    private void readProjectDefaults(DelimitedFieldValues values)
    {
        project.set(Prj.DURATION_FORMAT.Clone(), DurationParser.mapTimeUnitCode(values.getStringAt(1)));
        project.set(Prj.WORK_FORMAT.Clone(), DurationParser.mapTimeUnitCode(values.getStringAt(3)));

        project.set(Prj.MINUTES_PER_DAY.Clone(), values.getCountAt(4) * 60);
        project.set(Prj.MINUTES_PER_WEEK.Clone(), values.getCountAt(5) * 60);

        // Rates are parsed with numberFormat, so record 10 or 12 must come first for its settings
        // to apply.
        project.set(Prj.DEFAULT_STANDARD_RATE.Clone(), values.getAltDoubleAt(numberFormat, 6));
        project.set(Prj.DEFAULT_OVERTIME_RATE.Clone(), values.getAltDoubleAt(numberFormat, 7));

        project.set(Prj.TASK_UPDATES_RESOURCE.Clone(), values.getNullableBoolAt(8).Clone());
        project.set(Prj.SPLITS_IN_PROGRESS_TASKS.Clone(), values.getNullableBoolAt(9).Clone());
    }

    /**
     * Does nothing for empty text. Text wrapped in double quotes is cut with StringUtil.substring
     * after the opening quote and split on the delimiter; anything else is one link. Each piece
     * gives its leading number and the code from parseDayType, so pieces "2FS" and "3" give links
     * to 2 and 3, the second with code 1. The list is keyed by the task UID, which readTask sets
     * before this runs.
     */
    private void readPredecessors(Task task, String value)
    {
        if (StringUtil.isNullOrEmpty(value))
            return;

        ItemList<PendingTaskLink> links = new ItemList<PendingTaskLink>();
        if (value.charAt(0) == '"' && (value.charAt(value.length() - 1) == '"'))
        {
            for (String link : StringUtil.split(StringUtil.substring(value, 1, value.length() - 2), delimiter))
                links.addItem(new PendingTaskLink(parseLeadingNumber(link), parseDayType(link)));
        }
        else
            links.addItem(new PendingTaskLink(parseLeadingNumber(value), parseDayType(value)));

        // If the UID already has a list, this task's links are discarded.
        if (!predecessorLinks.containsKey(task.get(Tsk.UID.Clone())))
            predecessorLinks.addItem(task.get(Tsk.UID.Clone()), links);
    }

    /**
     * Reads fields 1 to 9 and 27 to 29; fields 10 to 26 are not used here. Field 4 is only
     * remembered, since the calendars it names may come later in the file.
     */
    private void readProjectInfo(DelimitedFieldValues values)
    {
        project.set(Prj.TITLE.Clone(), values.getStringAt(1));
        project.set(Prj.COMPANY.Clone(), values.getStringAt(2));
        project.set(Prj.MANAGER.Clone(), values.getStringAt(3));

        defaultCalendarName = values.getStringAt(4);

        project.setDateAttribute(Prj.START_DATE.Clone(), values.getRectAt(numberFormat, 5).copy());
        project.setDateAttribute(Prj.FINISH_DATE.Clone(), values.getRectAt(numberFormat, 6).copy());

        // Field 7 is an int turned into a flag by toBoolFlag.
        project.set(Prj.SCHEDULE_FROM_START.Clone(), DurationParser.toBoolFlag(values.getIntAt(7)).Clone());

        project.setDateAttribute(Prj.CURRENT_DATE.Clone(), values.getRectAt(numberFormat, 8).copy());

        project.set(Prj.COMMENTS.Clone(), values.getStringAt(9));

        project.set(Prj.SUBJECT.Clone(), values.getStringAt(27));
        project.set(Prj.AUTHOR.Clone(), values.getStringAt(28));
        project.set(Prj.KEYWORDS.Clone(), values.getStringAt(29));
    }

    /**
     * Marks the task as recurring and fills the recurrence details only when the row has more than
     * two fields. A placeholder child is added at the start and removed at the end on both paths,
     * leaving the child list as it was.
     */
    private void readRecurringTask(Task target, DelimitedFieldValues values)
    {
        target.set(Tsk.IS_RECURRING.Clone(), new NullableBool(true));
        Task placeholder = target.getChildren().add();
        if (values.size2() > 2)
        {
            target.setRecurringInfo(new RecurringTaskInfo());
            // Field 1 is matched by UID against the tasks read so far, so a task appearing later
            // in the file is not found.
            target.getRecurringInfo().setTask(findTaskByUid(values.getIntAt(1)));
            target.getRecurringInfo().setStartValue(values.getRectAt(numberFormat, 2).copy());
            target.getRecurringInfo().setFinishValue(values.getRectAt(numberFormat, 3).copy());

            // The duration comes from field 4, with field 5's int passed along to
            // getDurationAtIndex.
            Duration dur = values.getDurationAtIndex(project, values.getIntAt(5), 4);
            target.getRecurringInfo().setDuration(dur.Clone());

            target.getRecurringInfo().setOccurrences(values.getIntAt(6));
            target.getRecurringInfo().setRecurrencePattern(values.getIntAt(7));
            target.getRecurringInfo().setUseEndDate(values.isFlagSetAt(9));
            target.getRecurringInfo().setDailyUseWorkdays(values.isFlagSetAt(10));
            target.getRecurringInfo().setWeeklyDays(DurationParser.parseRadixTwo(values.getStringAt(11)));
            target.getRecurringInfo().setMonthlyUseOrdinalDay(values.isFlagSetAt(12));
            // Field 13 is stored inverted: a set flag gives false.
            target.getRecurringInfo().setYearlyUseOrdinalDay(!values.isFlagSetAt(13));
            target.getRecurringInfo().setDailyRepetitions(values.getIntAt(14));
            target.getRecurringInfo().setWeeklyRepetitions(values.getIntAt(15));
            target.getRecurringInfo().setMonthlyOrdinalNumber(values.getIntAt(16));
            target.getRecurringInfo().setMonthlyOrdinalDay(values.getIntAt(17));
            target.getRecurringInfo().setMonthlyOrdinalRepetitions(values.getIntAt(18));
            target.getRecurringInfo().setMonthlyDay(values.getIntAt(19));
            target.getRecurringInfo().setMonthlyRepetitions(values.getIntAt(20));
            target.getRecurringInfo().setYearlyOrdinalNumber(values.getIntAt(21));
            target.getRecurringInfo().setYearlyOrdinalDay(values.getIntAt(22));
            // Field 23 is reduced by one before storing, so 3 becomes 2.
            target.getRecurringInfo().setYearlyOrdinalMonth(values.getIntAt(23) - 1);

            DateTimeValue time = values.getRectAt(numberFormat, 24);
            target.getRecurringInfo().setRecurrenceEndDate(time.copy());
        }
        target.getChildren().removeTask(placeholder);
    }

    /**
     * Column i uses map entry i - 1. Entry -1 ends the row, and columns that are empty or equal to
     * the decoded constant are skipped, so they keep the resource's current values. IDs without a
     * case are ignored. With map entries 1, 40, 49 and -1, fields "Crane", "3" and "7" set the
     * name, ID 3 and UID 7.
     */
    private void readResource(Resource resource, DelimitedFieldValues values)
    {
        int fieldCount = values.size2();
        int[] fieldIds = resourceFieldMap.getValues();
        for (int i = 1; i < fieldCount; i++)
        {
            int id = fieldIds[i - 1];
            if (id == -1)
                break;

            String textValue = values.getStringAt(i);
            if (StringUtil.isNullOrEmpty(textValue) ||
                    StringDecoder.decode(new byte[] {}).equals(textValue))
                continue;

            switch (id)
            {
                case 1:
                    resource.set(Rsc.NAME.Clone(), textValue);
                    break;

                case 2:
                    resource.set(Rsc.INITIALS.Clone(), textValue);
                    break;

                case 3:
                    resource.set(Rsc.GROUP.Clone(), textValue);
                    break;

                case 4:
                    resource.set(Rsc.CODE.Clone(), textValue);
                    break;

                case 5:
                    // Map IDs 5 to 9 go to resource extended attributes named by the fixed numbers
                    // passed here, after normalizeName.
                    DurationParser.setResourceExtendedAttribute(resource, 205520904, DurationParser.normalizeName(textValue));
                    break;

                case 6:
                    DurationParser.setResourceExtendedAttribute(resource, 205520905, DurationParser.normalizeName(textValue));
                    break;

                case 7:
                    DurationParser.setResourceExtendedAttribute(resource, 205520926, DurationParser.normalizeName(textValue));
                    break;

                case 8:
                    DurationParser.setResourceExtendedAttribute(resource, 205520927, DurationParser.normalizeName(textValue));
                    break;

                case 9:
                    DurationParser.setResourceExtendedAttribute(resource, 205520928, DurationParser.normalizeName(textValue));
                    break;

                case 11:
                    resource.set(Rsc.E_MAIL_ADDRESS.Clone(), textValue);
                    break;

                case 20:
                    // Work values are parsed with the project passed in, so the project's settings
                    // from record 11 apply.
                    resource.set(Rsc.WORK.Clone(), values.getDurationAt(project, i).Clone());
                    break;

                case 22:
                    resource.set(Rsc.ACTUAL_WORK.Clone(), values.getDurationAt(project, i).Clone());
                    break;

                case 23:
                    resource.set(Rsc.REMAINING_WORK.Clone(), values.getDurationAt(project, i).Clone());
                    break;

                case 24:
                    resource.set(Rsc.OVERTIME_WORK.Clone(), values.getDurationAt(project, i).Clone());
                    break;

                case 25:
                    resource.set(Rsc.WORK_VARIANCE.Clone(), values.getNumberAt(i));
                    break;

                case 26:
                    resource.set(Rsc.PERCENT_WORK_COMPLETE.Clone(), DurationParser.parsePercentPrefix(values.getStringAt(i)));
                    break;

                case 30:
                    // Costs are parsed with numberFormat and stored with setValueInternal rather
                    // than set.
                    resource.setValueInternal(Rsc.COST.Clone(), values.getPointAt(numberFormat, i).copy());
                    break;

                case 32:
                    resource.setValueInternal(Rsc.ACTUAL_COST.Clone(), values.getPointAt(numberFormat, i).copy());
                    break;

                case 33:
                    resource.setValueInternal(Rsc.REMAINING_COST.Clone(), values.getPointAt(numberFormat, i).copy());
                    break;

                case 34:
                    resource.set(Rsc.COST_VARIANCE.Clone(), values.getDoubleAt(numberFormat, i));
                    break;

                case 40:
                    // The ID set here, together with the name, decides whether dispatchRecord
                    // keeps the resource.
                    resource.set(Rsc.ID.Clone(), values.getIntAt(i));
                    break;

                case 41:
                    resource.set(Rsc.MAX_UNITS.Clone(), values.getNumberAt(i));
                    break;

                case 42:
                    resource.setValueInternal(Rsc.STANDARD_RATE.Clone(), values.getAltPointAt(numberFormat, i).copy());
                    break;

                case 43:
                    resource.setValueInternal(Rsc.OVERTIME_RATE.Clone(), values.getAltPointAt(numberFormat, i).copy());
                    break;

                case 44:
                    resource.setValueInternal(Rsc.COST_PER_USE.Clone(), values.getPointAt(numberFormat, i).copy());
                    break;

                case 45:
                    // The text is turned into an index by mapSubtypeIndex.
                    resource.set(Rsc.ACCRUE_AT.Clone(), DurationParser.mapSubtypeIndex(values.getStringAt(i)));
                    break;

                case 46:
                    resource.set(Rsc.OVERALLOCATED.Clone(), values.getNullableBoolAt(i).Clone());
                    break;

                case 47:
                    resource.set(Rsc.PEAK_UNITS.Clone(), values.getNumberAt(i));
                    break;

                case 49:
                    // The UID is what readAssignment tries first when linking assignments.
                    resource.set(Rsc.UID.Clone(), values.getIntAt(i));
                    break;
            }
        }
    }

    /**
     * Looks the resource up by the UID in field 13 first, then by the ID in field 1; when neither
     * matches, the assignment keeps no resource. Fields 5 and 9 are not read.
     */
    private void readAssignment(ResourceAssignment assignment, DelimitedFieldValues values)
    {
        Resource res = findResourceByUid(values.getIntAt(13));
        if (res != null)
            assignment.setResource(res);
        else
        {
            res = findResourceById(values.getIntAt(1));
            if (res != null)
                assignment.setResource(res);
        }
        // Field 2 gives the units, fields 3, 4 and 6 the work durations, 7 and 8 the costs, 10 and
        // 11 the dates and 12 the delay.
        assignment.set(Asn.UNITS.Clone(), values.getNumberAt(2));
        assignment.set(Asn.WORK.Clone(), values.getDurationAt(project, 3).Clone());
        assignment.set(Asn.ACTUAL_WORK.Clone(), values.getDurationAt(project, 4).Clone());
        assignment.set(Asn.OVERTIME_WORK.Clone(), values.getDurationAt(project, 6).Clone());
        assignment.setValueInternal(Asn.COST.Clone(), values.getPointAt(numberFormat, 7).copy());
        assignment.setValueInternal(Asn.ACTUAL_COST.Clone(), values.getPointAt(numberFormat, 8).copy());
        assignment.setValueInternal(Asn.START.Clone(), values.getRectAt(numberFormat, 10).copy());
        assignment.setValueInternal(Asn.FINISH.Clone(), values.getRectAt(numberFormat, 11).copy());
        assignment.set(Asn.DELAY.Clone(), values.getDurationAt(project, 12).Clone());
    }

    /**
     * Field 1 names the base calendar. When no calendar has that name, the one named by the
     * decoded constant is tried. If that is missing too, a new standard calendar is made, stored
     * and used as the base. Both paths then tie the calendar and the resource to each other.
     */
    private void readResourceCalendar(Calendar calendar, Resource resource, DelimitedFieldValues values)
    {
        String name = values.getStringAt(1);
        Calendar cal = findCalendarByName(calendars, name);
        if (cal == null)
            cal = findCalendarByName(calendars, StringDecoder.decode(new byte[] {}));


        calendar.setBaseCalendar(cal);
        if (calendar.getBaseCalendar() == null)
        {
            calendar.setBaseCalendar(Calendar.makeStandardCalendar(new Calendar(calendarIdCounter)));
            calendars.addItem(calendar.getBaseCalendar());
            calendarIdCounter++;
        }

        // Rows with more than two fields give fields 2 to 8 for day types 1 to 7, each read
        // against the base calendar by readWeekDay. Shorter rows add no days.
        if (values.size2() > 2)
        {
            WeekDayCollection days = calendar.getWeekDays();
            readWeekDay(calendar.getBaseCalendar(), days, new WeekDay(1), values.getStringAt(2));
            readWeekDay(calendar.getBaseCalendar(), days, new WeekDay(2), values.getStringAt(3));
            readWeekDay(calendar.getBaseCalendar(), days, new WeekDay(3), values.getStringAt(4));
            readWeekDay(calendar.getBaseCalendar(), days, new WeekDay(4), values.getStringAt(5));
            readWeekDay(calendar.getBaseCalendar(), days, new WeekDay(5), values.getStringAt(6));
            readWeekDay(calendar.getBaseCalendar(), days, new WeekDay(6), values.getStringAt(7));
            readWeekDay(calendar.getBaseCalendar(), days, new WeekDay(7), values.getStringAt(8));

            calendar.setResource(resource);
            resource.set(Rsc.CALENDAR.Clone(), calendar);
        }
        else
        {
            calendar.setResource(resource);
            resource.set(Rsc.CALENDAR.Clone(), calendar);
        }
    }

    /**
     * Short rows with two fields or fewer are ignored, so only full rows reach the shared
     * exception parser.
     */
    private void readOptionalException(Calendar calendar, DelimitedFieldValues values)
    {
        if (values.size2() > 2)
            readCalendarException(calendar, values);
    }

    /**
     * Short rows are ignored before the shared work-week parser sees them.
     */
    private void readCalendarDays(Calendar calendar, DelimitedFieldValues values)
    {
        if (values.size2() > 2)
            readCalendarWorkWeek(calendar, values);
    }

    /**
     * Notes are stored as read; task notes, unlike these, go through
     * FileStringHelper.decodeString.
     */
    private void readResourceNotes(Resource resource, DelimitedFieldValues values)
    {
        resource.set(Rsc.NOTES_RTF.Clone(), values.getStringAt(1));
    }

    /**
     * Same parsing and first-list-wins rule as readPredecessors, stored in successorLinks.
     */
    private void readSuccessors(Task task, String value)
    {
        if (StringUtil.isNullOrEmpty(value))
            return;

        ItemList<PendingTaskLink> links = new ItemList<PendingTaskLink>();
        if (value.charAt(0) == '"' && (value.charAt(value.length() - 1) == '"'))
        {
            for (String link : StringUtil.split(StringUtil.substring(value, 1, value.length() - 2), delimiter))
                links.addItem(new PendingTaskLink(parseLeadingNumber(link), parseDayType(link)));
        }
        else
            links.addItem(new PendingTaskLink(parseLeadingNumber(value), parseDayType(value)));

        if (!successorLinks.containsKey(task.get(Tsk.UID.Clone())))
            successorLinks.addItem(task.get(Tsk.UID.Clone()), links);
    }

    /**
     * Runs readTaskUid over the row first so the UID is set before any predecessor or successor
     * column is parsed, whatever the column order. With map entries 70 and then 98, the links
     * would otherwise be keyed by a UID not yet read. The main loop then applies the same skip and
     * stop rules as readResource.
     */
    private void readTask(Task task, DelimitedFieldValues values)
    {
        int fieldCount = values.size2();
        int[] fieldIds = taskFieldMap.getValues();

        readTaskUid(task, values, fieldCount, fieldIds);

        for (int i = 1; i < fieldCount; i++)
        {
            int id = fieldIds[i - 1];
            if (id == -1)
                break;

            String textValue = values.getStringAt(i);
            if (StringUtil.isNullOrEmpty(textValue) ||
                    StringDecoder.decode(new byte[] {}).equals(textValue))
                continue;

            switch (id)
            {
                case 1:
                    task.set(Tsk.NAME.Clone(), textValue);
                    break;

                case 2:
                    task.set(Tsk.WBS.Clone(), textValue);
                    break;

                case 3:
                    // Outline level is stored as read; the inherited buildHierarchy later works
                    // from the collected tasks.
                    task.set(Tsk.OUTLINE_LEVEL.Clone(), values.getIntAt(i));
                    break;

                case 4:
                    // Map IDs 4 to 13 go to task extended attributes named by the fixed numbers
                    // passed here, after normalizeName.
                    DurationParser.setTaskExtendedAttribute(task, 188743731,
                            DurationParser.normalizeName(textValue));
                    break;

                case 5:
                    DurationParser.setTaskExtendedAttribute(task, 188743734,
                            DurationParser.normalizeName(textValue));
                    break;

                case 6:
                    DurationParser.setTaskExtendedAttribute(task, 188743737,
                            DurationParser.normalizeName(textValue));
                    break;

                case 7:
                    DurationParser.setTaskExtendedAttribute(task, 188743740,
                            DurationParser.normalizeName(textValue));
                    break;

                case 8:
                    DurationParser.setTaskExtendedAttribute(task, 188743743,
                            DurationParser.normalizeName(textValue));
                    break;

                case 9:
                    DurationParser.setTaskExtendedAttribute(task, 188743746,
                            DurationParser.normalizeName(textValue));
                    break;

                case 10:
                    DurationParser.setTaskExtendedAttribute(task, 188743747,
                            DurationParser.normalizeName(textValue));
                    break;

                case 11:
                    DurationParser.setTaskExtendedAttribute(task, 188743748,
                            DurationParser.normalizeName(textValue));
                    break;

                case 12:
                    DurationParser.setTaskExtendedAttribute(task, 188743749,
                            DurationParser.normalizeName(textValue));
                    break;

                case 13:
                    DurationParser.setTaskExtendedAttribute(task, 188743750,
                            DurationParser.normalizeName(textValue));
                    break;

                case 15:
                    task.set(Tsk.CONTACT.Clone(), textValue);
                    break;

                case 20:
                    task.set(Tsk.WORK.Clone(), values.getDurationAt(project, i).Clone());
                    break;

                case 22:
                    task.set(Tsk.ACTUAL_WORK.Clone(), values.getDurationAt(project, i).Clone());
                    break;

                case 23:
                    task.set(Tsk.REMAINING_WORK.Clone(), values.getDurationAt(project, i).Clone());
                    break;

                case 24:
                    task.set(Tsk.WORK_VARIANCE.Clone(), values.getDurationAt(project, i).Clone());
                    break;

                case 25:
                    task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), DurationParser.parsePercentPrefix(values.getStringAt(i)));
                    break;

                case 30:
                    task.setValueInternal(Tsk.COST.Clone(), values.getPointAt(numberFormat, i).copy());
                    break;

                case 32:
                    task.setValueInternal(Tsk.ACTUAL_COST.Clone(), values.getPointAt(numberFormat, i).copy());
                    break;

                case 33:
                    task.setValueInternal(Tsk.REMAINING_COST.Clone(), values.getPointAt(numberFormat, i).copy());
                    break;

                case 34:
                    task.set(Tsk.COST_VARIANCE.Clone(), values.getDoubleAt(numberFormat, i));
                    break;

                case 35:
                    task.set(Tsk.FIXED_COST.Clone(), values.getDoubleAt(numberFormat, i));
                    break;

                case 36:
                    // Map IDs 36 to 38 store text after stripConfiguredPrefix, which is given
                    // numberFormat.
                    DurationParser.setTaskExtendedAttribute(task, 188743786,
                            DurationParser.stripConfiguredPrefix(textValue, numberFormat));
                    break;

                case 37:
                    DurationParser.setTaskExtendedAttribute(task, 188743787,
                            DurationParser.stripConfiguredPrefix(textValue, numberFormat));
                    break;

                case 38:
                    DurationParser.setTaskExtendedAttribute(task, 188743788,
                            DurationParser.stripConfiguredPrefix(textValue, numberFormat));
                    break;

                case 40:
                    task.set(Tsk.DURATION.Clone(), values.getDurationAt(project, i).Clone());
                    break;

                case 42:
                    task.set(Tsk.ACTUAL_DURATION.Clone(), values.getDurationAt(project, i).Clone());
                    break;

                case 43:
                    task.set(Tsk.REMAINING_DURATION.Clone(), values.getDurationAt(project, i).Clone());
                    break;

                case 44:
                    task.set(Tsk.PERCENT_COMPLETE.Clone(), DurationParser.parsePercentPrefix(values.getStringAt(i)));
                    break;

                case 45:
                    task.set(Tsk.DURATION_VARIANCE.Clone(), values.getDurationAt(project, i).Clone());
                    break;

                case 46:
                    // Map IDs 46 to 48 store the text reformatted by formatDuration.
                    DurationParser.setTaskExtendedAttribute(task, 188743783,
                            DurationParser.formatDuration(textValue));
                    break;

                case 47:
                    DurationParser.setTaskExtendedAttribute(task, 188743784,
                            DurationParser.formatDuration(textValue));
                    break;

                case 48:
                    DurationParser.setTaskExtendedAttribute(task, 188743785,
                            DurationParser.formatDuration(textValue));
                    break;

                case 50:
                    // Start and finish read here are replaced by computeTaskDates unless the
                    // duration is zero.
                    task.setValueInternal(Tsk.START.Clone(), values.getRectAt(numberFormat, i).copy());
                    break;

                case 51:
                    task.setValueInternal(Tsk.FINISH.Clone(), values.getRectAt(numberFormat, i).copy());
                    break;

                case 52:
                    task.setValueInternal(Tsk.EARLY_START.Clone(), values.getRectAt(numberFormat, i).copy());
                    break;

                case 53:
                    task.setValueInternal(Tsk.EARLY_FINISH.Clone(), values.getRectAt(numberFormat, i).copy());
                    break;

                case 54:
                    task.setValueInternal(Tsk.LATE_START.Clone(), values.getRectAt(numberFormat, i).copy());
                    break;

                case 55:
                    task.setValueInternal(Tsk.LATE_FINISH.Clone(), values.getRectAt(numberFormat, i).copy());
                    break;

                case 58:
                    // Actual dates use getBoundsAt, not getRectAt like the other dates.
                    task.setValueInternal(Tsk.ACTUAL_START.Clone(), values.getBoundsAt(numberFormat, i).copy());
                    break;

                case 59:
                    task.setValueInternal(Tsk.ACTUAL_FINISH.Clone(), values.getBoundsAt(numberFormat, i).copy());
                    break;

                case 60:
                    // Map IDs 60 to 65 and 126 to 129 store the text reshaped by
                    // formatDelimitedParts with numberFormat.
                    DurationParser.setTaskExtendedAttribute(task, 188743732,
                            DurationParser.formatDelimitedParts(textValue, numberFormat));
                    break;

                case 61:
                    DurationParser.setTaskExtendedAttribute(task, 188743733,
                            DurationParser.formatDelimitedParts(textValue, numberFormat));
                    break;

                case 62:
                    DurationParser.setTaskExtendedAttribute(task, 188743735,
                            DurationParser.formatDelimitedParts(textValue, numberFormat));
                    break;

                case 63:
                    DurationParser.setTaskExtendedAttribute(task, 188743736,
                            DurationParser.formatDelimitedParts(textValue, numberFormat));
                    break;

                case 64:
                    DurationParser.setTaskExtendedAttribute(task, 188743738,
                            DurationParser.formatDelimitedParts(textValue, numberFormat));
                    break;

                case 65:
                    DurationParser.setTaskExtendedAttribute(task, 188743739,
                            DurationParser.formatDelimitedParts(textValue, numberFormat));
                    break;

                case 66:
                    task.set(Tsk.START_VARIANCE.Clone(), values.getDurationAt(project, i).Clone());
                    break;

                case 67:
                    task.set(Tsk.FINISH_VARIANCE.Clone(), values.getDurationAt(project, i).Clone());
                    break;

                case 68:
                    task.setValueInternal(Tsk.CONSTRAINT_DATE.Clone(), values.getRectAt(numberFormat, i).copy());
                    break;

                case 70:
                    // The raw column text is passed on; parsing and keying by UID happen in
                    // readPredecessors.
                    readPredecessors(task, textValue);
                    break;

                case 71:
                    readSuccessors(task, textValue);
                    break;

                case 81:
                    task.set(Tsk.IS_MILESTONE.Clone(), values.getNullableBoolAt(i).Clone());
                    break;

                case 82:
                    task.set(Tsk.IS_CRITICAL.Clone(), values.getNullableBoolAt(i).Clone());
                    break;

                case 83:
                    task.set(Tsk.IS_MARKED.Clone(), values.getNullableBoolAt(i).getValue());
                    break;

                case 84:
                    task.set(Tsk.IS_ROLLUP.Clone(), values.getNullableBoolAt(i).Clone());
                    break;

                case 85:
                    task.set(Tsk.BCWS.Clone(), values.getNumberAt(i));
                    break;

                case 86:
                    task.set(Tsk.BCWP.Clone(), values.getNumberAt(i));
                    break;

                case 88:
                    task.set(Tsk.CV.Clone(), values.getNumberAt(i));
                    break;

                case 90:
                    // This ID is what link numbers and task-side lookups match against.
                    task.set(Tsk.ID.Clone(), values.getIntAt(i));
                    break;

                case 91:
                    task.set(Tsk.CONSTRAINT_TYPE.Clone(), DurationParser.parseTypeCode(values.getStringAt(i)));
                    break;

                case 93:
                    // Slack values are read as times with getTimeAt.
                    task.setValueInternal(Tsk.FREE_SLACK_TIME_SPAN.Clone(), values.getTimeAt(i).copy());
                    break;

                case 94:
                    task.setValueInternal(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), values.getTimeAt(i).copy());
                    break;

                case 95:
                    task.set(Tsk.PRIORITY.Clone(), values.getIntOrNamedValueAt(i));
                    break;

                case 96:
                    task.set(Tsk.SUBPROJECT_NAME.Clone(), textValue);
                    // A subproject name also marks the task as a subproject.
                    task.set(Tsk.IS_SUBPROJECT.Clone(), true);
                    break;

                case 97:
                    // This column sets the project name, not a task field; the last task row
                    // carrying it wins.
                    project.set(Prj.NAME.Clone(), textValue);
                    break;

                case 99:
                    task.set(Tsk.OUTLINE_NUMBER.Clone(), textValue);
                    break;

                case 110:
                    // Map IDs 110 to 119 store text after normalizeText.
                    DurationParser.setTaskExtendedAttribute(task, 188743752,
                            DurationParser.normalizeText(textValue));
                    break;

                case 111:
                    DurationParser.setTaskExtendedAttribute(task, 188743753,
                            DurationParser.normalizeText(textValue));
                    break;

                case 112:
                    DurationParser.setTaskExtendedAttribute(task, 188743754,
                            DurationParser.normalizeText(textValue));
                    break;

                case 113:
                    DurationParser.setTaskExtendedAttribute(task, 188743755,
                            DurationParser.normalizeText(textValue));
                    break;

                case 114:
                    DurationParser.setTaskExtendedAttribute(task, 188743756,
                            DurationParser.normalizeText(textValue));
                    break;

                case 115:
                    DurationParser.setTaskExtendedAttribute(task, 188743757,
                            DurationParser.normalizeText(textValue));
                    break;

                case 116:
                    DurationParser.setTaskExtendedAttribute(task, 188743758,
                            DurationParser.normalizeText(textValue));
                    break;

                case 117:
                    DurationParser.setTaskExtendedAttribute(task, 188743759,
                            DurationParser.normalizeText(textValue));
                    break;

                case 118:
                    DurationParser.setTaskExtendedAttribute(task, 188743760,
                            DurationParser.normalizeText(textValue));
                    break;

                case 119:
                    DurationParser.setTaskExtendedAttribute(task, 188743761,
                            DurationParser.normalizeText(textValue));
                    break;

                case 120:
                    // Unlike the other flags here, summary uses isFlagSetAt rather than a nullable
                    // flag.
                    task.set(Tsk.IS_SUMMARY.Clone(), values.isFlagSetAt(i));
                    break;

                case 123:
                    task.set(Tsk.HIDE_BAR.Clone(), values.getNullableBoolAt(i).Clone());
                    break;

                case 125:
                    task.setValueInternal(Tsk.CREATED.Clone(), values.getRectAt(numberFormat, i).copy());
                    break;

                case 126:
                    DurationParser.setTaskExtendedAttribute(task, 188743741,
                            DurationParser.formatDelimitedParts(textValue, numberFormat));
                    break;

                case 127:
                    DurationParser.setTaskExtendedAttribute(task, 188743742,
                            DurationParser.formatDelimitedParts(textValue, numberFormat));
                    break;

                case 128:
                    DurationParser.setTaskExtendedAttribute(task, 188743744,
                            DurationParser.formatDelimitedParts(textValue, numberFormat));
                    break;

                case 129:
                    DurationParser.setTaskExtendedAttribute(task, 188743745,
                            DurationParser.formatDelimitedParts(textValue, numberFormat));
                    break;

                case 140:
                    // Map IDs 140 to 144 store text after normalizeLabel.
                    DurationParser.setTaskExtendedAttribute(task, 188743767,
                            DurationParser.normalizeLabel(textValue));
                    break;

                case 141:
                    DurationParser.setTaskExtendedAttribute(task, 188743768,
                            DurationParser.normalizeLabel(textValue));
                    break;

                case 142:
                    DurationParser.setTaskExtendedAttribute(task, 188743769,
                            DurationParser.normalizeLabel(textValue));
                    break;

                case 143:
                    DurationParser.setTaskExtendedAttribute(task, 188743770,
                            DurationParser.normalizeLabel(textValue));
                    break;

                case 144:
                    DurationParser.setTaskExtendedAttribute(task, 188743771,
                            DurationParser.normalizeLabel(textValue));
                    break;

                case 150:
                    task.setValueInternal(Tsk.STOP.Clone(), values.getRectAt(numberFormat, i).copy());
                    break;

                case 151:
                    task.setValueInternal(Tsk.RESUME.Clone(), values.getRectAt(numberFormat, i).copy());
                    break;
            }
        }
    }

    /**
     * The note text is decoded by FileStringHelper.decodeString before storing.
     */
    private void readTaskNotes(Task task, DelimitedFieldValues values)
    {
        task.set(Tsk.NOTES_RTF.Clone(), FileStringHelper.decodeString(values.getStringAt(1)));
    }

    /**
     * Uses the same stop and skip rules as readTask but acts only on map ID 98, so the UID is
     * known before the main pass.
     */
    private static void readTaskUid(Task task, DelimitedFieldValues values, int fieldCount, int[] fieldIds)
    {
        for (int i = 1; i < fieldCount; i++)
        {
            int id = fieldIds[i - 1];
            if (id == -1)
                break;

            String textValue = values.getStringAt(i);
            if (StringUtil.isNullOrEmpty(textValue) ||
                    StringDecoder.decode(new byte[] {}).equals(textValue))
                continue;

            switch (id)
            {
                case 98:
                    task.set(Tsk.UID.Clone(), values.getIntAt(i));
                    break;
            }
        }
    }

    /**
     * Empty data copies the working flag of the base calendar's day of the same type, without its
     * times. Key position 0 makes the day non-working. Position 1 copies the base flag and, when
     * working, the base times. Any other text, including text not in the table, makes the day
     * working with no times. Each call appends one day.
     */
    private void readWeekDay(Calendar calendar, WeekDayCollection calendarDays, WeekDay weekDay, String data)
    {
        if (!StringUtil.isNullOrEmpty(data))
        {
            switch (dayTypeKeys.indexOf(data))
            {
                case 0:
                    weekDay.setDayWorking(false);
                    calendarDays.add(weekDay);
                    break;

                case 1:
                    weekDay.setDayWorking(isDayWorking(calendar.getWeekDays(), weekDay.getDayType()));
                    if (weekDay.getDayWorking())
                        copyWorkingTimes(calendar.getWeekDays(), weekDay);
                    calendarDays.add(weekDay);
                    break;

                default:
                    weekDay.setDayWorking(true);
                    calendarDays.add(weekDay);
                    break;
            }
        }
        else
        {
            weekDay.setDayWorking(isDayWorking(calendar.getWeekDays(), weekDay.getDayType()));
            calendarDays.add(weekDay);
        }
    }

    /**
     * An odd number of times adds nothing, unlike readCalendarException, which falls back to fixed
     * periods. Otherwise consecutive pairs become periods, so four times give two periods, (0,1)
     * and (2,3).
     */
    private void addWorkingTimes(ItemList<DateTimeValue> times, WeekDay weekDay)
    {
        int i;
        int count;
        int first;
        int last;
        count = times.size();

        if (count % 2 != 0)
            return;

        first = 0;
        last = 1;
        for (i = 0; i < count / 2; i++)
        {
            DateTimeValue start = times.get(first);
            DateTimeValue finish = times.get(last);
            WorkingTime time = new WorkingTime(start.copy(), finish.copy());
            weekDay.getWorkingTimes().addNotify(time);
            first += 2;
            last += 2;
        }
    }

    /**
     * Marks every task as not manual. A zero duration keeps the dates read from the file.
     * Otherwise finish is the project calendar's addWork of the duration for the task, and start
     * is then found by subtracting the same duration back from that finish, so both dates come
     * from the calendar rather than the file.
     */
    private void computeTaskDates(Task task)
    {
        task.set(Tsk.IS_MANUAL.Clone(), new NullableBool(false));

        if (ValueAccumulator.areEqual(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
            return;

        DateTimeValue finish = project.get(Prj.CALENDAR.Clone()).addWork(task,
                task.get(Tsk.DURATION.Clone()).getTimeSpanValue().copy()).copy();
        task.setValueInternal(Tsk.FINISH.Clone(), finish.copy());

        // Start is derived from the finish stored just above, so these two steps cannot swap.
        DateTimeValue start = project.get(Prj.CALENDAR.Clone()).subtractWork2(task.getDateValue(Tsk.FINISH).copy(),
                task.get(Tsk.DURATION.Clone()).getTimeSpanValue().copy()).copy();
        task.setValueInternal(Tsk.START.Clone(), start.copy());
    }

    /**
     * Uses the calendar named in the project info record when it exists. Otherwise it makes a
     * standard calendar, gives it that name, which may be null when no record 30 was read, and
     * adds it to the list that readAll installs.
     */
    private void ensureProjectCalendar()
    {
        Calendar calendar = null;
        if (!StringUtil.isNullOrEmpty(defaultCalendarName))
            calendar = findCalendarByName(calendars, defaultCalendarName);

        if (calendar == null)
        {
            // The counter is advanced before use here, while the other calendar sites use the
            // current value first.
            calendar = Calendar.makeStandardCalendar(new Calendar(++calendarIdCounter));
            calendar.setName(defaultCalendarName);
            calendars.addItem(calendar);
        }
        project.set(Prj.CALENDAR.Clone(), calendar);
    }

    /**
     * For each day of the matching type in the base collection, appends all of its working times
     * to the new day, so several matching days add all of their periods.
     */
    private void copyWorkingTimes(WeekDayCollection calendarDays, WeekDay weekDay)
    {
        Iterator<WeekDay> iterator = calendarDays.iterator();
        try
        {
            while (iterator.hasNext())
            {
                WeekDay day = iterator.next();
                if (day.getDayType() != weekDay.getDayType())
                    continue;

                Iterator<WorkingTime> timeIterator = day.getWorkingTimes().iterator();
                try
                {
                    while (timeIterator.hasNext())
                        weekDay.getWorkingTimes().addNotify(timeIterator.next());
                }
                finally
                {
                    if (TypeUtil.isInstance(timeIterator, ClosableIterator.class))
                        ((ClosableIterator) timeIterator).dispose();
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }

    /**
     * Holds the number parsed from a link's text and the code from parseDayTypeCode. In the
     * successor branch of linkPredecessors the number names the successor task, despite the
     * getter's name.
     */
    private static class PendingTaskLink
    {
        private int predecessorId;
        private int linkType;

        PendingTaskLink(int uid, int kind)
        {
            setPredecessorId(uid);
            setLinkType(kind);
        }

        final int getPredecessorId()
        {
            return predecessorId;
        }

        private void setPredecessorId(int value)
        {
            predecessorId = value;
        }

        final int getLinkType()
        {
            return linkType;
        }

        private void setLinkType(int value)
        {
            linkType = value;
        }
    }
}
