/*
 * Walks a task tree in post-order. A task without children is returned when it is reached, and a
 * parent only after all of its descendants, so A with children B and C yields B, C, then A.
 * iteratorStack holds one iterator per open level, and parentStack holds the task that opened each
 * level below the root.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;

import java.util.Iterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.Collections.Generic.Stack;

final class TaskTreeIterator2 extends SingleValueIterator<Task>
{
	private final Stack<Iterator<Task>> iteratorStack = new Stack<>();
	private final Stack<Task> parentStack = new Stack<>();

	public TaskTreeIterator2(AssignmentList<Task> values)
	{
		iteratorStack.push(values.iterator());
	}

	@Override
	public boolean hasNext()
	{
		while (iteratorStack.size() > 0)
		{
			Iterator<Task> currentIterator = iteratorStack.peek();
			if (currentIterator.hasNext())
			{
				Task currentNode = currentIterator.next();
				if (currentNode != null && currentNode.getChildren().size() > 0)
				{
					iteratorStack.push(currentNode.getChildren().iterator());
					parentStack.push(currentNode);
				}
				else
				{
					setValue(currentNode);
					return true;
				}
			}
			else
			{
				// When the root iterator is popped the stack becomes empty, so the loop ends and
				// iteration is over.
				iteratorStack.pop();
				if (iteratorStack.size() > 0)
				{
					final Task result = parentStack.pop();
					setValue(result);
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void reset()
	{
		throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
	}
}
