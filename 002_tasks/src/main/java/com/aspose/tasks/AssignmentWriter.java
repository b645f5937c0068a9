/*
 * Serializes every resource assignment of the project into per-assignment records and then into
 * shared tables. writeFilters drives the work: for each assignment it opens a record scope keyed
 * by UID and creates fresh filter data. It then calls the basic, flag, overtime, work,
 * timephased-baseline and extended writers in a fixed order. These writers share the current
 * filter data (header, body, footer, extra and a UID-free value dictionary) and a one-element meta
 * byte array that the flag, overtime and work steps can change. After the loop, the collected
 * pairs and UID-keyed value dictionaries go to the index and criteria writers.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

/**
 * Writes the assignment.
 *
 *
 */
class AssignmentWriter extends AssignmentFilterWriterBase {
    /**
     * Initializes a new instance of the <see cref="AssignmentWriter"/> class.
     *
     * @param project         The project.
     * @param extendedAttributes The extended attributes.
     */
    AssignmentWriter(Project project,
                            StorageEntry extendedAttributes) {
        super(project, extendedAttributes);
    }

    /**
     * Creates a instance of a tail offset calculator.
     *
     * @return A tail offset calculator instance.
     */
    @Override
    protected AssignmentWriter2 createHelper()
    {
        // The base class obtains its AssignmentWriter2 helper through this factory, so an
        // AttributeSizeMeasurer is the helper for this writer.
        return new AttributeSizeMeasurer();
    }

    /**
     * Sets the fixed offsets and the offset map that every later getMapping().getCount and
     * writeAll call reads; writeFilters runs this first so the mapping exists before any record is
     * built.
     */
    protected void initRefs() {
        setNameOffset(34);
        setCriteriaOffset(142);
        setValueOffset(19);
        setListOffset(0);
        setMapping(new AttributeOffsetMap());
    }

    /**
     * Writes the filter criteria.
     *
     * @param criteria The parsed criteria structure.
     */
    @Override
    protected void writeFilterCriteria(
            GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> criteria) {
        // The builder turns the UID-keyed value dictionaries into two byte arrays: index bytes go
        // to tail ref B and data bytes to tail ref A.
        final TableBuilder tableBuilder = new TableBuilder(criteria);

        final byte[] indexData = tableBuilder.getIndexBytes();
        getTailRefB().setData(indexData);

        final byte[] dataValueData = tableBuilder.getDataBytes();
        getTailRefA().setData(dataValueData);
    }


