/*
 * Evaluates a formula function that renders a duration as text in a chosen duration format. The
 * first argument becomes a Duration by way of the target's project. The format defaults to the
 * project's duration format, and a second argument can override it. The format number is looked up
 * in durationFactors, and that entry's byte value is passed to Duration.convert.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.GenericDictionary;

class DurationFormatFunction extends FunctionToken
{
    public DurationFormatFunction()
    {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public TypedValue copy()
    {
        return new DurationFormatFunction();
    }

    @Override
    public java.lang.Object evaluate(java.lang.Object target)
    {
        try
        {
            Project project;
            Task task = TypeUtil.as(target, Task.class);
            if (task != null)
                project = task.getParentProject();
            else
                project = ((Resource)target).getParentProject();

            FormulaEvaluator argument = new FormulaEvaluator(getArguments().get(0).getItems());
            Duration value = toDuration(project, argument.evaluate(target)).Clone();

            // The project's integer format is widened to double because durationFactors is keyed
            // by Double.
            double format = project.get(Prj.DURATION_FORMAT.Clone()).intValue();
            if (getArguments().size() > 1)
            {
                FormulaEvaluator formatArgument = new FormulaEvaluator(getArguments().get(1).getItems());
                format = toDouble2(formatArgument.evaluate(target));
            }

            return value.convert(durationFactors.get_Item(format).byteValue()).toString();
        }
        catch (RuntimeException eToHandle)
        {
            throw new InvalidDataException(getFunctionName());
        }
    }

    /**
     * Get the minimum arity of the function.
     */
    @Override
    public int getArgumentCount()
    {
        return 1;
    }

    /**
     * Get the maximum arity of the function.
     */
    @Override
    protected int defaultArgumentCount()
    {
        return 2;
    }

    /**
     * A shared lookup from a format number to the value whose byte form is passed to convert.
     */
    private static final GenericDictionary<Double, Integer> durationFactors = FieldIdMap2.getDoubleKeyMap();
}
