package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.collection.OrderedKeyValueMap;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.system.LocaleText;

/**
 * Groups external tasks and subproject tasks by their project name.
 */
class ExternalTaskIndex extends TreeAlgorithmBase {
    private final TaskLookupTables groups = new TaskLookupTables();

    public void addTask(Task task, int offset) {
        int uid = (Integer) task.getTyped(Integer.class, Tsk.UID.Clone());
        OrderedKeyValueMap<Integer, Task> groupFor = getGroupFor(task);

        if (!groupFor.containsKey(uid)) {
            groupFor.addItem(Integer.valueOf(uid), task);
        }
    }

    private StringPair toKey(String value) {
        String up = LocaleText.normalize(StringUtil.concat(StringUtil.EMPTY, StringUtil.toUpper(value, LocaleText.getCulture())));
        return new StringPair(value, up);
    }

    public final TaskLookupTables getGroups() {
        return groups;
    }

    private OrderedKeyValueMap<Integer, Task> getGroupFor(Task task) {

        OrderedKeyValueMap<Integer, Task> realProjects = new OrderedKeyValueMap<Integer, Task>();
        String text = task.getTyped(String.class, Tsk.EXTERNAL_TASK_PROJECT.Clone());
        if (((Boolean) task.getTyped(Boolean.class, Tsk.IS_EXTERNAL_TASK.Clone())) && !StringUtil.isNullOrEmpty(text)) {
            StringPair key = toKey(text);
            ItemMap<StringPair, OrderedKeyValueMap<Integer, Task>> secondaryTableMap = getGroups().getPrimaryMap();
            OrderedKeyValueMap<Integer, Task>[] refObj = new OrderedKeyValueMap[]{realProjects};

            if (!secondaryTableMap.tryGetValue(key, refObj)) {
                refObj[0] = realProjects;

                secondaryTableMap.set_Item(key, realProjects);
            }
            realProjects = refObj[0];
        } else {
            text = task.getTyped(String.class, Tsk.SUBPROJECT_NAME.Clone());

            if (!StringUtil.isNullOrEmpty(text)) {
                StringPair key = toKey(text);
                ItemMap<StringPair, OrderedKeyValueMap<Integer, Task>> secondaryTableMap = getGroups().getSecondaryMap();
                OrderedKeyValueMap<Integer, Task>[] refObj = new OrderedKeyValueMap[]{realProjects};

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
