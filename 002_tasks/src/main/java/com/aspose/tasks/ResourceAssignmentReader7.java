package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.mpp.MppRecord;
import com.aspose.tasks.private_.util.ConstantValue;
import com.aspose.tasks.private_.util.CurrencyValue;
import com.aspose.tasks.private_.util.OutRef;
import com.aspose.tasks.private_.util.StringUtils;

final class ResourceAssignmentReader7 extends ChildProcessor<ResourceAssignment> {
	private final ItemList<Calendar> calendars;
	private final ItemList<Resource> resources;
	private final ItemList<ResourceDraft> resourceDrafts;

	private final Dictionary<Integer, Task> tasksById;

	ResourceAssignmentReader7(Project project, ProjectHandle props, Dictionary<Integer, Task> tasksById,
			ItemList<Resource> resources, ItemList<Calendar> calendars, ItemList<ResourceDraft> resourceDrafts,
			ProjectDataStore ds) {
		super(project, ds, props);
		this.tasksById = tasksById;
		this.resources = resources;
		this.calendars = calendars;
		this.resourceDrafts = resourceDrafts;
	}

	@Override
	public ResourceAssignment readItem(MppRecord resource, ResourceAssignment childProperty) {
		ResourceAssignment assignment = childProperty;
		dataStore.register(assignment);
		assignment.setParentProject(getProject());
		if (hasField(resource, StringDecoder.decode(new byte[] {}))) {
			assignment.setTask(MapLookup.get(tasksById, readInt(resource, StringDecoder.decode(new byte[] {}))));
		}

		CurrencyValue actualCost = readCurrency(resource, StringDecoder.decode(new byte[] {})).toCurrency();

		assignment.setField(Asn.ACTUAL_COST.Clone(), actualCost.toDecimal());
		assignment.setField(Asn.ACTUAL_FINISH.Clone(), readDate(resource, StringDecoder.decode(new byte[] {})).toDate());
		assignment.setField(
				Asn.ACTUAL_OVERTIME_COST.Clone(), readCurrency(resource, StringDecoder.decode(new byte[] {}))
								.toCurrency());

		if (hasField(resource, StringDecoder.decode(new byte[] {}))) {
			double actualOT = readDouble(resource, StringDecoder.decode(new byte[] {}));
			assignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), new Duration(getProject(), actualOT,
					(byte) 2));
		}

		assignment.setField(Asn.ACTUAL_START.Clone(), readDate(resource, StringDecoder.decode(new byte[] {})).toDate());

		if (hasField(resource, StringDecoder.decode(new byte[] {}))) {
			assignment.assignCalendar(TaskHelper.findCalendarByUid(calendars, readInt(resource, StringDecoder.decode(new byte[] {}))));
		}

		readNotes(resource, assignment);

		assignment.setField(Asn.CREATED.Clone(), readDate(resource, StringDecoder.decode(new byte[] {})).toDate());
		assignment.setField(Asn.FINISH.Clone(), readDate(resource, StringDecoder.decode(new byte[] {})).toDate());
		assignment.set(Asn.UID.Clone(), readInt(resource, StringDecoder.decode(new byte[] {})));
		CurrencyValue cost = readCurrency(resource, StringDecoder.decode(new byte[] {})).toCurrency();
		assignment.setField(Asn.COST.Clone(), cost.toDecimal());
		assignment.setField(Asn.START.Clone(), readDate(resource, StringDecoder.decode(new byte[] {})).toDate());
		int minutes = readInt(resource, StringDecoder.decode(new byte[] {}));

		if (minutes > 0) {
			assignment.set(Asn.DELAY.Clone(), getProject().getDuration(minutes, (byte) 2));
		}

		assignment.set(Asn.UNITS.Clone(), readDouble(resource, StringDecoder.decode(new byte[] {})));
		CurrencyValue remainingCost = readCurrency(resource, StringDecoder.decode(new byte[] {})).toCurrency();
		assignment.setField(Asn.REMAINING_COST.Clone(), remainingCost.toDecimal());

		assignment.set(Asn.UNITS.Clone(), readDouble(resource, StringDecoder.decode(new byte[] {})));
		readResource(resource, assignment);
		readWorkFields(resource, assignment);

		CurrencyValue costAmount = readCurrency(resource, StringDecoder.decode(new byte[] {})).toCurrency();

		ProjectTextHelper.applyCostOverrides(assignment, actualCost.toDecimal(), costAmount.toDecimal());

		if (hasField(resource, StringDecoder.decode(new byte[] {}))) {
			assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), readInt(resource, StringDecoder.decode(new byte[] {})));
		}

		readCustomFields(assignment, resource);

		return assignment;
	}

	private void readDuration(MppRecord record, ResourceAssignment props, Key<Duration, Byte> key, String fieldName) {
		if (StringUtils.isNullOrEmpty(TextValueHelper.getText(record, fieldName))) {
			return;
		}

		double val = readDouble(record, fieldName);

		// values at or above the limit are not stored
		if (val >= AmountMath.MAX_AMOUNT) {
			return;
		}

		props.set(key.Clone(), new Duration(getProject(), val, (byte) 2));
	}

	private static void readNotes(MppRecord record, ResourceAssignment props) {
		String string = TextValueHelper.getText(record, StringDecoder.decode(new byte[] {}));
		if (StringUtils.isNullOrEmpty(string)) {
			return;
		}
		props.setReference(new ConstantValue<OutRef>(new OutRef(string)));
	}

	private void readWorkFields(MppRecord record, ResourceAssignment props) {
		readDuration(record, props, Asn.ACTUAL_WORK.Clone(), StringDecoder.decode(new byte[] {}));
		readDuration(record, props, Asn.REMAINING_WORK.Clone(), StringDecoder.decode(new byte[] {}));
		readDuration(record, props, Asn.WORK.Clone(), StringDecoder.decode(new byte[] {}));
	}

	private void readResource(MppRecord record, ResourceAssignment props) {
		Resource resource = null;

		String resourceIDString = TextValueHelper.getText(record, StringDecoder.decode(new byte[] {}));
		if (!StringUtils.isNullOrEmpty(resourceIDString)) {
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
		if (StringUtils.isNullOrEmpty(draftIdString)) {
			return;
		}
		int id = TextValueHelper.parseInt(draftIdString);
		ResourceDraft roleSource = ResourceDraft.findByUid(id, resourceDrafts);
		if (roleSource == null) {
			return;
		}
		resource = roleSource.createResource(getProject());
		props.setResource(resource);
	}
}
