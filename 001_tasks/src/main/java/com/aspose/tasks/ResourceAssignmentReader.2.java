package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.TaskKey;
import com.aspose.tasks.private_.xml.XmlNode;

/**
 * Resource assignments reader.
 */
final class ResourceAssignmentReader extends TaskResourceVisitor<ResourceAssignment> {
	private final ItemList<Calendar> calendars;
	private final ItemList<Resource> resources;
	private final ItemList<ResourceTemplate> resourceGroups;
	private final ItemMap<Integer, Task> tasksByUid;

	/**
	 * Initializes a new instance of the ResourceAssignmentReader class.
	 *
	 * @param schedule
	 *            Project
	 * @param expressionBuilder
	 *            Expression builder
	 * @param tasksByUid
	 *            Task UID, task map
	 * @param resources
	 *            Resources
	 * @param calendars
	 *            Calendars
	 * @param resourceGroups
	 *            Resource groups
	 * @param parsedlistsData
	 *            Parsed lists data
	 */
	ResourceAssignmentReader(Project schedule, ExpressionBuilder expressionBuilder,
			ItemMap<Integer, Task> tasksByUid, ItemList<Resource> resources,
			ItemList<Calendar> calendars, ItemList<ResourceTemplate> resourceGroups,
			ProjectDataLists parsedlistsData) {
		super(schedule, parsedlistsData, expressionBuilder);
		this.tasksByUid = tasksByUid;
		this.resources = resources;
		this.calendars = calendars;
		this.resourceGroups = resourceGroups;
	}

