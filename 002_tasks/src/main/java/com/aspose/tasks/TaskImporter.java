/*
 * Turns a table of text rows into Task objects for a Project, then links the tasks by predecessor
 * and builds their parent/child outline. The table comes from getContext(): indexOf finds a
 * header's position, getTokens lists the headers in column order, and getGroups yields the rows.
 * readTasks builds the task list and fills two maps: raw predecessor text keyed by each row's ID
 * value, and child UID lists keyed by a parsed outline value. addAllTaskLinks and buildHierarchy
 * then read those maps and look tasks up in the finished list. sortTasks runs last and makes the
 * first task in sorted order the project's root task.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.util.NameTable;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 * Runs once per import through initialize. Its maps are filled as rows are read and are never
 * cleared, so one instance serves a single import.
 */
class TaskImporter extends ProjectContextBase {
   /**
    * Holds every task built from a non-empty row, in row order until sortTasks reorders it.
    * readTasks replaces it with a new list each time, so it is empty rather than null when the UID
    * or ID header is missing.
    */
   private ItemList<Task> tasks;
   /**
    * Maps a parsed outline value to the UIDs of the tasks that named it, in row order. Several
    * rows may share a key; addOutlineChild appends to the existing list instead of adding a second
    * entry.
    */
   private final Dictionary<Integer, ItemList<Integer>> childrenByParent = new Dictionary();
   /**
    * Maps the value of a row's ID column to the unparsed text of its predecessor cell. Linking is
    * put off until every row is read, so a predecessor on a later row can still be found.
    */
   private final Dictionary<Integer, String> predecessorsById = new Dictionary();
   /**
    * The task for the row being read. It is replaced on each non-empty row and only has meaning
    * inside the readTasks loop.
    */
   private Task currentTask;
   // Column headers; the index of a header selects the case in readTasks.
   private static final NameTable COLUMN_LOOKUP = new NameTable(
         StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

   /**
    * Passes the project and the string table to the base class; getProject and getContext are
    * served from there.
    */
   TaskImporter(Project project, LocalizedStringTable csvTable) {
      super(project, csvTable);
   }

   /**
    * Runs the four import steps in a fixed order. readTasks must come first because the next two
    * steps search the task list and the maps it fills. sortTasks comes last, so the link and
    * hierarchy lookups run against the list in row order.
    */
   @Override
   void initialize() {
      this.readTasks();
      this.addAllTaskLinks();
      this.buildHierarchy();
      this.sortTasks();
   }

   /**
    * Records taskId as a child of the parent named by newOutlineCode. For example, rows with UIDs
    * 4 and 7 that both carry outline value 2 give the entry 2 -> [4, 7].
    */
   private void addOutlineChild(String newOutlineCode, int taskId) {
      // The cell text is turned into an int before it is used as a key, so two texts that parse to
      // the same number share one list.
      int outlineCode = TaskExtendedAttributeParser.parseInt(newOutlineCode);
      // The first child under a key creates the list; later children are added to it in the else
      // branch.
      if (!this.childrenByParent.containsKey(outlineCode)) {
         ItemList<Integer> children = new ItemList();
         children.addItem(taskId);
         this.childrenByParent.addItem(outlineCode, children);
      } else {
         this.childrenByParent.get_Item(outlineCode).addItem(taskId);
      }

   }

   /**
    * Builds one Task per non-empty row and sets a task field for each column whose header appears
    * in COLUMN_LOOKUP. Cells from the predecessor and outline columns go into the two maps instead
    * of onto the task.
    */
   private void readTasks() {
      // The list is created before the header check, so the later steps always get a list, even
      // when nothing can be read.
      this.tasks = new ItemList();
      // The UID and ID columns are found by header before any row is read, so their values are
      // known however the columns are ordered. A missing header gives a negative index.
      int uidHeaderIndex = this.getContext().indexOf(StringDecoder.decode(new byte[]{}));
      int idHeaderIndex = this.getContext().indexOf(StringDecoder.decode(new byte[]{}));
      // Both headers must be present; otherwise no rows are read, the list stays empty, and
      // sortTasks later sets a null root task.
      if (uidHeaderIndex >= 0 && idHeaderIndex >= 0) {
         int biggestTaskId = 0;
         Iterator iterator = this.getContext().getGroups().iterator();
         try {
            while (iterator.hasNext()) {
               // Each row is a list of cell strings that matches getTokens by position. Every
               // header index must exist in the row, so a row with fewer cells than headers fails
               // on get(i).
               ItemList<String> row = (ItemList<String>) iterator.next();
               // An empty row produces no task and adds nothing to either map.
               if (row.size() > 0) {
                  // A new Task bound to the project is made for each row and filled in by the
                  // column loop.
                  this.currentTask = new Task(this.getProject());
                  // taskId is the UID cell and becomes the child key in addOutlineChild. id is the
                  // ID cell and keys predecessorsById in case 5.
                  int taskId = TaskExtendedAttributeParser.parseInt((String) row.get(uidHeaderIndex));
                  int id = TaskExtendedAttributeParser.parseInt((String) row.get(idHeaderIndex));
                  biggestTaskId = MathHelper.max(biggestTaskId, id);

                  // Goes over every header in order. The header's position in COLUMN_LOOKUP picks
                  // the field to set, and the same index i picks the cell in the row.
                  for (int i = 0; i < this.getContext().getTokens().size(); ++i) {
                     // A header that matches none of the cases falls through the switch and its
                     // cell is ignored.
                     switch (TaskImporter.COLUMN_LOOKUP.indexOf((String) this.getContext().getTokens().get(i))) {
                     // This field is set from the ID column again, so the task's ID comes from
                     // this cell while id above keeps the copy used as the predecessor key.
                     case 0:
                        this.currentTask.set(Tsk.ID.Clone(), TaskExtendedAttributeParser.parseInt((String) row.get(i)));
                        break;
                     case 1:
                        this.currentTask.set(Tsk.NAME.Clone(), row.get(i));
                        break;
                     case 2:
                        this.currentTask.set(Tsk.DURATION.Clone(), TaskExtendedAttributeParser.createDuration(this.getProject(), (String) row.get(i)).Clone());
                        break;
                     // Date columns go through parseRateRange and copy() and are stored with
                     // setDateAttribute rather than set.
                     case 3:
                        this.currentTask.setDateAttribute(Tsk.START.Clone(), TaskExtendedAttributeParser.parseRateRange((String) row.get(i)).copy());
                        break;
                     case 4:
                        this.currentTask.setDateAttribute(Tsk.FINISH.Clone(), TaskExtendedAttributeParser.parseRateRange((String) row.get(i)).copy());
                        break;
                     // The predecessor text is stored raw under this row's id and parsed later in
                     // addTaskLinks, once every task exists.
                     case 5:
                        ((Dictionary) this.predecessorsById).addItem(id, row.get(i));
                        break;
                     case 6:
                        this.currentTask.set(Tsk.COST.Clone(), TaskExtendedAttributeParser.parseCost((String) row.get(i)).toBigDecimal());
                        break;
                     case 7:
                        this.currentTask.set(Tsk.WORK.Clone(), TaskExtendedAttributeParser.createDuration(this.getProject(), (String) row.get(i)).Clone());
                        break;
                     // The outline cell is not stored on the task. It links this row's UID to a
                     // parent key for buildHierarchy.
                     case 8:
                        this.addOutlineChild((String) row.get(i), taskId);
                        break;
                     case 9:
                        this.currentTask.setDateAttribute(Tsk.LATE_START.Clone(), TaskExtendedAttributeParser.parseRateRange((String) row.get(i)).copy());
                        break;
                     case 10:
                        this.currentTask.setDateAttribute(Tsk.LATE_FINISH.Clone(), TaskExtendedAttributeParser.parseRateRange((String) row.get(i)).copy());
                        break;
                     case 11:
                        this.currentTask.set(Tsk.TYPE.Clone(), TaskExtendedAttributeParser.parseRoundCode((String) row.get(i)));
                        break;
                     case 12:
                        this.currentTask.set(Tsk.DURATION_FORMAT.Clone(), ExtendedAttributeParser.parseFieldIndex((String) row.get(i)));
                        break;
                     case 13:
                        this.currentTask.set(Tsk.UID.Clone(), TaskExtendedAttributeParser.parseInt((String) row.get(i)));
                        break;
                     // The cell is parsed as a calendar UID and resolved against the project's
                     // calendars. The calendar must already be on the project when the rows are
                     // read.
                     case 14:
                        this.currentTask.set(Tsk.CALENDAR.Clone(), this.getProject().getCalendars().getByUid(TaskExtendedAttributeParser.parseInt((String) row.get(i))));
                        break;
                     // Slack columns are converted to minutes with the project's settings rather
                     // than stored as Duration values.
                     case 15:
                        this.currentTask.set(Tsk.TOTAL_SLACK.Clone(), TaskExtendedAttributeParser.toMinutes((String) row.get(i), this.getProject()));
                        break;
                     case 16:
                        this.currentTask.setDateAttribute(Tsk.CREATED.Clone(), TaskExtendedAttributeParser.parseRateRange((String) row.get(i)).copy());
                        break;
                     case 17:
                        this.currentTask.set(Tsk.CONTACT.Clone(), row.get(i));
                        break;
                     case 18:
                        this.currentTask.set(Tsk.WBS.Clone(), row.get(i));
                        break;
                     case 19:
                        this.currentTask.set(Tsk.WBS_LEVEL.Clone(), row.get(i));
                        break;
                     case 20:
                        this.currentTask.set(Tsk.OUTLINE_NUMBER.Clone(), row.get(i));
                        break;
                     case 21:
                        this.currentTask.set(Tsk.OUTLINE_LEVEL.Clone(), TaskExtendedAttributeParser.parseInt((String) row.get(i)));
                        break;
                     case 22:
                        this.currentTask.set(Tsk.PRIORITY.Clone(), TaskExtendedAttributeParser.parseInt((String) row.get(i)));
                        break;
                     case 23:
                        this.currentTask.set(Tsk.DURATION_VARIANCE.Clone(), TaskExtendedAttributeParser.createDuration(this.getProject(), (String) row.get(i)).Clone());
                        break;
                     case 24:
                        this.currentTask.set(Tsk.FIXED_COST_ACCRUAL.Clone(), TaskExtendedAttributeParser.parseLevelCode((String) row.get(i)));
                        break;
                     case 25:
                        this.currentTask.setDateAttribute(Tsk.STOP.Clone(), TaskExtendedAttributeParser.parseRateRange((String) row.get(i)).copy());
                        break;
                     case 26:
                        this.currentTask.setDateAttribute(Tsk.RESUME.Clone(), TaskExtendedAttributeParser.parseRateRange((String) row.get(i)).copy());
                        break;
                     case 27:
                        this.currentTask.set(Tsk.IS_RESUME_VALID.Clone(), TaskExtendedAttributeParser.parseNullableBool((String) row.get(i)).Clone());
                        break;
                     case 28:
                        this.currentTask.set(Tsk.IS_EFFORT_DRIVEN.Clone(), TaskExtendedAttributeParser.parseNullableBool((String) row.get(i)).Clone());
                        break;
                     case 29:
                        this.currentTask.set(Tsk.IS_RECURRING.Clone(), TaskExtendedAttributeParser.parseNullableBool((String) row.get(i)).Clone());
                        break;
                     case 30:
                        this.currentTask.set(Tsk.IS_SUMMARY.Clone(), TaskExtendedAttributeParser.isBlankValue((String) row.get(i)));
                        break;
                     case 31:
                        this.currentTask.set(Tsk.IS_OVERALLOCATED.Clone(), TaskExtendedAttributeParser.parseNullableBool((String) row.get(i)).Clone());
                        break;
                     case 32:
                        this.currentTask.set(Tsk.IS_ESTIMATED.Clone(), TaskExtendedAttributeParser.parseNullableBool((String) row.get(i)).Clone());
                        break;
                     case 33:
                        this.currentTask.set(Tsk.IS_MILESTONE.Clone(), TaskExtendedAttributeParser.parseNullableBool((String) row.get(i)).Clone());
                        break;
                     case 34:
                        this.currentTask.set(Tsk.IS_CRITICAL.Clone(), TaskExtendedAttributeParser.parseNullableBool((String) row.get(i)).Clone());
                        break;
                     case 35:
                        this.currentTask.set(Tsk.IS_SUBPROJECT.Clone(), TaskExtendedAttributeParser.isBlankValue((String) row.get(i)));
                        break;
                     case 36:
                        this.currentTask.set(Tsk.IS_SUBPROJECT_READ_ONLY.Clone(), TaskExtendedAttributeParser.parseNullableBool((String) row.get(i)).Clone());
                        break;
                     case 37:
                        this.currentTask.set(Tsk.IS_MARKED.Clone(), TaskExtendedAttributeParser.isBlankValue((String) row.get(i)));
                        break;
                     case 38:
                        this.currentTask.set(Tsk.IGNORE_WARNINGS.Clone(), TaskExtendedAttributeParser.isBlankValue((String) row.get(i)));
                        break;
                     case 39:
                        this.currentTask.set(Tsk.IS_EXTERNAL_TASK.Clone(), TaskExtendedAttributeParser.isBlankValue((String) row.get(i)));
                        break;
                     case 40:
                        this.currentTask.set(Tsk.EXTERNAL_TASK_PROJECT.Clone(), row.get(i));
                        break;
                     case 41:
                        this.currentTask.set(Tsk.EXTERNAL_ID.Clone(), TaskExtendedAttributeParser.parseInt((String) row.get(i)));
                        break;
                     case 42:
                        this.currentTask.setDateAttribute(Tsk.EARLY_START.Clone(), TaskExtendedAttributeParser.parseRateRange((String) row.get(i)).copy());
                        break;
                     case 43:
                        this.currentTask.setDateAttribute(Tsk.EARLY_FINISH.Clone(), TaskExtendedAttributeParser.parseRateRange((String) row.get(i)).copy());
                        break;
                     case 44:
                        this.currentTask.set(Tsk.START_VARIANCE.Clone(), TaskExtendedAttributeParser.createDuration(this.getProject(), (String) row.get(i)).Clone());
                        break;
                     case 45:
                        this.currentTask.set(Tsk.FINISH_VARIANCE.Clone(), TaskExtendedAttributeParser.createDuration(this.getProject(), (String) row.get(i)).Clone());
                        break;
                     case 46:
                        this.currentTask.set(Tsk.WORK_VARIANCE.Clone(), TaskExtendedAttributeParser.createDuration(this.getProject(), (String) row.get(i)).Clone());
                        break;
                     case 47:
                        this.currentTask.set(Tsk.COST_VARIANCE.Clone(), TaskExtendedAttributeParser.parseDoubleValue((String) row.get(i)));
                        break;
                     case 48:
                        this.currentTask.set(Tsk.START_SLACK.Clone(), TaskExtendedAttributeParser.toMinutes((String) row.get(i), this.getProject()));
                        break;
                     case 49:
                        this.currentTask.set(Tsk.FINISH_SLACK.Clone(), TaskExtendedAttributeParser.toMinutes((String) row.get(i), this.getProject()));
                        break;
                     case 50:
                        this.currentTask.set(Tsk.FREE_SLACK.Clone(), TaskExtendedAttributeParser.toMinutes((String) row.get(i), this.getProject()));
                        break;
                     case 51:
                        this.currentTask.set(Tsk.IS_NULL.Clone(), TaskExtendedAttributeParser.parseNullableBool((String) row.get(i)).Clone());
                        break;
                     case 52:
                        this.currentTask.set(Tsk.FIXED_COST.Clone(), TaskExtendedAttributeParser.parseDoubleValue((String) row.get(i)));
                        break;
                     case 53:
                        this.currentTask.set(Tsk.PERCENT_COMPLETE.Clone(), TaskExtendedAttributeParser.parseInt((String) row.get(i)));
                        break;
                     case 54:
                        this.currentTask.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), TaskExtendedAttributeParser.parseInt((String) row.get(i)));
                        break;
                     case 55:
                        this.currentTask.set(Tsk.OVERTIME_COST.Clone(), TaskExtendedAttributeParser.parseCost((String) row.get(i)).toBigDecimal());
                        break;
                     case 56:
                        this.currentTask.setDateAttribute(Tsk.ACTUAL_START.Clone(), TaskExtendedAttributeParser.parseRateRange((String) row.get(i)).copy());
                        break;
                     case 57:
                        this.currentTask.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(), TaskExtendedAttributeParser.parseRateRange((String) row.get(i)).copy());
                        break;
                     case 58:
                        this.currentTask.set(Tsk.ACTUAL_DURATION.Clone(), TaskExtendedAttributeParser.createDuration(this.getProject(), (String) row.get(i)).Clone());
                        break;
                     case 59:
                        this.currentTask.set(Tsk.ACTUAL_COST.Clone(), TaskExtendedAttributeParser.parseCost((String) row.get(i)).toBigDecimal());
                        break;
                     case 60:
                        this.currentTask.set(Tsk.ACTUAL_OVERTIME_COST.Clone(), TaskExtendedAttributeParser.parseCost((String) row.get(i)).toBigDecimal());
                        break;
                     case 61:
                        this.currentTask.set(Tsk.ACTUAL_WORK.Clone(), TaskExtendedAttributeParser.createDuration(this.getProject(), (String) row.get(i)).Clone());
                        break;
                     case 62:
                        this.currentTask.set(Tsk.ACTUAL_OVERTIME_WORK.Clone(), TaskExtendedAttributeParser.createDuration(this.getProject(), (String) row.get(i)).Clone());
                        break;
                     case 63:
                        this.currentTask.set(Tsk.REGULAR_WORK.Clone(), TaskExtendedAttributeParser.createDuration(this.getProject(), (String) row.get(i)).Clone());
                        break;
                     case 64:
                        this.currentTask.set(Tsk.OVERTIME_WORK.Clone(), TaskExtendedAttributeParser.createDuration(this.getProject(), (String) row.get(i)).Clone());
                        break;
                     case 65:
                        this.currentTask.set(Tsk.REMAINING_DURATION.Clone(), TaskExtendedAttributeParser.createDuration(this.getProject(), (String) row.get(i)).Clone());
                        break;
                     case 66:
                        this.currentTask.set(Tsk.REMAINING_COST.Clone(), TaskExtendedAttributeParser.parseCost((String) row.get(i)).toBigDecimal());
                        break;
                     case 67:
                        this.currentTask.set(Tsk.REMAINING_WORK.Clone(), TaskExtendedAttributeParser.createDuration(this.getProject(), (String) row.get(i)).Clone());
                        break;
                     case 68:
                        this.currentTask.set(Tsk.REMAINING_OVERTIME_WORK.Clone(), TaskExtendedAttributeParser.createDuration(this.getProject(), (String) row.get(i)).Clone());
                        break;
                     case 69:
                        this.currentTask.set(Tsk.ACWP.Clone(), TaskExtendedAttributeParser.parseDoubleValue((String) row.get(i)));
                        break;
                     case 70:
                        this.currentTask.set(Tsk.CV.Clone(), TaskExtendedAttributeParser.parseDoubleValue((String) row.get(i)));
                        break;
                     case 71:
                        this.currentTask.set(Tsk.CONSTRAINT_TYPE.Clone(), TaskExtendedAttributeParser.parseDayCode((String) row.get(i)));
                        break;
                     case 72:
                        this.currentTask.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), TaskExtendedAttributeParser.parseRateRange((String) row.get(i)).copy());
                        break;
                     case 73:
                        this.currentTask.setDateAttribute(Tsk.DEADLINE.Clone(), TaskExtendedAttributeParser.parseRateRange((String) row.get(i)).copy());
                        break;
                     case 74:
                        this.currentTask.set(Tsk.LEVEL_ASSIGNMENTS.Clone(), TaskExtendedAttributeParser.parseNullableBool((String) row.get(i)).Clone());
                        break;
                     case 75:
                        this.currentTask.set(Tsk.LEVELING_CAN_SPLIT.Clone(), TaskExtendedAttributeParser.parseNullableBool((String) row.get(i)).Clone());
                        break;
                     case 76:
                        this.currentTask.set(Tsk.LEVELING_DELAY.Clone(), TaskExtendedAttributeParser.createDuration(this.getProject(), (String) row.get(i)).Clone());
                        break;
                     case 77:
                        this.currentTask.set(Tsk.LEVELING_DELAY_FORMAT.Clone(), TaskExtendedAttributeParser.parseConstraintType((String) row.get(i)));
                        break;
                     case 78:
                        this.currentTask.setDateAttribute(Tsk.PRELEVELED_FINISH.Clone(), TaskExtendedAttributeParser.parseRateRange((String) row.get(i)).copy());
                        break;
                     case 79:
                        this.currentTask.set(Tsk.HYPERLINK.Clone(), row.get(i));
                        break;
                     case 80:
                        this.currentTask.set(Tsk.HYPERLINK_ADDRESS.Clone(), row.get(i));
                        break;
                     case 81:
                        this.currentTask.set(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(), TaskExtendedAttributeParser.parseNullableBool((String) row.get(i)).Clone());
                        break;
                     case 82:
                        this.currentTask.set(Tsk.HIDE_BAR.Clone(), TaskExtendedAttributeParser.parseNullableBool((String) row.get(i)).Clone());
                        break;
                     case 83:
                        this.currentTask.set(Tsk.IS_ROLLUP.Clone(), TaskExtendedAttributeParser.parseNullableBool((String) row.get(i)).Clone());
                        break;
                     case 84:
                        this.currentTask.set(Tsk.BCWS.Clone(), TaskExtendedAttributeParser.parseDoubleValue((String) row.get(i)));
                        break;
                     case 85:
                        this.currentTask.set(Tsk.BCWP.Clone(), TaskExtendedAttributeParser.parseDoubleValue((String) row.get(i)));
                        break;
                     case 86:
                        this.currentTask.set(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone(), TaskExtendedAttributeParser.parseInt((String) row.get(i)));
                        break;
                     case 87:
                        this.currentTask.set(Tsk.EARNED_VALUE_METHOD.Clone(), TaskExtendedAttributeParser.parseFlagCode((String) row.get(i)));
                        break;
                     case 88:
                        this.currentTask.set(Tsk.ACTUAL_WORK_PROTECTED.Clone(), TaskExtendedAttributeParser.createDuration(this.getProject(), (String) row.get(i)).Clone());
                        break;
                     case 89:
                        this.currentTask.set(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(), TaskExtendedAttributeParser.createDuration(this.getProject(), (String) row.get(i)).Clone());
                        break;
                     case 90:
                        this.currentTask.set(Tsk.IS_PUBLISHED.Clone(), TaskExtendedAttributeParser.parseNullableBool((String) row.get(i)).Clone());
                        break;
                     case 91:
                        this.currentTask.set(Tsk.STATUS_MANAGER.Clone(), row.get(i));
                        break;
                     case 92:
                        this.currentTask.setDateAttribute(Tsk.COMMITMENT_START.Clone(), TaskExtendedAttributeParser.parseRateRange((String) row.get(i)).copy());
                        break;
                     case 93:
                        this.currentTask.setDateAttribute(Tsk.COMMITMENT_FINISH.Clone(), TaskExtendedAttributeParser.parseRateRange((String) row.get(i)).copy());
                        break;
                     case 94:
                        this.currentTask.set(Tsk.COMMITMENT_TYPE.Clone(), TaskExtendedAttributeParser.parseInt((String) row.get(i)));
                        break;
                     case 95:
                        this.currentTask.set(Tsk.IS_MANUAL.Clone(), TaskExtendedAttributeParser.parseNullableBool((String) row.get(i)).Clone());
                        break;
                     case 96:
                        this.currentTask.set(Tsk.IS_EXPANDED.Clone(), TaskExtendedAttributeParser.parseNullableBool((String) row.get(i)).Clone());
                        break;
                     case 97:
                        this.currentTask.set(Tsk.GUID.Clone(), row.get(i));
                        break;
                     case 98:
                        this.currentTask.setDateAttribute(Tsk.MANUAL_START.Clone(), TaskExtendedAttributeParser.parseRateRange((String) row.get(i)).copy());
                        break;
                     case 99:
                        this.currentTask.setDateAttribute(Tsk.MANUAL_FINISH.Clone(), TaskExtendedAttributeParser.parseRateRange((String) row.get(i)).copy());
                        break;
                     case 100:
                        this.currentTask.set(Tsk.MANUAL_DURATION.Clone(), TaskExtendedAttributeParser.createDuration(this.getProject(), (String) row.get(i)).Clone());
                        break;
                     case 101:
                        this.currentTask.set(Tsk.BUDGET_WORK.Clone(), TaskExtendedAttributeParser.createDuration(this.getProject(), (String) row.get(i)).Clone());
                        break;
                     case 102:
                        this.currentTask.set(Tsk.BUDGET_COST.Clone(), TaskExtendedAttributeParser.parseCost((String) row.get(i)).toBigDecimal());
                        break;
                     case 103:
                        this.currentTask.set(Tsk.DISPLAY_AS_SUMMARY.Clone(), TaskExtendedAttributeParser.parseNullableBool((String) row.get(i)).Clone());
                        break;
                     case 104:
                        this.currentTask.set(Tsk.IS_ACTIVE.Clone(), TaskExtendedAttributeParser.parseNullableBool((String) row.get(i)).Clone());
                        break;
                     case 105:
                        this.currentTask.set(Tsk.START_TEXT.Clone(), row.get(i));
                        break;
                     case 106:
                        this.currentTask.set(Tsk.FINISH_TEXT.Clone(), row.get(i));
                        break;
                     case 107:
                        this.currentTask.set(Tsk.NOTES_TEXT.Clone(), row.get(i));
                     }
                  }

                  // The task is added even when no header matched, so each non-empty row adds
                  // exactly one task.
                  this.tasks.addItem(this.currentTask);
               }
            }
         } finally {
            // Row iterators that need closing are disposed even when parsing a cell throws. Other
            // iterators are left as they are.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
               ((ClosableIterator) iterator).dispose();
            }
         }

         // IDs are assigned from the whole task list after the loop, so every row is read first.
         this.getProject().eventDispatcher.setIdFromTasks(this.tasks);
      }
   }

   /**
    * Creates one TaskLink for each predecessor listed in predecessorCodes, with the task whose ID
    * is taskId as the successor. Both the successor and each predecessor are found by ID in the
    * task list built by readTasks.
    */
   private void addTaskLinks(int taskId, String predecessorCodes) {
      Task taskFrom = TaskExtendedAttributeParser.findTaskById(taskId, this.tasks);
      // The same text is split twice: once into predecessor IDs and once into the per-entry codes.
      // Entry i of each list describes the same predecessor, so codes must have at least as many
      // entries as ids.
      ItemList<Integer> ids = TaskExtendedAttributeParser.splitIntegers(predecessorCodes);
      ItemList<String> codes = ExtendedAttributeParser.splitValues(predecessorCodes);

      // Goes over the predecessors in the order they appear in the text; each one gets its own
      // link added to the project.
      for (int i = 0; i < ids.size(); ++i) {
         Task predecessor = TaskExtendedAttributeParser.findTaskById((Integer) ids.get(i), this.tasks);
         TaskLink link;
         // A non-empty code sets the link type with parseOrderCode. An empty code uses the
         // two-argument constructor and its default type.
         if (!StringUtil.isNullOrEmpty(codes.get(i))) {
            link = new TaskLink(predecessor, taskFrom, TaskExtendedAttributeParser.parseOrderCode(codes.get(i)));
            // A lag is read only when the code passes hasMinimumLength. The unit is parsed first,
            // and its format is then used to turn the code into the lag duration, so the two calls
            // must stay in this order.
            if (TaskExtendedAttributeParser.hasMinimumLength(codes.get(i))) {
               link.setLagFormat(ExtendedAttributeParser.parseLagUnit(codes.get(i)));
               link.setLinkLag(TaskExtendedAttributeParser.parseDurationByUnit(codes.get(i), this.getProject(), link.getLagFormat()));
            }
         } else {
            // The predecessor is passed first and the successor second, the same order as in the
            // typed constructor above.
            link = new TaskLink(predecessor, taskFrom);
         }

         // Every link, typed or not, is registered on the project's link collection.
         this.getProject().getTaskLinks().addLink(link);
      }

   }

   /**
    * Sorts tasks with TaskIdComparator and makes the first task the project's root. It runs after
    * the links and hierarchy exist, so only the list order and the root change here.
    */
   private void sortTasks() {
      this.tasks.sort(new TaskIdComparator());
      // With an empty list, for example when the UID or ID header was missing, the root is set to
      // null instead of calling get(0).
      this.getProject().setRootTask(this.tasks.size() > 0 ? (Task) this.tasks.get(0) : null);
   }

   /**
    * Attaches the children recorded in childrenByParent to their parent tasks. Each key and each
    * child UID is looked up in the task list with findTaskFromCollection.
    */
   private void buildHierarchy() {
      Iterator iterator = this.childrenByParent.iterator();
      try {
         while (iterator.hasNext()) {
            KeyValuePair entry = (KeyValuePair) iterator.next();
            // The parent is found from the map key, which is the parsed outline value from
            // addOutlineChild.
            Task parent = TaskExtendedAttributeParser.findTaskFromCollection((Integer) entry.getKey(), this.tasks);
            // An outline value that finds no task is skipped along with all its children; no
            // placeholder parent is made.
            if (parent != null && entry.getValue() != null) {
               Iterator childIterator = ((ItemList) entry.getValue()).iterator();
               try {
                  while (childIterator.hasNext()) {
                     // The boxed list element is unboxed to int before the lookup.
                     int child = TypeUtil.cast(childIterator.next(), Integer.TYPE);
                     Task taskChild = TaskExtendedAttributeParser.findTaskFromCollection(child, this.tasks);
                     // A child UID that finds no task is skipped; the others under the same parent
                     // are still attached, in the order they were recorded.
                     if (taskChild != null) {
                        parent.getChildren().attachTask(taskChild);
                     }
                  }
               } finally {
                  // The inner iterator is disposed in its own finally, so it is closed even if
                  // attachTask throws and the outer iterator is then closed by the outer finally.
                  if (TypeUtil.isInstance(childIterator, ClosableIterator.class)) {
                     ((ClosableIterator) childIterator).dispose();
                  }
               }
            }
         }
      } finally {
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator) iterator).dispose();
         }
      }
   }

   /**
    * Calls addTaskLinks once for each row that had a predecessor column, passing the row's ID and
    * its raw predecessor text.
    */
   private void addAllTaskLinks() {
      Iterator iterator = this.predecessorsById.iterator();
      try {
         while (iterator.hasNext()) {
            KeyValuePair<Integer, String> onePred = (KeyValuePair) iterator.next();
            // The key is the ID cell of the successor row and the value is the text stored in case
            // 5 of readTasks.
            this.addTaskLinks((Integer) onePred.getKey(), (String) onePred.getValue());
         }
      } finally {
         // As in the other loops, a closable iterator is disposed whether or not link creation
         // throws.
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator) iterator).dispose();
         }
      }

   }
}
