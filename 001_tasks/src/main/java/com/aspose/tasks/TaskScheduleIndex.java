/*
 * Orders the tasks under a root by their links and records the level at which each one became
 * ready. accept stores the root and collects its subtree; finish does nothing until accept has
 * received a non-null root. finish first builds a working set of active tasks, leaving out manual
 * ones unless includeManual is set. It then moves summary tasks' links onto their children, drops
 * the summaries, and strips links that touch summaries. Finally it seeds a FIFO queue and drains
 * it, consuming links forward or backward. Each drained task is appended to tasks, its uid is
 * mapped to its LevelledTask, and its ID goes to pendingUids.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.RingBuffer;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class TaskScheduleIndex implements ItemSink<Task> {
	/**
	 * Pairs a task with the queue level it reached: 0 for tasks seeded at the start, and the level
	 * of the task that released it plus 1 otherwise.
	 */
	static final class LevelledTask {
		public LevelledTask(Task taskToAdd, int taskAddedAtLevel) {
			setTask(taskToAdd);
			setLevel(taskAddedAtLevel);
		}

		private int level;

		public final int getLevel() {
			return level;
		}

		private void setLevel(int value) {
			level = value;
		}

		private Task task;

		public final Task getTask() {
			return task;
		}

		private void setTask(Task value) {
			task = value;
		}
	}

	private boolean backward;
	private boolean includeManual;
	private ItemList<Task> tasks;

	/**
	 * Keyed by each task's uid, not by its ID; the IDs go to pendingUids.
	 */
	private Dictionary<Integer, LevelledTask> entriesById;

	TaskScheduleIndex() {
		setTasks(new ItemList<Task>());
		setEntriesById(new Dictionary<Integer, LevelledTask>());
	}

	/**
	 * FIFO queue of tasks ready for processing, each with its level; it is cleared at seeding and
	 * drained by processReady.
	 */
	private final RingBuffer<LevelledTask> readyQueue = new RingBuffer<LevelledTask>();
	private Task rootTask;
	/**
	 * Holds the Tsk.ID value of each processed task, in processing order.
	 */
	private final ItemList<java.lang.Integer> pendingUids = new ItemList<java.lang.Integer>();

	private ItemList<Task> scopeTasks;
	private final ItemList<Task> workingTasks = new ItemList<Task>();

	/**
	 * Each dequeued task is recorded before its links are consumed, so the output order matches
	 * dequeue order. For example, if A is the only seed and the links are A→B, A→C and B→C, then
	 * processing A readies B at level 1. C still has B→C, so it waits until B is processed and
	 * becomes ready at level 2.
	 */
	private void processReady() {
		while (readyQueue.size() > 0) {
			TaskScheduleIndex.LevelledTask t = readyQueue.dequeue();
			getTasks().addItem(t.getTask());
			getEntriesById().addItem(t.getTask().getUid(), t);
			pendingUids.addItem(t.getTask().get(Tsk.ID.Clone()));

			propagateReady(t);
		}
	}

	@Override
	public final void finish() {
		if (rootTask == null) {
			return;
		}

		buildWorkingSet();
		seedReadyTasks();
		processReady();
	}

	/**
	 * For each task, copies only valid successor and predecessor links into its successor and
	 * predecessor sets. Every iterator is disposed in a finally block when it is a
	 * ClosableIterator.
	 */
	static void attachLinks(AssignmentList<Task> tasks) {
		Iterator<Task> taskIterator = tasks.iterator();
		try {
			while (taskIterator.hasNext()) {
				Task task = taskIterator.next();

				if (task.hasSuccessors()) {
					Iterator<TaskLink> succIterator = filterLinks(task.getSuccessorLinkList()).iterator();
					try {
						while (succIterator.hasNext()) {
							TaskLink sl = succIterator.next();
							task.getSuccessorSet().add(sl);
						}
					} finally {
						if (TypeUtil.isInstance(succIterator, ClosableIterator.class)) {
							((ClosableIterator) succIterator).dispose();
						}
					}
				}

				if (task.hasPredecessors()) {
					Iterator<TaskLink> predIterator = filterLinks(task.getPredecessorLinkList()).iterator();
					try {
						while (predIterator.hasNext()) {
							TaskLink pl = predIterator.next();
							task.getPredecessorSet().add(pl);
						}
					} finally {
						if (TypeUtil.isInstance(predIterator, ClosableIterator.class)) {
							((ClosableIterator) predIterator).dispose();
						}
					}
				}
			}
		} finally {
			if (TypeUtil.isInstance(taskIterator, ClosableIterator.class)) {
				((ClosableIterator) taskIterator).dispose();
			}
		}
	}

	/**
	 * Uses scopeTasks, so accept must have received a non-null root first.
	 */
	final void attachScopeLinks() {
		attachLinks(scopeTasks);
	}

	// Consumes the links of a ready task; a neighbour whose links are all consumed becomes ready one level deeper.
	private void propagateReady(LevelledTask t) {
		// Consuming a link removes it from the neighbour's opposite-side list, so finish leaves
		// the working tasks' link lists depleted. The list being iterated belongs to t, not to the
		// neighbour being modified.
		if (!isBackward()) {
			Iterator<TaskLink> linkIterator = t.getTask().getSuccessorLinks().iterator();
			try {
				while (linkIterator.hasNext()) {
					TaskLink l = linkIterator.next();
					Task succ = l.getSuccTask();
					succ.getPredecessorLinks().removeItem(l);
					if (succ.getPredecessorLinks().size() == 0) {
						// A successor becomes ready only when its last predecessor link has been
						// removed.
						readyQueue.enqueue(new TaskScheduleIndex.LevelledTask(succ, t.getLevel() + 1));
					}
				}
			} finally {
				if (TypeUtil.isInstance(linkIterator, ClosableIterator.class)) {
					((ClosableIterator) linkIterator).dispose();
				}
			}
		} else {
			Iterator<TaskLink> linkIterator = t.getTask().getPredecessorLinks().iterator();
			try {
				while (linkIterator.hasNext()) {
					TaskLink l = linkIterator.next();
					Task pred = l.getPredTask();
					pred.getSuccessorLinks().removeItem(l);
					if (pred.getSuccessorLinks().size() == 0) {
						readyQueue.enqueue(new TaskScheduleIndex.LevelledTask(pred, t.getLevel() + 1));
					}
				}
			} finally {
				if (TypeUtil.isInstance(linkIterator, ClosableIterator.class)) {
					((ClosableIterator) linkIterator).dispose();
				}
			}
		}
	}

	final boolean isBackward() {
		return backward;
	}

	final boolean isIncludeManual() {
		return includeManual;
	}

	final void setIncludeManual(boolean value) {
		includeManual = value;
	}

	/**
	 * Keeps links whose isValid is true. The result list is created on first use, and a fresh
	 * empty list is returned when nothing passes.
	 */
	private static AssignmentList<TaskLink> filterLinks(AssignmentList<TaskLink> links) {
		ItemList<TaskLink> result = null;

		Iterator<TaskLink> linkIterator = links.iterator();
		try {
			while (linkIterator.hasNext()) {
				TaskLink link = linkIterator.next();
				if (!link.isValid()) {
					continue;
				}

				if (result == null) {
					result = new ItemList<TaskLink>();
				}

				result.addItem(link);
			}
		} finally {
			if (TypeUtil.isInstance(linkIterator, ClosableIterator.class)) {
				((ClosableIterator) linkIterator).dispose();
			}
		}

		if (result == null) {
			return new ItemList<TaskLink>();
		}

		return result;
	}

	public final ItemList<Task> getTasks() {
		return tasks;
	}

	private void setTasks(ItemList<Task> value) {
		tasks = value;
	}

	public final ItemList<java.lang.Integer> getPendingUids() {
		return pendingUids;
	}

	public final Dictionary<Integer, LevelledTask> getEntriesById() {
		return entriesById;
	}

	private void setEntriesById(Dictionary<Integer, LevelledTask> value) {
		entriesById = value;
	}

	/**
	 * Clears the queue and all three outputs, then seeds level 0. Forward mode seeds each working
	 * task for which hasActivePredecessors returns true; backward mode uses hasActiveSuccessors.
	 */
	private void seedReadyTasks() {
		readyQueue.clear();
		getEntriesById().clear();
		getTasks().clear();
		pendingUids.clear();

		Iterator<Task> taskIterator = workingTasks.iterator();
		try {
			while (taskIterator.hasNext()) {
				Task task = taskIterator.next();
				if (!isBackward()) {
					if (task.hasActivePredecessors()) {
						readyQueue.enqueue(new LevelledTask(task, 0));
					}
				} else {
					if (task.hasActiveSuccessors()) {
						readyQueue.enqueue(new LevelledTask(task, 0));
					}
				}
			}
		} finally {
			if (TypeUtil.isInstance(taskIterator, ClosableIterator.class)) {
				((ClosableIterator) taskIterator).dispose();
			}
		}
	}

	@Override
	public final void accept(Task scopeRoot) {
		rootTask = scopeRoot;

		if (rootTask != null) {
			// The project's task ID map is set to null before the subtree is collected.
			rootTask.getParentProject().setTaskIdMap((GenericDictionary) null);

			scopeTasks = Task.collectSubtree(rootTask);
		}

		// When the collected subtree is empty, the scope falls back to a single entry taken from
		// the root's cloneTree. A null root leaves the previous scope in place.
		if (scopeTasks.size() == 0 && rootTask != null) {
			scopeTasks.addItem(rootTask.cloneTree());
		}
	}

	private void buildWorkingSet() {
		workingTasks.clear();

		Iterator<Task> scopeIterator = scopeTasks.iterator();
		try {
			while (scopeIterator.hasNext()) {
				Task task = scopeIterator.next();
				// Manual tasks are skipped unless includeManual is set; inactive tasks are always
				// skipped.
				if (isIncludeManual() || !NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone()))) {
					if (task.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
						Task theTask = task.cloneTree();
						workingTasks.addItem(theTask);
					}
				}
			}
		} finally {
			if (TypeUtil.isInstance(scopeIterator, ClosableIterator.class)) {
				((ClosableIterator) scopeIterator).dispose();
			}
		}

		// For each non-null summary task, predecessor links are pushed onto its leaves through
		// propagateBackward and successor links through propagateForward. The summary is then
		// removed from the working set.
		Iterator<Task> summaryIterator = CollectionUtil.filterByCondition(workingTasks,
				new And(new SummaryTaskCondition(), new Not<Task>(new IsNullCondition()))).iterator();
		try {
			while (summaryIterator.hasNext()) {
				Task task = summaryIterator.next();
				if (task.hasLinks()) {
					Iterator<TaskLink> predIterator = task.getPredecessorLinks().iterator();
					try {
						while (predIterator.hasNext()) {
							TaskLink predLink = predIterator.next();
							propagateBackward(task, predLink.getPredTask(), predLink, isIncludeManual());
						}
					} finally {
						if (TypeUtil.isInstance(predIterator, ClosableIterator.class)) {
							((ClosableIterator) predIterator).dispose();
						}
					}

					Iterator<TaskLink> succIterator = task.getSuccessorLinks().iterator();
					try {
						while (succIterator.hasNext()) {
							TaskLink succLink = succIterator.next();
							propagateForward(task, succLink.getSuccTask(), succLink, isIncludeManual());
						}
					} finally {
						if (TypeUtil.isInstance(succIterator, ClosableIterator.class)) {
							((ClosableIterator) succIterator).dispose();
						}
					}
				}

				workingTasks.removeItem(task);
			}
		} finally {
			if (TypeUtil.isInstance(summaryIterator, ClosableIterator.class)) {
				((ClosableIterator) summaryIterator).dispose();
			}
		}

		// Links still pointing at a summary task from either side are stripped after summaries are
		// gone, so the ordering sees only links between non-summary tasks.
		removeSummaryLinks();
	}

	private void removeSummaryLinks() {
		Iterator<Task> taskIterator = workingTasks.iterator();
		try {
			while (taskIterator.hasNext()) {
				Task task = taskIterator.next();
				// Matching links are gathered first and removed in a second pass, so the list
				// being scanned is not changed during the scan.
				ItemList<TaskLink> removedLinks = new ItemList<TaskLink>();

				Iterator<TaskLink> predIterator = task.getPredecessorLinks().iterator();
				try {
					while (predIterator.hasNext()) {
						TaskLink link = predIterator.next();
						if (link.getPredTask().get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
							removedLinks.addItem(link);
						}
					}
				} finally {
					if (TypeUtil.isInstance(predIterator, ClosableIterator.class)) {
						((ClosableIterator) predIterator).dispose();
					}
				}

				Iterator<TaskLink> removedPredIterator = removedLinks.iterator();
				try {
					while (removedPredIterator.hasNext()) {
						TaskLink link = removedPredIterator.next();
						task.getPredecessorLinks().removeItem(link);
					}
				} finally {
					if (TypeUtil.isInstance(removedPredIterator, ClosableIterator.class)) {
						((ClosableIterator) removedPredIterator).dispose();
					}
				}

				removedLinks = new ItemList<TaskLink>();

				Iterator<TaskLink> succIterator = task.getSuccessorLinks().iterator();
				try {
					while (succIterator.hasNext()) {
						TaskLink link = succIterator.next();
						if (link.getSuccTask().get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
							removedLinks.addItem(link);
						}
					}
				} finally {
					if (TypeUtil.isInstance(succIterator, ClosableIterator.class)) {
						((ClosableIterator) succIterator).dispose();
					}
				}

				Iterator<TaskLink> removedSuccIterator = removedLinks.iterator();
				try {
					while (removedSuccIterator.hasNext()) {
						TaskLink link = removedSuccIterator.next();
						task.getSuccessorLinks().removeItem(link);
					}
				} finally {
					if (TypeUtil.isInstance(removedSuccIterator, ClosableIterator.class)) {
						((ClosableIterator) removedSuccIterator).dispose();
					}
				}
			}
		} finally {
			if (TypeUtil.isInstance(taskIterator, ClosableIterator.class)) {
				((ClosableIterator) taskIterator).dispose();
			}
		}
	}

	/**
	 * Creates a link between the given tasks with the original type, lag format and a copy of the
	 * lag value, then attaches it.
	 */
	private static void copyLink(Task predTask, Task succTask, TaskLink link) {
		TaskLink newLink = new TaskLink(predTask, succTask, link.getLinkType(), true);
		newLink.setLinkLag(link.getLinkLag());
		newLink.setLagValue(link.getLagValue().copy());
		newLink.attach();
	}

	/**
	 * A summary successor is expanded recursively into its eligible children, so the link ends on
	 * leaves. Otherwise the link is copied from each eligible child of predTask. Manual children
	 * are skipped unless includeManual is set, and summary children are skipped rather than
	 * expanded. For example, if summary S has children X and Y, Y is manual, and the link is S→T,
	 * only X→T is created.
	 */
	static void propagateForward(Task predTask, Task succTask, TaskLink link, boolean includeManual) {
		if (succTask.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
			Iterator<Task> childIterator = CollectionUtil.filterByCondition(succTask.getChildren(),
					new TaskEligibilityCondition2(succTask)).iterator();
			try {
				while (childIterator.hasNext()) {
					propagateForward(predTask, childIterator.next(), link, includeManual);
				}
			} finally {
				if (TypeUtil.isInstance(childIterator, ClosableIterator.class)) {
					((ClosableIterator) childIterator).dispose();
				}
			}

			return;
		}

		AssignmentList<Task> predChildren;

		// The child filter depends on the link: usesActiveChildren selects
		// ActiveIndependentTaskCondition, otherwise TaskEligibilityCondition2 is used.
		if (link.usesActiveChildren()) {
			predChildren = CollectionUtil.filterByCondition(predTask.getChildren(),
					new ActiveIndependentTaskCondition(predTask));
		} else {
			predChildren = CollectionUtil.filterByCondition(predTask.getChildren(),
					new TaskEligibilityCondition2(predTask));
		}

		Iterator<Task> childIterator = predChildren.iterator();
		try {
			while (childIterator.hasNext()) {
				Task task = childIterator.next();
				if (!includeManual && NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone()))) {
					continue;
				}

				if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
					continue;
				}

				copyLink(task, succTask, link);
			}
		} finally {
			if (TypeUtil.isInstance(childIterator, ClosableIterator.class)) {
				((ClosableIterator) childIterator).dispose();
			}
		}
	}

	/**
	 * Mirrors propagateForward. A summary predecessor is expanded into its filtered children. A
	 * leaf predecessor is linked to each eligible child of succTask that is not summary, and not
	 * manual unless includeManual is set.
	 */
	static void propagateBackward(Task succTask, Task predTask, TaskLink predLink, boolean includeManual) {
		if (predTask.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
			AssignmentList<Task> succChildren;

			if (predLink.usesActiveChildren()) {
				succChildren = CollectionUtil.filterByCondition(predTask.getChildren(),
						new ActiveIndependentTaskCondition(predTask));
			} else {
				succChildren = CollectionUtil.filterByCondition(predTask.getChildren(),
						new TaskEligibilityCondition2(predTask));
			}

			Iterator<Task> childIterator = succChildren.iterator();
			try {
				while (childIterator.hasNext()) {
					propagateBackward(succTask, childIterator.next(), predLink, includeManual);
				}
			} finally {
				if (TypeUtil.isInstance(childIterator, ClosableIterator.class)) {
					((ClosableIterator) childIterator).dispose();
				}
			}

			return;
		}

		Iterator<Task> childIterator = CollectionUtil.filterByCondition(succTask.getChildren(),
				new TaskEligibilityCondition2(succTask)).iterator();
		try {
			while (childIterator.hasNext()) {
				Task task = childIterator.next();
				if (!includeManual && NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone()))) {
					continue;
				}

				if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
					continue;
				}

				copyLink(predTask, task, predLink);
			}
		} finally {
			if (TypeUtil.isInstance(childIterator, ClosableIterator.class)) {
				((ClosableIterator) childIterator).dispose();
			}
		}
	}
}
