/*
 * Turns rows of text into resource assignments for a project and installs them as the project's
 * assignment collection. initialize first runs readAssignments, which walks each non-empty row
 * group from the context. For each row it matches every header token against a static name table
 * and parses the value at the same position with MppExtendedAttributeParser into the matching
 * assignment field. Each finished assignment goes into a private list, which attachAssignments
 * then wraps in a ResourceAssignmentCollection set on the project. Task and resource columns are
 * resolved by UID against objects the project already holds.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ResourceAssignmentReader4 extends ProjectContextBase
{

	/**
	 * The list is never cleared, so every readAssignments call appends to whatever an earlier call
	 * left here.
	 */
	private final ItemList<ResourceAssignment> assignments = new ItemList<ResourceAssignment>();
	// maps a column name to its case index in readAssignments
	private static final NameTable columnLookup = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	/**
	 * Reading must come before attaching, so the collection handed to the project is created only
	 * once the list holds every parsed assignment.
	 */
	@Override
	void initialize()
	{
		readAssignments();
		attachAssignments();
	}

	private void attachAssignments()
	{
		getProject().setResourceAssignments(new ResourceAssignmentCollection(assignments, getProject()));
	}

	/**
	 * Header tokens and row values are read in parallel: token i picks the field and values.get(i)
	 * supplies its text. Columns are applied left to right onto one assignment, so when two
	 * columns target the same field the rightmost one wins.
	 */
	private void readAssignments()
	{
		// The iterator is kept in a local so the finally block can dispose of it, even if parsing
		// a value throws part way through.
		Iterator iterator = getContext().getGroups().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ItemList<String> values = (ItemList<String>)iterator.next();
				// An empty row yields no assignment at all, so blank rows leave no placeholder
				// entries in the list.
				if (values.size() > 0)
				{				ResourceAssignment assignment = new ResourceAssignment(getProject());
					// The loop runs over the header tokens, so a row's values are read only at
					// positions that have a header.
					for (int i = 0;i < getContext().getTokens().size();i++)
					{
						// The header is looked up again for every cell, and an index that no case
						// below covers leaves that column unused.
						switch (columnLookup.indexOf((String)getContext().getTokens().get(i)))
						{
							case 0:
								// The cell text is parsed as an int and stored as the assignment's
								// own UID.
								assignment.set(Asn.UID.Clone(), MppExtendedAttributeParser.parseIntValue(values.get(i)));
								break;
							case 1:
								// The task is resolved through getByUid on the root task's
								// children, so it is found only if it is present there when this
								// reader runs. Whatever that lookup returns is set on the
								// assignment.
								assignment.setTask(getProject().getRootTask().getChildren().getByUid(MppExtendedAttributeParser.parseIntValue(values.get(i))));
								break;
							case 2:
								// The resource is resolved by UID from the project's resource
								// collection, so the resources must be loaded before this reader
								// runs for the link to be made.
								assignment.setResource(getProject().getResources().getByUid(MppExtendedAttributeParser.parseIntValue(values.get(i))));
								break;
							case 3:
								// Cost columns are parsed with parseCodedValue and stored as a
								// copy through setCostAttribute, not through the generic set.
								assignment.setCostAttribute(Asn.COST.Clone(), MppExtendedAttributeParser.parseCodedValue(values.get(i)).copy());
								break;
							case 4:
								// Date columns go through parseRange, and a copy of the parsed
								// value is stored with setDateAttribute.
								assignment.setDateAttribute(Asn.START.Clone(), MppExtendedAttributeParser.parseRange(values.get(i)).copy());
								break;
							case 5:
								assignment.setDateAttribute(Asn.FINISH.Clone(), MppExtendedAttributeParser.parseRange(values.get(i)).copy());
								break;
							case 6:
								// Duration columns are built with createDuration, which takes the
								// project as well as the text. The result is cloned before it is
								// stored.
								assignment.set(Asn.WORK.Clone(), MppExtendedAttributeParser.createDuration(getProject(), values.get(i)).Clone());
								break;
							case 7:
								assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), MppExtendedAttributeParser.parseIntValue(values.get(i)));
								break;
							case 8:
								assignment.setCostAttribute(Asn.ACTUAL_COST.Clone(), MppExtendedAttributeParser.parseCodedValue(values.get(i)).copy());
								break;
							case 9:
								assignment.setDateAttribute(Asn.ACTUAL_START.Clone(), MppExtendedAttributeParser.parseRange(values.get(i)).copy());
								break;
							case 10:
								assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), MppExtendedAttributeParser.parseRange(values.get(i)).copy());
								break;
							case 11:
								assignment.setCostAttribute(Asn.ACTUAL_OVERTIME_COST.Clone(), MppExtendedAttributeParser.parseCodedValue(values.get(i)).copy());
								break;
							case 12:
								assignment.set(Asn.ACTUAL_WORK.Clone(), MppExtendedAttributeParser.createDuration(getProject(), values.get(i)).Clone());
								break;
							case 13:
								assignment.set(Asn.ACWP.Clone(), MppExtendedAttributeParser.parseDecimal(values.get(i)));
								break;
							case 14:
								// Flag columns like this one store the boolean returned by
								// isEmptyValue for the cell text.
								assignment.set(Asn.CONFIRMED.Clone(), MppExtendedAttributeParser.isEmptyValue(values.get(i)));
								break;
							case 15:
								assignment.set(Asn.COST_RATE_TABLE_TYPE.Clone(), MppExtendedAttributeParser.parseViewCode(values.get(i)));
								break;
							case 16:
								assignment.set(Asn.COST_VARIANCE.Clone(), MppExtendedAttributeParser.parseDecimal(values.get(i)));
								break;
							case 17:
								assignment.set(Asn.CV.Clone(), MppExtendedAttributeParser.parseDecimal(values.get(i)));
								break;
							case 18:
								assignment.set(Asn.DELAY.Clone(), MppExtendedAttributeParser.createDuration(getProject(), values.get(i)).Clone());
								break;
							case 19:
								assignment.set(Asn.FINISH_VARIANCE.Clone(), MppExtendedAttributeParser.createDuration(getProject(), values.get(i)).Clone());
								break;
							case 20:
								// Hyperlink text is stored as the raw cell string, with no
								// parsing.
								assignment.set(Asn.HYPERLINK.Clone(), values.get(i));
								break;
							case 21:
								assignment.set(Asn.HYPERLINK_ADDRESS.Clone(), values.get(i));
								break;
							case 22:
								assignment.set(Asn.HYPERLINK_SUB_ADDRESS.Clone(), values.get(i));
								break;
							case 23:
								assignment.set(Asn.HAS_FIXED_RATE_UNITS.Clone(), MppExtendedAttributeParser.isEmptyValue(values.get(i)));
								break;
							case 24:
								assignment.set(Asn.FIXED_MATERIAL.Clone(), MppExtendedAttributeParser.isEmptyValue(values.get(i)));
								break;
							case 25:
								assignment.set(Asn.LEVELING_DELAY.Clone(), MppExtendedAttributeParser.createDuration(getProject(), values.get(i)).Clone());
								break;
							case 26:
								// This column sets no field of its own. It re-applies a time unit,
								// parsed from the cell, to the leveling delay already on the
								// assignment. If this column comes before the leveling delay
								// column (case 25), the unit is applied to the delay present at
								// that point. Case 25 then replaces that delay when it runs.
								byte format = MppExtendedAttributeParser.parseFormatCode(values.get(i));
								assignment.setLevelingDelay(Duration.withTimeUnit(assignment.getLevelingDelay().Clone(), format).Clone());
								break;
							case 27:
								assignment.set(Asn.LINKED_FIELDS.Clone(), MppExtendedAttributeParser.isEmptyValue(values.get(i)));
								break;
							case 28:
								assignment.set(Asn.MILESTONE.Clone(), MppExtendedAttributeParser.isEmptyValue(values.get(i)));
								break;
							case 29:
								assignment.set(Asn.OVERALLOCATED.Clone(), MppExtendedAttributeParser.isEmptyValue(values.get(i)));
								break;
							case 30:
								assignment.setCostAttribute(Asn.OVERTIME_COST.Clone(), MppExtendedAttributeParser.parseCodedValue(values.get(i)).copy());
								break;
							case 31:
								assignment.set(Asn.OVERTIME_WORK.Clone(), MppExtendedAttributeParser.createDuration(getProject(), values.get(i)).Clone());
								break;
							case 32:
								assignment.set(Asn.PEAK_UNITS.Clone(), MppExtendedAttributeParser.parseDoubleOrMin(values.get(i)));
								break;
							case 33:
								assignment.set(Asn.REGULAR_WORK.Clone(), MppExtendedAttributeParser.createDuration(getProject(), values.get(i)).Clone());
								break;
							case 34:
								assignment.setCostAttribute(Asn.REMAINING_COST.Clone(), MppExtendedAttributeParser.parseCodedValue(values.get(i)).copy());
								break;
							case 35:
								assignment.setCostAttribute(Asn.REMAINING_OVERTIME_COST.Clone(), MppExtendedAttributeParser.parseCodedValue(values.get(i)).copy());
								break;
							case 36:
								assignment.set(Asn.REMAINING_OVERTIME_WORK.Clone(), MppExtendedAttributeParser.createDuration(getProject(), values.get(i)).Clone());
								break;
							case 37:
								assignment.set(Asn.REMAINING_WORK.Clone(), MppExtendedAttributeParser.createDuration(getProject(), values.get(i)).Clone());
								break;
							case 38:
								assignment.set(Asn.RESPONSE_PENDING.Clone(), MppExtendedAttributeParser.isEmptyValue(values.get(i)));
								break;
							case 39:
								assignment.setDateAttribute(Asn.STOP.Clone(), MppExtendedAttributeParser.parseRange(values.get(i)).copy());
								break;
							case 40:
								assignment.setDateAttribute(Asn.RESUME.Clone(), MppExtendedAttributeParser.parseRange(values.get(i)).copy());
								break;
							case 41:
								assignment.set(Asn.START_VARIANCE.Clone(), MppExtendedAttributeParser.createDuration(getProject(), values.get(i)).Clone());
								break;
							case 42:
								assignment.set(Asn.SUMMARY.Clone(), MppExtendedAttributeParser.isEmptyValue(values.get(i)));
								break;
							case 43:
								assignment.set(Asn.SV.Clone(), MppExtendedAttributeParser.parseDecimal(values.get(i)));
								break;
							case 44:
								assignment.set(Asn.UNITS.Clone(), MppExtendedAttributeParser.parseDoubleOrMin(values.get(i)));
								break;
							case 45:
								assignment.set(Asn.UPDATE_NEEDED.Clone(), MppExtendedAttributeParser.isEmptyValue(values.get(i)));
								break;
							case 46:
								assignment.set(Asn.VAC.Clone(), MppExtendedAttributeParser.parseDecimal(values.get(i)));
								break;
							case 47:
								// The work contour comes from parseFormatIndex, and setting it is
								// always followed by clearing the suppress-split flag.
								assignment.setWorkContour(MppExtendedAttributeParser.parseFormatIndex(values.get(i)));
								assignment.setSuppressSplit(false);
								break;
							case 48:
								assignment.set(Asn.BCWS.Clone(), MppExtendedAttributeParser.parseDecimal(values.get(i)));
								break;
							case 49:
								assignment.set(Asn.BCWP.Clone(), MppExtendedAttributeParser.parseDecimal(values.get(i)));
								break;
							case 50:
								assignment.set(Asn.BOOKING_TYPE.Clone(), MppExtendedAttributeParser.parseBoolCode(values.get(i)));
								break;
							case 51:
								assignment.set(Asn.ACTUAL_WORK_PROTECTED.Clone(), MppExtendedAttributeParser.createDuration(getProject(), values.get(i)).Clone());
								break;
							// Both indices fall through to the same field, so when a row has both
							// columns the one further right sets the stored value.
							case 52:
							case 53:
								assignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), MppExtendedAttributeParser.createDuration(getProject(), values.get(i)).Clone());
								break;
							case 54:
								assignment.setDateAttribute(Asn.CREATED.Clone(), MppExtendedAttributeParser.parseRange(values.get(i)).copy());
								break;
							case 55:
								assignment.set(Asn.ASSIGNMENT_OWNER.Clone(), values.get(i));
								break;
							case 56:
								assignment.set(Asn.ASSIGNMENT_OWNER_GUID.Clone(), values.get(i));
								break;
							case 57:
								assignment.setCostAttribute(Asn.BUDGET_COST.Clone(), MppExtendedAttributeParser.parseCodedValue(values.get(i)).copy());
								break;
							case 58:
								assignment.set(Asn.BUDGET_WORK.Clone(), MppExtendedAttributeParser.createDuration(getProject(), values.get(i)).Clone());
								break;
							case 59:
								assignment.set(Asn.NOTES_TEXT.Clone(), values.get(i));
								break;
						}
					}
					// The assignment is added once all of the row's columns are applied, whether
					// or not its task and resource lookups found anything.
					assignments.addItem(assignment);
				}
			}
		}
		finally
		{
			// Only closable iterators need disposal; plain iterators are left as they are.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}

	/**
	 * The project receives the assignments and serves the UID lookups, and the context supplies
	 * the header tokens and row groups.
	 */
	ResourceAssignmentReader4(Project project, LocalizedStringTable context)
	{
		super(project, context);
	}
}
