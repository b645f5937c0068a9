/*
 * Turns a formula string into FieldValue tokens, one per call to nextToken, with a single cursor
 * (position) that only moves forward. nextToken reads the character under the cursor and picks a
 * branch. Whitespace runs, list separators and single- or two-character operators become fixed
 * tokens. Digits go to readNumber, quotes go to readString, and anything else goes to readName.
 * readName looks the word up in the shared static constant table, then in this instance's function
 * table, then asks ExtendedAttributeFieldResolver against the attribute definition. readUntil
 * works on the same cursor, so a caller can take raw text up to a terminator between nextToken
 * calls.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.ms.System.Text.CharBuffer;
import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Holds mutable cursor state, so one instance serves one pass over one formula and is not meant to
 * be shared between threads.
 */
class FormulaTokenizer {
    /**
     * Built once per class load and shared by every tokenizer; readName looks up lowercased words
     * here before it checks functions.
     */
    private static final GenericDictionary<String, FieldValue> constantTokens = createConstantTable();
    private final ExtendedAttributeDefinition attributeDefinition;
    private final String formula;
    /**
     * Taken from the TokenParser's formatter; nextToken tests it before the operator switch, so a
     * matching character always yields a kind-27 separator token, even if it is a digit or an
     * operator character.
     */
    private final SingleCharMatcher listSeparators;
    /**
     * Built anew for each tokenizer by createFunctionTable, unlike the static constant table;
     * readName consults it only after a constant lookup misses.
     */
    private final GenericDictionary<String, FormulaFunction> functionTokens = createFunctionTable();
    /**
     * Index of the next unread character in formula; it starts at 0 and every read method advances
     * it past what it consumed.
     */
    private int position;
    /**
     * Starts as a kind-1 token so that readString's check of the previous kind has a non-null
     * value on the first call.
     */
    private FieldValue previousToken = new FieldValue(1);

