package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;


/** 
 * Traverses the task collection and collects all tasks that matches specified condition.
*/
class TaskCollector extends TreeAlgorithmBase
{
    /** 
     * Saves task that matches the condition.
     * @param task Task.
     * @param level The level of task.
    */
    public void collectTask(Task task, int level)
    {
        if (this.condition.check(task))
        {
            this.matchedTasks.addItem(task);
        }
    }

    /** 
     * Initializes a new instance of the {@link TaskCollector} class.
     * @param condition The condition to check.
    */
    protected TaskCollector(ICondition<Task> condition)
    {
        this.condition = condition;
    }
    
    /** 
     * Gets the list of tasks that matches the condition.
    */
    public final ItemList<Task> getMatchedTasks()
    {
        return this.matchedTasks;
    }

    private final ItemList<Task> matchedTasks = new ItemList<Task>();
    private final ICondition<Task> condition;

	@Override
	public void alg(Object t, int level)
	{
		collectTask((Task)t, level);
	}

}