    /**
     * Writes the filters.
     */
    @Override
    @SuppressWarnings("unchecked")
    void writeFilters() {
        try {
            initRefs();
            // The count only presizes the three collections; it does not limit how many items they
            // take.
            int count = getProject().getResourceAssignments().size();
            final ItemList<KeyValuePair<byte[], byte[]>> metaRun =
                    new ItemList<KeyValuePair<byte[], byte[]>>(count);
            final ItemList<KeyValuePair<byte[], byte[]>> varRun =
                    new ItemList<KeyValuePair<byte[], byte[]>>(count);
            final SortedList<Integer, GenericDictionary<Integer, byte[]>> rawVarRun =
                    new SortedList<Integer, GenericDictionary<Integer, byte[]>>(count);
            Iterator iterator = getProject().getResourceAssignments().iterator();
            try {
                while (iterator.hasNext()) {
                    ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                    // The scope is tagged with the assignment UID and flushed at the end of each
                    // iteration, so the record writer's state in the catch block refers to the
                    // assignment being written.
                    getRecordWriter().pushScope(32, assignment.get(Asn.UID.Clone()));

                    // Every write helper below reads and writes through getFilterData(), so a new
                    // builder must be set before them for each assignment.
                    setFilterData(createBuilder());

                    writeBasicFields(assignment);

                    // The meta byte starts at 2 and is passed as a one-element array so the
                    // helpers can change it; writeWorkFields adds 2 for baseline work data and 1
                    // for baseline cost data, so with both present it ends as 2 + 2 + 1 = 5.
                    byte[] tempMetaByte = new byte[1];
                    tempMetaByte[0] = 0x02;

                    writeFlags(assignment, tempMetaByte);

                    writeOvertimeFields(assignment, tempMetaByte);

                    writeWorkFields(assignment, tempMetaByte);

                    // The value is read before the timephased-baseline and extended writers run;
                    // those writers do not receive the array.
                    byte metaByte = tempMetaByte[0];

                    writeTimephasedBaselines(assignment);

                    writeExtendedData(assignment);

                    // The final meta byte goes into the header only after all writers have run,
                    // overwriting that header position.
                    this.getFilterData().getHeader()[getMapping().getCount(113)] = metaByte;

                    // done, add the data to the compressors
                    varRun.addItem(new KeyValuePair<byte[], byte[]>(getFilterData().getHeader(), getFilterData().getBody()));
                    // Both lists are appended in iteration order, so entry i of varRun and entry i
                    // of metaRun belong to the same assignment.
                    metaRun.addItem(new KeyValuePair<byte[], byte[]>(getFilterData().getFooter(), getFilterData().getExtra()));


                    // For a duplicate UID the later assignment's value dictionary replaces the
                    // earlier one, while varRun and metaRun keep one entry per assignment, so they
                    // can hold more entries than rawVarRun.
                    boolean keyExist = rawVarRun.containsKey(assignment.get(Asn.UID.Clone()));
                    if (keyExist) {
                        rawVarRun.set_Item(assignment.get(Asn.UID.Clone()), this.getFilterData().getValues());
                    } else {
                        rawVarRun.addItem(assignment.get(Asn.UID.Clone()), this.getFilterData().getValues());
                    }

                    getRecordWriter().flush();
                }
            } finally {
                // The iterator is disposed even when a writer throws, but only if it is a
                // ClosableIterator.
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }

            // now compress and store the data
            writeFilterCriteria(rawVarRun);
            // createKeyValueArray(0) supplies the typed array that toArray needs to return
            // KeyValuePair elements.
            writeResourceFilterIndex(varRun.toArray(createKeyValueArray(0)));
            writeFilterIndex(metaRun.toArray(createKeyValueArray(0)));
            // The task filter set is written from an empty dictionary.
            writeTaskFilterSet(new Dictionary<Integer, ByteBlock>());
        } catch (RuntimeException e) {
            // Any runtime failure is wrapped with the record writer's string form as the message,
            // alongside the original cause.
            throw new TasksWritingException(getRecordWriter().toString(), e);
        }
    }


