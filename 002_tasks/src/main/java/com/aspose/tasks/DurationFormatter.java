/*
 * Formula function that evaluates its first argument into a Duration for the operand's project and
 * returns it as text in a chosen duration format. The format code comes from the project's
 * duration format unless a second argument supplies one. The code is then mapped to a conversion
 * value through a shared double-keyed table.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.GenericDictionary;

class DurationFormatter extends FunctionToken {
    private static final GenericDictionary<Double, Integer> durationFormatMap = FieldIdMap2.getDoubleKeyMap();

    public DurationFormatter() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new DurationFormatter();
    }

    @Override
    public Object evaluate(Object operand) {

        Duration duration;
        try {
            Task taskOperand = TypeUtil.as(operand, Task.class);
            // Any operand that is not a Task is cast to Resource; other types fail and end up in
            // the catch below.
            Project project = ((taskOperand != null)
                    ? taskOperand.getParentProject()
                    : ((Resource)operand).getParentProject());

            duration = toDuration(
                    project,
                    new FormulaEvaluator(getArguments().get(0).getItems())
                            .evaluate(operand))
                            .Clone();

            // The default format is the project setting, read as a byte and widened to double so
            // it can key the map.
            double format = project.get(Prj.DURATION_FORMAT.Clone()).byteValue();

            if (getArguments().size() > 1) {
                FormulaEvaluator formatArgEval = new FormulaEvaluator(
                        getArguments().get(1).getItems());

                Object formatArg = formatArgEval.evaluate(operand);
                format = toDouble2(formatArg);
            }

            return duration.convert(durationFormatMap.get_Item(format).byteValue()).toString();
        } catch (RuntimeException e) {
            // Every runtime failure during evaluation, conversion or lookup surfaces as a
            // ProjectDataException that carries only the function name.
            throw new ProjectDataException(getFunctionName());
        }
    }

    @Override
    protected int defaultArgumentCount() {
        return 2;
    }

    @Override
    public int getArgumentCount() {
        return 1;
    }
}
