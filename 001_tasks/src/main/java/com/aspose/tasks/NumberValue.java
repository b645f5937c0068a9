/*
 * Field value of kind 25 that keeps its number as a double. The public constructor parses the text
 * with LocalizedParser, and setValue converts any object to double. self() builds a new instance
 * through the private constructor, which calls super without the text, and copies only the double.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class NumberValue extends FieldValue
{
    private double value3;

    public NumberValue(String data)
    {
        super(25, data);
        value3 = LocalizedParser.parseNumber(data);
    }

    private NumberValue()
    {
        super(25);
    }

    /**
     * {@inheritDoc}
     */
    @Override public FieldValue self()
    {
        NumberValue nv = new NumberValue();
        nv.value3 = this.value3;
        return nv;
    }

    /**
     * {@inheritDoc}
     */
    @Override public Object getValue()
    {
        return Double.valueOf(value3);
    }

    /**
     * {@inheritDoc}
     */
    @Override protected final void setValue(Object value)
    {
        value3 = TypeUtil.convert(value, double.class).doubleValue();
    }
}
