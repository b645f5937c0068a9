/*
 * Reads one resource-assignment XML node into a ResourceAssignment. readValue first links the
 * assignment to its task and resource by UID, then copies dozens of child values into it:
 * integers, decimals, dates, durations, flags, and names mapped to integer codes. It then reads
 * extended attributes, baselines and timephased data, and finally clears the shared settings.
 * Before each child is read, the holder from settings.addGroup gets a decoded label, so the
 * settings object always carries the field currently being read. The current node and assignment
 * live in instance fields so the private helpers can work on them, which means one reader instance
 * handles one node at a time.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class ResourceAssignmentReader4 extends ProjectValueReader<ResourceAssignment> {
    /**
     * Maps duration-unit names to byte format codes taken from ByteConverter. It is used only for
     * the leveling-delay format, where a name that is not found yields -1.
     */
    private static final GenericDictionary<String, Byte> durationUnits = ByteConverter.getDurationFormats();
    /**
     * Maps work-contour names to codes 0 through 8. It is filled by the static block below; the
     * lookup in readValue falls back to -1 for a name that is not present.
     */
    private static final GenericDictionary<String, Integer> workContours = new Dictionary<String, Integer>();

    static {
        workContours.addItem(StringDecoder.decode(new byte[]{}), 0);
        workContours.addItem(StringDecoder.decode(new byte[]{}), 1);
        workContours.addItem(StringDecoder.decode(new byte[]{}), 2);
        workContours.addItem(StringDecoder.decode(new byte[]{}), 3);
        workContours.addItem(StringDecoder.decode(new byte[]{}), 4);
        workContours.addItem(StringDecoder.decode(new byte[]{}), 5);
        workContours.addItem(StringDecoder.decode(new byte[]{}), 6);

        workContours.addItem(StringDecoder.decode(new byte[]{}), 7);
        workContours.addItem(StringDecoder.decode(new byte[]{}), 8);
    }

    /**
     * Resolves a task UID read from the node into a Task object. Tasks are looked up here rather
     * than created, so they must already be known to this lookup.
     */
    private final TaskUidLookup taskLookup;
    /**
     * Parses the node's timephased group in readInterruptions and then accumulates the stop,
     * resume and work totals from the parsed items.
     */
    private final TimephasedDataParser interruptionReader;
    /**
     * Per-call state: readValue overwrites this field and the assignment field on every call, and
     * the private helpers read both. Two reads must therefore not overlap on the same instance.
     */
    private XmlNode node;
    private ResourceAssignment assignment;

    public ResourceAssignmentReader4(Project project, ExpressionBuilder expressionBuilder, TaskUidLookup taskLookup) {
        super(project, expressionBuilder, 8L);
        this.taskLookup = taskLookup;
        this.interruptionReader = new TimephasedDataParser(project, expressionBuilder);
    }

    /**
     * Declared here but filled in the static blocks at the end of the class. Java runs static
     * initializers in textual order when the class loads, so both maps are complete before any
     * readValue call.
     */
    private static final GenericDictionary<String, Integer> rateScales;
    private static final GenericDictionary<String, Integer> costRateTableTypes;

    @Override
    public ResourceAssignment readValue(XmlNode node, ResourceAssignment assignment) {
        // Both fields must be set before any helper runs, because readExtensions, needsYearOffset
        // and readInterruptions use them instead of taking parameters.
        this.node = node;
        this.assignment = assignment;
        // The assignment is registered with the settings, and a holder is opened whose value is
        // replaced by a label before each child read. That keeps the label in step with the field
        // being parsed. settings.clear at the end undoes this setup.
        settings.assignValue(this.assignment);
        TextHolder holder = settings.addGroup();

        holder.setValue(StringDecoder.decode(new byte[]{}));
        int taskUid = getInt(node, StringDecoder.decode(new byte[]{}));
        holder.setValue(StringDecoder.decode(new byte[]{}));
        int resourceUid = getInt(node, StringDecoder.decode(new byte[]{}));

        // The task and resource are resolved before any field is set, so the rest of the read
        // works on an assignment that is already linked to both.
        Task task = this.taskLookup.findTask(taskUid);
        Resource resource = this.getProject().getResources().getByUid(resourceUid);
        this.assignment.setTask(task);

        this.assignment.setResource(resource);

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.UID.Clone(), getInt(node, StringDecoder.decode(new byte[]{})));

        holder.setValue(StringDecoder.decode(new byte[]{}));
        // GuidUtil.tryParse returns its result through a one-element array. After the call,
        // element 0 is copied back into calendarUid, and only a successful parse stores a copy in
        // the assignment, so a missing or malformed value leaves the GUID holder as it was.
        CalendarUid calendarUid = new CalendarUid();
        CalendarUid[] calendarUidRef = {calendarUid};
        final boolean calendarResult = GuidUtil.tryParse(
                ProjectAttributeHelper.getChildText(node,
                        StringDecoder.decode(new byte[]{})), calendarUidRef);
        calendarUidRef[0].copyTo(calendarUid);
        if (calendarResult) {
            this.assignment.setGuidHolder(new Optional<CalendarUid>(calendarUid.copy()));
        }

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), getInt(node, StringDecoder.decode(new byte[]{})));

        holder.setValue(StringDecoder.decode(new byte[]{}));
        // Cost values take the path child text, then parseDecimal, then normalizeDecimal, then
        // BigDecimal, so the text is normalized before it is stored.
        this.assignment.setDecimal(Asn.ACTUAL_COST.Clone(), ProjectAttributeHelper.normalizeDecimal(
                ProjectAttributeHelper.parseDecimal(ProjectAttributeHelper.getChildText(node,
                        StringDecoder.decode(new byte[]{}))).toBigDecimal()).toBigDecimal());

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.setDate(Asn.ACTUAL_FINISH.Clone(),
                getDateTime(node, StringDecoder.decode(new byte[]{})).toDate());

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.setDecimal(Asn.ACTUAL_OVERTIME_COST.Clone(),
                ProjectAttributeHelper.normalizeDecimal(ProjectAttributeHelper.parseDecimal(
                        ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{})))
                        .toBigDecimal()).toBigDecimal());

        holder.setValue(StringDecoder.decode(new byte[]{}));
        // Work-type values are read through getEnumValue, and their time value is turned into a
        // Duration by the project. That makes the stored duration depend on the project's own
        // conversion.
        this.assignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(),
                this.getProject().toDuration(getEnumValue(node,
                        StringDecoder.decode(new byte[]{})).getTimeValue()).Clone());

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.setDate(
                Asn.ACTUAL_START.Clone(),
                getDateTime(node, StringDecoder.decode(new byte[]{})).toDate());

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(
                Asn.ACTUAL_WORK.Clone(),
                this.getProject().toDuration(getEnumValue(node,
                        StringDecoder.decode(new byte[]{})).getTimeValue()).Clone());

        holder.setValue(StringDecoder.decode(new byte[]{}));
        // The raw number is divided by 100 before storing. For example, a child value of 12345
        // becomes 123.45. COST_VARIANCE, CV, BCWS and BCWP use the same scaling, while VAC and
        // PEAK_UNITS do not.
        this.assignment.set(
                Asn.ACWP.Clone(), getDouble(node, StringDecoder.decode(new byte[]{})) / 100.0);

        holder.setValue(StringDecoder.decode(new byte[]{}));
        // Flag fields store the boolean from hasValue for the named child, not a parsed text
        // value.
        this.assignment.set(Asn.CONFIRMED.Clone(), hasValue(node,
                StringDecoder.decode(new byte[]{})));

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.setDecimal(Asn.COST.Clone(), ProjectAttributeHelper.normalizeDecimal(
                ProjectAttributeHelper.parseDecimal(ProjectAttributeHelper.getChildText(node,
                        StringDecoder.decode(new byte[]{}))).toBigDecimal()).toBigDecimal());

        holder.setValue(StringDecoder.decode(new byte[]{}));
        // The child text is looked up by name in costRateTableTypes. A name that is absent stores
        // -1, not one of the codes 0 to 4.
        this.assignment.set(Asn.COST_RATE_TABLE_TYPE.Clone(),
                DictionaryUtils.getIntValueByName(costRateTableTypes,
                        ProjectAttributeHelper.getChildText(node,
                                StringDecoder.decode(new byte[]{})), -1));

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.COST_VARIANCE.Clone(),
                getDouble(node, StringDecoder.decode(new byte[]{})) / 100.0);

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.CV.Clone(), getDouble(node,
                StringDecoder.decode(new byte[]{})) / 100.0);

        holder.setValue(StringDecoder.decode(new byte[]{}));
        // Variance and delay fields are built from a plain integer through Duration.fromValue
        // against this project, without a separate format lookup.
        this.assignment.set(Asn.DELAY.Clone(),
                Duration.fromValue(this.getProject(), getInt(node,
                        StringDecoder.decode(new byte[]{}))).Clone());

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.setDate(Asn.FINISH.Clone(),
                getDateTime(node, StringDecoder.decode(new byte[]{})).toDate());

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.FINISH_VARIANCE.Clone(),
                Duration.fromValue(this.getProject(), getInt(node,
                        StringDecoder.decode(new byte[]{}))).Clone());

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.HYPERLINK.Clone(), getText(node,
                StringDecoder.decode(new byte[]{})));

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.HYPERLINK_ADDRESS.Clone(),
                getText(node, StringDecoder.decode(new byte[]{})));

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.HYPERLINK_SUB_ADDRESS.Clone(),
                getText(node, StringDecoder.decode(new byte[]{})));

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.HAS_FIXED_RATE_UNITS.Clone(), hasValue(node,
                StringDecoder.decode(new byte[]{})));

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.FIXED_MATERIAL.Clone(), hasValue(node,
                StringDecoder.decode(new byte[]{})));

        holder.setValue(StringDecoder.decode(new byte[]{}));
        // The leveling delay is built in two steps. First the integer amount becomes a Duration;
        // then the unit name is looked up in durationUnits, with -1 when it is not found.
        // withFormat returns a formatted copy, and CloneTo writes it back into delayDuration, so
        // the stored value carries both the amount and the unit.
        Duration delayDuration = Duration.fromValue(this.getProject(), getInt(node,
                StringDecoder.decode(new byte[]{}))).Clone();
        holder.setValue(StringDecoder.decode(new byte[]{}));
        byte delayUnit = DictionaryUtils.getByteValueByName(durationUnits,
                ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{})), (byte) -1);
        Duration.withFormat(delayDuration.Clone(), delayUnit).CloneTo(delayDuration);
        this.assignment.set(Asn.LEVELING_DELAY.Clone(), delayDuration.Clone());

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.LINKED_FIELDS.Clone(), hasValue(node, StringDecoder.decode(new byte[]{})));

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.MILESTONE.Clone(), hasValue(node, StringDecoder.decode(new byte[]{})));

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.NOTES_TEXT.Clone(), getText(node, StringDecoder.decode(new byte[]{})));

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.OVERALLOCATED.Clone(), hasValue(node, StringDecoder.decode(new byte[]{})));

        holder.setValue(StringDecoder.decode(new byte[]{}));
        // Unlike ACTUAL_COST, COST and the remaining costs, this value is parsed without
        // normalizeDecimal. It is also read with getText, not getChildText.
        this.assignment.setDecimal(Asn.OVERTIME_COST.Clone(),
                ProjectAttributeHelper.parseDecimal(getText(node,
                        StringDecoder.decode(new byte[]{}))).toBigDecimal());

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.OVERTIME_WORK.Clone(),
                getProject().toDuration(getEnumValue(node,
                        StringDecoder.decode(new byte[]{})).getTimeValue()).Clone());

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.PEAK_UNITS.Clone(),
                getDouble(node, StringDecoder.decode(new byte[]{})));

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.REGULAR_WORK.Clone(),
                getProject().toDuration(getEnumValue(node,
                        StringDecoder.decode(new byte[]{})).getTimeValue()).Clone());

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.setDecimal(Asn.REMAINING_COST.Clone(),
                ProjectAttributeHelper.normalizeDecimal(ProjectAttributeHelper.parseDecimal(
                        getText(node, StringDecoder.decode(new byte[]{}))).toBigDecimal()).toBigDecimal());

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.setDecimal(Asn.REMAINING_OVERTIME_COST.Clone(),
                ProjectAttributeHelper.normalizeDecimal(ProjectAttributeHelper.parseDecimal(
                        getText(node, StringDecoder.decode(new byte[]{}))).toBigDecimal()).toBigDecimal());

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.REMAINING_OVERTIME_WORK.Clone(),
                getProject().toDuration(getEnumValue(node,
                        StringDecoder.decode(new byte[]{})).getTimeValue()).Clone());

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.REMAINING_WORK.Clone(), getProject().toDuration(
                getEnumValue(node, StringDecoder.decode(new byte[]{})).getTimeValue()).Clone());

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.RESPONSE_PENDING.Clone(), hasValue(node, StringDecoder.decode(new byte[]{})));

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.setDate(Asn.START.Clone(), getDateTime(node,
                StringDecoder.decode(new byte[]{})).toDate());

        holder.setValue(StringDecoder.decode(new byte[]{}));
        // The flag becomes true when the stop or the resume text is null or empty. At the end of
        // readValue it decides whether ScheduleUpdater runs. Non-empty text is parsed with
        // parseDateTimeOrError under its own decoded label.
        boolean error = false;
        String stopTextValue = ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{}));
        if (StringUtil.isNullOrEmpty(stopTextValue)) {
            error = true;
        } else {
            this.assignment.setDate(Asn.STOP.Clone(),
                    this.parseDateTimeOrError(StringDecoder.decode(new byte[]{}), stopTextValue).toDate());
        }

        holder.setValue(StringDecoder.decode(new byte[]{}));
        // Resume is handled like stop: an empty text raises the shared flag and leaves RESUME as
        // it was, otherwise the parsed date is stored.
        String resumeTextValue = ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{}));
        if (StringUtil.isNullOrEmpty(resumeTextValue)) {
            error = true;
        } else {
            this.assignment.setDate(Asn.RESUME.Clone(),
                    this.parseDateTimeOrError(StringDecoder.decode(new byte[]{}), resumeTextValue).toDate());
        }

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.START_VARIANCE.Clone(), Duration.fromValue(this.getProject(), getInt(node,
                StringDecoder.decode(new byte[]{}))).Clone());

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.SUMMARY.Clone(), ProjectAttributeHelper.parseBoolean(
                ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{}))));
        // This second set for SUMMARY runs after the parsed boolean has been stored, so the value
        // left on the assignment is the one from hasValue.
        this.assignment.set(Asn.SUMMARY.Clone(), hasValue(node,
                StringDecoder.decode(new byte[]{})));

        holder.setValue(StringDecoder.decode(new byte[]{}));
        // BCWS and BCWP are kept in locals so that SV can be computed from the already scaled
        // values. For example, raw values of 50000 and 42000 become 500.0 and 420.0, and SV =
        // 420.0 - 500.0 = -80.0.
        double bcws = getDouble(node, StringDecoder.decode(new byte[]{})) / 100.0;
        this.assignment.set(Asn.BCWS.Clone(), bcws);

        holder.setValue(StringDecoder.decode(new byte[]{}));
        double bcwp = getDouble(node, StringDecoder.decode(new byte[]{})) / 100.0;
        this.assignment.set(Asn.BCWP.Clone(), bcwp);

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.SV.Clone(), bcwp - bcws);

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.UNITS.Clone(), getDouble(node, StringDecoder.decode(new byte[]{})));

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.UPDATE_NEEDED.Clone(), hasValue(node, StringDecoder.decode(new byte[]{})));

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.VAC.Clone(), getDouble(node,
                StringDecoder.decode(new byte[]{})));

        holder.setValue(StringDecoder.decode(new byte[]{}));
        this.assignment.set(Asn.WORK.Clone(),
                getProject().toDuration(getEnumValue(node,
                        StringDecoder.decode(new byte[]{})).getTimeValue()).Clone());

        holder.setValue(StringDecoder.decode(new byte[]{}));
        // A contour name missing from workContours stores -1. Split suppression is then reset to
        // false on every read, whatever the node contains.
        this.assignment.set(Asn.WORK_CONTOUR.Clone(),
                DictionaryUtils.getIntValueByName(workContours,
                        ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{})), -1));
        this.assignment.setSuppressSplit(false);

        holder.setValue(StringDecoder.decode(new byte[]{}));
        // Booking-type names map to 0 or 1 through bookingTypes; any other name stores -1.
        assignment.set(Asn.BOOKING_TYPE.Clone(),
                DictionaryUtils.getIntValueByName(bookingTypes,
                        ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{})), -1));
        holder.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.ACTUAL_WORK_PROTECTED.Clone(),
                this.getProject().toDuration(getEnumValue(node,
                        StringDecoder.decode(new byte[]{})).getTimeValue()).Clone());

        holder.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(),
                this.getProject().toDuration(getEnumValue(node,
                        StringDecoder.decode(new byte[]{})).getTimeValue()).Clone());

        holder.setValue(StringDecoder.decode(new byte[]{}));
        assignment.setDate(Asn.CREATED.Clone(),
                getDateTime(node, StringDecoder.decode(new byte[]{})).toDate());

        holder.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.ASSIGNMENT_OWNER.Clone(), getText(node, StringDecoder.decode(new byte[]{})));

        holder.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.ASSIGNMENT_OWNER_GUID.Clone(), getText(node, StringDecoder.decode(new byte[]{})));

        holder.setValue(StringDecoder.decode(new byte[]{}));
        assignment.setDecimal(Asn.BUDGET_COST.Clone(),
                ProjectAttributeHelper.parseDecimal(getText(node,
                        StringDecoder.decode(new byte[]{}))).toBigDecimal());

        holder.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.BUDGET_WORK.Clone(),
                getProject().toDuration(getEnumValue(node,
                        StringDecoder.decode(new byte[]{})).getTimeValue()).Clone());

        holder.setValue(StringDecoder.decode(new byte[]{}));
        // The rate scale is the one dictionary lookup here that defaults to 0 rather than -1, so
        // an absent or unknown name reads as the first code.
        assignment.set(Asn.RATE_SCALE.Clone(),
                DictionaryUtils.getIntValueByName(rateScales,
                        getText(node, StringDecoder.decode(new byte[]{})), 0));


        // The order matters. Extended attributes come first. needsYearOffset then attaches
        // baselines. readInterruptions runs last because it may overwrite STOP, RESUME,
        // ACTUAL_WORK and REMAINING_WORK, which were set from plain child values above.
        readExtensions();

        this.needsYearOffset();
        this.readInterruptions();
        // The schedule is recomputed only when stop or resume text was empty and percent work
        // complete is above zero. For example, an empty resume with 40 percent complete triggers
        // the update, while the same gap at 0 percent does not.
        if (error) {
            if (this.assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()) > 0) {
                ScheduleUpdater.update(this.assignment);
            }
        }
        // Clearing the settings ends the group opened at the start, so the next readValue call
        // begins with fresh context.
        settings.clear();
        return this.assignment;
    }

    /**
     * Reads the baseline group, if the node has one, and replaces the assignment's baseline
     * collection. With no matching group the method returns early and leaves existing baselines
     * untouched. Each baseline read through the factory is then pointed back at this assignment.
     */
    private void needsYearOffset() {
        settings.appendText(StringDecoder.decode(new byte[]{}));
        NamedItemIterator fieldNode = ProjectAttributeHelper.createFieldNode(node,
                StringDecoder.decode(new byte[]{}));
        if (!fieldNode.hasMatch()) {
            return;
        }

        BaselineWriter3 baselineReader = new BaselineWriter3(this.getProject(), this.settings);

        assignment.setBaselines(new AssignmentBaselineCollection(assignment, baselineReader.readBaselines(
                fieldNode, StringDecoder.decode(new byte[]{}), new AssignmentBaselineFactory())));

        // The back-link is set after the collection has been built and stored, so it walks the
        // assignment's own collection. The finally block disposes the iterator even if
        // setAssignment throws.
        Iterator iterator = assignment.getBaselines().iterator();
        try {
            while (iterator.hasNext()) {
                ((AssignmentBaseline) iterator.next()).setAssignment(assignment);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Builds the extended-attribute list from the matching child group and installs it as a new
     * collection that belongs to the assignment. When no group matches, the existing collection is
     * kept.
     */
    private void readExtendedAttributes() {
        NamedItemIterator fieldNode =
                ProjectAttributeHelper.createFieldNode(node,
                        StringDecoder.decode(new byte[]{}));
        if (!fieldNode.hasMatch()) {
            return;
        }

        ExtendedAttributeReader reader = new ExtendedAttributeReader(this.getProject(), this.settings);
        ItemList<ExtendedAttribute> list = reader.readAttributes(fieldNode,
                StringDecoder.decode(new byte[]{}),
                new ExtendedAttributeFactory());
        assignment.setExtendedAttributes(new ExtendedAttributeCollection(list, assignment));
    }

    /**
     * The order matters. The list read from the attribute group is installed first. Attributes
     * parsed from element names are appended to it. Definitions are resolved last, so every
     * attribute from both sources gets one.
     */
    private void readExtensions() {
        settings.appendText(StringDecoder.decode(new byte[]{}));
        this.readExtendedAttributes();
        this.readExtendedAttributeFlags();
        this.resolveExtendedAttributes();
    }

    /**
     * Turns child elements whose local name parses as an integer field code into extended
     * attributes. Non-element children are skipped. A name counts only when parsing succeeds and
     * FieldIdMapping returns a non-zero id for the code. The element's inner text becomes the
     * attribute value.
     */
    private void readExtendedAttributeFlags() {
        Iterator iterator = this.node.getChildNodes().iterator();
        try {
            while (iterator.hasNext()) {
                XmlNode element = (XmlNode) iterator.next();
                if (!TypeUtil.isInstance(element, XmlElement.class)) {
                    continue;
                }

                // element names are field codes written as hexadecimal numbers
                int[] outVal = {0};
                // The result arrives through the one-element array, and taskValue is used only
                // when parsed is true. A failed parse therefore adds nothing.
                boolean parsed = IntParser.tryParse(element.getLocalName(),
                        515,
                        CultureInfo.getCurrentCulture(),
                        outVal);
                int taskValue = outVal[0];
                if (parsed && FieldIdMapping.getInstance().getFieldIdByCode(taskValue) != 0) {
                    ExtendedAttribute exAtt = new ExtendedAttribute();
                    // The field id is stored in IntParser's formatted form, not as the raw element
                    // name.
                    exAtt.setFieldIdInternal(IntParser.format(taskValue));
                    exAtt.setValueInternal(element.getInnerText());
                    this.assignment.getExtendedAttributes().add(exAtt);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // The list is sorted after both sources have been merged, so attributes from the group and
        // from element names end up ordered by field id together.
        this.assignment.getExtendedAttributes().sortByFieldId();
    }

    /**
     * Reads the timephased group. When the accumulated items carry data, they override stop,
     * resume and the actual and remaining work read earlier in readValue. When no group matches,
     * the method returns before touching the timephased data.
     */
    private void readInterruptions() {
        this.settings.appendText(StringDecoder.decode(new byte[]{}));
        NamedItemIterator fieldNode = ProjectAttributeHelper.createFieldNode(this.node,
                StringDecoder.decode(new byte[]{}));
        if (!fieldNode.hasMatch()) {
            return;
        }

        ItemList<TimephasedData> list = this.interruptionReader.readData(fieldNode,
                StringDecoder.decode(new byte[]{}));
        // The accumulator folds the parsed items using the assignment's timephased context.
        // hasData decides whether any of the four values below are replaced.
        TimephasedDataParser.TimephasedAccumulator accumulator =
                this.interruptionReader.accumulate(list, assignment.getTimephasedContext());
        if (accumulator.hasData()) {
            assignment.setDate(Asn.STOP.Clone(), accumulator.getStop().toDate());
            assignment.setDate(Asn.RESUME.Clone(), accumulator.getResume().toDate());

            // Duration.adjust takes the existing duration and the accumulated time value, and the
            // result replaces the stored work. Remaining work below is handled the same way.
            Duration duration = assignment.get(Asn.ACTUAL_WORK.Clone()).Clone();
            assignment.set(Asn.ACTUAL_WORK.Clone(),
                    Duration.adjust(duration.Clone(), accumulator.getActualWork().getTimeValue()).Clone());

            duration = assignment.get(Asn.REMAINING_WORK.Clone()).Clone();
            assignment.set(Asn.REMAINING_WORK.Clone(),
                    Duration.adjust(duration.Clone(), accumulator.getRemainingWork().getTimeValue()).Clone());
        }

        // The timephased data is installed whenever the group exists, even if the accumulator
        // found nothing to override.
        assignment.setTimephasedDataInternal(new AssignmentTimephasedData(assignment, list));
    }

    /**
     * Links each assignment attribute to its definition in the project. This runs only when both
     * the project and the assignment hold attributes. A mapped id of 0 means no match, and that
     * attribute is left without a definition.
     */
    private void resolveExtendedAttributes() {
        if (this.getProject().getExtendedAttributes().size() > 0) {
            if (this.assignment.getExtendedAttributes().size() > 0) {
                Iterator iterator = this.assignment.getExtendedAttributes().iterator();
                try {
                    while (iterator.hasNext()) {
                        ExtendedAttribute item = (ExtendedAttribute) iterator.next();
                        int fieldId = FieldIdMapping.getInstance().getNameById(item.getFieldId());
                        if (fieldId != 0) {
                            item.setDefinition(this.getProject().getExtendedAttributes().getById(fieldId));
                        }
                    }
                } finally {
                    if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                        ((ClosableIterator) iterator).dispose();
                    }
                }
            }
        }
    }

    /**
     * Filled in the static block below with two names, mapped to 0 and 1, and used for
     * BOOKING_TYPE.
     */
    private static final GenericDictionary<String, Integer> bookingTypes;

    static {
        bookingTypes = new Dictionary<String, Integer>();
        bookingTypes.addItem(StringDecoder.decode(new byte[]{}), 0);
        bookingTypes.addItem(StringDecoder.decode(new byte[]{}), 1);

    }

    static {
        // Five cost-rate-table names mapped to 0 through 4. Lookups fall back to -1.
        costRateTableTypes = new Dictionary<String, Integer>();
        costRateTableTypes.addItem(StringDecoder.decode(new byte[]{}), 0);
        costRateTableTypes.addItem(StringDecoder.decode(new byte[]{}), 1);
        costRateTableTypes.addItem(StringDecoder.decode(new byte[]{}), 2);
        costRateTableTypes.addItem(StringDecoder.decode(new byte[]{}), 3);
        costRateTableTypes.addItem(StringDecoder.decode(new byte[]{}), 4);
    }

    static {
        // Eight rate-scale names mapped to 0 through 7. This is the map whose lookup in readValue
        // falls back to 0.
        rateScales = new Dictionary<String, Integer>();
        rateScales.addItem(StringDecoder.decode(new byte[]{}), 0);
        rateScales.addItem(StringDecoder.decode(new byte[]{}), 1);
        rateScales.addItem(StringDecoder.decode(new byte[]{}), 2);
        rateScales.addItem(StringDecoder.decode(new byte[]{}), 3);
        rateScales.addItem(StringDecoder.decode(new byte[]{}), 4);
        rateScales.addItem(StringDecoder.decode(new byte[]{}), 5);
        rateScales.addItem(StringDecoder.decode(new byte[]{}), 6);
        rateScales.addItem(StringDecoder.decode(new byte[]{}), 7);
    }
}
