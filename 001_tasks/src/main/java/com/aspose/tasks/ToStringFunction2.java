/*
 * Formula function that evaluates its single argument and returns the result's string form after
 * StringUtil.normalize.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

class ToStringFunction2 extends FunctionToken {

    public ToStringFunction2() {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public TypedValue copy() {
        return new ToStringFunction2();
    }

    @Override
    public Object evaluate(Object entity) {
        // Only the first argument's items are evaluated, and a null result stays null instead of
        // becoming a string.
        Object value = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(entity);
        return (value != null) ? StringUtil.normalize(value.toString()) : null;
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
