/*
 * Serializes a project into comma-separated text lines, most of them starting with a numeric
 * record code. apply stores the project and output stream in fields. serialize then appends, in a
 * fixed order, a header line, the project-level records with every base calendar, a resource
 * section and a task section, all to one shared TextBuilder. Only when the whole text is built is
 * it encoded with the default encoding and written from the start of the stream, and the byte
 * count is stored on the project's view data. writeResources and writeTasks create the field
 * helpers that writeResource and writeTask later read, so each section's setup must run before its
 * rows.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 * All state lives in instance fields set during apply, and the buffer is never cleared, so a
 * second apply on the same instance would write the first call's text again ahead of the new text.
 */
final class MpxWriter implements com.aspose.tasks.ProjectAction
{
    /**
     * Read once in apply and passed to every rate and cost formatter, so all money fields use the
     * same symbol.
     */
    private String currencySymbol;
    /**
     * Created by writeResources and read by writeResource for the ordered list of resource field
     * ids; null until the resource section starts.
     */
    private com.aspose.tasks.ResourceFieldFilter2 resourceHelper;
    /**
     * Created by writeTasks and read by writeTask for the ordered list of task field ids; null
     * until the task section starts.
     */
    private com.aspose.tasks.FieldMatcher taskHelper;
    private com.aspose.tasks.Project project;
    /**
     * Holds the entire output text until serialize encodes it; the initial capacity of 3000 chars
     * only presizes it and the builder grows past that.
     */
    private final TextBuilder buffer = new TextBuilder(3000);
    private InputStream2 output;

    // Escapes quote characters; values containing a comma are wrapped.
    private String formatField(String text)
    {
        // A null value becomes an empty field, so callers can pass project properties that may be
        // unset without checking them first.
        if (text == null)
        {
            return StringUtil.EMPTY;
        }

        // Line breaks are replaced before the quote and comma checks, so any quote or comma
        // brought in by the replacement is handled too.
        String result = sanitize(text, LabelConstants.NEWLINE);
        int index = StringUtil.indexOf((result), '"');
        if (index != -1)
        {
            // Each quote is doubled, for example a"b becomes a""b.
            result = escapeQuotes(result);
        }

        // The comma check runs on the already escaped text, so a value with both commas and quotes
        // is escaped first and then wrapped.
        index = StringUtil.indexOf((result), ',');
        if (index != -1)
        {
            result = StringUtil.concat(new String[] { StringDecoder.decode(new byte[]{}), result, StringDecoder.decode(new byte[]{}) });
        }

        return result;
    }

    private com.aspose.tasks.private_.collection.AssignmentList<Calendar> getBaseCalendars()
    {
        // Collects, in collection order, only the calendars whose isBaseCalendar is true; when
        // there are none the list is empty and writeProjectInfo writes no calendar records.
        com.aspose.tasks.private_.collections.ItemList result = new com.aspose.tasks.private_.collections.ItemList();

        Iterator<Calendar> calendarCollection$enumerator = ((Iterable<Calendar>)project.getCalendars()).iterator();

        try
        {
            while (calendarCollection$enumerator.hasNext())
            {

                Calendar cal = calendarCollection$enumerator.next();

                if (cal.isBaseCalendar())
                {
                    result.addItem(cal);
                }
            }
        }
        finally
        {
            // The iterator is disposed in finally, so it is released even when the loop throws;
            // every loop in this class follows the same pattern.
            if (TypeUtil.isInstance(calendarCollection$enumerator, ClosableIterator.class))
            {
                ((ClosableIterator)calendarCollection$enumerator).dispose();
            }
        }

        return result;
    }

