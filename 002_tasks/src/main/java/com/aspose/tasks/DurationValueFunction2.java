/*
 * A formula function token that ignores its argument and returns, boxed, the number of minutes
 * already elapsed in the current day; copy hands back a new, independent instance of the same
 * function.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

class DurationValueFunction2 extends FunctionToken
{
    public DurationValueFunction2()
    {
        super(StringDecoder.decode(new byte[]{-19, -80, -85, -102, 106}));
    }

    @Override
    public TypedValue copy()
    {
        return new DurationValueFunction2();
    }

    @Override
    public Object evaluate(Object Data)
    {
        // time elapsed since the start of the current day
        return TypeUtil.box(
                                DateTimeValue.subtract(DateTimeValue.now(), DateTimeValue.now().getDate()).getTotalMinutes());
    }
}
