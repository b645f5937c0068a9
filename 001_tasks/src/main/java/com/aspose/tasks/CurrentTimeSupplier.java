/*
 * A formula function token that ignores its input and evaluates to the fraction of the current day
 * elapsed so far, boxed as a day count; at noon, for example, it yields 0.5.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class CurrentTimeSupplier extends FunctionToken
{
    public CurrentTimeSupplier()
    {
        super(StringDecoder.decode(new byte[] {}));
    }

    /**
     * It holds no state, so a copy is simply a fresh instance.
     */
    @Override
    public TypedValue copy()
    {
        return new CurrentTimeSupplier();
    }

    @Override
    public Object evaluate(Object input)
    {
        // Time elapsed since the start of the current day.
        return TypeUtil.box(DateTimeValue.subtract(DateTimeValue.now(), DateTimeValue.now().getDate()).getTotalDays());
    }
}
