/*
 * Fills a ResourceAssignment from one XML element. Dates, costs, units and the uid are read
 * straight into attributes, while the task, calendar and resource are resolved against lookup
 * collections given at construction. Optional fields are set only when the element has text for
 * them, so absent ones keep what the assignment already held. Work durations and the resource go
 * through private helpers, and the actual cost and cost amount are applied together near the end.
 * The assignment then goes through applyToViewItems before it is returned.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class ResourceAssignmentReader7 extends ChildProcessor<ResourceAssignment> {
	private final ItemList<Calendar> calendars;
	private final ItemList<Resource> resources;
	private final ItemList<ResourceDraft> resourceDrafts;

	/**
	 * Tasks keyed by id; readItem resolves the assignment's task through it.
	 */
	private final Dictionary<Integer, Task> tasksById;

	ResourceAssignmentReader7(Project project, ExpressionBuilder props, Dictionary<Integer, Task> tasksById,
			ItemList<Resource> resources, ItemList<Calendar> calendars, ItemList<ResourceDraft> resourceDrafts,
			ProjectDataStore ds) {
		super(project, ds, props);
		this.tasksById = tasksById;
		this.resources = resources;
		this.calendars = calendars;
		this.resourceDrafts = resourceDrafts;
	}

	@Override
	public ResourceAssignment readItem(XmlElement resource, ResourceAssignment childProperty) {
		ResourceAssignment assignment = childProperty;
		owner.assignValue(assignment);
		assignment.setParentProject(getProject());
		if (hasValue(resource, StringDecoder.decode(new byte[] {}))) {
			assignment.setTask(DictionaryHelper.get(tasksById, readInt(resource, StringDecoder.decode(new byte[] {}))));
		}

		// Kept in a local because applyCostOverrides takes it again after the resource and work
		// fields are read.
		CostValue actualCost = readDecimal(resource, StringDecoder.decode(new byte[] {})).copy();

		assignment.setCostAttribute(Asn.ACTUAL_COST.Clone(), actualCost.copy());
		assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), readDate(resource, StringDecoder.decode(new byte[] {})).copy());
		assignment.setCostAttribute(
				Asn.ACTUAL_OVERTIME_COST.Clone(), readDecimal(resource, StringDecoder.decode(new byte[] {}))
								.copy());

		if (hasValue(resource, StringDecoder.decode(new byte[] {}))) {
			double actualOT = readDouble(resource, StringDecoder.decode(new byte[] {}));
			assignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), new Duration(getProject(), actualOT,
					(byte) 2));
		}

		assignment.setDateAttribute(Asn.ACTUAL_START.Clone(), readDate(resource, StringDecoder.decode(new byte[] {})).copy());

		if (hasValue(resource, StringDecoder.decode(new byte[] {}))) {
			// The calendar is looked up by uid only when the element carries one.
			assignment.setCalendarInternal(TaskHelper.findCalendarByUid(calendars, readInt(resource, StringDecoder.decode(new byte[] {}))));
		}

		readNotes(resource, assignment);

		assignment.setDateAttribute(Asn.CREATED.Clone(), readDate(resource, StringDecoder.decode(new byte[] {})).copy());
		assignment.setDateAttribute(Asn.FINISH.Clone(), readDate(resource, StringDecoder.decode(new byte[] {})).copy());
		assignment.set(Asn.UID.Clone(), readInt(resource, StringDecoder.decode(new byte[] {})));
		CostValue cost = readDecimal(resource, StringDecoder.decode(new byte[] {})).copy();
		assignment.setCostAttribute(Asn.COST.Clone(), cost.copy());
		assignment.setDateAttribute(Asn.START.Clone(), readDate(resource, StringDecoder.decode(new byte[] {})).copy());
		int minutes = readInt(resource, StringDecoder.decode(new byte[] {}));

		// A zero or negative delay leaves the delay attribute unset.
		if (minutes > 0) {
			assignment.set(Asn.DELAY.Clone(), getProject().getDuration(minutes, (byte) 2));
		}

		assignment.set(Asn.UNITS.Clone(), readDouble(resource, StringDecoder.decode(new byte[] {})));
		CostValue remainingCost = readDecimal(resource, StringDecoder.decode(new byte[] {})).copy();
		assignment.setCostAttribute(Asn.REMAINING_COST.Clone(), remainingCost.copy());

		assignment.set(Asn.UNITS.Clone(), readDouble(resource, StringDecoder.decode(new byte[] {})));
		readResource(resource, assignment);
		// Resource resolution runs before the work fields and the cost overrides below.
		readWorkFields(resource, assignment);

		CostValue costAmount = readDecimal(resource, StringDecoder.decode(new byte[] {})).copy();

		ProjectTextHelper.applyCostOverrides(assignment, actualCost.copy(), costAmount.copy());

		if (hasValue(resource, StringDecoder.decode(new byte[] {}))) {
			assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), readInt(resource, StringDecoder.decode(new byte[] {})));
		}

		applyToViewItems(assignment, resource);

		return assignment;
	}

	/**
	 * Sets a work duration only for non-empty text; the emptiness check comes first, so readDouble
	 * never sees missing text.
	 */
	private void readDuration(XmlElement record, ResourceAssignment props, Key<Duration, Byte> key, String fieldName) {
		if (StringUtil.isNullOrEmpty(TextValueHelper.getText(record, fieldName))) {
			return;
		}

		double val = readDouble(record, fieldName);

		// values at or above the limit are not stored
		if (val >= com.aspose.tasks.private_.runtime.ValueAccumulator.MAX_VALUE.getTotalHours()) {
			return;
		}

		props.set(key.Clone(), new Duration(getProject(), val, (byte) 2));
	}

	/**
	 * Parses the element's text as a CalendarUid and stores it in the assignment's guid holder;
	 * empty text leaves the holder unchanged.
	 */
	private static void readNotes(XmlElement record, ResourceAssignment props) {
		String string = TextValueHelper.getText(record, StringDecoder.decode(new byte[] {}));
		if (StringUtil.isNullOrEmpty(string)) {
			return;
		}
		props.setGuidHolder(new Optional<CalendarUid>(new CalendarUid(string)));
	}

	private void readWorkFields(XmlElement record, ResourceAssignment props) {
		readDuration(record, props, Asn.ACTUAL_WORK.Clone(), StringDecoder.decode(new byte[] {}));
		readDuration(record, props, Asn.REMAINING_WORK.Clone(), StringDecoder.decode(new byte[] {}));
		readDuration(record, props, Asn.WORK.Clone(), StringDecoder.decode(new byte[] {}));
	}

	/**
	 * Looks for the resource by uid among loaded resources first. Only when that id is absent or
	 * matches nothing is the draft id tried, and a matching draft yields a new resource built for
	 * this project.
	 */
	private void readResource(XmlElement record, ResourceAssignment props) {
		Resource resource = null;

		String resourceIDString = TextValueHelper.getText(record, StringDecoder.decode(new byte[] {}));
		if (!StringUtil.isNullOrEmpty(resourceIDString)) {
			int id = TextValueHelper.parseInt(resourceIDString);
			resource = TaskHelper.findResourceByUid(resources, id);
			if (resource != null) {
				props.setResource(resource);
			}
		}

		if (resource != null) {
			return;
		}

		// no matching resource: fall back to a resource draft
		String draftIdString = TextValueHelper.getText(record,
				StringDecoder.decode(new byte[] {}));
		if (StringUtil.isNullOrEmpty(draftIdString)) {
			return;
		}
		int id = TextValueHelper.parseInt(draftIdString);
		ResourceDraft roleSource = ResourceDraft.findByUid(id, resourceDrafts);
		// With no matching draft the assignment's resource stays as it was.
		if (roleSource == null) {
			return;
		}
		resource = roleSource.createResource(getProject());
		props.setResource(resource);
	}
}