    private int getWorkingFlag(WeekDayCollection weekDays, int dayType)
    {
        // Returns 1 or 0 from the first WeekDay whose type matches; when none matches the result
        // is 0, so a day missing from the collection is written as non-working.
        Iterator<WeekDay> weekDayCollection$enumerator = ((Iterable<WeekDay>)weekDays).iterator();

        try
        {
            while (weekDayCollection$enumerator.hasNext())
            {

                WeekDay wd = weekDayCollection$enumerator.next();

                if (wd.getDayType() == dayType)
                {
                    return wd.getDayWorking() ? 1 : 0;
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(weekDayCollection$enumerator, ClosableIterator.class))
            {
                ((ClosableIterator)weekDayCollection$enumerator).dispose();
            }
        }

        return 0;
    }

    private String escapeQuotes(String s)
    {
        // Walks the text one char at a time and appends a second quote after each quote, for
        // example "x" becomes ""x"".
        TextBuilder sb = new TextBuilder();

        int i = 0;
        while (i < s.length())
        {
            char ch = s.charAt(i);

            sb.append(ch);

            if (ch == '"')
            {
                sb.append('"');
            }

            i++;
        }

        return sb.toString();
    }

    private static String sanitize(String s, String newline)
    {
        // The two fixed substrings are replaced in turn, so the second replacement runs on the
        // result of the first.
        s = StringUtil.replace(s, StringDecoder.decode(new byte[]{}), newline);
        s = StringUtil.replace(s, StringDecoder.decode(new byte[]{}), newline);

        return s;
    }

    @Override
    public final void apply(Project proj, InputStream2 output)
    {
        // Both fields must be set before serialize, because every writer reads project and the
        // final write uses output.
        this.project = proj;
        this.output = output;

        // Cached before serialization so the rate, resource, task and assignment formatters all
        // receive the same symbol.
        currencySymbol = proj.get(Prj.CURRENCY_SYMBOL.Clone());

        int written = serialize();
        // The stored size is the number of encoded bytes, not the number of characters in the
        // buffer.
        project.getViewData().setSize(written);
    }


    private int serialize()
    {
        // The call order fixes the layout: header, project records and calendars, then resources,
        // then tasks.
        writeHeader();
        writeProjectInfo();
        writeResources();
        writeTasks();

        // Encoding with the default charset can give more bytes than chars when the text has
        // non-ASCII characters, so the returned length counts bytes.
        byte[] bytes = Encoding.getDefault().getBytes(this.buffer.toString());
        writeBytes(bytes, this.output);
        return bytes.length;

    }

    private void writeCalendar(Calendar calendar)
    {
        // A null calendar writes nothing, not even the line end.
        if (calendar == null)
        {
            return;
        }

        // The record code 20 prefix is written only for base calendars; any other calendar's line
        // starts directly with its name.
        if (calendar.isBaseCalendar())
        {
            buffer.append(20);
            buffer.append(',');
        }

        // A null or empty calendar name is replaced by a fixed default name.
        buffer.append(!StringUtil.isNullOrEmpty((calendar.getName())) ? formatField(calendar.getName()) : formatField(StringDecoder.decode(new byte[]{})));

        // writeWorkWeeks ends the name line. Then come one code 25 line for each week day and one
        // code 26 line for each exception.
        writeWorkWeeks(calendar);
        writeWeekDays(calendar, 25);
        writeExceptions(calendar, 26);
    }

    private void writeBytes(byte[] bytes, InputStream2 stream)
    {
        // Seeks to position 0 first, so the bytes always start at the beginning of the stream,
        // whatever its current position.
        stream.seek(0L, 0);
        stream.write(bytes, 0, bytes.length);
    }

    private void writeExceptions(Calendar calendar, int id)
    {
        // A null exception collection writes no lines.
        CalendarExceptionCollection exceptions = calendar.getExceptions();
        if (exceptions == null)
        {
            return;
        }

        Iterator<CalendarException> calendarExceptionCollection$enumerator = exceptions.iterator();

        try
        {
            while (calendarExceptionCollection$enumerator.hasNext())
            {

                CalendarException calendarException = calendarExceptionCollection$enumerator.next();

                // Each exception gives one line: the code, the from date, the to date, a working
                // flag and, for working exceptions only, the from/to time pairs.
                buffer.append(id);
                buffer.append(',');
                buffer.append(formatField(TaskFormatter.formatTextValue((calendarException.fromDateTime().toDate()))));
                buffer.append(',');
                buffer.append(formatField(TaskFormatter.formatTextValue((calendarException.toDateTime().toDate()))));
                buffer.append(',');

                if (!calendarException.getDayWorking())
                {
                    // A non-working exception writes only the 0 flag, with no time pairs.
                    buffer.append(0);
                }
                else
                {
                    buffer.append(1);
                    writeWorkingTimes(calendarException.getWorkingTimes().toList());
                }

                buffer.appendLine();
            }
        }
        finally
        {
            if (TypeUtil.isInstance(calendarExceptionCollection$enumerator, ClosableIterator.class))
            {
                ((ClosableIterator)calendarExceptionCollection$enumerator).dispose();
            }
        }
    }

    private void writeHeader()
    {
        // Four fixed fields on one comma-separated line, with no leading record code.
        buffer.append(StringDecoder.decode(new byte[]{}));
        buffer.append(',');
        buffer.append(StringDecoder.decode(new byte[]{}));
        buffer.append(',');
        buffer.append(StringDecoder.decode(new byte[]{}));
        buffer.append(',');
        buffer.append(StringDecoder.decode(new byte[]{}));
        buffer.appendLine();
    }

    private void writeProjectInfo()
    {
        // Code 10 line: currency symbol, a looked-up index, and fixed fields ending in a period.
        buffer.append(10);
        buffer.append(',');
        buffer.append(project.get(Prj.CURRENCY_SYMBOL.Clone()));
        buffer.append(',');
        buffer.append(TaskFormatter.lookupIndex(StringDecoder.decode(new byte[]{})));
        buffer.append(',');
        buffer.append(2);
        buffer.append(',');
        buffer.append(TaskFormatter.EMPTY);
        buffer.append(',');
        buffer.append('.');
        buffer.appendLine();

        // Code 11 line: fixed values, hours per day and per week, default rates, and two flags
        // from nullable booleans.
        buffer.append(11);
        buffer.append(',');
        buffer.append(2);
        buffer.append(',');
        buffer.append(0);
        buffer.append(',');
        buffer.append(1);
        buffer.append(',');
        // Integer division drops the remainder, for example 480 minutes gives 8 and 450 minutes
        // gives 7.
        buffer.append(project.get(Prj.MINUTES_PER_DAY.Clone()).intValue() / 60);
        buffer.append(',');
        // Same truncation, for example 2400 minutes gives 40.
        buffer.append(project.get(Prj.MINUTES_PER_WEEK.Clone()).intValue() / 60);
        buffer.append(',');
        // The rate is formatted with the currency symbol and then passed through formatField, so a
        // comma in the formatted text gets wrapped.
        buffer.append(formatField(TaskFormatter.formatDoubleWithUnit(project.get(Prj.DEFAULT_STANDARD_RATE.Clone()).doubleValue(), currencySymbol)));
        buffer.append(',');
        buffer.append(formatField(TaskFormatter.formatDoubleWithUnit(project.get(Prj.DEFAULT_OVERTIME_RATE.Clone()).doubleValue(), currencySymbol)));
        buffer.append(',');
        buffer.append(TaskFormatter.nullableToInt(project.get(Prj.TASK_UPDATES_RESOURCE.Clone()).Clone()));
        buffer.append(',');
        buffer.append(TaskFormatter.nullableToInt(project.get(Prj.SPLITS_IN_PROGRESS_TASKS.Clone()).Clone()));
        buffer.appendLine();

        // Code 12 line; the third value is the default start time converted to minutes.
        buffer.append(12);
        buffer.append(',');
        buffer.append(0);
        buffer.append(',');
        buffer.append(1);
        buffer.append(',');
        // Only the hour counts, so 08:00 and 08:30 both give 480.
        buffer.append(project.getDateTime(Prj.DEFAULT_START_TIME).getHour() * 60);
        buffer.append(',');
        buffer.append(StringDecoder.decode(new byte[]{}));
        buffer.append(',');
        buffer.append(StringDecoder.decode(new byte[]{}));
        buffer.append(',');
        // Two commas in a row leave an empty last field before the line end.
        buffer.append(',');
        buffer.appendLine();

        // Base calendar records go between the code 12 line and the code 30 line.
        Iterator<Calendar> baseCalendarList$enumerator = ((Iterable<Calendar>)getBaseCalendars()).iterator();

        try
        {
            while (baseCalendarList$enumerator.hasNext())
            {

                Calendar cal = baseCalendarList$enumerator.next();

                writeCalendar(cal);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(baseCalendarList$enumerator, ClosableIterator.class))
            {
                ((ClosableIterator)baseCalendarList$enumerator).dispose();
            }
        }

        // Code 30 line with the project's descriptive properties, dates and options.
        buffer.append(30);
        buffer.append(',');
        buffer.append(formatField(project.get(Prj.TITLE.Clone())));
        buffer.append(',');
        buffer.append(formatField(project.get(Prj.COMPANY.Clone())));
        buffer.append(',');
        buffer.append(formatField(project.get(Prj.MANAGER.Clone())));
        buffer.append(',');

        Calendar ProjectField_CALENDAR = project.get(Prj.CALENDAR.Clone());
        // When the project has no calendar, a fixed default name is written instead.
        buffer.append((ProjectField_CALENDAR == null) ? formatField(StringDecoder.decode(new byte[]{})) : formatField(ProjectField_CALENDAR.getName()));
        buffer.append(',');
        buffer.append(formatField(TaskFormatter.formatTextValue(project.getDateTime(Prj.START_DATE).toDate())));
        buffer.append(',');
        buffer.append(formatField(TaskFormatter.formatTextValue(project.getDateTime(Prj.FINISH_DATE).toDate())));
        buffer.append(',');
        // The schedule-from-start flag is written inverted by invertedBit.
        buffer.append(TaskFormatter.invertedBit(project.get(Prj.SCHEDULE_FROM_START.Clone()).Clone()));
        buffer.append(',');
        buffer.append(formatField(TaskFormatter.formatTextValue(project.getDateTime(Prj.CURRENT_DATE).toDate())));
        buffer.append(',');
        buffer.append(formatField(project.get(Prj.COMMENTS.Clone())));
        buffer.append(',');
        // The currency symbol is joined to a fixed suffix and written as is, without formatField.
        buffer.append(StringUtil.concat(new String[] { project.get(Prj.CURRENCY_SYMBOL.Clone()), StringDecoder.decode(new byte[]{}) }));
        buffer.append(',');
        buffer.append(StringUtil.concat(new String[] { project.get(Prj.CURRENCY_SYMBOL.Clone()), StringDecoder.decode(new byte[]{}) }));
        buffer.append(',');
        buffer.append(StringUtil.concat(new String[] { project.get(Prj.CURRENCY_SYMBOL.Clone()), StringDecoder.decode(new byte[]{}) }));
        buffer.append(',');
        buffer.append(StringDecoder.decode(new byte[]{}));
        buffer.append(',');
        buffer.append(StringDecoder.decode(new byte[]{}));
        buffer.append(',');
        buffer.append(StringDecoder.decode(new byte[]{}));
        buffer.append(',');
        buffer.append(StringDecoder.decode(new byte[]{}));
        buffer.append(',');
        buffer.append(StringDecoder.decode(new byte[]{}));
        buffer.append(',');
        buffer.append(StringDecoder.decode(new byte[]{}));
        buffer.append(',');
        buffer.append(StringDecoder.decode(new byte[]{}));
        buffer.append(',');
        buffer.append(StringDecoder.decode(new byte[]{}));
        buffer.append(',');
        // Six empty fields come before subject, author and keywords.
        buffer.append(StringUtil.EMPTY);
        buffer.append(',');
        buffer.append(StringUtil.EMPTY);
        buffer.append(',');
        buffer.append(StringUtil.EMPTY);
        buffer.append(',');
        buffer.append(StringUtil.EMPTY);
        buffer.append(',');
        buffer.append(StringUtil.EMPTY);
        buffer.append(',');
        buffer.append(StringUtil.EMPTY);
        buffer.append(',');
        buffer.append(formatField(project.get(Prj.SUBJECT.Clone())));
        buffer.append(',');
        buffer.append(formatField(project.get(Prj.AUTHOR.Clone())));
        buffer.append(',');
        buffer.append(formatField(project.get(Prj.KEYWORDS.Clone())));
        buffer.appendLine();
    }

    private void writeTextRecord(int id, String text)
    {
        // Used for notes lines. Writes the code, then the whole text as one field, quoted when
        // needed.
        buffer.append(id);
        buffer.append(',');

        // Quoting is decided on the sanitized text, so it matches exactly what gets written.
        String sanText = sanitize(text, LabelConstants.NEWLINE);
        boolean isQuoted = StringUtil.indexOf(sanText, ',') != -1 || StringUtil.indexOf(sanText, '"') != -1;
        if (isQuoted)
        {
            buffer.append('"');
        }

        int i = 0;
        while (i < sanText.length())
        {
            char ch = sanText.charAt(i);

            // Each quote char is replaced by a fixed text, not appended as it is.
            if (ch == '"')
            {
                buffer.append(StringDecoder.decode(new byte[]{}));
            }
            else
            {
                buffer.append(ch);
            }

            i++;
        }

        if (isQuoted)
        {
            buffer.append('"');
        }

        buffer.appendLine();
    }

    private void writeRecurrence(Task task)
    {
        // Code 72 line. With recurring info it holds the full recurrence settings; without it,
        // only the parent task's UID.
        buffer.append(72);
        buffer.append(',');

        if (task.getRecurringInfo() != null)
        {
            buffer.append((Object) task.get(Tsk.UID.Clone()));
            buffer.append(',');
            buffer.append(formatField(TaskFormatter.formatTextSafe(task.getRecurringInfo().getStartValue().toDate())));
            buffer.append(',');
            buffer.append(formatField(TaskFormatter.formatTextSafe(task.getRecurringInfo().getFinishValue().toDate())));
            buffer.append(',');
            // Integer division by 10 drops the remainder, for example 4805 gives 480.
            buffer.append(task.getRecurringInfo().getDuration().rawValue() / 10);
            buffer.append(',');
            buffer.append(2);
            buffer.append(',');
            buffer.append(task.getRecurringInfo().getOccurrences());
            buffer.append(',');
            buffer.append(task.getRecurringInfo().getRecurrencePattern());
            buffer.append(',');
            buffer.append(0);
            buffer.append(',');
            buffer.append(TaskFormatter.booleanToInt(task.getRecurringInfo().getUseEndDate()));
            buffer.append(',');
            buffer.append(TaskFormatter.booleanToInt(task.getRecurringInfo().getDailyUseWorkdays()));
            buffer.append(',');
            buffer.append(TaskFormatter.formatBinaryCode(task.getRecurringInfo().getWeeklyDays()));
            buffer.append(',');
            buffer.append(TaskFormatter.booleanToInt(task.getRecurringInfo().getMonthlyUseOrdinalDay()));
            buffer.append(',');
            // This flag is inverted: true gives 0 and false gives 1, unlike the booleanToInt
            // fields around it.
            buffer.append(task.getRecurringInfo().getYearlyUseOrdinalDay() ? 0 : 1);
            buffer.append(',');
            buffer.append(task.getRecurringInfo().getDailyRepetitions());
            buffer.append(',');
            buffer.append(task.getRecurringInfo().getWeeklyRepetitions());
            buffer.append(',');
            buffer.append(task.getRecurringInfo().getMonthlyOrdinalNumber());
            buffer.append(',');
            buffer.append(task.getRecurringInfo().getMonthlyOrdinalDay());
            buffer.append(',');
            buffer.append(task.getRecurringInfo().getMonthlyOrdinalRepetitions());
            buffer.append(',');
            buffer.append(task.getRecurringInfo().getMonthlyDay());
            buffer.append(',');
            buffer.append(task.getRecurringInfo().getMonthlyRepetitions());
            buffer.append(',');
            buffer.append(task.getRecurringInfo().getYearlyOrdinalNumber());
            buffer.append(',');
            buffer.append(task.getRecurringInfo().getYearlyOrdinalDay());
            buffer.append(',');
            // The month value is converted with toOneBased before writing.
            buffer.append(TaskFormatter.toOneBased(task.getRecurringInfo().getYearlyOrdinalMonth()));
            buffer.append(',');
            buffer.append(formatField(TaskFormatter.formatTextValue(task.getRecurringInfo().getRecurrenceEndDate().toDate())));
        }
        else
        {
            buffer.append((Object) task.getParentTask().get(Tsk.UID.Clone()));
        }

        buffer.appendLine();
    }

    private void writeResource(Resource resource)
    {
        // Field ids are written in the helper's order until a -1 entry or the end of the array.
        Integer[] fieldTypes = resourceHelper.getFieldIds();
        buffer.append(50);

        int i = 0;
        while (i < fieldTypes.length)
        {
            int fieldType = fieldTypes[i];
            // -1 marks the end of the field list
            if (fieldType == -1)
            {
                break;
            }

            String value = ResourceFieldFormatter.formatField(resource, fieldType, currencySymbol);
            // A null value adds no comma and no field, so that field is left out of the line
            // entirely.
            if (value != null)
            {
                buffer.append(',');
                buffer.append(formatField(value));
            }

            i++;
        }
        buffer.appendLine();

        // After the code 50 line come an optional code 51 notes line and, when the resource has a
        // calendar, its 55/56/57 lines.
        String notesText = resource.getAs(String.class, Rsc.NOTES_TEXT.Clone());
        if (!StringUtil.isNullOrEmpty(notesText))
        {
            writeTextRecord(51, notesText);
        }

        Calendar calendar = resource.getAs(Calendar.class, Rsc.CALENDAR.Clone());
        if (calendar != null)
        {
            writeResourceCalendar(calendar);
        }
    }

    private void writeAssignment(ResourceAssignment assignment)
    {
        // Code 75 line per assignment: resource ID, units, work values, costs, start, finish,
        // delay and resource UID.
        buffer.append(75);
        buffer.append(',');
        // With no resource, 0 is written in place of the ID.
        if (assignment.getResource() != null)
        {
            buffer.append(formatField(TaskFormatter.formatInt(assignment.getResource().getAs(Integer.class, Rsc.ID.Clone()).intValue())));
        }
        else
        {
            buffer.append(0);
        }

        buffer.append(',');
        buffer.append(formatField(TaskFormatter.formatDouble(assignment.getAs(Double.class, Asn.UNITS.Clone()).doubleValue())));
        buffer.append(',');
        buffer.append(formatField(TaskFormatter.formatDurationOrEmpty(assignment.getAs(Duration.class, Asn.WORK.Clone()).Clone())));
        buffer.append(',');
        buffer.append(formatField(TaskFormatter.formatDurationOrEmpty(assignment.getAs(Duration.class, Asn.ACTUAL_WORK.Clone()).Clone())));
        buffer.append(',');
        buffer.append(formatField(TaskFormatter.formatDurationOrEmpty(assignment.getAs(Duration.class, Asn.ACTUAL_WORK.Clone()).Clone())));
        buffer.append(',');
        buffer.append(formatField(TaskFormatter.formatDurationOrEmpty(assignment.getAs(Duration.class, Asn.OVERTIME_WORK.Clone()).Clone())));
        buffer.append(',');
        buffer.append(formatField(TaskFormatter.joinWith(assignment.getCostValue(CostValue.class, Asn.COST.Clone()).getValue(), currencySymbol)));
        buffer.append(',');
        buffer.append(formatField(TaskFormatter.joinWith(assignment.getCostValue(CostValue.class, Asn.ACTUAL_COST.Clone()).getValue(), currencySymbol)));
        buffer.append(',');
        buffer.append(formatField(TaskFormatter.joinWith(assignment.getCostValue(CostValue.class, Asn.ACTUAL_COST.Clone()).getValue(), currencySymbol)));
        buffer.append(',');
        buffer.append(formatField(TaskFormatter.formatTextValue(assignment.getDateValue(DateTimeValue.class, Asn.START.Clone()).toDate())));
        buffer.append(',');
        buffer.append(formatField(TaskFormatter.formatTextValue(assignment.getDateValue(DateTimeValue.class, Asn.FINISH.Clone()).toDate())));
        buffer.append(',');
        // Delay uses formatDuration, while the other durations use formatDurationOrEmpty.
        buffer.append(formatField(TaskFormatter.formatDuration(assignment.getAs(Duration.class, Asn.DELAY.Clone()).Clone())));
        buffer.append(',');

        // With no resource, 0 is written in place of the UID.
        if (assignment.getResource() != null)
        {
            buffer.append(formatField(TaskFormatter.formatInt(assignment.getResource().getAs(Integer.class, Rsc.UID.Clone()).intValue())));
        }
        else
        {
            buffer.append(0);
        }

        buffer.appendLine();
    }

    private void writeResourceCalendar(Calendar calendar)
    {
        // Code 55 line; a base calendar writes its own name, any other calendar writes the name of
        // its base calendar.
        if (calendar != null)
        {
            buffer.append(55);
            buffer.append(',');
        }
        if (calendar != null)
        {
            if (calendar.isBaseCalendar())
            {
                buffer.append(formatField(calendar.getName()));
            }
            else
            {
                // A null or empty base calendar name is replaced by a fixed default name.
                buffer.append(!StringUtil.isNullOrEmpty((calendar.getBaseCalendar().getName())) ? formatField(calendar.getBaseCalendar().getName()) : formatField(StringDecoder.decode(new byte[]{})));
            }
        }
        else
        {
            buffer.append(formatField(StringDecoder.decode(new byte[]{})));
        }
        // Same layout as writeCalendar, but week day lines use code 56 and exception lines use
        // code 57.
        writeWorkWeeks(calendar);
        writeWeekDays(calendar, 56);
        writeExceptions(calendar, 57);
    }

    private void writeResources()
    {
        com.aspose.tasks.private_.collections.ItemList resources = project.getResources().toList();
        // The helper decides which resource fields are written; when it is empty, the whole
        // resource section, header included, is left out.
        resourceHelper = new ResourceFieldFilter2(project, (StringDecoder.decode(new byte[]{})));
        if (resourceHelper.isEmpty())
        {
            return;
        }

        // The helper's header text comes before the first resource line.
        buffer.append(resourceHelper.getHeader());

        Iterator<Resource> resourceList$enumerator = ((Iterable<Resource>)resources).iterator();

        try
        {
            while (resourceList$enumerator.hasNext()) {

                Resource res = resourceList$enumerator.next();

                // The root resource is skipped and never gets a line.
                if (res.isRoot()) {
                    continue;
                }

                writeResource(res);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(resourceList$enumerator, ClosableIterator.class))
            {
                ((ClosableIterator)resourceList$enumerator).dispose();
            }
        }
    }

    private void writeTask(Task task)
    {
        // Tasks flagged IS_NULL are skipped completely, with no notes, recurrence or assignment
        // lines.
        if (NullableBool.to_Boolean(task.get(Tsk.IS_NULL.Clone())))
        {
            return;
        }

        Integer[] fieldTypes = taskHelper.getFieldIds();
        buffer.append(70);

        int i = 0;
        while (i < fieldTypes.length)
        {
            int fieldType = fieldTypes[i];
            // -1 marks the end of the field list
            if (fieldType == -1)
            {
                break;
            }

            String value = TaskFieldFormatter.formatField(task, fieldType, currencySymbol);
            if (value != null)
            {
                buffer.append(',');
                // Values for field ids 70, 71, 74 and 75 are appended as they are, without
                // formatField escaping or wrapping.
                if (fieldType == 70 || fieldType == 71 || fieldType == 74 || fieldType == 75)
                {
                    buffer.append(value);
                }
                else
                {
                    buffer.append(formatField(value));
                }
            }

            i++;
        }

        buffer.appendLine();

        // After the code 70 line come the optional notes line (71), the recurrence line (72) when
        // the task recurs, and one code 75 line per assignment in list order.
        String notesText = task.get(Tsk.NOTES_TEXT.Clone());
        if (!StringUtil.isNullOrEmpty(notesText))
        {
            writeTextRecord(71, notesText);
        }

        if (NullableBool.to_Boolean(task.get(Tsk.IS_RECURRING.Clone())))
        {
            writeRecurrence(task);
        }

        int n = 0;
        while (n < task.getAssignments().size())
        {
            writeAssignment(task.getAssignments().getItem(n));

            n++;
        }
    }

    private void writeTasks()
    {
        // When the helper is empty, no task header and no task lines are written.
        taskHelper = new com.aspose.tasks.FieldMatcher(project, (StringDecoder.decode(new byte[]{})));
        if (taskHelper.isEmpty())
        {
            return;
        }

        buffer.append(taskHelper.getHeader());

        // The root task is wrapped in a one-item list, so writeTaskList starts from the root and
        // the root itself goes through writeTask.
        com.aspose.tasks.private_.collections.ItemList rootList = new com.aspose.tasks.private_.collections.ItemList();
        rootList.addItem(project.getRootTask());
        writeTaskList(rootList);
    }

    private void writeTaskList(com.aspose.tasks.private_.collection.AssignmentList<Task> tasks)
    {
        // Depth-first pre-order: each task is written before its children. For example, a root R
        // with children A and B, where A has a child A1, gives R, A, A1, B. Recursion depth equals
        // the tree depth.
        Iterator<Task> taskList$enumerator = ((Iterable<Task>)tasks).iterator();

        try
        {
            while (taskList$enumerator.hasNext()) {

                Task current = taskList$enumerator.next();

                writeTask(current);

                writeTaskList(current.getChildren().toList());
            }
        }
        finally
        {
            if (TypeUtil.isInstance(taskList$enumerator, ClosableIterator.class))
            {
                ((ClosableIterator)taskList$enumerator).dispose();
            }
        }
    }

    private void writeWorkWeeks(Calendar calendar)
    {
        // The seven flags for day types 1 to 7 are written only when the collection exists and is
        // defined; the line end is always appended, so the calendar name line is closed either
        // way.
        WeekDayCollection weekDays = calendar.getWeekDays();
        if ((weekDays != null) && weekDays.isDefined())
        {
            buffer.append(',');
            buffer.append(getWorkingFlag(weekDays, 1));
            buffer.append(',');
            buffer.append(getWorkingFlag(weekDays, 2));
            buffer.append(',');
            buffer.append(getWorkingFlag(weekDays, 3));
            buffer.append(',');
            buffer.append(getWorkingFlag(weekDays, 4));
            buffer.append(',');
            buffer.append(getWorkingFlag(weekDays, 5));
            buffer.append(',');
            buffer.append(getWorkingFlag(weekDays, 6));
            buffer.append(',');
            buffer.append(getWorkingFlag(weekDays, 7));
        }

        buffer.appendLine();
    }

    private void writeWeekDays(Calendar calendar, int id)
    {
        // One line per week day whose type is not 0; a day of type 0 gets no line.
        WeekDayCollection weekDays = calendar.getWeekDays();
        if (weekDays == null)
        {
            return;
        }

        Iterator<WeekDay> weekDayCollection$enumerator = ((Iterable<WeekDay>)weekDays).iterator();

        try
        {
            while (weekDayCollection$enumerator.hasNext())
            {

                WeekDay wd = weekDayCollection$enumerator.next();

                if (wd.getDayType() != 0)
                {
                    buffer.append(id);
                    buffer.append(',');
                    // The day type is passed through normalizeType before writing.
                    buffer.append(TaskFormatter.normalizeType(wd.getDayType()));

                    // The working times go on the same line; the line end comes after them.
                    writeWorkingTimes(wd.getWorkingTimes().toList());

                    buffer.appendLine();
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(weekDayCollection$enumerator, ClosableIterator.class))
            {
                ((ClosableIterator)weekDayCollection$enumerator).dispose();
            }
        }
    }

    private void writeWorkingTimes(com.aspose.tasks.private_.collection.AssignmentList<WorkingTime> workingTimes)
    {
        // Appends a comma-separated from/to pair for each working time to the current line,
        // without ending it; a null list adds nothing.
        if (workingTimes == null)
        {
            return;
        }

        Iterator<WorkingTime> workingTimeCollection$enumerator = ((Iterable<WorkingTime>)workingTimes).iterator();

        try
        {
            while (workingTimeCollection$enumerator.hasNext())
            {

                WorkingTime wt = workingTimeCollection$enumerator.next();

                buffer.append(',');
                // Both times are formatted with the same fixed pattern.
                buffer.append(wt.fromTimeValue().format(StringDecoder.decode(new byte[]{})));
                buffer.append(',');
                buffer.append(wt.toTimeValue().format(StringDecoder.decode(new byte[]{})));
            }
        }
        finally
        {
            if (TypeUtil.isInstance(workingTimeCollection$enumerator, ClosableIterator.class))
            {
                ((ClosableIterator)workingTimeCollection$enumerator).dispose();
            }
        }
    }
}
