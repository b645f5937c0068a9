/*
 * Checks that BaselineWriter4 writes a task baseline's fixed cost into the var-data block rather
 * than into the fixed-size target array, using a slot layout built by hand.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class BaselineWriter4Test {
    @Test
    void writesFixedCostIntoVarDataWhenTheLayoutHasNoFixedFields() {
        int[] ids = {188743879, 188743695, 188743911, 188743895, 188743696, 188744077, 188743694, 188743792, 188743700,
                188743858, 188743912, 188743935, 188743922, 188743853, 188743854, 188743723, 188743724, 188743707,
                188743859, 188743681, 188743686, 188744160, 188743701, 188744118, 188744119};
        IdCounterTable masks = new IdCounterTable();
        IntKeyMap varIds = new IntKeyMap();
        // Each id gets a mask entry and a var-data index equal to the id minus 188743000, so id
        // 188743723 maps to index 723.
        for (int id : ids) {
            masks.add(id, 0, (byte) 1);
            varIds.put(id, id - 188743000);
        }
        // no fixed offsets for the work and finish fields: the secondary (var data) layout is used
        OffsetTracker fixedOffsets = new OffsetTracker();
        for (int id : new int[] {188743858, 188743700, 188743701, 188744118, 188744119})
            fixedOffsets.addEntry(id, 0, 0);
        IdCounterTable baselineMasks = new IdCounterTable();
        for (int id : new int[] {188744162, 188744171, 188744172})
            baselineMasks.add(id, 0, (byte) 1);
        // The same OffsetTracker is passed for both offset tables of the slots.
        BaselineContext context = new BaselineContext(new TypedSlots(masks, fixedOffsets, baselineMasks, fixedOffsets, varIds));

        Task task = new Task();
        TaskBaseline baseline = new TaskBaseline();
        baseline.setFixedCost(12.5);
        task.getBaselines().add(baseline);
        ByteArrayValueType varData = ByteArrayValueType.create();
        byte[] target = new byte[8];
        new BaselineWriter4(context).writeBaseline(task, new byte[8], target, varData, null);

        // A fixed cost of 12.5 is expected in var data as the raw bytes of 1250.0, a factor of
        // 100, and the target array must stay all zero.
        assertArrayEquals(ByteWriter.doubleToRawBytes(1250.0), varData.itemAt(188743723 - 188743000));
        assertArrayEquals(new byte[8], target);
    }
}
