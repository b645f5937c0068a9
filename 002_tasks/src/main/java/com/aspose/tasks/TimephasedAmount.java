package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class TimephasedAmount extends TimephasedBase {

    private double amount;
    private ValueAccumulator secondaryDuration = new ValueAccumulator();

    /**
     Initializes a new instance of the TimephasedAmount class.
     @param duration Value of duration.
     @param date Value of the date.
     @param duration2 Value of secondary duration.
     @param amount0 Value of amount.
     */
    public TimephasedAmount(ValueAccumulator duration, DateTimeValue date, ValueAccumulator duration2, double amount0) {
        setDuration(duration.copy());
        setDate(date.copy());
        setSecondaryDuration(duration2.copy());
        setAmount(amount0);
    }

    public TimephasedAmount() {

    }

    public final boolean isEmptyTree() {
        if (!isLeaf()) {
            for (int i = 0; i < getOrCreateChildren().size(); i++) {
                if (((TimephasedAmount)getOrCreateChildren().get(i)).getAmount() > 0.0) {
                    return false;
                }
            }
        }

        return getAmount() <= 0.0;
    }

    public final double getAmount() {
        return this.amount;
    }

    public final void setAmount(double value) {
        this.amount = value;
    }

    public final ValueAccumulator getSecondaryDuration() {
        return secondaryDuration.copy();
    }

    public final void setSecondaryDuration(ValueAccumulator value) {
        secondaryDuration = value.copy();
    }
}
