package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Occurs after a recurrence matched a certain number of times and stop further occurrences.
 */
public class EndAfterRecurrenceRange extends RecurrenceRangeBase {
    private int occurrenceNumber;

    /**
     * Creates new instance.
     */
    public EndAfterRecurrenceRange() {
    }

    /**
     * Calculates recurrence events.
     *
     * @return The recurrence work units.
     */
    @Override
    AssignmentList<WorkUnit> getWorkUnits() {
        ItemList<WorkUnit> workUnits = new ItemList<>();
        CalendarTimeAdjuster calculator = this.getCalculator();
        DateTimeValue start = this.getStartDate().copy();
        DateTimeValue finish = calculator.adjustByDuration(start.copy()).copy();
        ScheduleCursor cursor = this.getValidator();
        cursor.setCurrentDate(start.copy());

        int count = 0;
        while (count < this.getOccurrenceNumber()) {
            cursor.run();
            if (cursor.accepts(start.copy())) {
                workUnits.addItem(new WorkUnit(start.copy(), finish.copy()));
                ++count;
            }

            calculator.adjust(start.copy()).copyTo(start);
            calculator.adjustByDuration(start.copy()).copyTo(finish);
        }

        return workUnits;
    }

    /**
     * Gets the number of occurrences after which the recurrence is finished.
     *
     * @return the number of occurrences after which the recurrence is finished.
     */
    public final int getOccurrenceNumber() {
        return this.occurrenceNumber;
    }

    /**
     * Sets the number of occurrences after which the recurrence is finished.
     * Must be greater than 0.
     *
     * @param value the number of occurrences after which the recurrence is finished.
     */
    public final void setOccurrenceNumber(int value) {
        if (value <= 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        this.occurrenceNumber = value;
    }
}
