/*
 * Loads the resource assignments of one project from a database through the AbstractDbReader base.
 * openConnection runs a select filtered by the project id, and readRow hands each result row to
 * readAll. readAll looks up the task and resource by uid and fills a new assignment column by
 * column. After loading, assignments that collide as keys of the dictionary are found and removed
 * by uid. The dictionary and the duplicate uid list are fields that are never cleared, so their
 * entries carry over if openConnection is called again on the same instance.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Reads resource assignments from the Primavera DB.
 */
class PrimaveraAssignmentLoader extends AbstractDbReader
{
	/**
	 * Decoded once at class load and passed as the argument of the format pattern in getTableName.
	 */
	private static final String sqlText = StringDecoder.decode(new byte[] { });

	/**
	 * The assignment itself is the key, so what counts as a duplicate depends on how this
	 * Dictionary compares ResourceAssignment keys.
	 */
	private final Dictionary<ResourceAssignment, ResourceAssignment> assignmentsByKey = 
		new Dictionary<ResourceAssignment, ResourceAssignment>();

	private IGenericCollection<ResourceAssignment> assignments;
	private final IGenericCollection<Resource> resources;
	private final IGenericCollection<Task> tasks;
	/**
	 * Holds the uid of each assignment whose key was already present. collectDuplicateUids fills
	 * it and removeDuplicateAssignments consumes it.
	 */
	private final ItemList<Integer> duplicateUids = new ItemList<Integer>();

	public PrimaveraAssignmentLoader(PrimaveraDbSettings settings, IGenericCollection<Task> tasks, IGenericCollection<Resource> resources)
	{
		super(settings);
		this.tasks = tasks;
		this.resources = resources;
	}

	@Override
	protected String getTableName()
	{
		return StringUtil.format(StringDecoder.decode(new byte[] { }), new Object[] { sqlText });
	}

	/**
	 * Maps one result row to a new assignment. The task and resource are looked up by the uids in
	 * the row, among the collections given to the constructor, before any other column is read.
	 * What the lookups return when no uid matches is up to ProjectHelper. Every column value goes
	 * through the data source's converter. Durations, units and the uid are stored with set, while
	 * the cost and the dates are stored with setValueInternal.
	 */
	protected ResourceAssignment readAll(ResultSet resultSet) throws SQLException
	{
		ValueConverterBase converter = getDataSource();
		// The converted uid is unboxed with intValue, so a conversion that yields null throws
		// NullPointerException.
		int taskId = converter.convertTo(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[] { }))).intValue();
		int resourceId = converter.convertTo(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[] { }))).intValue();
		Task task = ProjectHelper.findTaskByUid(taskId, (Iterable) tasks);
		Resource resource = ProjectHelper.findResourceByUid(resourceId, resources);
		ResourceAssignment assignment = new ResourceAssignment(task, resource);

		// The UID is stored as the boxed converter result. collectDuplicateUids later reads it
		// back to record duplicates.
		assignment.set(Asn.UID.Clone(), 
			converter.convertTo(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[] { }))));

		assignment.set(Asn.WORK.Clone(), 
			converter.convertTo(Duration.class, 6, resultSet.getObject(StringDecoder.decode(new byte[] { }
			))).Clone());

		assignment.set(Asn.UNITS.Clone(), 
			converter.convertTo(Double.class, 5, resultSet.getObject(StringDecoder.decode(new byte[] { }
			))));

		assignment.set(Asn.DELAY.Clone(), 
			converter.convertTo(Duration.class, 22, resultSet.getObject(StringDecoder.decode(new byte[] { }
			))).Clone());

		assignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), 
			converter.convertTo(Duration.class, 6, resultSet.getObject(StringDecoder.decode(new byte[] { }
			))).Clone());

		assignment.set(Asn.ACTUAL_WORK.Clone(), 
			converter.convertTo(Duration.class, 6, resultSet.getObject(StringDecoder.decode(new byte[] { }
			))).Clone());

		assignment.setValueInternal(Asn.COST.Clone(), 
			converter.convertTo(CostValue.class, 3, resultSet.getObject(StringDecoder.decode(new byte[] { })))
			.copy());

		assignment.setValueInternal(Asn.ACTUAL_START.Clone(), 
			converter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[] { }
			))).copy());

		assignment.setValueInternal(Asn.ACTUAL_FINISH.Clone(), 
			converter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[] { }
			))).copy());

		assignment.setValueInternal(Asn.START.Clone(), 
			converter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[] { }
			))).copy());

		assignment.setValueInternal(Asn.FINISH.Clone(), 
			converter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[] { }
			))).copy());

		assignment.setValueInternal(Asn.CREATED.Clone(), 
			converter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[] { }
			))).copy());

		return assignment;
	}

	public final AssignmentList<ResourceAssignment> openConnection() throws SQLException
	{
		// The project id from the settings is formatted into a decoded where pattern, and the
		// matching rows become the assignment list.
		this.assignments = selectWhere(StringUtil.format(StringDecoder.decode(new byte[] { }),
			new Object[] { Integer.valueOf(((PrimaveraDbSettings) settings).getProjectId()) }));

		// Detection must run before removal, because removal walks the uid list that detection
		// fills. For each recorded uid, removal deletes whichever assignment
		// ProjectHelper.findAssignmentByUid returns.
		collectDuplicateUids();
		removeDuplicateAssignments();

		return assignments;
	}

	private void removeDuplicateAssignments()
	{
		// Each recorded uid causes one removal. A key seen three times records two uids and so
		// leads to two removals.
		Iterator iterator = duplicateUids.iterator();
		try
		{
			while (iterator.hasNext())
			{
				ResourceAssignment assignment = ProjectHelper.findAssignmentByUid(
					TypeUtil.cast(iterator.next(), int.class).intValue(), assignments);

				assignments.removeItem(assignment);
			}
		}
		finally
		{
			// The iterator is disposed when the collection hands out a closable one, even if a
			// lookup or a removal throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	private void collectDuplicateUids()
	{
		Iterator iterator = assignments.iterator();
		try
		{
			while (iterator.hasNext())
			{
				ResourceAssignment assignment = (ResourceAssignment) iterator.next();
				// The first assignment seen for a key goes into the dictionary, and every later
				// one with an equal key only records its uid.
				if (!assignmentsByKey.containsKey(assignment))
				{
					assignmentsByKey.addItem(assignment, assignment);
				}
				else
				{
					duplicateUids.addItem(assignment.get(Asn.UID.Clone()));
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	@Override
	protected Object readRow(ResultSet resultSet) throws SQLException 
	{
		// Returns the assignment built by readAll as the object for this row.
		return readAll(resultSet);
	}
}
