/*
 * Splits one delimited line into text fields and reads typed values out of them by position. The
 * constructor stores the split fields and parses field 0 as an int for getColumnIndex, so the
 * split must yield at least one field. Every getter checks the index against the field count and
 * passes the text to a FieldValueParser method. When the index is past the end it returns a fixed
 * fallback, so callers can ask for trailing columns the line left out.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

class DelimitedFieldReader {
	/**
	 * Text-to-number table that getIntValue uses when a field does not parse as an integer. The
	 * static block fills it once with values from 1000 down to 0.
	 */
	private static final Dictionary<String, Integer> namedValues = new Dictionary<String, Integer>();
	static {
		Dictionary<String, Integer> table = namedValues;
		table.addItem(StringDecoder.decode(new byte[]{}), 1000);
		table.addItem(StringDecoder.decode(new byte[]{}), 900);
		table.addItem(StringDecoder.decode(new byte[]{}), 800);
		table.addItem(StringDecoder.decode(new byte[]{}), 700);
		table.addItem(StringDecoder.decode(new byte[]{}), 500);
		table.addItem(StringDecoder.decode(new byte[]{}), 300);
		table.addItem(StringDecoder.decode(new byte[]{}), 200);
		table.addItem(StringDecoder.decode(new byte[]{}), 100);
		table.addItem(StringDecoder.decode(new byte[]{}), 0);
	}
	private ItemList<String> values;
	private int columnIndex;

	DelimitedFieldReader(String text, char delimiter) {
		this.setValues(
				FieldValueParser.splitQuoted(text, delimiter));
		this.setColumnIndex(
				FieldValueParser.parseIntValue((String) this.getValues().get(0)));
	}

	/**
	 * True only when the index is in range and FieldValueParser.isEmptyValue accepts the field
	 * text.
	 */
	final boolean hasValue(int index) {
		return (index) < (getValues().size())
				&& FieldValueParser.isEmptyValue((String) this.getValues().get(index));
	}

	final Object getRawValue(int index) {
		return (index) < (getValues().size()) ? FieldValueParser.parseChar((String) this.getValues().get(index))
				: null;
	}

	final com.aspose.tasks.private_.runtime.CostValue getMoney(HeaderFooterFormat format, int index) {
		return (index) < (getValues().size())
				? FieldValueParser.parseNmk(format, (String) this.getValues().get(index))
				: com.aspose.tasks.private_.runtime.CostValue.MIN_VALUE;
	}

	/**
	 * Past the end this returns -1.7976931348623157E308, the most negative finite double;
	 * getDoubleSlash does the same.
	 */
	final double getDoubleFormatted(HeaderFooterFormat format, int index) {
		return (index) < (getValues().size())
				? FieldValueParser.parseDoubleWithFormat(format, (String) this.getValues().get(index))
				: -1.7976931348623157E308;
	}

	final com.aspose.tasks.private_.runtime.DateTimeValue getDate(HeaderFooterFormat format, int index) {
		return (index) < (getValues().size())
				? FieldValueParser.parseDate(format, (String) this.getValues().get(index))
				: new DateTimeValue();
	}

	final double getDouble(int index) {
		if ((index) < (getValues().size())) {
			return FieldValueParser.parseDouble((String) this.getValues().get(index));
		}
		return 0d;
	}

	final Duration getDuration(com.aspose.tasks.Project project, int index) {
		return (index) < (getValues().size())
				? FieldValueParser.createDurationFromSuffix(project, (String) this.getValues().get(index))
				: project.getDurationZero();
	}

	final Duration getDurationByUnit(com.aspose.tasks.Project project, int durationUnit, int index) {
		return (index) < (getValues().size())
				? FieldValueParser.createDurationByUnit(project, durationUnit, (String) this.getValues().get(index))
				: project.getDurationZero();
	}

	final int getInt(int index) {
		return (index) < (getValues().size())
				? FieldValueParser.parseIntValue((String) this.getValues().get(index))
				: 0;
	}

	final int getIntBeforeDot(int index) {
		return (index) < (getValues().size()) ? FieldValueParser.parseIntBeforeDot((String) this.getValues().get(index))
				: 0;
	}

	final int getCount() {
		return getValues().size();
	}

	private ItemList<String> getValues() {
		return values;
	}

	private void setValues(ItemList<String> value) {
		values = value;
	}

	final int getColumnIndex() {
		return columnIndex;
	}

	private void setColumnIndex(int value) {
		columnIndex = value;
	}

	final NullableBool getNullableBool(int index) {
		return (index) < (getValues().size()) ? FieldValueParser.parseNullableBool((String) this.getValues().get(index))
				: new NullableBool(false);
	}

	final com.aspose.tasks.private_.runtime.CostValue getCurrency(HeaderFooterFormat format, int index) {
		return (index) < (getValues().size())
				? FieldValueParser.parseNmkWithSlash(format, (String) this.getValues().get(index))
				: com.aspose.tasks.private_.runtime.CostValue.MIN_VALUE;
	}

	final double getDoubleSlash(HeaderFooterFormat format, int index) {
		return (index) < (getValues().size())
				? FieldValueParser.parseDoubleWithSlash(format, (String) this.getValues().get(index))
				: -1.7976931348623157E308;
	}

	/**
	 * Past the end this returns ValueAccumulator.ZERO, while getDuration and getDurationByUnit
	 * fall back to the project's zero duration instead.
	 */
	final ValueAccumulator getAmount(int index) {
		return (index) < (getValues().size()) ? FieldValueParser.parseDuration((String) this.getValues().get(index))
				: ValueAccumulator.ZERO;
	}

	final String getText(int index) {
		return (index) < (getValues().size()) ? (String) this.getValues().get(index) : StringUtil.EMPTY;
	}

	/**
	 * Resolves a field in three steps. An integer literal such as 12 returns 12. Otherwise a text
	 * found in namedValues returns its table value, for example whichever key was added with 700.
	 * An unmatched text, an empty field or an index past the end gives 0.
	 */
	final int getIntValue(int index) {
		int value = 0;
		if ((index) < (getValues().size()) && !(StringUtil.isNullOrEmpty((String) this.getValues().get(index)))) {
			// These one-element arrays act as out parameters for tryParse and tryGetValue.
			int[] out1 = new int[] { 0 };
			boolean intParse = IntParser.tryParse((String) this.getValues().get(index), out1);
			value = out1[0];
			if (intParse) {
				return value;
			} else {
				// not a number: look the text up in the static value table
				Integer[] out2 = new Integer[] { value };
				boolean found = namedValues.tryGetValue(this.getValues().get(index), out2);
				value = out2[0];
				if (found) {
					return value;
				} else {
					return 0;
				}
			}
		} else {
			return 0;
		}
	}

	final com.aspose.tasks.private_.runtime.DateTimeValue getDateValue(HeaderFooterFormat format, int index) {
		return (index) < (getValues().size())
				? FieldValueParser.parseDateFromPattern(format,
						(String) this.getValues().get(index))
				: new DateTimeValue();
	}

	/**
	 * Collects consecutive fields from index through lastIndex inclusive and parses each one as a
	 * date. The count is lastIndex - index + 1, so index 3 and lastIndex 5 read fields 3, 4 and 5.
	 * The loop stops at the first empty text, and getText returns empty past the end, so if field
	 * 4 is empty only field 3 is parsed.
	 */
	final ItemList<DateTimeValue> getDateList(HeaderFooterFormat format, int index, int lastIndex) {
		ItemList<String> values = new ItemList<String>();
		if (this.getValues() != null) {
			int i = index;
			int n = lastIndex - (index - 1);
			for (int count = 0; count < n; count += 1) {
				String text = this.getText(i);
				if (StringUtil.isNullOrEmpty(text)) {
					break;
				}
				values.addItem(text);
				i += 1;
			}
		}
		// When no non-empty field was found, a new empty list is returned rather than null.
		if (values.size() > 0) {
			ItemList<DateTimeValue> dates = new ItemList<DateTimeValue>();
			Iterator<String> i0 = values.iterator();
			try {
				for (; i0.hasNext();) {
					String value = i0.next();
					dates.addItem(
							FieldValueParser.parseDateFromPattern(format, value).copy());
				}
			} finally {
				// The iterator is disposed only if it is a ClosableIterator, and this runs in
				// finally so a parse failure still releases it.
				if (TypeUtil.isInstance(i0, ClosableIterator.class)) ((ClosableIterator) i0).dispose();
			}
			return dates;
		}
		return new ItemList<DateTimeValue>();
	}
}
