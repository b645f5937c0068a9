/*
 * Collects the tasks that are visible in an outline while a tree walker visits tasks: alg adds
 * each visited task that is visible, and the pre- and post-visit hooks do nothing. A task is
 * visible if it has no parent, or if its parent was already collected and is not collapsed, so the
 * collector relies on parents being visited before their children.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class TaskTreeCollector implements ITreeAlgorithm {
    private final ItemList<Task> tasks = new ItemList<Task>();
    private final Dictionary<Integer, Task> tasksByUid = new Dictionary<Integer, Task>();

    /** 
     <summary>
     Adds the task if it has no parent, or its parent was added and is not collapsed.
     </summary>
     <param name="task">Task to be added.</param>
    */
    public final void addVisibleTask(Task task, int level) {
        // Only collected tasks enter the map, so exclusion spreads downward: with A collapsed,
        // child B is rejected, and grandchild C fails too because B's UID was never stored.
        if (task.getParentTask() == null
                || tasksByUid.containsKey(task.getParentTask().<Integer>getTypedAttribute(Integer.class, Tsk.UID.Clone()))
                && !isCollapsed(task.getParentTask())) {
            int uid = task.<Integer>getTypedAttribute(Integer.class, Tsk.UID.Clone());
            tasks.addItem(task);
            tasksByUid.set_Item(uid, task);
        }
    }

    /** 
     <summary>
     Collection of tasks that have parent expanded.
     </summary>
    */
    public final ItemList<Task> getTasks() {
        return tasks;
    }

    private static boolean isCollapsed(Task task) {
        NullableBool expanded = task.<NullableBool>getTypedAttribute(NullableBool.class, Tsk.IS_EXPANDED.Clone()).Clone();
        // An undefined IS_EXPANDED value counts as expanded; only an explicit false collapses a
        // task.
        return expanded.isDefined() && !expanded.getValue();
    }

    public final void onPostVisit(Task task, int level) {
    }

    public final void onPreVisit(Task task, int level) {
    }

    @Override
    public void preAlg(Object obj, int level) {
        onPreVisit((Task)obj, level);
    }

    @Override
    public void postAlg(Object obj, int level) {
        onPostVisit((Task)obj, level);
    }

    @Override
    public void alg(Object obj, int level) {
        addVisibleTask((Task)obj, level);
    }
}
