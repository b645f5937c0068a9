/*
 * Takes over an operand header and adds a count, a source and a value. The source and value are
 * untyped slots that callers fill through the setters.
 */
package com.aspose.tasks.private_.tokens;

/**
 * A shape record: a source value and one value or reference.
 */
public class ShapeValue extends Operand {
    private int count;
    private Object source;
    private Object value;

    public ShapeValue(Operand operand) {
        super(operand);
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setSource(Object source) {
        this.source = source;
    }

    public final void setValue(Object value) {
        this.value = value;
    }
}
