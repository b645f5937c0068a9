/*
 * A SortedList from Date to Rate. getRate reads the first value in key order, and reset calls
 * resetStandardRateFormat on every rate.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.SortedList;

import java.util.Date;

/**
 * The rates of one rate table, in the order of the dates they apply from.
 */
class RateByDateCollection extends SortedList<Date, Rate> {
    RateByDateCollection() {
    }

    /**
     * The first rate of the table.
     */
    final Rate getRate() {
        // Requires at least one rate in the table.
        return getValues().get(0);
    }

    /**
     * Gives every rate of the table the material rate format.
     */
    final void reset() {
        for (Rate rate : getValues()) {
            rate.resetStandardRateFormat();
        }
    }
}
