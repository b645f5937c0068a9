/*
 * Tree-visiting algorithm that adds each visited task the condition accepts to a list, in visit
 * order. The pre-visit and post-visit hooks do nothing.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;


class FilteringTaskCollector implements ITreeAlgorithm {
    /**
     * The list grows across visits and is never cleared, so reusing an instance keeps earlier
     * results.
     */
    private final ItemList<Task> items = new ItemList<Task>();
    private final ICondition<Task> condition;

    protected FilteringTaskCollector(ICondition<Task> condition) {
    	this.condition = condition;
    }

    public final void collect(Task task, int depth) {
        if (condition.check(task)) {
            items.addItem(task);
        }
    }

    public final ItemList<Task> getItems() {
        return items;
    }

    public final void onPostVisit(Task task, int depth) {
    }

    public final void onPreVisit(Task task, int depth) {
    }

    @Override
	public void preAlg(Object d, int i) {
    	onPreVisit((Task)d, i);
    }

    @Override
	public void postAlg(Object d, int i) {
    	onPostVisit((Task)d, i);
    }

    @Override
	public void alg(Object d, int i) {
    	// The element is cast to Task, so every visited node must be a task.
    	collect((Task)d, i);
    }
}
