/*
 * Implements a formula function that formats its first argument using its second as a format
 * string. The optional third and fourth integer arguments feed date formatting. Arguments are
 * evaluated from the token's argument list on every call, and missing ones take defaults. The
 * format string is split into sections and one section is picked for the value. The value's type,
 * or the first field position found in the sections, then chooses text, date or number formatting.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.lang.ValueConverter;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class ValueFormatter extends FunctionToken {
    /**
     * Reused across calls to parse the selected section on the text path.
     */
    private final ExpressionParser parser = new ExpressionParser();

    public ValueFormatter() {
        super(StringDecoder.decode(new byte[] {}));
    }

    /**
     * Returns defaultValue when fewer than index + 1 arguments exist. Otherwise it evaluates that
     * argument's items against context and converts the result to clazz.
     */
    private <T> T getTypedArg(Class<T> clazz, Object context, int index, T defaultValue) {
        if (index >= getArguments().size())
            return defaultValue;

        FormulaEvaluator argExpr = new FormulaEvaluator(getArguments().get(index).getItems());
        return (T) ValueConverter.changeType(argExpr.evaluate(context), TypeUtil.typeOf(clazz));
    }

    private int getIntArg(Object context, int index, int defaultValue) {
        if (index >= getArguments().size())
            return defaultValue;

        FormulaEvaluator argExpr = new FormulaEvaluator(getArguments().get(index).getItems());
        return ValueConverter.toInt(argExpr.evaluate(context));
    }

    @Override
    public TypedValue copy() {
        return new ValueFormatter();
    }

    @Override
    public Object evaluate(Object context) {
        // Defaults are null for the value and format, and 1 for the two integers.
        Object what = this.<Object>getTypedArg(Object.class, context, 0, Object.class.cast(null));

        String format = this.<String>getTypedArg(String.class, context, 1, String.class.cast(null));

        int startFrom = getIntArg(context, 2, 1);

        int maxLength = getIntArg(context, 3, 1);

        if (!isValidStart(startFrom))
            throw new ArgumentException(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));

        if (!isValidLength(startFrom))
            throw new ArgumentException(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));

        if (format == null && what == null)
            return null;

        // A null value yields null whatever the format, and a missing format falls back to the
        // value's toString.
        if (what == null)
            return null;

        if (format == null)
            return what.toString();

        ItemList<String> formatParts = StringListSplitter.split(format);
        // Holds the first non-zero field position found across the sections, or 0 when none is
        // found. It can override the type-based choice of path below.
        int argCount = countAll(formatParts);

        String selFormat = LabelPicker.pickLabel(what, formatParts, argCount);

        // Strings, and any value when argCount is 1, are formatted by evaluating the parsed
        // section against the value's text.
        if (TypeUtil.isInstance(what, String.class) || argCount == 1) {
            NamedExpression e = this.parser.parse(selFormat);
            return e.evaluate(what.toString());
        }

        if (TypeUtil.isInstance(what, DateTimeValue.class) || argCount == 2) {

            DateTimeValue x = TypeUtil.cast(what, DateTimeValue.class).copy();

            // A named date format is tried first. Only when no name matches are fields expanded,
            // with the interval taken from startFrom and the weekday from maxLength.
            String fmt = NameResolver.resolveName(x.copy(), selFormat);

            if (fmt == null) {
                int interval = IndexResolver.resolveIndex(startFrom);
                int weekday = WeekdayResolver.resolveWeekday(maxLength);
                fmt = FieldTextExpander.expandFields(x.copy(), selFormat, interval, weekday);
            }

            return fmt;
        }

        if (TypeUtil.isInstance(what, Double.class)) {
            double val = TypeUtil.cast(what, double.class).doubleValue();

            String dFormat = selFormat;

            // A named format is tried first; a null result falls back to using the section as a
            // DoubleUtils pattern.
            String dRet = FormatNameMapper.formatWithLocale(val, dFormat);

            if (dRet == null)
                dRet = DoubleUtils.format(val, dFormat);

            return dRet;
        }

        // Values of any other type fall through to null.
        return null;
    }

    @Override
    protected int defaultArgumentCount() {
        // Four matches the value, format, start and length arguments that evaluate reads.
        return 4;
    }

    @Override
    public int getArgumentCount() {
        return 1;
    }

    private static boolean isValidStart(int i) {
        return true;
    }

    private static boolean isValidLength(int i) {
        return true;
    }

    /**
     * Tokenizes one section and ignores plain text. It returns the position of the field passed to
     * the match handler, or 0 when no field is reported.
     */
    private static int parseCount(String tokens) {
        final int[] l = new int[] { 0 };

        PatternTokenizer t = new PatternTokenizer(new PatternTokenizer.TextHandler() {
            @Override
            public void onText(String text) {

            }
        }, new PatternTokenizer.MatchHandler() {
            @Override
            public boolean onMatch(FieldInfo fieldInfo) {

                l[0] = fieldInfo.getPosition();
                return false;
            }
        });

        t.tokenize(tokens);

        return l[0];
    }

    /**
     * Scans the sections in order and stops at the first non-zero position. For example, if the
     * first section yields 0 and the second 2, the result is 2 and later sections are not
     * tokenized. A closable iterator is disposed even if tokenizing throws.
     */
    private static int countAll(AssignmentList<String> formatParts) {
        int val = 0;
        Iterator<String> iterator = formatParts.iterator();
        try {
            while (iterator.hasNext()) {
                val = parseCount(iterator.next());

                if (val != 0)
                    break;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        return val;
    }
}
