/*
 * Reads a resource assignment table and hands the result to the project as its assignment
 * collection. Header tokens are matched by name against assignmentFieldIndex, and the matched
 * position picks a switch case that parses the cell in the same column and stores it on a new
 * ResourceAssignment. Each non-empty row yields one assignment, collected in a list that is passed
 * to the project only after every row has been read. Tokens matching no case are ignored, so
 * unknown columns leave the assignment untouched.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ResourceAssignmentTableReader extends ProjectContextBase {
  /**
   * Filled by readAssignmentRows in row order and wrapped by attachAssignments; it is never
   * cleared, so a second initialize on the same instance would collect rows from both passes.
   */
  private final ItemList<ResourceAssignment> assignments = new ItemList<>();

  ResourceAssignmentTableReader(Project project, LocalizedStringTable d) {
    super(project, d);
  }

  /**
   * Passes the collected list to the project through setResourceAssignments as a new
   * ResourceAssignmentCollection; it runs after reading so the collection is built from every row.
   */
  private void attachAssignments() {
    getProject().setResourceAssignments(new ResourceAssignmentCollection(this.assignments, getProject()));
  }

  @Override
  void initialize() {
    // Reading comes first so the list handed over already holds every row's assignment.
    this.readAssignmentRows();
    this.attachAssignments();
  }

  /**
   * Builds one assignment per non-empty row. The tokens are the header cells, so token i names the
   * column whose value is row cell i, and each row is expected to have a cell for every token.
   * Example: with tokens whose table positions are 0 and 3, cell 0 is parsed as an int into UID
   * and cell 1 goes through parseNumberFormat into a BigDecimal COST.
   */
  private void readAssignmentRows() {
    final Iterator iterator = this.getContext().getGroups().iterator();
    // The finally block disposes a closable iterator even when parsing a cell throws; in that case
    // initialize never reaches attachAssignments, so nothing read so far is attached.
    try {
      while (iterator.hasNext()) {
        final ItemList<String> row = (ItemList<String>) iterator.next();
        // Empty rows produce no assignment and are not added to the list.
        if (row.size() > 0) {
          // A new assignment per row; any field whose column is absent keeps whatever
          // ResourceAssignment starts with.
          final ResourceAssignment assignment = new ResourceAssignment(this.getProject());
          for (int i = 0; i < this.getContext().getTokens().size(); i++) {
            // The token's position in assignmentFieldIndex selects the case, and a position with
            // no case, such as for a token not in the table, sets nothing. The lookup is repeated
            // for every row because the mapping is not cached.
            switch (ResourceAssignmentTableReader.assignmentFieldIndex.indexOf(this.getContext()
                .getTokens().get(i))) {
            // UID is parsed as an int; percent work complete uses the same parser.
            case 0:
              assignment.set(Asn.UID.Clone(),
                  TaskExtendedAttributeParser.parseInt(row.get(i)));
              break;
            // The task is looked up through the root task's getChildren() collection, and the
            // lookup result is stored without a null check.
            case 1:
              assignment.set(Asn.TASK.Clone(), this.getProject()
                  .getRootTask().getChildren()
                  .getByUid(TaskExtendedAttributeParser.parseInt(row.get(i))));
              break;
            // Same pattern for the resource, resolved through the project's resource list.
            case 2:
              assignment.set(Asn.RESOURCE.Clone(), this.getProject()
                  .getResources()
                  .getByUid(TaskExtendedAttributeParser.parseInt(row.get(i))));
              break;
            // Money columns go through parseNumberFormat and then toBigDecimal; the actual,
            // overtime, remaining and budget cost columns use the same conversion.
            case 3:
              assignment.set(Asn.COST.Clone(),
                  ExtendedAttributeParser.parseNumberFormat(row.get(i)).toBigDecimal());
              break;
            // Date columns are parsed by parseRateSchedule, and the result of copy() is stored
            // through setDateAttribute rather than set; finish, actual start and finish, stop,
            // resume and created follow the same form.
            case 4:
              assignment.setDateAttribute(Asn.START.Clone(),
                  ExtendedAttributeParser.parseRateSchedule(row.get(i)).copy());
              break;
            case 5:
              assignment.setDateAttribute(Asn.FINISH.Clone(),
                  ExtendedAttributeParser.parseRateSchedule(row.get(i)).copy());
              break;
            // Work-type columns build a duration with createDuration, passing the project and the
            // cell, and store its Clone(); the other work, delay and variance columns routed to
            // createDuration do the same.
            case 6:
              assignment.set(Asn.WORK.Clone(),
                  ExtendedAttributeParser.createDuration(this.getProject(), row.get(i))
                      .Clone());
              break;
            case 7:
              assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(),
                  TaskExtendedAttributeParser.parseInt(row.get(i)));
              break;
            case 8:
              assignment.set(Asn.ACTUAL_COST.Clone(),
                  ExtendedAttributeParser.parseNumberFormat(row.get(i)).toBigDecimal());
              break;
            case 9:
              assignment.setDateAttribute(Asn.ACTUAL_START.Clone(),
                  ExtendedAttributeParser.parseRateSchedule(row.get(i)).copy());
              break;
            case 10:
              assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(),
                  ExtendedAttributeParser.parseRateSchedule(row.get(i)).copy());
              break;
            case 11:
              assignment
                  .set(
                      Asn.ACTUAL_OVERTIME_COST.Clone(),
                      ExtendedAttributeParser.parseNumberFormat(row.get(i)).toBigDecimal());
              break;
            case 12:
              assignment.set(Asn.ACTUAL_WORK.Clone(),
                  ExtendedAttributeParser.createDuration(this.getProject(), row.get(i))
                      .Clone());
              break;
            // ACWP and the other columns routed to parseRawDuration are parsed from the cell
            // alone, without the project, unlike the createDuration columns.
            case 13:
              assignment.set(Asn.ACWP.Clone(),
                  ExtendedAttributeParser.parseRawDuration(row.get(i)));
              break;
            // Flag columns store the result of isNullValue for the cell, and the later flag cases
            // use the same call.
            case 14:
              assignment.set(Asn.CONFIRMED.Clone(),
                  ExtendedAttributeParser.isNullValue(row.get(i)));
              break;
            case 15:
              assignment.set(Asn.COST_RATE_TABLE_TYPE.Clone(),
                  ExtendedAttributeParser.parseWeekdayCode(row.get(i)));
              break;
            case 16:
              assignment.set(Asn.COST_VARIANCE.Clone(),
                  ExtendedAttributeParser.parseRawDuration(row.get(i)));
              break;
            case 17:
              assignment.set(Asn.CV.Clone(),
                  ExtendedAttributeParser.parseRawDuration(row.get(i)));
              break;
            case 18:
              assignment.set(Asn.DELAY.Clone(),
                  ExtendedAttributeParser.createDuration(this.getProject(), row.get(i))
                      .Clone());
              break;
            case 19:
              assignment
                  .set(Asn.FINISH_VARIANCE.Clone(),
                      ExtendedAttributeParser.createDuration(this.getProject(), row.get(i))
                          .Clone());
              break;
            // Hyperlink, hyperlink address and sub-address, owner, owner GUID and notes are stored
            // as the raw cell text with no parsing or trimming.
            case 20:
              assignment.set(Asn.HYPERLINK.Clone(), row.get(i));
              break;
            case 21:
              assignment.set(Asn.HYPERLINK_ADDRESS.Clone(),
                  row.get(i));
              break;
            case 22:
              assignment.set(Asn.HYPERLINK_SUB_ADDRESS.Clone(),
                  row.get(i));
              break;
            case 23:
              assignment.set(Asn.WORK_VARIANCE.Clone(),
                  ExtendedAttributeParser.createDuration(this.getProject(), row.get(i))
                      .Clone());
              break;
            case 24:
              assignment.set(Asn.HAS_FIXED_RATE_UNITS.Clone(),
                  ExtendedAttributeParser.isNullValue(row.get(i)));
              break;
            case 25:
              assignment.set(Asn.FIXED_MATERIAL.Clone(),
                  ExtendedAttributeParser.isNullValue(row.get(i)));
              break;
            case 26:
              assignment.set(Asn.LEVELING_DELAY.Clone(),
                  ExtendedAttributeParser.createDuration(this.getProject(), row.get(i))
                      .Clone());
              break;
            // The leveling delay format is decoded from its own column, separately from the delay
            // value in case 26, so the two columns are independent.
            case 27:
              assignment.set(Asn.LEVELING_DELAY_FORMAT.Clone(),
                  TaskExtendedAttributeParser.parseDurationFormat(row.get(i)));
              break;
            case 28:
              assignment.set(Asn.LINKED_FIELDS.Clone(),
                  ExtendedAttributeParser.isNullValue(row.get(i)));
              break;
            case 29:
              assignment.set(Asn.MILESTONE.Clone(),
                  ExtendedAttributeParser.isNullValue(row.get(i)));
              break;
            case 30:
              assignment.set(Asn.OVERALLOCATED.Clone(),
                  ExtendedAttributeParser.isNullValue(row.get(i)));
              break;
            case 31:
              assignment
                  .set(
                      Asn.OVERTIME_COST.Clone(),
                      ExtendedAttributeParser.parseNumberFormat(row.get(i)).toBigDecimal());
              break;
            case 32:
              assignment
                  .set(Asn.OVERTIME_WORK.Clone(),
                      ExtendedAttributeParser.createDuration(this.getProject(), row.get(i))
                          .Clone());
              break;
            // Peak units and units use parseNumber rather than parseNumberFormat and are stored
            // without a BigDecimal conversion.
            case 33:
              assignment.set(Asn.PEAK_UNITS.Clone(),
                  ExtendedAttributeParser.parseNumber(row.get(i)));
              break;
            case 34:
              assignment.set(Asn.REGULAR_WORK.Clone(),
                  ExtendedAttributeParser.createDuration(this.getProject(), row.get(i))
                      .Clone());
              break;
            case 35:
              assignment.set(Asn.REMAINING_COST.Clone(),
                  ExtendedAttributeParser.parseNumberFormat(row.get(i)).toBigDecimal());
              break;
            case 36:
              assignment
                  .set(
                      Asn.REMAINING_OVERTIME_COST.Clone(),
                      ExtendedAttributeParser.parseNumberFormat(row.get(i)).toBigDecimal());
              break;
            case 37:
              assignment
                  .set(Asn.REMAINING_OVERTIME_WORK.Clone(),
                      ExtendedAttributeParser.createDuration(this.getProject(), row.get(i))
                          .Clone());
              break;
            case 38:
              assignment.set(Asn.REMAINING_WORK.Clone(),
                  ExtendedAttributeParser.createDuration(this.getProject(), row.get(i))
                      .Clone());
              break;
            case 39:
              assignment.set(Asn.RESPONSE_PENDING.Clone(),
                  ExtendedAttributeParser.isNullValue(row.get(i)));
              break;
            case 40:
              assignment.setDateAttribute(Asn.STOP.Clone(),
                  ExtendedAttributeParser.parseRateSchedule(row.get(i)).copy());
              break;
            case 41:
              assignment.setDateAttribute(Asn.RESUME.Clone(),
                  ExtendedAttributeParser.parseRateSchedule(row.get(i)).copy());
              break;
            case 42:
              assignment.set(Asn.START_VARIANCE.Clone(),
                  ExtendedAttributeParser.createDuration(this.getProject(), row.get(i))
                      .Clone());
              break;
            case 43:
              assignment.set(Asn.SUMMARY.Clone(),
                  ExtendedAttributeParser.isNullValue(row.get(i)));
              break;
            case 44:
              assignment.set(Asn.SV.Clone(),
                  ExtendedAttributeParser.parseRawDuration(row.get(i)));
              break;
            case 45:
              assignment.set(Asn.UNITS.Clone(),
                  ExtendedAttributeParser.parseNumber(row.get(i)));
              break;
            case 46:
              assignment.set(Asn.UPDATE_NEEDED.Clone(),
                  ExtendedAttributeParser.isNullValue(row.get(i)));
              break;
            case 47:
              assignment.set(Asn.VAC.Clone(),
                  ExtendedAttributeParser.parseRawDuration(row.get(i)));
              break;
            // Work contour is set through setWorkContour instead of the generic set, using the
            // value from parseMonthOfYear.
            case 48:
              assignment.setWorkContour(ExtendedAttributeParser
                  .parseMonthOfYear(row.get(i)));
              break;
            case 49:
              assignment.set(Asn.BCWS.Clone(),
                  ExtendedAttributeParser.parseRawDuration(row.get(i)));
              break;
            case 50:
              assignment.set(Asn.BCWP.Clone(),
                  ExtendedAttributeParser.parseRawDuration(row.get(i)));
              break;
            case 51:
              assignment.set(Asn.BOOKING_TYPE.Clone(),
                  ExtendedAttributeParser.parseYesNoCode(row.get(i)));
              break;
            case 52:
              assignment.set(Asn.ACTUAL_WORK_PROTECTED.Clone(),
                  ExtendedAttributeParser.createDuration(this.getProject(), row.get(i))
                      .Clone());
              break;
            // Positions 53 and 54 both fill ACTUAL_OVERTIME_WORK; if both columns appear, the one
            // later in the token list wins because it is set last.
            case 53:
            case 54:
              assignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(),
                  ExtendedAttributeParser.createDuration(this.getProject(), row.get(i))
                      .Clone());
              break;
            case 55:
              assignment.setDateAttribute(Asn.CREATED.Clone(),
                  ExtendedAttributeParser.parseRateSchedule(row.get(i)).copy());
              break;
            case 56:
              assignment.set(Asn.ASSIGNMENT_OWNER.Clone(),
                  row.get(i));
              break;
            case 57:
              assignment.set(Asn.ASSIGNMENT_OWNER_GUID.Clone(),
                  row.get(i));
              break;
            case 58:
              assignment.set(Asn.BUDGET_COST.Clone(),
                  ExtendedAttributeParser.parseNumberFormat(row.get(i)).toBigDecimal());
              break;
            case 59:
              assignment.set(Asn.BUDGET_WORK.Clone(),
                  ExtendedAttributeParser.createDuration(this.getProject(), row.get(i))
                      .Clone());
              break;
            case 60:
              // Position 60 is the last case; any further table entry would need its own case here
              // to have an effect.
              assignment.set(Asn.NOTES.Clone(), row.get(i));
              break;
            }
          }
          // Added only once the whole row has been parsed, so list order follows row order.
          this.assignments.addItem(assignment);
        }
      }
    } finally {
      // release the row iterator if it holds resources
      if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
        ((ClosableIterator) iterator).dispose();
      }
    }
  }

  /**
   * Maps header token names to the switch's case numbers by position: the first entry selects case
   * 0, the next case 1 and so on. Inserting or reordering entries shifts every later mapping, so
   * this table and the switch must change together. Being static and final, it is built once when
   * the class loads and shared by all readers.
   */
  private static final NameTable assignmentFieldIndex = new NameTable(
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}),
      StringDecoder.decode(new byte[] {}));
}
