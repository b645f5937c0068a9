/*
 * Evaluates a one-argument formula function that converts its argument to a Duration using the
 * target's project and returns that duration's time span; failures surface as InvalidDataException
 * with the function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class DurationValueFunction extends FunctionToken
{
    public DurationValueFunction()
    {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public TypedValue copy()
    {
        return new DurationValueFunction();
    }

    @Override
    public java.lang.Object evaluate(java.lang.Object target)
    {
        try
        {
            Project project;
            // The project comes from the Task, or else from the target cast to Resource.
            Task task = TypeUtil.as(target, Task.class);
            if (task != null)
                project = task.getParentProject();
            else
                project = ((Resource)target).getParentProject();

            FormulaEvaluator argument = new FormulaEvaluator(getArguments().get(0).getItems());
            // The clone is taken before getTimeSpan, so the span is read from a copy.
            return toDuration(project, argument.evaluate(target)).Clone().getTimeSpan();
        }
        catch (RuntimeException eToHandle)
        {
            throw new InvalidDataException(getFunctionName());
        }
    }

    /**
     * Get the maximum arity of the function.
     */
    @Override
    protected int defaultArgumentCount()
    {
        return 1;
    }
}
