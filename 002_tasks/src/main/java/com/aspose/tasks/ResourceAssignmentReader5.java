/*
 * Fills a ResourceAssignment from one XML record. readItem resolves the task and resource by uid,
 * then reads each scalar field in a fixed order using the base-class readers, converting money,
 * durations, hundredths and enumeration names through the static name-to-code maps. After that it
 * reads extended attributes, baselines and timephased data from child elements of the same record.
 * The fields record and assignment are set at the start of readItem and read by every private
 * helper, so the helpers only make sense during a readItem call, and a second readItem on the same
 * instance overwrites them. Progress labels go to the group taken from owner, and owner.clear() at
 * the end of readItem closes that group.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 Reads a resource assignment from a record.
 */
class ResourceAssignmentReader5 extends AbstractValueReader<ResourceAssignment>
{
    /**
     * Each map turns an enumeration name from the record into its numeric code. Lookups go through
     * DictionaryUtils with a fallback for names that are absent: -1 for most maps and 0 for the
     * rate scale.
     */
    private static final GenericDictionary<String, Integer> bookingTypeMap;
    private static final GenericDictionary<String, Integer> rateScaleMap;
    private static final GenericDictionary<String, Integer> costRateTableTypeMap;
    private static final GenericDictionary<String, Byte> levelingDelayFormatMap = ByteConverter.createStringKeyMap();

    /**
     * Work contour names mapped to codes 0 through 8; it is filled in the first static block.
     */
    private static final GenericDictionary<String, Integer> workContourMap = new Dictionary<>();

    /**
     * Target of the current readItem call; the private helpers read and fill it instead of taking
     * a parameter.
     */
    private ResourceAssignment assignment;
    /**
     * Record being read by the current readItem call; the helpers look up their child elements in
     * it.
     */
    private XmlElement record;
    /**
     * Resolves the task uid read from the record into a Task of the project being loaded.
     */
    private final TaskUidIndex taskLookup;
    /**
     * Created once per reader and reused for the timephased section of every assignment this
     * reader fills.
     */
    private final TimephasedDataReader timephasedReader;

    /**
     * Runs once at class load, before any reader is built, and adds nine names with codes in
     * ascending order from 0 to 8.
     */
    static
    {
        workContourMap.addItem(StringDecoder.decode(new byte[]{}), 0);
        workContourMap.addItem(StringDecoder.decode(new byte[]{}), 1);
        workContourMap.addItem(StringDecoder.decode(new byte[]{}), 2);
        workContourMap.addItem(StringDecoder.decode(new byte[]{}), 3);
        workContourMap.addItem(StringDecoder.decode(new byte[]{}), 4);
        workContourMap.addItem(StringDecoder.decode(new byte[]{}), 5);
        workContourMap.addItem(StringDecoder.decode(new byte[]{}), 6);
        workContourMap.addItem(StringDecoder.decode(new byte[]{}), 7);
        workContourMap.addItem(StringDecoder.decode(new byte[]{}), 8);
    }

    /**
     Constructor.

     @param project  parent project
     @param handle   reader state
     @param taskList task lookup
     */
    public ResourceAssignmentReader5(Project project, ExpressionBuilder handle,
                                     TaskUidIndex taskList)
    {
        super(project, handle, 8L);
        taskLookup = taskList;
        // The timephased reader shares this reader's project and handle.
        timephasedReader = new TimephasedDataReader(project, handle);
    }

