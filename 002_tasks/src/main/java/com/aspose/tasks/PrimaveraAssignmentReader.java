package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerable;
import com.aspose.tasks.private_.Collections.Generic.IGenericList;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.runtime.BitOps;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

class PrimaveraAssignmentReader extends AbstractDatabaseRepository
{
	private static final String queryTemplate = StringDecoder.decode(
			new byte[] {});

	private final Dictionary<ResourceAssignment, Integer> resourceIds = new Dictionary<ResourceAssignment, Integer>();
	private final Dictionary<ResourceAssignment, Integer> taskIds = new Dictionary<ResourceAssignment, Integer>();
	private final Dictionary<ResourceAssignment, ResourceAssignment> uniqueAssignments = new Dictionary<ResourceAssignment, ResourceAssignment>();
	private IGenericList<ResourceAssignment> assignments;
	private final IGenericList<Resource> resources;
	private final IGenericList<Task> tasks;

	private final List<Integer> duplicateUids = new List<Integer>();

	public PrimaveraAssignmentReader(PrimaveraDbSettings settings, IGenericList<Task> tasks, IGenericList<Resource> resources)
	{
		super(settings);
		this.tasks = tasks;
		this.resources = resources;
	}

	private void removeDuplicates()
	{
		Iterator iterator = duplicateUids.iterator();
		try
		{
			while (iterator.hasNext())
			{
				ResourceAssignment assignToRemove = PrimaveraValueParser.findAssignmentByUid(BitOps.unboxAs(iterator.next(), int.class).intValue(), assignments);
				assignments.removeItem(assignToRemove);
			}
		}
		finally
		{
			// Release the enumerator if it is disposable
			if (BitOps.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}

	@Override
	protected String getTableName()
	{
		return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { queryTemplate });
	}

	protected ResourceAssignment readRows(ResultSet set) throws SQLException
	{
		ValueConverter converter = getModel();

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

		assignment.setCostValue(Asn.COST.Clone(), converter.convertTo(Money.class, 3, set.getObject(StringDecoder.decode(new byte[] {}))).toDecimal());

		assignment.setDateValue(Asn.ACTUAL_START.Clone(), converter.convertTo(
				DateTicks.class, 2, set.getObject(StringDecoder.decode(new byte[] {}))).toDate());

		assignment.setDateValue(Asn.ACTUAL_FINISH.Clone(), converter.convertTo(
				DateTicks.class, 2, set.getObject(StringDecoder.decode(new byte[] {}))).toDate());

		assignment.setDateValue(Asn.START.Clone(), converter.convertTo(DateTicks.class,

				2, set.getObject(StringDecoder.decode(new byte[] {}))).toDate());

		assignment.setDateValue(Asn.FINISH.Clone(), converter.convertTo(
				DateTicks.class, 2, set.getObject(StringDecoder.decode(new byte[] {}))).toDate());

		assignment.setDateValue(Asn.CREATED.Clone(), converter.convertTo(
				DateTicks.class, 2, set.getObject(StringDecoder.decode(new byte[] {}))).toDate());
		taskIds.addItem(assignment, converter.convertTo(Integer.class, 17, set.getObject(StringDecoder.decode(new byte[] {}))));
		resourceIds.addItem(assignment, converter.convertTo(Integer.class, 17, set.getObject(StringDecoder.decode(new byte[] {}))));
		return assignment;
	}

	public final IGenericEnumerable<ResourceAssignment> openConnection() throws SQLException
	{
		assignments = this.findWhere(StringHelper.format(
				StringDecoder.decode(new byte[] {}), new Object[] { ((PrimaveraDbSettings) this.settings).getProjectId() }));
		linkAssignments();
		removeDuplicates();
		return assignments;
	}

	private void linkAssignments()
	{
		Iterator iterator = assignments.iterator();
		try
		{
			while (iterator.hasNext())
			{
				ResourceAssignment assignment = (ResourceAssignment) iterator.next();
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
			if (BitOps.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}

	@Override
	protected Object readRow(ResultSet set) throws SQLException
	{
		return readRows(set);
	}
}
