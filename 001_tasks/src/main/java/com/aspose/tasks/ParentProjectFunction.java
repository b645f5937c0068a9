/*
 * Formula function with one argument: it evaluates the argument against the current task or
 * resource, converts the result to a duration using that item's parent project and returns its
 * time-span value.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class ParentProjectFunction extends FunctionToken {

    public ParentProjectFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new ParentProjectFunction();
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }

    @Override
    public Object evaluate(Object task) {
        // Any runtime failure, including the Resource cast for other item types, becomes
        // InvalidDataException with the function name.
        try {
            Task item = TypeUtil.as(task, Task.class);
            Project parent = (item != null) ? item.getParentProject() : ((Resource)task).getParentProject();
            FormulaEvaluator e = new FormulaEvaluator(getArguments().get(0).getItems());
            Object delta = e.evaluate(task);
            return toDuration(parent, delta).Clone().getTimeSpanValue();
        } catch (RuntimeException ex) {
            throw new InvalidDataException(getFunctionName());
        }
    }
}
