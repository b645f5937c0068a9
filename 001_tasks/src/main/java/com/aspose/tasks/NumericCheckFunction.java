package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class NumericCheckFunction extends FormulaFunction
{
    public NumericCheckFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }
    
    @Override
    public FieldValue self() {
        return new NumericCheckFunction();
    }
    
    @Override
    public Object evaluate(final Object o) {
        return TypeUtil.isInstance(new ExpressionEvaluator(this.getArguments().get(0).getTokens()).evaluate(o), Double.class) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
    }
    
    @Override
    protected int getArgCount() {
        return 1;
    }
}