    /**
     * Assigns the three final maps declared without initializers; Java requires each to be
     * assigned exactly once in a static initializer.
     */
    static
    {
        bookingTypeMap = new Dictionary<>();
        bookingTypeMap.addItem(StringDecoder.decode(new byte[]{}), 0);
        bookingTypeMap.addItem(StringDecoder.decode(new byte[]{}), 1);

        costRateTableTypeMap = new Dictionary<>();
        costRateTableTypeMap.addItem(StringDecoder.decode(new byte[]{}), 0);
        costRateTableTypeMap.addItem(StringDecoder.decode(new byte[]{}), 1);
        costRateTableTypeMap.addItem(StringDecoder.decode(new byte[]{}), 2);
        costRateTableTypeMap.addItem(StringDecoder.decode(new byte[]{}), 3);
        costRateTableTypeMap.addItem(StringDecoder.decode(new byte[]{}), 4);

        rateScaleMap = new Dictionary<>();
        rateScaleMap.addItem(StringDecoder.decode(new byte[]{}), 0);
        rateScaleMap.addItem(StringDecoder.decode(new byte[]{}), 1);
        rateScaleMap.addItem(StringDecoder.decode(new byte[]{}), 2);
        rateScaleMap.addItem(StringDecoder.decode(new byte[]{}), 3);
        rateScaleMap.addItem(StringDecoder.decode(new byte[]{}), 4);
        rateScaleMap.addItem(StringDecoder.decode(new byte[]{}), 5);
        rateScaleMap.addItem(StringDecoder.decode(new byte[]{}), 6);
        rateScaleMap.addItem(StringDecoder.decode(new byte[]{}), 7);
    }

