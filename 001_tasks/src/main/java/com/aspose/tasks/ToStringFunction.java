/*
 * A one-argument formula function that evaluates its argument and returns its toString() text
 * after StringUtil.normalize.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class ToStringFunction extends FunctionToken {
    public ToStringFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new ToStringFunction();
    }

    @Override
    public Object evaluate(Object data) {
        Object o = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(data);
        // A null result stays null rather than becoming text, so callers must handle null.
        return o != null ? StringUtil.normalize(o.toString()) : null;
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
