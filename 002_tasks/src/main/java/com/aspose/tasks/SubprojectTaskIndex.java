/*
 * Holds two separate maps from a name key to a UID-sorted list of tasks, one for external tasks
 * and one for subproject tasks. Both maps are created empty, and the getters hand out the live
 * maps, which callers fill in place.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedList;


final class SubprojectTaskIndex
{
    private final Dictionary<NamePairKey, SortedList<Integer, Task>> externalTasks;
    
	private final Dictionary<NamePairKey, SortedList<Integer, Task>> subprojectTasks;

	public SubprojectTaskIndex()
	{
        this.externalTasks = new Dictionary();
        this.subprojectTasks = new Dictionary();
	}

	public final Dictionary<NamePairKey, SortedList<Integer, Task>> getExternalTasks()
    {
        return externalTasks;
    }

    public final Dictionary<NamePairKey, SortedList<Integer, Task>> getSubprojectTasks()
    {
        return subprojectTasks;
    }
}
