/*
 * Tree-walk visitor that appends each visited task to a list in visit order, skipping nulls and,
 * when built with skipRoot true, root-level tasks; getTasks converts that list on each call.
 */
package com.aspose.tasks;


import java.util.List;
import com.aspose.tasks.private_.collections.ItemList;

public class ChildTasksCollector implements ITreeAlgorithm<Task> {
	private ItemList<Task> tasks = new ItemList<>();
	private boolean skipRoot;

	public ChildTasksCollector() {
	}

	public ChildTasksCollector(boolean skipRoot) {
		this.skipRoot = skipRoot;
	}

	ItemList<Task> tasksList() {
		return tasks;
	}

	public List<Task> getTasks() {
		return ItemList.toList(tasksList());
	}

	@Override
	public void preAlg(Task el, int level) {
	}

	@Override
	public void alg(Task el, int level) {
		if (el != null && !(skipRoot && el.isRootLevel()))
			tasks.add(el);
	}

	@Override
	public void postAlg(Task el, int level) {
	}
}
