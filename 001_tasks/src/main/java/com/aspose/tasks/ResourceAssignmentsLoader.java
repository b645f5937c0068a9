/*
 * Turns tokenized assignment rows from the context into ResourceAssignment objects and installs
 * them on the project. initialize first runs readAssignmentRows, which walks
 * getContext().getGroups() row by row. For each column it looks up the header from
 * getContext().getTokens() in fieldIndexes, and the header's position there selects a switch case
 * that parses the cell onto the assignment. Only then does addAssignmentsToProject give the
 * accumulated list to the project. Task and resource references are resolved against the project
 * while parsing, so those must already be loaded.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ResourceAssignmentsLoader extends ProjectContextBase {
    /**
     * Collects the parsed assignments in row order. Nothing here clears it, so a second initialize
     * call would append the same rows again and publish them together with the first batch.
     */
    private final ItemList<ResourceAssignment> assignments = new ItemList<ResourceAssignment>();

    ResourceAssignmentsLoader(Project project, LocalizedStringTable localized) {
        super(project, localized);
    }

    private void addAssignmentsToProject() {
        // Runs only after all rows are parsed, so the project gets the complete list in one call;
        // input with no usable rows still installs a collection, built from an empty list.
        getProject().setResourceAssignments(new ResourceAssignmentCollection(assignments, getProject()));
    }

    @Override
    void initialize() {
        // Order matters: the list must be filled before it is handed to the project.
        readAssignmentRows();
        addAssignmentsToProject();
    }

    /**
     * Fills the assignments field only; nothing reaches the project until addAssignmentsToProject
     * runs.
     */
    private void readAssignmentRows() {
        // Each group is one data row whose cells line up by position with the header list returned
        // by getTokens().
        Iterator iterator = getContext().getGroups().iterator();
        try {
            while (iterator.hasNext()) {
                ItemList<String> assignmentToken = (ItemList<String>) iterator.next();
                // Rows with no cells are skipped and produce no assignment; every other row yields
                // exactly one assignment, even when none of its headers matches a case.
                if (assignmentToken.size() > 0) {
                    ResourceAssignment assignment = new ResourceAssignment(getProject());
                    // The loop runs over the header count, not the row length, and uses the same
                    // index into the row, so a non-empty row is expected to hold at least one cell
                    // per header.
                    for (int index = 0; index < getContext().getTokens().size(); index++) {
                        // The header at this column is looked up in fieldIndexes, and its position
                        // picks the case. Any result outside 0 to 59 matches no case, so that
                        // column has no effect. For example, a header at position 3 sends its cell
                        // to the COST branch.
                        switch (fieldIndexes.indexOf((String) getContext().getTokens().get(index))) {
                            case 0:
                                // Cases 0 and 7 store the parseInt result directly, while cases 1
                                // and 2 use the parsed integer only as a uid for looking up a
                                // project object.
                                assignment.set(Asn.UID.Clone(), ExtendedAttributeParser.parseInt((String) assignmentToken.get(index)));
                                break;
                            case 1:
                                // The task is found by uid through the root task's children, so
                                // the project's task tree must be populated before this loader
                                // runs; the assignment then holds the found object rather than the
                                // number.
                                assignment.setTask(getProject().getRootTask().getChildren().getByUid(ExtendedAttributeParser.parseInt((String) assignmentToken.get(index))));
                                break;
                            case 2:
                                // The resource is resolved the same way, against the project's
                                // resource list, which likewise must already be loaded.
                                assignment.setResource(getProject().getResources().getByUid(ExtendedAttributeParser.parseInt((String) assignmentToken.get(index))));
                                break;
                            case 3:
                                // The money fields COST, ACTUAL_COST, ACTUAL_OVERTIME_COST,
                                // OVERTIME_COST, REMAINING_COST, REMAINING_OVERTIME_COST and
                                // BUDGET_COST all go through parseNumberFormat and are stored as
                                // BigDecimal.
                                assignment.set(Asn.COST.Clone(), ExtendedAttributeParser.parseNumberFormat((String) assignmentToken.get(index)).toBigDecimal());
                                break;
                            case 4:
                                // The date fields START, FINISH, ACTUAL_START, ACTUAL_FINISH,
                                // STOP, RESUME and CREATED all parse the cell with
                                // parseRateSchedule and store the copy() of the result through
                                // setDateAttribute rather than set.
                                assignment.setDateAttribute(Asn.START.Clone(), ExtendedAttributeParser.parseRateSchedule((String) assignmentToken.get(index)).copy());
                                break;
                            case 5:
                                assignment.setDateAttribute(Asn.FINISH.Clone(), ExtendedAttributeParser.parseRateSchedule((String) assignmentToken.get(index)).copy());
                                break;
                            case 6:
                                // The work and time-span fields are built by createDuration with
                                // the project passed in, and the Clone() of that result is stored.
                                // ACTUAL_WORK, DELAY, the two variances, overtime, regular,
                                // remaining and budget work all repeat this pattern.
                                assignment.set(Asn.WORK.Clone(), ExtendedAttributeParser.createDuration(getProject(), (String) assignmentToken.get(index)).Clone());
                                break;
                            case 7:
                                // PERCENT_WORK_COMPLETE keeps the raw parseInt value; no range
                                // check is made here, so any integer in the cell is stored.
                                assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), ExtendedAttributeParser.parseInt((String) assignmentToken.get(index)));
                                break;
                            case 8:
                                assignment.set(Asn.ACTUAL_COST.Clone(), ExtendedAttributeParser.parseNumberFormat((String) assignmentToken.get(index)).toBigDecimal());
                                break;
                            case 9:
                                assignment.setDateAttribute(Asn.ACTUAL_START.Clone(), ExtendedAttributeParser.parseRateSchedule((String) assignmentToken.get(index)).copy());
                                break;
                            case 10:
                                assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), ExtendedAttributeParser.parseRateSchedule((String) assignmentToken.get(index)).copy());
                                break;
                            case 11:
                                assignment.set(Asn.ACTUAL_OVERTIME_COST.Clone(), ExtendedAttributeParser.parseNumberFormat((String) assignmentToken.get(index)).toBigDecimal());
                                break;
                            case 12:
                                assignment.set(Asn.ACTUAL_WORK.Clone(), ExtendedAttributeParser.createDuration(getProject(), (String) assignmentToken.get(index)).Clone());
                                break;
                            case 13:
                                // ACWP, COST_VARIANCE, CV, SV, VAC, BCWS and BCWP store the
                                // parseRawDuration result as it is, with no Clone and no project
                                // passed, unlike the fields built by createDuration.
                                assignment.set(Asn.ACWP.Clone(), ExtendedAttributeParser.parseRawDuration((String) assignmentToken.get(index)));
                                break;
                            case 14:
                                // The flag fields CONFIRMED, HAS_FIXED_RATE_UNITS, FIXED_MATERIAL,
                                // LINKED_FIELDS, MILESTONE, OVERALLOCATED, RESPONSE_PENDING,
                                // SUMMARY and UPDATE_NEEDED all store the isNullValue result of
                                // the cell.
                                assignment.set(Asn.CONFIRMED.Clone(), ExtendedAttributeParser.isNullValue((String) assignmentToken.get(index)));
                                break;
                            case 15:
                                // COST_RATE_TABLE_TYPE stores the value that parseWeekdayCode
                                // returns for the cell.
                                assignment.set(Asn.COST_RATE_TABLE_TYPE.Clone(), ExtendedAttributeParser.parseWeekdayCode((String) assignmentToken.get(index)));
                                break;
                            case 16:
                                assignment.set(Asn.COST_VARIANCE.Clone(), ExtendedAttributeParser.parseRawDuration((String) assignmentToken.get(index)));
                                break;
                            case 17:
                                assignment.set(Asn.CV.Clone(), ExtendedAttributeParser.parseRawDuration((String) assignmentToken.get(index)));
                                break;
                            case 18:
                                assignment.set(Asn.DELAY.Clone(), ExtendedAttributeParser.createDuration(getProject(), (String) assignmentToken.get(index)).Clone());
                                break;
                            case 19:
                                assignment.set(Asn.FINISH_VARIANCE.Clone(), ExtendedAttributeParser.createDuration(getProject(), (String) assignmentToken.get(index)).Clone());
                                break;
                            case 20:
                                // The three hyperlink fields, ASSIGNMENT_OWNER,
                                // ASSIGNMENT_OWNER_GUID and NOTES_TEXT keep the cell string
                                // unparsed.
                                assignment.set(Asn.HYPERLINK.Clone(), assignmentToken.get(index));
                                break;
                            case 21:
                                assignment.set(Asn.HYPERLINK_ADDRESS.Clone(), assignmentToken.get(index));
                                break;
                            case 22:
                                assignment.set(Asn.HYPERLINK_SUB_ADDRESS.Clone(), assignmentToken.get(index));
                                break;
                            case 23:
                                assignment.set(Asn.HAS_FIXED_RATE_UNITS.Clone(), ExtendedAttributeParser.isNullValue((String) assignmentToken.get(index)));
                                break;
                            case 24:
                                assignment.set(Asn.FIXED_MATERIAL.Clone(), ExtendedAttributeParser.isNullValue((String) assignmentToken.get(index)));
                                break;
                            case 25:
                                // LEVELING_DELAY is stored through set, while case 26 reads it
                                // back through getLevelingDelay and writes it through
                                // setLevelingDelay.
                                assignment.set(Asn.LEVELING_DELAY.Clone(), ExtendedAttributeParser.createDuration(getProject(), (String) assignmentToken.get(index)).Clone());
                                break;
                            case 26:
                                // The parsed byte is combined with whatever leveling delay the
                                // assignment holds at this moment, so the result depends on column
                                // order. The case 25 value is used only if its column comes
                                // earlier in the header list; a later case 25 column makes its own
                                // set call afterwards.
                                byte levNum = ExtendedAttributeParser.parseFieldIndex((String) assignmentToken.get(index));
                                assignment.setLevelingDelay(Duration.withTimeUnit(assignment.getLevelingDelay().Clone(), levNum).Clone());
                                break;
                            case 27:
                                assignment.set(Asn.LINKED_FIELDS.Clone(), ExtendedAttributeParser.isNullValue((String) assignmentToken.get(index)));
                                break;
                            case 28:
                                assignment.set(Asn.MILESTONE.Clone(), ExtendedAttributeParser.isNullValue((String) assignmentToken.get(index)));
                                break;
                            case 29:
                                assignment.set(Asn.OVERALLOCATED.Clone(), ExtendedAttributeParser.isNullValue((String) assignmentToken.get(index)));
                                break;
                            case 30:
                                assignment.set(Asn.OVERTIME_COST.Clone(), ExtendedAttributeParser.parseNumberFormat((String) assignmentToken.get(index)).toBigDecimal());
                                break;
                            case 31:
                                assignment.set(Asn.OVERTIME_WORK.Clone(), ExtendedAttributeParser.createDuration(getProject(), (String) assignmentToken.get(index)).Clone());
                                break;
                            case 32:
                                // PEAK_UNITS and UNITS both store the parseNumber result, with no
                                // conversion to BigDecimal.
                                assignment.set(Asn.PEAK_UNITS.Clone(), ExtendedAttributeParser.parseNumber((String) assignmentToken.get(index)));
                                break;
                            case 33:
                                assignment.set(Asn.REGULAR_WORK.Clone(), ExtendedAttributeParser.createDuration(getProject(), (String) assignmentToken.get(index)).Clone());
                                break;
                            case 34:
                                assignment.set(Asn.REMAINING_COST.Clone(), ExtendedAttributeParser.parseNumberFormat((String) assignmentToken.get(index)).toBigDecimal());
                                break;
                            case 35:
                                assignment.set(Asn.REMAINING_OVERTIME_COST.Clone(), ExtendedAttributeParser.parseNumberFormat((String) assignmentToken.get(index)).toBigDecimal());
                                break;
                            case 36:
                                assignment.set(Asn.REMAINING_OVERTIME_WORK.Clone(), ExtendedAttributeParser.createDuration(getProject(), (String) assignmentToken.get(index)).Clone());
                                break;
                            case 37:
                                assignment.set(Asn.REMAINING_WORK.Clone(), ExtendedAttributeParser.createDuration(getProject(), (String) assignmentToken.get(index)).Clone());
                                break;
                            case 38:
                                assignment.set(Asn.RESPONSE_PENDING.Clone(), ExtendedAttributeParser.isNullValue((String) assignmentToken.get(index)));
                                break;
                            case 39:
                                assignment.setDateAttribute(Asn.STOP.Clone(), ExtendedAttributeParser.parseRateSchedule((String) assignmentToken.get(index)).copy());
                                break;
                            case 40:
                                assignment.setDateAttribute(Asn.RESUME.Clone(), ExtendedAttributeParser.parseRateSchedule((String) assignmentToken.get(index)).copy());
                                break;
                            case 41:
                                assignment.set(Asn.START_VARIANCE.Clone(), ExtendedAttributeParser.createDuration(getProject(), (String) assignmentToken.get(index)).Clone());
                                break;
                            case 42:
                                assignment.set(Asn.SUMMARY.Clone(), ExtendedAttributeParser.isNullValue((String) assignmentToken.get(index)));
                                break;
                            case 43:
                                assignment.set(Asn.SV.Clone(), ExtendedAttributeParser.parseRawDuration((String) assignmentToken.get(index)));
                                break;
                            case 44:
                                assignment.set(Asn.UNITS.Clone(), ExtendedAttributeParser.parseNumber((String) assignmentToken.get(index)));
                                break;
                            case 45:
                                assignment.set(Asn.UPDATE_NEEDED.Clone(), ExtendedAttributeParser.isNullValue((String) assignmentToken.get(index)));
                                break;
                            case 46:
                                assignment.set(Asn.VAC.Clone(), ExtendedAttributeParser.parseRawDuration((String) assignmentToken.get(index)));
                                break;
                            case 47:
                                // Reading a contour column also calls setSuppressSplit(false), so
                                // every row that carries this column ends with that setting false.
                                assignment.setWorkContour(ExtendedAttributeParser.parseMonthOfYear((String) assignmentToken.get(index)));
                                assignment.setSuppressSplit(false);
                                break;
                            case 48:
                                assignment.set(Asn.BCWS.Clone(), ExtendedAttributeParser.parseRawDuration((String) assignmentToken.get(index)));
                                break;
                            case 49:
                                assignment.set(Asn.BCWP.Clone(), ExtendedAttributeParser.parseRawDuration((String) assignmentToken.get(index)));
                                break;
                            case 50:
                                // BOOKING_TYPE stores the parseYesNoCode result of the cell.
                                assignment.set(Asn.BOOKING_TYPE.Clone(), ExtendedAttributeParser.parseYesNoCode((String) assignmentToken.get(index)));
                                break;
                            case 51:
                                assignment.set(Asn.ACTUAL_WORK_PROTECTED.Clone(), ExtendedAttributeParser.createDuration(getProject(), (String) assignmentToken.get(index)).Clone());
                                break;
                            case 52:
                            // Cases 52 and 53 share one branch, so two headers feed
                            // ACTUAL_OVERTIME_WORK; if a row has both columns, the later column's
                            // set call runs last.
                            case 53:
                                assignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), ExtendedAttributeParser.createDuration(getProject(), (String) assignmentToken.get(index)).Clone());
                                break;
                            case 54:
                                assignment.setDateAttribute(Asn.CREATED.Clone(), ExtendedAttributeParser.parseRateSchedule((String) assignmentToken.get(index)).copy());
                                break;
                            case 55:
                                assignment.set(Asn.ASSIGNMENT_OWNER.Clone(), assignmentToken.get(index));
                                break;
                            case 56:
                                assignment.set(Asn.ASSIGNMENT_OWNER_GUID.Clone(), assignmentToken.get(index));
                                break;
                            case 57:
                                assignment.set(Asn.BUDGET_COST.Clone(), ExtendedAttributeParser.parseNumberFormat((String) assignmentToken.get(index)).toBigDecimal());
                                break;
                            case 58:
                                assignment.set(Asn.BUDGET_WORK.Clone(), ExtendedAttributeParser.createDuration(getProject(), (String) assignmentToken.get(index)).Clone());
                                break;
                            case 59:
                                // NOTES_TEXT keeps the cell text as it is; at 59 it is the highest
                                // case handled.
                                assignment.set(Asn.NOTES_TEXT.Clone(), assignmentToken.get(index));
                                break;
                        }
                    }
                    // The assignment is added only after all columns are read, so the list order
                    // follows the row order.
                    assignments.addItem(assignment);
                }
            }
        } finally {
            // release the iterator if it holds resources
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    // column names mapped to the switch indexes above
    private static final com.aspose.tasks.private_.util.NameTable fieldIndexes = new com.aspose.tasks.private_.util.NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
