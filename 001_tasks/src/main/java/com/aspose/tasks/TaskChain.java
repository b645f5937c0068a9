/*
 * Collects a root task followed by tasks reached through successor links whose successor has the
 * same parent task, and iterates them in the order found. The constructor adds the root and builds
 * the chain at once, so getChainLength is fixed after construction; the static tests check whether
 * a task has a predecessor or successor under the same parent.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.collections.ItemList;

class TaskChain implements AssignmentList<Task> {
	private final ItemList<Task> tasks = new ItemList<>();
	private int chainLength;
	private final Task root;

	/**
	 * A null root throws ArgumentNullException.
	 */
	public TaskChain(Task root) {
		if (root == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		} else {
			this.root = root;
			this.tasks.addItem(this.root);
			this.buildChain();
		}
	}

	private void buildChain() {
		Task current = this.root;

		// Each pass scans every project link and follows any whose predecessor is current and
		// whose successor shares current's parent; passes repeat while current has such a
		// successor.
		while(hasSuccessorInSameParent(current)) {
			for(int i = 0; i < this.root.getParentProject().getTaskLinks().size(); i++) {
				TaskLink link = this.root.getParentProject().getTaskLinks().get(i);
				if (link.getPredTask().equals(current) && current.getParentTask().equals(link.getSuccTask().getParentTask())) {
					// current changes during the scan, so links later in the list are tested
					// against the task just added.
					current = link.getSuccTask();
					this.tasks.addItem(current);
				}
			}
		}

		this.setChainLength(this.tasks.size());
	}

	public final int getChainLength() {
		return this.chainLength;
	}

	private void setChainLength(int chainLength) {
		this.chainLength = chainLength;
	}

	static boolean hasPredecessorInSameParent(Task taskCandidate) {
		// False without a parent or predecessors; otherwise true as soon as a predecessor has the
		// same non-null parent.
		if (taskCandidate.getParentTask() != null && taskCandidate.hasPredecessors()) {
			Iterator iterator = taskCandidate.getPredecessorLinkList().iterator();

			try {
				while(true) {
					if (iterator.hasNext()) {
						TaskLink link = (TaskLink)iterator.next();
						if (link.getPredTask().getParentTask() == null || !link.getPredTask().getParentTask().equals(taskCandidate.getParentTask())) {
							continue;
						}

						return true;
					}

					return false;
				}
			} finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator)iterator).dispose();
				}

			}
		} else {
			return false;
		}
	}

	private static boolean hasSuccessorInSameParent(Task taskCandidate) {
		if (taskCandidate.getParentTask() == null) {
			return false;
		} else if (!taskCandidate.hasSuccessors()) {
			return false;
		} else {
			Iterator iterator = taskCandidate.getSuccessorLinkList().iterator();

			try {
				while(true) {
					if (iterator.hasNext()) {
						TaskLink link = (TaskLink)iterator.next();
						if (link.getSuccTask().getParentTask() == null || !link.getSuccTask().getParentTask().equals(taskCandidate.getParentTask())) {
							continue;
						}

						return true;
					}

					return false;
				}
			} finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator)iterator).dispose();
				}

			}
		}
	}

	@Override
	public final ItemIterator<Task> iterator() {
		return this.tasks.iterator();
	}
}
