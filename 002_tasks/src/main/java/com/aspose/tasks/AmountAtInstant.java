/*
 * Pairs a numeric amount with a date-time value as a small value struct. The instant passes
 * through copy() when it is set by the constructor or setter and when getInstant returns it. copy,
 * clone, Clone and CloneTo all produce or fill an instance through copyInto.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.budget.ObjectEquality;

class AmountAtInstant extends StructBase {
    private double amount;
    /**
     * Starts as its own DateTimeValue so that copyInto always has a target object for copyTo to
     * write into.
     */
    private DateTimeValue instant = new DateTimeValue();

    public AmountAtInstant() {
    }

    public AmountAtInstant(double d, DateTimeValue dateValue) {
        this();
        setAmount(d);
        setInstant(dateValue.copy());
    }

    public AmountAtInstant copy() {
        AmountAtInstant amountAtInstant = new AmountAtInstant();
        copyInto(amountAtInstant);
        return amountAtInstant;
    }

    /**
     * Copies the amount and writes this instant into the target's existing instant object through
     * copyTo, instead of replacing the target's reference.
     */
    public void copyInto(AmountAtInstant amountAtInstant) {
        amountAtInstant.amount = this.amount;
        this.instant.copyTo(amountAtInstant.instant);
    }

    private boolean isEqualTo(AmountAtInstant amountAtInstant) {
        return true;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectEquality.referenceEquals(null, obj)) {
            return false;
        }
        if (!ObjectEquality.referenceEquals(this, obj)) {
            return obj instanceof AmountAtInstant ? isEqualTo((AmountAtInstant) obj) : false;
        } else {
            return true;
        }
    }

    public final double getAmount() {
        return this.amount;
    }

    private void setAmount(double value) {
        this.amount = value;
    }

    public final DateTimeValue getInstant() {
        return this.instant.copy();
    }

    private void setInstant(DateTimeValue value) {
        this.instant = value.copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object obj0) {
        // The argument is cast to AmountAtInstant, so any other type fails with a
        // ClassCastException.
        copyInto((AmountAtInstant) obj0);
    }
}
