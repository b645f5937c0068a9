/*
 * Builds two assignments over 2 to 9 March 2026 whose timephased weight changes from 1 to 2 on
 * different days, and steps a ResourceUsageCalculator through them to check each segment's end and
 * summed value.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import org.junit.jupiter.api.Test;

class ResourceUsageCalculatorTest {
    /**
     * Each assignment has weight 1 from 2 March and weight 2 from the given change day.
     */
    private static AssignmentWrapper wrapper(int changeDay) {
        ResourceAssignment assignment = new ResourceAssignment();
        assignment.setField(DateTimeValue.class, Asn.START.Clone(), new DateTimeValue(2026, 3, 2));
        assignment.setField(DateTimeValue.class, Asn.FINISH.Clone(), new DateTimeValue(2026, 3, 9));
        CalendarSegmentBuilder spans = new CalendarSegmentBuilder();
        spans.getItems().addItem(new OriginWeight(ValueAccumulator.ZERO, new DateTimeValue(2026, 3, 2), ValueAccumulator.ZERO, 1));
        spans.getItems().addItem(new OriginWeight(ValueAccumulator.ZERO, new DateTimeValue(2026, 3, changeDay), ValueAccumulator.ZERO, 2));
        assignment.setStartTimephasedB(spans);
        return new AssignmentWrapper(new Task(), null, assignment);
    }

    @Test
    void segmentEndsAtTheEarliestChange() {
        ItemList<AssignmentWrapper> assignments = new ItemList<AssignmentWrapper>();
        assignments.addItem(wrapper(5));
        assignments.addItem(wrapper(3));

        // Both assignments start at weight 1, so the first segment totals 2 and ends on 3 March,
        // the earlier change day.
        ResourceUsageCalculator usage = new ResourceUsageCalculator(assignments, new DateTimeValue(2026, 3, 2));

        assertEquals(new DateTimeValue(2026, 3, 3), usage.getFinish());
        assertEquals(2.0, usage.getTotal());
        // From 3 March the day-3 assignment weighs 2 and the other still 1, giving 3 until the
        // change on 5 March.
        usage.advance();
        assertEquals(new DateTimeValue(2026, 3, 5), usage.getFinish());
        assertEquals(3.0, usage.getTotal());
        usage.advance();
        // Two more steps reach the open-ended last segment, whose finish is MAX_VALUE, and no step
        // remains after it.
        usage.advance();
        assertEquals(DateTimeValue.MAX_VALUE, usage.getFinish());
        assertFalse(usage.advance());
    }
}
