/*
 * Tree walker that gathers, in visit order, every task the supplied condition accepts. The
 * traversal calls alg for each node, and getTasks returns the list that has built up.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;


class ConditionalTaskCollector extends TreeAlgorithmBase {
    private final ICondition<Task> condition;
    private final ItemList<Task> tasks = new ItemList<>();

    protected ConditionalTaskCollector(ICondition<Task> condition) {
        this.condition = condition;
    }

    public void collect(Task task, int outlineLevel) {
        if (condition.check(task)) {
            tasks.addItem(task);
        }
    }

    public final ItemList<Task> getTasks() {
        return tasks;
    }

    @Override
    public void alg(Object o, int outlineLevel) {
        collect((Task) o, outlineLevel);
    }
}
