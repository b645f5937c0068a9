/*
 * Finds which fields, among those a filter string names, hold a value in at least one task of a
 * project. evaluate resolves the filter text to up to 152 field names and walks the root task and
 * its collected subtree. It records each field index the first time matchesField accepts it for
 * some task, then sorts those indexes to the front of resultIndexes. isMatch runs evaluate, while
 * buildString and getResultIndexes only read the count and indexes left by the last evaluate, so
 * they reflect the project only after isMatch has been called.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class TaskFilter {
   private final String filterText;
   private final Project project;
   /**
    * Replaced by the lookup result on each evaluate; slot i is the field name tested under index
    * i, and null means no field.
    */
   private String[] fieldNames = new String[152];
   /**
    * Number of distinct matched indexes, held in the first count slots of resultIndexes.
    */
   private int count;
   /**
    * Marks indexes already recorded so each field is counted once per evaluate, keeping count at
    * most 152.
    */
   private final boolean[] matched = new boolean[152];
   /**
    * One slot longer than the 152 indexes so getResultIndexes can write its -1 end marker even
    * when all 152 matched.
    */
   private final Integer[] resultIndexes = new Integer[153];
   /**
    * Entry order gives the case numbers in matchesField, so inserting or reordering a name shifts
    * every later case.
    */
   private static final NameTable fieldSwitch = new NameTable(
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{})
   );

   public TaskFilter(Project project, String filterText) {
      this.project = project;
      this.filterText = filterText;
   }

   private void evaluate() {
      // Resets count and the matched flags so a repeated evaluate does not keep indexes from an
      // earlier run.
      this.count = 0;
      // The loops below read 152 slots, so the lookup must return an array of at least that
      // length.
      this.fieldNames = TaskFieldNames.lookup(this.filterText);

      for (int i = 0; i < 152; i++) {
         this.matched[i] = false;
      }

      // The root task is put at the front so it is tested along with the collected tasks.
      ItemList tasks = Task.collectSubtree(this.project.getRootTask());
      tasks.insertItem(0, this.project.getRootTask());
      Iterator iterator = tasks.iterator();

      try {
         while (iterator.hasNext()) {
            Task task = (Task)iterator.next();

            for (int i = 0; i < 152; i++) {
               // Null field names and null tasks are skipped.
               if (this.fieldNames[i] != null && task != null && this.matchesField(this.fieldNames[i], task)) {
                  if (!this.matched[i]) {
                     this.matched[i] = true;
                     this.resultIndexes[this.count] = i;
                     this.count++;
                  }
               }
            }
         }
      } finally {
         // Disposes a closable iterator even when a field test throws.
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }
      }

      // Zeroes the unused tail, sorts the whole array, then copies the last count entries, which
      // hold the sorted matched indexes, to the front. Example: matches 5 then 2 give count 2 and
      // [5, 2, 0, ...]. Sorting yields zeros followed by 2 and 5, and the copy makes the array
      // start 2, 5. With count 0, nothing is copied and slot 0 stays 0.
      java.util.Arrays.fill(this.resultIndexes, this.count, this.resultIndexes.length, 0);
      ArrayHelper.sort(this.resultIndexes);
      ArrayHelper.copy(ArrayHelper.wrap((Object)this.resultIndexes), this.resultIndexes.length - this.count, ArrayHelper.wrap((Object)this.resultIndexes), 0, this.count);
   }

   /**
    * Builds two lines, names first and indexes second, each listing one comma-prefixed entry after
    * its leading value for every recorded index that getFieldName can name. Example: indexes 2 and
    * 5 named A and B add ',A,B' to the names line and ',2,5' to the indexes line, while an index
    * of 0 is left out of both.
    */
   public final String buildString() {
      TextBuilder indexes = new TextBuilder();
      TextBuilder names = new TextBuilder();
      names.append(60);
      indexes.append(61);

      for (int i = 0; i < this.count; i++) {
         String name = this.getFieldName(this.resultIndexes[i]);
         if (name != null) {
            names.append(',');
            indexes.append(',');
            names.append(name);
            indexes.append(this.resultIndexes[i]);
         }
      }

      indexes.append(Environment.getNewLine());
      names.append(Environment.getNewLine());
      // The indexes line follows the names line's newline, giving one two-line string.
      names.append((Object)indexes);
      return names.toString();
   }

   /**
    * Writes -1 into the slot after the last result as an end marker and returns the field's own
    * array. Slots after the marker keep older values, and changes made by the caller reach this
    * object.
    */
   public final Integer[] getResultIndexes() {
      this.resultIndexes[this.count] = -1;
      return this.resultIndexes;
   }

   private String getFieldName(int index) {
      String name = null;
      // Index 0 and indexes of 152 or more yield null, so buildString skips them.
      if (index > 0 && index < 152) {
         name = this.fieldNames[index];
      }

      return name;
   }

   /**
    * Runs a full evaluate on each call. Slot 0 holds 0 either when no field matched (count 0) or
    * when field index 0 matched, since it then sorts first.
    */
   public final boolean isMatch() {
      this.evaluate();
      return this.resultIndexes[0] == 0;
   }

   // Tells whether the task holds a value for the named field.
   private boolean matchesField(String fieldName, Task task) {
      // Each case number is the name's position in fieldSwitch; a name matching no case falls to
      // default and gives false.
      switch (fieldSwitch.indexOf(fieldName)) {
         case 0:
            return task.get(Tsk.NAME.Clone()) != null;
         case 1:
            return task.get(Tsk.WBS.Clone()) != null;
         // Cases 2, 5 to 7, 23 to 37, 44 to 49, 91, 92 and 95 accept every task.
         case 2:
            return true;
         case 3:
            return task.get(Tsk.NOTES_TEXT.Clone()) != null;
         case 4:
            return task.get(Tsk.CONTACT.Clone()) != null;
         case 5:
            return true;
         case 6:
         case 7:
            return true;
         // Work values count only if their total minutes, after conversion to int by
         // TypeUtil.toInt, are nonzero.
         case 8:
            return TypeUtil.toInt(task.get(Tsk.REMAINING_WORK.Clone()).getTimeSpanValue().getTotalMinutes(), 14) != 0;
         case 9:
            return TypeUtil.toInt(task.get(Tsk.WORK_VARIANCE.Clone()).getTimeSpanValue().getTotalMinutes(), 14) != 0;
         case 10:
            return task.get(Tsk.PERCENT_WORK_COMPLETE.Clone()) != 0;
         // Cost, actual cost and remaining cost count only when greater than zero, so a negative
         // amount does not match. The cost variance and fixed cost checks below use the absolute
         // value instead.
         case 11:
            return CostValue.greaterThan(task.getCostValue(Tsk.COST), TypeUtil.toDecimal(0, 9));
         case 12:
         case 13:
            return CostValue.greaterThan(task.getCostValue(Tsk.ACTUAL_COST), TypeUtil.toDecimal(0, 9));
         case 14:
            return CostValue.greaterThan(task.getCostValue(Tsk.REMAINING_COST), TypeUtil.toDecimal(0, 9));
         // Double.MIN_VALUE is the smallest positive double, so this check and the duration checks
         // accept any nonzero value, negative ones included.
         case 15:
            return MathHelper.abs(task.get(Tsk.COST_VARIANCE.Clone())) > Double.MIN_VALUE;
         case 16:
            return MathHelper.abs(task.get(Tsk.FIXED_COST.Clone())) > Double.MIN_VALUE;
         case 17:
            return MathHelper.abs(task.get(Tsk.DURATION.Clone()).getTimeSpanValue().getTotalMinutes()) > Double.MIN_VALUE;
         case 18:
         case 19:
            return MathHelper.abs(task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue().getTotalMinutes()) > Double.MIN_VALUE;
         case 20:
            return MathHelper.abs(task.get(Tsk.REMAINING_DURATION.Clone()).getTimeSpanValue().getTotalMinutes()) > Double.MIN_VALUE;
         case 21:
            return task.get(Tsk.PERCENT_COMPLETE.Clone()) != 0;
         case 22:
            return MathHelper.abs(task.get(Tsk.DURATION_VARIANCE.Clone()).getTimeSpanValue().getTotalMinutes()) > Double.MIN_VALUE;
         case 23:
         case 24:
         case 25:
         case 26:
         case 27:
         case 28:
         case 29:
         case 30:
         case 31:
         case 32:
         case 33:
         case 34:
         case 35:
         case 36:
         case 37:
            return true;
         case 38:
            return MathHelper.abs(task.get(Tsk.START_VARIANCE.Clone()).getTimeSpanValue().getTotalMinutes()) > Double.MIN_VALUE;
         case 39:
            return MathHelper.abs(task.get(Tsk.FINISH_VARIANCE.Clone()).getTimeSpanValue().getTotalMinutes()) > Double.MIN_VALUE;
         // These flag cases convert nullable booleans with NullableBool.to_Boolean, while cases 42
         // and 97 return their values directly.
         case 40:
            return NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone()));
         case 41:
            return NullableBool.to_Boolean(task.get(Tsk.IS_CRITICAL.Clone()));
         case 42:
            return task.get(Tsk.IS_MARKED.Clone());
         case 43:
            return NullableBool.to_Boolean(task.get(Tsk.IS_ROLLUP.Clone()));
         case 44:
         case 45:
         case 46:
         case 47:
         case 48:
         case 49:
            return true;
         // Cases 50 to 90 all defer to TaskFieldFormatter.hasTaskAttribute with the field name
         // itself, so the name, not the case number, selects the attribute.
         case 50:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 51:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 52:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 53:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 54:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 55:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 56:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 57:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 58:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 59:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 60:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 61:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 62:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 63:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 64:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 65:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 66:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 67:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 68:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 69:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 70:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 71:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 72:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 73:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 74:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 75:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 76:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 77:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 78:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 79:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 80:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 81:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 82:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 83:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 84:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 85:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 86:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 87:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 88:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 89:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 90:
            return TaskFieldFormatter.hasTaskAttribute(task, fieldName);
         case 91:
            return true;
         case 92:
            return true;
         case 93:
            return task.get(Tsk.SUBPROJECT_NAME.Clone()) != null;
         // Matches whenever the task has a parent project, without reading any task field.
         case 94:
            return task.getParentProject() != null;
         case 95:
            return true;
         case 96:
            return task.get(Tsk.OUTLINE_NUMBER.Clone()) != null;
         case 97:
            return task.get(Tsk.IS_SUMMARY.Clone());
         default:
            return false;
      }
   }
}
