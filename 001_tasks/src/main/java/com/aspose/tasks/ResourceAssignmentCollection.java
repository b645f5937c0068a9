/*
 * Keeps a project's resource assignments in an ordered list with two lookups. One lookup is keyed
 * by assignment equality and returns the stored equal assignment. The other maps each assignment's
 * UID to its list position. The public add methods stamp a new assignment with the next UID,
 * register it in both lookups, and attach it to its task's and resource's own assignment
 * collections; attachAssignment accepts it there only if that collection is read-only. Removals
 * take the item out of the list and the equality lookup, then rebuild the UID map because
 * positions shift; a writable collection also detaches the item from its task and resource.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

public class ResourceAssignmentCollection
    extends ListBase
{
	/**
	 * Backing list; the positions in it are what uidToIndex stores, so they go stale after any
	 * removal until rebuildIndex runs.
	 */
	private final Collection2<ResourceAssignment> assignments = new ItemList<ResourceAssignment>();
	/**
	 * Keyed by assignment equality; both add paths check it so that a second request for an equal
	 * pair returns the stored instance instead of adding another.
	 */
	private final GenericDictionary<ResourceAssignment, ResourceAssignment> assignmentIndex = new Dictionary<ResourceAssignment, ResourceAssignment>();
	/**
	 * When true, add, addWithCost, clear, remove and removeAt throw, and attachAssignment is the
	 * only way items enter.
	 */
	private boolean readOnly;
	private final GenericDictionary<Integer, Integer> uidToIndex = new Dictionary<Integer, Integer>();
	private final Project parentProject;
	/**
	 * Source of new UIDs: it starts at 1 when empty, at the highest loaded UID plus one after
	 * initFrom, and at the assigner's next id after resetUidCounter.
	 */
	private IdCounter uidCounter;

	ResourceAssignmentCollection(Project parentProject, boolean isReadOnly)
	{
		this.parentProject = parentProject;
		this.readOnly = isReadOnly;
		uidCounter = new IdCounter(1);
	}

	ResourceAssignmentCollection(Project parentProject)
	{
		this.parentProject = parentProject;
		uidCounter = new IdCounter(1);
	}

	/**
	 * readOnly is left false here, and initFrom sets the UID counter.
	 */
	ResourceAssignmentCollection(AssignmentList<ResourceAssignment> assignments, Project parentProject)
	{
		this.parentProject = parentProject;
		initFrom(assignments);
	}

	/**
	 * Units must be zero or more, and resource may be null. If an equal assignment is already
	 * stored it is returned unchanged and units are not applied again.
	 */
	public final ResourceAssignment add(Task task, Resource resource, double units)
	{
		if (isReadOnly())
		{
			throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
		}

		if (task == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (units < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		ResourceAssignment assignment = new ResourceAssignment(task, resource);

		if (assignmentIndex.containsKey(assignment))
		{
			return assignmentIndex.get_Item(assignment);
		}

		// The UID is taken only after the duplicate check, so returning an existing assignment
		// consumes no counter value; for example, the first add on a new collection gets UID 1 at
		// position 0.
		assignment.setValue(Integer.class, Asn.UID.Clone(), uidCounter.next());
		assignments.addItem(assignment);
		assignmentIndex.addItem(assignment, assignment);

		// If the UID is already mapped, the earlier position keeps the entry.
		if (!uidToIndex.containsKey((Integer)assignment.getValue(Integer.class, Asn.UID.Clone())))
		{
			uidToIndex.addItem((Integer)assignment.getValue(Integer.class, Asn.UID.Clone()), size() - 1);
		}

		// The task's collection must be read-only, or its attachAssignment throws.
		task.getAssignments().attachAssignment(assignment);

		if (resource != null)
		{
			resource.getAssignments().attachAssignment(assignment);
		}

		task.createWorkHandler().applyUnits(assignment, units);

		return assignment;
	}

	public final ResourceAssignment add(Task task, Resource resource, BigDecimal cost)
	{
		return addWithCost(task, resource, CostValue.fromBigDecimal(cost));
	}

	public final ResourceAssignment add(Task task, Resource resource)
	{
		// Defaults to 1.0 units.
		return add(task, resource, 1.0);
	}

	/**
	 * Adding a prebuilt assignment is always refused; assignments are created only through the
	 * task/resource overloads.
	 */
	public final boolean add(ResourceAssignment assignment)
	{
		throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
	}

	/**
	 * Unlike the units path, resource is required and its TYPE value must equal 2, otherwise
	 * InvalidOperationException is thrown. A cost below decimal zero is rejected and zero is
	 * accepted.
	 */
	ResourceAssignment addWithCost(Task task, Resource resource, CostValue cost)
	{
		if (isReadOnly())
		{
			throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
		}

		if (task == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (resource == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (CostValue.lessThan(cost, TypeUtil.toDecimal(0, 9)))
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		int resourceType = (Integer)resource.getValue(Integer.class, Rsc.TYPE.Clone());

		if (resourceType != 2)
		{
			throw new InvalidOperationException(StringUtil.concat(new String[]{}));
		}

		ResourceAssignment assignment = new ResourceAssignment(task, resource);

		if (assignmentIndex.containsKey(assignment))
		{
			return assignmentIndex.get_Item(assignment);
		}

		assignment.setValue(Integer.class, Asn.UID.Clone(), uidCounter.next());
		assignments.addItem(assignment);
		assignmentIndex.addItem(assignment, assignment);

		if (!uidToIndex.containsKey((Integer)assignment.getValue(Integer.class, Asn.UID.Clone())))
		{
			uidToIndex.addItem((Integer)assignment.getValue(Integer.class, Asn.UID.Clone()), size() - 1);
		}

		task.getAssignments().attachAssignment(assignment);
		resource.getAssignments().attachAssignment(assignment);

		// The cost is applied as a double after the assignment is registered with both owners.
		task.createWorkHandler().applyCost(assignment, cost.toDouble());

		return assignment;
	}

	/**
	 * Attaching is allowed only on a read-only collection. The assignment keeps its existing UID,
	 * and a UID or equal assignment already indexed keeps its earlier entry.
	 */
	final void attachAssignment(ResourceAssignment assignment)
	{
		if (!isReadOnly())
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		// Clears the task's unassigned placeholder assignments before the real one is added.
		assignment.getTask().removeUnassignedAssignments();
		assignments.addItem(assignment);

		int uid = (Integer)assignment.getValue(Integer.class, Asn.UID.Clone());
		Integer[] index = {0};
		if (!uidToIndex.tryGetValue(uid, index))
		{
			uidToIndex.addItem(uid, size() - 1);
		}

		ResourceAssignment[] existing = {null};
		if (!assignmentIndex.tryGetValue(assignment, existing))
		{
			assignmentIndex.addItem(assignment, assignment);
		}
	}

	/**
	 * Renumbers every UID in list order starting from 1 through the UID mapping. The position map
	 * is then rebuilt because its keys changed, and new UIDs continue from the assigner's next id.
	 */
	final void resetUidCounter()
	{
		SequentialIdAssigner<ResourceAssignment> idAssigner;
		CollectionUtil.runAlgorithm(this.assignments, (idAssigner = new SequentialIdAssigner<ResourceAssignment>(1, Asn.UID.getMapping())), 0);
		rebuildIndex();
		uidCounter = new IdCounter(idAssigner.getNextId());
	}

	@Override
	public void clear()
	{
		if (readOnly)
		{
			throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
		}

		// Removing from the front one item at a time routes each item through removeAssignment, so
		// writable collections also detach it from its task and resource.
		while (assignments.size() > 0)
		{
			removeAssignment(assignments.getItem(0));
		}
	}


	@Override
	public final boolean contains(Object item)
	{
		return assignments.containsItem((ResourceAssignment)item);
	}

	final void copyToArray(ResourceAssignment[] array, int arrayIndex)
	{
		assignments.copyToTArray((ResourceAssignment[])array, arrayIndex);
	}

	/**
	 * Returns null for an unknown UID; index is a one-slot out parameter filled by tryGetValue.
	 */
	public final ResourceAssignment getByUid(int uid)
	{
		Integer[] index = {0};
		return (!uidToIndex.tryGetValue(uid, index) ? null : assignments.getItem(index[0].intValue()));
	}

	final ResourceAssignment first()
	{
		// Returns null rather than throwing when the collection is empty.
		return assignments.size() > 0 ? assignments.getItem(0) : null;
	}

	public final Project getParentProject()
	{
		return parentProject;
	}

	final ResourceAssignment getAssignmentAt(int index)
	{
		return assignments.getItem(index);
	}

	@Override
	public final int indexOf(Object item)
	{
		return assignments.indexOfItem((ResourceAssignment)item);
	}

	/**
	 * Assignments without a task are skipped and take no position. result tracks the highest UID,
	 * so UIDs 3, 7 and 5 leave the counter at 8, and an empty source leaves it at 1.
	 */
	private void initFrom(AssignmentList<ResourceAssignment> assignments)
	{
		int index = 0, result = 0;

		Iterator iterator = assignments.iterator();
		try
		{
			while (iterator.hasNext())
			{
				ResourceAssignment assignment = (ResourceAssignment)iterator.next();
				if (assignment.getTask() == null)
				{
					continue;
				}

				int uid = (Integer)assignment.getValue(Integer.class, Asn.UID.Clone());
				this.assignments.addItem(assignment);
				uidToIndex.addItem(uid, index);
				index++;

				if (!assignmentIndex.containsKey(assignment))
				{
					assignmentIndex.addItem(assignment, assignment);
				}

				if (uid > result)
				{
					result = (Integer)assignment.getValue(Integer.class, Asn.UID.Clone());
				}

				// Each kept assignment is pointed at this collection's project and registered with
				// its owners.
				assignment.setParentProject(parentProject);
				assignment.registerWithOwners();
			}
		}
		finally
		{
			// The iterator is disposed even if loading throws partway.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		uidCounter = new IdCounter(result + 1);
	}

	@Override
	public final boolean isReadOnly()
	{
		return readOnly;
	}

	@Override
	public final Iterator<ResourceAssignment> iterator()
	{
		return assignments.iterator();
	}

	private void rebuildIndex()
	{
		// Clearing first drops entries for removed UIDs, and each UID is then mapped to its
		// current position i.
		uidToIndex.clear();

		for (int i = 0; i < assignments.size(); i++)
		{
			uidToIndex.addItem((Integer)assignments.getItem(i).getValue(Integer.class, Asn.UID.Clone()), i);
		}
	}

	@Override
	public final boolean remove(Object item)
	{
		if (readOnly)
		{
			throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
		}
		return removeAssignment((ResourceAssignment)item);
	}

	@Override
	final void removeAt(int index)
	{
		if (readOnly)
		{
			throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
		}

		ResourceAssignment assignment = assignments.getItem(index);
		removeAssignment(assignment);
	}

	final boolean removeAssignment(ResourceAssignment assignment)
	{
		// Rebuilds the UID map immediately; batch removal uses the non-updating variant instead.
		return removeAssignmentUpdating(assignment, true);
	}

	/**
	 * With updateIndex false the caller must call rebuildIndex later, or getByUid reads shifted
	 * positions. A read-only collection stops after its own lists, so owner cleanup is driven only
	 * from a writable one.
	 */
	final boolean removeAssignmentUpdating(ResourceAssignment assignment, boolean updateIndex)
	{
		boolean removed = assignments.removeItem(assignment);
		if (updateIndex)
		{
			rebuildIndex();
		}

		assignmentIndex.removeItemByKey(assignment);

		if (isReadOnly())
		{
			return removed;
		}

		// Task and resource collections are read-only, so their removeAssignment returns without
		// calling back here.
		assignment.getTask().getAssignments().removeAssignment(assignment);
		if (assignment.getResource() != null)
		{
			assignment.getResource().getAssignments().removeAssignment(assignment);
		}

		return removed;
	}

	/**
	 * Removes each listed position and collects the distinct tasks by ID and resources by ID it
	 * touched. Each removal from their collections skips the rebuild, so every affected owner is
	 * rebuilt once at the end, with this collection rebuilt last. A null or empty list does
	 * nothing.
	 */
	final void removeByIndices(Collection2<Integer> indices)
	{
		if (indices == null || indices.size() == 0)
		{
			return;
		}

		Dictionary<Integer, Task> tasksById = new Dictionary<Integer, Task>();
		Dictionary<Integer, Resource> resourcesById = new Dictionary<Integer, Resource>();

		for (int i = 0; i < indices.size(); i++)
		{
			// Each index is read against the list as it stands after the earlier removals in this
			// loop.
			ResourceAssignment assignment = assignments.getItem(indices.getItem(i));
			assignmentIndex.removeItemByKey(assignment);
			assignments.removeItemAt(indices.getItem(i));

			Task task = assignment.getTask();
			int taskId = task.get(Tsk.ID.Clone());

			if (!tasksById.containsKey(taskId))
			{
				tasksById.addItem(taskId, task);
			}

			task.getAssignments().removeAssignmentUpdating(assignment, false);
			Resource resource = assignment.getResource();
			if (resource != null)
			{
				int resourceId = (Integer)resource.getValue(Integer.class, Rsc.ID.Clone());
				if (!resourcesById.containsKey(resourceId))
				{
					resourcesById.addItem(resourceId, resource);
				}

				resource.getAssignments().removeAssignmentUpdating(assignment, false);
			}
		}

		Iterator resourceIterator = resourcesById.iterator();
		try
		{
			while (resourceIterator.hasNext())
			{
				((Resource)((KeyValuePair)resourceIterator.next()).getValue()).getAssignments().rebuildIndex();
			}
		}
		finally
		{
			if (TypeUtil.isInstance(resourceIterator, ClosableIterator.class))
			{
				((ClosableIterator)resourceIterator).dispose();
			}
		}

		Iterator taskIterator = tasksById.iterator();
		try
		{
			while (taskIterator.hasNext())
			{
				((Task)((KeyValuePair)taskIterator.next()).getValue()).getAssignments().rebuildIndex();
			}
		}
		finally
		{
			if (TypeUtil.isInstance(taskIterator, ClosableIterator.class))
			{
				((ClosableIterator)taskIterator).dispose();
			}
		}

		rebuildIndex();
	}

	final void setAssignmentAt(int index, ResourceAssignment value)
	{
		// Always throws; only the message depends on readOnly.
		throw new UnsupportedOperationException(readOnly ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
	}

	@Override
	public final int size()
	{
		return assignments.size();
	}

	public final List<ResourceAssignment> toList()
	{
		// Built from a new ItemList snapshot rather than from the backing list.
		return ItemList.toList(this.snapshot());
	}

	ItemList<ResourceAssignment> snapshot()
	{
		return new ItemList<ResourceAssignment>(assignments);
	}

	final void appendAssignment(ResourceAssignment item)
	{
		// Goes through attachAssignment, so the read-only requirement applies to ListBase appends
		// too.
		attachAssignment(item);
	}

	@Override
	public ResourceAssignment get(int index)
	{
		return getAssignmentAt(index);
	}

	@Override
	public ResourceAssignment remove(int index)
	{
		// The item is read before removeAt runs, because removeAt discards it.
		ResourceAssignment item = get(index);
		removeAt(index);
		return item;
	}

	@Override
	void copyTo(Object[] array, int arrayIndex)
	{
		copyToArray((ResourceAssignment[])array, arrayIndex);
	}

	@Override
	public void sort(Comparator comparator)
	{
		super.sort(comparator);
	}

	@Override
	void set_Item(int index, Object value)
	{
		setAssignmentAt(index, (ResourceAssignment)value);
	}

	@Override
	void appendItem(Object item)
	{
		appendAssignment((ResourceAssignment)item);
	}

	@Override
	Object itemAt(int index)
	{
		return getAssignmentAt(index);
	}

	@Override
	public boolean add(Object e)
	{
		// Delegates to add(ResourceAssignment), which always throws.
		return add((ResourceAssignment)e);
	}
}
