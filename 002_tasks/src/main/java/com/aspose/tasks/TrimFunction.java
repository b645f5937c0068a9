/*
 * Formula function that evaluates its single argument and returns the trimmed string form. It
 * returns null when the argument evaluates to null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class TrimFunction extends FunctionToken {

    public TrimFunction() {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public TypedValue copy() {
        // Returns a new TrimFunction built by the no-argument constructor rather than a copy of
        // this instance.
        return new TrimFunction();
    }

    @Override
    public Object evaluate(Object obj) {
        // Only the first argument's items are evaluated, which matches the argument count of 1
        // declared below.
        Object obj2 = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(obj);
        if (obj2 != null) {
            return StringUtil.trim(obj2.toString(), new char[0]);
        }
        return null;
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }

}
