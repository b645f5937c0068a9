package com.aspose.tasks;

import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.calendar.CharsetProvider;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class MathFunction extends FormulaFunction {
    public MathFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public FieldValue self() {
        return new MathFunction();
    }

    @Override
    public Object evaluate(Object args) {
        try {
            int index = CodeIndexMap.indexOf((new ExpressionEvaluator(getArguments().get(0).getTokens()).evaluate(args)).toString());
            DateTimeValue d = (toSpanOrThrow(new ExpressionEvaluator(getArguments().get(1).getTokens()).evaluate(args))).copy();
            int holidays = 0;
            if (getArguments().size() > 2) {
                holidays = readModeArg(args);
            }

            switch (index) {
                case 0: {
                    return (double) d.getYear();
                }
                case 1: {
                    return (double) d.getMonth();
                }
                case 2: {
                    return (double) d.getDay();
                }
                case 3: {
                    return (double) d.getHour();
                }
                case 4: {
                    return (double) d.getMinute();
                }
                case 5: {
                    return (double) DateFormatter.getQuarter(d.getDate());
                }
                case 6: {
                    return (double) d.getSecond();
                }
                case 7: {
                    return (double) ((CharsetProvider.getInstance().getCalendar().getDayOfWeek(d.getDate()) + holidays) % (holidays + 7));
                }
                case 8: {
                    return (double) CharsetProvider.getInstance().getCalendar().addWorkdays(d.getDate(), 0, holidays);
                }
                case 9: {
                    return (double) d.toOaDate();
                }
            }

            throw new InvalidDataException(getNameList());
        } catch (RuntimeException e) {
            throw new InvalidDataException(getNameList());
        }
    }

    private int readModeArg(Object inputArgs) {
        int holidays = TypeUtil.toInt(toDouble((new ExpressionEvaluator(getArguments().get(2).getTokens())).evaluate(inputArgs)), 14);
        if (holidays < 0 || holidays > 7) {
            throw new FormatException();
        } else {
            return holidays;
        }
    }

    @Override
    protected int getArgCount() {
        return 4;
    }

    @Override
    public int getArity() {
        return 2;
    }
}
