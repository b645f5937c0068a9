package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class ParentProjectFunction extends FormulaFunction {

    public ParentProjectFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public FieldValue self() {
        return new ParentProjectFunction();
    }

    @Override
    protected int getArgCount() {
        return 1;
    }

    @Override
    public Object evaluate(Object task) {
        try {
            Task item = TypeUtil.as(task, Task.class);
            Project parent = (item != null) ? item.getParentProject() : ((Resource)task).getParentProject();
            ExpressionEvaluator e = new ExpressionEvaluator(getArguments().get(0).getTokens());
            Object delta = e.evaluate(task);
            return toDuration(parent, delta).Clone().getTimeSpanValue();
        } catch (RuntimeException ex) {
            throw new InvalidDataException(getNameList());
        }
    }
}
