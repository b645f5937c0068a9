/*
 * Formula function that turns a duration argument into text in a chosen unit, for a task or a
 * resource.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.GenericDictionary;

class DurationTextFunction extends FunctionToken {
    private static final GenericDictionary<Double, Byte> unitCodes = ByteConverter.createDoubleKeyMap();

    public DurationTextFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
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
            // The first argument is evaluated against the item and converted to a duration. The
            // unit comes from the project's duration format unless a second argument is supplied,
            // and that number is mapped to a unit code through unitCodes.
            Duration duration = toDuration(project, new FormulaEvaluator(getArguments().get(0)
                    .getItems()).evaluate(item)).Clone();
            double format = project.get(Prj.DURATION_FORMAT.Clone()).byteValue();
            if (getArguments().size() > 1) {
                format = toDouble2(new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(item));
            }
            return duration.convert(unitCodes.get_Item(format).byteValue()).toString();
        } catch (RuntimeException error) {
            throw new InvalidDataException(getFunctionName());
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
