/*
 * Implements a one-argument formula function that evaluates its argument against the row with
 * FormulaEvaluator. It returns one of two decoded strings, chosen by whether the result is a
 * Double. copy() returns a new instance.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class NumericCheckFunction extends FunctionToken
{
    public NumericCheckFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }
    
    @Override
    public TypedValue copy() {
        return new NumericCheckFunction();
    }
    
    @Override
    public Object evaluate(final Object o) {
        return TypeUtil.isInstance(new FormulaEvaluator(this.getArguments().get(0).getItems()).evaluate(o), Double.class) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
    }
    
    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
