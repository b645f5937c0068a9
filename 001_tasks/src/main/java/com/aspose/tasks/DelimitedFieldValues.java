/*
 * Splits one delimited text row into tokens and offers typed reads of them by position. The
 * constructor splits the row with DurationParser.splitRespectingQuotes and parses token 0 into the
 * leading value straight away. After that, each getter checks the index against the token count
 * and hands the token to the DurationParser method for its type. When the index lies past the end,
 * the getter returns a fixed default instead. A static table maps names to integers for
 * getIntOrNamedValueAt, and since instances keep no other state, getters can be called in any
 * order.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

class DelimitedFieldValues
{
	/**
	 * Name-to-integer table read only by getIntOrNamedValueAt; the static block fills it once,
	 * with the values 1000, 900, 800, 700, 500, 300, 200, 100 and 0.
	 */
	private static final Dictionary<String, Integer> NAMED_VALUES = new Dictionary<>();

	private ItemList<String> tokens;
	/**
	 * Integer parsed from the first token during construction; the token list still holds that
	 * token at index 0.
	 */
	private int leadingValue;

	static
	{
		DelimitedFieldValues.NAMED_VALUES.addItem(StringDecoder.decode(new byte[]{}), 1000);
		DelimitedFieldValues.NAMED_VALUES.addItem(StringDecoder.decode(new byte[]{}), 900);
		DelimitedFieldValues.NAMED_VALUES.addItem(StringDecoder.decode(new byte[]{}), 800);
		DelimitedFieldValues.NAMED_VALUES.addItem(StringDecoder.decode(new byte[]{}), 700);
		DelimitedFieldValues.NAMED_VALUES.addItem(StringDecoder.decode(new byte[]{}), 500);
		DelimitedFieldValues.NAMED_VALUES.addItem(StringDecoder.decode(new byte[]{}), 300);
		DelimitedFieldValues.NAMED_VALUES.addItem(StringDecoder.decode(new byte[]{}), 200);
		DelimitedFieldValues.NAMED_VALUES.addItem(StringDecoder.decode(new byte[]{}), 100);
		DelimitedFieldValues.NAMED_VALUES.addItem(StringDecoder.decode(new byte[]{}), 0);
	}

	DelimitedFieldValues(String rawRow, char delimiter)
	{
		this.setTokens(DurationParser.splitRespectingQuotes(rawRow, delimiter));
		// Must run after setTokens, because it reads token 0 from the stored list.
		this.setLeadingValue(DurationParser.parseIntValue(this.getTokens().get(0)));
	}

	final boolean isFlagSetAt(int flagIndex)
	{
		// Past the end the flag counts as not set; otherwise DurationParser.isDefaultValue decides
		// from the token.
		return flagIndex < this.getTokens().size() && DurationParser.isDefaultValue(this.getTokens().get(flagIndex));
	}

	final Object getObjectAt(int objIndex)
	{
		return objIndex < this.getTokens().size() ? (Object) DurationParser.parseChar(this.getTokens().get(objIndex)) : null;
	}

	final CostValue getPointAt(FieldSource2 source, int pointIndex)
	{
		return pointIndex < this.getTokens().size() ? DurationParser.parseNumber(source, this.getTokens().get(pointIndex)) : CostValue.ZERO;
	}

	final double getDoubleAt(FieldSource2 source, int dblIndex)
	{
		// A missing token yields -Double.MAX_VALUE, not the 0.0 that getNumberAt returns.
		return dblIndex < this.getTokens().size() ? (double)DurationParser.parseDoubleValue(source, this.getTokens().get(dblIndex)) : -Double.MAX_VALUE;
	}

	final DateTimeValue getRectAt(FieldSource2 source, int rectIndex)
	{
		return rectIndex < this.getTokens().size() ? DurationParser.parseDateValue(source, this.getTokens().get(rectIndex)) : new DateTimeValue();
	}

	final double getNumberAt(int numIndex)
	{
		return numIndex < this.getTokens().size() ? DurationParser.parseDouble(this.getTokens().get(numIndex)) : 0.0;
	}

	final Duration getDurationAt(Project project, int durIndex)
	{
		// Past the end, the given project's own zero duration is returned instead of a parsed
		// value.
		return durIndex < this.getTokens().size() ? DurationParser.parseDurationText(project, this.getTokens().get(durIndex)) : project.getDurationZero();
	}

	final Duration getDurationAtIndex(Project project, int unit, int durTokenIndex)
	{
		// The unit is passed to createDurationForUnit together with the token; it plays no part
		// when the index is past the end.
		return durTokenIndex < this.getTokens().size() ? DurationParser.createDurationForUnit(project, unit, this.getTokens().get(durTokenIndex)) : project.getDurationZero();
	}

	final int getIntAt(int intIndex)
	{
		return intIndex < this.getTokens().size() ? DurationParser.parseIntValue(this.getTokens().get(intIndex)) : 0;
	}

	final int getCountAt(int countIndex)
	{
		if (countIndex < this.getTokens().size())
		{
			return DurationParser.parseIntBeforeDot(this.getTokens().get(countIndex));
		}

		return 0;
	}

	final int size2()
	{
		return this.getTokens().size();
	}

	
	private ItemList<String> getTokens()
	{
		return this.tokens;
	}

	private void setTokens(ItemList<String> tokens)
	{
		this.tokens = tokens;
	}

	
	final int getLeadingValue()
	{
		return this.leadingValue;
	}

	private void setLeadingValue(int leadingValue)
	{
		this.leadingValue = leadingValue;
	}

	final NullableBool getNullableBoolAt(int nullBoolIndex)
	{
		// Past the end, each call returns a fresh NullableBool built from false.
		return nullBoolIndex < this.getTokens().size() ? DurationParser.toNullableBool(this.getTokens().get(nullBoolIndex)) : new NullableBool(false);
	}

	final CostValue getAltPointAt(FieldSource2 source, int altPtIndex)
	{
		return altPtIndex < this.getTokens().size() ? DurationParser.parseResourceValue(source, this.getTokens().get(altPtIndex)) : CostValue.ZERO;
	}

	final double getAltDoubleAt(FieldSource2 source, int altDblIndex)
	{
		return altDblIndex < this.getTokens().size() ? DurationParser.parseDoubleWithUnit(source, this.getTokens().get(altDblIndex)) : -Double.MAX_VALUE;
	}

	final ValueAccumulator getTimeAt(int timeIndex)
	{
		return timeIndex < this.getTokens().size() ? DurationParser.parseWorkRate(this.getTokens().get(timeIndex)) : ValueAccumulator.ZERO;
	}

	final String getStringAt(int strIndex)
	{
		// Past the end this gives StringUtil.EMPTY, which getBoundsRange uses to stop reading.
		return strIndex < this.getTokens().size() ? this.getTokens().get(strIndex) : StringUtil.EMPTY;
	}

	// Parses the token as an integer, falling back to the table of named values.
	final int getIntOrNamedValueAt(int intOrNamedIndex)
	{
		// An index past the end and a null or empty token both give 0 without any lookup.
		if (intOrNamedIndex < this.getTokens().size() && !StringUtil.isNullOrEmpty(this.getTokens().get(intOrNamedIndex)))
		{
			int value = 0;
			int parsed[] = {0};

			// A numeric token wins over the table: a token of 42 returns 42 and NAMED_VALUES is
			// never consulted.
			if (IntParser.tryParse(this.getTokens().get(intOrNamedIndex), parsed))
			{
				return parsed[0];
			}

			// The one-element arrays serve as out parameters for tryParse and tryGetValue.
			Integer[] named = {parsed[0]};


			if (DelimitedFieldValues.NAMED_VALUES.tryGetValue(this.getTokens().get(intOrNamedIndex), named))
			{
				return named[0];
			}

			// A token that is neither a number nor a table key also gives 0, the same result as a
			// key mapped to 0.
			return 0;
		}

		return 0;
	}

	final DateTimeValue getBoundsAt(FieldSource2 source, int boundsIndex)
	{
		return boundsIndex < this.getTokens().size() ? DurationParser.parseDateWithMeridiem(source, this.getTokens().get(boundsIndex)) : new DateTimeValue();
	}

	final ItemList<DateTimeValue> getBoundsRange(FieldSource2 source, int rangeStart, int rangeEnd)
	{
		ItemList<String> values = new ItemList<>();

		if (this.getTokens() != null)
		{
			int index = rangeStart;
			// Inclusive count: for rangeStart 3 and rangeEnd 5 it is 5 - 2 = 3, so tokens 3, 4 and
			// 5 are read.
			int count = rangeEnd - (rangeStart - 1);

			for (int n = 0; n < count; n++)
			{
				String value = this.getStringAt(index);
				// Reading stops at the first null or empty token, and at the end of the row, since
				// getStringAt returns an empty string there. Tokens after the stop are never read,
				// even if they are non-empty.
				if (StringUtil.isNullOrEmpty(value))
				{
					break;
				}

				values.addItem(value);
				index++;
			}
		}

		// When no usable token is found, a new empty list is returned rather than null.
		if (values.size() <= 0)
		{
			return new ItemList<>();
		}

		ItemList<DateTimeValue> result = new ItemList<>();
		Iterator iterator = values.iterator();
		try
		{
			while (iterator.hasNext())
			{
				// Each token goes through the same meridiem-aware parser as getBoundsAt, and a
				// copy of the parsed value is stored.
				result.addItem(DurationParser.parseDateWithMeridiem(source, (String) iterator.next()).copy());
			}
		}
		finally
		{
			// The iterator is disposed in the finally block when it is closable, even if parsing
			// throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return result;
	}


}
