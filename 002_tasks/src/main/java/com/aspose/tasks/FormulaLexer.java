package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.budget.CharUtils;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.collections.AccessorMap;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.ms.System.Text.StringBuilder;

class FormulaLexer {
    private static final AccessorMap<String, Function> constantTokens = createConstants();
    private final ExtendedAttributeDefinition definition;
    private final String text;
    private final CharMatcher listSeparator;
    private final AccessorMap<String, FunctionDefinition> functionTable = createFunctions();
    private int position;
    private Function lastToken = new Function(1);

    public FormulaLexer(String text, FilterParser parser, ExtendedAttributeDefinition definition) {
        if (definition == null) {
            throw new ArgumentNullException(elv.a(new byte[]{}));
        }
        this.text = text;
        listSeparator = parser.getJoiner();
        this.definition = definition;
    }

    /**
     * Reads the next lexeme from the text, and converts it into a suitable token.
     */
    public final Function nextToken() {
        if (position >= text.length()) {
            return null;
        }
        char ch = text.charAt(position);
        Function token;
        if (CharUtils.isWhiteSpace(ch)) {
            token = new Function(30, StringUtils.repeat(ch, 1));
            position++;
            skipWhitespace();
        } else if (listSeparator.matchesChar(ch)) {
            token = new Function(27, CharUtils.toString(listSeparator.getChar()));
            position++;
        } else {
            switch (ch) {
                case '[':
                    token = new Function(2, elv.a(new byte[]{}));
                    position++;
                    break;
                case ']':
                    token = new Function(4, elv.a(new byte[]{}));
                    position++;
                    break;
                case '(':
                    token = new OperatorToken(3, elv.a(new byte[]{}), 1);
                    position++;
                    break;
                case ')':
                    token = new OperatorToken(5, elv.a(new byte[]{}), 1);
                    position++;
                    break;
                case '+':
                    token = new OperatorToken(6, elv.a(new byte[]{}), 4);
                    position++;
                    break;
                case '-':
                    token = new OperatorToken(7, elv.a(new byte[]{}), 4);
                    position++;
                    break;
                case '*':
                    token = new OperatorToken(8, elv.a(new byte[]{}), 3);
                    position++;
                    break;
                case '/':
                    token = new OperatorToken(9, elv.a(new byte[]{}), 3);
                    position++;
                    break;
                case '\\':
                    token = new OperatorToken(13, elv.a(new byte[]{}), 3);
                    position++;
                    break;
                case '^':
                    token = new OperatorToken(12, elv.a(new byte[]{}), 2);
                    position++;
                    break;
                case '&':
                    token = new OperatorToken(10, elv.a(new byte[]{}), 11);
                    position++;
                    break;
                case '"':
                case '\'':
                    token = readString(ch);
                    break;
                case '=':
                    token = new CriteriaComparator(14, elv.a(new byte[]{}), 7);
                    position++;
                    break;
                case '<':
                    if (matchesAhead(elv.a(new byte[]{}))) {
                        token = new CriteriaComparator(15, elv.a(new byte[]{}), 7);
                        position += 2;
                    } else if (matchesAhead(elv.a(new byte[]{}))) {
                        token = new CriteriaComparator(17, elv.a(new byte[]{}), 6);
                        position += 2;
                    } else {
                        token = new CriteriaComparator(16, elv.a(new byte[]{}), 6);
                        position++;
                    }
                    break;
                case '>':
                    if (matchesAhead(elv.a(new byte[]{}))) {
                        token = new CriteriaComparator(19, elv.a(new byte[]{}), 6);
                        position += 2;
                    } else {
                        token = new CriteriaComparator(18, elv.a(new byte[]{}), 6);
                        position++;
                    }
                    break;
                case ',':
                case '.':
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    token = readNumber();
                    break;
                default:
                    token = readIdentifier();
                    break;
            }
        }
        lastToken = token;
        return token;
    }

