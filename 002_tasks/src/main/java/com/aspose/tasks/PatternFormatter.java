/*
 * Formula function that formats a value with a pattern. evaluate reads up to four arguments
 * (value, pattern, a calendar index defaulting to 1, a mode defaulting to 1), takes a section code
 * from the first pattern section holding a recognised token, lets TermSelector pick the pattern
 * for this value, then formats by value type or section code.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class PatternFormatter
	extends FunctionToken
{
	private final SequenceParser helper = new SequenceParser();

	public PatternFormatter()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@SuppressWarnings("unchecked")
	private <T> T getArg(Class<T> type, Object value, int i, T def)
	{
		// Missing trailing arguments give def; present ones are evaluated against value and
		// converted through NumericParser.changeType.
		if (i >= this.getArguments().size())
		{
			return (def);
		}
		return (T)NumericParser.changeType(new FormulaEvaluator(this.getArguments().get(i).getItems()).evaluate(value), TypeUtil.typeOf(type));
	}

    private int getIntArg(Object value, int i, int def)
	{
		if (i >= this.getArguments().size())
		{
			return (def);
		}

		return (NumericParser.toInt(new FormulaEvaluator(this.getArguments().get(i).getItems()).evaluate(value)));
	}

	@Override
	public TypedValue copy()
	{
		// Built through the no-argument constructor; nothing from this instance's arguments is
		// passed along.
		return (new PatternFormatter());
	}

	@Override
	protected int defaultArgumentCount()
	{
		return (4);
	}

	@Override
	public int getArgumentCount()
	{
		return (1);
	}


	@Override
	public Object evaluate(Object value)
	{
		final Object value0 = this.getArg(Object.class, value, 0, null);
		String numberFormat = this.getArg(String.class, value, 1, null);
		final int calendar = this.getIntArg(value, 2, 1);
		final int mode = this.getIntArg(value, 3, 1);

		if (!PatternFormatter.checkFirst(calendar))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		if (!PatternFormatter.checkSecond(calendar))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		// A null value gives null whatever the pattern; a non-null value with no pattern gives its
		// toString().
		if ((null == numberFormat) && ((value0 == null)))
		{
			return (null);
		}
		if (value0 == null)
		{
			return (null);
		}
		if (numberFormat == null)
		{
			return (value0.toString());
		}

		ItemList<String> strList = SemicolonListParser.parseList(numberFormat);

		// Not a maximum: the group of the first section that holds a token, or 0 when none does.
		final int section = PatternFormatter.maxSectionCode(strList);
		numberFormat = TermSelector.selectLocalized(value0, strList, section);

		// Text values, or any value when the section code is 1, are formatted by SequenceParser
		// from their string form.
		if (TypeUtil.isInstance(value0, String.class) || (section == 1))
		{
			return this.helper.parse(numberFormat).format(value0.toString());
		}
		else if (TypeUtil.isInstance(value0, DateTimeValue.class) || (section == 2))
		{
			final DateTimeValue date = TypeUtil.cast(value0, DateTimeValue.class).copy();
			// A date format found by FunctionNameTable wins; otherwise TextEscaper renders the
			// pattern with calendar and mode mapped through IndexMapper and ModeMapper.
			final String dateFormatted = FunctionNameTable.getFunctionText(date.copy(), numberFormat);
			if (dateFormatted != null)
			{
				return (dateFormatted);
			}
			return (TextEscaper.renderText(date.copy(), numberFormat, IndexMapper.mapIndex(calendar), ModeMapper.mapMode(mode)));
		}
		else if (TypeUtil.isInstance(value0, Double.class))
		{
			// The localized resolver is tried first, with NumberFormatUtil used when it returns
			// null.
			final double d = TypeUtil.cast(value0, double.class).doubleValue();
			final String returnedFormattedValue = FormatStringResolver.formatLocalized(d, numberFormat);
			return ((returnedFormattedValue != null) ? returnedFormattedValue : NumberFormatUtil.formatNumber(d, numberFormat));
		}
		else
		{
			// Other types, such as Integer, reach here only when the section code is neither 1 nor
			// 2.
			return (null);
		}
	}

	private static boolean checkFirst(int val)
	{
	    return true;
	}

	private static boolean checkSecond(int val)
	{
	    return true;
	}


	private static int maxSectionCode(AssignmentList<String> strList)
	{
		int mode = 0;
		Iterator<String> iterator = strList.iterator();
		try
		{
			while (iterator.hasNext())
			{
				mode = PatternFormatter.parseSectionCode(iterator.next());
				if (mode != 0)
				{
					break;
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return (mode);
	}

	/**
	 * Mode 0 reports every group; the handler stores the first token's group and returns false to
	 * stop, so 0 means no token was found.
	 */
	private static int parseSectionCode(String pattern)
	{
		final int[] mode = new int[1];

		new Tokenizer(new Tokenizer.TextHandler()
			{
				@Override
				public void onText(String text)
				{
				}
			}, new Tokenizer.TokenHandler()
			{
				@Override
				public boolean onToken(FormatToken token)
				{
					mode[0] = token.getGroup();
					return false;
				}
			}).tokenize(pattern);

		return (mode[0]);
	}
}
