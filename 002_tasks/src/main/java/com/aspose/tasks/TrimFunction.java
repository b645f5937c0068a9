package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class TrimFunction extends NamedFunction {

    public TrimFunction() {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public Function copy() {
        return new TrimFunction();
    }

    @Override
    public Object getValue(Object obj) {
        Object obj2 = new FormulaEvaluator(getArgumentList().getItem(0).getExpression()).evaluate(obj);
        if (obj2 != null) {
            return StringUtil.trim(obj2.toString(), new char[0]);
        }
        return null;
    }

    @Override
    protected int getArgCount() {
        return 1;
    }

}