    /** Reads the text from the current position up to, but not including, the given character. */
    public final Function readUntil(final char boundary) {
        int start = position;
        while (position < text.length() && text.charAt(position) != boundary) {
            position++;
        }
        if (position >= text.length() || text.charAt(position) != boundary) {
            throw new FormatException(StringUtils.concat(new Object[]{}));
        }
        return new NumericFieldValue(StringUtils.substring(text, start, position - start));
    }

    private static AccessorMap<String, FunctionDefinition> createFunctions() {
        AccessorMap<String, FunctionDefinition> map = new Dictionary<>();
        map.addItem(elv.a(new byte[]{}), new ValueSelectorFunction());
        map.addItem(elv.a(new byte[]{}), new IfFunction());
        map.addItem(elv.a(new byte[]{}), new DoubleTypeCheckFunction());
        map.addItem(elv.a(new byte[]{}), new NullCheckCriterion());
        map.addItem(elv.a(new byte[]{}), new FirstNegativeFunction());
        map.addItem(elv.a(new byte[]{}), new CharConverter());
        map.addItem(elv.a(new byte[]{}), new ToBooleanFunction());
        map.addItem(elv.a(new byte[]{}), new ByteValueConverter());
        map.addItem(elv.a(new byte[]{}), new SingleArgFunction());
        map.addItem(elv.a(new byte[]{}), new ConditionalValueFunction());
        map.addItem(elv.a(new byte[]{}), new ValueConverter4());
        map.addItem(elv.a(new byte[]{}), new ConvertibleType());
        map.addItem(elv.a(new byte[]{}), new CharFromNumberConverter());
        map.addItem(elv.a(new byte[]{}), new RoundedDouble());
        map.addItem(elv.a(new byte[]{}), new DoubleConverter());
        map.addItem(elv.a(new byte[]{}), new NumberParseFunction());
        map.addItem(elv.a(new byte[]{}), new TextFormatFunction());
        map.addItem(elv.a(new byte[]{}), new StringConversionFunction());
        map.addItem(elv.a(new byte[]{}), new AddressFunction());
        map.addItem(elv.a(new byte[]{}), new TypeConversionFunction());
        map.addItem(elv.a(new byte[]{}), new ArrayCountFunction());
        map.addItem(elv.a(new byte[]{}), new NumberToTextFunction());
        map.addItem(elv.a(new byte[]{}), new DoubleFunction());
        map.addItem(elv.a(new byte[]{}), new NumberConversionFunction());
        map.addItem(elv.a(new byte[]{}), new NumericCastFunction());
        map.addItem(elv.a(new byte[]{}), new TextValueType());
        map.addItem(elv.a(new byte[]{}), new DateFormatFunction());
        map.addItem(elv.a(new byte[]{}), new DurationFormatter());
        map.addItem(elv.a(new byte[]{}), new DoubleFunction2());
        map.addItem(elv.a(new byte[]{}), new ArrayEvaluateFunction());
        map.addItem(elv.a(new byte[]{}), new TextCaseFunction());
        map.addItem(elv.a(new byte[]{}), new ValueTripleConverter());
        map.addItem(elv.a(new byte[]{}), new ConstantTextConverter());
        map.addItem(elv.a(new byte[]{}), new NumericValueFunction());
        map.addItem(elv.a(new byte[]{}), new WeekNumberFunction());
        map.addItem(elv.a(new byte[]{}), new NumericFunction());
        map.addItem(elv.a(new byte[]{}), new NamedValueProvider());
        map.addItem(elv.a(new byte[]{}), new ScaledDurationConverter());
        map.addItem(elv.a(new byte[]{}), new DateDifferenceFunction());
        map.addItem(elv.a(new byte[]{}), new DateFunction());
        map.addItem(elv.a(new byte[]{}), new CalendarFunction());
        map.addItem(elv.a(new byte[]{}), new SystemDefaultValue());
        map.addItem(elv.a(new byte[]{}), new AddWorkingTime());
        map.addItem(elv.a(new byte[]{}), new WorkingDaysFunction());
        map.addItem(elv.a(new byte[]{}), new WorkingTimeFunction());
        map.addItem(elv.a(new byte[]{}), new NameConverter());
        map.addItem(elv.a(new byte[]{}), new EvaluateFunction());
        map.addItem(elv.a(new byte[]{}), new CurrentTimeField());
        map.addItem(elv.a(new byte[]{}), new DateNowFunction());
        map.addItem(elv.a(new byte[]{}), new NumericFunction3());
        map.addItem(elv.a(new byte[]{}), new NumericFunction2());
        map.addItem(elv.a(new byte[]{}), new RoundFunction4());
        map.addItem(elv.a(new byte[]{}), new ConvertingFunction());
        map.addItem(elv.a(new byte[]{}), new RoundingFunction());
        map.addItem(elv.a(new byte[]{}), new RoundFunction2());
        map.addItem(elv.a(new byte[]{}), new RoundFunction());
        map.addItem(elv.a(new byte[]{}), new RoundedValueFunction());
        map.addItem(elv.a(new byte[]{}), new RoundedDurationFunction());
        map.addItem(elv.a(new byte[]{}), new RoundedDoubleConverter());
        map.addItem(elv.a(new byte[]{}), new RoundedDoubleConverter2());
        map.addItem(elv.a(new byte[]{}), new RoundedAmountFunction());
        map.addItem(elv.a(new byte[]{}), new RoundFunction3());
        map.addItem(elv.a(new byte[]{}), new ValueFormatter());
        map.addItem(elv.a(new byte[]{}), new FindFunction());
        map.addItem(elv.a(new byte[]{}), new TextFieldConverter());
        map.addItem(elv.a(new byte[]{}), new LeftStringFunction());
        map.addItem(elv.a(new byte[]{}), new StringFunction());
        map.addItem(elv.a(new byte[]{}), new StringValueConverter());
        map.addItem(elv.a(new byte[]{}), new SubstringFunction());
        map.addItem(elv.a(new byte[]{}), new RightFunction());
        map.addItem(elv.a(new byte[]{}), new TextFunction());
        map.addItem(elv.a(new byte[]{}), new SpacesFunction());
        map.addItem(elv.a(new byte[]{}), new CompareTextFunction());
        map.addItem(elv.a(new byte[]{}), new CharShiftFunction());
        map.addItem(elv.a(new byte[]{}), new ToTextFunction());
        map.addItem(elv.a(new byte[]{}), new StringConverter());
        return map;
    }

