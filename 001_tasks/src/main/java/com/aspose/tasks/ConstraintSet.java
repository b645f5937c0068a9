/*
 * Wraps one TypedSlots record as an IdPair, a TimephasedFieldSet and a ResourceAttributes, built
 * from the record's right key, right value and options. The constructor rejects any record whose
 * -1 fields form one of the combinations checked below.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;

final class ConstraintSet {
    private IdPair start;
    private TimephasedFieldSet end;
    private ResourceAttributes interval;

    @SuppressWarnings("Unused")
    public ConstraintSet(TypedSlots data) {
        setEnd(new TimephasedFieldSet(data.getRightValue()));
        setStart(new IdPair(data.getRightKey()));
        setInterval(new ResourceAttributes(data.getOptions()));

        // There are three rejected cases, and each raises InvalidOperationException: second id and
        // actual start both -1, first id and percent complete both -1, or second id -1 while first
        // id is set, as with first id 5 and second id -1.
        if (getStart().getSecondId() == -1 && getInterval().getActualStart() == -1) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }

        if (getStart().getFirstId() == -1 && getInterval().getPercentComplete() == -1) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }

        if (getStart().getSecondId() == -1 && getStart().getFirstId() != -1) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }
    }

    public final IdPair getStart() {
        return start;
    }

    @SuppressWarnings("Unused")
    private void setStart(IdPair value) {
        start = value;
    }

    public final TimephasedFieldSet getEnd() {
        return end;
    }

    @SuppressWarnings("Unused")
    private void setEnd(TimephasedFieldSet value) {
        end = value;
    }

    public final ResourceAttributes getInterval() {
        return interval;
    }

    @SuppressWarnings("Unused")
    private void setInterval(ResourceAttributes value) {
        interval = value;
    }
}