    /**
     * Write assignment work-related fields.
     *
     * @param assignment   The assignment.
     * @param tempMetaByte Meta byte.
     */
    protected void writeWorkFields(ResourceAssignment assignment, byte[] tempMetaByte) {
        byte[] uBytes = getFilterData().getHeader();
        byte[] metaBytes = getFilterData().getBody();

        GenericDictionary<Integer, byte[]> varData1 = getFilterData().getValues();

        // Baseline information
        // we don't fill null baseline, leave it as it is
        AssignmentBaseline assignmentBaseline = assignment.getBaselines().getBaselineByNumber(0);
        // Only baseline 0 is written here, into the fixed body; baselines 1 to 10 go to the value
        // dictionary in writeTimephasedBaselines.
        if (assignmentBaseline != null) {
            if (assignmentBaseline.getStartValue().hasValue()) {
                writeDate(assignmentBaseline.getStartValue().getValue(), metaBytes,
                        getMapping().getCount(64));
            }

            if (assignmentBaseline.getFinishValue().hasValue()) {
                writeDate(assignmentBaseline.getFinishValue().getValue(), metaBytes,
                        getMapping().getCount(65));
            }

            writeDuration(assignmentBaseline.getWork().Clone(), metaBytes, getMapping().getCount(72));
            // Cost is scaled by the last argument, 100, while amount is multiplied by 100.0 before
            // writing, so an amount of 1.5 is stored as 150.0.
            writeDouble(assignmentBaseline.copyCostValue().toDouble(), metaBytes, getMapping().getCount(76), 100);
            BinaryConverter.writeDouble(
                    assignmentBaseline.getAmount() * 100.0, metaBytes, getMapping().getCount(77));


            // -------------------------------
            // Assignment baseline information

            if (assignmentBaseline.getTimephasedData() != null
                    && assignmentBaseline.getTimephasedData().size() > 0) {
                byte[] workVarData;

                // Only timephased items that match type condition 4 go into the cost block, and
                // those matching condition 5 go into the rate block below.
                workVarData = AssignmentTimephasedWriter.toCostBlock(
                        CommonUtils.filterItems(assignmentBaseline.getTimephasedData(),
                                new TimephasedDataTypeCondition(4)), assignment.getEffectiveCalendar()
                );

                if (workVarData.length > 0) {
                    varData1.addItem(getMapping().getCount(87), workVarData);

                    // add timephased data flag to resource assignment
                    getMapping().writeAll(104, uBytes);
                    // After writeAll, bits 1 and 2 (mask 6) of header byte 15 are set; OR keeps
                    // bits already present, so if writeOvertimeFields set bit 0 the byte becomes 1
                    // | 6 = 7.
                    int tempInt1 = uBytes[15];
                    tempInt1 = (tempInt1 & 255) | 6;
                    uBytes[15] = (byte) tempInt1;

                    // Masking with 255 reads the signed byte as unsigned before adding 2, so a
                    // meta byte of 2 becomes 4.
                    int tempInt2 = tempMetaByte[0];
                    tempInt2 = (tempInt2 & 255) + 2;
                    tempMetaByte[0] = (byte) tempInt2;
                }

                byte[] costVarData = AssignmentTimephasedWriter
                        .toRateBlock(CommonUtils.filterItems(assignmentBaseline.getTimephasedData(), new TimephasedDataTypeCondition(5)),
                                assignment.getEffectiveCalendar());

                if (costVarData.length > 0) {
                    varData1.addItem(getMapping().getCount(88), costVarData);

                    // With both blocks present, the meta byte goes from 4 to 5 here.
                    int tempInt3 = tempMetaByte[0];
                    tempInt3 = tempInt3 + 1;
                    tempMetaByte[0] = (byte) tempInt3;
                }
            }
        } else {
            // With no baseline 0, start and finish are written as the minimum date, and work, cost
            // and amount stay as the builder created them.
            writeDate(DateTimeValue.MIN_VALUE.copy(),
                    metaBytes, getMapping().getCount(64));
            writeDate(DateTimeValue.MIN_VALUE.copy(),
                    metaBytes, getMapping().getCount(65));
        }
    }


    /**
     * Write assignment timephased baseline data.
     *
     * @param assignment The assignment.
     */
    protected void writeTimephasedBaselines(ResourceAssignment assignment) {
        GenericDictionary<Integer, byte[]> varData = getFilterData().getValues();

        // Index 0 to 9 maps to baseline loop+1 with slots 8 keys apart; for example, baseline 3
        // uses loop 2 and offset 16, so its work key is getCount(91) + 16.
        for (int loop = 0; loop < 10; loop++) {
            int offset = (loop * 8); // calc offset based on baseline number *8
            // bytes

            AssignmentBaseline baseline = assignment
                    .getBaselines().getBaselineByNumber(loop + 1);
            // A missing baseline adds no keys for its slot.
            if (baseline != null) {
                varData.addItem(getMapping().getCount(91) + offset,
                        BinaryConverter.encodeDuration(baseline.getWork().Clone()));
                varData.addItem(getMapping().getCount(92) + offset, BinaryConverter.encodeDouble(
                        TypeUtil.toDouble(baseline.copyCostValue(), 15) * 100.0));

                if (baseline.getStartValue().hasValue()) {
                    varData.addItem(getMapping().getCount(89) + offset,
                            BinaryConverter.encodeDateRecord(baseline.getStartValue().getValue()));
                }

                if (baseline.getFinishValue().hasValue()) {
                    varData.addItem(getMapping().getCount(90) + offset,
                            BinaryConverter.encodeDateRecord(baseline.getFinishValue().getValue()));
                }

                varData.addItem(
                        getMapping().getCount(95) + offset, BinaryConverter.encodeDouble(baseline.getAmount() * 100.0));

                // -------------------------------
                // Assignment baseline information

                if (baseline.getTimephasedData() != null && baseline.getTimephasedData().size() > 0) {
                    byte[] workVarData;
                    // FieldOffsets picks the type condition for each baseline number: endOffset
                    // selects the items for the cost block and startOffset those for the rate
                    // block.
                    int endOffset = FieldOffsets.endOffset(loop + 1);
                    workVarData = AssignmentTimephasedWriter.toCostBlock(
                            CommonUtils.filterItems(baseline.getTimephasedData(),
                                    new TimephasedDataTypeCondition(endOffset)), assignment.getEffectiveCalendar()
                    );

                    // Empty blocks are skipped, so no key is stored with zero-length data.
                    if (workVarData.length > 0) {
                        varData.addItem(getMapping().getCount(93) + offset,
                                workVarData);
                    }

                    byte[] costVarData;
                    int startOffset = FieldOffsets.startOffset(loop + 1);
                    costVarData = AssignmentTimephasedWriter.toRateBlock(CommonUtils.filterItems(baseline.getTimephasedData(),
                                    new TimephasedDataTypeCondition(startOffset)), assignment.getEffectiveCalendar()
                    );

                    if (costVarData.length > 0) {
                        varData.addItem(getMapping().getCount(94) + offset, costVarData);
                    }
                }
            }
        }
    }


