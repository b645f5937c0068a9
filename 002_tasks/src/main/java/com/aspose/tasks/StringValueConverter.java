package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class StringValueConverter extends NamedFunction {
    public StringValueConverter() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public Function copy() {
        return new StringValueConverter();
    }

    @Override
    public Object getValue(Object obj) {
        Object evaluate = new FormulaEvaluator(getArgumentList().get(0).getExpression()).evaluate(obj);
        if (evaluate != null) {
            return StringUtil.normalize(evaluate.toString());
        }
        return null;
    }

    @Override
    protected int getArgCount() {
        return 1;
    }
}
