/*
 * Builds Task objects from XML project nodes by copying child elements into task fields one at a
 * time, using the base reader's typed getters. readAll creates a fresh Task for each node, passes
 * it to read, and advances a progress counter. read keeps the task and node in instance fields, so
 * the private helpers can write to the same task without being passed it. Before each field, a
 * stage label is set on a holder obtained from settings. Static maps turn element text into
 * integer or byte codes, with -1 as the fallback. Because currentNode and task are per-instance
 * state, one reader instance must not read two nodes at once.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collection.ItemEnumerable;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Date;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Reads a Task from a project node.
 */
class TaskReader
        extends ProjectValueReader<Task> {

    /**
     * Maps constraint-type element text to the integer codes 0 through 7; read looks the text up
     * here with -1 passed as the default.
     */
    private static final GenericDictionary<String, Integer> constraintTypes =
            buildConstraintTypes();

    /**
     * Maps fixed-cost-accrual element text to the codes 0 through 2; read looks the text up with
     * -1 as the default.
     */
    private static final GenericDictionary<String, Integer> fixedCostAccrualTypes =
            buildFixedCostAccrualTypes();

    /**
     * Duration-format text to byte code map, shared by readStartFinish for the task duration
     * format and by read for the leveling delay format, both with (byte) -1 as the default.
     */
    private static final GenericDictionary<String, Byte> durationFormats =
            ByteConverter.createByteMap();

    /**
     * Maps task-type element text to the codes 0 through 2; read uses it with -1 as the default.
     */
    private static final GenericDictionary<String, Integer> taskTypes =
            buildTaskTypes();

    /**
     * Node being read, set at the start of read; readBaselines, readExtendedAttributes,
     * readOutlineCodes and readTimephasedData take no node parameter and read it from here, so
     * they are only valid after read has assigned it.
     */
    private XmlElement currentNode;

    /**
     * Target of every write in this class, assigned at the start of read and shared by all private
     * helpers.
     */
    private Task task;

    /**
     * Constructor.
     *
     * @param project      {@link Project} to read attributes to.
     * @param settings     Reader settings.
     */
    public TaskReader(final Project project, final ExpressionBuilder settings) {
        super(project, settings, 8L);
    }

    /**
     * Reads a task from each of the given nodes.
     *
     * @param nodes the nodes to read.
     * @param name  the name of the list being read.
     * @return the read tasks.
     */
    public final ItemList<Task> readAll(final ItemEnumerable<XmlElement> nodes, final String name) {
        // Tasks are added in the order the iterator yields the nodes, so the result keeps document
        // order; an empty input yields an empty list.
        ItemList<Task> list = new ItemList<Task>();
        // One progress entry is opened per list and advanced once per node, after that node's task
        // has been fully read and added.
        ListProgress progress = settings.beginList(name);
        Iterator iterator = nodes.iterator();
        try {
            while (iterator.hasNext()) {
                XmlElement node = (XmlElement) iterator.next();
                // A new Task bound to the reader's project is made for every node, so no field
                // values leak from one node's task into the next.
                Task item = new Task(getProject());
                read(node, item);
                list.addItem(item);
                progress.advance();
            }
        } finally {
            // The finally block disposes the iterator only when it is a ClosableIterator, so it is
            // released even if read throws partway through; in that case the exception propagates
            // and the partial list is not returned.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // Reached only when every node was read without an exception; it is skipped if read
        // throws.
        settings.clear();
        return list;
    }

    /**
     * Codes are added in ascending order 0 to 7, one entry per constraint type; the lookup in read
     * depends on these exact integer values.
     */
    private static GenericDictionary<String, Integer> buildConstraintTypes() {
        GenericDictionary<String, Integer> dict = new Dictionary<String, Integer>();
        dict.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(0));
        dict.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(1));
        dict.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(2));
        dict.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(3));
        dict.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(4));
        dict.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(5));
        dict.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(6));
        dict.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(7));
        return dict;
    }

    /**
     * Three entries with codes 0, 1 and 2; read stores the matched code, or -1, into the fixed
     * cost accrual field.
     */
    private static GenericDictionary<String, Integer> buildFixedCostAccrualTypes() {
        GenericDictionary<String, Integer> dict = new Dictionary<String, Integer>();
        dict.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(0));
        dict.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(1));
        dict.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(2));
        return dict;
    }

    /**
     * Three entries with codes 0, 1 and 2; read stores the matched code, or -1, into the task type
     * field.
     */
    private static GenericDictionary<String, Integer> buildTaskTypes() {
        GenericDictionary<String, Integer> dict = new Dictionary<String, Integer>();
        dict.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(0));
        dict.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(1));
        dict.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(2));
        return dict;
    }

    /**
     * Reads the Task.
     *
     * @param node the node to read with.
     * @param task to write to.
     * @return the read Task.
     */
    @Override
    public Task read(
            final XmlElement node,
            final Task task) {
        // Both fields are assigned before any other step because the helpers called near the end
        // of this method read them rather than taking parameters.
        this.task = task;
        currentNode = node;
        // Ties the task to this reader's project before any field is written.
        this.task.setParentProject(getProject());

        // Hands the task being read to settings before the stage holder is taken from it.
        settings.assignValue(this.task);
        // Each following setValue on this holder labels the next field before it is read, so the
        // current label names the field being processed.
        TextHolder stage = settings.addGroup();

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(Tsk.UID.Clone(), Integer.valueOf(getInt(node, StringDecoder.decode(new byte[]{}))));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        // The GUID is parsed through a one-element array used as an out parameter: tryParse writes
        // its result into slot 0, which is copied back into guid.
        CalendarUid guid = new CalendarUid();
        CalendarUid[] guid_out = new CalendarUid[]{guid};
        boolean guid_res = GuidUtil.tryParse(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{})), guid_out);
        guid_out[0].CloneTo(guid);

        // The GUID field is only set when parsing succeeded, so a missing or malformed element
        // leaves it untouched rather than storing an empty value.
        if (guid_res) {
            this.task.set(Tsk.GUID.Clone(), GuidUtil.formatGuid(guid.Clone()));
        }

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(Tsk.ID.Clone(), Integer.valueOf(getInt(node, StringDecoder.decode(new byte[]{}))));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(Tsk.NAME.Clone(), getText(node, StringDecoder.decode(new byte[]{})));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readBoolean(Tsk.IS_MANUAL.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        // The type text is looked up in taskTypes; text that is missing or not a key yields -1.
        this.task.set(Tsk.TYPE.Clone(),
                Integer.valueOf(DictionaryUtils.getIntValue(taskTypes,
                        getText(node, StringDecoder.decode(new byte[]{})), -1)));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readBoolean(Tsk.IS_NULL.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readDate(Tsk.CREATED.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(Tsk.CONTACT.Clone(), getText(node, StringDecoder.decode(new byte[]{})));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(Tsk.WBS.Clone(), getText(node, StringDecoder.decode(new byte[]{})));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(Tsk.WBS_LEVEL.Clone(), getText(node, StringDecoder.decode(new byte[]{})));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(Tsk.OUTLINE_NUMBER.Clone(), getText(node, StringDecoder.decode(new byte[]{})));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(Tsk.OUTLINE_LEVEL.Clone(),
                Integer.valueOf(getInt(node, StringDecoder.decode(new byte[]{}))));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        // Priority falls back to 500 when the element is absent, instead of the value getInt would
        // give.
        this.task.set(Tsk.PRIORITY.Clone(),
                Integer.valueOf(getIntOrDefault(node, StringDecoder.decode(new byte[]{}), 500)));

        // Start, duration format, duration and finish are read together in that order, because the
        // finish fallback needs the start and the duration already stored on the task.
        readStartFinish(node);

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readDuration(Tsk.WORK.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readDate(Tsk.STOP.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readDate(Tsk.RESUME.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readBoolean(Tsk.IS_RESUME_VALID.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readBoolean(Tsk.IS_EFFORT_DRIVEN.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readBoolean(Tsk.IS_RECURRING.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readBoolean(Tsk.IS_OVERALLOCATED.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readBoolean(Tsk.IS_ESTIMATED.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readBoolean(Tsk.IS_MILESTONE.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readBoolean(Tsk.IS_CRITICAL.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readBoolean(Tsk.IS_SUBPROJECT_READ_ONLY.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(Tsk.SUBPROJECT_NAME.Clone(),
                ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{})));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        // Unlike the readBoolean fields, which store a NullableBool, this stores a plain Boolean
        // from getBooleanValue.
        this.task.set(Tsk.IS_SUBPROJECT.Clone(),
                Boolean.valueOf(getBooleanValue(node, StringDecoder.decode(new byte[]{}))));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(Tsk.EXTERNAL_TASK_PROJECT.Clone(), getText(node, StringDecoder.decode(new byte[]{})));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readDate(Tsk.EARLY_START.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readDate(Tsk.EARLY_FINISH.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readDate(Tsk.LATE_START.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readDate(Tsk.LATE_FINISH.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        // Start and finish variance are read as integers, work variance below as a double; each is
        // wrapped into a Duration of the reader's project.
        this.task.set(Tsk.START_VARIANCE.Clone(),
                Duration.fromValue(getProject(), getInt(node, StringDecoder.decode(new byte[]{}))).Clone());

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(Tsk.FINISH_VARIANCE.Clone(),
                Duration.fromValue(getProject(), getInt(node, StringDecoder.decode(new byte[]{}))).Clone());

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(Tsk.WORK_VARIANCE.Clone(),
                Duration.fromValue(getProject(), getDouble(node, StringDecoder.decode(new byte[]{}))).Clone());

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.putValue(Tsk.FREE_SLACK_TIME_SPAN.Clone(),
                ProjectAttributeHelper.getChildDuration(node, StringDecoder.decode(new byte[]{})).Clone());

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.putValue(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(),
                ProjectAttributeHelper.getChildDuration(node, StringDecoder.decode(new byte[]{})).Clone());

        stage.setValue(StringDecoder.decode(new byte[]{}));
        // Fixed cost is stored in hundredths and divided by 100 before sanitizing; for example a
        // stored 12550 becomes 125.5.
        this.task.set(
                Tsk.FIXED_COST.Clone(),
                Double.valueOf(ProjectAttributeHelper.sanitizeDouble(getDouble(node,
                        StringDecoder.decode(new byte[]{})) / 100.0)));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        // The accrual text is mapped through fixedCostAccrualTypes; unknown or missing text stores
        // -1.
        this.task.set(Tsk.FIXED_COST_ACCRUAL.Clone(),
                Integer.valueOf(DictionaryUtils.getIntValue(fixedCostAccrualTypes,
                        getText(node, StringDecoder.decode(new byte[]{})), -1)));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(
                Tsk.PERCENT_COMPLETE.Clone(),
                Integer.valueOf(getInt(node, StringDecoder.decode(new byte[]{}))));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(
                Tsk.PERCENT_WORK_COMPLETE.Clone(),
                Integer.valueOf(getInt(node, StringDecoder.decode(new byte[]{}))));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        // Cost text is parsed as a decimal, converted to a cost, normalized and converted again;
        // overtime cost below skips the normalize step.
        this.task.putValue(Tsk.COST.Clone(),
                ProjectAttributeHelper.normalizeDecimal(
                        ProjectAttributeHelper.parseDecimal(getText(node, StringDecoder.decode(new byte[]{}))).toCost()).toCost());

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.putValue(Tsk.OVERTIME_COST.Clone(),
                ProjectAttributeHelper.parseDecimal(getText(node, StringDecoder.decode(new byte[]{}))).toCost());

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readDuration(Tsk.OVERTIME_WORK.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.putValue(Tsk.ACTUAL_START.Clone(),
                getDateTime(node, StringDecoder.decode(new byte[]{})).Clone());

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.putValue(Tsk.ACTUAL_FINISH.Clone(),
                getDateTime(node, StringDecoder.decode(new byte[]{})).Clone());

        stage.setValue(StringDecoder.decode(new byte[]{}));
        // Actual and remaining durations go through toDuration, while actual and remaining work go
        // through toWork, even though both read an interval the same way.
        this.task.set(Tsk.ACTUAL_DURATION.Clone(),
                getProject().toDuration(getInterval(node, StringDecoder.decode(new byte[]{})).Clone()).Clone());

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.putValue(Tsk.ACTUAL_COST.Clone(),
                ProjectAttributeHelper.normalizeDecimal(
                        ProjectAttributeHelper.parseDecimal(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{}))).toCost()).toCost());

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.putValue(Tsk.ACTUAL_OVERTIME_COST.Clone(),
                ProjectAttributeHelper.normalizeDecimal(
                        ProjectAttributeHelper.parseDecimal(getText(node, StringDecoder.decode(new byte[]{}))).toCost()).toCost());

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(Tsk.ACTUAL_WORK.Clone(),
                getProject().toWork(getInterval(node, StringDecoder.decode(new byte[]{}))
                        .Clone()).Clone());

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readDuration(Tsk.ACTUAL_OVERTIME_WORK.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readDuration(Tsk.REGULAR_WORK.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(Tsk.REMAINING_DURATION.Clone(),
                getProject().toDuration(getInterval(node, StringDecoder.decode(new byte[]{})).Clone()).Clone());

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.putValue(Tsk.REMAINING_COST.Clone(),
                ProjectAttributeHelper.parseDecimal(getText(node, StringDecoder.decode(new byte[]{}))).toCost());

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(Tsk.REMAINING_WORK.Clone(),
                getProject().toWork(getInterval(node, StringDecoder.decode(new byte[]{})).Clone()).Clone());

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.putValue(Tsk.REMAINING_OVERTIME_COST.Clone(),
                ProjectAttributeHelper.normalizeDecimal(
                        ProjectAttributeHelper.parseDecimal(getText(node, StringDecoder.decode(new byte[]{}))).toCost()).toCost());

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readDuration(Tsk.REMAINING_OVERTIME_WORK.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        // ACWP and CV are stored in hundredths like fixed cost and divided by 100, but without
        // sanitizeDouble; for example 5000 becomes 50.0.
        this.task.set(Tsk.ACWP.Clone(),
                Double.valueOf(getDouble(node, StringDecoder.decode(new byte[]{})) / 100.0));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(Tsk.CV.Clone(),
                Double.valueOf(getDouble(node, StringDecoder.decode(new byte[]{})) / 100.0));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(Tsk.CONSTRAINT_TYPE.Clone(),
                Integer.valueOf(DictionaryUtils.getIntValue(constraintTypes,
                        getText(node, StringDecoder.decode(new byte[]{})), -1)));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        // The calendar is looked up by the UID read from the node, and whatever getByUid returns
        // is stored as the task calendar.
        this.task.set(Tsk.CALENDAR.Clone(),
                getProject().getCalendars()
                        .getByUid(getInt(node, StringDecoder.decode(new byte[]{}))));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.putValue(Tsk.CONSTRAINT_DATE.Clone(), getDateTime(node, StringDecoder.decode(new byte[]{})).Clone());

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.putValue(Tsk.DEADLINE.Clone(), getDateTime(node, StringDecoder.decode(new byte[]{})).Clone());

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readBoolean(Tsk.LEVEL_ASSIGNMENTS.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readBoolean(Tsk.LEVELING_CAN_SPLIT.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        // The leveling delay format is read before the delay itself because the next step applies
        // it to the delay value.
        byte levelingDelayFormat = DictionaryUtils.getByteValue(durationFormats,
                getText(node, StringDecoder.decode(new byte[]{})),
                (byte) (-1));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        // The delay is read as an integer and turned into a Duration; applyFormat returns a new
        // value that CloneTo copies back into levelingDelay before it is stored.
        Duration levelingDelay = Duration.fromValue(getProject(), getInt(node, StringDecoder.decode(new byte[]{}))).Clone();
        Duration.applyFormat(levelingDelay.Clone(), levelingDelayFormat).CloneTo(levelingDelay);
        this.task.set(Tsk.LEVELING_DELAY.Clone(), levelingDelay.Clone());

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readDate(Tsk.PRELEVELED_START.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readDate(Tsk.PRELEVELED_FINISH.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(Tsk.HYPERLINK.Clone(), getText(node, StringDecoder.decode(new byte[]{})));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(Tsk.HYPERLINK_ADDRESS.Clone(), getText(node, StringDecoder.decode(new byte[]{})));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(Tsk.HYPERLINK_SUB_ADDRESS.Clone(), getText(node, StringDecoder.decode(new byte[]{})));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readBoolean(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        String notes = ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{}));

        // Notes are decoded and stored only when the element exists, so the RTF notes field stays
        // unset otherwise.
        if (notes != null) {
            this.task.set(Tsk.NOTES_RTF.Clone(), FileStringHelper.decodeString(notes));
        }

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readBoolean(Tsk.HIDE_BAR.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readBoolean(Tsk.IS_ROLLUP.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));

        // BCWS and BCWP are kept in locals so schedule variance can be derived from them below;
        // for example 20000 and 15000 become 200.0 and 150.0.
        double bcws = getDouble(node, StringDecoder.decode(new byte[]{})) / 100.0;
        this.task.set(Tsk.BCWS.Clone(), Double.valueOf(bcws));

        stage.setValue(StringDecoder.decode(new byte[]{}));

        double bcwp = getDouble(node, StringDecoder.decode(new byte[]{})) / 100.0;
        this.task.set(Tsk.BCWP.Clone(), Double.valueOf(bcwp));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        // Schedule variance is computed rather than read: BCWP minus BCWS, so 150.0 - 200.0 stores
        // -50.0.
        this.task.set(Tsk.SV.Clone(), bcwp - bcws);

        stage.setValue(StringDecoder.decode(new byte[]{}));
        String physical = ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{}));

        // Physical percent complete is set only when the text is non-empty, so an absent or empty
        // element leaves the field unchanged instead of storing a parsed zero.
        if (!StringUtil.isNullOrEmpty(physical)) {
            this.task.set(
                    Tsk.PHYSICAL_PERCENT_COMPLETE.Clone(),
                    Integer.valueOf(ProjectAttributeHelper.parseInt(physical)));
        }

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(
                Tsk.EARNED_VALUE_METHOD.Clone(),
                Integer.valueOf(getInt(node, StringDecoder.decode(new byte[]{}))));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readDuration(Tsk.ACTUAL_WORK_PROTECTED.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readDuration(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readBoolean(Tsk.IS_PUBLISHED.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(Tsk.STATUS_MANAGER.Clone(), getText(node, StringDecoder.decode(new byte[]{})));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readDate(Tsk.COMMITMENT_START.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readDate(Tsk.COMMITMENT_FINISH.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(
                Tsk.COMMITMENT_TYPE.Clone(),
                Integer.valueOf(getInt(node, StringDecoder.decode(new byte[]{}))));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        // Manual start and finish are kept in locals because the manual-duration fallback below
        // measures the span between them.
        DateTimeValue s = getDateTime(node, StringDecoder.decode(new byte[]{})).Clone();

        this.task.putValue(Tsk.MANUAL_START.Clone(), s.Clone());

        stage.setValue(StringDecoder.decode(new byte[]{}));
        DateTimeValue f = getDateTime(node, StringDecoder.decode(new byte[]{})).Clone();
        this.task.putValue(Tsk.MANUAL_FINISH.Clone(), f.Clone());

        stage.setValue(StringDecoder.decode(new byte[]{}));
        String duration = ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{}));

        // A stored manual duration is parsed and converted with toDuration; otherwise the duration
        // is derived from the manual dates.
        if (!StringUtil.isNullOrEmpty(duration)) {
            this.task.set(
                    Tsk.MANUAL_DURATION.Clone(),
                    getProject().toDuration(parseInterval(StringDecoder.decode(new byte[]{}), duration)
                            .Clone()).Clone());
        } else {
            // Without a stored value, the span between the manual dates on the project calendar is used
            ValueAccumulator durationValue = getProject().get(Prj.CALENDAR.Clone())
                    .getDuration(s.Clone(), f.Clone())
                    .Clone();
            // The accumulated value from the project calendar is converted with toDuration, the
            // same conversion used for a stored manual duration.
            this.task.set(
                    Tsk.MANUAL_DURATION.Clone(),
                    getProject().toDuration(durationValue.Clone()).Clone());
        }

        stage.setValue(StringDecoder.decode(new byte[]{}));
        readBoolean(Tsk.DISPLAY_AS_SUMMARY.Clone(), node, StringDecoder.decode(new byte[]{}));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.putValue(Tsk.START_SLACK_TIME_SPAN.Clone(),
                ProjectAttributeHelper.getChildDuration(node, StringDecoder.decode(new byte[]{})).Clone());

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.putValue(Tsk.FINISH_SLACK_TIME_SPAN.Clone(),
                ProjectAttributeHelper.getChildDuration(node, StringDecoder.decode(new byte[]{})).Clone());

        stage.setValue(StringDecoder.decode(new byte[]{}));
        // IS_ACTIVE defaults to true when the element is absent, unlike the other flags read
        // through readBoolean.
        this.task.set(Tsk.IS_ACTIVE.Clone(), getBooleanOrDefault(node, StringDecoder.decode(new byte[]{}), true).Clone());

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(Tsk.START_TEXT.Clone(), getText(node, StringDecoder.decode(new byte[]{})));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(Tsk.FINISH_TEXT.Clone(), getText(node, StringDecoder.decode(new byte[]{})));

        stage.setValue(StringDecoder.decode(new byte[]{}));
        this.task.set(Tsk.DURATION_TEXT.Clone(), getText(node, StringDecoder.decode(new byte[]{})));

        // The nested collections are read after all scalar fields, each through a helper that uses
        // currentNode and task rather than parameters.
        readBaselines();
        readExtendedAttributes();
        readTimephasedData();
        readOutlineCodes();

        // Called once per task, after the nested collections, so every stage label set above
        // applies only to this task.
        settings.clear();

        // Returns the same Task instance that was passed in, now filled; readAll relies on this
        // in-place filling.
        return this.task;
    }

    private void readBaselines() {
        // Baselines are optional: when the node has no matching child, the method returns before
        // touching the task's baselines.
        NamedItemIterator baselines = ProjectAttributeHelper.getChildByName(currentNode, StringDecoder.decode(new byte[]{}));

        if (!baselines.hasMatch()) {
            return;
        }

        // The baseline reader is given the task so every baseline it builds belongs to this task,
        // and the factory below is bound to the same task.
        TaskBaselineReader reader = new TaskBaselineReader(getProject(), task, settings);
        settings.appendText(StringDecoder.decode(new byte[]{}));
        task.setBaselines(new TaskBaselineCollection(
                reader.readBaselineSet(baselines, StringDecoder.decode(new byte[]{}), new TaskBaselineFactory(task))));
    }

    /**
     * Stores the DateTimeValue that getDateTime produces for the tag, through putValue rather than
     * set.
     */
    private void readDate(final Key<Date, Byte> key, final XmlElement node, final String tag) {
        task.putValue(key.Clone(), getDateTime(node, tag).Clone());
    }

    /**
     * Extended attributes are optional: with no matching child, the task's extended attributes are
     * left as they were.
     */
    private void readExtendedAttributes() {
        NamedItemIterator extended = ProjectAttributeHelper.getChildByName(currentNode, StringDecoder.decode(new byte[]{}));

        if (!extended.hasMatch()) {
            return;
        }

        settings.appendText(StringDecoder.decode(new byte[]{}));

        ExtendedAttributeReader reader = new ExtendedAttributeReader(getProject(), settings);

        ItemList<ExtendedAttribute> collection =
                reader.readAttributes(extended, StringDecoder.decode(new byte[]{}), new ExtendedAttributeFactory());

        // The collection is built with the task as owner so the attributes are bound to the task
        // they were read for.
        task.setExtendedAttributes(new ExtendedAttributeCollection(collection, task));
    }

    /**
     * Stores the NullableBool from getBoolean for the tag; used by every flag field except
     * IS_SUBPROJECT and IS_ACTIVE.
     */
    private void readBoolean(final Key<NullableBool, Byte> key, final XmlElement node, final String tag) {
        task.set(key.Clone(), getBoolean(node, tag).Clone());
    }

    /**
     * Unlike baselines and extended attributes there is no presence check here: the outline code
     * reader always runs and the task always receives a new collection built from its result.
     */
    private void readOutlineCodes() {
        settings.appendText(StringDecoder.decode(new byte[]{}));
        ItemList<OutlineCode> codes = new TaskOutlineCodeReader(getProject(), settings)
                .readCodes(currentNode, StringDecoder.decode(new byte[]{}));
        task.setOutlineCodes(new OutlineCodeCollection(codes));
    }

    /**
     * Start is read first so a missing finish can be computed from it; the duration format is read
     * before the duration because the duration conversion uses the stored format.
     */
    private void readStartFinish(final XmlElement node) {
        settings.appendText(StringDecoder.decode(new byte[]{}));
        String start = ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{}));

        // A missing start element falls back to the project start date; present text is parsed
        // with parseDateTimeOrError, so malformed text is reported rather than replaced.
        DateTimeValue startTime = start == null
                ? getProject().getDate(Prj.START_DATE)
                : parseDateTimeOrError(StringDecoder.decode(new byte[]{}), start);

        task.putValue(Tsk.START.Clone(), startTime.Clone());

        // Unknown or missing format text yields (byte) -1, which is stored and then used when
        // converting a present duration.
        byte format = DictionaryUtils.getByteValue(
                durationFormats,
                getText(node, StringDecoder.decode(new byte[]{})),
                (byte) (-1));

        task.set(Tsk.DURATION_FORMAT.Clone(), Byte.valueOf(format));

        settings.appendText(StringDecoder.decode(new byte[]{}));

        String duration = ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{}));

        // A missing duration becomes zero minutes formatted with code 2, regardless of the format
        // read just above.
        if (duration == null) {
            task.set(Tsk.DURATION.Clone(),
                    getProject().toFormattedDuration(ValueAccumulator.fromMinutes(0.0).Clone(), (byte) 2).Clone());
        } else {
            // A present duration is parsed as an interval and formatted with the format code just
            // stored on the task.
            Duration length = getProject()
                    .toFormattedDuration(parseInterval(StringDecoder.decode(new byte[]{}), duration).Clone(),
                            task.get(Tsk.DURATION_FORMAT.Clone()).byteValue())
                    .Clone();
            task.set(Tsk.DURATION.Clone(), length.Clone());
        }

        settings.appendText(StringDecoder.decode(new byte[]{}));

        String f = getText(node, StringDecoder.decode(new byte[]{}));
        // A missing finish is computed by the task's effective calendar from the task, whose start
        // is already stored, and the duration just set; present text is parsed strictly like the
        // start.
        DateTimeValue finish = (f == null
                ? task.getEffectiveCalendar().calculateFinish(task, task.get(Tsk.DURATION.Clone()).Clone())
                : parseDateTimeOrError(StringDecoder.decode(new byte[]{}), f)).Clone();
        task.putValue(Tsk.FINISH.Clone(), finish.Clone());
    }

    /**
     * There is no presence check: the parser always runs on currentNode and the task always
     * receives a new timephased collection.
     */
    private void readTimephasedData() {
        settings.appendText(StringDecoder.decode(new byte[]{}));

        TimephasedDataParser parser = new TimephasedDataParser(getProject(), settings);

        task.setTimephasedData(new TaskTimephasedCollection(task,
                parser.parseData(currentNode, StringDecoder.decode(new byte[]{}))));
    }

    /**
     * Despite its name, this converts the interval with toWork, so every field read through it
     * (work, overtime work, regular work and their actual, remaining and protected forms) holds a
     * work value.
     */
    private void readDuration(final Key<Duration, Byte> key, final XmlElement node, final String tag) {
        Duration duration = getProject().toWork(getInterval(node, tag)
                .Clone()).Clone();
        task.set(key.Clone(), duration.Clone());
    }
}
