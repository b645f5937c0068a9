/*
 * Base for formula function tokens. It holds the argument expressions and the separator between
 * them, turns evaluated values into doubles, and prints itself as a signature. Subclasses override
 * getArgCount, getValue and copy. The argument list is created lazily from getArgCount.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.BooleanConverter;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class NamedFunction extends TypedValue {
    private ItemCollection argumentList;

    private char separator;

    protected NamedFunction(String name) {
        super(29, name);
    }

    /**
     * Whole days count from the start of 1900, and the fraction keeps the time of day. For
     * example, noon on 2 January 1900 gives 1.5 + 2 = 3.5.
     */
    protected static double toOADate(DateTimeValue date) {
        // Days since 1 January 1900, offset by two
        return DateTimeValue.subtract(date, new DateTimeValue(1900, 1, 1)).getTotalDays() + 2;
    }

    /**
     * Converts an evaluated formula value to a number. Null gives 0, a Double is returned as is,
     * and a DateTimeValue gives its day serial. Anything else is first turned into text.
     */
    static double toDoubleValue(Object value) {
        if (value == null) {
            return 0;
        } else if (TypeUtil.isInstance(value, Double.class)) {
            return (TypeUtil.cast(value, Double.TYPE));
        } else if (TypeUtil.as(value, DateTimeValue.class) != null) {
            return (toOADate((DateTimeValue)value));
        } else {
            String text = com.aspose.tasks.private_.Exceptions.NumericParser.toText(value);

            // Empty text counts as 0 and never reaches the parsers.
            if (StringUtil.areEqual(text, StringUtil.EMPTY)){
                return 0.d;
            }
            // Text that BooleanConverter can parse becomes that converter's number; any other text
            // goes to DoubleUtils.parse.
            return BooleanConverter.canParse(text)
                    ? BooleanConverter.toNumber(BooleanConverter.parse(text))
                    : DoubleUtils.parse(text);
        }
    }

    @Override
    public TypedValue copy() {
        // The copy keeps only the name; arguments and separator are not carried over.
        return new NamedFunction(getText());
    }

    public Object getValue(Object operand) {
        return null;
    }

    public final ItemCollection getArgumentList() {
        // The list is built on the first call. Code that reads the argumentList field directly
        // sees null until some caller has asked for it.
        return (argumentList != null)
                ? argumentList
                : (argumentList = new ItemCollection(getArgCount()));
    }

    public final char getSeparator() {
        return separator;
    }

    public final void setSeparator(char value) {
        separator = value;
    }

    protected final String getEmptyText() {
        return StringUtil.concat(new String[]{});
    }

    public final String formatSignature() {
        final TextBuilder signature = new TextBuilder();
        signature.append(getText());
        signature.append(StringDecoder.decode(new byte[]{65}));
        // Reads the field rather than the getter. A function whose arguments were never requested
        // prints only its name and the two delimiters, and no list is created.
        if (argumentList != null) {
            int i = 0;
            Iterator iterator = argumentList.iterator();
            try {
                while (iterator.hasNext()) {
                    signature.append((ExpressionTokenList) iterator.next());
                    i++;
                    // The separator goes only between arguments: three arguments a, b and c print
                    // as a, separator, b, separator, c.
                    if (i < argumentList.size())
                        signature.append(getSeparator());
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                    ((ClosableIterator)iterator).dispose();
            }
        }
        signature.append(StringDecoder.decode(new byte[]{64}));
        return signature.toString();
    }

    protected int getArgCount() {
        return 0;
    }

    /**
     * Public view of the protected getArgCount, so outside callers see subclass overrides.
     */
    public int getArgCountValue() {
        return (getArgCount());
    }

    protected final double getArgAsDouble(Object operand) {
        FormulaEvaluator evaluator = new FormulaEvaluator(getArgumentList().get(0).getItems());
        return (toDoubleValue(evaluator.evaluate(operand)));
    }
}
