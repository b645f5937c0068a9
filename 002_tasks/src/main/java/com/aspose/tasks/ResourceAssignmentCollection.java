package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 Represents a collection of resource assignments.
*/
public class ResourceAssignmentCollection extends ListBase<ResourceAssignment> {
	private final Collection2<ResourceAssignment> assignments = new ItemList<ResourceAssignment>();
	private final GenericDictionary<ResourceAssignment, ResourceAssignment> assignmentMap = new Dictionary<ResourceAssignment, ResourceAssignment>();
	private boolean readOnly;
	private final GenericDictionary<Integer, Integer> uidIndex = new Dictionary<Integer, Integer>();
	private final Project parentProject;
	private IdCounter uidGenerator;

	ResourceAssignmentCollection(Project parentProject, boolean isReadOnly) {
		this.parentProject = parentProject;
		this.readOnly = isReadOnly;
		this.uidGenerator = new IdCounter(1);
	}

	ResourceAssignmentCollection(Project parentProject) {
		this.parentProject = parentProject;
		this.uidGenerator = new IdCounter(1);
	}

	ResourceAssignmentCollection(AssignmentList<ResourceAssignment> assignments, Project parentProject) {
		this.parentProject = parentProject;
		loadAssignments(assignments);
	}

	/**
	 Creates a new association between the specified task and a resource or cost resource with the following work value.
	 @param task The task in which a resource work assignment will be added.
	 @param resource The resource to assign or the cost resource for a cost resource assignment.
	 @param units This value is ignored when adding a cost resource assignment.
	 @return The assignment that represents the association between the given task and resource.
	 @see #add(Task, Resource)
	 @see #add(Task, Resource, BigDecimal)
	
	 @throws ArgumentOutOfRangeException The value of the <i>units</i> parameter is less than 0.
	 @throws ArgumentNullException If the <i>task</i> parameter is null.
	*/
	public final ResourceAssignment add(Task task, Resource resource, double units) {
		if (isReadOnly()) {
			throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
		}

		if (task == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (units < 0) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		ResourceAssignment assignment = new ResourceAssignment(task, resource);
		if (assignmentMap.containsKey(assignment)) {
			return assignmentMap.get_Item(assignment);
		}

		assignment.setField(Integer.class, Asn.UID.Clone(), uidGenerator.next());
		assignments.addItem(assignment);
		assignmentMap.addItem(assignment, assignment);
		if (!uidIndex.containsKey(assignment.<Integer>getTypedAttribute(Integer.class, Asn.UID.Clone()))) {
			uidIndex.addItem(assignment.<Integer>getTypedAttribute(Integer.class, Asn.UID.Clone()), size() - 1);
		}

		task.getAssignments().attach(assignment);
		if (resource != null) {
			resource.getAssignments().attach(assignment);
		}

		task.createWorkHandler().assignWork(assignment, units);
		return assignment;
	}

	/**
	 Creates a new association between the specified task and a cost resource with the following cost.
	 @param task The task in which a cost resource assignment will be added.
	 @param resource The cost resource for a cost resource assignment.
	 @param cost The cost of the assignment.
	 @return The assignment that represents the association between the given task and resource.
	 @see #add(Task, Resource)
	 @see #add(Task, Resource, double)
	
	 @throws ArgumentOutOfRangeException The value of the <i>cost</i> parameter is less than 0.
	 @throws ArgumentNullException If the <i>task</i> or <i>resource</i> parameter is null.
	*/
	public final ResourceAssignment add(Task task, Resource resource, BigDecimal cost) {
		return addWithAmount(task, resource, CostValue.fromBigDecimal(cost));
	}

	/**
	 Creates a new association between the specified task and the resource.
	 @param task A task to add to the assignment between the task and resource.
	 @param resource The resource to add to the assignment between the task and resource.
	 @return The assignment that represents the association between the given task and resource.
	 @see #add(Task, Resource, double)
	 @see #add(Task, Resource, BigDecimal)
	
	 @throws ArgumentNullException If the <i>task</i> parameter is null.
	*/
	public final ResourceAssignment add(Task task, Resource resource) {
		return add(task, resource, 1.0);
	}

	/**
	 This method is unsupported. To add an assignment to the project, use {@link #add(Task, Resource)},
	 {@link #add(Task, Resource, double)} or {@link #add(Task, Resource, BigDecimal)}.
	
	 @param item The assignment.
	 @return Never returns normally.
	 @throws UnsupportedOperationException Always.
	*/
	public final boolean add(ResourceAssignment item){
		throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
	}

	ResourceAssignment addWithAmount(Task task, Resource resource, CostValue cost) {
		if (isReadOnly()) {
			throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
		}

		if (task == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (resource == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (CostValue.lessThan(cost, TypeUtil.toDecimal(Integer.valueOf(0), 9))) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		int type = (Integer)resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone());
		if (type != 2) {
			throw new InvalidOperationException(StringUtil.concat(new String[]{}));
		}

		ResourceAssignment assignment = new ResourceAssignment(task, resource);
		if (assignmentMap.containsKey(assignment)) {
			return assignmentMap.get_Item(assignment);
		}

		assignment.setField(Integer.class, Asn.UID.Clone(), uidGenerator.next());
		assignments.addItem(assignment);
		assignmentMap.addItem(assignment, assignment);
		if (!uidIndex.containsKey(assignment.<Integer>getTypedAttribute(Integer.class, Asn.UID.Clone()))) {
			uidIndex.addItem(assignment.<Integer>getTypedAttribute(Integer.class, Asn.UID.Clone()), size() - 1);
		}

		task.getAssignments().attach(assignment);
		resource.getAssignments().attach(assignment);
		task.createWorkHandler().setCost(assignment, cost.copy());
		return assignment;
	}

	// Adds an already existing assignment; only allowed on read-only collections.
	final void attach(ResourceAssignment assignment) {
		if (!isReadOnly()) {
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		assignment.getTask().removeUnassignedAssignments();
		assignments.addItem(assignment);
		int uid = (Integer)assignment.getTypedAttribute(Integer.class, Asn.UID.Clone());
		boolean uidMissing = false;
		{
			Integer[] indexRef = {0};
			uidMissing = !uidIndex.tryGetValue(Integer.valueOf(uid), indexRef);
			int newIndex = indexRef[0];
		}
		if (uidMissing) {
			uidIndex.addItem(uid, size() - 1);
		}

		boolean assignmentMissing = false;
		{
			ResourceAssignment[] assignmentRef = {null};
			assignmentMissing = !assignmentMap.tryGetValue(assignment, assignmentRef);
			ResourceAssignment existing = assignmentRef[0];
		}
		if (assignmentMissing) {
			assignmentMap.addItem(assignment, assignment);
		}
	}

	final void renumberUids() {
		SequentialIdAssigner counter = new SequentialIdAssigner<>(1, Asn.UID.getMapping());
		CollectionUtil.runAlgorithm(assignments, counter, 0);
		rebuildUidIndex();
		uidGenerator = new IdCounter(counter.getNextId());
	}

	@Override
	public void clear() {
		if (readOnly) {
			throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
		}

		while (assignments.size() > 0) {
			removeAssignment(assignments.get(0));
		}
	}

	@Override
	public final boolean contains(Object item) {
		return assignments.containsItem((ResourceAssignment)item);
	}

	final void copyToArray(ResourceAssignment[] arr, int arrIndex) {
		assignments.copyToTArray(arr, arrIndex);
	}

	/**
	 Returns an assignment with the specified identifier.
	 @param uid The assignment unique identifier to search for.
	 @return The assignment if found, otherwise null.
	*/
	public final ResourceAssignment getByUid(int uid) {
		Integer[] indexRef = {0};
		ResourceAssignment assignment = !uidIndex.tryGetValue(Integer.valueOf(uid), indexRef) ? null
				: assignments.get(indexRef[0].intValue());
		indexRef[0].intValue();
		return assignment;
	}

	final ResourceAssignment first() {
		return assignments.size() > 0 ? assignments.get(0) : null;
	}

	public final Project getParentProject() {
		return parentProject;
	}

	final ResourceAssignment getAt(int index) {
		return assignments.get(index);
	}

	@Override
	public final int indexOf(Object item) {
		return assignments.indexOf((ResourceAssignment)item);
	}

	private void loadAssignments(AssignmentList<ResourceAssignment> loaded) {
		int maxUid = 0;
		int newIndex = 0;

		Iterator it = loaded.iterator();
		try {
			while (it.hasNext()) {
				ResourceAssignment assignment = (ResourceAssignment)it.next();
				if (assignment.getTask() == null) {
					continue;
				}

				int uid = (Integer)assignment.getTypedAttribute(Integer.class, Asn.UID.Clone());
				assignments.addItem(assignment);
				uidIndex.addItem(uid, newIndex++);
				if (!assignmentMap.containsKey(assignment)) {
					assignmentMap.addItem(assignment, assignment);
				}

				if (uid > maxUid) {
					maxUid = (Integer)assignment.getTypedAttribute(Integer.class, Asn.UID.Clone());
				}

				assignment.setParentProject(parentProject);
				assignment.registerWithOwners();
			}
		}
		finally{
			if(TypeUtil.isInstance(it, ClosableIterator.class)) {   ((ClosableIterator)it).dispose(); }
		}

		uidGenerator = new IdCounter(maxUid + 1);
	}

	@Override
	public final boolean isReadOnly() {
		return readOnly;
	}

	@Override
	public final Iterator<ResourceAssignment> iterator(){
		return assignments.iterator();
	}

	private void rebuildUidIndex() {
		uidIndex.clear();
		for (int i = 0; i < assignments.size(); i++) {
			uidIndex.addItem(assignments.get(i).<Integer>getTypedAttribute(Integer.class, Asn.UID.Clone()), i);
		}
	}

	/**
	 Removes the first occurrence of a specified assignment from the assignment collection.
	 @param item The assignment to remove.
	 @return {@code true} if <i>item</i> was successfully removed; otherwise, {@code false}. This method also returns {@code false} if {@code item} is not found in the original collection.
	*/
	@Override
	public final boolean remove(Object item) {
		if (readOnly) {
			throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
		}

		return removeAssignment((ResourceAssignment)item);
	}

	@Override
	final void removeAt(int index) {
		if (readOnly) {
			throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
		}

		removeAssignment(assignments.get(index));
	}

	final boolean removeAssignment(ResourceAssignment assignment) {
		return removeAssignment(assignment, true);
	}

	final boolean removeAssignment(ResourceAssignment assignment, boolean rebuild) {
		boolean result = assignments.removeItem(assignment);
		if (rebuild) {
			rebuildUidIndex();
		}

		assignmentMap.removeItemByKey(assignment);
		if (isReadOnly()) {
			return result;
		}

		assignment.getTask().getAssignments().removeAssignment(assignment);
		if (assignment.getResource() != null) {
			assignment.getResource().getAssignments().removeAssignment(assignment);
		}

		return result;
	}

	// Removes the assignments at the given indices and refreshes the affected task and resource collections.
	final void removeAssignments(Collection2<Integer> indices) {
		if ((indices == null) || (indices.size() == 0)) {
			return ;
		}

		Dictionary<Integer, Task> taskMap = new Dictionary<Integer, Task>();
		Dictionary<Integer, Resource> resourceMap = new Dictionary<Integer, Resource>();
		for (int i = 0; i < indices.size(); i++) {
			ResourceAssignment assignment = assignments.get(indices.get(i).intValue());
			assignmentMap.removeItemByKey(assignment);
			assignments.removeAt(indices.get(i).intValue());
			Task task = assignment.getTask();
			int taskId = task.get(Tsk.ID.Clone()).intValue();
			if (!taskMap.containsKey(taskId)) {
				taskMap.addItem(taskId, task);
			}

			task.getAssignments().removeAssignment(assignment, false);
			Resource resource = assignment.getResource();
			if (resource != null) {
				int resourceId = (Integer)resource.getTypedAttribute(Integer.class, Rsc.ID.Clone());
				if (!resourceMap.containsKey(resourceId)) {
					resourceMap.addItem(resourceId, resource);
				}

				resource.getAssignments().removeAssignment(assignment, false);
			}
		}

		Iterator it = resourceMap.iterator();
		try {
			while (it.hasNext()) {
				((Resource)((KeyValuePair)it.next()).getValue()).getAssignments().rebuildUidIndex();
			}
		}
		finally{
			if(TypeUtil.isInstance(it, ClosableIterator.class)) {   ((ClosableIterator)it).dispose(); }
		}

		it = taskMap.iterator();
		try {
			while (it.hasNext()) {
				((Task)((KeyValuePair)it.next()).getValue()).getAssignments().rebuildUidIndex();
			}
		}
		finally{
			if(TypeUtil.isInstance(it, ClosableIterator.class)) {   ((ClosableIterator)it).dispose(); }
		}

		rebuildUidIndex();
	}

	final void setAssignmentAt(int index, ResourceAssignment value) {
		throw new UnsupportedOperationException(readOnly ? StringDecoder.decode(new byte[]{})
				: StringDecoder.decode(new byte[]{}));
	}

	@Override
	public final int size() {
		return assignments.size();
	}

	/**
	 Creates a shallow copy of the collection.
	 @return A shallow copy of the collection.
	*/
	public final List<ResourceAssignment> toList(){
		return ItemList.toList(snapshot());
	}

	ItemList<ResourceAssignment> snapshot() {
		return new ItemList<ResourceAssignment>(assignments);
	}

	final void attachAssignment(ResourceAssignment assignment) {
		attach(assignment);
	}

	@Override
	public ResourceAssignment get(int index) {
		return getAt(index);
	}

	@Override
	public ResourceAssignment remove(int index) {
		ResourceAssignment val = get(index);
		removeAt(index);
		return val;
	}

	@Override
	void copyTo(ResourceAssignment[] array, int arrayIndex) {
		copyToArray(array, arrayIndex);
	}

	@Override
	public void sort(Comparator comparator) {
		super.sort(comparator);
	}

	@Override
	void set_Item(int index, Object value) {
		setAssignmentAt(index, (ResourceAssignment) value);
	}

	@Override
	void attachObject(Object value) {
		attachAssignment((ResourceAssignment) value);
	}

	@Override
	Object getObjectAt(int index) {
		return getAt(index);
	}

    /**
     This method is unsupported. To add an assignment to the project, use {@link #add(Task, Resource)},
     {@link #add(Task, Resource, double)} or {@link #add(Task, Resource, BigDecimal)}.
     @param o The assignment.
     @return Never returns normally.

     @throws UnsupportedOperationException Always.
     */
}