	/**
	 * Reads an assignment.
	 *
	 * @param projectNode
	 *            Project node
	 * @param parentValue
	 *            Parent value
	 * @return Assignment
	 */
	@Override
	public ResourceAssignment readAssignment(XmlNode projectNode, ResourceAssignment parentValue) {
		ResourceAssignment assignment = parentValue;
		itemHandler.handle(assignment);
		assignment.attachToProject(getProject());

		if (hasText(projectNode, StringHelper.decode(new byte[] {}))) {
			assignment.setTask(MapUtil.get(this.tasksByUid,
					getInt(projectNode, StringHelper.decode(new byte[] {}))));
		}

		CostValue actualCost = getDecimal(projectNode,
				StringHelper.decode(new byte[] {})).getValue();
		assignment.putValue(Asn.ACTUAL_COST.Clone(), actualCost.getValue());

		assignment
				.putValue(Asn.ACTUAL_FINISH.Clone(),
						getDateTime(projectNode, StringHelper.decode(new byte[] {}))
								.getValue());

		assignment
				.putValue(Asn.ACTUAL_OVERTIME_COST.Clone(),
						getDecimal(projectNode,
								StringHelper.decode(new byte[] {}))
								.getValue());

		if (hasText(projectNode, StringHelper.decode(new byte[] {}))) {
			double dur =
					getDouble(projectNode,
							StringHelper.decode(new byte[] {}));
			assignment
					.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), new Duration(getProject(), dur, (byte) 2));
		}

		assignment
				.putValue(
						Asn.ACTUAL_START.Clone(),
						getDateTime(projectNode, StringHelper.decode(new byte[] {}))
								.getValue());
		if (hasText(projectNode, StringHelper.decode(new byte[] {}))) {
			assignment.setCalendarInternal(TaskHelper.findCalendarByUid(calendars,
					getInt(projectNode, StringHelper.decode(new byte[] {}))));
		}
		readNotes(projectNode, assignment);
		assignment.putValue(Asn.CREATED.Clone(),
				getDateTime(projectNode, StringHelper.decode(new byte[] {})).getValue());
		assignment.putValue(Asn.FINISH.Clone(),
				getDateTime(projectNode, StringHelper.decode(new byte[] {})).getValue());
		assignment.set(Asn.UID.Clone(), getInt(projectNode, StringHelper.decode(new byte[] {})));
		CostValue costVal = getDecimal(projectNode, StringHelper.decode(new byte[] {})).getValue();
		assignment.putValue(Asn.COST.Clone(), costVal.getValue());
		assignment.putValue(Asn.START.Clone(),
				getDateTime(projectNode, StringHelper.decode(new byte[] {})).getValue());

		int delay = getInt(projectNode, StringHelper.decode(new byte[] {}));
		if (delay > 0) {
			assignment.set(Asn.DELAY.Clone(), getProject().getDuration(delay, (byte) 2));
		}
		assignment
				.set(Asn.UNITS.Clone(),
						getDouble(projectNode, StringHelper.decode(new byte[] {})));

		CostValue remainingCost = getDecimal(projectNode,
				StringHelper.decode(new byte[] {})).getValue();
		assignment.putValue(Asn.REMAINING_COST.Clone(), remainingCost.getValue());

		assignment
				.set(Asn.UNITS.Clone(),
						getDouble(projectNode, StringHelper.decode(new byte[] {})));

		readResource(projectNode, assignment);
		readWorkFields(projectNode, assignment);

		CostValue overtimeCost = getDecimal(projectNode,
				StringHelper.decode(new byte[] {})).getValue();
		AssignmentCostHelper.applyResourceCosts(assignment, actualCost.getValue(), overtimeCost.getValue());

		if (hasText(projectNode, StringHelper.decode(new byte[] {}))) {
			assignment
					.set(Asn.PERCENT_WORK_COMPLETE.Clone(),
							getInt(projectNode, StringHelper.decode(new byte[] {})));
		}

		completeItem(assignment, projectNode);

		return assignment;
	}

	/**
	 * Read duration field.
	 *
	 * @param projectNode
	 *            Project node
	 * @param assignment
	 *            Assignment
	 * @param field
	 *            Field
	 * @param tag
	 *            Tag
	 */
	private void readDurationField(XmlNode projectNode, ResourceAssignment assignment,
			Key<Duration, Byte> field, String tag) {
		if (StringUtil.isEmpty(XmlUtil.getChildText(projectNode, tag))) {
			return;
		}

		double dur = getDouble(projectNode, tag);
		if (dur >= DurationFormat.HOURS_PER_DAY) {
			return;
		}

		assignment.set(field.Clone(), new Duration(getProject(), dur, (byte) 2));
	}

	/**
	 * Reads the assignment GUID.
	 *
	 * @param projectNode
	 *            Project node
	 * @param assignment
	 *            Assignment
	 */
	private static void readNotes(XmlNode projectNode, ResourceAssignment assignment) {
		String taskGuid = XmlUtil.getChildText(projectNode, StringHelper.decode(new byte[] {}));
		if (StringUtil.isEmpty(taskGuid)) {
			return;
		}
		assignment.setGuidHolder(new Optional<TaskKey>(new TaskKey(taskGuid)));
	}

	/**
	 * Reads work fields.
	 *
	 * @param projectNode
	 *            Project node
	 * @param assignment
	 *            Assignment
	 */
	private void readWorkFields(XmlNode projectNode, ResourceAssignment assignment) {
		readDurationField(projectNode, assignment, Asn.ACTUAL_WORK.Clone(), StringHelper.decode(new byte[] {}));
		readDurationField(projectNode, assignment, Asn.REMAINING_WORK.Clone(), StringHelper.decode(
				new byte[] {}));
		readDurationField(projectNode, assignment, Asn.WORK.Clone(), StringHelper.decode(new byte[] {}));
	}

	/**
	 * Reads resource.
	 *
	 * @param projectNode
	 *            Project node
	 * @param assignment
	 *            Assignment
	 */
	private void readResource(XmlNode projectNode, ResourceAssignment assignment) {
		Resource resource = null;

		String resourceText = XmlUtil.getChildText(projectNode, StringHelper.decode(new byte[] {}));
		if (!StringUtil.isEmpty(resourceText)) {
			int resourceUid = XmlUtil.parseInt(resourceText);
			resource = TaskHelper.findResourceByUid(resources, resourceUid);
			if (resource != null) {
				assignment.setResource(resource);
			}
		}

		if (resource != null) {
			return;
		}

		String resourceId = XmlUtil.getChildText(projectNode, StringHelper.decode(new byte[] {}));
		if (StringUtil.isEmpty(resourceId)) {
			return;
		}

		ResourceTemplate group =
				ResourceTemplate.findByUid(XmlUtil.parseInt(resourceId), resourceGroups);

		if (group == null) {
			return;
		}

		assignment.setResource(group.createResource(getProject()));
	}
}
