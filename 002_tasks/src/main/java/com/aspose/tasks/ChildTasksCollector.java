package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ObjectList;

import java.util.List;

public class ChildTasksCollector implements ITreeAlgorithm<Task> {
	private ObjectList<Task> tasks = new ObjectList<>();

	public ChildTasksCollector() {
	}

	ObjectList<Task> tasksList() {
		return tasks;
	}

	public List<Task> getTasks() {
		return ObjectList.toJavaList(tasksList());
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
