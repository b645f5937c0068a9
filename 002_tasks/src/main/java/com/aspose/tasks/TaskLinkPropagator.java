/*
 * Replaces each link of a summary task with links between leaf tasks beneath it. For every
 * predecessor and successor link of the processed task, the code descends the linked task's
 * summary tree. Each qualifying direct child of the processed task is paired with each leaf it
 * reaches. createLink copies type, lag and flags into each new TaskLink, and subclasses receive
 * every such link through applyLink.
 */
package com.aspose.tasks;


import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/// <summary>
/// Splits 'external' tasks links into the same number of links to 'internal' tasks
/// </summary>
abstract class TaskLinkPropagator
{
	/**
	 * When false, children whose IS_MANUAL value converts to true are not linked.
	 */
	private boolean allowManual;

	protected TaskLinkPropagator(boolean allowManual)
	{
		this.allowManual = allowManual;
	}

	/**
	 * Called once for each split link as it is built; the base class keeps no reference to it.
	 */
	protected abstract void applyLink(TaskLink taskLink);

	/**
	 * The first task goes first to the TaskLink constructor, so callers set the direction by
	 * argument order. Copying the lag and flags keeps the source link's timing on every split
	 * link.
	 */
	private void createLink(Task externalTask, Task internalTask, TaskLink sourceLink)
	{
		TaskLink taskLink = new TaskLink(externalTask, internalTask, sourceLink.getLinkType(), true);
		taskLink.setLinkLag(sourceLink.getLinkLag());
		taskLink.setLinkFlags(sourceLink.getLinkFlags());
		applyLink(taskLink);
	}

	/**
	 * Used for links from the processed task's successor set. While the target is a summary, the
	 * method recurses into its active local children. At a leaf, each qualifying child is linked
	 * to it. Example: summary S with leaves A and B, linked to summary T with leaves X and Y,
	 * yields A-X, B-X, A-Y and B-Y.
	 */
	private void linkChildrenToSuccessor(Task externalTask, Task internalParentTask, TaskLink sourceLink)
	{
		if ((Boolean)internalParentTask.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()))
		{
			Iterator iterator = EnumerableHelper
					.where(internalParentTask.getChildren(), new Predicate<Task>()
					{
						@Override
						public String getDelegateId()
						{
							return StringDecoder.decode(new byte[0]);
						}
						@Override
						public boolean test(Task task)
						{
							return TaskLinkChecker.isActiveLocal(task);
						}
					}).iterator();
			try
			{
				while (iterator.hasNext())
					linkChildrenToSuccessor(externalTask, (Task)iterator.next(), sourceLink);
			}
			finally
			{
				if (iterator != null)
					((ClosableIterator)iterator).dispose();
			}
		}
		else
		{
			// usesActiveChildren selects the schedulable filter instead of the active-local one
			// for the processed task's children.
			Iterator iterator = (sourceLink.usesActiveChildren()
					? EnumerableHelper
							.where(externalTask.getChildren(), new Predicate<Task>()
							{
								@Override
								public String getDelegateId()
								{
									return StringDecoder.decode(new byte[0]);
								}
								@Override
								public boolean test(Task task)
								{
									return TaskUtil.isSchedulable(task);
								}
							})
					: EnumerableHelper
							.where(externalTask.getChildren(), new Predicate<Task>()
							{
								@Override
								public String getDelegateId()
								{
									return StringDecoder.decode(new byte[0]);
								}
								@Override
								public boolean test(Task task)
								{
									return TaskLinkChecker.isActiveLocal(task);
								}
							})).iterator();
			try
			{
				while (iterator.hasNext())
				{
					Task child = (Task)iterator.next();
					// A child needs manual tasks to be allowed or must not be manual, must not be
					// a summary, and must not be the target itself, which prevents a self-link.
					if ((allowManual || !NullableBool.to_Boolean(((NullableBool)child
							.getTypedAttribute(NullableBool.class, Tsk.IS_MANUAL.Clone())).Clone()))
							&& !(Boolean)child.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())
							&& !child.equals(internalParentTask))
						createLink(child, internalParentTask, sourceLink);
				}
			}
			finally
			{
				if (iterator != null)
					((ClosableIterator)iterator).dispose();
			}
		}
	}

	/**
	 * The mirror case, for predecessor-set links. Here usesActiveChildren picks the filter used
	 * while descending the predecessor's tree. Each non-summary active local child then becomes
	 * the second task of a link whose first task is the predecessor leaf.
	 */
	private void linkChildrenToPredecessor(Task externalTask, Task internalParentTask, TaskLink sourceLink)
	{
		if (internalParentTask.isSummary())
		{
			Iterator iterator = (sourceLink.usesActiveChildren()
					? EnumerableHelper
							.where(internalParentTask.getChildren(), new Predicate<Task>()
							{
								@Override
								public String getDelegateId()
								{
									return StringDecoder.decode(new byte[0]);
								}
								@Override
								public boolean test(Task task)
								{
									return TaskUtil.isSchedulable(task);
								}
							})
					: EnumerableHelper
							.where(internalParentTask.getChildren(), new Predicate<Task>()
							{
								@Override
								public String getDelegateId()
								{
									return StringDecoder.decode(new byte[0]);
								}
								@Override
								public boolean test(Task task)
								{
									return TaskLinkChecker.isActiveLocal(task);
								}
							})).iterator();
			try
			{
				while (iterator.hasNext())
				{
					linkChildrenToPredecessor(externalTask, (Task)iterator.next(), sourceLink);
				}
			}
			finally
			{
				if (iterator != null)
					((ClosableIterator)iterator).dispose();
			}
		}
		else
		{
			Iterator iterator = EnumerableHelper
					.where(externalTask.getChildren(), new Predicate<Task>()
					{
						@Override
						public String getDelegateId()
						{
							return StringDecoder.decode(new byte[0]);
						}
						@Override
						public boolean test(Task task)
						{
							return TaskLinkChecker.isActiveLocal(task);
						}
					}).iterator();
			try
			{
				while (iterator.hasNext())
				{
					Task child = (Task)iterator.next();
					if ((allowManual || !NullableBool.to_Boolean(child.isManual()))
							&& !child.isSummary())
						createLink(internalParentTask, child, sourceLink);
				}
			}
			finally
			{
				if (iterator != null)
					((ClosableIterator)iterator).dispose();
			}
		}
	}

	/// <summary>
	/// Process a task consisting of children and parent tasks with links.
	/// </summary>
	final void processTaskLinks(Task task)
	{
		// The isEmpty checks avoid creating iterators for empty sets. Predecessor links are split
		// before successor links, so applyLink sees them first.
		if (!task.getPredecessorSet().isEmpty())
		{
			Iterator iterator = task.getPredecessorSet().iterateLinks().iterator();
			try
			{
				while (iterator.hasNext())
				{
					TaskLink link = (TaskLink)iterator.next();
					Task predecessor = link.getPredTask();
					linkChildrenToPredecessor(task, predecessor, link);
				}
			}
			finally
			{
				if (iterator != null)
					((ClosableIterator)iterator).dispose();
			}
		}

		if (!task.getSuccessorSet().isEmpty())
		{
			Iterator iterator = task.getSuccessorSet().iterateLinks().iterator();
			try
			{
				while (iterator.hasNext())
				{
					TaskLink link = (TaskLink)iterator.next();
					Task successor = link.getSuccTask();
					linkChildrenToSuccessor(task, successor, link);
				}
			}
			finally
			{
				if (iterator != null)
					((ClosableIterator)iterator).dispose();
			}
		}
	}
}
