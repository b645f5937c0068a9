/*
 * Holds a forward record's count on top of the Operand it is built from.
 */
package com.aspose.tasks.private_.tokens;

/**
 * A forward record: a count.
 */
public class ForwardValue extends Operand {
    private int count;

    public ForwardValue(Operand operand) {
        super(operand);
    }

    public final void setCount(int count) {
        this.count = count;
    }
}
