/*
 * Writes baseline 0 of a resource assignment into the keyed variable-data table of the assignment
 * record. initRefs sets the record geometry and builds a fresh AssignmentFieldMap, which the
 * project's assignment data writer may remap; writeWorkFields then asks that map for the key of
 * each field it emits. Start and finish are optional, while work, cost and amount are always
 * written. The timephased blocks are added only when their bytes are non-empty, and each one
 * raises the first byte of the fixed buffer.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;

class AssignmentBaselineWriter2 extends AssignmentWriter {
    AssignmentBaselineWriter2(Project project, StorageEntry storageToSave) {
        super(project, storageToSave);
    }

    @Override
    protected void initRefs() {
        // Record blocks of 34, 142 and 19 bytes, as AssignmentWriter.
        setNameOffset(34);
        setCriteriaOffset(142);
        setValueOffset(19);

        registerAssignmentFields();
    }

    /**
     Registers the offsets of the writing fields.
     */
    private void registerAssignmentFields() {
        BasicAssignmentDataWriter mapping = TypeUtil.as(getProject().getAssignmentDataWriter(), BasicAssignmentDataWriter.class);

        // A new map replaces any earlier one on each call, so remapping from a previous initRefs
        // does not carry over.
        setMapping(new AssignmentFieldMap());
        // Remapping runs only when the project's writer is a BasicAssignmentDataWriter that
        // reports isAvailable; otherwise the map keeps its constructor offsets.
        if (mapping != null && mapping.isAvailable()) {
            mapping.writeFields(getMapping(), null);
        }
    }

    @Override
    protected void writeWorkFields(ResourceAssignment assignment, byte[] fixedBuffer) {
        byte[] var = getFilterData().getHeader();
        GenericDictionary<Integer, byte[]> varData = getFilterData().getValues();
        // Only baseline number 0 is written; when it is absent, varData and fixedBuffer are left
        // unchanged.
        AssignmentBaseline baseline = assignment.getBaselines().getBaselineByNumber(0);

        if (baseline != null) {
            if (baseline.getStartValue().hasValue()) {
                varData.addItem(getMapping().getCount(64), BinaryConverter.encodeDateRecord(baseline.getStartValue().getValue()));
            }

            if (baseline.getFinishValue().hasValue()) {
                varData.addItem(getMapping().getCount(65), BinaryConverter.encodeDateRecord(baseline.getFinishValue().getValue()));
            }

            varData.addItem(getMapping().getCount(72), BinaryConverter.encodeDurationShort(baseline.getWork().Clone()));

            varData.addItem(getMapping().getCount(76), BinaryConverter
                                                                       .encodeDouble(TypeUtil.toDouble(baseline.getCost(), 15) *
                                                                          100.0D));

            varData.addItem(getMapping().getCount(77), BinaryConverter.encodeDouble(baseline.getAmount() * 100.0D));

            // A null or empty timephased list skips both blocks and leaves fixedBuffer[0] as it
            // was.
            if (baseline.getTimephasedData() != null && baseline.getTimephasedData().size() > 0) {
                ItemList<TimephasedData> workTimephasedData =
                        CommonUtils.filterItems(baseline.getTimephasedData(), new TimephasedDataTypeCondition(4));

                byte[] timephasedWortDataBuf = AssignmentTimephasedWriter.toCostBlock(workTimephasedData, assignment.getCalendarOrDefault());

                if (timephasedWortDataBuf.length > 0) {
                    varData.addItem(getMapping().getCount(87), timephasedWortDataBuf);
                    getMapping().writeHandlersDefault(104, var);

                    // Masking reads the byte as unsigned, and the cast back wraps, so 0x05 becomes
                    // 0x07 and 0xFF becomes 0x01.
                    fixedBuffer[0] = (byte)((fixedBuffer[0] & 0xff) + 2);
                }

                ItemList<TimephasedData> costTimephasedData =
                        CommonUtils.filterItems(baseline.getTimephasedData(), new TimephasedDataTypeCondition(5));


                byte[] timephasedCostDataBuf = AssignmentTimephasedWriter.toRateBlock(costTimephasedData, assignment.getCalendarOrDefault());

                if (timephasedCostDataBuf.length > 0) {
                    varData.addItem(getMapping().getCount(88), timephasedCostDataBuf);
                    // When both blocks are present, the first byte rises by 3 in total.
                    fixedBuffer[0]++;
                }
            }
        }
    }
}