    /**
     * Write assignment flags.
     *
     * @param assignment   The assignment.
     * @param tempMetaByte Meta byte value.
     */
    @Override
    protected void writeFlags(ResourceAssignment assignment,
                              byte[] tempMetaByte) {
        // Base flags are written first; then bit 0 of footer byte 8 is set when a resource is
        // present or the work contour value is nonzero, and OR keeps the other bits.
        super.writeFlags(assignment, tempMetaByte);

        // Flag the assignment when it has a resource or a non-default work contour
        if (assignment.get(Asn.RESOURCE.Clone()) != null
                || assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != 0) {
            getFilterData().getFooter()[8] = (byte) (((getFilterData().getFooter()[8]) & 255) | 1);
        }
    }


    /**
     * Write assignment extended overtime-related fields.
     *
     * @param assignment   The assignment.
     * @param tempMetaByte Meta byte value.
     */
    @Override
    protected void writeOvertimeFields(ResourceAssignment assignment, byte[] tempMetaByte) {
        // The base fields come first; the blocks below are added only when a resource or
        // assignment timephased data exists.
        super.writeOvertimeFields(assignment, tempMetaByte);

        byte[] uBytes = getFilterData().getHeader();
        GenericDictionary<Integer, byte[]> varData = getFilterData().getValues();

        // we have a resource, or timephased data
        if (assignment.get(Asn.RESOURCE.Clone()) != null || assignment.getTimephasedData().size() > 0) {
            byte[] actualWorkTimephasedData;

            // Stored raw bits take precedence over regenerated data; the same pattern fills keys
            // 84, 85 and 86 from bits A, B and C.
            actualWorkTimephasedData = assignment.getBitsA() != null ? assignment.getBitsA() : AssignmentTimephasedWriter.toOvertimeBlock(assignment);

            if (actualWorkTimephasedData.length > 0) {
                varData.addItem(getMapping().getCount(84),
                        actualWorkTimephasedData);
            }

            byte[] timephasedData;

            timephasedData = assignment.getBitsB() != null ? assignment.getBitsB()
                    : AssignmentTimephasedWriter.toCostRateBlock(assignment);

            if (timephasedData.length > 0) {
                varData.addItem(getMapping().getCount(85), timephasedData);
            }

            byte[] costData;

            costData = assignment.getBitsC() != null ? assignment.getBitsC() :
                    AssignmentTimephasedWriter.toUnitsBlock(assignment);
            if (costData.length > 0) {
                varData.addItem(getMapping().getCount(86), costData);
                // Bit 0 of header byte 15 is set only when the units block is non-empty;
                // writeWorkFields, which runs later, may OR in bits 1 and 2.
                uBytes[15] = (byte) (((uBytes[15]) & 255) | 1);
            }

            byte[] workContour = assignment.getSplitState() != null ? assignment.getBitsD() : AssignmentTimephasedWriter.emptyBlock();
            if (workContour != null && workContour.length > 0) {
                varData.addItem(getMapping().getCount(119), workContour);
            }
        }
    }
}
