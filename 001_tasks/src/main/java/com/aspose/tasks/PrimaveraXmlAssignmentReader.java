/*
 * Fills a ResourceAssignment from one assignment XML element. Child texts are read through the
 * inherited getInt, getDouble, getDecimal and getDateTime helpers and stored as cost, date,
 * duration and numeric attributes. Task, calendar and resource references are resolved against the
 * collections given to the constructor, so those collections must already hold the objects the
 * assignment points to. readValue drives every step in a fixed order and ends by passing the
 * filled assignment to the inherited walkResources.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Resource assignments reader.
 */
final class PrimaveraXmlAssignmentReader extends TaskResourceVisitor<ResourceAssignment> {
	/**
	 * Searched by UID, and only when the element names an assignment calendar.
	 */
	private final ItemList<Calendar> calendars;
	/**
	 * Searched first when the assignment's resource is resolved.
	 */
	private final ItemList<Resource> resources;
	/**
	 * Fallback source: when no resource matches, a new resource is created from the matching
	 * template.
	 */
	private final ItemList<ResourceTemplate> resourceGroups;
	/**
	 * Maps a task UID to its task, so the assignment can be attached to its task.
	 */
	private final Dictionary<Integer, Task> tasksByUid;

	/**
	 * Initializes a new instance of the PrimaveraXmlAssignmentReader class.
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
	PrimaveraXmlAssignmentReader(Project schedule, ExpressionBuilder expressionBuilder,
			Dictionary<Integer, Task> tasksByUid, ItemList<Resource> resources,
			ItemList<Calendar> calendars, ItemList<ResourceTemplate> resourceGroups,
			ProjectDataStore parsedlistsData) {
		super(schedule, parsedlistsData, expressionBuilder);
		// Only references are stored, so lookups see any later changes to these collections.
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
	public ResourceAssignment readValue(XmlNode projectNode, ResourceAssignment parentValue) {
		// No new assignment is created here; the object passed in is filled in place and returned.
		ResourceAssignment assignment = parentValue;
		settings.assignValue(assignment);
		assignment.setParentProject(getProject());

		// The task is set only when the child has text, so a missing entry leaves any task already
		// set untouched.
		if (hasText(projectNode, StringDecoder.decode(new byte[] {}))) {
			assignment.setTask(DictionaryHelper.get(this.tasksByUid,
					getInt(projectNode, StringDecoder.decode(new byte[] {}))));
		}

		// Kept in a local because the same actual cost is passed again to applyCostOverrides near
		// the end.
		CostValue actualCost = getDecimal(projectNode,
				StringDecoder.decode(new byte[] {})).copy();
		assignment.setCostAttribute(Asn.ACTUAL_COST.Clone(), actualCost.copy());

		assignment
				.setDateAttribute(Asn.ACTUAL_FINISH.Clone(),
						getDateTime(projectNode, StringDecoder.decode(new byte[] {}))
								.copy());

		assignment
				.setCostAttribute(Asn.ACTUAL_OVERTIME_COST.Clone(),
						getDecimal(projectNode,
								StringDecoder.decode(new byte[] {}))
								.copy());

		// Actual overtime work is set only when present, as a Duration with format code 2, the
		// same code the work fields use.
		if (hasText(projectNode, StringDecoder.decode(new byte[] {}))) {
			double dur =
					getDouble(projectNode,
							StringDecoder.decode(new byte[] {}));
			assignment
					.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), new Duration(getProject(), dur, (byte) 2));
		}

		assignment
				.setDateAttribute(
						Asn.ACTUAL_START.Clone(),
						getDateTime(projectNode, StringDecoder.decode(new byte[] {}))
								.copy());
		// The assignment calendar is looked up in calendars by UID only when the child has text.
		if (hasText(projectNode, StringDecoder.decode(new byte[] {}))) {
			assignment.setCalendarInternal(TaskHelper.findCalendarByUid(calendars,
					getInt(projectNode, StringDecoder.decode(new byte[] {}))));
		}
		// readNotes sets the GUID holder, and only when its child text is non-empty.
		readNotes(projectNode, assignment);
		assignment.setDateAttribute(Asn.CREATED.Clone(),
				getDateTime(projectNode, StringDecoder.decode(new byte[] {})).copy());
		assignment.setDateAttribute(Asn.FINISH.Clone(),
				getDateTime(projectNode, StringDecoder.decode(new byte[] {})).copy());
		assignment.set(Asn.UID.Clone(), getInt(projectNode, StringDecoder.decode(new byte[] {})));
		CostValue costVal = getDecimal(projectNode, StringDecoder.decode(new byte[] {})).copy();
		assignment.setCostAttribute(Asn.COST.Clone(), costVal.copy());
		assignment.setDateAttribute(Asn.START.Clone(),
				getDateTime(projectNode, StringDecoder.decode(new byte[] {})).copy());

		// Delay is applied only when positive; 0 or a negative value leaves Asn.DELAY as it was.
		// For example, 3 becomes getProject().getDuration(3, 2).
		int delay = getInt(projectNode, StringDecoder.decode(new byte[] {}));
		if (delay > 0) {
			assignment.set(Asn.DELAY.Clone(), getProject().getDuration(delay, (byte) 2));
		}
		assignment
				.set(Asn.UNITS.Clone(),
						getDouble(projectNode, StringDecoder.decode(new byte[] {})));

		CostValue remainingCost = getDecimal(projectNode,
				StringDecoder.decode(new byte[] {})).copy();
		assignment.setCostAttribute(Asn.REMAINING_COST.Clone(), remainingCost.copy());

		assignment
				.set(Asn.UNITS.Clone(),
						getDouble(projectNode, StringDecoder.decode(new byte[] {})));

		// readResource may leave the resource unset when neither of its lookups matches.
		readResource(projectNode, assignment);
		readWorkFields(projectNode, assignment);

		CostValue overtimeCost = getDecimal(projectNode,
				StringDecoder.decode(new byte[] {})).copy();
		// Runs after the resource and work fields are in place, with the actual cost read earlier
		// and the overtime cost just read.
		ProjectTextHelper.applyCostOverrides(assignment, actualCost.copy(), overtimeCost.copy());

		// Percent work complete is written only when its child has text.
		if (hasText(projectNode, StringDecoder.decode(new byte[] {}))) {
			assignment
					.set(Asn.PERCENT_WORK_COMPLETE.Clone(),
							getInt(projectNode, StringDecoder.decode(new byte[] {})));
		}

		// The last step: the inherited walkResources receives the fully filled assignment.
		walkResources(assignment, projectNode);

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
		// Returns without touching the field when the child has no text.
		if (StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(projectNode, tag))) {
			return;
		}

		double dur = getDouble(projectNode, tag);
		// Values at or above DurationFormat.HOURS_PER_DAY are skipped as well, so only values
		// below it reach the assignment.
		if (dur >= DurationFormat.HOURS_PER_DAY) {
			return;
		}

		// For example, a text of 4 that is below the limit becomes new Duration(project, 4, 2).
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
		// Empty or missing text leaves the holder as it was; otherwise the text is wrapped in a
		// CalendarUid inside an Optional.
		String taskGuid = ProjectAttributeHelper.getChildText(projectNode, StringDecoder.decode(new byte[] {}));
		if (StringUtil.isNullOrEmpty(taskGuid)) {
			return;
		}
		assignment.setGuidHolder(new Optional<CalendarUid>(new CalendarUid(taskGuid)));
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
		// Actual, remaining and total work all follow the same skip rules in readDurationField.
		readDurationField(projectNode, assignment, Asn.ACTUAL_WORK.Clone(), StringDecoder.decode(new byte[] {}));
		readDurationField(projectNode, assignment, Asn.REMAINING_WORK.Clone(), StringDecoder.decode(
				new byte[] {}));
		readDurationField(projectNode, assignment, Asn.WORK.Clone(), StringDecoder.decode(new byte[] {}));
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
		// Resolution has two stages: a resource UID first, then a resource group id.
		Resource resource = null;

		String resourceText = ProjectAttributeHelper.getChildText(projectNode, StringDecoder.decode(new byte[] {}));
		if (!StringUtil.isNullOrEmpty(resourceText)) {
			// A UID that parses but matches no resource leaves resource null, so the group
			// fallback still runs.
			int resourceUid = ProjectAttributeHelper.parseInt(resourceText);
			resource = TaskHelper.findResourceByUid(resources, resourceUid);
			if (resource != null) {
				assignment.setResource(resource);
			}
		}

		if (resource != null) {
			return;
		}

		String resourceId = ProjectAttributeHelper.getChildText(projectNode, StringDecoder.decode(new byte[] {}));
		if (StringUtil.isNullOrEmpty(resourceId)) {
			return;
		}

		ResourceTemplate group =
				ResourceTemplate.findByUid(ProjectAttributeHelper.parseInt(resourceId), resourceGroups);

		if (group == null) {
			return;
		}

		// createResource builds a new resource for the project; it is set on the assignment but
		// not added to resources here.
		assignment.setResource(group.createResource(getProject()));
	}
}
