/*
 * Static helpers that turn imported task, link, calendar and resource records into a task tree
 * with project and task settings. Link records flow through attachAll and attachPredecessor into a
 * map from each parent task to its children, plus a list of root candidates. buildHierarchy picks
 * the root from those candidates, and attachChildren appends each sorted child list to its parent.
 * computeDuration and adjustDates fill in task durations and unset dates from calendars and child
 * tasks. Text codes are mapped through the shared lookupTable, whose position numbers drive the
 * parse and apply methods.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

class TaskHelper {
    // Maps each known text value to its position in this table
    private static final NameTable lookupTable = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    /**
     * Resolves one link's predecessor and successor ids through map. A link with no resolvable
     * predecessor is ignored. If the successor is missing or unknown, the predecessor is added to
     * tasksList as a root candidate, once per such link. Otherwise the predecessor is appended to
     * the successor's child list in hierarchyMap, which is created on first use. A link whose two
     * ids resolve to the same task adds nothing.
     */
    private static void attachPredecessor(Dictionary<Integer, Task> map, ItemList<Task> tasksList, Dictionary<Task, ItemList<Task>> hierarchyMap, XmlElement link) {
        Task predecessor = null;
        Task successor = null;

        String predecessorId = TextValueHelper.getText(link, StringDecoder.decode(new byte[]{}));
        if (!StringUtil.isNullOrEmpty(predecessorId)) {
            predecessor = DictionaryHelper.get(map, TextValueHelper.parseInt(predecessorId));
        }
        if (predecessor == null) {
            return;
        }

        String successorId = TextValueHelper.getText(link, StringDecoder.decode(new byte[]{}));
        if (!StringUtil.isNullOrEmpty(successorId)) {
            successor = DictionaryHelper.get(map, TextValueHelper.parseInt(successorId));
        }
        if (successor == null) {
            tasksList.addItem(predecessor);
        }

        if (successor != null && !predecessor.equals(successor)) {
            // A one-element array receives the out value of tryGetValue.
            ItemList[] childrenRef = {null};
            boolean needNewList = !hierarchyMap.tryGetValue(successor, childrenRef);
            ItemList<Task> childrenList = childrenRef[0];
            if (needNewList) {
                childrenList = new ItemList<>();
                hierarchyMap.addItem(successor, childrenList);
            }
            childrenList.addItem(predecessor);
        }
    }

    /**
     * Recomputes the duration of the tasks returned by selectAllChildTasks as the work time
     * between each task's start and finish. It uses the task's own calendar, or the project
     * calendar, or Calendar.createDefault when the project has none.
     */
    static void computeDuration(Task currentTask, Project parentProject) {
        Calendar defaultCalendar = parentProject.get(Prj.CALENDAR.Clone());
        if (defaultCalendar == null) {
            defaultCalendar = Calendar.createDefault();
        }

        Iterator iterator = currentTask.selectAllChildTasks().iterator();
        try {
            while (iterator.hasNext()) {
                Task subTask = (Task) iterator.next();
                // Tasks with a zero duration keep it
                if (ValueAccumulator.areEqual(subTask.get(Tsk.DURATION.Clone()).getTimeSpan(), ValueAccumulator.ZERO)) {
                    continue;
                }

                Calendar taskCalendar = subTask.getCalendar();
                if (taskCalendar == null) {
                    taskCalendar = defaultCalendar;
                }

                ValueAccumulator workDuration = taskCalendar.getWorkTimeSpan(subTask.getTyped(DateTimeValue.class, Tsk.START.Clone()).copy(), subTask.getTyped(DateTimeValue.class, Tsk.FINISH.Clone()).copy());
                // The work time is stored as a new Duration bound to parentProject, replacing the
                // previous duration.
                subTask.setTyped(Duration.class, Tsk.DURATION.Clone(), new Duration(parentProject, workDuration.copy(), (byte) 2));
            }
        } finally {
            // Disposing in finally releases a ClosableIterator even when the loop throws; each
            // loop in this class follows the same pattern.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

    }

    /**
     * Sets the finish to the latest finish among the task's children, using setInternal.
     */
    private static void adjustFinish(Task task) {
        AssignmentList<Task> children = Task.childrenOf(task);
        task.setInternal(Tsk.FINISH.Clone(), maxFinish(children).copy());
    }

    /**
     * Only dates still equal to DateTimeValue.MIN_VALUE are treated as unset and replaced from
     * child tasks; dates already set are left alone.
     */
    static void adjustDates(Task task) {
        Iterator iterator = task.selectAllChildTasks().iterator();
        try {
            while (iterator.hasNext()) {
                Task subTask = (Task) iterator.next();
                if (DateTimeValue.areEqual(subTask.getInternal(Tsk.START), DateTimeValue.MIN_VALUE)) {
                    adjustStart(subTask);
                }

                if (DateTimeValue.areEqual(subTask.getInternal(Tsk.FINISH), DateTimeValue.MIN_VALUE)) {
                    adjustFinish(subTask);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private static void adjustStart(Task task) {
        AssignmentList<Task> children = Task.childrenOf(task);
        task.setInternal(Tsk.START.Clone(), minStart(children).copy());
    }

    /**
     * Folds each finish into the result with ProjectDates.later, starting from MIN_VALUE. For
     * finishes t1 and t2 with t2 later, the result is t2; an empty list yields MIN_VALUE.
     */
    static DateTimeValue maxFinish(AssignmentList<Task> tasks) {
        DateTimeValue result = DateTimeValue.MIN_VALUE.copy();
        Iterator iterator = tasks.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                ProjectDates.later(result.copy(), task.getFinishValue().copy()).copyTo(result);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Folds each start into the result with ProjectDates.laterIgnoringMin, starting from
     * MIN_VALUE; an empty list yields MIN_VALUE.
     */
    static DateTimeValue minStart(AssignmentList<Task> tasks) {
        DateTimeValue result = DateTimeValue.MIN_VALUE.copy();
        Iterator iterator = tasks.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                ProjectDates.laterIgnoringMin(result.copy(), task.getStartValue().copy()).copyTo(result);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * New tasks take the project calendar and a zero duration, which computeDuration leaves as it
     * is.
     */
    static Task createTask(Project parentProject) {
        Task task = new Task(parentProject);
        task.set(Tsk.CALENDAR.Clone(), parentProject.get(Prj.CALENDAR.Clone()));
        task.set(Tsk.DURATION.Clone(), new Duration(parentProject, ValueAccumulator.ZERO.copy(), (byte) 2));
        task.setPrimaveraProperties(new PrimaveraTaskProperties());
        return task;
    }

    /**
     * Each link is processed in list order against the same root list and hierarchy map, so later
     * links add to child lists made by earlier ones.
     */
    private static void attachAll(Dictionary<Integer, Task> tasks, AssignmentList<XmlElement> linkRecords, ItemList<Task> rootTasks, Dictionary<Task, ItemList<Task>> hierarchyMap) {
        Iterator iterator = linkRecords.iterator();
        try {
            while (iterator.hasNext()) {
                XmlElement linkRecord = (XmlElement) iterator.next();
                attachPredecessor(tasks, rootTasks, hierarchyMap, linkRecord);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

    }

    /**
     * A linear scan that returns the first task, in dictionary iteration order, whose name equals
     * name, or null when none does.
     */
    static Task findTaskByName(Dictionary<Integer, Task> tasks, String name) {
        Iterator iterator = tasks.iterator();
        try {
            KeyValuePair taskEntry;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                taskEntry = (KeyValuePair) iterator.next();
            } while (!StringUtil.areEqual(((Task) taskEntry.getValue()).getName(), name));

            return (Task) taskEntry.getValue();
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Returns the first calendar whose uid matches, or null.
     */
    static Calendar findCalendarByUid(AssignmentList<Calendar> calendars, int uid) {
        Iterator iterator = calendars.iterator();
        try {
            Calendar calendar;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                calendar = (Calendar) iterator.next();
            } while (calendar.getUid() != uid);

            return calendar;
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Null or empty input gives an empty string, and input without a space is returned whole.
     * Otherwise the second space-separated part is returned, so alpha beta gamma gives beta.
     */
    static String extractSecondWord(String input) {
        if (StringUtil.isNullOrEmpty(input)) {
            return StringUtil.EMPTY;
        } else if (StringUtil.indexOf(input, ' ') == -1) {
            return input;
        } else {
            String[] parts = StringUtil.split(input, ' ');
            return parts[1];
        }
    }

    /**
     * Maps lookupTable positions 9, 10, 11 and 12 to 0, 2, 3 and 1; any other text gives 2, the
     * same as position 10.
     */
    static int parseRelationType(String relType) {
        switch (lookupTable.indexOf(relType)) {
            case 9:
                return 0;
            case 10:
                return 2;
            case 11:
                return 3;
            case 12:
                return 1;
            default:
                return 2;
        }
    }

    /**
     * Positions 0 to 4 map to 0, 200, 400, 600 and 800, rising by 200 per position; unknown text
     * gives 0.
     */
    static int parseCompletion(String completion) {
        switch (lookupTable.indexOf(completion)) {
            case 0:
                return 0;
            case 1:
                return 200;
            case 2:
                return 400;
            case 3:
                return 600;
            case 4:
                return 800;
            default:
                return 0;
        }
    }

    /**
     * A predUid of -1 returns null without scanning. Otherwise the first link whose predecessor
     * field parses to predUid is returned, or null.
     */
    static XmlElement findLinkByPredecessor(AssignmentList<XmlElement> linkRecords, int predUid) {
        if (predUid == -1) {
            return null;
        } else {
            Iterator iterator = linkRecords.iterator();
            try {
                XmlElement link;
                do {
                    if (!iterator.hasNext()) {
                        return null;
                    }

                    link = (XmlElement) iterator.next();
                } while (!matchesId(link, predUid));

                return link;
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }
    }

    /**
     * Positions 13, 14 and 15 map to 1, 2 and 0; unknown text gives 1, the same as position 13.
     */
    static int parseConstraint(String code) {
        switch (lookupTable.indexOf(code)) {
            case 13:
                return 1;
            case 14:
                return 2;
            case 15:
                return 0;
            default:
                return 1;
        }
    }

    /**
     * Matches on the resource's UID field converted with intValue, returning the first match or
     * null.
     */
    static Resource findResourceByUid(AssignmentList<Resource> resources, int uid) {
        Iterator iterator = resources.iterator();
        try {
            Resource resource;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                resource = (Resource) iterator.next();
            } while (resource.get(Rsc.UID.Clone()).intValue() != uid);

            return resource;
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    // Returns the text between the first start sign and the last end sign, or the whole text if either is missing
    static String extractLinkName(XmlElement linkRecord) {
        // A null record gives null, and null or empty link text is returned unchanged.
        if (linkRecord == null) {
            return null;
        } else {
            String linkName = TextValueHelper.getText(linkRecord, StringDecoder.decode(new byte[]{}));
            if (StringUtil.isNullOrEmpty(linkName)) {
                return linkName;
            } else {
                String startSign = StringDecoder.decode(new byte[]{});
                String endSign = StringDecoder.decode(new byte[]{});
                int startSignPos = StringUtil.indexOf(linkName, startSign, (short) 4);
                if (startSignPos == -1) {
                    return linkName;
                } else {
                    // The start index moves past the start sign so the sign is excluded. For
                    // example, a sign of length 1 found at index 2, with the last end sign at
                    // index 6, gives the 3 characters from index 3.
                    startSignPos += startSign.length();
                    int endSignPos = StringUtil.lastIndexOf(linkName, endSign, (short) 4);
                    return endSignPos == -1 ? linkName : StringUtil.substring(linkName, startSignPos, endSignPos - startSignPos);
                }
            }
        }
    }

    /**
     * An empty or missing linked field falls back to the task's own ID.
     */
    static int getLinkedTaskId(Task subTask, XmlElement link) {
        String linkedFieldId = TextValueHelper.getText(link, StringDecoder.decode(new byte[]{}));
        return StringUtil.isNullOrEmpty(linkedFieldId) ? subTask.get(Tsk.ID.Clone()).intValue() : TextValueHelper.parseInt(linkedFieldId);
    }

    /**
     * Returns the first exception whose getIntervalCount equals id, or null.
     */
    static ElapsedTimeCalculator findExceptionById(int id, AssignmentList<ElapsedTimeCalculator> exceptions) {
        Iterator iterator = exceptions.iterator();
        try {
            ElapsedTimeCalculator exception;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                exception = (ElapsedTimeCalculator) iterator.next();
            } while (exception.getIntervalCount() != id);

            return exception;
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * True only when text equals the decoded marker exactly, not when it merely contains it; null
     * gives false.
     */
    static boolean containsMarker(String text) {
        return text != null && StringUtil.areEqual(text, StringDecoder.decode(new byte[]{}));
    }

    /**
     * Parses the link's decoded predecessor field and compares it with predUid.
     */
    private static boolean matchesId(XmlElement link, int predUid) {
        String linkPredUidField = StringDecoder.decode(new byte[]{});
        String linkPredUid = TextValueHelper.getText(link, linkPredUidField);
        int linkPredUidInt = TextValueHelper.parseInt(linkPredUid);
        return linkPredUidInt == predUid;
    }

    /**
     * Returns the parent-to-children map and reports the root through the one-element rootTask
     * array, which is reset to null first. With no root candidate the root stays null. With one,
     * that task becomes the root; it must have children in the map unless there is at most one
     * task record, or InvalidOperationException is thrown. With several, the project's existing
     * root task becomes the parent of all of them, replacing any list it had, and a missing
     * project root throws.
     */
    static Dictionary<Task, ItemList<Task>> buildHierarchy(Project project, Dictionary<Integer, Task> taskRecords, AssignmentList<XmlElement> linkRecords, Task[] rootTask) {
        Dictionary<Task, ItemList<Task>> result = new Dictionary<>();
        ItemList<Task> rootTasks = new ItemList<>();
        attachAll(taskRecords, linkRecords, rootTasks, result);
        rootTask[0] = null;
        if (rootTasks.size() == 0) {
            return result;
        } else {
            if (rootTasks.size() == 1) {
                rootTask[0] = rootTasks.getItem(0);
                if (!result.containsKey(rootTask[0]) && taskRecords.size() > 1) {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }
            } else {
                if (project.getRootTask() == null) {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }

                rootTask[0] = project.getRootTask();
                result.set_Item(rootTask[0], rootTasks);
            }

            return result;
        }
    }

    /**
     * Positions 5 and 6 set default type 1 with effort driven true or false. Position 7 sets 2, 8
     * sets 0 and unknown text sets -1. Only 5 and 6 touch the effort-driven flag.
     */
    static void applyDefaultTaskType(String primaveraDefaultValue, Project parentProject) {
        switch (lookupTable.indexOf(primaveraDefaultValue)) {
            case 5: {
                parentProject.set(Prj.DEFAULT_TASK_TYPE.Clone(), Integer.valueOf(1));
                NullableBool effortDriven = new NullableBool(true);
                parentProject.set(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone(), effortDriven.Clone());
                break;
            }
            case 6: {
                parentProject.set(Prj.DEFAULT_TASK_TYPE.Clone(), Integer.valueOf(1));
                NullableBool effortDriven = new NullableBool(false);
                parentProject.set(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone(), effortDriven.Clone());
                break;
            }
            case 7:
                parentProject.set(Prj.DEFAULT_TASK_TYPE.Clone(), Integer.valueOf(2));
                break;
            case 8:
                parentProject.set(Prj.DEFAULT_TASK_TYPE.Clone(), Integer.valueOf(0));
                break;
            default:
                parentProject.set(Prj.DEFAULT_TASK_TYPE.Clone(), Integer.valueOf(-1));
        }

    }

    /**
     * The text is parsed as a boolean and stored as the project's effort-driven default for new
     * tasks.
     */
    static void applyEffortDriven(String primaveraDefaultValue, Project parentProject) {
        NullableBool effortDrivenTasks = new NullableBool(TextValueHelper.parseBoolean(primaveraDefaultValue));
        parentProject.set(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone(), effortDrivenTasks.Clone());
    }

    /**
     * Each non-empty child list is sorted in place with TaskIdComparator(true) before its tasks
     * are appended to the key task's children, so children are added in sorted order. Null or
     * empty lists are skipped.
     */
    static void attachChildren(Dictionary<Task, ItemList<Task>> hierarchy) {
        TaskIdComparator idComparison = new TaskIdComparator(true);
        Iterator iterator = hierarchy.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Task, ItemList<Task>> mapEntry = (KeyValuePair) iterator.next();
                if (mapEntry.getValue() != null && ((ItemList) mapEntry.getValue()).size() != 0) {
                    ((ItemList) mapEntry.getValue()).sort(idComparison);
                    Iterator subTaskIterator = ((ItemList) mapEntry.getValue()).iterator();
                    try {
                        while (subTaskIterator.hasNext()) {
                            Task subTask = (Task) subTaskIterator.next();
                            ((Task) mapEntry.getKey()).getChildren().append(subTask);
                        }
                    } finally {
                        if (TypeUtil.isInstance(subTaskIterator, ClosableIterator.class)) {
                            ((ClosableIterator) subTaskIterator).dispose();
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

    static void applyEvMethod(String primaveraDefaultValue, Project parentProject) {
        // Calling equals on the decoded string keeps a null value from throwing; a match sets 1
        // and anything else sets 0.
        boolean evPercentComplete = StringDecoder.decode(new byte[]{}).equals(primaveraDefaultValue);
        parentProject.set(Prj.DEFAULT_TASK_EV_METHOD.Clone(), Integer.valueOf(evPercentComplete ? 1 : 0));
    }

    /**
     * Uses the same positions as applyDefaultTaskType but sets the task's own type, with unknown
     * text giving 0 instead of -1.
     */
    static void applyTaskType(String value, Task task) {
        switch (lookupTable.indexOf(value)) {
            case 5:
                task.set(Tsk.TYPE.Clone(), Integer.valueOf(1));
                task.set(Tsk.IS_EFFORT_DRIVEN.Clone(), new NullableBool(true));
                break;
            case 6:
                task.set(Tsk.TYPE.Clone(), Integer.valueOf(1));
                task.set(Tsk.IS_EFFORT_DRIVEN.Clone(), new NullableBool(false));
                break;
            case 7:
                task.set(Tsk.TYPE.Clone(), Integer.valueOf(2));
                break;
            case 8:
                task.set(Tsk.TYPE.Clone(), Integer.valueOf(0));
                break;
            default:
                task.set(Tsk.TYPE.Clone(), Integer.valueOf(0));
        }

    }
}
