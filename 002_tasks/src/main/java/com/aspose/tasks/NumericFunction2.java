package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

class NumericFunction2 extends NamedFunction {
    public NumericFunction2() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public Function copy() {
        return new NumericFunction2();
    }

    @Override
    public Object getValue(Object item) {
        FormulaEvaluator visitor = new FormulaEvaluator(getArgumentList().get(0).getExpression());
        item = visitor.evaluate(item);
        if (item instanceof Double) {
            return TypeUtil.box(MathHelper.normalize(((Double) item).doubleValue()));
        } else {
            throw new ProjectDataException(getEmptyText());
        }
    }

    @Override
    protected int getArgCount() {
        return 1;
    }
}
