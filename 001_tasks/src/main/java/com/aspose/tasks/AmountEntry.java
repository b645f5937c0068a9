/*
 * Holds a non-negative amount tied to a time span. The constructor stores a copy() of the span and
 * goes through setAmount, so a negative amount already fails at construction.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

final class AmountEntry extends TimeSpanHolder {
    public AmountEntry(DateTimeValue span, double amount) {
        this.setSpan(span.copy());
        this.setAmount(amount);
    }

    private double amount;

    public final double getAmount() {
        return this.amount;
    }

    public final void setAmount(double value) {
        // Zero is accepted; only values below zero throw ArgumentException.
        if (value < 0) {
            throw new ArgumentException(StringUtil.concat(new String[]{}), StringDecoder.decode(new byte[]{}));
        }
        this.amount = value;
    }
}
