/*
 * Turns a project's resource assignments into a text table held in the base settings block: a
 * title, a header list of column labels, and one section per assignment that holds that
 * assignment's field values as strings. The constructor sets the title and the 63 header entries,
 * then calls populateAssignmentRows. That method walks the project's assignments, builds each row
 * in the inherited footer slot and appends the row to the sections list. Header entries and row
 * entries pair up only by position, so the order of the addItem calls in both places is what ties
 * a value to its label.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.EnumHelper;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Declares no fields of its own; the title, header, footer, sections and project are all reached
 * through getters and setters inherited from BaseSettingsBlock.
 */
class ResourceAssignmentTable extends BaseSettingsBlock {
  /**
   * Construction is eager: when the constructor returns, rows exist for every assignment the
   * project held at that moment, and assignments added later appear only after
   * populateAssignmentRows is called again.
   */
  public ResourceAssignmentTable(Project project) {
    super(project);
    // The title value, the title key, every header label and several format patterns further down
    // all come from StringDecoder.decode at run time rather than from string literals.
    this.setTitleValue(StringDecoder.decode(new byte[]{}));
    this.setTitleKey(StringDecoder.decode(new byte[]{}));
    // A fresh header list is created for each instance, and the 63 addItem calls that follow fix
    // the column order. Each label matches the value that populateAssignmentRows adds at the same
    // index of every row, so a new column needs a label inserted here at the same position as its
    // value there.
    this.setHeader(new ItemList<String>());
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
    // Because rows are built here, every new table is filled at once; calling the method again
    // rebuilds the rows from the project's current assignments, because it starts by replacing the
    // sections list.
    this.populateAssignmentRows();
  }