    private static AccessorMap<String, Function> createConstants() {
        AccessorMap<String, Function> map = new Dictionary<>();
        map.addItem(elv.a(new byte[]{}), new OperatorToken(20, elv.a(new byte[]{}), 9));
        map.addItem(elv.a(new byte[]{}), new OperatorToken(21, elv.a(new byte[]{}), 10));
        map.addItem(elv.a(new byte[]{}), new OperatorToken(22, elv.a(new byte[]{}), 2));
        map.addItem(elv.a(new byte[]{}), new OperatorToken(11, elv.a(new byte[]{}), 3));
        map.addItem(elv.a(new byte[]{}), new NegativeDoubleField(elv.a(new byte[]{})));
        map.addItem(elv.a(new byte[]{}), new DoubleValueField(elv.a(new byte[]{})));
        map.addItem(elv.a(new byte[]{}), new NegativeDoubleField(elv.a(new byte[]{})));
        map.addItem(elv.a(new byte[]{}), new DoubleValueField(elv.a(new byte[]{})));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 3.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 4.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 5.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 6.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 7.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 8.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 9.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 10.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 11.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 12.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 35.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 36.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 37.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 38.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 39.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 40.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 41.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 42.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 43.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 44.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 0.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 1.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 2.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 3.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 4.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 5.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 6.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 7.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 8.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 9.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 10.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 11.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 12.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 13.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 14.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 15.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 16.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 17.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 18.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 19.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 20.0));
        map.addItem(elv.a(new byte[]{}), new DoubleValueType(elv.a(new byte[]{}), 255.0));
        return map;
    }

    /** Checks if the given character is one of the numeric separators. */
    private boolean isNumericSeparator(char ch) {
        return ch == '.' || ch == ',' && !listSeparator.matchesChar(ch);
    }

    /** Checks if the given string matches the text at the current position. */
    private boolean matchesAhead(String input) {
        if (text.length() == position + input.length()) {
            if (StringUtils.areEqual(StringUtils.substring(text, position), input)) {
                return true;
            }
        }
        return text.length() > position + input.length()
                && StringUtils.areEqual(StringUtils.substring(text, position, input.length()), input);
    }

    /** Check whether the given symbol is valid in an identifier. */
    private boolean isNameChar(char ch) {
        if (CharUtils.isWhiteSpace(ch)) {
            return false;
        }
        return CharUtils.isLetter(ch)
                || ch == '%'
                || ch == '-'
                || ch == '_'
                || ch == '/'
                || CharUtils.isLetterOrDigit(ch);
    }

    private Function readNumber() {
        StringBuilder sb = new StringBuilder();
        char ch = text.charAt(position);
        while (CharUtils.isDigit(ch) || isNumericSeparator(ch)) {
            sb.append(ch);
            position++;
            if (text.length() <= position) {
                break;
            }
            ch = text.charAt(position);
        }
        if (sb.getLength() == 1 && listSeparator.matchesChar(sb.charAt(0))) {
            return new Function(27, CharUtils.toString(listSeparator.getChar()));
        }
        return new IdentifierToken(sb.toString());
    }

    /**
     * Reads a string token. These start with a quote, and continue until the
     * closing quotation character.
     */
    private Function readString(char quote) {
        if (lastToken.getType() == 28) {
            position++;
            return new Function(28, CharUtils.toString(quote));
        }
        StringBuilder str = new StringBuilder();
        str.append(CharUtils.toString(quote));
        position++;
        char ch = text.charAt(position);
        while (ch != quote) {
            str.append(ch);
            position++;
            if (text.length() <= position) {
                break;
            }
            ch = text.charAt(position);
        }
        str.append(CharUtils.toString(quote));
        return new NumericFieldValue(str.toString());
    }

    private Function readIdentifier() {
        StringBuilder sb = new StringBuilder();
        char ch = text.charAt(position);
        if (ch == '%') {
            position++;
            return new Function(1, elv.a(new byte[]{}));
        }
        if (!CharUtils.isLetter(ch) && ch != '-' && ch != '_') {
            throw new FormatException(elv.a(new byte[]{}));
        }
        while (isNameChar(ch)) {
            sb.append(ch);
            position++;
            if (text.length() <= position) {
                break;
            }
            ch = text.charAt(position);
        }
        String name = sb.toString();
        String searchName = StringUtils.toLower(name);
        // Constants and operators first, then functions, then fields of the definition.
        Function[] constants = {null};
        boolean isConstant = constantTokens.tryGetValue(searchName, constants);
        Function constantValue = constants[0];
        if (isConstant) {
            Function token = constantValue.copy();
            token.setText(name);
            return token;
        }
        FunctionDefinition[] functions = {null};
        boolean isFunction = functionTable.tryGetValue(searchName, functions);
        FunctionDefinition function = functions[0];
        if (isFunction) {
            Function token = function.copy();
            token.setText(name);
            return token;
        }
        IndexedFunction token = FieldResolver.resolve(definition, name, false);
        if (token != null) {
            return token;
        }
        return new Function(1, name);
    }

    /** Moves beyond any whitespace characters. */
    private void skipWhitespace() {
        while (text.length() > position && CharUtils.isWhiteSpace(text.charAt(position))) {
            position++;
        }
    }
}
