/*
 * Walks a task and its descendants depth-first, each parent before its children, using a stack of
 * child iterators. The root itself is included unless the second constructor argument is false.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArrayHelper;

import java.util.Iterator;
import com.aspose.tasks.private_.Collections.Generic.Stack;

final class TaskTreeIterator extends SingleItemIterator<Task> {
	private final Stack<Iterator<Task>> iteratorStack;

	public TaskTreeIterator(Task value) {
		this(value, true);
	}

	public TaskTreeIterator(Task parentTask, boolean includeItself) {
		iteratorStack = new Stack<Iterator<Task>>();

		Iterable<Task> children = includeItself ? ArrayHelper.asList(new Task[]{parentTask}) : parentTask.getChildren();
		iteratorStack.push(children.iterator());
	}

	@Override
	public boolean hasNext() {
		// hasNext itself advances to the next task, so each call consumes one. Exhausted iterators
		// are popped off the stack.
		for (; iteratorStack.size() > 0; iteratorStack.pop()) {
			Iterator<Task> it = iteratorStack.peek();
			if (it.hasNext()) {
				setValue(it.next());

				Task task = next();
				if (task != null && task.getChildren().size() > 0) {
					iteratorStack.push(task.getChildren().iterator());
				}

				return true;
			}
		}

		return false;
	}
}
