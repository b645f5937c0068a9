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
    AssignmentList<WorkUnit> calculateWorkUnits() {
        ItemList<WorkUnit> workUnits = new ItemList<>();
        RecurrenceCalculator calculator = this.getCalculator();
        DateTimeValue start = this.getStartInternal().copy();
        DateTimeValue finish = calculator.convertToCalendar(start.copy()).copy();
        RecurrenceCursor cursor = this.getCursor();
        cursor.setCursor(start.copy());

        int count = 0;
        while (count < this.getOccurrenceNumber()) {
            cursor.moveNext();
            if (cursor.isWithinRange(start.copy())) {
                workUnits.addItem(new WorkUnit(start.copy(), finish.copy()));
                ++count;
            }

            calculator.adjust(start.copy()).copyTo(start);
            calculator.convertToCalendar(start.copy()).copyTo(finish);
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
