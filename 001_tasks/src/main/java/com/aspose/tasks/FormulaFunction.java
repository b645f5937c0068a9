package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.BooleanConverter;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class FormulaFunction extends FieldValue {
    private BoundedList arguments;

    private char separator;

    protected FormulaFunction(String argument) {
        super(29, argument);
    }

    /**
     * null gives 0 and a Double is returned as is. A DateTimeValue becomes its serial number.
     * Anything else is turned into text: empty text gives 0, boolean text gives its numeric form,
     * and other text is parsed as a double.
     */
    static double toDouble2(Object o) {
        if																								(o == null) {
            return 0;
        }
        else if																							(TypeUtil.isInstance(o, Double.class)) {
            return TypeUtil.cast(o, Double.TYPE);
        }
        else {
            DateTimeValue date = (TypeUtil.as(o, DateTimeValue.class));
            if																							(date != null) {
                return toSerialNumber(date);
            }
            else {
                String text = (NumericParser.toText(o));
                if																						(StringUtil.areEqual(text, StringUtil.EMPTY)) {
                    return 0;
                }
                return (BooleanConverter.canParse(text) ? BooleanConverter.toNumber(BooleanConverter.parse(text)) : DoubleUtils.parse(text));
            }
        }
    }
	
	// Day count since 1900-01-01, shifted by two days.
	protected static double toSerialNumber(final DateTimeValue date) {
		// A date two days after the base gives 2 + 2 = 4.0, and noon on the base day gives 0.5 + 2
		// = 2.5, because whole days plus the time-of-day fraction are counted.
		return DateTimeValue.subtract(date, new DateTimeValue(1900, 1, 1)).getTotalDays() + 2.0;
	}

    @Override
    public FieldValue self() {
        // Only the text is carried over; the new instance has no arguments yet and a separator of
        // character 0.
        return new FormulaFunction(getText());
    }

    public Object evaluate(Object project) {
        return null;
    }

    public final BoundedList getArguments() {
        // The list is created on first call with the capacity from getArgCount, so a subclass's
        // count must be ready by then.
        return ((arguments == null) ? (arguments = new BoundedList(getArgCount())) : arguments);
    }

    public final char getSeparator() {
        return (char)this.separator;
    }

    public final void setSeparator(char value) {
        this.separator = value;
    }

    protected final String getNameList() {
        return StringUtil.concat(new String[]{ });
    }

    public final String formatCall() {
        TextBuilder builder = new TextBuilder();
        builder.append(getText());
        builder.append(StringDecoder.decode(new byte[] {83}));

        // formatCall reads the field directly, so when no arguments were ever requested it writes
        // only the text and the two delimiters.
        if (arguments != null) {
            int i = 0;

            {
                Iterator iterator = arguments.iterator();
                try {
                    while (iterator.hasNext()) {
                        ExpressionList argument = (ExpressionList) iterator.next();

                        builder.append(argument);
                        ++i;

						// The separator goes only between arguments: three arguments give a1,
						// separator, a2, separator, a3.
						if (i < arguments.size()) {
                            builder.append(getSeparator());
                        }
                    }
                }
                finally {
					if (TypeUtil.isInstance(iterator, ClosableIterator.class))
						((ClosableIterator) iterator).dispose();
                }
            }
        }

        builder.append(StringDecoder.decode(new byte[] {82}));

        return builder.toString();
    }

    protected int getArgCount() {
        return (0);
    }

    public int getArity() {
        return (getArgCount());
    }

    protected final double evaluateFirstArg(Object project) {
        // Only argument 0 is evaluated, against the given project object.
        ExpressionEvaluator evaluator = new ExpressionEvaluator(getArguments().get(0).getTokens());
        double result = toDouble2(evaluator.evaluate(project));
        return result;
    }
}
