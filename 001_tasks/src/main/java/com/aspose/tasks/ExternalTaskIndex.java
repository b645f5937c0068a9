/*
 * Collects tasks into groups keyed by project name, one task at a time through alg during a tree
 * walk. External tasks with a non-empty external project name go into the groups' primary map.
 * Other tasks with a non-empty subproject name go into the secondary map. Each group is a
 * SortedList keyed by task uid, and a map key pairs the original name with an upper-cased,
 * normalized form. A task with neither name is put into a new list that is not registered in
 * either map.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

/**
 * Groups external tasks and subproject tasks by their project name.
 */
class ExternalTaskIndex extends TreeAlgorithmBase {
    /**
     * This table builds up across every addTask call made on this instance.
     */
    private final TaskLookupTables groups = new TaskLookupTables();

    public void addTask(Task task, int offset) {
        int uid = (Integer) task.getTypedAttribute(Integer.class, Tsk.UID.Clone());
        SortedList<Integer, Task> groupFor = getGroupFor(task);

        // If a uid is already in the group, the first task added with it is kept.
        if (!groupFor.containsKey(uid)) {
            groupFor.addItem(Integer.valueOf(uid), task);
        }
    }

    private StringPair toKey(String value) {
        // The key keeps the original text beside its invariant-culture upper-case normalized form.
        String up = StringUtil.normalize(StringUtil.concat(StringUtil.EMPTY, StringUtil.toUpper(value, CultureInfo.getInvariantCulture())));
        return new StringPair(value, up);
    }

    public final TaskLookupTables getGroups() {
        return groups;
    }

    private SortedList<Integer, Task> getGroupFor(Task task) {

        // This list is returned unregistered when the task has no usable name, so the task is not
        // added to any map.
        SortedList<Integer, Task> realProjects = new SortedList<Integer, Task>();
        String text = task.getTypedAttribute(String.class, Tsk.EXTERNAL_TASK_PROJECT.Clone());
        // An external task with an empty external project name falls through to the subproject
        // branch.
        if (((Boolean) task.getTypedAttribute(Boolean.class, Tsk.IS_EXTERNAL_TASK.Clone())) && !StringUtil.isNullOrEmpty(text)) {
            StringPair key = toKey(text);
            Dictionary<StringPair, SortedList<Integer, Task>> secondaryTableMap = getGroups().getPrimaryMap();
            SortedList<Integer, Task>[] refObj = new SortedList[]{realProjects};

            // On a miss, the new list is stored under the key so that later tasks with the same
            // name share it.
            if (!secondaryTableMap.tryGetValue(key, refObj)) {
                refObj[0] = realProjects;

                secondaryTableMap.set_Item(key, realProjects);
            }
            realProjects = refObj[0];
        } else {
            text = task.getTypedAttribute(String.class, Tsk.SUBPROJECT_NAME.Clone());

            if (!StringUtil.isNullOrEmpty(text)) {
                StringPair key = toKey(text);
                Dictionary<StringPair, SortedList<Integer, Task>> secondaryTableMap = getGroups().getSecondaryMap();
                SortedList<Integer, Task>[] refObj = new SortedList[]{realProjects};

                if (!secondaryTableMap.tryGetValue(key, refObj)) {
                    refObj[0] = realProjects;

                    secondaryTableMap.set_Item(key, realProjects);
                }
                realProjects = refObj[0];
            }
        }
        return realProjects;
    }


    @Override
    public void alg(Object item, int num) {
        addTask((Task) item, num);
    }
}
