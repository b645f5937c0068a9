/*
 * Builds one ResourceAssignment from a row of named columns. Each column name is matched against a
 * fixed key table, and the parsed value is stored in the matching assignment field. Task and
 * resource ids are looked up in the lists given to the constructor. If no resource was found by id
 * but a resource-data id was read, a resource is built from the matching draft and handed back
 * through a one-element array so the caller can keep it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.collections.ItemList;

class AssignmentReader5 {
	private final Project project;
	private final ItemList<Task> tasks;
	private final ItemList<Resource> resources;
	private final ItemList<ResourceDraft> resourceRefs;
	/**
	 * Column names of the source table; position i here names value i in every row passed to
	 * readAssignment.
	 */
	private final ItemList<String> names;

	/**
	 * The position of each of the nineteen keys (0 to 18) selects a case in readAssignment, so
	 * reordering the keys reroutes columns to different fields.
	 */
	private static final NameTable keyMap = new NameTable(
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));

	AssignmentReader5(Project project, ItemList<Task> tasks, ItemList<Resource> resources, ItemList<ResourceDraft> resourceRefs,
			ItemList<String> names) {
		this.project = project;
		this.tasks = tasks;
		this.resources = resources;
		this.resourceRefs = resourceRefs;
		this.names = names;
	}

	/**
	 * createdResource is an out parameter of length at least 1. Element 0 is cleared first and set
	 * only when a resource is newly built from a draft, which tells the caller it must keep that
	 * resource.
	 */
	final ResourceAssignment readAssignment(FieldValueReader row, Resource[] createdResource) {
		createdResource[0] = null;
		Resource r = null;

		int resourceDataId = 0;
		boolean hasResourceDataId = false;

		ResourceAssignment assignment = new ResourceAssignment(project);

		// Index 0 is never read. Names whose key index falls outside 0 to 18 hit no case and are
		// ignored, and a repeated key lets the later column overwrite the earlier one.
		for (int i = 1; i < names.size(); i++) {

			switch (keyMap.indexOf(names.get(i))) {

			case 0:
				assignment.set(Asn.UID.Clone(), row.getInteger(i));
				break;

			case 1:
				Task task = PrimaveraValueParser.findTaskByUid(row.getInteger(i), tasks);
				if (task != null)
					assignment.set(Asn.TASK.Clone(), task);
				break;

			case 2:

				// parseIntValue writes into the one-slot array and returns whether it parsed; on
				// failure no resource is looked up, and r stays as it was.
				int[] i_val = new int[] { 0 };

				boolean hasVal = row.parseIntValue(i, i_val);

				int val = i_val[0];

				if (hasVal) {
					r = PrimaveraValueParser.findResourceByUid(val, resources);
					if (r != null)
						assignment.set(Asn.RESOURCE.Clone(), r);
				}
				break;

			case 3:

				// Only the last column with this key counts, because both the id and the flag are
				// overwritten each time.
				int[] i_val0 = new int[] { resourceDataId };

				boolean hasVal0 = row.parseIntValue(i, i_val0);

				resourceDataId = i_val0[0];

				hasResourceDataId = hasVal0;
				break;

			case 4:
				assignment.set(Asn.WORK.Clone(), row.getBaseDuration(i, project).Clone());
				break;

			case 5:
				assignment.set(Asn.UNITS.Clone(), row.getNumber(i));
				break;

			case 6:
				assignment.set(Asn.REMAINING_WORK.Clone(), row.getBaseDuration(i, project).Clone());
				break;

			case 7:
				assignment.set(Asn.DELAY.Clone(), row.getDuration(i, project).Clone());
				break;

			case 8:
				assignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), row.getTimeSpan(i, project).Clone());
				break;

			case 9:
				assignment.set(Asn.ACTUAL_WORK.Clone(), row.getBaseDuration(i, project).Clone());
				break;

			case 10:
				// The rate is added to the current standard rate instead of replacing it, and is
				// dropped when the assignment has no cost-rate object.
				if (assignment.getCostRate() != null) {
					CostValue value = row.getRate(i).copy();
					assignment.getCostRate().setStandardRateValue(CostValue.add(assignment.getCostRate().getStandardRateValue(), value));
				}
				break;

			case 11:
				assignment.setCostAttribute(Asn.COST.Clone(), row.getRate(i).copy());
				break;

			case 12:
				assignment.setCostAttribute(Asn.ACTUAL_COST.Clone(), row.getRate(i).copy());
				break;

			case 13:
				assignment.setCostAttribute(Asn.ACTUAL_OVERTIME_COST.Clone(), row.getRate(i).copy());
				break;

			case 14:
				assignment.setDateAttribute(Asn.ACTUAL_START.Clone(), row.getDate(i));
				break;

			case 15:
				assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), row.getDate(i));
				break;

			case 16:
				assignment.setDateAttribute(Asn.START.Clone(), row.getDate(i));
				break;

			case 17:
				assignment.setDateAttribute(Asn.FINISH.Clone(), row.getDate(i));
				break;

			case 18:
				assignment.setDateAttribute(Asn.CREATED.Clone(), row.getDate(i));
				break;
			}
		}

		// Runs after the loop so column order does not matter: a resource found directly always
		// wins, and the draft id is used only as a fallback.
		if (r == null && hasResourceDataId) {
			ResourceDraft data = ResourceDraft.findByUid(resourceDataId, resourceRefs);
			if (data != null) {
				createdResource[0] = data.toResource(project);
				assignment.set(Asn.RESOURCE.Clone(), createdResource[0]);
			}
		}

		return assignment;
	}
}
