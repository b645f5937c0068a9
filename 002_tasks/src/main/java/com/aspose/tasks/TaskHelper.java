package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.budget.TimeSpan;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collections.ItemIterable;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.KeyValuePair;
import com.aspose.tasks.private_.records.MppRecord;
import com.aspose.tasks.private_.util.FieldNameTable;
import com.aspose.tasks.private_.util.TypeUtil;

import java.util.Iterator;

class TaskHelper {
    // Maps each known text value to its position in this table
    private static final FieldNameTable lookupTable = new FieldNameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    private static void attachPredecessor(Dictionary<Integer, Task> map, ItemList<Task> tasksList, Dictionary<Task, ItemList<Task>> hierarchyMap, MppRecord link) {
        Task predecessor = null;
        Task successor = null;

        String predecessorId = TextValueHelper.getText(link, StringDecoder.decode(new byte[]{}));
        if (!StringUtils.isNullOrEmpty(predecessorId)) {
            predecessor = MapLookup.get(map, TextValueHelper.parseInt(predecessorId));
        }
        if (predecessor == null) {
            return;
        }

        String successorId = TextValueHelper.getText(link, StringDecoder.decode(new byte[]{}));
        if (!StringUtils.isNullOrEmpty(successorId)) {
            successor = MapLookup.get(map, TextValueHelper.parseInt(successorId));
        }
        if (successor == null) {
            tasksList.addItem(predecessor);
        }

        if (successor != null && !predecessor.equals(successor)) {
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
                if (TimeSpan.isEqual(subTask.get(Tsk.DURATION.Clone()).getTimeSpan(), TimeSpan.ZERO)) {
                    continue;
                }

                Calendar taskCalendar = subTask.getCalendar();
                if (taskCalendar == null) {
                    taskCalendar = defaultCalendar;
                }

                TimeSpan workDuration = taskCalendar.getWorkTimeSpan(subTask.getTyped(DateValue.class, Tsk.START.Clone()).copy(), subTask.getTyped(DateValue.class, Tsk.FINISH.Clone()).copy());
                subTask.setTyped(Duration.class, Tsk.DURATION.Clone(), new Duration(parentProject, workDuration.copy(), (byte) 2));
            }
        } finally {
            if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }

    }

    private static void adjustFinish(Task task) {
        ItemIterable<Task> children = Task.childrenOf(task);
        task.setInternal(Tsk.FINISH.Clone(), maxFinish(children).copy());
    }

    static void adjustDates(Task task) {
        Iterator iterator = task.selectAllChildTasks().iterator();
        try {
            while (iterator.hasNext()) {
                Task subTask = (Task) iterator.next();
                if (DateValue.isEqual(subTask.getInternal(Tsk.START), DateValue.MIN_VALUE)) {
                    adjustStart(subTask);
                }

                if (DateValue.isEqual(subTask.getInternal(Tsk.FINISH), DateValue.MIN_VALUE)) {
                    adjustFinish(subTask);
                }
            }
        } finally {
            if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
    }

    private static void adjustStart(Task task) {
        ItemIterable<Task> children = Task.childrenOf(task);
        task.setInternal(Tsk.START.Clone(), minStart(children).copy());
    }

    static DateValue maxFinish(ItemIterable<Task> tasks) {
        DateValue result = DateValue.MIN_VALUE.copy();
        Iterator iterator = tasks.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                ProjectDates.later(result.copy(), task.getFinishValue().copy()).copyTo(result);
            }
        } finally {
            if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }

        return result;
    }

    static DateValue minStart(ItemIterable<Task> tasks) {
        DateValue result = DateValue.MIN_VALUE.copy();
        Iterator iterator = tasks.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                ProjectDates.laterIgnoringMin(result.copy(), task.getStartValue().copy()).copyTo(result);
            }
        } finally {
            if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }

        return result;
    }

    static Task createTask(Project parentProject) {
        Task task = new Task(parentProject);
        task.set(Tsk.CALENDAR.Clone(), parentProject.get(Prj.CALENDAR.Clone()));
        task.set(Tsk.DURATION.Clone(), new Duration(parentProject, TimeSpan.ZERO.copy(), (byte) 2));
        task.setPrimaveraProperties(new PrimaveraTaskProperties());
        return task;
    }

    private static void attachAll(Dictionary<Integer, Task> tasks, ItemIterable<MppRecord> linkRecords, ItemList<Task> rootTasks, Dictionary<Task, ItemList<Task>> hierarchyMap) {
        Iterator iterator = linkRecords.iterator();
        try {
            while (iterator.hasNext()) {
                MppRecord linkRecord = (MppRecord) iterator.next();
                attachPredecessor(tasks, rootTasks, hierarchyMap, linkRecord);
            }
        } finally {
            if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }

    }

    static Task findTaskByName(Dictionary<Integer, Task> tasks, String name) {
        Iterator iterator = tasks.iterator();
        try {
            KeyValuePair taskEntry;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                taskEntry = (KeyValuePair) iterator.next();
            } while (!StringUtils.areEqual(((Task) taskEntry.getValue()).getName(), name));

            return (Task) taskEntry.getValue();
        } finally {
            if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
    }

    static Calendar findCalendarByUid(ItemIterable<Calendar> calendars, int uid) {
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
            if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
    }

    static String extractSecondWord(String input) {
        if (StringUtils.isNullOrEmpty(input)) {
            return StringUtils.EMPTY;
        } else if (StringUtils.indexOfChar(input, ' ') == -1) {
            return input;
        } else {
            String[] parts = StringUtils.split(input, ' ');
            return parts[1];
        }
    }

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

    static MppRecord findLinkByPredecessor(ItemIterable<MppRecord> linkRecords, int predUid) {
        if (predUid == -1) {
            return null;
        } else {
            Iterator iterator = linkRecords.iterator();
            try {
                MppRecord link;
                do {
                    if (!iterator.hasNext()) {
                        return null;
                    }

                    link = (MppRecord) iterator.next();
                } while (!matchesId(link, predUid));

                return link;
            } finally {
                if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                    ((CloseableIterator) iterator).dispose();
                }
            }
        }
    }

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

    static Resource findResourceByUid(ItemIterable<Resource> resources, int uid) {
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
            if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
    }

    // Returns the text between the first start sign and the last end sign, or the whole text if either is missing
    static String extractLinkName(MppRecord linkRecord) {
        if (linkRecord == null) {
            return null;
        } else {
            String linkName = TextValueHelper.getText(linkRecord, StringDecoder.decode(new byte[]{}));
            if (StringUtils.isNullOrEmpty(linkName)) {
                return linkName;
            } else {
                String startSign = StringDecoder.decode(new byte[]{});
                String endSign = StringDecoder.decode(new byte[]{});
                int startSignPos = StringUtils.indexOf(linkName, startSign, (short) 4);
                if (startSignPos == -1) {
                    return linkName;
                } else {
                    startSignPos += startSign.length();
                    int endSignPos = StringUtils.lastIndexOf(linkName, endSign, (short) 4);
                    return endSignPos == -1 ? linkName : StringUtils.substring(linkName, startSignPos, endSignPos - startSignPos);
                }
            }
        }
    }

    static int getLinkedTaskId(Task subTask, MppRecord link) {
        String linkedFieldId = TextValueHelper.getText(link, StringDecoder.decode(new byte[]{}));
        return StringUtils.isNullOrEmpty(linkedFieldId) ? subTask.get(Tsk.ID.Clone()).intValue() : TextValueHelper.parseInt(linkedFieldId);
    }

    static WorkIntervalCalculator findExceptionById(int id, ItemIterable<WorkIntervalCalculator> exceptions) {
        Iterator iterator = exceptions.iterator();
        try {
            WorkIntervalCalculator exception;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                exception = (WorkIntervalCalculator) iterator.next();
            } while (exception.getIntervalCount() != id);

            return exception;
        } finally {
            if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
    }

    static boolean containsMarker(String text) {
        return text != null && StringUtils.areEqual(text, StringDecoder.decode(new byte[]{}));
    }

    private static boolean matchesId(MppRecord link, int predUid) {
        String linkPredUidField = StringDecoder.decode(new byte[]{});
        String linkPredUid = TextValueHelper.getText(link, linkPredUidField);
        int linkPredUidInt = TextValueHelper.parseInt(linkPredUid);
        return linkPredUidInt == predUid;
    }

    static Dictionary<Task, ItemList<Task>> buildHierarchy(Project project, Dictionary<Integer, Task> taskRecords, ItemIterable<MppRecord> linkRecords, Task[] rootTask) {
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

    static void applyEffortDriven(String primaveraDefaultValue, Project parentProject) {
        NullableBool effortDrivenTasks = new NullableBool(TextValueHelper.parseBoolean(primaveraDefaultValue));
        parentProject.set(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone(), effortDrivenTasks.Clone());
    }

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
                        if (TypeUtil.isInstanceOf(subTaskIterator, CloseableIterator.class)) {
                            ((CloseableIterator) subTaskIterator).dispose();
                        }
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }

    }

    static void applyEvMethod(String primaveraDefaultValue, Project parentProject) {
        boolean evPercentComplete = StringDecoder.decode(new byte[]{}).equals(primaveraDefaultValue);
        parentProject.set(Prj.DEFAULT_TASK_EV_METHOD.Clone(), Integer.valueOf(evPercentComplete ? 1 : 0));
    }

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