  // Builds one row of formatted field values per resource assignment of the project.
  final void populateAssignmentRows() {
    // Replacing the sections list instead of clearing it means a repeated call drops all earlier
    // rows; with no assignments the table ends with an empty list, and the footer keeps whatever
    // it held before.
    this.setSections(new ItemList<ItemList<String>>());
    // The assignments are taken from the project's collection through toList() and wrapped in a
    // new ItemList, and the loop walks that list rather than the project's collection.
    ItemList<ResourceAssignment> assignments = new ItemList<>(this.getProject().getResourceAssignments().toList());
    // The iterator is held as a raw Iterator so that the finally block can test it for
    // ClosableIterator; each element is cast back to ResourceAssignment.
    Iterator iterator = assignments.iterator();

    try {
      while(iterator.hasNext()) {
        ResourceAssignment assignment = (ResourceAssignment)iterator.next();
        // A new footer list is made for every assignment and added to sections at the end of the
        // iteration; reusing one list would make every section point to the same row, so all rows
        // would show the last assignment's values.
        this.setFooter(new ItemList<String>());
        // An assignment may have no task or no resource; these flags make the four task and
        // resource columns hold StringUtil.EMPTY instead of calling through null, while the
        // assignment's own attributes are read without such a check.
        boolean hasTask = assignment.getTask() != null;
        boolean hasResource = assignment.getResource() != null;
        // Each column reads a typed attribute by key: getTypedAttribute takes the expected class
        // and a Clone() of the Asn constant, and the result is cast or copied, then turned into
        // text by a formatter chosen for its type. Integer attributes go through
        // NumericParser.toText.
        this.getFooter().addItem(NumericParser.toText((Integer)assignment.getTypedAttribute(Integer.class, Asn.UID.Clone())));
        // The task name is read through get with Tsk.NAME, while the resource name two lines down
        // uses getTypedAttribute with Rsc.NAME; the task and resource columns each follow their
        // own accessor.
        this.getFooter().addItem(hasTask?assignment.getTask().get(Tsk.NAME.Clone()):StringUtil.EMPTY);
        this.getFooter().addItem(hasResource?assignment.getResource().getTypedAttribute(String.class, Rsc.NAME.Clone()):StringUtil.EMPTY);
        this.getFooter().addItem(hasTask?NumericParser.toText(assignment.getTask().get(Tsk.UID.Clone())):StringUtil.EMPTY);
        this.getFooter().addItem(hasResource?NumericParser.toText((Integer)assignment.getResource().getTypedAttribute(Integer.class, Rsc.UID.Clone())):StringUtil.EMPTY);
        // Cost values are copied with copy() and passed to ProjectFieldFormatter.formatText
        // together with getHeaderText(); every CostValue column below uses the same pairing.
        this.getFooter().addItem(ProjectFieldFormatter.formatText(assignment.getTypedAttribute(CostValue.class, Asn.COST.Clone()).copy(), this.getHeaderText()));
        // Date values are copied and passed to formatNullableTime, the same call that renders
        // every DateTimeValue column below, including actual start and finish, stop, resume and
        // created.
        this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(assignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy()));
        this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(assignment.getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()).copy()));
        // Durations rely on Duration.toString for their text, with no culture or header text
        // passed in; every Duration column below is rendered the same way.
        this.getFooter().addItem(((Duration)assignment.getTypedAttribute(Duration.class, Asn.WORK.Clone())).toString());
        this.getFooter().addItem(NumericParser.toText((Integer)assignment.getTypedAttribute(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone())));
        this.getFooter().addItem(ProjectFieldFormatter.formatText(assignment.getTypedAttribute(CostValue.class, Asn.ACTUAL_COST.Clone()).copy(), this.getHeaderText()));
        this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(assignment.getTypedAttribute(DateTimeValue.class, Asn.ACTUAL_START.Clone()).copy()));
        this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(assignment.getTypedAttribute(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone()).copy()));
        this.getFooter().addItem(ProjectFieldFormatter.formatText(assignment.getTypedAttribute(CostValue.class, Asn.ACTUAL_OVERTIME_COST.Clone()).copy(), this.getHeaderText()));
        this.getFooter().addItem(((Duration)assignment.getTypedAttribute(Duration.class, Asn.ACTUAL_WORK.Clone())).toString());
        // Double attributes are unboxed with doubleValue() and rendered by formatNumberWithUnit
        // with getHeaderText(); PEAK_UNITS and UNITS are the two Double columns that use
        // DoubleUtils.format instead.
        this.getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(((Double)assignment.getTypedAttribute(Double.class, Asn.ACWP.Clone())).doubleValue(), this.getHeaderText()));
        // Boolean attributes are unboxed and rendered by ProjectFieldFormatter.formatBoolean, so
        // every true/false column shares one text form.
        this.getFooter().addItem(ProjectFieldFormatter.formatBoolean(((Boolean)assignment.getTypedAttribute(Boolean.class, Asn.CONFIRMED.Clone())).booleanValue()));
        // This attribute is stored as an integer; EnumHelper.format receives the enum class, the
        // integer value and a decoded pattern. WORK_CONTOUR and BOOKING_TYPE follow the same shape
        // with their own enum classes.
        this.getFooter().addItem(EnumHelper.format(RateType.class, ((Integer)assignment.getTypedAttribute(Integer.class, Asn.COST_RATE_TABLE_TYPE.Clone())).intValue(), StringDecoder.decode(new byte[]{})));
        this.getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(((Double)assignment.getTypedAttribute(Double.class, Asn.COST_VARIANCE.Clone())).doubleValue(), this.getHeaderText()));
        this.getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(((Double)assignment.getTypedAttribute(Double.class, Asn.CV.Clone())).doubleValue(), this.getHeaderText()));
        this.getFooter().addItem(((Duration)assignment.getTypedAttribute(Duration.class, Asn.DELAY.Clone())).toString());
        this.getFooter().addItem(((Duration)assignment.getTypedAttribute(Duration.class, Asn.FINISH_VARIANCE.Clone())).toString());
        // String attributes such as the hyperlink fields are added as returned, with no formatter,
        // so whatever getTypedAttribute yields for them becomes the cell.
        this.getFooter().addItem(assignment.getTypedAttribute(String.class, Asn.HYPERLINK.Clone()));
        this.getFooter().addItem(assignment.getTypedAttribute(String.class, Asn.HYPERLINK_ADDRESS.Clone()));
        this.getFooter().addItem(assignment.getTypedAttribute(String.class, Asn.HYPERLINK_SUB_ADDRESS.Clone()));
        this.getFooter().addItem(((Duration)assignment.getTypedAttribute(Duration.class, Asn.WORK_VARIANCE.Clone())).toString());
        this.getFooter().addItem(ProjectFieldFormatter.formatBoolean(((Boolean)assignment.getTypedAttribute(Boolean.class, Asn.HAS_FIXED_RATE_UNITS.Clone())).booleanValue()));
        this.getFooter().addItem(ProjectFieldFormatter.formatBoolean(((Boolean)assignment.getTypedAttribute(Boolean.class, Asn.FIXED_MATERIAL.Clone())).booleanValue()));
        // The leveling delay is the only value read through a dedicated getter instead of
        // getTypedAttribute. It is cloned once into a local because it feeds two columns: its text
        // and its time unit.
        Duration levelingDelay = assignment.getLevelingDelay().Clone();
        this.getFooter().addItem(levelingDelay.toString());
        // The unit is formatted through the TimeUnitType enum, so this column shows the unit of
        // the delay placed in the previous column.
        this.getFooter().addItem(EnumHelper.format(TimeUnitType.class, levelingDelay.getTimeUnit(), StringDecoder.decode(new byte[]{})));
        this.getFooter().addItem(ProjectFieldFormatter.formatBoolean(((Boolean)assignment.getTypedAttribute(Boolean.class, Asn.LINKED_FIELDS.Clone())).booleanValue()));
        this.getFooter().addItem(ProjectFieldFormatter.formatBoolean(((Boolean)assignment.getTypedAttribute(Boolean.class, Asn.MILESTONE.Clone())).booleanValue()));
        this.getFooter().addItem(ProjectFieldFormatter.formatBoolean(((Boolean)assignment.getTypedAttribute(Boolean.class, Asn.OVERALLOCATED.Clone())).booleanValue()));
        this.getFooter().addItem(ProjectFieldFormatter.formatText(assignment.getTypedAttribute(CostValue.class, Asn.OVERTIME_COST.Clone()).copy(), this.getHeaderText()));
        this.getFooter().addItem(((Duration)assignment.getTypedAttribute(Duration.class, Asn.OVERTIME_WORK.Clone())).toString());
        // Peak units are formatted by DoubleUtils.format with a decoded pattern and
        // CultureInfo.getCurrentCulture(). Like the units column, this text depends on the culture
        // that is current when the table is built.
        this.getFooter().addItem(DoubleUtils.format(((Double)assignment.getTypedAttribute(Double.class, Asn.PEAK_UNITS.Clone())).doubleValue(), StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()));
        this.getFooter().addItem(((Duration)assignment.getTypedAttribute(Duration.class, Asn.REGULAR_WORK.Clone())).toString());
        this.getFooter().addItem(ProjectFieldFormatter.formatText(assignment.getTypedAttribute(CostValue.class, Asn.REMAINING_COST.Clone()).copy(), this.getHeaderText()));
        this.getFooter().addItem(ProjectFieldFormatter.formatText(assignment.getTypedAttribute(CostValue.class, Asn.REMAINING_OVERTIME_COST.Clone()).copy(), this.getHeaderText()));
        this.getFooter().addItem(((Duration)assignment.getTypedAttribute(Duration.class, Asn.REMAINING_OVERTIME_WORK.Clone())).toString());
        this.getFooter().addItem(((Duration)assignment.getTypedAttribute(Duration.class, Asn.REMAINING_WORK.Clone())).toString());
        this.getFooter().addItem(ProjectFieldFormatter.formatBoolean(((Boolean)assignment.getTypedAttribute(Boolean.class, Asn.RESPONSE_PENDING.Clone())).booleanValue()));
        this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(assignment.getTypedAttribute(DateTimeValue.class, Asn.STOP.Clone()).copy()));
        this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(assignment.getTypedAttribute(DateTimeValue.class, Asn.RESUME.Clone()).copy()));
        this.getFooter().addItem(((Duration)assignment.getTypedAttribute(Duration.class, Asn.START_VARIANCE.Clone())).toString());
        this.getFooter().addItem(ProjectFieldFormatter.formatBoolean(((Boolean)assignment.getTypedAttribute(Boolean.class, Asn.SUMMARY.Clone())).booleanValue()));
        this.getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(((Double)assignment.getTypedAttribute(Double.class, Asn.SV.Clone())).doubleValue(), this.getHeaderText()));
        this.getFooter().addItem(DoubleUtils.format(((Double)assignment.getTypedAttribute(Double.class, Asn.UNITS.Clone())).doubleValue(), StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()));
        this.getFooter().addItem(ProjectFieldFormatter.formatBoolean(((Boolean)assignment.getTypedAttribute(Boolean.class, Asn.UPDATE_NEEDED.Clone())).booleanValue()));
        this.getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(((Double)assignment.getTypedAttribute(Double.class, Asn.VAC.Clone())).doubleValue(), this.getHeaderText()));
        this.getFooter().addItem(EnumHelper.format(WorkContourType.class, ((Integer)assignment.getTypedAttribute(Integer.class, Asn.WORK_CONTOUR.Clone())).intValue(), StringDecoder.decode(new byte[]{})));
        this.getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(((Double)assignment.getTypedAttribute(Double.class, Asn.BCWS.Clone())).doubleValue(), this.getHeaderText()));
        this.getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(((Double)assignment.getTypedAttribute(Double.class, Asn.BCWP.Clone())).doubleValue(), this.getHeaderText()));
        this.getFooter().addItem(EnumHelper.format(BookingType.class, ((Integer)assignment.getTypedAttribute(Integer.class, Asn.BOOKING_TYPE.Clone())).intValue(), StringDecoder.decode(new byte[]{})));
        this.getFooter().addItem(((Duration)assignment.getTypedAttribute(Duration.class, Asn.ACTUAL_WORK_PROTECTED.Clone())).toString());
        this.getFooter().addItem(((Duration)assignment.getTypedAttribute(Duration.class, Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone())).toString());
        this.getFooter().addItem(((Duration)assignment.getTypedAttribute(Duration.class, Asn.ACTUAL_OVERTIME_WORK.Clone())).toString());
        this.getFooter().addItem(ProjectFieldFormatter.formatNullableTime(assignment.getTypedAttribute(DateTimeValue.class, Asn.CREATED.Clone()).copy()));
        this.getFooter().addItem(assignment.getTypedAttribute(String.class, Asn.ASSIGNMENT_OWNER.Clone()));
        this.getFooter().addItem(assignment.getTypedAttribute(String.class, Asn.ASSIGNMENT_OWNER_GUID.Clone()));
        this.getFooter().addItem(ProjectFieldFormatter.formatText(assignment.getTypedAttribute(CostValue.class, Asn.BUDGET_COST.Clone()).copy(), this.getHeaderText()));
        this.getFooter().addItem(((Duration)assignment.getTypedAttribute(Duration.class, Asn.BUDGET_WORK.Clone())).toString());
        // Notes text is the last column and matches the last header label; any new column must go
        // into both lists at the same index to keep them aligned.
        this.getFooter().addItem(assignment.getTypedAttribute(String.class, Asn.NOTES_TEXT.Clone()));
        // The row is appended only after all 63 values have been added. If any read or format
        // throws, the partial row is not added, and the exception leaves the loop through the
        // finally block.
        this.getSections().addItem(this.getFooter());
      }
    } finally {
      // Release the iterator if it holds resources.
      if(TypeUtil.isInstance(iterator, ClosableIterator.class)) {
        ((ClosableIterator)iterator).dispose();
      }

    }

  }
}
