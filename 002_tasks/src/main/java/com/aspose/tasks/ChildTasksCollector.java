package com.aspose.tasks;


import java.util.List;
import com.aspose.tasks.private_.collections.ItemList;

public class ChildTasksCollector implements ITreeAlgorithm<Task> {
	private ItemList<Task> tasks = new ItemList<>();

	public ChildTasksCollector() {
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
		if (el != null)
			tasks.add(el);
	}

	@Override
	public void postAlg(Task el, int level) {
	}
}
