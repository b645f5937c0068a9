/*
 * Serializes a project as comma-separated text lines, each opened by a numeric code. The output
 * has a header line, project settings, and every base calendar with its week days, working days
 * and exceptions. Next come the selected fields of each non-summary resource, with its notes and
 * calendar, and then the task tree depth-first, with notes, recurrence and assignments. All text
 * is collected in one buffer, encoded with the default encoding and written from the start of the
 * stream in one step. apply must set the project, stream and currency symbol before writing, and
 * the resource and task filters are created in their section writers before their rows use them.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

final class MpxWriter implements ProjectAction {
   /**
    * Holds all output until writeContent encodes it; nothing reaches the stream before then.
    */
   private final TextBuilder buffer = new TextBuilder(3000);
   private InputStream2 output;
   private Project project;
   /**
    * Set by writeResources and read by writeResource for the field order of each resource line.
    */
   private ResourceFieldFilter resourceSection;
   /**
    * Copied from the project in apply and passed to every rate and cost formatter.
    */
   private String currencySymbol;

   /**
    * Set by writeTasks and read by writeTask for the field order of each task line.
    */
   private TaskFilter taskSection;

   /**
    * Writes the calendar's name line, with a leading code 20 for base calendars, then one line per
    * working day (code 25) and one per exception (code 26). A null calendar writes nothing.
    */
   private void writeCalendar(Calendar cal) {
      if (cal != null) {
         if (cal.isBaseCalendar()) {
            buffer.append(20);
            buffer.append(',');
         }

         // A null or empty name is replaced by a decoded fallback; the week-day flags that follow
         // stay on this same line.
         buffer.append(!StringUtil.isNullOrEmpty(cal.getName())
            ? escapeField(cal.getName())
            : escapeField(StringDecoder.decode(new byte[]{})));
         this.writeWeekDays(cal);
         this.writeWorkingDays(cal, 25);
         this.writeExceptions(cal, 26);
      }
   }

   // Overwrites the output from its beginning.
   private void writeBytes(byte[] bytes, InputStream2 output) {
      output.seek(0L, 0);
      output.write(bytes, 0, bytes.length);
   }

   /**
    * Each exception becomes its own line: the given code, start and end, then 0 for a non-working
    * exception, or 1 followed by start,end pairs for its working times.
    */
   private void writeExceptions(Calendar cal, int exceptionTypeType) {
      CalendarExceptionCollection exceptions = cal.getExceptions();
      if (exceptions != null) {
         Iterator iterator = exceptions.iterator();

         try {
            while(iterator.hasNext()) {
               CalendarException exc = (CalendarException)iterator.next();
               buffer.append(exceptionTypeType);
               buffer.append(',');
               buffer.append(escapeField(TaskFieldFormatter.formatTextOrEmpty(exc.getStartRange())));
               buffer.append(',');
               buffer.append(escapeField(TaskFieldFormatter.formatTextOrEmpty(exc.getEndRange())));
               buffer.append(',');
               if (!exc.getDayWorking()) {
                  buffer.append(0);
               } else {
                  buffer.append(1);
                  this.writeWorkingTimes(exc.getWorkingTimes().toList());
               }

               buffer.appendLine();
            }
         } finally {
            // The iterator is disposed even when writing throws, if it is a ClosableIterator; the
            // same pattern guards every loop in this class.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
               ((ClosableIterator)iterator).dispose();
            }

         }
      }
   }

   /**
    * Writes one line of four comma-separated decoded values.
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
    * Writes the settings lines opened by 10, 11 and 12, then each base calendar, then one line
    * opened by 30 that carries project properties, with fixed placeholder fields in between.
    */
   private void writeProjectInfo() {
      buffer.append(10);
      buffer.append(',');
      buffer.append(this.project.get(Prj.CURRENCY_SYMBOL.Clone()));
      buffer.append(',');
      buffer.append(
         TaskFieldFormatter.parseLinkTypeCode(
            StringDecoder.decode(new byte[]{})
         )
      );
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
      // Hours are integer minutes divided by 60 and truncated: 480 minutes per day gives 8 and 450
      // gives 7; the weekly value follows the same rule.
      buffer.append(this.project.get(Prj.MINUTES_PER_DAY.Clone()).intValue() / 60);
      buffer.append(',');
      buffer.append(this.project.get(Prj.MINUTES_PER_WEEK.Clone()).intValue() / 60);
      buffer.append(',');
      buffer.append(
         escapeField(TaskFieldFormatter.formatDoubleWithUnit(this.project.get(Prj.DEFAULT_STANDARD_RATE.Clone()).doubleValue(), this.currencySymbol))
      );
      buffer.append(',');
      buffer.append(
         escapeField(
            TaskFieldFormatter.formatDoubleWithUnit(this.project.get(Prj.DEFAULT_OVERTIME_RATE.Clone()).doubleValue(), this.currencySymbol)
         )
      );
      buffer.append(',');
      buffer.append(TaskFieldFormatter.nullableBoolToOne(this.project.get(Prj.TASK_UPDATES_RESOURCE.Clone()).Clone()));
      buffer.append(',');
      buffer.append(TaskFieldFormatter.nullableBoolToOne(this.project.get(Prj.SPLITS_IN_PROGRESS_TASKS.Clone()).Clone()));
      buffer.appendLine();
      buffer.append(12);
      buffer.append(',');
      buffer.append(0);
      buffer.append(',');
      buffer.append(1);
      buffer.append(',');
      // Only the hour of the default start time is kept, converted to minutes, so a start of 8:30
      // writes 480.
      buffer.append(this.project.getDateValue(Prj.DEFAULT_START_TIME).getHour() * 60);
      buffer.append(',');
      buffer.append(StringDecoder.decode(new byte[]{}));
      buffer.append(',');
      buffer.append(StringDecoder.decode(new byte[]{}));
      buffer.append(',');
      buffer.append(',');
      buffer.appendLine();
      // Only base calendars are written here, in the project's calendar order, so writeCalendar
      // adds its leading 20 on this path.
      Iterator iterator = this.getBaseCalendars().iterator();

      try {
         while(iterator.hasNext()) {
            Calendar cal = (Calendar)iterator.next();
            this.writeCalendar(cal);
         }
      } finally {
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }

      }

      buffer.append(30);
      buffer.append(',');
      buffer.append(escapeField(this.project.get(Prj.TITLE.Clone())));
      buffer.append(',');
      buffer.append(escapeField(this.project.get(Prj.COMPANY.Clone())));
      buffer.append(',');
      buffer.append(escapeField(this.project.get(Prj.MANAGER.Clone())));
      buffer.append(',');
      Calendar calendar = this.project.get(Prj.CALENDAR.Clone());
      // Without a project calendar, a decoded fallback name is written instead.
      buffer.append(calendar == null ? escapeField(StringDecoder.decode(new byte[]{})) : escapeField(calendar.getName()));
      buffer.append(',');
      buffer.append(escapeField(TaskFieldFormatter.formatTextOrEmpty(this.project.getDateValue(Prj.START_DATE).copy())));
      buffer.append(',');
      buffer.append(escapeField(TaskFieldFormatter.formatTextOrEmpty(this.project.getDateValue(Prj.FINISH_DATE).copy())));
      buffer.append(',');
      buffer.append(TaskFieldFormatter.nullableBoolToInt(this.project.get(Prj.SCHEDULE_FROM_START.Clone()).Clone()));
      buffer.append(',');
      buffer.append(escapeField(TaskFieldFormatter.formatTextOrEmpty(this.project.getDateValue(Prj.CURRENT_DATE).copy())));
      buffer.append(',');
      buffer.append(escapeField(this.project.get(Prj.COMMENTS.Clone())));
      buffer.append(',');
      // Each of these three fields is the currency symbol joined with a decoded suffix, appended
      // without escaping.
      buffer.append(StringUtil.concat(new String[]{this.project.get(Prj.CURRENCY_SYMBOL.Clone()), StringDecoder.decode(new byte[]{})}));
      buffer.append(',');
      buffer.append(StringUtil.concat(new String[]{this.project.get(Prj.CURRENCY_SYMBOL.Clone()), StringDecoder.decode(new byte[]{})}));
      buffer.append(',');
      buffer.append(StringUtil.concat(new String[]{this.project.get(Prj.CURRENCY_SYMBOL.Clone()), StringDecoder.decode(new byte[]{})}));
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
      buffer.append(escapeField(this.project.get(Prj.SUBJECT.Clone())));
      buffer.append(',');
      buffer.append(escapeField(this.project.get(Prj.AUTHOR.Clone())));
      buffer.append(',');
      buffer.append(escapeField(this.project.get(Prj.KEYWORDS.Clone())));
      buffer.appendLine();
   }

   /**
    * Writes a note line: the type code, then the text after the defaultLabel replacements. The
    * text is wrapped in quote characters when it holds a comma or a quote, and each quote inside
    * is swapped for a decoded string instead of going through escapeField.
    */
   private void writeNote(int type, String text) {
      buffer.append(type);
      buffer.append(',');
      String val = replaceAll(text, Labels.defaultLabel);
      boolean isQuoted = StringUtil.indexOf(val, ',') != -1 || StringUtil.indexOf(val, '"') != -1;
      if (isQuoted) {
         buffer.append('"');
      }

      for(int i = 0; i < val.length(); ++i) {
         char ch = val.charAt(i);
         if (ch == '"') {
            buffer.append(StringDecoder.decode(new byte[]{}));
         } else {
            buffer.append(ch);
         }
      }

      if (isQuoted) {
         buffer.append('"');
      }

      buffer.appendLine();
   }

   /**
    * Writes a line opened by 72. With recurring info it lists the UID, start, finish, duration,
    * occurrences and the pattern settings; otherwise it writes only the parent task's UID.
    */
   private void writeRecurrence(Task task) {
      buffer.append(72);
      buffer.append(',');
      if (task.getRecurringInfo() != null) {
         buffer.append((Object) task.get(Tsk.UID.Clone()));
         buffer.append(',');
         buffer.append(escapeField(TaskFieldFormatter.formatTextValueTrimmed(task.getRecurringInfo().getStartValue())));
         buffer.append(',');
         buffer.append(escapeField(TaskFieldFormatter.formatTextValueTrimmed(task.getRecurringInfo().getFinishValue())));
         buffer.append(',');
         // Duration tenths are divided by 10 with truncation, so 25 tenths writes 2.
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
         buffer.append(TaskFieldFormatter.formatHexCode(task.getRecurringInfo().getWeeklyDays()));
         buffer.append(',');
         buffer.append(TaskFieldFormatter.boolToInt(task.getRecurringInfo().getMonthlyUseOrdinalDay()));
         buffer.append(',');
         // This flag is inverted: true writes 0 and false writes 1.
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
         // The yearly month goes through toOneBased before it is written.
         buffer.append(TaskFieldFormatter.toOneBased(task.getRecurringInfo().getYearlyOrdinalMonth()));
         buffer.append(',');
         buffer.append(escapeField(TaskFieldFormatter.formatTextOrEmpty(task.getRecurringInfo().getRecurrenceEndDate())));
      } else {
         buffer.append((Object) task.getParentTask().get(Tsk.UID.Clone()));
      }

      buffer.appendLine();
   }

   /**
    * Writes a line opened by 50 with one field per match index, stopping at the array end or at
    * the first -1. A note line (51) and the resource calendar follow it.
    */
   private void writeResource(Resource res) {
      Integer[] matches = this.resourceSection.getMatchIndexes();
      buffer.append(50);
      int x = 0;

      while(true) {
         if (x >= matches.length || matches[x] == -1) {
            buffer.appendLine();
            String notesText = res.getTypedAttribute(String.class, Rsc.NOTES_TEXT.Clone());
            if (!StringUtil.isNullOrEmpty(notesText)) {
               this.writeNote(51, notesText);
            }

            Calendar resCal = res.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone());
            if (resCal != null) {
               this.writeResourceCalendar(resCal);
            }

            return;
         }

         String fieldValue = ResourceFieldFormatter.formatField(res, matches[x], this.currencySymbol);
         // A null formatted value is skipped without a comma, so the line gets one field fewer and
         // later values shift left.
         if (fieldValue != null) {
            buffer.append(',');
            buffer.append(escapeField(fieldValue));
         }

         ++x;
      }
   }

   /**
    * Writes a line opened by 75: the resource ID (or 0 when there is no resource), units, work
    * values, costs, start, finish, delay, and the resource UID (or 0).
    */
   private void writeAssignment(ResourceAssignment assignment) {
      buffer.append(75);
      buffer.append(',');
      if (assignment.getResource() != null) {
         buffer.append(escapeField(TaskFieldFormatter.formatIdString(assignment.getResource().getTypedAttribute(Integer.class, Rsc.ID.Clone()))));
      } else {
         buffer.append(0);
      }

      buffer.append(',');
      buffer.append(escapeField(TaskFieldFormatter.formatDecimal(assignment.get(Asn.UNITS.Clone()))));
      buffer.append(',');
      buffer.append(escapeField(TaskFieldFormatter.formatDurationOrEmpty(assignment.get(Asn.WORK.Clone()).Clone())));
      buffer.append(',');
      buffer.append(escapeField(TaskFieldFormatter.formatDurationOrEmpty(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone())));
      buffer.append(',');
      // Actual work fills two consecutive fields; the cost block below repeats actual cost in the
      // same way.
      buffer.append(escapeField(TaskFieldFormatter.formatDurationOrEmpty(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone())));
      buffer.append(',');
      buffer.append(escapeField(TaskFieldFormatter.formatDurationOrEmpty(assignment.get(Asn.OVERTIME_WORK.Clone()).Clone())));
      buffer.append(',');
      buffer.append(escapeField(TaskFieldFormatter.formatDoubleWithSuffix(assignment.getTypedAttribute(CostValue.class, Asn.COST.Clone()).toDouble(), this.currencySymbol)));
      buffer.append(',');
      buffer.append(
         escapeField(TaskFieldFormatter.formatDoubleWithSuffix(assignment.getTypedAttribute(CostValue.class, Asn.ACTUAL_COST.Clone()).toDouble(), this.currencySymbol))
      );
      buffer.append(',');
      buffer.append(
         escapeField(TaskFieldFormatter.formatDoubleWithSuffix(assignment.getTypedAttribute(CostValue.class, Asn.ACTUAL_COST.Clone()).toDouble(), this.currencySymbol))
      );
      buffer.append(',');
      buffer.append(escapeField(TaskFieldFormatter.formatTextOrEmpty(assignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy())));
      buffer.append(',');
      buffer.append(escapeField(TaskFieldFormatter.formatTextOrEmpty(assignment.getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()).copy())));
      buffer.append(',');
      buffer.append(escapeField(TaskFieldFormatter.formatDuration(assignment.get(Asn.DELAY.Clone()).Clone())));
      buffer.append(',');
      if (assignment.getResource() != null) {
         buffer.append(escapeField(TaskFieldFormatter.formatIdString(assignment.getResource().getTypedAttribute(Integer.class, Rsc.UID.Clone()))));
      } else {
         buffer.append(0);
      }

      buffer.appendLine();
   }

   /**
    * Writes a line opened by 55. It carries the calendar's own name when the calendar is a base
    * calendar; otherwise it carries its base calendar's name or a decoded fallback. The week-day
    * flags follow on that line, then working-day lines (56) and exception lines (57).
    */
   private void writeResourceCalendar(Calendar resCal) {
      if (resCal != null) {
         buffer.append(55);
         buffer.append(',');
      }

      if (resCal != null) {
         if (resCal.isBaseCalendar()) {
            buffer.append(escapeField(resCal.getName()));
         } else {
            buffer.append(!StringUtil.isNullOrEmpty(resCal.getBaseCalendar().getName())
               ? escapeField(resCal.getBaseCalendar().getName())
               : escapeField(StringDecoder.decode(new byte[]{})));
         }
      } else {
         buffer.append(escapeField(StringDecoder.decode(new byte[]{})));
      }

      this.writeWeekDays(resCal);
      this.writeWorkingDays(resCal, 56);
      this.writeExceptions(resCal, 57);
   }

   private void writeResources() {
      // Resources are iterated from a list built from the project's collection, in its order.
      ItemList<Resource> resources = new ItemList<>(this.project.getResources().toList());
      this.resourceSection = new ResourceFieldFilter(this.project, StringDecoder.decode(new byte[]{}));
      // When the filter selects anything, its selection text is written first, followed by the
      // lines of each non-summary resource.
      if (!this.resourceSection.isEmpty()) {
         buffer.append(this.resourceSection.buildSelection());
         Iterator iterator = resources.iterator();

         try {
            while(iterator.hasNext()) {
               Resource res = (Resource)iterator.next();
               if (!res.isSummary()) {
                  this.writeResource(res);
               }
            }
         } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
               ((ClosableIterator)iterator).dispose();
            }

         }

      }
   }

   private void writeTask(Task task) {
      // Tasks whose IS_NULL flag is true produce no lines, but writeTaskTree still visits their
      // children.
      if (!NullableBool.to_Boolean(task.get(Tsk.IS_NULL.Clone()))) {
         Integer[] matches = this.taskSection.getResultIndexes();
         buffer.append(70);
         int x = 0;

         while(true) {
            if (x >= matches.length || matches[x] == -1) {
               buffer.appendLine();
               String notesText = task.get(Tsk.NOTES_TEXT.Clone());
               if (!StringUtil.isNullOrEmpty(notesText)) {
                  this.writeNote(71, notesText);
               }

               if (NullableBool.to_Boolean(task.get(Tsk.IS_RECURRING.Clone()))) {
                  this.writeRecurrence(task);
               }

               // All assignments of the task follow its note and recurrence lines, in collection
               // order.
               int i = 0;

               while(true) {
                  if (i >= task.getAssignments().size()) {
                     return;
                  }

                  this.writeAssignment(task.getAssignments().get(i));
                  ++i;
               }
            }

            String s = TaskFieldFormatter2.getFieldValue(task, matches[x], this.currencySymbol);
            if (s != null) {
               buffer.append(',');
               // Values for match indexes 70, 71, 74 and 75 are appended as formatted, without
               // escapeField; every other value is escaped.
               if (matches[x] != 70 && matches[x] != 71 && matches[x] != 74 && matches[x] != 75) {
                  buffer.append(escapeField(s));
               } else {
                  buffer.append(s);
               }
            }

            ++x;
         }
      }
   }

   private void writeTasks() {
      // The filter is built before any task line; rows are written only when isMatch returns
      // false, starting from the root task.
      this.taskSection = new TaskFilter(this.project, StringDecoder.decode(new byte[]{}));
      if (!this.taskSection.isMatch()) {
         buffer.append(this.taskSection.buildString());
         ItemList<Task> start = new ItemList<>();
         start.addItem(this.project.getRootTask());
         this.writeTaskTree(start);
      }
   }

   /**
    * Visits tasks depth-first, so each task's lines come before those of its children, which are
    * taken from a copied list at each level.
    */
   private void writeTaskTree(AssignmentList<Task> startTasks) {
      Iterator iterator = startTasks.iterator();

      try {
         while(iterator.hasNext()) {
            Task task = (Task)iterator.next();
            this.writeTask(task);
            this.writeTaskTree(task.getChildren().copyTasks());
         }
      } finally {
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }

      }

   }

   @Override
   public final void apply(Project project, InputStream2 stream) {
      // These fields must be set before writing because the section writers read the project and
      // currencySymbol; the byte count is then added to the project's timephased settings.
      this.project = project;
      this.output = stream;
      this.currencySymbol = project.get(Prj.CURRENCY_SYMBOL.Clone());
      int length = this.writeContent();
      this.project.getTimephasedSettings().addBytes(length);
   }

   // Returns the number of bytes written.
   private int writeContent() {
      // Sections are appended in this fixed order, and the buffer is encoded and written only
      // after the last one.
      this.writeHeader();
      this.writeProjectInfo();
      this.writeResources();
      this.writeTasks();
      byte[] textAsBytes = Encoding.getDefault().getBytes(buffer.toString());
      this.writeBytes(textAsBytes, this.output);
      return textAsBytes.length;
   }

   /**
    * Replaces each of two decoded substrings with newString, doing the first replacement before
    * the second.
    */
   private static String replaceAll(String text, String newString) {
      return StringUtil.replace(
         StringUtil.replace(text, StringDecoder.decode(new byte[]{}), newString),
         StringDecoder.decode(new byte[]{}),
         newString
      );
   }

   /**
    * Appends working flags for day types 1 to 7 only when the collection has entries. The line is
    * ended either way, so a calendar without week days still closes its name line.
    */
   private void writeWeekDays(Calendar calendar) {
      WeekDayCollection wd = calendar.getWeekDays();
      if (wd != null && !wd.isEmpty()) {
         buffer.append(',');
         buffer.append(this.getWorkingFlag(wd, 1));
         buffer.append(',');
         buffer.append(this.getWorkingFlag(wd, 2));
         buffer.append(',');
         buffer.append(this.getWorkingFlag(wd, 3));
         buffer.append(',');
         buffer.append(this.getWorkingFlag(wd, 4));
         buffer.append(',');
         buffer.append(this.getWorkingFlag(wd, 5));
         buffer.append(',');
         buffer.append(this.getWorkingFlag(wd, 6));
         buffer.append(',');
         buffer.append(this.getWorkingFlag(wd, 7));
      }

      buffer.appendLine();
   }

   /**
    * Returns 1 if the first day of the matching type is working and 0 if it is not; a collection
    * with no day of that type, such as one lacking type 7, also gives 0.
    */
   private int getWorkingFlag(WeekDayCollection wd, int dayType) {
      Iterator iterator = wd.iterator();

      int flag;
      try {
         while(true) {
            if (iterator.hasNext()) {
               WeekDay day = (WeekDay)iterator.next();
               if (day.getDayType() != dayType) {
                  continue;
               }

               flag = day.getDayWorking() ? 1 : 0;
               break;
            }

            return 0;
         }
      } finally {
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }

      }

      return flag;
   }

   private void writeWorkingDays(Calendar calendar, int recordType) {
      WeekDayCollection workingDays = calendar.getWeekDays();
      if (workingDays != null) {
         Iterator iterator = workingDays.iterator();

         try {
            while(iterator.hasNext()) {
               WeekDay day = (WeekDay)iterator.next();
               // Days of type 0 are skipped. Every other day gets its own line with the record
               // code, its type from normalizeTypeCode and its working times.
               if (day.getDayType() != 0) {
                  buffer.append(recordType);
                  buffer.append(',');
                  buffer.append(TaskFieldFormatter.normalizeTypeCode(day.getDayType()));
                  this.writeWorkingTimes(day.getWorkingTimes().toList());
                  buffer.appendLine();
               }
            }
         } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
               ((ClosableIterator)iterator).dispose();
            }

         }
      }

   }

   /**
    * Adds a comma-separated start and end for each working time, formatted with a decoded pattern,
    * without ending the line; a null list adds nothing.
    */
   private void writeWorkingTimes(Iterable<WorkingTime> workingTimes) {
      if (workingTimes != null) {
         Iterator iterator = workingTimes.iterator();

         try {
            while(iterator.hasNext()) {
               WorkingTime time = (WorkingTime)iterator.next();
               buffer.append(',');
               buffer.append(time.getStart().toString(StringDecoder.decode(new byte[]{})));
               buffer.append(',');
               buffer.append(time.getEnd().toString(StringDecoder.decode(new byte[]{})));
            }
         } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
               ((ClosableIterator)iterator).dispose();
            }

         }
      }

   }

   // Prepares a value for a comma-separated record.
   private String escapeField(String value) {
      // Null becomes empty. Otherwise the defaultLabel replacements run first, then quote
      // doubling, and the value is enclosed in decoded delimiters only if it still holds a comma,
      // so those delimiters are never doubled.
      if (value == null) {
         return StringUtil.EMPTY;
      } else {
         String result = replaceAll(value, Labels.defaultLabel);
         if (StringUtil.indexOf(result, '"') != -1) {
            result = this.escapeQuotes(result);
         }

         if (StringUtil.indexOf(result, ',') != -1) {
            result = StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), result, StringDecoder.decode(new byte[]{})});
         }

         return result;
      }
   }

   /**
    * Doubles each quote character, so a"b becomes a""b.
    */
   private String escapeQuotes(String value) {
      TextBuilder res = new TextBuilder();

      for(int i = 0; i < value.length(); ++i) {
         char c = value.charAt(i);
         res.append(c);
         if (c == '\"') {
            res.append('\"');
         }
      }

      return res.toString();
   }

   /**
    * Collects the project's base calendars into a new list, in iteration order.
    */
   private AssignmentList<Calendar> getBaseCalendars() {
      ItemList<Calendar> res = new ItemList();
      Iterator iterator = this.project.getCalendars().iterator();

      try {
         while(iterator.hasNext()) {
            Calendar calendar = (Calendar)iterator.next();
            if (calendar.isBaseCalendar()) {
               res.addItem(calendar);
            }
         }
      } finally {
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }

      }

      return res;
   }
}
