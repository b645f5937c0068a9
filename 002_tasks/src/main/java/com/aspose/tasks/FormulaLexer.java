/*
 * Turns a formula string into tokens, one token per call to nextToken, for a parser that pulls
 * them in order. A single cursor, position, moves forward through the text, and each reader method
 * leaves it on the first character it did not consume. The first character picks the path:
 * whitespace, the configured list separator, a fixed punctuation or operator character, a quote, a
 * digit or separator, or else an identifier. An identifier is looked up first in the static
 * constant table, then in this lexer's function table, and last as a field of the extended
 * attribute definition. lastToken records the previous token so quote handling can depend on it,
 * and readUntil lets the caller take raw text up to a boundary character.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class FormulaLexer {
    /**
     * Built once and shared by every lexer; readIdentifier hands out copy() results rather than
     * these entries themselves.
     */
    private static final GenericDictionary<String, TypedValue> constantTokens = createConstants();
    /**
     * Used only by readIdentifier, as the last lookup for names that are neither constants nor
     * functions.
     */
    private final ExtendedAttributeDefinition definition;
    private final String text;
    /**
     * Checked before the punctuation switch in nextToken, so a separator character always becomes
     * a separator token first.
     */
    private final CharMatcher listSeparator;
    /**
     * Unlike constantTokens, this table is rebuilt for each lexer, because the initializer runs
     * once per instance.
     */
    private final GenericDictionary<String, FunctionToken> functionTable = createFunctions();
    /**
     * Index of the next unread character; it only ever moves forward, and it equals text.length()
     * once all input is read.
     */
    private int position;
    /**
     * Starts as a non-null token so that readString can read its type code even before any token
     * has been produced.
     */
    private TypedValue lastToken = new TypedValue(1);

    /**
     * The separator comes from the parser's getJoiner(); only definition is checked for null, and
     * text is first used when nextToken reads its length.
     */
    public FormulaLexer(String text, FilterParser parser, ExtendedAttributeDefinition definition) {
        if (definition == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.text = text;
        listSeparator = parser.getJoiner();
        this.definition = definition;
    }

    /**
     * Same as the other constructor, except that the caller supplies the separator matcher
     * directly.
     */
    public FormulaLexer(String text, CharMatcher separator, ExtendedAttributeDefinition definition) {
        if (definition == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.text = text;
        listSeparator = separator;
        this.definition = definition;
    }

    /**
     * Reads the next lexeme from the text, and converts it into a suitable token.
     */
    public final TypedValue nextToken() {
        // End of input is signalled by null, and lastToken is not updated in that case.
        if (position >= text.length()) {
            return null;
        }
        char ch = text.charAt(position);
        TypedValue token;
        // A run of whitespace becomes one token whose text is only the first whitespace character.
        // For example, with three spaces between a and b, position moves past all three and one
        // whitespace token is returned.
        if (CharUtil.isWhiteSpace(ch)) {
            token = new TypedValue(30, StringUtil.repeat(ch, 1));
            position++;
            skipWhitespace();
        } else if (listSeparator.matchesChar(ch)) {
            token = new TypedValue(27, CharUtil.toString(listSeparator.getChar()));
            position++;
        } else {
            // Each single-character case advances position by one. The third OperatorToken
            // argument is shared within groups: '+' and '-' use 4, '*', '/' and '\\' use 3, '^'
            // uses 2, and '&' uses 11.
            switch (ch) {
                case '[':
                    token = new TypedValue(2, StringDecoder.decode(new byte[]{}));
                    position++;
                    break;
                case ']':
                    token = new TypedValue(4, StringDecoder.decode(new byte[]{}));
                    position++;
                    break;
                case '(':
                    token = new OperatorToken(3, StringDecoder.decode(new byte[]{}), 1);
                    position++;
                    break;
                case ')':
                    token = new OperatorToken(5, StringDecoder.decode(new byte[]{}), 1);
                    position++;
                    break;
                case '+':
                    token = new OperatorToken(6, StringDecoder.decode(new byte[]{}), 4);
                    position++;
                    break;
                case '-':
                    token = new OperatorToken(7, StringDecoder.decode(new byte[]{}), 4);
                    position++;
                    break;
                case '*':
                    token = new OperatorToken(8, StringDecoder.decode(new byte[]{}), 3);
                    position++;
                    break;
                case '/':
                    token = new OperatorToken(9, StringDecoder.decode(new byte[]{}), 3);
                    position++;
                    break;
                case '\\':
                    token = new OperatorToken(13, StringDecoder.decode(new byte[]{}), 3);
                    position++;
                    break;
                case '^':
                    token = new OperatorToken(12, StringDecoder.decode(new byte[]{}), 2);
                    position++;
                    break;
                case '&':
                    token = new OperatorToken(10, StringDecoder.decode(new byte[]{}), 11);
                    position++;
                    break;
                // Both quote kinds go to readString, which stops only at the same kind of quote
                // that opened the string.
                case '"':
                case '\'':
                    // readString moves position itself, so there is no increment here.
                    token = readString(ch);
                    break;
                case '=':
                    token = new CriteriaComparator(14, StringDecoder.decode(new byte[]{}), 7);
                    position++;
                    break;
                // The two-character forms are tried before the single character, and position
                // moves by the length that matched: two for a matchesAhead hit, one otherwise.
                case '<':
                    if (matchesAhead(StringDecoder.decode(new byte[]{}))) {
                        token = new CriteriaComparator(15, StringDecoder.decode(new byte[]{}), 7);
                        position += 2;
                    } else if (matchesAhead(StringDecoder.decode(new byte[]{}))) {
                        token = new CriteriaComparator(17, StringDecoder.decode(new byte[]{}), 6);
                        position += 2;
                    } else {
                        token = new CriteriaComparator(16, StringDecoder.decode(new byte[]{}), 6);
                        position++;
                    }
                    break;
                // As with '<', the two-character form is tried first and consumes two characters,
                // and a lone '>' consumes one.
                case '>':
                    if (matchesAhead(StringDecoder.decode(new byte[]{}))) {
                        token = new CriteriaComparator(19, StringDecoder.decode(new byte[]{}), 6);
                        position += 2;
                    } else {
                        token = new CriteriaComparator(18, StringDecoder.decode(new byte[]{}), 6);
                        position++;
                    }
                    break;
                // A ',' reaches this case only when it is not the list separator, since that test
                // runs earlier.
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
                // Anything not matched above goes to readIdentifier, which throws FormatException
                // for characters that cannot start a name.
                default:
                    token = readIdentifier();
                    break;
            }
        }
        // Every non-null token is remembered here, and readString checks this value the next time
        // it sees a quote.
        lastToken = token;
        return token;
    }

    /** Reads the text from the current position up to, but not including, the given character. */
    public final TypedValue readUntil(final char boundary) {
        // The boundary itself is not consumed, so position is left on it. For example, on text
        // abc#d at position 0 with boundary '#', the result holds abc and position becomes 3.
        int start = position;
        while (position < text.length() && text.charAt(position) != boundary) {
            position++;
        }
        // Reaching the end of the text without finding the boundary throws FormatException instead
        // of returning the remaining text.
        if (position >= text.length() || text.charAt(position) != boundary) {
            throw new FormatException(StringUtil.concat(new Object[]{}));
        }
        // StringUtil.substring is called with a start and a length here: position - start is the
        // number of characters scanned.
        return new DateLiteral(StringUtil.substring(text, start, position - start));
    }

    /**
     * Maps each name key to a FunctionToken prototype. readIdentifier looks names up by their
     * lower-cased form and returns a copy() of the entry, with its text set to the spelling found
     * in the formula.
     */
    private static GenericDictionary<String, FunctionToken> createFunctions() {
        GenericDictionary<String, FunctionToken> map = new Dictionary<>();
        map.addItem(StringDecoder.decode(new byte[]{}), new ValueSelectorFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new IfFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new DoubleTypeCheckFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new NullCheckCriterion());
        map.addItem(StringDecoder.decode(new byte[]{}), new FirstNegativeFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new CharConverter());
        map.addItem(StringDecoder.decode(new byte[]{}), new ToBooleanFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new ByteValueConverter());
        map.addItem(StringDecoder.decode(new byte[]{}), new SingleArgFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new ConditionalValueFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new RealFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new ParseFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new CharFromNumberConverter());
        map.addItem(StringDecoder.decode(new byte[]{}), new RoundedDouble());
        map.addItem(StringDecoder.decode(new byte[]{}), new DoubleConverter());
        map.addItem(StringDecoder.decode(new byte[]{}), new NumberParseFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new TextFormatFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new ValueFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new AddressFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new ConverterFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new ArrayCountFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new NumberFormatFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new DoubleFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new NumberConversionFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new NumericCastFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new TextValueType());
        map.addItem(StringDecoder.decode(new byte[]{}), new DateFormatFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new DurationFormatter());
        map.addItem(StringDecoder.decode(new byte[]{}), new DoubleFunction2());
        map.addItem(StringDecoder.decode(new byte[]{}), new ArrayEvaluateFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new TextCaseFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new ValueTripleConverter());
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantTextConverter());
        map.addItem(StringDecoder.decode(new byte[]{}), new NumericValueFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new WeekNumberFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new NumericFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new NamedValueProvider());
        map.addItem(StringDecoder.decode(new byte[]{}), new ScaledDurationConverter());
        map.addItem(StringDecoder.decode(new byte[]{}), new DateDifferenceFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new DateFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new CalendarFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new SystemDefaultValue());
        map.addItem(StringDecoder.decode(new byte[]{}), new AddWorkingTime());
        map.addItem(StringDecoder.decode(new byte[]{}), new WorkingDaysFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new WorkingTimeFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new NameConverter());
        map.addItem(StringDecoder.decode(new byte[]{}), new EvaluateFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new CurrentTimeField());
        map.addItem(StringDecoder.decode(new byte[]{}), new DateNowFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new NumericFunction3());
        map.addItem(StringDecoder.decode(new byte[]{}), new NumericFunction2());
        map.addItem(StringDecoder.decode(new byte[]{}), new RoundFunction4());
        map.addItem(StringDecoder.decode(new byte[]{}), new ConvertingFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new RoundingFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new RoundFunction2());
        map.addItem(StringDecoder.decode(new byte[]{}), new RoundFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new NumericValueConverter());
        map.addItem(StringDecoder.decode(new byte[]{}), new RoundedDurationFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new RoundedDoubleConverter());
        map.addItem(StringDecoder.decode(new byte[]{}), new RoundedDoubleConverter2());
        map.addItem(StringDecoder.decode(new byte[]{}), new FormulaFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new RoundFunction3());
        map.addItem(StringDecoder.decode(new byte[]{}), new PatternFormatter());
        map.addItem(StringDecoder.decode(new byte[]{}), new FindFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new TextFieldConverter());
        map.addItem(StringDecoder.decode(new byte[]{}), new LeftStringFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new LengthFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new StringValueConverter());
        map.addItem(StringDecoder.decode(new byte[]{}), new SubstringFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new RightFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new TextFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new SpacesFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new CompareTextFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new CharShiftFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new ToTextFunction());
        map.addItem(StringDecoder.decode(new byte[]{}), new StringConverter());
        return map;
    }

    /**
     * Maps name keys to tokens for words that act as operators, missing values, placeholders, or
     * numeric constants. readIdentifier consults this table before the function table, so a name
     * present in both resolves here.
     */
    private static GenericDictionary<String, TypedValue> createConstants() {
        GenericDictionary<String, TypedValue> map = new Dictionary<>();
        // These entries map a word to an OperatorToken, so an identifier in the formula can yield
        // an operator token just as a punctuation character does. Their codes are 20, 21, 22 and
        // 11, with third arguments 9, 10, 2 and 3.
        map.addItem(StringDecoder.decode(new byte[]{}), new OperatorToken(20, StringDecoder.decode(new byte[]{}), 9));
        map.addItem(StringDecoder.decode(new byte[]{}), new OperatorToken(21, StringDecoder.decode(new byte[]{}), 10));
        map.addItem(StringDecoder.decode(new byte[]{}), new OperatorToken(22, StringDecoder.decode(new byte[]{}), 2));
        map.addItem(StringDecoder.decode(new byte[]{}), new OperatorToken(11, StringDecoder.decode(new byte[]{}), 3));
        // MissingValue and PlaceholderToken entries alternate here, two of each, each built from
        // its own decoded text.
        map.addItem(StringDecoder.decode(new byte[]{}), new MissingValue(StringDecoder.decode(new byte[]{})));
        map.addItem(StringDecoder.decode(new byte[]{}), new PlaceholderToken(StringDecoder.decode(new byte[]{})));
        map.addItem(StringDecoder.decode(new byte[]{}), new MissingValue(StringDecoder.decode(new byte[]{})));
        map.addItem(StringDecoder.decode(new byte[]{}), new PlaceholderToken(StringDecoder.decode(new byte[]{})));
        // From here on, every entry is a ConstantToken carrying a fixed double. Some values appear
        // twice under different keys; for example, 3.0 is added both in this block and in the
        // block that starts at 0.0.
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 3.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 4.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 5.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 6.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 7.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 8.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 9.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 10.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 11.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 12.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 35.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 36.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 37.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 38.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 39.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 40.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 41.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 42.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 43.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 44.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 0.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 1.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 2.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 3.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 4.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 5.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 6.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 7.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 8.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 9.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 10.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 11.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 12.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 13.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 14.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 15.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 16.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 17.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 18.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 19.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 20.0));
        map.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 255.0));
        return map;
    }

    /** Checks if the given character is one of the numeric separators. */
    private boolean isNumericSeparator(char ch) {
        // Parsed as ch == '.' || (ch == ',' && not the separator), because && binds tighter than
        // ||. '.' always counts, and ',' counts only when it is not the list separator.
        return ch == '.' || ch == ',' && !listSeparator.matchesChar(ch);
    }

    /** Checks if the given string matches the text at the current position. */
    private boolean matchesAhead(String input) {
        // This covers input that ends exactly at the end of the text. For example, with a text of
        // length 5, position 3 and input of length 2, 5 == 3 + 2, so the last two characters are
        // compared.
        if (text.length() == position + input.length()) {
            if (StringUtil.areEqual(StringUtil.substring(text, position), input)) {
                return true;
            }
        }
        // Otherwise the text must extend past the candidate, and exactly input.length() characters
        // starting at position are compared. Input that would run past the end of the text returns
        // false.
        return text.length() > position + input.length()
                && StringUtil.areEqual(StringUtil.substring(text, position, input.length()), input);
    }

    /** Check whether the given symbol is valid in an identifier. */
    private boolean isNameChar(char ch) {
        // Whitespace ends a name at once, so an identifier never contains a space.
        if (CharUtil.isWhiteSpace(ch)) {
            return false;
        }
        // Digits are accepted through isLetterOrDigit, but only after the first character, since
        // readIdentifier checks the first character separately.
        return CharUtil.isLetter(ch)
                || ch == '%'
                || ch == '-'
                || ch == '_'
                || ch == '/'
                || CharUtil.isLetterOrDigit(ch);
    }

    /**
     * Collects the longest run of digits and numeric separators, keeping the text unparsed in a
     * NumberLiteral. With ';' as the list separator, 1,5; yields 1,5 and stops at ';'. With ',' as
     * the list separator, 1,5 yields only 1, because isNumericSeparator rejects ','.
     */
    private TypedValue readNumber() {
        TextBuilder sb = new TextBuilder();
        char ch = text.charAt(position);
        // The loop stops at the first other character without consuming it, or at the end of the
        // text.
        while (CharUtil.isDigit(ch) || isNumericSeparator(ch)) {
            sb.append(ch);
            position++;
            if (text.length() <= position) {
                break;
            }
            ch = text.charAt(position);
        }
        // If the only character gathered is the list separator, a separator token is returned
        // instead of a number.
        if (sb.getLength() == 1 && listSeparator.matchesChar(sb.charAt(0))) {
            return new TypedValue(27, CharUtil.toString(listSeparator.getChar()));
        }
        return new NumberLiteral(sb.toString());
    }

    /**
     * Reads a string token. These start with a quote, and continue until the
     * closing quotation character.
     */
    private TypedValue readString(char quote) {
        // When the previous token has type code 28, this quote becomes its own one-character token
        // with code 28, and only the quote is consumed.
        if (lastToken.getTypeCode() == 28) {
            position++;
            return new TypedValue(28, CharUtil.toString(quote));
        }
        // The token text includes both quote characters. A closing quote is appended even if the
        // text ran out before one was found.
        TextBuilder str = new TextBuilder();
        str.append(CharUtil.toString(quote));
        position++;
        // position now points just past the opening quote.
        char ch = text.charAt(position);
        // The loop stops with position on the closing quote without consuming it. The next
        // nextToken call therefore sees that quote again and comes back to readString.
        while (ch != quote) {
            str.append(ch);
            position++;
            if (text.length() <= position) {
                break;
            }
            ch = text.charAt(position);
        }
        str.append(CharUtil.toString(quote));
        // The string body, with its surrounding quotes, is wrapped in a DateLiteral, the same type
        // readUntil returns.
        return new DateLiteral(str.toString());
    }

    private TypedValue readIdentifier() {
        TextBuilder sb = new TextBuilder();
        char ch = text.charAt(position);
        // A leading '%' becomes a one-character token right away. Inside a name, isNameChar still
        // accepts '%'.
        if (ch == '%') {
            position++;
            return new TypedValue(1, StringDecoder.decode(new byte[]{}));
        }
        // The first character must be a letter, '-' or '_'. A digit or any other symbol here
        // throws FormatException.
        if (!CharUtil.isLetter(ch) && ch != '-' && ch != '_') {
            throw new FormatException(StringDecoder.decode(new byte[]{}));
        }
        // Consumes name characters up to the first other character or the end of the text. For
        // example, Cost_2+1 yields Cost_2 and leaves position on '+'.
        while (isNameChar(ch)) {
            sb.append(ch);
            position++;
            if (text.length() <= position) {
                break;
            }
            ch = text.charAt(position);
        }
        String name = sb.toString();
        // Lookups use the lower-cased name, but each returned token keeps the spelling written in
        // the formula.
        String searchName = StringUtil.toLower(name);
        // Constants and operators first, then functions, then fields of the definition.
        TypedValue[] constants = {null};
        // tryGetValue fills the first element of the one-slot array, which is why an array is
        // passed instead of a plain variable.
        boolean isConstant = constantTokens.tryGetValue(searchName, constants);
        TypedValue constantValue = constants[0];
        if (isConstant) {
            // setText is called on the copy() result, not on the shared static entry.
            TypedValue token = constantValue.copy();
            token.setText(name);
            return token;
        }
        FunctionToken[] functions = {null};
        boolean isFunction = functionTable.tryGetValue(searchName, functions);
        FunctionToken function = functions[0];
        if (isFunction) {
            TypedValue token = function.copy();
            token.setText(name);
            return token;
        }
        // The final argument is false. If the definition resolves the name, that field reference
        // is returned as is, without setting its text.
        FieldReference token = ExtendedAttributeFieldResolver.resolve(definition, name, false);
        if (token != null) {
            return token;
        }
        // A name that matches no constant, function or field still becomes a code-1 token holding
        // the original text, so no error is raised here.
        return new TypedValue(1, name);
    }

    /** Moves beyond any whitespace characters. */
    private void skipWhitespace() {
        // Stops at the first non-whitespace character or at the end of the text, leaving position
        // ready for the next token.
        while (text.length() > position && CharUtil.isWhiteSpace(text.charAt(position))) {
            position++;
        }
    }
}
