package com.aspose.tasks;

import com.aspose.tasks.private_.lang.TypeUtil;

class ParentProjectFunction extends FormulaFunction {

    public ParentProjectFunction() {
        super(ByteArrays.decode(new byte[]{}));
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
            Task item = TypeUtil.tryCast(task, Task.class);
            Project parent = (item != null) ? item.getParentProject() : ((Resource)task).getParentProject();
            ExpressionEvaluator e = new ExpressionEvaluator(getArguments().itemAt(0).self());
            Object delta = e.evaluate(task);
            return toDuration(parent, delta).Clone().toValue();
        } catch (RuntimeException ex) {
            throw new InvalidDataException(getNameList());
        }
    }
}
