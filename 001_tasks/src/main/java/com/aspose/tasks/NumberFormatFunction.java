/*
 * Implements a formula function that formats a value using a semicolon-separated list of format
 * sections. evaluate computes up to four arguments against the current row through
 * ExpressionEvaluator: the value, the format text, and two integers that default to 1. The format
 * list is split by SemicolonListParser, FormatTokenizer gives each section a count that picks the
 * formatting mode, and TermSelector chooses the section to apply. The result then goes through the
 * text, date or numeric formatter for that mode.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.NumericParser;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.IndexUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class NumberFormatFunction extends FormulaFunction
{
    /**
     * One parser is reused by every evaluation of this instance; self() returns a new instance
     * with its own parser.
     */
    private final TextParser parser;
    
    public NumberFormatFunction() {
        super(StringDecoder.decode(new byte[]{}));
        this.parser = new TextParser();
    }
    
    /**
     * When the argument was not supplied, defaultValue is returned without evaluating anything.
     * Otherwise the argument's tokens are evaluated against the row and cast to the boxed form of
     * cls.
     */
    private <T> T getArgument(final Class<T> cls, final Object rowValue, final int index, final T defaultValue) {
        if (index >= this.getArguments().size()) {
            return defaultValue;
        }
        return (T)IndexUtil.cast(new ExpressionEvaluator(this.getArguments().get(index).getTokens()).evaluate(rowValue), TypeUtil.box(cls));
    }
    
    /**
     * Works like getArgument but converts the result with NumericParser.toInt. For example, when
     * only three arguments are given, index 3 returns the default of 1.
     */
    private int getIntArgument(final Object rowValue, final int index, final int defaultValue) {
        if (index >= this.getArguments().size()) {
            return defaultValue;
        }
        return NumericParser.toInt(new ExpressionEvaluator(this.getArguments().get(index).getTokens()).evaluate(rowValue));
    }
    
    @Override
    public FieldValue self() {
        return new NumberFormatFunction();
    }
    
    @Override
    public Object evaluate(final Object rowValue) {
        final Object argument = this.getArgument(Object.class, rowValue, 0, null);
        final String argument2 = this.getArgument(String.class, rowValue, 1, null);
        final int intArgument = this.getIntArgument(rowValue, 2, 1);
        final int intArgument2 = this.getIntArgument(rowValue, 3, 1);
        if (!isFirstArgValid(intArgument)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        if (!isSecondArgValid(intArgument)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        // A null value gives null whether or not a format is supplied. A value with no format
        // falls back to its toString text.
        if (argument2 == null && argument == null) {
            return null;
        }
        if (argument == null) {
            return null;
        }
        if (argument2 == null) {
            return argument.toString();
        }
        // For example, if the sections give counts of 0 and then 2, maxDecimalCount is 2, which
        // sends a non-String value to the date branch.
        final ItemList list = SemicolonListParser.parseList(argument2);
        final int maxDecimalCount = getMaxDecimalCount(list);
        final String selectLocalized = TermSelector.selectLocalized(argument, list, maxDecimalCount);
        // String values, or a count of 1, are formatted as text: the selected section is parsed
        // and applied to argument.toString().
        if (TypeUtil.isInstance(argument, String.class) || maxDecimalCount == 1) {
            return this.parser.parse(selectLocalized).format(argument.toString());
        }
        if (TypeUtil.isInstance(argument, DateTimeValue.class) || maxDecimalCount == 2) {
            // FieldNameTable gets the first attempt at the value. Only when it returns null is
            // FormulaQuoter used, with the third and fourth arguments mapped through IndexResolver
            // and ValueMapper. Each use works on its own copy of the value.
            final DateTimeValue dateTimeValue = TypeUtil.<DateTimeValue>cast(argument, DateTimeValue.class).copy();
            final String translateName = FieldNameTable.translateName(dateTimeValue.copy(), selectLocalized);
            return (translateName == null) ? FormulaQuoter.formatFormula(dateTimeValue.copy(), selectLocalized, IndexResolver.resolveIndex(intArgument), ValueMapper.mapValue(intArgument2)) : translateName;
        }
        // Doubles first try the locale-aware formatter and fall back to
        // ValueFormatter.formatNumber when it returns null. Any other type of value gives null.
        if (TypeUtil.isInstance(argument, Double.class)) {
            final double doubleValue = TypeUtil.cast(argument, double.class).doubleValue();
            final String formatWithLocale = NumericTextFormatter.formatWithLocale(doubleValue, selectLocalized);
            return (formatWithLocale == null) ? ValueFormatter.formatNumber(doubleValue, selectLocalized) : formatWithLocale;
        }
        return null;
    }
    
    @Override
    protected int getArgCount() {
        // This matches the four arguments that evaluate reads.
        return 4;
    }
    
    @Override
    public int getArity() {
        return 1;
    }
    
    // Every value is accepted.
    private static boolean isFirstArgValid(final int n) {
        final int value = n;
        return true;
    }
    
    // Every value is accepted.
    private static boolean isSecondArgValid(final int n) {
        final int value = n;
        return true;
    }
    
    /**
     * Runs FormatTokenizer over one section and discards its literal text. The handler stores the
     * position of a field definition it receives and returns false, so the result is 0 if the
     * handler is never called.
     */
    private static int getDecimalCount(final String s) {
        final int[] p = { 0 };
        new FormatTokenizer(new FormatTokenizer.TextSink() {
            @Override
            public void write(final String s) {
            }
        }, new FormatTokenizer.TokenHandler() {
            @Override
            public boolean handle(final FieldDefinition fieldDefinition) {
                p[0] = fieldDefinition.getPosition();
                return false;
            }
        }).split(s);
        return p[0];
    }
    
    /**
     * Returns the count of the first section whose count is nonzero. It returns 0 when the list is
     * empty or every section gives 0; for example, counts of 0, 2 and 1 give 2.
     */
    private static int getMaxDecimalCount(final AssignmentList<String> list) {
        int n = 0;
        final Iterator iterator = list.iterator();
        try {
            while (iterator.hasNext()) {
                n = getDecimalCount((String)iterator.next());
                if (n != 0) {
                    return n;
                }
            }
        } finally {
            // The finally block disposes the iterator when it is a ClosableIterator, including
            // after the early return.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator)iterator).dispose();
            }
        }
        return n;
    }
}
