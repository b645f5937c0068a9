package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

class TextValueConverter extends FormulaFunction {

    public TextValueConverter() {
        super(StringDecoder.decode(new byte[] { }));
    }

    @Override
    public FieldValue self() {
        return new TextValueConverter();
    }

    @Override
    public Object evaluate(Object row) {
        Object result = new ExpressionEvaluator(getArguments().get(0).getValue()).evaluate(row);
        Object val = result;
        String converted = val != null ? StringUtil.normalize(val.toString()) : null;
        return converted;
    }

    @Override
    protected int getArgCount() {
        return 1;
    }

}
