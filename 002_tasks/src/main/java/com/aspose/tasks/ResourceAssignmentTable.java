package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.globalization.CultureProvider;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.system.CloseableIterator;
import com.aspose.tasks.private_.system.Conversions;
import com.aspose.tasks.private_.system.CostFormatter;
import com.aspose.tasks.private_.system.CurrencyValue;
import com.aspose.tasks.private_.system.DateValue;
import com.aspose.tasks.private_.system.EnumConverter;
import com.aspose.tasks.private_.system.StringUtils;

import java.util.Iterator;

class ResourceAssignmentTable extends BaseSettingsBlock {
  public ResourceAssignmentTable(Project project) {
    super(project);
    this.setTitleValue(StringDecoder.decode(new byte[]{}));
    this.setTitleKey(StringDecoder.decode(new byte[]{}));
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
    this.populateAssignmentRows();
  }

  // Builds one row of formatted field values per resource assignment of the project.
  final void populateAssignmentRows() {
    this.setSections(new ItemList<ItemList<String>>());
    ItemList<ResourceAssignment> assignments = new ItemList<>(this.getProject().getResourceAssignments().toList());
    Iterator iterator = assignments.iterator();

    try {
      while(iterator.hasNext()) {
        ResourceAssignment assignment = (ResourceAssignment)iterator.next();
        this.setFooter(new ItemList<String>());
        boolean hasTask = assignment.getTask() != null;
        boolean hasResource = assignment.getResource() != null;
        this.getFooter().addItem(Conversions.toString((Integer)assignment.getFieldValue(Integer.class, Asn.UID.Clone())));
        this.getFooter().addItem(hasTask?assignment.getTask().get(Tsk.NAME.Clone()):StringUtils.EMPTY);
        this.getFooter().addItem(hasResource?assignment.getResource().getFieldValue(String.class, Rsc.NAME.Clone()):StringUtils.EMPTY);
        this.getFooter().addItem(hasTask?Conversions.toString(assignment.getTask().get(Tsk.UID.Clone())):StringUtils.EMPTY);
        this.getFooter().addItem(hasResource?Conversions.toString((Integer)assignment.getResource().getFieldValue(Integer.class, Rsc.UID.Clone())):StringUtils.EMPTY);
        this.getFooter().addItem(ProjectFieldFormatter.format(assignment.getCurrencyFieldValue(CurrencyValue.class, Asn.COST.Clone()).getValue(), this.getHeaderText()));
        this.getFooter().addItem(ProjectFieldFormatter.format(assignment.getDateFieldValue(DateValue.class, Asn.START.Clone()).toDate()));
        this.getFooter().addItem(ProjectFieldFormatter.format(assignment.getDateFieldValue(DateValue.class, Asn.FINISH.Clone()).toDate()));
        this.getFooter().addItem(((Duration)assignment.getFieldValue(Duration.class, Asn.WORK.Clone())).toString());
        this.getFooter().addItem(Conversions.toString((Integer)assignment.getFieldValue(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone())));
        this.getFooter().addItem(ProjectFieldFormatter.format(assignment.getCurrencyFieldValue(CurrencyValue.class, Asn.ACTUAL_COST.Clone()).getValue(), this.getHeaderText()));
        this.getFooter().addItem(ProjectFieldFormatter.format(assignment.getDateFieldValue(DateValue.class, Asn.ACTUAL_START.Clone()).toDate()));
        this.getFooter().addItem(ProjectFieldFormatter.format(assignment.getDateFieldValue(DateValue.class, Asn.ACTUAL_FINISH.Clone()).toDate()));
        this.getFooter().addItem(ProjectFieldFormatter.format(assignment.getCurrencyFieldValue(CurrencyValue.class, Asn.ACTUAL_OVERTIME_COST.Clone()).getValue(), this.getHeaderText()));
        this.getFooter().addItem(((Duration)assignment.getFieldValue(Duration.class, Asn.ACTUAL_WORK.Clone())).toString());
        this.getFooter().addItem(ProjectFieldFormatter.format(((Double)assignment.getFieldValue(Double.class, Asn.ACWP.Clone())).doubleValue(), this.getHeaderText()));
        this.getFooter().addItem(ProjectFieldFormatter.format(((Boolean)assignment.getFieldValue(Boolean.class, Asn.CONFIRMED.Clone())).booleanValue()));
        this.getFooter().addItem(EnumConverter.getName(RateType.class, ((Integer)assignment.getFieldValue(Integer.class, Asn.COST_RATE_TABLE_TYPE.Clone())).intValue(), StringDecoder.decode(new byte[]{})));
        this.getFooter().addItem(ProjectFieldFormatter.format(((Double)assignment.getFieldValue(Double.class, Asn.COST_VARIANCE.Clone())).doubleValue(), this.getHeaderText()));
        this.getFooter().addItem(ProjectFieldFormatter.format(((Double)assignment.getFieldValue(Double.class, Asn.CV.Clone())).doubleValue(), this.getHeaderText()));
        this.getFooter().addItem(((Duration)assignment.getFieldValue(Duration.class, Asn.DELAY.Clone())).toString());
        this.getFooter().addItem(((Duration)assignment.getFieldValue(Duration.class, Asn.FINISH_VARIANCE.Clone())).toString());
        this.getFooter().addItem(assignment.getFieldValue(String.class, Asn.HYPERLINK.Clone()));
        this.getFooter().addItem(assignment.getFieldValue(String.class, Asn.HYPERLINK_ADDRESS.Clone()));
        this.getFooter().addItem(assignment.getFieldValue(String.class, Asn.HYPERLINK_SUB_ADDRESS.Clone()));
        this.getFooter().addItem(((Duration)assignment.getFieldValue(Duration.class, Asn.WORK_VARIANCE.Clone())).toString());
        this.getFooter().addItem(ProjectFieldFormatter.format(((Boolean)assignment.getFieldValue(Boolean.class, Asn.HAS_FIXED_RATE_UNITS.Clone())).booleanValue()));
        this.getFooter().addItem(ProjectFieldFormatter.format(((Boolean)assignment.getFieldValue(Boolean.class, Asn.FIXED_MATERIAL.Clone())).booleanValue()));
        Duration levelingDelay = assignment.getLevelingDelay().Clone();
        this.getFooter().addItem(levelingDelay.toString());
        this.getFooter().addItem(EnumConverter.getName(TimeUnitType.class, levelingDelay.getTimeUnit(), StringDecoder.decode(new byte[]{})));
        this.getFooter().addItem(ProjectFieldFormatter.format(((Boolean)assignment.getFieldValue(Boolean.class, Asn.LINKED_FIELDS.Clone())).booleanValue()));
        this.getFooter().addItem(ProjectFieldFormatter.format(((Boolean)assignment.getFieldValue(Boolean.class, Asn.MILESTONE.Clone())).booleanValue()));
        this.getFooter().addItem(ProjectFieldFormatter.format(((Boolean)assignment.getFieldValue(Boolean.class, Asn.OVERALLOCATED.Clone())).booleanValue()));
        this.getFooter().addItem(ProjectFieldFormatter.format(assignment.getCurrencyFieldValue(CurrencyValue.class, Asn.OVERTIME_COST.Clone()).getValue(), this.getHeaderText()));
        this.getFooter().addItem(((Duration)assignment.getFieldValue(Duration.class, Asn.OVERTIME_WORK.Clone())).toString());
        this.getFooter().addItem(CostFormatter.format(((Double)assignment.getFieldValue(Double.class, Asn.PEAK_UNITS.Clone())).doubleValue(), StringDecoder.decode(new byte[]{}), CultureProvider.getCulture()));
        this.getFooter().addItem(((Duration)assignment.getFieldValue(Duration.class, Asn.REGULAR_WORK.Clone())).toString());
        this.getFooter().addItem(ProjectFieldFormatter.format(assignment.getCurrencyFieldValue(CurrencyValue.class, Asn.REMAINING_COST.Clone()).getValue(), this.getHeaderText()));
        this.getFooter().addItem(ProjectFieldFormatter.format(assignment.getCurrencyFieldValue(CurrencyValue.class, Asn.REMAINING_OVERTIME_COST.Clone()).getValue(), this.getHeaderText()));
        this.getFooter().addItem(((Duration)assignment.getFieldValue(Duration.class, Asn.REMAINING_OVERTIME_WORK.Clone())).toString());
        this.getFooter().addItem(((Duration)assignment.getFieldValue(Duration.class, Asn.REMAINING_WORK.Clone())).toString());
        this.getFooter().addItem(ProjectFieldFormatter.format(((Boolean)assignment.getFieldValue(Boolean.class, Asn.RESPONSE_PENDING.Clone())).booleanValue()));
        this.getFooter().addItem(ProjectFieldFormatter.format(assignment.getDateFieldValue(DateValue.class, Asn.STOP.Clone()).toDate()));
        this.getFooter().addItem(ProjectFieldFormatter.format(assignment.getDateFieldValue(DateValue.class, Asn.RESUME.Clone()).toDate()));
        this.getFooter().addItem(((Duration)assignment.getFieldValue(Duration.class, Asn.START_VARIANCE.Clone())).toString());
        this.getFooter().addItem(ProjectFieldFormatter.format(((Boolean)assignment.getFieldValue(Boolean.class, Asn.SUMMARY.Clone())).booleanValue()));
        this.getFooter().addItem(ProjectFieldFormatter.format(((Double)assignment.getFieldValue(Double.class, Asn.SV.Clone())).doubleValue(), this.getHeaderText()));
        this.getFooter().addItem(CostFormatter.format(((Double)assignment.getFieldValue(Double.class, Asn.UNITS.Clone())).doubleValue(), StringDecoder.decode(new byte[]{}), CultureProvider.getCulture()));
        this.getFooter().addItem(ProjectFieldFormatter.format(((Boolean)assignment.getFieldValue(Boolean.class, Asn.UPDATE_NEEDED.Clone())).booleanValue()));
        this.getFooter().addItem(ProjectFieldFormatter.format(((Double)assignment.getFieldValue(Double.class, Asn.VAC.Clone())).doubleValue(), this.getHeaderText()));
        this.getFooter().addItem(EnumConverter.getName(WorkContourType.class, ((Integer)assignment.getFieldValue(Integer.class, Asn.WORK_CONTOUR.Clone())).intValue(), StringDecoder.decode(new byte[]{})));
        this.getFooter().addItem(ProjectFieldFormatter.format(((Double)assignment.getFieldValue(Double.class, Asn.BCWS.Clone())).doubleValue(), this.getHeaderText()));
        this.getFooter().addItem(ProjectFieldFormatter.format(((Double)assignment.getFieldValue(Double.class, Asn.BCWP.Clone())).doubleValue(), this.getHeaderText()));
        this.getFooter().addItem(EnumConverter.getName(BookingType.class, ((Integer)assignment.getFieldValue(Integer.class, Asn.BOOKING_TYPE.Clone())).intValue(), StringDecoder.decode(new byte[]{})));
        this.getFooter().addItem(((Duration)assignment.getFieldValue(Duration.class, Asn.ACTUAL_WORK_PROTECTED.Clone())).toString());
        this.getFooter().addItem(((Duration)assignment.getFieldValue(Duration.class, Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone())).toString());
        this.getFooter().addItem(((Duration)assignment.getFieldValue(Duration.class, Asn.ACTUAL_OVERTIME_WORK.Clone())).toString());
        this.getFooter().addItem(ProjectFieldFormatter.format(assignment.getDateFieldValue(DateValue.class, Asn.CREATED.Clone()).toDate()));
        this.getFooter().addItem(assignment.getFieldValue(String.class, Asn.ASSIGNMENT_OWNER.Clone()));
        this.getFooter().addItem(assignment.getFieldValue(String.class, Asn.ASSIGNMENT_OWNER_GUID.Clone()));
        this.getFooter().addItem(ProjectFieldFormatter.format(assignment.getCurrencyFieldValue(CurrencyValue.class, Asn.BUDGET_COST.Clone()).getValue(), this.getHeaderText()));
        this.getFooter().addItem(((Duration)assignment.getFieldValue(Duration.class, Asn.BUDGET_WORK.Clone())).toString());
        this.getFooter().addItem(assignment.getFieldValue(String.class, Asn.NOTES_TEXT.Clone()));
        this.getSections().addItem(this.getFooter());
      }
    } finally {
      // Release the iterator if it holds resources.
      if(TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
        ((CloseableIterator)iterator).dispose();
      }

    }

  }
}
