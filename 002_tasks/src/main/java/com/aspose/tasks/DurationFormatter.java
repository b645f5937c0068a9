package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.GenericDictionary;

class DurationFormatter extends NamedFunction {
    private static final GenericDictionary<Double, Byte> durationFormatMap = TimeUnitConverter.getDurationFormats();

    public DurationFormatter() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public Function copy() {
        return new DurationFormatter();
    }

    @Override
    public Object getValue(Object operand) {

        Duration duration;
        try {
            Task taskOperand = TypeUtil.as(operand, Task.class);
            Project project = ((taskOperand != null)
                    ? taskOperand.getParentProject()
                    : ((Resource)operand).getParentProject());

            duration = toDuration(
                    project,
                    new FormulaEvaluator(getArgumentList().getAt(0).getTokens())
                            .evaluate(operand))
                            .Clone();

            double format = project.get(Prj.DURATION_FORMAT.Clone()).byteValue();

            if (getArgumentList().size() > 1) {
                FormulaEvaluator formatArgEval = new FormulaEvaluator(
                        getArgumentList().getAt(1).getTokens());

                Object formatArg = formatArgEval.evaluate(operand);
                format = toNumber(formatArg);
            }

            return duration.convert(durationFormatMap.get_Item(format).byteValue()).toString();
        } catch (RuntimeException e) {
            throw new ProjectDataException(getEmptyText());
        }
    }

    @Override
    protected int getArgCount() {
        return 2;
    }

    @Override
    public int getArgCountValue() {
        return 1;
    }
}
