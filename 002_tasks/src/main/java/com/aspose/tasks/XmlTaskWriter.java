/*
 * Writes one task as a sequence of XML elements through an XmlElementWriter. Three static tables,
 * built once when the class loads, map numeric constraint types, fixed cost accruals and task
 * types to text. The project is fixed at construction, while accept stores the current task and
 * writer in fields that the private helpers read, so the helpers only work during accept and one
 * instance must not write two tasks at once. The output depends on the save version: some elements
 * appear only from version 12 or 14, and start and finish slack are always written for version 14.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class XmlTaskWriter implements ItemConsumer<Task> {
    /**
     * Keys run from 0 to 7; accept looks up any constraint type other than -1 with get_Item and no
     * containsKey check first.
     */
    private static final GenericDictionary<Integer, String> constraintTypeNames = buildConstraintTypeNames();
    /**
     * Keys run from 0 to 2; writeFixedCost writes a fixed fallback string for a value that is not
     * a key.
     */
    private static final GenericDictionary<Integer, String> fixedCostAccrualNames = buildFixedCostAccrualNames();
    /**
     * Keys run from 0 to 2; accept leaves the type element out for a value that is not a key.
     */
    private static final GenericDictionary<Integer, String> taskTypeNames = buildTaskTypeNames();
    /**
     * Gives the root task and the save version used by writeProtectedWork and the published flag,
     * while writeManualOrAutoDates, writeCommitment and writeSlack read the version from the
     * task's own parent project.
     */
    private final Project project;
    private Task task;
    private XmlElementWriter writer;

    public XmlTaskWriter(Project project) {
        this.project = project;
    }

    private static GenericDictionary<Integer, String> buildConstraintTypeNames() {
        // A raw Dictionary is filled and returned as the generic type; the map is private and is
        // only read after this method returns.
        Dictionary names = new Dictionary();
        names.addItem(0, StringDecoder.decode(new byte[]{}));
        names.addItem(1, StringDecoder.decode(new byte[]{}));
        names.addItem(2, StringDecoder.decode(new byte[]{}));
        names.addItem(3, StringDecoder.decode(new byte[]{}));
        names.addItem(4, StringDecoder.decode(new byte[]{}));
        names.addItem(5, StringDecoder.decode(new byte[]{}));
        names.addItem(6, StringDecoder.decode(new byte[]{}));
        names.addItem(7, StringDecoder.decode(new byte[]{}));
        return names;
    }

    private static GenericDictionary<Integer, String> buildFixedCostAccrualNames() {
        // Built like the constraint table, with three boxed Integer keys.
        Dictionary names = new Dictionary();
        names.addItem(Integer.valueOf(0), StringDecoder.decode(new byte[]{}));
        names.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[]{}));
        names.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[]{}));
        return names;
    }

    private static GenericDictionary<Integer, String> buildTaskTypeNames() {
        // Built like the constraint table, with three boxed Integer keys.
        Dictionary names = new Dictionary();
        names.addItem(Integer.valueOf(0), StringDecoder.decode(new byte[]{}));
        names.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[]{}));
        names.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[]{}));
        return names;
    }

    /**
     * Writes actual start, finish and duration, then actual cost and actual overtime cost when
     * each is non-zero, then actual work, actual overtime work and regular work.
     */
    private void writeActualValues() {
        this.writer.writeTime(StringDecoder.decode(new byte[]{}), this.task.getDateValue(Tsk.ACTUAL_START).copy());
        this.writer.writeTime(StringDecoder.decode(new byte[]{}), this.task.getDateValue(Tsk.ACTUAL_FINISH).copy());
        this.writer.writeDuration(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.ACTUAL_DURATION.Clone()).Clone());
        if (CostValue.notEqual(this.task.getCostValue(Tsk.ACTUAL_COST), CostValue.ZERO)) {
            // Actual cost is formatted with the current culture, so the text can differ between
            // machines with different locales.
            this.writer.writeOptionalString(StringDecoder.decode(new byte[]{}), CostValue.multiply(this.task.getCostValue(Tsk.ACTUAL_COST), new CostValue(StringDecoder.decode(new byte[]{}))).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()));
        }
        if (CostValue.notEqual(this.task.getCostValue(Tsk.ACTUAL_OVERTIME_COST), CostValue.ZERO)) {
            // Actual overtime cost uses the toString with no arguments rather than the
            // culture-aware form used on the line before.
            this.writer.writeOptionalString(StringDecoder.decode(new byte[]{}), CostValue.multiply(this.task.getCostValue(Tsk.ACTUAL_OVERTIME_COST), new CostValue(StringDecoder.decode(new byte[]{}))).toString());
        }
        this.writer.writeDuration(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.ACTUAL_WORK.Clone()).Clone());
        this.writer.writeDuration(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.ACTUAL_OVERTIME_WORK.Clone()).Clone());
        this.writer.writeDuration(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.REGULAR_WORK.Clone()).Clone());
    }

    private void writeBaselines() {
        if (this.task.getBaselines().size() > 0) {
            // Baselines are written directly as children, with no container, through
            // TaskBaselineSerializer.
            this.writer.writeEach(this.task.getBaselines(), new TaskBaselineSerializer(), StringDecoder.decode(new byte[]{}));
        }
    }

    private void writeCommitment() {
        // Writes commitment start, finish and type only from save version 12 on; the version is
        // read from the task's parent project.
        if (this.task.getParentProject().get(Prj.SAVE_VERSION.Clone()).intValue() >= 12) {
            this.writer.writeTime(StringDecoder.decode(new byte[]{}), this.task.getDateValue(Tsk.COMMITMENT_START).copy());
            this.writer.writeTime(StringDecoder.decode(new byte[]{}), this.task.getDateValue(Tsk.COMMITMENT_FINISH).copy());
            this.writer.writeInt(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.COMMITMENT_TYPE.Clone()).intValue());
        }
    }

    private void writeCosts() {
        // Cost and overtime cost are each left out when they equal CostValue.ZERO and are
        // multiplied by a fixed factor before formatting.
        if (CostValue.notEqual(this.task.getCostValue(Tsk.COST), CostValue.ZERO)) {
            this.writer.writeOptionalString(StringDecoder.decode(new byte[]{}), CostValue.multiply(this.task.getCostValue(Tsk.COST), new CostValue(StringDecoder.decode(new byte[]{}))).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()));
        }
        if (CostValue.notEqual(this.task.getCostValue(Tsk.OVERTIME_COST), CostValue.ZERO)) {
            this.writer.writeOptionalString(StringDecoder.decode(new byte[]{}), CostValue.multiply(this.task.getCostValue(Tsk.OVERTIME_COST), new CostValue(StringDecoder.decode(new byte[]{}))).toString());
        }
    }

    private void writeExtendedAttributes() {
        if (this.task.getExtendedAttributes().size() > 0) {
            this.writer.writeEach(this.task.getExtendedAttributes(), new ExtendedAttributeXmlWriter(), StringDecoder.decode(new byte[]{}));
        }
    }

    private void writeFixedCost() {
        // Fixed cost is multiplied by 100 and written as a double; for example, 12.5 becomes
        // 1250.0.
        this.writer.writeDouble(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.FIXED_COST.Clone()).doubleValue() * 100.0d);
        // The accrual is looked up twice, once to test the key and once to read the name; an
        // unknown value writes the fallback string.
        this.writer.writeOptionalString(StringDecoder.decode(new byte[]{}), fixedCostAccrualNames.containsKey(this.task.get(Tsk.FIXED_COST_ACCRUAL.Clone())) ? fixedCostAccrualNames.get_Item(this.task.get(Tsk.FIXED_COST_ACCRUAL.Clone())) : StringDecoder.decode(new byte[]{}));
    }

    private void writeLevelingDelay() {
        // Works on a clone, so reading the tenths and unit leaves the task's stored delay
        // untouched.
        Duration duration = this.task.get(Tsk.LEVELING_DELAY.Clone()).Clone();
        // The delay is always written, as whole tenths; its unit byte follows only when
        // ByteConverter's map contains that unit.
        this.writer.writeInt(StringDecoder.decode(new byte[]{}), duration.getTenths());
        if (ByteConverter.getByteToIntMap().containsKey(duration.getTimeUnit())) {
            this.writer.writeByte(StringDecoder.decode(new byte[]{}), duration.getTimeUnit());
        }
    }

    private void writeManualOrAutoDates() {
        // Before save version 14 this method writes nothing.
        if (this.task.getParentProject().get(Prj.SAVE_VERSION.Clone()).intValue() < 14) {
            return;
        }
        // Manual tasks write manual start, finish and duration; automatic tasks write scheduled
        // start, finish and duration, which repeats the values accept has just written.
        if (this.task.get(Tsk.IS_MANUAL.Clone()).getValue()) {
            this.writer.writeTime(StringDecoder.decode(new byte[]{}), this.task.getDateValue(Tsk.MANUAL_START).copy());
            this.writer.writeTime(StringDecoder.decode(new byte[]{}), this.task.getDateValue(Tsk.MANUAL_FINISH).copy());
            this.writer.writeDuration(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.MANUAL_DURATION.Clone()).Clone());
            return;
        }
        this.writer.writeTime(StringDecoder.decode(new byte[]{}), this.task.getDateValue(Tsk.START).copy());
        this.writer.writeTime(StringDecoder.decode(new byte[]{}), this.task.getDateValue(Tsk.FINISH).copy());
        this.writer.writeDuration(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.DURATION.Clone()).Clone());
    }

    private void writeName() {
        // The name can be null or empty; it is passed on unchanged unless the root-task rule below
        // replaces it.
        String name = this.task.get(Tsk.NAME.Clone());
        // An unnamed root task takes the project's name
        if (this.project.getRootTask().equals(this.task) && StringUtil.isNullOrEmpty(name)) {
            name = this.project.get(Prj.NAME.Clone());
        }
        this.writer.writeOptionalString(StringDecoder.decode(new byte[]{}), name);
    }

    private void writeOutlineCodes() {
        if (this.task.getOutlineCodes().size() > 0) {
            this.writer.writeEach(this.task.getOutlineCodes(), new OutlineCodeWriter3(), StringDecoder.decode(new byte[]{}));
        }
    }

    private void writeProtectedWork() {
        // From save version 12 on, protected work is written only when it is not zero
        if (this.project.get(Prj.SAVE_VERSION.Clone()).intValue() >= 12) {
            if (ValueAccumulator.notEqual(this.task.get(Tsk.ACTUAL_WORK_PROTECTED.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
                this.writer.writeDuration(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.ACTUAL_WORK_PROTECTED.Clone()).Clone());
            }
        } else {
            // Before save version 12, protected work is written even when it is zero.
            this.writer.writeDuration(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.ACTUAL_WORK_PROTECTED.Clone()).Clone());
        }
        // Overtime protected work follows the same version rule as protected work above.
        if (this.project.get(Prj.SAVE_VERSION.Clone()).intValue() >= 12) {
            if (ValueAccumulator.notEqual(this.task.get(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
                this.writer.writeDuration(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).Clone());
            }
        } else {
            this.writer.writeDuration(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).Clone());
        }
    }

    private void writeRemaining() {
        // Order: remaining duration, remaining cost, remaining work, remaining overtime cost,
        // remaining overtime work; only the two costs can be left out, when they are zero.
        this.writer.writeDuration(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.REMAINING_DURATION.Clone()).Clone());
        if (CostValue.notEqual(this.task.getCostValue(Tsk.REMAINING_COST), CostValue.ZERO)) {
            // Remaining cost is formatted with the current culture, like the other task costs.
            this.writer.writeOptionalString(StringDecoder.decode(new byte[]{}), CostValue.multiply(this.task.getCostValue(Tsk.REMAINING_COST), new CostValue(StringDecoder.decode(new byte[]{}))).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()));
        }
        this.writer.writeDuration(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.REMAINING_WORK.Clone()).Clone());
        if (CostValue.notEqual(this.task.getCostValue(Tsk.REMAINING_OVERTIME_COST), CostValue.ZERO)) {
            // Multiplies by 100 converted through TypeUtil.toDecimal instead of the CostValue
            // factor used elsewhere; for example, 3.5 is written as 350.
            this.writer.writeOptionalString(StringDecoder.decode(new byte[]{}), CostValue.multiply(this.task.getCostValue(Tsk.REMAINING_OVERTIME_COST), TypeUtil.toDecimal(Integer.valueOf(100), 9)).toString());
        }
        this.writer.writeDuration(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.REMAINING_OVERTIME_WORK.Clone()).Clone());
    }

    private void writeSlack() {
        // Free and total slack are always written as tenths, whatever their value.
        this.writer.writeTenths(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.FREE_SLACK_TIME_SPAN).copy());
        this.writer.writeTenths(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.TOTAL_SLACK_TIME_SPAN).copy());
        // Start and finish slack are written when not zero, and always for save version 14
        if (ValueAccumulator.notEqual(this.task.get(Tsk.START_SLACK_TIME_SPAN), ValueAccumulator.ZERO) || this.task.getParentProject().get(Prj.SAVE_VERSION.Clone()).intValue() == 14) {
            this.writer.writeTenths(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.START_SLACK_TIME_SPAN).copy());
        }
        if (ValueAccumulator.notEqual(this.task.get(Tsk.FINISH_SLACK_TIME_SPAN), ValueAccumulator.ZERO) || this.task.getParentProject().get(Prj.SAVE_VERSION.Clone()).intValue() == 14) {
            this.writer.writeTenths(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.FINISH_SLACK_TIME_SPAN).copy());
        }
    }

    private void writeTimephasedData() {
        // Each timephased item is written directly as a child through TimephasedDataWriter.
        if (this.task.getTimephasedData().size() > 0) {
            this.writer.writeEach(this.task.getTimephasedData(), new TimephasedDataWriter(), StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Stores the task and writer first, because every helper reads them from fields; the calls
     * below give the element order of the task record, so a new element must be added at its
     * position in this sequence.
     */
    @Override // com.aspose.tasks.ItemConsumer
    public final void accept(Task task, XmlElementWriter writer) {
        this.task = task;
        this.writer = writer;
        // The UID comes from the field value, while the ID comes from getId.
        writer.writeInt(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.UID.Clone()).intValue());
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.GUID.Clone()));
        writer.writeInt(StringDecoder.decode(new byte[]{}), this.task.getId());
        writeName();
        writer.writeNullableBool(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.IS_ACTIVE.Clone()).Clone());
        writer.writeNullableBool(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.IS_MANUAL.Clone()).Clone());
        // The task type is written only when taskTypeNames has a name for it.
        if (taskTypeNames.containsKey(this.task.get(Tsk.TYPE.Clone()))) {
            writer.writeOptionalString(StringDecoder.decode(new byte[]{}), taskTypeNames.get_Item(this.task.get(Tsk.TYPE.Clone())));
        }
        writer.writeNullableBool(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.IS_NULL.Clone()).Clone());
        writer.writeTime(StringDecoder.decode(new byte[]{}), this.task.getDateValue(Tsk.CREATED).copy());
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.CONTACT.Clone()));
        // A null or empty WBS is replaced by a fixed fallback string, so the element is always
        // written.
        String wbs = this.task.get(Tsk.WBS.Clone());
        if (StringUtil.isNullOrEmpty(wbs)) {
            wbs = StringDecoder.decode(new byte[]{});
        }
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}), wbs);
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.WBS_LEVEL.Clone()));
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.OUTLINE_NUMBER.Clone()));
        writer.writeInt(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.OUTLINE_LEVEL.Clone()).intValue());
        writer.writeInt(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.PRIORITY.Clone()).intValue());
        writer.writeTime(StringDecoder.decode(new byte[]{}), this.task.getDateValue(Tsk.START).copy());
        writer.writeTime(StringDecoder.decode(new byte[]{}), this.task.getDateValue(Tsk.FINISH).copy());
        writer.writeDuration(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.DURATION.Clone()).Clone());
        // For save version 14 and later, start, finish and duration are written again just after
        // this point, as manual or scheduled values.
        writeManualOrAutoDates();
        // The duration format comes from getDuration rather than Tsk.DURATION and is written only
        // when ByteConverter's map contains the unit.
        byte timeUnit = this.task.getDuration().getTimeUnit();
        if (ByteConverter.getByteToIntMap().containsKey(timeUnit)) {
            writer.writeByte(StringDecoder.decode(new byte[]{}), timeUnit);
        }
        writer.writeDuration(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.WORK.Clone()).Clone());
        writer.writeTime(StringDecoder.decode(new byte[]{}), this.task.getDateValue(Tsk.STOP).copy());
        writer.writeTime(StringDecoder.decode(new byte[]{}), this.task.getDateValue(Tsk.RESUME).copy());
        writer.writeNullableBool(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.IS_RESUME_VALID.Clone()).Clone());
        writer.writeNullableBool(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.IS_EFFORT_DRIVEN.Clone()).Clone());
        writer.writeNullableBool(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.IS_RECURRING.Clone()).Clone());
        writer.writeNullableBool(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.IS_OVERALLOCATED.Clone()).Clone());
        writer.writeNullableBool(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.IS_ESTIMATED.Clone()).Clone());
        writer.writeNullableBool(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.IS_MILESTONE.Clone()).Clone());
        // Summary, subproject and external-task flags are written as plain booleans, so they
        // always produce a value; the other flags go through writeNullableBool.
        writer.writeBoolean(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.IS_SUMMARY.Clone()).booleanValue());
        // An undefined display-as-summary value is written as false instead of being left out.
        if (!this.task.get(Tsk.DISPLAY_AS_SUMMARY.Clone()).isDefined()) {
            writer.writeBoolean(StringDecoder.decode(new byte[]{}), false);
        } else {
            writer.writeNullableBool(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.DISPLAY_AS_SUMMARY.Clone()).Clone());
        }
        writer.writeNullableBool(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.IS_CRITICAL.Clone()).Clone());
        writer.writeBoolean(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.IS_SUBPROJECT.Clone()).booleanValue());
        writer.writeNullableBool(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.IS_SUBPROJECT_READ_ONLY.Clone()).Clone());
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.SUBPROJECT_NAME.Clone()));
        writer.writeBoolean(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.IS_EXTERNAL_TASK.Clone()).booleanValue());
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.EXTERNAL_TASK_PROJECT.Clone()));
        writer.writeTime(StringDecoder.decode(new byte[]{}), this.task.getDateValue(Tsk.EARLY_START).copy());
        writer.writeTime(StringDecoder.decode(new byte[]{}), this.task.getDateValue(Tsk.EARLY_FINISH).copy());
        writer.writeTime(StringDecoder.decode(new byte[]{}), this.task.getDateValue(Tsk.LATE_START).copy());
        writer.writeTime(StringDecoder.decode(new byte[]{}), this.task.getDateValue(Tsk.LATE_FINISH).copy());
        // Start and finish variance are written as integer tenths.
        writer.writeInt(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.START_VARIANCE.Clone()).getTenths());
        writer.writeInt(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.FINISH_VARIANCE.Clone()).getTenths());
        // Work variance is formatted with the current culture and no scaling.
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}), DoubleUtils.format(this.task.get(Tsk.WORK_VARIANCE.Clone()).toDouble(), StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()));
        // Slack, fixed cost, the two percentages, costs, overtime work, actual values and
        // remaining values follow in this order.
        writeSlack();
        writeFixedCost();
        writer.writeInt(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue());
        writer.writeInt(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue());
        writeCosts();
        writer.writeDuration(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.OVERTIME_WORK.Clone()).Clone());
        writeActualValues();
        writeRemaining();
        // ACWP and CV are multiplied by 100 before formatting; for example, 4.2 becomes 420.
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}), DoubleUtils.format(this.task.get(Tsk.ACWP.Clone()).doubleValue() * 100.0d, StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()));
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}), DoubleUtils.format(this.task.get(Tsk.CV.Clone()).doubleValue() * 100.0d, StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()));
        // A constraint type of -1 leaves the element out; any other value goes through get_Item.
        if (this.task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() != -1) {
            writer.writeOptionalString(StringDecoder.decode(new byte[]{}), constraintTypeNames.get_Item(this.task.get(Tsk.CONSTRAINT_TYPE.Clone())));
        }
        Calendar calendar = this.task.get(Tsk.CALENDAR.Clone());
        // A task without a calendar writes -1 as the calendar UID instead of leaving the element
        // out.
        writer.writeInt(StringDecoder.decode(new byte[]{}), calendar == null ? -1 : calendar.getUid());
        writer.writeTime(StringDecoder.decode(new byte[]{}), this.task.getDateValue(Tsk.CONSTRAINT_DATE).copy());
        writer.writeTime(StringDecoder.decode(new byte[]{}), this.task.getDateValue(Tsk.DEADLINE).copy());
        writer.writeNullableBool(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.LEVEL_ASSIGNMENTS.Clone()).Clone());
        writer.writeNullableBool(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.LEVELING_CAN_SPLIT.Clone()).Clone());
        // The leveling delay comes after the two leveling flags and before the preleveled dates.
        writeLevelingDelay();
        writer.writeTime(StringDecoder.decode(new byte[]{}), this.task.getDateValue(Tsk.PRELEVELED_START).copy());
        writer.writeTime(StringDecoder.decode(new byte[]{}), this.task.getDateValue(Tsk.PRELEVELED_FINISH).copy());
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.HYPERLINK.Clone()));
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.HYPERLINK_ADDRESS.Clone()));
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.HYPERLINK_SUB_ADDRESS.Clone()));
        writer.writeNullableBool(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).Clone());
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.NOTES_TEXT.Clone()));
        writer.writeNullableBool(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.HIDE_BAR.Clone()).Clone());
        writer.writeNullableBool(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.IS_ROLLUP.Clone()).Clone());
        // BCWS and BCWP are multiplied by 100 like ACWP, with the current culture.
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}), DoubleUtils.format(this.task.get(Tsk.BCWS.Clone()).doubleValue() * 100.0d, StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()));
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}), DoubleUtils.format(this.task.get(Tsk.BCWP.Clone()).doubleValue() * 100.0d, StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()));
        writer.writeInt(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()).intValue());
        writer.writeInt(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.EARNED_VALUE_METHOD.Clone()).intValue());
        // Protected work depends on the save version of the project given to the constructor.
        writeProtectedWork();
        // The published flag is written only from save version 12, again checked against the
        // constructor's project.
        if (this.project.get(Prj.SAVE_VERSION.Clone()).intValue() >= 12) {
            writer.writeNullableBool(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.IS_PUBLISHED.Clone()).Clone());
        }
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.STATUS_MANAGER.Clone()));
        // Commitment fields come between the status manager and the three text fields.
        writeCommitment();
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.START_TEXT.Clone()));
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.FINISH_TEXT.Clone()));
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}), this.task.get(Tsk.DURATION_TEXT.Clone()));
        // Child collections come last, each only when non-empty: extended attributes, baselines,
        // timephased data, then outline codes; in the resource writer, outline codes come before
        // timephased data.
        writeExtendedAttributes();
        writeBaselines();
        writeTimephasedData();
        writeOutlineCodes();
    }
}
