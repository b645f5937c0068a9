/*
 * Loads resource assignments and ties each one to an already loaded task and resource, then drops
 * repeated rows. openConnection runs the filtered query through selectWhere. readRows builds one
 * assignment per row and stores its raw task and resource ids in two dictionaries keyed by that
 * assignment. linkAssignments resolves those ids against the collections given to the constructor
 * and collects the UIDs of repeats. removeDuplicates then deletes the repeats, so the three steps
 * must run in that order.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

class PrimaveraAssignmentReader extends AbstractDbReader
{
	private static final String queryTemplate = StringDecoder.decode(
			new byte[] {});

	/**
	 * Raw resource id from each row, kept until linkAssignments looks up the matching Resource.
	 */
	private final Dictionary<ResourceAssignment, Integer> resourceIds = new Dictionary<ResourceAssignment, Integer>();
	/**
	 * Raw task id from each row, looked up the same way against tasks.
	 */
	private final Dictionary<ResourceAssignment, Integer> taskIds = new Dictionary<ResourceAssignment, Integer>();
	/**
	 * Holds the first assignment seen for each equal key; a later equal assignment is treated as a
	 * duplicate instead of being added.
	 */
	private final Dictionary<ResourceAssignment, ResourceAssignment> uniqueAssignments = new Dictionary<ResourceAssignment, ResourceAssignment>();
	/**
	 * Result list filled by openConnection; removeDuplicates edits it in place.
	 */
	private Collection2<ResourceAssignment> assignments;
	private final Collection2<Resource> resources;
	private final Collection2<Task> tasks;

	/**
	 * UIDs of assignments found to be duplicates, one entry per extra occurrence.
	 */
	private final ItemList<Integer> duplicateUids = new ItemList<Integer>();

	public PrimaveraAssignmentReader(PrimaveraDbSettings settings, Collection2<Task> tasks, Collection2<Resource> resources)
	{
		super(settings);
		this.tasks = tasks;
		this.resources = resources;
	}

	/**
	 * For each recorded UID, removes whatever assignment findAssignmentByUid returns from the
	 * list, so a UID recorded twice triggers two removals.
	 */
	private void removeDuplicates()
	{
		Iterator iterator = duplicateUids.iterator();
		try
		{
			while (iterator.hasNext())
			{
				ResourceAssignment assignToRemove = PrimaveraValueParser.findAssignmentByUid(TypeUtil.cast(iterator.next(), int.class).intValue(), assignments);
				assignments.removeItem(assignToRemove);
			}
		}
		finally
		{
			// Release the enumerator if it is disposable
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	@Override
	protected String getTableName()
	{
		// Embeds queryTemplate into a wrapper format string to produce the source text handed to
		// the base reader.
		return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { queryTemplate });
	}

	/**
	 * Maps one result row to a new assignment; every column value passes through the data source
	 * converter with a target type and a per-column code.
	 */
	protected ResourceAssignment readRows(ResultSet set) throws SQLException
	{
		ValueConverterBase converter = getDataSource();

		// Each row gets its own fresh Project as the assignment's owner, not the project being
		// loaded.
		com.aspose.tasks.Project ghostProject = new com.aspose.tasks.Project();
		ResourceAssignment assignment = new ResourceAssignment(ghostProject);
		assignment.set(Asn.UID.Clone(), converter.convertTo(Integer.class,

				17, set.getObject(StringDecoder.decode(new byte[] {}))));

		assignment.set(Asn.WORK.Clone(), converter.convertTo(Duration.class,

				6, set.getObject(StringDecoder.decode(new byte[] {}))).Clone());

		assignment.set(Asn.UNITS.Clone(), converter.convertTo(Double.class,

				5, set.getObject(StringDecoder.decode(new byte[] {}))));

		assignment.set(Asn.DELAY.Clone(), converter.convertTo(Duration.class,

				22, set.getObject(StringDecoder.decode(new byte[] {}))).Clone());

		assignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), converter.convertTo(Duration.class,

				6, set.getObject(StringDecoder.decode(new byte[] {}))).Clone());

		assignment.set(Asn.ACTUAL_WORK.Clone(), converter.convertTo(Duration.class,

				6, set.getObject(StringDecoder.decode(new byte[] {}))).Clone());

		assignment.setCostAttribute(Asn.COST.Clone(), converter.convertTo(CostValue.class, 3, set.getObject(StringDecoder.decode(new byte[] {}))).copy());

		assignment.setDateAttribute(Asn.ACTUAL_START.Clone(), converter.convertTo(
				DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[] {}))).copy());

		assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), converter.convertTo(
				DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[] {}))).copy());

		assignment.setDateAttribute(Asn.START.Clone(), converter.convertTo(DateTimeValue.class,

				2, set.getObject(StringDecoder.decode(new byte[] {}))).copy());

		assignment.setDateAttribute(Asn.FINISH.Clone(), converter.convertTo(
				DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[] {}))).copy());

		assignment.setDateAttribute(Asn.CREATED.Clone(), converter.convertTo(
				DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[] {}))).copy());
		// Task and resource ids are not resolved here; they are stored against the assignment for
		// linkAssignments.
		taskIds.addItem(assignment, converter.convertTo(Integer.class, 17, set.getObject(StringDecoder.decode(new byte[] {}))));
		resourceIds.addItem(assignment, converter.convertTo(Integer.class, 17, set.getObject(StringDecoder.decode(new byte[] {}))));
		return assignment;
	}

	/**
	 * Filters by the configured project id, then links and deduplicates; callers get the list only
	 * after both steps.
	 */
	public final AssignmentList<ResourceAssignment> openConnection() throws SQLException
	{
		assignments = this.selectWhere(StringUtil.format(
				StringDecoder.decode(new byte[] {}), new Object[] { ((PrimaveraDbSettings) this.settings).getProjectId() }));
		// Must run before removeDuplicates, which acts only on the UIDs this call collects.
		linkAssignments();
		removeDuplicates();
		return assignments;
	}

	/**
	 * Attaches the task and resource whose UIDs match the stored ids, leaves the field unset when
	 * nothing matches, and flags repeats.
	 */
	private void linkAssignments()
	{
		Iterator iterator = assignments.iterator();
		try
		{
			while (iterator.hasNext())
			{
				ResourceAssignment assignment = (ResourceAssignment) iterator.next();
				// Unboxing to int requires the stored id to be non-null.
				int taskId = taskIds.get_Item(assignment);
				int resourceId = resourceIds.get_Item(assignment);

				Task task = PrimaveraValueParser.findTaskByUid(taskId, tasks);
				if (task != null)
				{
					assignment.set(Asn.TASK.Clone(), task);
				}

				Resource resource = PrimaveraValueParser.findResourceByUid(resourceId, resources);
				if (resource != null)
				{
					assignment.set(Asn.RESOURCE.Clone(), resource);
				}

				// Example: for rows A, B and C where C equals A, A and B become keys and C's UID
				// is added to duplicateUids.
				if (!uniqueAssignments.containsKey(assignment))
				{
					uniqueAssignments.addItem(assignment, assignment);
				}
				else
				{
					duplicateUids.addItem(assignment.get(Asn.UID.Clone()));
				}
			}
		}
		finally
		{
			// Release the enumerator if it is disposable
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	@Override
	protected Object readRow(ResultSet set) throws SQLException
	{
		return readRows(set);
	}
}