    /**
     * The formula text is not checked here; a null formula fails with a NullPointerException on
     * the first nextToken call, and a null tokenParser fails at getFormatter.
     */
    public FormulaTokenizer(String formula, TokenParser tokenParser, ExtendedAttributeDefinition attributeDefinition) {
        // The definition is needed later by readName when it falls back to
        // ExtendedAttributeFieldResolver.
        if (attributeDefinition == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.formula = formula;
        this.listSeparators = tokenParser.getFormatter();
        this.attributeDefinition = attributeDefinition;
    }

    /**
     * Returns null once the cursor reaches the end, which is the caller's end-of-stream signal.
     * Every other path consumes at least one character or throws, so a loop over nextToken ends.
     */
    public final FieldValue nextToken() {
        if (this.position >= this.formula.length()) {
            return null;
        }

        FieldValue valueToken;
        char currentChar = this.formula.charAt(this.position);
        // Whitespace is tested first, so no later branch ever sees a whitespace character.
        if (CharUtil.isWhiteSpace(currentChar)) {
            // The token keeps only the first whitespace character; for example, "a   b" yields one
            // kind-30 token for the whole three-space run.
            valueToken = new FieldValue(30, StringUtil.repeat(currentChar, 1));
            this.position++;
            // Consumes the rest of the run, so two whitespace tokens never come one after the
            // other.
            this.skipWhitespace();
        } else if (this.listSeparators.matches(currentChar)) {
            valueToken = new FieldValue(27, CharUtil.toString(this.listSeparators.getCharacter()));
            this.position++;
        } else {
            // Only characters that are neither whitespace nor the configured separator arrive
            // here.
            switch (currentChar) {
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
                    // A leading ',' or '.' also starts a number, so ".5" is read as one numeric
                    // token rather than a separator followed by 5.
                    valueToken = this.readNumber();
                    break;
                // Longer matches are tried first: one of two decoded two-character forms consumes
                // two characters, and otherwise '<' alone consumes one.
                case '<':
                    // matchesAhead compares from the current cursor, so the first character it
                    // checks is this '<'.
                    if (this.matchesAhead(StringDecoder.decode(new byte[]{}))) {
                        valueToken = new OperatorToken(15, StringDecoder.decode(new byte[]{}), 7);
                        this.position += 2;
                    } else if (this.matchesAhead(StringDecoder.decode(new byte[]{}))) {
                        valueToken = new OperatorToken(17, StringDecoder.decode(new byte[]{}), 6);
                        this.position += 2;
                    } else {
                        valueToken = new OperatorToken(16, StringDecoder.decode(new byte[]{}), 6);
                        this.position++;
                    }
                    break;
                // Same pattern as '<': a two-character match consumes two characters, and
                // otherwise only '>' is consumed.
                case '>':
                    if (this.matchesAhead(StringDecoder.decode(new byte[]{}))) {
                        valueToken = new OperatorToken(19, StringDecoder.decode(new byte[]{}), 6);
                        this.position += 2;
                    } else {
                        valueToken = new OperatorToken(18, StringDecoder.decode(new byte[]{}), 6);
                        this.position++;
                    }
                    break;
                // The bracket tokens carry kinds 2 and 4 and are plain FieldValues, not operators;
                // a caller can use readUntil between them to take the enclosed text in one piece.
                case '[':
                    valueToken = new FieldValue(2, StringDecoder.decode(new byte[]{}));
                    this.position++;
                    break;
                case ']':
                    valueToken = new FieldValue(4, StringDecoder.decode(new byte[]{}));
                    this.position++;
                    break;
                // Each single-character operator below builds a FormulaOperator with its own kind
                // and advances the cursor by exactly one.
                case '&':
                    valueToken = new FormulaOperator(10, StringDecoder.decode(new byte[]{}), 11);
                    this.position++;
                    break;
                case '(':
                    valueToken = new FormulaOperator(3, StringDecoder.decode(new byte[]{}), 1);
                    this.position++;
                    break;
                case ')':
                    valueToken = new FormulaOperator(5, StringDecoder.decode(new byte[]{}), 1);
                    this.position++;
                    break;
                case '*':
                    valueToken = new FormulaOperator(8, StringDecoder.decode(new byte[]{}), 3);
                    this.position++;
                    break;
                case '+':
                    valueToken = new FormulaOperator(6, StringDecoder.decode(new byte[]{}), 4);
                    this.position++;
                    break;
                case '-':
                    valueToken = new FormulaOperator(7, StringDecoder.decode(new byte[]{}), 4);
                    this.position++;
                    break;
                case '/':
                    valueToken = new FormulaOperator(9, StringDecoder.decode(new byte[]{}), 3);
                    this.position++;
                    break;
                // '=' is built as an OperatorToken with the same third argument, 7, as one of the
                // two-character '<' forms.
                case '=':
                    valueToken = new OperatorToken(14, StringDecoder.decode(new byte[]{}), 7);
                    this.position++;
                    break;
                // Backslash gets its own kind, 13, separate from '/' (kind 9), while passing the
                // same third argument, 3.
                case '\\':
                    valueToken = new FormulaOperator(13, StringDecoder.decode(new byte[]{}), 3);
                    this.position++;
                    break;
                case '^':
                    valueToken = new FormulaOperator(12, StringDecoder.decode(new byte[]{}), 2);
                    this.position++;
                    break;
                // Both quote styles are handled by one reader, which ends the literal at the same
                // quote character it started with.
                case '\'':
                case '"':
                    valueToken = this.readString(currentChar);
                    break;
                // Anything not listed, for example a letter, goes to readName, which throws
                // FormatException if the character cannot start a name.
                default:
                    valueToken = this.readName();
                    break;
            }
        }

        // Recorded so that the next readString call can see what kind came before it.
        this.previousToken = valueToken;
        return valueToken;
    }

    /**
     * Scans forward from the cursor and leaves the cursor on the terminator without consuming it;
     * a later nextToken then returns the terminator's own token. For example, "Cost]+1" at
     * position 0 with ']' returns "Cost" and leaves the position at 4.
     */
    public final FieldValue readUntil(char terminator) {
        int startPos = this.position;
        // Stops at the first terminator or at the end of the formula, whichever comes first.
        while (this.position < this.formula.length() && this.formula.charAt(this.position) != terminator) {
            this.position++;
        }

        // Reaching the end without seeing the terminator throws FormatException. The cursor has
        // already moved to the end by then, so later nextToken calls return null.
        if (this.position >= this.formula.length() || this.formula.charAt(this.position) != terminator) {
            throw new FormatException(StringUtil.concat(new Object[]{}));
        }

        // The text excludes the terminator; substring takes a start and a length, here position
        // minus startPos.
        return new NumericFieldValue(StringUtil.substring(this.formula, startPos, this.position - startPos));
    }

    /**
     * Maps lowercased function names to FormulaFunction instances; readName lowercases each word
     * before the lookup, so keys must be stored lowercase to match.
     */
    private static GenericDictionary<String, FormulaFunction> createFunctionTable() {
        // A raw Dictionary assigned to the generic interface; the entries below are all added
        // before the map is returned.
        GenericDictionary<String, FormulaFunction> dict = new Dictionary();
        dict.addItem(StringDecoder.decode(new byte[]{}), new NthValueFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new IfFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new NumericCheckFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new NullCheckFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new IfNegativeFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new FirstCharFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new ToBooleanFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new ByteValueConverter());
        dict.addItem(StringDecoder.decode(new byte[]{}), new ConversionFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new ObjectEvaluator());
        dict.addItem(StringDecoder.decode(new byte[]{}), new SafeConverter());
        dict.addItem(StringDecoder.decode(new byte[]{}), new SafeFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleToCharConverter());
        dict.addItem(StringDecoder.decode(new byte[]{}), new RoundedDoubleType());
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleConverter4());
        dict.addItem(StringDecoder.decode(new byte[]{}), new TruncateFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new StringEvaluator());
        dict.addItem(StringDecoder.decode(new byte[]{}), new ObjectConverter());
        dict.addItem(StringDecoder.decode(new byte[]{}), new DateConstructorFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new ExpressionFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new NumericConverter());
        dict.addItem(StringDecoder.decode(new byte[]{}), new NumericTextFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new ToDoubleFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleEvaluator());
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleCastFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new StringConverter());
        dict.addItem(StringDecoder.decode(new byte[]{}), new ProjectDateFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new ConstantFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleFormula());
        dict.addItem(StringDecoder.decode(new byte[]{}), new StringFieldConverter());
        dict.addItem(StringDecoder.decode(new byte[]{}), new TextFormatFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new DurationFieldConverter());
        dict.addItem(StringDecoder.decode(new byte[]{}), new IntegerFieldConverter());
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleConverter());
        dict.addItem(StringDecoder.decode(new byte[]{}), new WeekdayFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleConverter3());
        dict.addItem(StringDecoder.decode(new byte[]{}), new DefaultValueProvider());
        dict.addItem(StringDecoder.decode(new byte[]{}), new AdjustFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new DurationFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new MathFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new ComparisonFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new CurrentDateFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new CalendarWorkFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new WorkDurationFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new AddWorkingTimeFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new ValueConverter2());
        dict.addItem(StringDecoder.decode(new byte[]{}), new ParentProjectFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new NowFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new CurrentTimeSupplier());
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleConverter2());
        dict.addItem(StringDecoder.decode(new byte[]{}), new NumericFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new RoundFunction2());
        dict.addItem(StringDecoder.decode(new byte[]{}), new ScaledDoubleConverter());
        dict.addItem(StringDecoder.decode(new byte[]{}), new RoundingFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new ArgEvaluator());
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleRoundingConverter());
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleRoundFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new RoundFunction3());
        dict.addItem(StringDecoder.decode(new byte[]{}), new RoundingFunction3());
        dict.addItem(StringDecoder.decode(new byte[]{}), new RoundFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new RoundingFunction2());
        dict.addItem(StringDecoder.decode(new byte[]{}), new ToNumberFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new NumberFormatFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new IndexOfFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new ToStringFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new LeftFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new TextLengthFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new ToStringFunction2());
        dict.addItem(StringDecoder.decode(new byte[]{}), new MidFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new RightTextFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new TrimFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new IndentFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new DateDiffComparator());
        dict.addItem(StringDecoder.decode(new byte[]{}), new CharFunction());
        dict.addItem(StringDecoder.decode(new byte[]{}), new TextValueConverter());
        dict.addItem(StringDecoder.decode(new byte[]{}), new TrimmedStringFunction());

        return dict;
    }

    /**
     * Entries are of four shapes: FormulaOperator with kinds 20, 21, 22 and 11, TextFieldValue,
     * FlagTextValue, and DoubleValue numbers. readName tries them before function names.
     */
    private static GenericDictionary<String, FieldValue> createConstantTable() {
        GenericDictionary<String, FieldValue> dict = new Dictionary();
        // These operator entries let words found by readName act as operators, alongside the
        // symbol operators in nextToken.
        dict.addItem(StringDecoder.decode(new byte[]{}),
            new FormulaOperator(20, StringDecoder.decode(new byte[]{}), 9));
        dict.addItem(StringDecoder.decode(new byte[]{}),
            new FormulaOperator(21, StringDecoder.decode(new byte[]{}), 10));
        dict.addItem(StringDecoder.decode(new byte[]{}),
            new FormulaOperator(22, StringDecoder.decode(new byte[]{}), 2));
        dict.addItem(StringDecoder.decode(new byte[]{}),
            new FormulaOperator(11, StringDecoder.decode(new byte[]{}), 3));
        // The text and flag entries pair a lookup key with a value string, both given by decoded
        // literals.
        dict.addItem(StringDecoder.decode(new byte[]{}), new TextFieldValue(StringDecoder.decode(new byte[]{})));
        dict.addItem(StringDecoder.decode(new byte[]{}), new FlagTextValue(StringDecoder.decode(new byte[]{})));
        dict.addItem(StringDecoder.decode(new byte[]{}), new TextFieldValue(StringDecoder.decode(new byte[]{})));
        dict.addItem(StringDecoder.decode(new byte[]{}), new FlagTextValue(StringDecoder.decode(new byte[]{})));
        // Each DoubleValue pairs a display string with a fixed number, so a matching word becomes
        // a numeric constant without any parsing.
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 3.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 4.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 5.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 6.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 7.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 8.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 9.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 10.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 11.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 12.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 35.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 36.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 37.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 38.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 39.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 40.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 41.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 42.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 43.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 44.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 0.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 1.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 2.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 3.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 4.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 5.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 6.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 7.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 8.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 9.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 10.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 11.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 12.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 13.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 14.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 15.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 16.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 17.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 18.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 19.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 20.0));
        dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleValue(StringDecoder.decode(new byte[]{}), 255.0));

        return dict;
    }

    /**
     * Despite its use as a separator test, it decides which punctuation readNumber may include in
     * a number: '.' always, and ',' only when ',' is not the configured separator (&& binds
     * tighter than ||).
     */
    private boolean isListSeparator(char ch) {
        // With ';' as the separator, both '.' and ',' are accepted inside numbers; with ',' as the
        // separator, only '.' is.
        return ch == '.' || ch == ',' && !this.listSeparators.matches(ch);
    }

    /**
     * Reports whether value appears at the cursor without moving it, and returns false when too
     * few characters remain. For example, with formula "a<=" (length 3), position 1 and a
     * two-character value, the first branch compares the tail "<=".
     */
    private boolean matchesAhead(String value) {
        // The first branch covers a value that reaches exactly to the end of the formula, using
        // the one-argument substring that runs to the end.
        if (this.formula.length() == this.position + value.length() && StringUtil.areEqual(StringUtil.substring(this.formula, this.position), value)) {
            return true;
        } else {
            // The second branch covers a value with text after it; the two-argument substring
            // takes a length, and the > guard keeps that range inside the formula.
            return this.formula.length() > this.position + value.length() && StringUtil.areEqual(StringUtil.substring(this.formula, this.position, value.length()), value);
        }
    }

    /**
     * Decides where a name continues; '-' and '/' are included, so "a-b" or "x/y" read by readName
     * stay one word rather than splitting at the operator.
     */
    private boolean isNameChar(char ch) {
        if (CharUtil.isWhiteSpace(ch)) {
            return false;
        } else {
            // isLetterOrDigit makes the isLetter test redundant but harmless; digits are allowed
            // after the first character, which readName checks on its own.
            return CharUtil.isLetter(ch) || ch == '%' || ch == '-' || ch == '_' || ch == '/' || CharUtil.isLetterOrDigit(ch);
        }
    }

    /**
     * Collects digits, '.' and, when allowed, ',' into one token. For example, "12.5+3" at
     * position 0 yields "12.5" and leaves the cursor on '+'. No check limits how many points
     * appear.
     */
    private FieldValue readNumber() {
        CharBuffer s = new CharBuffer();

        // The loop reads the next character only after the end-of-formula check below, so the last
        // character of the formula can be part of the number.
        for(char currentChar = this.formula.charAt(this.position); CharUtil.isDigit(currentChar) || this.isListSeparator(currentChar); currentChar = this.formula.charAt(this.position)) {
            s.append(currentChar);
            ++this.position;
            // Leaving here with the cursor equal to the length makes the next nextToken call
            // return null.
            if (this.formula.length() <= this.position) {
                break;
            }
        }

        // A lone collected character equal to the separator is turned back into a kind-27 token;
        // anything else becomes a NumberValue holding the raw text.
        return s.length() == 1 && this.listSeparators.matches(s.charAt(0)) ? new FieldValue(27, CharUtil.toString(this.listSeparators.getCharacter())) : new NumberValue(s.toString());
    }

    /**
     * Reads a quoted literal and keeps both quotes in the token text, so "'ab'" yields the text
     * 'ab' including the quotes.
     */
    private FieldValue readString(char start) {
        // After a kind-28 token, a quote character is returned on its own as another kind-28 token
        // and no literal is read.
        if (this.previousToken.getKind() == 28) {
            ++this.position;
            return new FieldValue(28, CharUtil.toString(start));
        } else {
            // The opening quote is stored, then skipped, so the scan below starts on the first
            // character inside the literal.
            CharBuffer s = new CharBuffer();
            s.append(CharUtil.toString(start));
            ++this.position;

            // Stops on the matching quote, which is not consumed here; a quote of the other style
            // inside, such as ' within "...", is kept as text.
            for(char currentChar = this.formula.charAt(this.position); currentChar != start; currentChar = this.formula.charAt(this.position)) {
                s.append(currentChar);
                ++this.position;
                if (this.formula.length() <= this.position) {
                    break;
                }
            }

            // A closing quote is always appended, even when the loop ended at the formula's end.
            s.append(CharUtil.toString(start));
            return new NumericFieldValue(s.toString());
        }
    }

    /**
     * A leading '%' alone becomes a kind-1 token. Otherwise the word must start with a letter, '-'
     * or '_', or FormatException is thrown. In practice '-' is already taken by the operator
     * switch before readName is called.
     */
    private FieldValue readName() {
        CharBuffer s = new CharBuffer();
        char currentChar = this.formula.charAt(this.position);
        // Only one '%' is consumed; whatever follows is read by the next nextToken call.
        if (currentChar == '%') {
            ++this.position;
            return new FieldValue(1, StringDecoder.decode(new byte[]{}));
        } else if (!CharUtil.isLetter(currentChar) && currentChar != '-' && currentChar != '_') {
            throw new FormatException(StringDecoder.decode(new byte[]{}));
        } else {
            // Collects name characters and stops at the first other character, which stays unread
            // for the next token.
            while(isNameChar(currentChar)) {
                s.append(currentChar);
                ++this.position;
                if (this.formula.length() <= this.position) {
                    break;
                }

                currentChar = this.formula.charAt(this.position);
            }

            String token = s.toString();
            // Lookups are case-insensitive through the lowercased key, while the token keeps the
            // text as written.
            String key = StringUtil.toLower(token);
            FieldValue[] valueout = new FieldValue[]{ null };
            // Constants take priority, so a word present in both tables resolves to the constant.
            boolean valueresult = constantTokens.tryGetValue(key, valueout);
            FieldValue val = valueout[0];
            if (valueresult) {
                // The token is taken through self() and then given the original-case text.
                val = val.self();
                val.setText(token);
                return val;
            } else {
                // Function tokens are returned through the function's self() result with the
                // original-case text, in the same way as constants.
                FormulaFunction[] functionout = new FormulaFunction[]{ null };
                boolean functionresult = this.functionTokens.tryGetValue(key, functionout);
                FormulaFunction function = functionout[0];
                if (functionresult) {
                    FieldValue created = function.self();
                    created.setText(token);
                    return created;
                } else {
                    // Words that are neither constants nor functions are checked against the
                    // attribute definition; the false argument is passed as is.
                    IndexedFormatter indexed = ExtendedAttributeFieldResolver.resolve(this.attributeDefinition, token, false);
                    // An unresolved word still yields a token, kind 1 with its text, so unknown
                    // names do not throw here.
                    return indexed != null ? indexed : new FieldValue(1, token);
                }
            }
        }
    }

    /**
     * Stops at the first non-whitespace character or at the end, so it is safe to call when the
     * cursor is already at the end.
     */
    private void skipWhitespace() {
        while(this.formula.length() > this.position && CharUtil.isWhiteSpace(this.formula.charAt(this.position))) {
            ++this.position;
        }
    }
}
