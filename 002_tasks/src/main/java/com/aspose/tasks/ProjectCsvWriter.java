/*
 * Serializes a Project into comma-separated text rows and writes the encoded bytes to a stream.
 * apply stores the project and target stream, then writeAll appends every section to one shared
 * buffer in a fixed order: a header row, project-level rows with the base calendars, resource
 * rows, and then task rows found by walking the task tree from the root. Each row starts with an
 * integer code, and calendars, notes, recurrences and assignments each add their own rows after
 * their owner's row. Only after everything is buffered is the text encoded and written from the
 * start of the stream, and the byte count is reported back to the project.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.io.InputStream2;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

final class ProjectCsvWriter implements ProjectAction {
    /**
     * Set by apply and read by every section writer, so writeAll must not run before apply assigns
     * it.
     */
    private Project project;
    /**
     * Read once in apply and passed to the formatters for rates, costs and field values.
     */
    private String currencySymbol;
    /**
     * Built in writeResources; writeResource reads its match indexes, so it must be assigned
     * before any resource row is written.
     */
    private ResourceFieldFilter resourceFields;
    /**
     * Built in writeTasks and read by writeTask in the same way, so writeTasks must set it before
     * the tree walk.
     */
    private TaskFilter taskFields;

    /**
     * Every write method appends here; nothing reaches the stream until writeAll encodes the whole
     * content at once.
     */
    private final TextBuilder buffer = new TextBuilder();

    /**
     * Target stream, written once at the end by writeBytes.
     */
    private InputStream2 output;

    /**
     * Null gives an empty field. Otherwise the text passes through replaceAll, each double quote
     * is doubled, and only text containing a comma is wrapped in the decoded delimiters; for
     * example a"b comes back as a""b unwrapped, while a,b is wrapped.
     */
    private String quoteField(String value) {
        if (value == null)
            return StringUtil.EMPTY;
        String text = replaceAll(value, TextConstants.decodedText);
        if (StringUtil.indexOf(text, '"') != -1)
            text = escapeQuotes(text);
        if (StringUtil.indexOf(text, ',') != -1)
            text = StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), text, StringDecoder.decode(new byte[]{})});
        return text;
    }

    /**
     * Collects, in the project's calendar order, only calendars whose isBaseCalendar is true; a
     * project without base calendars yields an empty list.
     */
    private AssignmentList<Calendar> getBaseCalendars() {
        ItemList<Calendar> calendars = new ItemList<Calendar>();
        final Iterator<Calendar> iterator = project.getCalendars().iterator();
        try {
            while (iterator.hasNext()) {
                Calendar calendar = iterator.next();
                if (calendar.isBaseCalendar())
                    calendars.addItem(calendar);
            }
        } finally {
            // Disposes the iterator even when the loop throws, the same pattern used by every loop
            // in this class.
            if (null != iterator && iterator instanceof ClosableIterator) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return calendars;
    }

    /**
     * Returns the working flag of the first WeekDay whose day type equals key: 1 for working, 0
     * for not working.
     */
    private int getDayFlag(WeekDayCollection weekDays, int key) {
        final Iterator<WeekDay> iterator = weekDays.iterator();
        try {
            while (iterator.hasNext()) {
                WeekDay weekDay = iterator.next();
                if (weekDay.getDayType() == key) {
                    return weekDay.getDayWorking() ? 1 : 0;
                }
            }
        } finally {
            if (null != iterator && iterator instanceof ClosableIterator) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // A day type with no entry also gives 0, so an absent day and a non-working day look the
        // same in the output.
        return 0;
    }

    /**
     * Copies each character and doubles every double quote, so say "hi" becomes say ""hi"".
     */
    private String escapeQuotes(String field) {
        TextBuilder b = new TextBuilder();
        for (int i = 0; i < field.length(); ++i) {
            char ch = field.charAt(i);
            b.append(ch);
            if (ch == '"')
                b.append('"');
        }
        return b.toString();
    }

    // Replaces both special sequences in the text with the given replacement.
    private static String replaceAll(String text, String replacement) {
        return StringUtil.replace(
                StringUtil.replace(text, StringDecoder.decode(new byte[]{}), replacement),
                StringDecoder.decode(new byte[]{}), replacement);
    }

    /**
     * Order matters: project and output must be set before writeAll, and currencySymbol must be
     * read first because the resource, task and assignment formatters use it. The returned size is
     * the encoded byte length, which goes to the project's timephased settings through addBytes.
     */
    @Override
    public final void apply(Project project, InputStream2 target) {
        this.project = project;
        this.output = target;

        currencySymbol = project.get(Prj.CURRENCY_SYMBOL.Clone());
        int fileSize = writeAll();

        this.project.getTimephasedSettings().addBytes(fileSize);
    }

    /**
     * Sections are built in a fixed order, header, project info, resources, tasks, and appear in
     * the output in that order.
     */
    private int writeAll() {
        writeHeader();
        writeProjectInfo();
        writeResources();
        writeTasks();
        // Encoding with Encoding.getDefault means the returned length counts bytes, which can
        // exceed the character count for non-ASCII text.
        byte[] cvsData = Encoding.getDefault().getBytes(buffer.toString());

        writeBytes(cvsData, this.output);

        return cvsData.length;
    }

    /**
     * A null calendar writes nothing. In this class only calendars from getBaseCalendars reach
     * this method, so the code-20 prefix always applies here. The name is followed by seven day
     * flags from writeWeekDays, which also ends the line, then code-25 rows for week days and
     * code-26 rows for exceptions.
     */
    private void writeCalendar(Calendar calendar) {
        if (calendar != null) {
            if (calendar.isBaseCalendar()) {
                buffer.append(20);
                buffer.append(',');
            }
            // A null or empty name falls back to a decoded constant, still passed through
            // quoteField.
            buffer.append((!StringUtil.isNullOrEmpty(calendar.getName()))
                    ? quoteField(calendar.getName())
                    : quoteField(StringDecoder.decode(new byte[]{})));
            writeWeekDays(calendar);
            writeDayOverrides(calendar, 25);
            writeExceptions(calendar, 26);
        }
    }

    /**
     * Seeks to offset 0 first, so the bytes land at the start of the stream whatever its position
     * was.
     */
    private void writeBytes(byte[] byteArray, InputStream2 stream) {
        stream.seek(0L, 0);
        stream.write(byteArray, 0, byteArray.length);
    }

    /**
     * Writes one row per exception, tagged with the given code and followed by start and end dates
     * from formatTextOrEmpty; a null collection writes nothing.
     */
    private void writeExceptions(Calendar calendar, int type) {
        CalendarExceptionCollection exceptions = calendar.getExceptions();
        if (exceptions != null) {
            final Iterator<com.aspose.tasks.CalendarException> iterator = exceptions.iterator();
            try {
                while (iterator.hasNext()) {
                    com.aspose.tasks.CalendarException exception = iterator.next();
                    buffer.append(type);
                    buffer.append(',');
                    buffer.append(quoteField(TaskFieldFormatter.formatTextOrEmpty(exception.getStartRange().copy())));
                    buffer.append(',');
                    buffer.append(quoteField(TaskFieldFormatter.formatTextOrEmpty(exception.getEndRange().copy())));
                    // A non-working exception ends with a 0 flag; a working one writes 1 followed
                    // by its start and end working-time pairs.
                    if (!exception.getDayWorking()) {
                        buffer.append(',');
                        buffer.append(0);
                    } else {
                        buffer.append(1);
                        writeWorkingTimes(exception.getWorkingTimes().toList());
                    }
                    buffer.appendLine();
                }
            } finally {
                if (null != iterator && iterator instanceof ClosableIterator) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }
    }

    /**
     * One header line of four decoded values separated by commas.
     */
    private void writeHeader() {
        buffer.append(StringDecoder.decode(new byte[]{}));
        buffer.append(',');
        buffer.append(StringDecoder.decode(new byte[]{}));
        buffer.append(',');
        buffer.append(StringDecoder.decode(new byte[]{}));
        buffer.append(',');
        buffer.append(StringDecoder.decode(new byte[]{}));

        buffer.appendLine();
    }

    /**
     * Emits rows 10, 11 and 12, then one calendar block per base calendar, then row 30, each row
     * ended by appendLine.
     */
    private void writeProjectInfo() {
        buffer.append(10);
        buffer.append(',');
        // The currency symbol is written raw, without quoteField.
        buffer.append(project.get(Prj.CURRENCY_SYMBOL.Clone()));
        buffer.append(',');
        buffer.append(TaskFieldFormatter.parseLinkTypeCode(StringDecoder.decode(new byte[]{})));
        buffer.append(',');
        buffer.append(2);
        buffer.append(',');
        buffer.append(StringUtil.EMPTY);
        buffer.append(',');
        buffer.append('.');

        buffer.appendLine();

        buffer.append(11);
        buffer.append(',');
        buffer.append(2);
        buffer.append(',');
        buffer.append(0);
        buffer.append(',');
        buffer.append(1);
        buffer.append(',');
        // Minutes are divided by 60 to give hours, so 480 minutes per day writes 8 and 2400
        // minutes per week writes 40.
        buffer.append(project.get(Prj.MINUTES_PER_DAY.Clone()) / 60);
        buffer.append(',');
        buffer.append(project.get(Prj.MINUTES_PER_WEEK.Clone()) / 60);
        buffer.append(',');
        // Rates are formatted with the currency symbol and quoted, since the formatted text may
        // contain a comma.
        buffer.append(quoteField(TaskFieldFormatter.formatDoubleWithUnit(project.get(Prj.DEFAULT_STANDARD_RATE.Clone()).doubleValue(),
                currencySymbol)));
        buffer.append(',');
        buffer.append(quoteField(TaskFieldFormatter.formatDoubleWithUnit(project.get(Prj.DEFAULT_OVERTIME_RATE.Clone()).doubleValue(),
                currencySymbol)));
        buffer.append(',');
        buffer.append(TaskFieldFormatter.nullableBoolToOne(
                project.get(Prj.TASK_UPDATES_RESOURCE.Clone()).Clone()));
        buffer.append(',');
        buffer.append(TaskFieldFormatter.nullableBoolToOne(
                project.get(Prj.SPLITS_IN_PROGRESS_TASKS.Clone()).Clone()));

        buffer.appendLine();

        buffer.append(12);
        buffer.append(',');
        buffer.append(0);
        buffer.append(',');
        buffer.append(0);
        buffer.append(',');
        // Only the hour of the default start time is used, times 60, so a start of 8:30 writes 480
        // and its minutes are dropped.
        buffer.append(project.getDateValue(Prj.DEFAULT_START_TIME).getHour() * 60);
        buffer.append(',');
        buffer.append(StringDecoder.decode(new byte[]{}));
        buffer.append(',');
        buffer.append(StringDecoder.decode(new byte[]{}));
        buffer.append(',');
        buffer.append(StringDecoder.decode(new byte[]{}));
        buffer.append(',');
        buffer.append(StringDecoder.decode(new byte[]{}));

        buffer.appendLine();

        // Base calendar blocks sit between row 12 and row 30.
        final Iterator<Calendar> iterator = getBaseCalendars().iterator();
        try {
            while (iterator.hasNext()) {
                Calendar calendar = iterator.next();
                writeCalendar(calendar);
            }
        } finally {
            if (null != iterator && iterator instanceof ClosableIterator) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Row 30 carries 29 values after the code; columns are positional, so adding or removing
        // one shifts every later column for the reader.
        buffer.append(30);
        buffer.append(',');
        buffer.append(quoteField(project.get(Prj.TITLE.Clone())));
        buffer.append(',');
        buffer.append(quoteField(project.get(Prj.COMPANY.Clone())));
        buffer.append(',');
        buffer.append(quoteField(project.get(Prj.MANAGER.Clone())));
        buffer.append(',');
        buffer.append(quoteField(project.get(Prj.CALENDAR.Clone()).getName()));
        buffer.append(',');
        buffer.append(quoteField(TaskFieldFormatter.formatTextOrEmpty(project.getDateValue(Prj.START_DATE).copy())));
        buffer.append(',');
        buffer.append(quoteField(TaskFieldFormatter.formatTextOrEmpty(project.getDateValue(Prj.FINISH_DATE).copy())));
        buffer.append(',');
        buffer.append(TaskFieldFormatter.nullableBoolToInt(project.get(Prj.SCHEDULE_FROM_START.Clone()).Clone()));
        buffer.append(',');
        buffer.append(quoteField(TaskFieldFormatter.formatTextOrEmpty(project.getDateValue(Prj.CURRENT_DATE).copy())));
        buffer.append(',');
        buffer.append(quoteField(project.get(Prj.COMMENTS.Clone())));
        buffer.append(',');
        // These three columns join the currency symbol with a decoded suffix and are written
        // unquoted.
        buffer.append(StringUtil.concat(new String[]{project.get(Prj.CURRENCY_SYMBOL.Clone()), StringDecoder.decode(new byte[]{})}));
        buffer.append(',');
        buffer.append(StringUtil.concat(new String[]{project.get(Prj.CURRENCY_SYMBOL.Clone()), StringDecoder.decode(new byte[]{})}));
        buffer.append(',');
        buffer.append(StringUtil.concat(new String[]{project.get(Prj.CURRENCY_SYMBOL.Clone()), StringDecoder.decode(new byte[]{})}));
        buffer.append(',');
        // Eight decoded constants and then six empty values fill fixed positions before subject,
        // author and keywords.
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
        buffer.append(quoteField(project.get(Prj.SUBJECT.Clone())));
        buffer.append(',');
        buffer.append(quoteField(project.get(Prj.AUTHOR.Clone())));
        buffer.append(',');
        buffer.append(quoteField(project.get(Prj.KEYWORDS.Clone())));

        buffer.appendLine();
    }

    /**
     * Writes key, a comma and the value as one line. The value goes through replaceAll; if it then
     * holds a comma or a double quote it is wrapped in double quotes, and each double quote inside
     * is replaced by a decoded constant.
     */
    private void writeField(int key, String value) {
        buffer.append(key);
        buffer.append(',');
        String fieldValue = replaceAll(value, TextConstants.decodedText);
        boolean usequot = (StringUtil.indexOf(fieldValue, ',') != -1) || (StringUtil.indexOf(fieldValue, '"') != -1);
        if (usequot)
            buffer.append('"');
        for (int i = 0; i < fieldValue.length(); ++i) {
            char c = fieldValue.charAt(i);
            if (c == '"')
                buffer.append(StringDecoder.decode(new byte[]{}));
            else
                buffer.append(c);
        }
        if (usequot)
            buffer.append('"');
        buffer.appendLine();
    }

    /**
     * Row 72, written by writeTask only when IS_RECURRING is true. With recurring info it holds
     * the task UID and then 23 pattern values; without it, only the parent task's UID follows the
     * code.
     */
    private void writeRecurrence(Task task) {
        buffer.append(72);
        buffer.append(',');
        if (task.getRecurringInfo() != null) {
            buffer.append((Object) task.get(Tsk.UID.Clone()));
            buffer.append(',');
            buffer.append(quoteField(
                    TaskFieldFormatter.formatTextValueTrimmed(task.getRecurringInfo().getStartValue())));
            buffer.append(',');
            buffer.append(quoteField(
                    TaskFieldFormatter.formatTextValueTrimmed(task.getRecurringInfo().getFinishValue())));
            buffer.append(',');
            // The duration is taken in tenths and divided by 10, so 4800 tenths writes 480.
            buffer.append(task.getRecurringInfo().getDuration().getTenths() / 10);
            buffer.append(',');
            buffer.append(2);
            buffer.append(',');
            buffer.append(task.getRecurringInfo().getOccurrences());
            buffer.append(',');
            buffer.append(task.getRecurringInfo().getRecurrencePattern());
            buffer.append(',');
            buffer.append(0);
            buffer.append(',');
            buffer.append(TaskFieldFormatter.boolToInt(task.getRecurringInfo().getUseEndDate()));
            buffer.append(',');
            buffer.append(TaskFieldFormatter.boolToInt(task.getRecurringInfo().getDailyUseWorkdays()));
            buffer.append(',');
            // The weekly day set is written as a hex code from formatHexCode.
            buffer.append(TaskFieldFormatter.formatHexCode(task.getRecurringInfo().getWeeklyDays()));
            buffer.append(',');
            buffer.append(TaskFieldFormatter.boolToInt(task.getRecurringInfo().getMonthlyUseOrdinalDay()));
            buffer.append(',');
            // Unlike the monthly flag, this one is inverted: true writes 0 and false writes 1.
            buffer.append((task.getRecurringInfo().getYearlyUseOrdinalDay() ? 0 : 1));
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
            // The yearly month passes through toOneBased before it is written.
            buffer.append(TaskFieldFormatter.toOneBased(task.getRecurringInfo().getYearlyOrdinalMonth()));
            buffer.append(',');
            buffer.append(quoteField(
                    TaskFieldFormatter.formatTextOrEmpty(task.getRecurringInfo().getRecurrenceEndDate())));
        } else {
            buffer.append((Object) task.getParentTask().get(Tsk.UID.Clone()));
        }
        buffer.appendLine();
    }

    /**
     * Row 50 holds the resource's selected fields in the order of the filter's match indexes, and
     * a -1 index ends the list early. A field whose formatter returns null is skipped with no
     * comma, so later values shift left. A non-empty note then adds row 51, and a resource
     * calendar adds its code-55 block.
     */
    private void writeResource(Resource r) {
        Integer[] matchedIndices = resourceFields.getMatchIndexes();

        buffer.append(50);
        for (int i = 0; i < matchedIndices.length; ++i) {
            int matchedField = matchedIndices[i];
            if (matchedField == -1)
                break;
            String value = ResourceFieldFormatter.formatField(r, matchedField, currencySymbol);
            if (value != null) {
                buffer.append(',');
                buffer.append(quoteField(value));
            }
        }
        buffer.appendLine();

        String notesText = r.getStringValue(Rsc.NOTES_TEXT.Clone());
        if (!StringUtil.isNullOrEmpty(notesText))
            writeField(51, quoteField(notesText));

        Calendar calendar = r.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone());
        if (calendar != null)
            writeBaseCalendar(calendar);
    }

    /**
     * Row 75 for one assignment. The first column is the assigned resource's ID and the last its
     * UID, each written as 0 when no resource is attached. Between them come units, work durations
     * from formatDurationOrEmpty, costs with the currency suffix, start and finish dates, and the
     * delay from formatDuration.
     */
    private void writeAssignment(ResourceAssignment assignment) {
        buffer.append(75);
        buffer.append(',');
        if (assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone()) != null) {
            buffer.append(quoteField(TaskFieldFormatter.formatIdString(
                    assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone())
                            .getTypedAttribute(Integer.class, Rsc.ID.Clone()))));
        } else {
            buffer.append(0);
        }
        buffer.append(',');
        buffer.append(quoteField(TaskFieldFormatter.formatDecimal(
                assignment.getTypedAttribute(Double.class, Asn.UNITS.Clone()))));
        buffer.append(',');
        buffer.append(quoteField(TaskFieldFormatter.formatDurationOrEmpty(
                assignment.getTypedAttribute(Duration.class, Asn.WORK.Clone()).Clone())));
        buffer.append(',');
        buffer.append(quoteField(TaskFieldFormatter.formatDurationOrEmpty(
                assignment.getTypedAttribute(Duration.class, Asn.ACTUAL_WORK.Clone()).Clone())));
        buffer.append(',');
        buffer.append(quoteField(TaskFieldFormatter.formatDurationOrEmpty(
                assignment.getTypedAttribute(Duration.class, Asn.ACTUAL_WORK.Clone()).Clone())));
        buffer.append(',');
        buffer.append(quoteField(TaskFieldFormatter.formatDurationOrEmpty(
                assignment.getTypedAttribute(Duration.class, Asn.OVERTIME_WORK.Clone()).Clone())));
        buffer.append(',');
        buffer.append(quoteField(TaskFieldFormatter.formatDoubleWithSuffix(assignment.getTypedAttribute(CostValue.class, Asn.COST.Clone()).toDouble(), currencySymbol)));
        buffer.append(',');
        buffer.append(quoteField(TaskFieldFormatter.formatDoubleWithSuffix(assignment.getTypedAttribute(CostValue.class, Asn.ACTUAL_COST.Clone()).toDouble(), currencySymbol)));
        buffer.append(',');
        buffer.append(quoteField(TaskFieldFormatter.formatDoubleWithSuffix(assignment.getTypedAttribute(CostValue.class, Asn.ACTUAL_COST.Clone()).toDouble(), currencySymbol)));
        buffer.append(',');
        buffer.append(quoteField(
                TaskFieldFormatter.formatTextOrEmpty(assignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy())));
        buffer.append(',');
        buffer.append(quoteField(
                TaskFieldFormatter.formatTextOrEmpty(assignment.getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()).copy())));
        buffer.append(',');
        buffer.append(quoteField(
                TaskFieldFormatter.formatDuration(assignment.getTypedAttribute(Duration.class, Asn.DELAY.Clone()).Clone())));
        buffer.append(',');
        if (assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone()) != null) {
            buffer.append(quoteField(TaskFieldFormatter.formatIdString(
                    assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone())
                            .getTypedAttribute(Integer.class, Rsc.UID.Clone()))));
        } else {
            buffer.append(0);
        }
        buffer.appendLine();
    }

    /**
     * The 55 prefix is written only for a non-null calendar. The name written is that of the
     * calendar's base calendar, falling back to a decoded constant when it is null or empty;
     * week-day flags, code-56 day rows and code-57 exception rows follow. writeResource calls this
     * only with a non-null calendar.
     */
    private void writeBaseCalendar(Calendar calendar) {
        if (calendar != null) {
            buffer.append(55);
            buffer.append(',');
        }
        if ((calendar == null) || StringUtil.isNullOrEmpty(calendar.getBaseCalendar().getName()))
            buffer.append(quoteField(StringDecoder.decode(new byte[]{})));
        else
            buffer.append(quoteField(calendar.getBaseCalendar().getName()));
        writeWeekDays(calendar);
        writeDayOverrides(calendar, 56);
        writeExceptions(calendar, 57);
    }

    /**
     * Resources are copied into a new list before iterating. The field filter is built from the
     * project and a decoded specification; when it is empty the whole resource section, including
     * its selection header, is left out.
     */
    private void writeResources() {
        ItemList<com.aspose.tasks.Resource> resources = new ItemList<>(project.getResources().toList());

        resourceFields = new ResourceFieldFilter(
                project,
                StringDecoder.decode(new byte[]{})
        );

        if (!resourceFields.isEmpty()) {
            buffer.append(resourceFields.buildSelection());
            final Iterator<com.aspose.tasks.Resource> iterator = resources.iterator();
            try {
                while (iterator.hasNext()) {
                    writeResource(iterator.next());
                }
            } finally {
                if (null != iterator && iterator instanceof ClosableIterator) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }
    }

    /**
     * Row 70 holds the task's selected fields in match-index order, stopping at -1 and skipping
     * null values without a comma. Fields 70, 71, 74 and 75 are appended as returned, all others
     * through quoteField. Notes (row 71), recurrence (row 72) and one row 75 per assignment follow
     * the task row.
     */
    private void writeTask(Task task) {
        Integer[] matchIndexes = taskFields.getResultIndexes();

        buffer.append(70);
        for (int i = 0; i < matchIndexes.length; ++i) {
            int matchedField = matchIndexes[i];
            if (matchedField == -1)
                break;
            String value = TaskFieldFormatter2.getFieldValue(task, matchedField, currencySymbol);
            if (value != null) {
                buffer.append(',');
                switch (matchedField) {
                    case 70:
                    case 71:
                    case 74:
                    case 75:
                        buffer.append(value);
                        break;
                    default:
                        buffer.append(quoteField(value));
                        break;
                }
            }
        }

        buffer.appendLine();

        String notesText = task.getStringValue(Tsk.NOTES_TEXT.Clone());
        if (!StringUtil.isNullOrEmpty(notesText))
            writeField(71, quoteField(notesText));

        if (NullableBool.to_Boolean(task.get(Tsk.IS_RECURRING.Clone())))
            writeRecurrence(task);

        final Iterator<ResourceAssignment> iterator = task.getAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                writeAssignment(iterator.next());
            }
        } finally {
            if (null != iterator && iterator instanceof ClosableIterator) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * The walk starts from a list holding only the root task, so the root is written first. The
     * header from buildString and the tree are written only when isMatch returns false; otherwise
     * no task rows appear at all.
     */
    private void writeTasks() {
        ItemList<Task> tasks = new ItemList<Task>();
        tasks.addItem(project.getRootTask());

        taskFields = new TaskFilter(project, StringDecoder.decode(new byte[]{}));

        if (!taskFields.isMatch()) {
            buffer.append(taskFields.buildString());
            writeTaskTree(tasks);
        }
    }

    /**
     * Depth-first pre-order: each task is written before its children, so a root with children A
     * and B gives root, A, A's subtree, then B. Recursion depth follows the outline depth.
     */
    private void writeTaskTree(AssignmentList<Task> tasks) {
        final Iterator<Task> iterator = tasks.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = iterator.next();
                writeTask(task);
                writeTaskTree(task.getChildren().copyTasks());
            }
        } finally {
            if (null != iterator && iterator instanceof ClosableIterator) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Appends seven comma-prefixed flags for day types 1 through 7 and then ends the current line;
     * a calendar with no week days writes seven zeros.
     */
    private void writeWeekDays(Calendar calendar) {
        WeekDayCollection weekDays = calendar.getWeekDays();

        buffer.append(',');
        buffer.append(getDayFlag(weekDays, 1));
        buffer.append(',');
        buffer.append(getDayFlag(weekDays, 2));
        buffer.append(',');
        buffer.append(getDayFlag(weekDays, 3));
        buffer.append(',');
        buffer.append(getDayFlag(weekDays, 4));
        buffer.append(',');
        buffer.append(getDayFlag(weekDays, 5));
        buffer.append(',');
        buffer.append(getDayFlag(weekDays, 6));
        buffer.append(',');
        buffer.append(getDayFlag(weekDays, 7));
        buffer.appendLine();
    }

    /**
     * One row per week day whose day type is not 0; entries with type 0 are skipped. Each row
     * holds the code, the day type as returned by normalizeTypeCode and that day's working-time
     * pairs.
     */
    private void writeDayOverrides(Calendar calendar, int type) {
        WeekDayCollection weekDays = calendar.getWeekDays();
        if (weekDays != null) {
            final Iterator<WeekDay> iterator = weekDays.iterator();
            try {
                while (iterator.hasNext()) {
                    WeekDay weekDay = iterator.next();
                    if (weekDay.getDayType() == 0)
                        continue;
                    buffer.append(type);
                    buffer.append(',');
                    buffer.append(TaskFieldFormatter.normalizeTypeCode(weekDay.getDayType()));
                    writeWorkingTimes(weekDay.getWorkingTimes().toList());
                    buffer.appendLine();
                }
            } finally {
                if (null != iterator && iterator instanceof ClosableIterator) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }
    }

    /**
     * Appends a comma-prefixed start and end for each working time, both formatted with the same
     * decoded pattern. A null or empty list appends nothing, leaving the row without time columns.
     */
    private void writeWorkingTimes(Iterable<WorkingTime> times) {
        if (times != null) {
            final Iterator<WorkingTime> iterator = times.iterator();
            try {
                while (iterator.hasNext()) {
                    WorkingTime wt = iterator.next();
                    buffer.append(',');
                    buffer.append(wt.getStart().toString(StringDecoder.decode(new byte[]{})));
                    buffer.append(',');
                    buffer.append(wt.getEnd().toString(StringDecoder.decode(new byte[]{})));
                }
            } finally {
                if (null != iterator && iterator instanceof ClosableIterator) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }
    }
}
