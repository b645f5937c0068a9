/*
 * Walks a task tree depth first using a stack of child iterators, starting from either one root or
 * a list of tasks. Tasks with children are descended into, and tasks that are null or childless
 * are yielded. Reset is not supported and throws.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.collections.IteratorStack;

import java.util.Iterator;

final class TaskTreeIterator2 extends SingleItemIterator<Task> {
	private final IteratorStack<Iterator<Task>> stack = new IteratorStack<Iterator<Task>>();

	public TaskTreeIterator2(Task root) {
		this(ArrayHelper.asList(new Task[] { root }));
	}

	public TaskTreeIterator2(
			com.aspose.tasks.private_.collection.AssignmentList<Task> list) {
		stack.push(list.iterator());
	}

	@Override
	public boolean hasNext() {
		while (stack.size() > 0) {
			Iterator<Task> top = stack.peek();
			if (top.hasNext()) {
				Task t = top.next();
				if ((t != null && t.getChildren().size() > 0)) {
					stack.push(t.getChildren().iterator());
				} else {
					this.setValue(t);
					return true;
				}
			} else {
				stack.pop();
				if (stack.size() > 0) {
					this.setValue(stack.peek().next());
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void reset() {
		throw new InvalidOperationException(
				StringDecoder.decode(new byte[]{}));
	}
}
