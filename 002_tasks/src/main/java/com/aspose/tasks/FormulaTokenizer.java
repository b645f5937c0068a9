/*
 * Splits a formula string into tokens, one per nextToken call, by moving a single cursor left to
 * right over the text. nextToken looks at the character under the cursor and picks a path. A
 * whitespace run becomes one token, and a character the parser's SeparatorChecker accepts becomes
 * a separator token. Punctuation becomes an OperatorToken or ComparisonOperator, digits and '.' or
 * ',' go to readNumber, quotes go to readStringLiteral, and anything else goes to readName.
 * readName looks the scanned word up in the shared static namedTokens table and then in the
 * per-instance functionTable, and returns a copy of the entry carrying the scanned spelling.
 * previousToken keeps the last token returned, and readStringLiteral reads it to decide how to
 * treat a quote.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class FormulaTokenizer
{
	/**
	 * Built once by the static initializer and shared by every instance; readName checks it before
	 * functionTable, so a key found in both resolves to the entry here.
	 */
	private final static GenericDictionary<String, TypedValue> namedTokens;

	static
	{
		namedTokens = FormulaTokenizer.createNamedTokens();
	}

	private final String formulaText;
	/**
	 * Taken from the parser in the constructor. nextToken asks it before the switch, so its answer
	 * outranks the switch cases: if it accepts ',', a comma becomes a type 27 token instead of
	 * starting a number.
	 */
	private final SeparatorChecker classifier;
	/**
	 * Rebuilt for each tokenizer in the constructor, unlike namedTokens; readName only reads it
	 * and hands out copies of its entries.
	 */
	private final GenericDictionary<String, FunctionToken> functionTable;
	/**
	 * Index of the next unread character; starts at 0 and only moves forward, and nextToken
	 * returns null once it reaches the text length.
	 */
	private int position;
	/**
	 * Last token nextToken returned; readStringLiteral checks its type code to tell an opening
	 * quote from one that follows a type 28 token.
	 */
	private TypedValue previousToken;

	public FormulaTokenizer(String formulaText, FormulaParser parser)
	{
		// The table is built before the text is stored; order here does not matter, as nothing
		// below reads the fields during construction.
		functionTable = FormulaTokenizer.createFunctionTable();
		// Gives readStringLiteral a token to inspect even when the very first character of the
		// formula is a quote.
		previousToken = new TypedValue(1);

		this.formulaText = formulaText;
		classifier = parser.getState();
	}

	/**
	 * Returns the next token and advances the cursor past it, or null at end of text; callers pull
	 * tokens in a loop until null.
	 */
	public final TypedValue nextToken()
	{
		if (position >= formulaText.length())
		{
			return null;
		}

		TypedValue token;
		char c = formulaText.charAt(position);

		// A whole whitespace run yields one type 30 token holding only the first character;
		// skipWhitespace then drops the rest, so "a   b" gives a name, one whitespace token and a
		// name.
		if (CharUtil.isWhiteSpace(c)) // whitespace
		{
			token = new TypedValue(30, StringUtil.repeat(c, 1));

			position++;

			skipWhitespace();
		}
		else if (classifier.isSeparator(c))
		{
			token = new TypedValue(27, StringDecoder.decode(new byte[]{}));

			position++;
		}
		else
		{
			switch (c)
			{
				// Both quote kinds share one reader, which scans to the next quote of the same
				// kind, so a single quote inside a double-quoted literal is kept as text.
				case'"':
				case'\'':
					token = readStringLiteral(c);
					break;

				// Each single-character operator first moves past its character, then builds a
				// token from a type code, a decoded text and a second number fixed per operator.
				case'+':
					position++;
					token = new OperatorToken(6, StringDecoder.decode(new byte[]{}), 4);
					break;

				case'-':
					position++;
					token = new OperatorToken(7, StringDecoder.decode(new byte[]{}), 4);
					break;

				case'*':
					position++;
					token = new OperatorToken(8, StringDecoder.decode(new byte[]{}), 3);
					break;

				case'/':
					position++;
					token = new OperatorToken(9, StringDecoder.decode(new byte[]{}), 3);
					break;

				case'&':
					position++;
					token = new OperatorToken(10, StringDecoder.decode(new byte[]{}), 11);
					break;

				case'\\':
					position++;
					token = new OperatorToken(13, StringDecoder.decode(new byte[]{}), 3);
					break;

				case'^':
					position++;
					token = new OperatorToken(12, StringDecoder.decode(new byte[]{}), 2);
					break;

				case'(':
					position++;
					token = new OperatorToken(3, StringDecoder.decode(new byte[]{}), 1);
					break;

				case')':
					position++;
					token = new OperatorToken(5, StringDecoder.decode(new byte[]{}), 1);
					break;

				// Square brackets become plain TypedValue tokens (type codes 2 and 4), not
				// OperatorToken instances like the parentheses.
				case'[':
					position++;
					token = new TypedValue(2, StringDecoder.decode(new byte[]{}));
					break;

				case']':
					position++;
					token = new TypedValue(4, StringDecoder.decode(new byte[]{}));
					break;

				case'=':
					position++;
					token = new ComparisonOperator(14, StringDecoder.decode(new byte[]{}), 7);
					break;

				// matchesAhead compares from the current character, so a match covers this
				// character and the next one, and the cursor moves by two; otherwise only this
				// character is taken.
				case'>':
					if (matchesAhead(StringDecoder.decode(new byte[]{})))
					{
						token = new ComparisonOperator(19, StringDecoder.decode(new byte[]{}), 6);
						position += 2;
					}
					else
					{
						position++;
						token = new ComparisonOperator(18, StringDecoder.decode(new byte[]{}), 6);
					}
					break;

				// Two different two-character forms are tried in order and the first match wins;
				// if neither matches, the lone character becomes a type 16 token.
				case'<':
					if (matchesAhead(StringDecoder.decode(new byte[]{})))
					{
						token = new ComparisonOperator(15, StringDecoder.decode(new byte[]{}), 7);
						position += 2;
					}
					else if (matchesAhead(StringDecoder.decode(new byte[]{})))
					{
						token = new ComparisonOperator(17, StringDecoder.decode(new byte[]{}), 6);
						position += 2;
					}
					else
					{
						position++;
						token = new ComparisonOperator(16, StringDecoder.decode(new byte[]{}), 6);
					}
					break;

				// A leading '.' or ',' is sent to readNumber along with the digits, which accepts
				// only digits and '.' in the run it collects.
				case'.':
				case',':
				case'0':
				case'1':
				case'2':
				case'3':
				case'4':
				case'5':
				case'6':
				case'7':
				case'8':
				case'9':
					token = readNumber();
					break;
				// Everything else is read as a name; readName throws FormatException if the
				// character cannot start one.
				default:
					token = readName();
					break;
			}
		}

		// Only tokens that are actually returned update previousToken; reaching the end returns
		// null and leaves it unchanged.
		previousToken = token;
		return token;
	}

	/**
	 * Maps decoded names to FunctionToken instances that readName copies on each match; the same
	 * function class can be registered under more than one name.
	 */
	private static GenericDictionary<String, FunctionToken> createFunctionTable()
	{
		GenericDictionary<String, FunctionToken> dict = new Dictionary<String, FunctionToken>();

		dict.addItem(StringDecoder.decode(new byte[]{}), new IndexSelectFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new IfFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleTypeCheckFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new NullCheckCriterion());
		dict.addItem(StringDecoder.decode(new byte[]{}), new NegativeSelectFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new FirstCharConverter());
		dict.addItem(StringDecoder.decode(new byte[]{}), new BoolFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new ByteFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new NumericFunction4());
		dict.addItem(StringDecoder.decode(new byte[]{}), new DateFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new RealFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new ParseFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new CharFromCodeFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new IntFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new LongFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new FloatFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new TextFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new ValueFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new AddressFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new ConverterFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new NumericFunction5());
		dict.addItem(StringDecoder.decode(new byte[]{}), new NumberFormatFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleConversionFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new NumberConversionFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new NumericCastFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new TextValueType());
		dict.addItem(StringDecoder.decode(new byte[]{}), new DateFormatFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new DurationFormatFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new DoubleFunction2());
		dict.addItem(StringDecoder.decode(new byte[]{}), new ArrayEvaluateFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new TextCaseFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new TimeSpanFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new ConstantTextConverter());
		dict.addItem(StringDecoder.decode(new byte[]{}), new NumericValueFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new WeekdayFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new NumericFunction2());
		dict.addItem(StringDecoder.decode(new byte[]{}), new NamedValueProvider());
		dict.addItem(StringDecoder.decode(new byte[]{}), new ScaledDurationConverter());
		dict.addItem(StringDecoder.decode(new byte[]{}), new DateDifferenceFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new DateFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new CalendarFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new SystemDefaultValue());
		dict.addItem(StringDecoder.decode(new byte[]{}), new FinishDateFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new WorkingTimeBetweenFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new AddWorkingDurationFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new FieldValueFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new DurationValueFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new CurrentTimeField());
		dict.addItem(StringDecoder.decode(new byte[]{}), new DurationValueFunction2());
		dict.addItem(StringDecoder.decode(new byte[]{}), new NumericFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new NumericFunction3());
		dict.addItem(StringDecoder.decode(new byte[]{}), new RoundingFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new ExtendedAttributeValueConverter());
		dict.addItem(StringDecoder.decode(new byte[]{}), new AbsFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new RoundFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new RoundFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new NumericValueConverter());
		dict.addItem(StringDecoder.decode(new byte[]{}), new RoundedDurationFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new RoundFunction2());
		dict.addItem(StringDecoder.decode(new byte[]{}), new RoundFunction3());
		dict.addItem(StringDecoder.decode(new byte[]{}), new FormulaFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new PatternFormatter());
		dict.addItem(StringDecoder.decode(new byte[]{}), new FindFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new TextNormalizeFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new SubstringFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new LengthFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new TextConvertFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new SubstringFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new TruncateDigitsFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new ToTextFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new SpacesFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new CompareFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new CharPadFunction());
		dict.addItem(StringDecoder.decode(new byte[]{}), new StringFormatter());
		dict.addItem(StringDecoder.decode(new byte[]{}), new StringNormalizer());

		return dict;
	}

	/**
	 * Holds named operators, MissingValue and PlaceholderToken values, and ConstantToken values in
	 * runs of 3–12, 35–44, 0–6, 1–12, 13–20 and a single 255; readName returns copies with the
	 * scanned spelling.
	 */
	private static GenericDictionary<String, TypedValue> createNamedTokens()
	{
		GenericDictionary<String, TypedValue> dict = new Dictionary<String, TypedValue>();

		dict.addItem(StringDecoder.decode(new byte[]{}), new OperatorToken(20, StringDecoder.decode(new byte[]{}), 9));
		dict.addItem(StringDecoder.decode(new byte[]{}), new OperatorToken(21, StringDecoder.decode(new byte[]{}), 10));
		dict.addItem(StringDecoder.decode(new byte[]{}), new OperatorToken(22, StringDecoder.decode(new byte[]{}), 2));
		dict.addItem(StringDecoder.decode(new byte[]{}), new OperatorToken(11, StringDecoder.decode(new byte[]{}), 3));

		dict.addItem(StringDecoder.decode(new byte[]{}), new MissingValue(StringDecoder.decode(new byte[]{})));
		dict.addItem(StringDecoder.decode(new byte[]{}), new PlaceholderToken(StringDecoder.decode(new byte[]{})));
		dict.addItem(StringDecoder.decode(new byte[]{}), new MissingValue(StringDecoder.decode(new byte[]{})));
		dict.addItem(StringDecoder.decode(new byte[]{}), new PlaceholderToken(StringDecoder.decode(new byte[]{})));

		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 3.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 4.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 5.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 6.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 7.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 8.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 9.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 10.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 11.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 12.0));

		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 35.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 36.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 37.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 38.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 39.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 40.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 41.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 42.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 43.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 44.0));

		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 0.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 1.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 2.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 3.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 4.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 5.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 6.0));

		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 1.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 2.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 3.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 4.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 5.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 6.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 7.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 8.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 9.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 10.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 11.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 12.0));

		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 13.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 14.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 15.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 16.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 17.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 18.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 19.0));
		dict.addItem(StringDecoder.decode(new byte[]{}),
				new ConstantToken(StringDecoder.decode(new byte[]{}), 20.0));
		dict.addItem(StringDecoder.decode(new byte[]{}), new ConstantToken(StringDecoder.decode(new byte[]{}), 255.0));

		return dict;
	}

	/**
	 * Returns true when str appears at the cursor, including the current character, and false when
	 * fewer than str.length() characters remain.
	 */
	private boolean matchesAhead(String str)
	{
		// Covers the case where str would end exactly at the end of the text: the whole tail from
		// position is compared, e.g. text "a>=" with position 1 and a two-character str.
		if (formulaText.length() == position + str.length() && StringUtil.areEqual(StringUtil.substring(formulaText, position), str))
		{
			return true;
		}

		// When more text follows, only a str-length slice starting at position is compared, e.g.
		// text "a>=b" with position 1 compares two characters.
		if (formulaText.length() > position + str.length() && StringUtil.areEqual(
				StringUtil.substring(formulaText, position, str.length()), str))
		{
			return true;
		}

		return false;
	}

	/**
	 * Decides whether a character continues a name, not whether it may start one; readName checks
	 * the first character separately.
	 */
	private boolean isNameChar(char c)
	{
		if (CharUtil.isWhiteSpace(c))
		{
			return false;
		}

		// Because '-' and '/' are allowed inside names, "x-1" and "a/b" each scan as a single
		// name; a leading '-' or '/' never gets here, as nextToken turns it into an operator
		// first.
		return CharUtil.isLetter(c) || c == '%' || c == '-' || c == '_' || c == '/' || CharUtil.isLetterOrDigit(c);
	}

	/**
	 * Collects the longest run of digits and '.' from the cursor, with no sign, exponent or ',' in
	 * the run, so "12.5+" yields "12.5" and stops on the '+'.
	 */
	private TypedValue readNumber()
	{
		TextBuilder sb = new TextBuilder();
		char c;

		c = formulaText.charAt(position);

		// The cursor moves with every character appended, so it ends on the first character
		// outside the run, or at the text length.
		while (CharUtil.isDigit(c) || c == '.')
		{
			sb.append(c);

			position++;

			if (formulaText.length() <= position)
			{
				break;
			}

			c = formulaText.charAt(position);
		}

		// A one-character run that equals the decoded string gets type code 27, the same code the
		// separator branch produces.
		if (sb.getLength() == 1 && StringUtil.areEqual(sb.toString(), StringDecoder.decode(new byte[]{})))
		{
			return new TypedValue(27, StringDecoder.decode(new byte[]{}));
		}

		// Any longer run, including ones with several dots such as "1.2.3", is passed through
		// unchecked as the NumberLiteral text.
		return new NumberLiteral(sb.toString());
	}

	/**
	 * Reads a quoted literal, or returns a lone type 28 quote token when the previous token has
	 * type code 28.
	 */
	private TypedValue readStringLiteral(char c)
	{
		// In this branch only the quote character is consumed, and the token's text is that single
		// character.
		if (previousToken.getTypeCode() == 28)
		{
			position++;

			return new TypedValue(28, CharUtil.toString(c));
		}

		// Otherwise the returned text starts with the opening quote, holds every character up to
		// the next matching quote, and ends with the same quote; 'abc' gives "'abc'".
		TextBuilder sb = new TextBuilder();

		sb.append(CharUtil.toString(c));

		position++;

		char cq = formulaText.charAt(position);

		// The loop stops with the cursor still on the closing quote, so the next nextToken call
		// meets it again and takes the early branch above if this literal's type code is 28.
		while (cq != c)
		{
			sb.append(cq);

			position++;

			if (formulaText.length() <= position)
			{
				// Without a closing quote the scan stops at the end of the text, and the closing
				// quote is still appended below.
				break;
			}

			cq = formulaText.charAt(position);
		}

		sb.append(CharUtil.toString(c));

		return new DateLiteral(sb.toString());
	}

	/**
	 * Reads a name and resolves it to a named token, a function token, or a plain type 1 token.
	 */
	private TypedValue readName()
	{
		TextBuilder sb = new TextBuilder();
		char c = formulaText.charAt(position);

		// '%' is a token of its own with a decoded text, so "%abc" yields the '%' token first and
		// the name on the next call.
		if (c == '%')
		{
			position++;

			return new TypedValue(1, StringDecoder.decode(new byte[]{}));
		}

		// A name must start with a letter, '-' or '_'; digits are excluded because nextToken has
		// already sent them to readNumber.
		if (!CharUtil.isLetter(c) && c != '-' && c != '_')
		{
			throw new FormatException(StringDecoder.decode(new byte[]{}));
		}

		while (isNameChar(c))
		{
			sb.append(c);

			position++;

			if (formulaText.length() <= position)
			{
				break;
			}

			c = formulaText.charAt(position);
		}

		// The scanned spelling is kept for the returned token's text, while the normalized form
		// below is used only as the lookup key.
		String text = sb.toString();

		String search = StringUtil.normalize(sb.toString());

		// Entries are copied before setText, so the tables keep their own text and each returned
		// token carries the spelling from the formula.
		if (namedTokens.containsKey(search))
		{
			TypedValue token = namedTokens.get_Item(search).copy();

			token.setText(text);

			return token;
		}

		if (functionTable.containsKey(search))
		{
			TypedValue token = functionTable.get_Item(search).copy();

			token.setText(text);

			return token;
		}

		// A name found in neither table becomes a type 1 token with its original spelling, the
		// same type code the '%' branch returns.
		return new TypedValue(1, text);
	}

	/**
	 * Moves the cursor past consecutive whitespace and stops at the first other character or at
	 * the end of the text.
	 */
	private void skipWhitespace()
	{
		while (formulaText.length() > position && CharUtil.isWhiteSpace(formulaText.charAt(position)))
		{
			position++;
		}
	}
}
