package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class DurationFunction extends FormulaFunction {
    public DurationFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public FieldValue self() {
        return new DurationFunction();
    }

    @Override
    public Object evaluate(Object field) {
        double duration;
        try {
            ExpressionEvaluator constrainingFunction = new ExpressionEvaluator(getArguments().get(0).getTokens());
            int ftduration = CodeIndexMap.indexOf(constrainingFunction.evaluate(field).toString());
            ExpressionEvaluator constraintDate = new ExpressionEvaluator(getArguments().get(1).getTokens());
            DateTimeValue cDate = toSpanOrThrow(constraintDate.evaluate(field)).copy();

            DateTimeValue cDate2 = toSpanOrThrow(new ExpressionEvaluator(getArguments().get(2).getTokens()).evaluate(field)).copy();
            // The first argument selects the unit the difference is measured in
            switch (ftduration) {
                case 0:
                case 1:
                case 7:
                case 8:
                    duration = DateTimeValue.subtract(cDate2, cDate).getDays();
                    duration = TypeUtil.toInt(Double.valueOf(duration), 14);
                    break;
                case 9:
                    duration = cDate2.toOaDate() - cDate.toOaDate();
                    break;
                case 2:
                    duration = DateTimeValue.subtract(cDate2, cDate).getHours();
                    duration = TypeUtil.toInt(Double.valueOf(duration), 14);
                    break;
                case 3:
                    duration = DateTimeValue.subtract(cDate2, cDate).getMinutes();
                    duration = TypeUtil.toInt(Double.valueOf(duration), 14);
                    break;
                case 4:
                    duration = cDate2.toOaDate() - cDate.toOaDate();
                    break;
                case 5:
                    duration = DateFormatter.getQuarter(cDate2.copy()) - DateFormatter.getQuarter(cDate.copy());
                    break;
                case 6:
                    duration = DateTimeValue.subtract(cDate2, cDate).getWeeks();
                    duration = TypeUtil.toInt(Double.valueOf(duration), 14);
                    break;
                default:
                    throw new InvalidDataException(getNameList());
            }

            return duration;
        } catch (RuntimeException ex) {
            throw new InvalidDataException(getNameList());
        }
    }

    @Override
    protected int getArgCount() {
        return 5;
    }

    @Override
    public int getArity() {
        return 3;
    }
}
