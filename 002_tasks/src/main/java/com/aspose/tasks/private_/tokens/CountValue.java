/*
 * Adds nothing to Operand, as a count record carries only the operand header.
 */
package com.aspose.tasks.private_.tokens;

/**
 * A count record; it holds only the operand header.
 */
public class CountValue extends Operand {

    public CountValue(Operand operand) {
        super(operand);
    }
}
