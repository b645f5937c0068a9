package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.GenericDictionary;

class DurationTextFunction extends FormulaFunction {
    private static final GenericDictionary<Double, Byte> unitCodes = ByteConverter.createDoubleKeyMap();

    public DurationTextFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public FieldValue self() {
        return new DurationTextFunction();
    }

    @Override
    public Object evaluate(Object item) {
        Project project;
        try {
            Task task = TypeUtil.as(item, Task.class);
            if (task != null) {
                project = task.getParentProject();
            } else {
                project = ((Resource) item).getParentProject();
            }
            Duration duration = toDuration(project, new ExpressionEvaluator(getArguments().get(0)
                    .self()).evaluate(item)).Clone();
            double format = project.get(Prj.DURATION_FORMAT.Clone()).byteValue();
            if (getArguments().size() > 1) {
                format = toDouble(new ExpressionEvaluator(getArguments().get(1).getTokens()).evaluate(item));
            }
            return duration.convert(unitCodes.get_Item(format).byteValue()).toString();
        } catch (RuntimeException error) {
            throw new InvalidDataException(getNameList());
        }
    }

    @Override
    protected int getArgCount() {
        return 2;
    }

    @Override
    public int getArity() {
        return 1;
    }
}