    /**
     Reads the data of a resource assignment from a record.

     @param record        source record
     @param parentCompObj assignment to fill
     @return Resource assignment instance
     */
    @Override
    public ResourceAssignment readItem(XmlElement record, ResourceAssignment parentCompObj)
    {
        // Stored in fields so the helpers called at the end of this method see the same record and
        // assignment.
        this.record = record;
        assignment = parentCompObj;

        TextHolder h;
        // The assignment is handed to owner before the group is opened; h.setValue is then called
        // with a new label before almost every read, so h always names the field currently being
        // read.
        owner.assignValue(assignment);
        h = owner.addGroup();

        h.setValue(StringDecoder.decode(new byte[]{}));
        int taskID = (readInt(record, StringDecoder.decode(new byte[]{})));
        h.setValue(StringDecoder.decode(new byte[]{}));
        int resourceID = (readInt(record, StringDecoder.decode(new byte[]{})));

        // Both lookups use the uids just read, and their results are stored on the assignment
        // without any check.
        Task task = taskLookup.findByUid(taskID);
        Resource resource = getProject().getResources().getByUid(resourceID);

        assignment.setTask(task);
        assignment.setResource(resource);

        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.UID.Clone(), readInt(record, StringDecoder.decode(new byte[]{})));
        h.setValue(StringDecoder.decode(new byte[]{}));
        // GuidUtil.tryParse writes its result through the one-element array; copyTo brings it back
        // into uniqueID, and the GUID holder is set only when parsing succeeded. Otherwise the
        // assignment keeps whatever holder it already had.
        CalendarUid uniqueID = new CalendarUid();
        CalendarUid[] uniqueIDRef = {uniqueID};
        boolean parsed = GuidUtil.tryParse((TextValueHelper.getText(record, StringDecoder.decode(new byte[]{})))
                , uniqueIDRef);
        uniqueIDRef[0].copyTo(uniqueID);
        if (parsed)
        {
            assignment.setGuidHolder(new Optional<CalendarUid>(uniqueID.copy()));
        }
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), readInt(record, StringDecoder.decode(new byte[]{})));
        h.setValue(StringDecoder.decode(new byte[]{}));
        // Money text is parsed and then normalized before it is stored as a cost attribute.
        assignment.setCostAttribute(Asn.ACTUAL_COST.Clone(), (TextValueHelper.normalizeMoney(TextValueHelper
                .parseMoney((TextValueHelper.getText(record, StringDecoder.decode(new byte[]{})))).copy())).copy());

        h.setValue(StringDecoder.decode(new byte[]{}));

        // Dates come back from readDate and are converted to java.util.Date before they are
        // stored.
        assignment.set(Asn.ACTUAL_FINISH.Clone(),
                     readDate(record, StringDecoder.decode(new byte[]{})).toJavaDate());

        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.setCostAttribute(Asn.ACTUAL_OVERTIME_COST.Clone(), (TextValueHelper.normalizeMoney((TextValueHelper
                .parseMoney((TextValueHelper.getText(record, StringDecoder.decode(new byte[]{}))))).copy())).copy());
        h.setValue(StringDecoder.decode(new byte[]{}));
        // Work values come from readRate and are turned into a Duration in the project's terms by
        // toProjectDuration.
        assignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(),
                       this.getProject().toProjectDuration(readRate(record, StringDecoder.decode(new byte[]{}))
                                                      .copy()).Clone());

        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.ACTUAL_START.Clone(),
                     readDate(record, StringDecoder.decode(new byte[]{})).toJavaDate());
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.ACTUAL_WORK.Clone(),
                       getProject().toProjectDuration(readRate(record, StringDecoder.decode(new byte[]{}))
                                              .copy()).Clone());
        h.setValue(StringDecoder.decode(new byte[]{}));
        // The stored number is in hundredths, so a record value of 12345 becomes an ACWP of
        // 123.45; cost variance and CV below use the same scaling.
        assignment.set(Asn.ACWP.Clone(), (readDouble(record, StringDecoder.decode(new byte[]{}))) / 100.0);
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.CONFIRMED.Clone(), readBoolean(record, StringDecoder.decode(new byte[]{})));
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.setCostAttribute(Asn.COST.Clone(), (TextValueHelper.normalizeMoney((TextValueHelper
                .parseMoney((TextValueHelper.getText(record, StringDecoder.decode(new byte[]{}))))).copy())).copy());
        h.setValue(StringDecoder.decode(new byte[]{}));
        // The cost rate table name is mapped to its code; a name that is missing or unknown gives
        // -1.
        assignment.set(Asn.COST_RATE_TABLE_TYPE.Clone(), DictionaryUtils.getIntValueByName(ResourceAssignmentReader5.costRateTableTypeMap,(TextValueHelper.getText(record, StringDecoder.decode(new byte[]{}))), -1));
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.COST_VARIANCE.Clone(), (readDouble(record, StringDecoder.decode(new byte[]{}))) / 100.0);
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.CV.Clone(), (readDouble(record, StringDecoder.decode(new byte[]{}))) / 100.0);
        h.setValue(StringDecoder.decode(new byte[]{}));
        // The integer read from the record is turned into a Duration by Duration.fromTenthsDefault
        // for this project; finish, start and leveling delays below use the same conversion.
        assignment.set(Asn.DELAY.Clone(), (Duration.fromTenthsDefault(
                getProject(), readInt(record, StringDecoder.decode(new byte[]{})))).Clone());

        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.FINISH.Clone(),
                     readDate(record, StringDecoder.decode(new byte[]{})).toJavaDate());

        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.FINISH_VARIANCE.Clone(),
                       (Duration.fromTenthsDefault(this.getProject(),
                                                   readInt(record, StringDecoder.decode(new byte[]{}))))
                               .Clone());

        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.HYPERLINK.Clone(), readString(record, StringDecoder.decode(new byte[]{})));
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.HYPERLINK_ADDRESS.Clone(), readString(record, StringDecoder.decode(new byte[]{})));
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.HYPERLINK_SUB_ADDRESS.Clone(), readString(record, StringDecoder.decode(new byte[]{})));
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.HAS_FIXED_RATE_UNITS.Clone(), readBoolean(record, StringDecoder.decode(new byte[]{})));
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.FIXED_MATERIAL.Clone(), readBoolean(record, StringDecoder.decode(new byte[]{})));
        h.setValue(StringDecoder.decode(new byte[]{}));
        // The leveling delay is built in two steps. First the amount is read, then the format name
        // is mapped to a byte code (-1 if unknown). Duration.withTimeUnit applies that unit, and
        // CloneTo writes the result back into leveling_delay before it is stored.
        Duration leveling_delay = (Duration.fromTenthsDefault(this.getProject(),
                                                              readInt(record, StringDecoder.decode(new byte[]{})))).Clone();
        h.setValue(StringDecoder.decode(new byte[]{}));
        byte delay_format = DictionaryUtils
                .getByteValueByName(ResourceAssignmentReader5.levelingDelayFormatMap, (TextValueHelper.getText(record, StringDecoder.decode(new byte[]{}))), (byte) (-1));
        Duration.withTimeUnit(leveling_delay.Clone(), delay_format).CloneTo(leveling_delay);
        assignment.set(Asn.LEVELING_DELAY.Clone(), leveling_delay.Clone());
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.LINKED_FIELDS.Clone(), readBoolean(record, StringDecoder.decode(new byte[]{})));
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.MILESTONE.Clone(), readBoolean(record, StringDecoder.decode(new byte[]{})));
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.NOTES_TEXT.Clone(), readString(record, StringDecoder.decode(new byte[]{})));
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.OVERALLOCATED.Clone(), readBoolean(record, StringDecoder.decode(new byte[]{})));
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.setCostAttribute(Asn.OVERTIME_COST.Clone(), (TextValueHelper.parseMoney(readString(record, StringDecoder.decode(new byte[]{})))).copy());

        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.OVERTIME_WORK.Clone(), this.getProject().toProjectDuration(readRate(record, StringDecoder.decode(new byte[]{}))
                                                                                           .copy()).Clone());

        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.PEAK_UNITS.Clone(), readDouble(record, StringDecoder.decode(new byte[]{})));
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.REGULAR_WORK.Clone(), this.getProject().toProjectDuration(readRate(record, StringDecoder.decode(new byte[]{}))
                                                                                            .copy()).Clone());
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.setCostAttribute(Asn.REMAINING_COST.Clone(), (TextValueHelper.normalizeMoney((TextValueHelper
                .parseMoney(readString(record, StringDecoder.decode(new byte[]{})))).copy())).copy());
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.setCostAttribute(Asn.REMAINING_OVERTIME_COST.Clone(), (TextValueHelper
                .normalizeMoney((TextValueHelper.parseMoney(readString(record, StringDecoder.decode(new byte[]{})))).copy())).copy());
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.REMAINING_OVERTIME_WORK.Clone(),
                       this.getProject().toProjectDuration(readRate(record, StringDecoder.decode(new byte[]{}))
                                                      .copy()).Clone());
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.REMAINING_WORK.Clone(), this.getProject().toProjectDuration(readRate(record, StringDecoder.decode(new byte[]{}))
                                                                                                      .copy()).Clone());
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.RESPONSE_PENDING.Clone(), readBoolean(record, StringDecoder.decode(new byte[]{})));
        h.setValue(StringDecoder.decode(new byte[]{}));

        assignment.set(Asn.START.Clone(),
                     readDate(record, StringDecoder.decode(new byte[]{})).toJavaDate());
        h.setValue(StringDecoder.decode(new byte[]{}));
        // An empty or missing stop text leaves STOP unset and raises the flag that later decides
        // whether stop and resume are recomputed.
        boolean stopValueIsNull = false;
        String stopString = (TextValueHelper.getText(record, StringDecoder.decode(new byte[]{})));
        if (StringUtil.isNullOrEmpty(stopString))
        {
            stopValueIsNull = true;
        }
        else
        {
            // Non-empty stop text is parsed by parseDateSafe together with a format name.
            assignment.set(Asn.STOP.Clone(),
                         (parseDateSafe(StringDecoder.decode(new byte[]{}), stopString)).toJavaDate());
        }
        h.setValue(StringDecoder.decode(new byte[]{}));
        // Resume follows the same rule as stop: empty text leaves RESUME unset and raises its own
        // flag.
        boolean resumeValueIsNull = false;
        String resumeString = (TextValueHelper.getText(record, StringDecoder.decode(new byte[]{})));
        if (StringUtil.isNullOrEmpty(resumeString))
        {
            resumeValueIsNull = true;
        }
        else
        {
            assignment.set(Asn.RESUME.Clone(),
                         (parseDateSafe(StringDecoder.decode(new byte[]{}), resumeString)).toJavaDate());
        }
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.START_VARIANCE.Clone(),
                       Duration.fromTenthsDefault(this.getProject(),
                                                  readInt(record, StringDecoder.decode(new byte[]{}))).Clone());

        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.SUMMARY.Clone(), TextValueHelper.parseBoolean(TextValueHelper.getText(record, StringDecoder.decode(new byte[]{}))));
        assignment.set(Asn.SUMMARY.Clone(), readBoolean(record, StringDecoder.decode(new byte[]{})));
        h.setValue(StringDecoder.decode(new byte[]{}));
        // BCWS and BCWP are both read in hundredths, and SV is not read but computed from them.
        // For example, 50000 and 42000 give BCWS 500.0, BCWP 420.0 and SV -80.0.
        double bcws = (readDouble(record, StringDecoder.decode(new byte[]{}))) / 100;
        assignment.set(Asn.BCWS.Clone(), bcws);
        h.setValue(StringDecoder.decode(new byte[]{}));
        double bcwp = (readDouble(record, StringDecoder.decode(new byte[]{})))
                / 100;
        assignment.set(Asn.BCWP.Clone(), bcwp);
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.SV.Clone(), bcwp - bcws);
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.UNITS.Clone(), readDouble(record, StringDecoder.decode(new byte[]{})));
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.UPDATE_NEEDED.Clone(), readBoolean(record, StringDecoder.decode(new byte[]{})));
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.VAC.Clone(), readDouble(record, StringDecoder.decode(new byte[]{})));
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.WORK.Clone(), this.getProject().toProjectDuration(readRate(record, StringDecoder.decode(new byte[]{})).copy()).Clone());
        h.setValue(StringDecoder.decode(new byte[]{}));
        // The work contour name is mapped through workContourMap; an unknown name gives -1.
        assignment.set(Asn.WORK_CONTOUR.Clone(), DictionaryUtils
                .getIntValueByName(workContourMap, (TextValueHelper.getText(record, StringDecoder.decode(new byte[]{}))), (-1)));
        // The dirty flag is cleared at this point, so the sets that follow come after the reset;
        // moving this line changes which fields are read before it.
        assignment.setDirty(false);
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.BOOKING_TYPE.Clone(), DictionaryUtils
                .getIntValueByName(bookingTypeMap, (TextValueHelper.getText(record, StringDecoder.decode(new byte[]{}))), -1));
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.ACTUAL_WORK_PROTECTED.Clone(),
                       getProject()
                               .toProjectDuration(readRate(record, StringDecoder.decode(new byte[]{}))
                                               .copy()).Clone());
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(),
                       getProject()
                               .toProjectDuration(readRate(record, StringDecoder.decode(new byte[]{}))
                                               .copy()).Clone());
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.CREATED.Clone(),
                     readDate(record, StringDecoder.decode(new byte[]{})).toJavaDate());
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.ASSIGNMENT_OWNER.Clone(), readString(record, StringDecoder.decode(new byte[]{})));
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.ASSIGNMENT_OWNER_GUID.Clone(), readString(record, StringDecoder.decode(new byte[]{})));
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.setCostAttribute(Asn.BUDGET_COST.Clone(), (TextValueHelper
                .parseMoney(readString(record, StringDecoder.decode(new byte[]{})))).copy());
        h.setValue(StringDecoder.decode(new byte[]{}));
        assignment.set(Asn.BUDGET_WORK.Clone(), this.getProject()
                .toProjectDuration(readRate(record, StringDecoder.decode(new byte[]{}))
                            .copy()).Clone());
        h.setValue(StringDecoder.decode(new byte[]{}));
        String rateScale = readString(record, StringDecoder.decode(new byte[]{}));
        // Unlike the other maps, an unknown rate scale name falls back to 0 rather than -1.
        assignment.set(Asn.RATE_SCALE.Clone(), DictionaryUtils.getIntValueByName(rateScaleMap, rateScale, 0));

        // The order matters. Extended attributes and baselines come first, and timephased data
        // comes last because it may overwrite STOP, RESUME, ACTUAL_WORK and REMAINING_WORK set
        // above.
        readAllExtendedAttributes();
        needsCompat();
        readTimephasedData();

        // Stop and resume are recomputed only when one of their texts was empty and the work is
        // partly done. With 0 percent complete nothing happens; with 50 percent and an empty stop,
        // updateStopResume runs even if the timephased step already set STOP.
        if ((stopValueIsNull || resumeValueIsNull) && assignment.get(Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() > 0)
        {
            ScheduleUpdater.updateStopResume(assignment);
        }

        // Closes the group opened by addGroup for this record.
        owner.clear();
        return assignment;
    }

    /**
     Reads the assignment baselines.
     */
    private void needsCompat()
    {
        // Marks the start of the baseline section in owner before the child element is looked up.
        final byte[] regionId = new byte[]{};
        owner.appendText(StringDecoder.decode(regionId));
        // Without a baseline child element the method returns early, and the assignment's
        // baselines stay as they were.
        NamedItemIterator baselineSlice = TextValueHelper.createChildReader(record, StringDecoder.decode(new byte[]{}));
        if (!baselineSlice.wasFound())
        {
            return;
        }
        // BaselineWriter3 reads the sequence of child items, using AssignmentBaselineFactory to
        // create each one, and the resulting list is wrapped in a collection owned by the
        // assignment.
        BaselineWriter3 reader = new BaselineWriter3(getProject(), owner);
        assignment.setBaselines(new AssignmentBaselineCollection(assignment, reader.readListFromSequence(baselineSlice, StringDecoder.decode(new byte[]{}), new AssignmentBaselineFactory())));
        // Each baseline is linked back to the assignment after the collection is built; the
        // finally block disposes a closable iterator even if setAssignment throws.
        Iterator iterator = assignment.getBaselines().iterator();
        try
        {
            while (iterator.hasNext())
            {
                AssignmentBaseline baseline = (AssignmentBaseline) iterator.next();
                baseline.setAssignment(assignment);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     Reads the extended attributes table.
     */
    private void readExtendedAttributeTable()
    {
        // The extended attribute table is a child element of the record; when it is absent, the
        // assignment's existing collection is kept.
        NamedItemIterator records =
                TextValueHelper.createChildReader(record, StringDecoder.decode(new byte[]{}));
        if (!records.wasFound())
        {
            return;
        }
        // The reader shares owner, so its progress labels land in the same state as this reader's.
        ExtendedAttributeReader extendedAttributesReader = new ExtendedAttributeReader(getProject(), owner);
        ItemList arr = extendedAttributesReader
                .readListFromSequence(records, StringDecoder.decode(new byte[]{}), new ExtendedAttributeFactory2());
        // Replaces the assignment's extended attribute collection with the items just read.
        assignment.setExtendedAttributes(new ExtendedAttributeCollection(arr, assignment));
    }


    /**
     Read extended attributes.
     */
    private void readAllExtendedAttributes()
    {
        // The table must be read first because it replaces the collection. Custom fields are then
        // appended to it, and resolution runs last so that both kinds receive their definitions.
        owner.appendText(StringDecoder.decode(new byte[]{}));
        readExtendedAttributeTable();
        readCustomAttributes();
        resolveExtendedAttributes();
    }

    /**
     Adds an extended attribute for every child record whose name is a known custom field id.
     */
    private void readCustomAttributes()
    {
        // Only the record's direct children are scanned, not nested elements.
        Iterator iterator = record.getChildNodes().iterator();
        try
        {
            while (iterator.hasNext())
            {
                com.aspose.tasks.private_.xml.XmlNode fixedItem = (com.aspose.tasks.private_.xml.XmlNode) iterator.next();
                // Nodes that are not elements, such as text or comments, are skipped.
                if (!TypeUtil.isInstance(fixedItem, XmlElement.class))
                {
                    continue;
                }

                int itemId;
                int outId[] = new int[]{0};
                // The element name is parsed as an integer with the current culture; names that
                // are not numeric are skipped.
                if (IntParser.tryParse(fixedItem.getName(), 515, CultureInfo.getCurrentCulture(),
                                 outId))
                {
                    itemId = outId[0];
                }
                else
                {
                    itemId = outId[0];
                    continue;
                }

                // Ids that FieldIdMapping maps to code 0 are not known custom fields and are
                // skipped.
                if (FieldIdMapping.getInstance().getCodeById(itemId) == 0)
                {
                    continue;
                }

                // The new attribute takes the numeric id formatted back to text as its field id
                // and the element's value as its value, and it is appended to the collection.
                ExtendedAttribute eaItem = new ExtendedAttribute();
                eaItem.setFieldId(IntParser.format(itemId));
                eaItem.setValueFromObject(fixedItem.getValue());
                assignment.getExtendedAttributes().add(eaItem);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Sorting after the appends puts entries from the table and from custom field elements
        // into a single field id order.
        assignment.getExtendedAttributes().sortByFieldId();
    }

    /**
     Read timephased data for this assignment.
     */
    private void readTimephasedData()
    {
        // Marks the timephased section in owner before the child element is looked up.
        owner.appendText(StringDecoder.decode(new byte[]{}));
        NamedItemIterator timephasedSlice =
                TextValueHelper.createChildReader(record, StringDecoder.decode(new byte[]{}));
        // Without a timephased child element no timephased collection is set, and the stored stop,
        // resume and work values stay unchanged.
        if (!timephasedSlice.wasFound())
        {
            return;
        }

        // The items are read first and then split against the assignment's effective calendar; the
        // returned state reports whether the work has started and gives its dates and amounts.
        ItemList timephasedWorkArr =
                timephasedReader.queryList(timephasedSlice, StringDecoder.decode(new byte[]{}));
        TimephasedDataReader.TimephasedState state = timephasedReader.splitTimephasedData(timephasedWorkArr, assignment.getEffectiveCalendar());
        // For started work, stop takes the state's finish date and resume takes its start date,
        // replacing values read earlier in readItem.
        if ( state.isStarted() )
        {
            assignment.set(Asn.STOP.Clone(), state.getFinishDate().toJavaDate());
            assignment.set(Asn.RESUME.Clone(), state.getStartDate().toJavaDate());

            // Actual and remaining work are rebuilt from their current Duration values, with the
            // spans taken from the state's work and finish amount.
            Duration actualWork = Duration.withTimeSpan(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone(), state.getWork().copy()).Clone();
            assignment.set(Asn.ACTUAL_WORK.Clone(), actualWork);

            Duration remainingWork = Duration.withTimeSpan(assignment.get(Asn.REMAINING_WORK.Clone()).Clone(), state.getFinishAmount().copy()).Clone();
            assignment.set(Asn.REMAINING_WORK.Clone(), remainingWork);
        }
        // The timephased collection is set whether or not the work has started.
        assignment.setTimephasedData(new ResourceAssignmentTimephasedCollection(assignment, timephasedWorkArr));
    }

    /**
     Map extended attributes to the project's attribute definitions.
     */
    private void resolveExtendedAttributes()
    {
        // Resolution is skipped when the project defines no extended attributes or the assignment
        // has none.
        if (getProject().getExtendedAttributes().size() > 0
                && assignment.getExtendedAttributes().size() > 0)
        {
            Iterator iterator = assignment.getExtendedAttributes().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    ExtendedAttribute ea = (ExtendedAttribute) iterator.next();
                    // The field id text is mapped to a code; 0 means unknown, and such an
                    // attribute keeps its current definition.
                    int eaId = FieldIdMapping.getInstance().getCodeByName(ea.getFieldId());
                    if (eaId != 0)
                    {
                        // Takes the definition from the project's attributes by code, and the
                        // result is stored as it is returned.
                        ea.setAttributeDefinition(getProject().getExtendedAttributes().getById(eaId));
                    }
                }
            }
            finally
            {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }
    }

}
