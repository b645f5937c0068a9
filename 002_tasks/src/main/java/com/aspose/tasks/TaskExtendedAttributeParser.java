/*
 * Turns text values into task and project model values: extended attributes added to an
 * ExtendedAttributeCollection, durations, dates, costs, plain numbers, integer codes,
 * ';'-separated lists, and text cut from tagged lines. The code parsers look up the input's
 * position in the shared static lookupTable and switch on that position, each returning its own
 * fallback when nothing matches. The add*Attribute methods all go through createAttribute and add
 * an attribute only when it returns non-null. parseInt and parseNumber return Integer.MIN_VALUE or
 * -Double.MAX_VALUE on failure rather than throwing. The tag helpers read text line by line
 * through a TextReader, first skipping to an opening marker and then stopping at its closing
 * marker.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.io.TextReader;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.util.NameTable;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Has no instance state: every member is static, and the only shared data is lookupTable, which is
 * built once when the class loads and is only read here through indexOf.
 */
class TaskExtendedAttributeParser
{
	/**
	 * Holds 168 decoded entries, 21 rows of 8, so positions run from 0 to 167. Each parser below
	 * maps positions in this table to its own codes, so inserting, removing or reordering an entry
	 * shifts the meaning of every switch that follows.
	 */
	private static final NameTable lookupTable = new NameTable(
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})
	);

	/**
	 * Returns null when text equals the decoded marker, and callers take null to mean there is no
	 * value to store. Otherwise the attribute gets a new definition carrying the field name and
	 * type code but no value yet; the caller sets the value before adding it.
	 */
	private static ExtendedAttribute createAttribute(int attributeType, String fieldNameText, String text)
	{
		if (!StringDecoder.decode(new byte[]{}).equals(text))
		{
			ExtendedAttributeDefinition definition = new ExtendedAttributeDefinition();
			definition.setFieldNameValue(fieldNameText);
			definition.setCfTypeValue(attributeType);

			ExtendedAttribute resultAttribute = new ExtendedAttribute();
			resultAttribute.setAttributeDefinition(definition);
			return resultAttribute;
		}

		return null;
	}

	private static CostValue parseAmount(String inputText)
	{
		// Text with no space gives a single token, so the whole input is used. For an input like
		// "12.5 x", only "12.5" reaches NumberParsing.parseValue.
		String[] tokens = StringUtil.split(inputText, ' ');
		String amountText = tokens[0];
		return NumberParsing.parseValue(amountText);
	}

	/**
	 * The value stored is the DateTimeValue built by parseRateValue and set through setDateStore,
	 * copied first so the attribute keeps its own instance.
	 */
	static void addIntegerAttribute(ExtendedAttributeCollection target, int attributeType, String fieldNameText, String inputText)
	{
		ExtendedAttribute attribute = createAttribute(attributeType, fieldNameText, inputText);

		if (attribute != null)
		{
			attribute.setDateStore(parseRateValue(attributeType, inputText).copy());
			target.add(attribute);
		}
	}

	/**
	 * Input must hold three '/'-separated parts, read as day, month and year in that order; with
	 * fewer parts, indexing parts[2] throws ArrayIndexOutOfBoundsException. A part that does not
	 * parse reaches the constructor as Integer.MIN_VALUE, the sentinel from parseInt.
	 */
	private static DateTimeValue parseRateValue(int attributeType, String inputText)
	{
		String[] parts = StringUtil.split(inputText, '/');
		int day = parseInt(parts[0]);
		int month = parseInt(parts[1]);
		int year = parseInt(parts[2]);

		// Type code 4 puts the time at 17:00:00, and every other type code puts it at 08:00:00.
		return attributeType != 4 ? new DateTimeValue(year, month, day, 8, 0, 0) : new DateTimeValue(year, month, day, 17, 0, 0);
	}

	static void addDurationAttribute(ExtendedAttributeCollection target, String fieldNameText, String inputText, Project project)
	{
		// Type code 3 marks the definition as a duration; the value comes from parseDuration using
		// the project's conversion settings.
		ExtendedAttribute attribute = createAttribute(3, fieldNameText, inputText);

		if (attribute != null)
		{
			attribute.setDurationValue(parseDuration(inputText, project).Clone());
			target.add(attribute);
		}
	}

	/**
	 * Reads the count from the first space-separated token and the unit from the second, so input
	 * without a space throws ArrayIndexOutOfBoundsException. The parseTimeUnit code is narrowed to
	 * a byte and passed on to project.toProjectDuration. Unit codes other than 0, 2, 4, 6 and 8,
	 * including -1 for an unknown unit, return project.getDurationZero().
	 */
	private static Duration parseDuration(String inputText, Project project)
	{
		int hours;
		int minutes;
		String[] tokens = StringUtil.split(inputText, ' ');
		String timeUnitText = tokens[1];
		byte units = (byte) parseTimeUnit(timeUnitText);

		switch (units)
		{
			case 0:
				// Unit 0 divides the count into whole hours and a remainder. For a count of 90,
				// hours is 1 and minutes is 30.
				hours = parseInt(tokens[0]) / 60;
				minutes = parseInt(tokens[0]) % 60;

				// Because minutes comes from % 60 it is below 60 for non-negative counts, so the
				// real test is minutes > 0. An exact multiple such as 120 takes the fromHours path
				// below with hours 2.
				if (minutes > 0 && minutes < 60)
				{
					return project.toProjectDuration(new ValueAccumulator(hours, minutes, 0), units);
				}

				return project.toProjectDuration(ValueAccumulator.fromHours(hours).copy(), units);

			case 2:
				return project.toProjectDuration(ValueAccumulator.fromHours(parseInt(tokens[0])).copy(), units);

			case 4:
				// Units 4, 6 and 8 scale the count by a project setting, each converted through
				// TypeUtil.toInt, before ValueAccumulator.fromHours is applied.
				return project.toProjectDuration(ValueAccumulator.fromHours(parseInt(tokens[0]) * TypeUtil.toInt(project.getMinutesPerDayHours(), 14)).copy(), units);

			case 6:
				return project.toProjectDuration(ValueAccumulator.fromHours(parseInt(tokens[0]) * TypeUtil.toInt(project.getMinutesPerWeekHours(), 14)).copy(), units);

			case 8:
				return project.toProjectDuration(ValueAccumulator.fromHours(parseInt(tokens[0]) * TypeUtil.toInt(project.getDaysPerMonthHours(), 14)).copy(), units);

			default:
				break;
		}

		return project.getDurationZero();
	}

	static void addFlagAttribute(ExtendedAttributeCollection target, String fieldNameText, String inputText)
	{
		// Type code 5 marks the definition as a flag. The flag is true only when the text equals
		// the marker that isSetFlag checks, and false for any other non-empty value.
		ExtendedAttribute attribute = createAttribute(5, fieldNameText, inputText);

		if (attribute != null)
		{
			attribute.setFlagValue(isSetFlag(inputText));
			target.add(attribute);
		}
	}

	private static boolean isSetFlag(String text)
	{
		return StringDecoder.decode(new byte[]{}).equals(text);
	}

	static void addAmountAttribute(ExtendedAttributeCollection target, int attributeType, String fieldNameText, String inputText)
	{
		// The caller supplies the type code, and the stored number is the first space-separated
		// token of inputText, parsed by parseAmount.
		ExtendedAttribute attribute = createAttribute(attributeType, fieldNameText, inputText);

		if (attribute != null)
		{
			attribute.setNumericStore(parseAmount(inputText).copy());
			target.add(attribute);
		}
	}

	static void addTextAttribute(ExtendedAttributeCollection target, String fieldNameText, String inputText)
	{
		// Type code 8 marks the definition as text, and the raw input string is stored unchanged.
		ExtendedAttribute attribute = createAttribute(8, fieldNameText, inputText);

		if (attribute != null)
		{
			attribute.setTextValue(inputText);
			target.add(attribute);
		}
	}

	static int parseSequenceCode(String inputText)
	{
		// Table positions 82 to 92 map to codes 0 to 10 in order; any other position gives -1.
		int lookupKey = lookupTable.indexOf(inputText);

		switch (lookupKey)
		{
			case 82:
				return 0;

			case 83:
				return 1;

			case 84:
				return 2;

			case 85:
				return 3;

			case 86:
				return 4;

			case 87:
				return 5;

			case 88:
				return 6;

			case 89:
				return 7;

			case 90:
				return 8;

			case 91:
				return 9;

			case 92:
				return 10;

			default:
				break;
		}

		return -1;
	}

	static int parseBinaryCode(String inputText)
	{
		// Table positions 93 and 94 map to 0 and 1; any other position gives -1.
		int lookupKey = lookupTable.indexOf(inputText);

		switch (lookupKey)
		{
			case 93:
				return 0;

			case 94:
				return 1;

			default:
				break;
		}

		return -1;
	}

	static boolean isBlankValue(String text)
	{
		return StringDecoder.decode(new byte[]{}).equals(text);
	}

	/**
	 * Positions 112 to 120 map to 0 to 8. Unmatched input falls back to 5, the same code as
	 * position 117, so a caller cannot tell the two cases apart.
	 */
	static int parseRelationCode(String inputText)
	{
		int lookupKey = lookupTable.indexOf(inputText);

		switch (lookupKey)
		{
			case 112:
				return 0;

			case 113:
				return 1;

			case 114:
				return 2;

			case 115:
				return 3;

			case 116:
				return 4;

			case 117:
				return 5;

			case 118:
				return 6;

			case 119:
				return 7;

			case 120:
				return 8;

			default:
				break;
		}

		return 5;
	}

	/**
	 * Positions 128 to 135 map to 0 to 7; any other position gives -1.
	 */
	static int parseDayCode(String inputText)
	{
		int lookupKey = lookupTable.indexOf(inputText);

		switch (lookupKey)
		{
			case 128:
				return 0;

			case 129:
				return 1;

			case 130:
				return 2;

			case 131:
				return 3;

			case 132:
				return 4;

			case 133:
				return 5;

			case 134:
				return 6;

			case 135:
				return 7;

			default:
				break;
		}

		return -1;
	}

	/**
	 * Positions 0 to 3 map to the same numbers; any other position gives -1.
	 */
	static int parseLevelCode(String inputText)
	{
		int lookupKey = lookupTable.indexOf(inputText);

		switch (lookupKey)
		{
			case 0:
				return 0;

			case 1:
				return 1;

			case 2:
				return 2;

			case 3:
				return 3;

			default:
				break;
		}

		return -1;
	}

	static CostValue parseCost(String inputText)
	{
		// Parsed with the invariant culture, so the decimal separator does not depend on the
		// machine's locale. Only the first space-separated token counts.
		return parseMoneyValue(inputText);
	}

	static double parseDoubleValue(String inputText)
	{
		return parseNumberPart(inputText);
	}

	static int parseTypeCode(String inputText)
	{
		// Positions 36 to 39 map to 0 to 3; any other position gives -1.
		int lookupKey = lookupTable.indexOf(inputText);

		switch (lookupKey)
		{
			case 36:
				return 0;

			case 37:
				return 1;

			case 38:
				return 2;

			case 39:
				return 3;

			default:
				break;
		}

		return -1;
	}

	/**
	 * Input equal to the decoded marker gives a copy of DateTimeValue.MIN_VALUE. Input starting
	 * with a second marker gives today's date from DateTimeValue.now(). Anything else must read as
	 * a date with '/' separators, then a space, then an hour and minute with ':' separators, and
	 * seconds are always zero. The date fields go through NumericParser.toInt, while the time
	 * fields go through parseInt and become Integer.MIN_VALUE when they fail.
	 */
	static DateTimeValue parseRateRange(String inputText)
	{
		if (!StringDecoder.decode(new byte[]{}).equals(inputText))
		{
			if (StringUtil.startsWith(inputText, StringDecoder.decode(new byte[]{})))
			{
				return DateTimeValue.now().getDate();
			}

			String[] parts = StringUtil.split(inputText, ' ');
			String[] dateParts = StringUtil.split(parts[0], '/');
			int month = com.aspose.tasks.private_.Exceptions.NumericParser.toInt(dateParts[0]);
			int day = com.aspose.tasks.private_.Exceptions.NumericParser.toInt(dateParts[1]);
			int year = com.aspose.tasks.private_.Exceptions.NumericParser.toInt(dateParts[2]);
			String[] timeParts = StringUtil.split(parts[1], ':');
			int minute = parseInt(timeParts[1]);
			int hour = parseInt(timeParts[0]);

			return new DateTimeValue(year, day, month, hour, minute, 0);
		}

		return DateTimeValue.MIN_VALUE.copy();
	}

	/**
	 * Positions 15 to 35 map to 0 to 20. Unmatched input also returns 20, the same code as
	 * position 35.
	 */
	static int parseConstraintCode(String inputText)
	{
		int lookupKey = lookupTable.indexOf(inputText);

		switch (lookupKey)
		{
			case 15:
				return 0;

			case 16:
				return 1;

			case 17:
				return 2;

			case 18:
				return 3;

			case 19:
				return 4;

			case 20:
				return 5;

			case 21:
				return 6;

			case 22:
				return 7;

			case 23:
				return 8;

			case 24:
				return 9;

			case 25:
				return 10;

			case 26:
				return 11;

			case 27:
				return 12;

			case 28:
				return 13;

			case 29:
				return 14;

			case 30:
				return 15;

			case 31:
				return 16;

			case 32:
				return 17;

			case 33:
				return 18;

			case 34:
				return 19;

			case 35:
				return 20;

			default:
				break;
		}

		return 20;
	}

	/**
	 * Positions 7 to 14 map to 0 to 7, and unmatched input falls back to 2. parseIntervalCode
	 * reads the same positions 8 to 14 but maps them to 3 to 9.
	 */
	static int parseDayOfWeek(String inputText)
	{
		int lookupKey = lookupTable.indexOf(inputText);

		switch (lookupKey)
		{
			case 7:
				return 0;

			case 8:
				return 1;

			case 9:
				return 2;

			case 10:
				return 3;

			case 11:
				return 4;

			case 12:
				return 5;

			case 13:
				return 6;

			case 14:
				return 7;

			default:
				break;
		}

		return 2;
	}

	/**
	 * Splitting goes through splitSemicolons, so text after the last ';' is dropped: "a;b" yields
	 * one entry and "a;b;" yields two. Each entry goes through parseDayOfWeek, so an unknown entry
	 * adds 2 rather than failing.
	 */
	static DayTypeCollection parseDayTypes(String inputText)
	{
		ItemList<String> parts = splitSemicolons(inputText);

		DayTypeCollection resultDayTypes = new DayTypeCollection();

		for (int i = 0; i < parts.size(); i++)
		{
			resultDayTypes.add(Integer.valueOf(parseDayOfWeek(parts.get(i))));
		}

		return resultDayTypes;
	}

	static double parseNumber(String inputText)
	{
		// A failed parse returns -Double.MAX_VALUE, which parseNumberFromText also uses; the
		// single-element array acts as the out parameter for tryParse.
		double invalidNumber = -Double.MAX_VALUE;
		double[] tempDouble = new double[]{0.0};
		return DoubleUtils.tryParse(inputText, tempDouble) ? tempDouble[0] : invalidNumber;
	}

	/**
	 * Positions 164 to 167 map to 0 to 3. Unmatched input returns 0, the same code as position
	 * 164.
	 */
	private static int parseSequenceType(String inputText)
	{
		int lookupKey = lookupTable.indexOf(inputText);

		switch (lookupKey)
		{
			case 164:
				return 0;

			case 165:
				return 1;

			case 166:
				return 2;

			case 167:
				return 3;

			default:
				break;
		}

		return 0;
	}

	static Duration createDuration(Project project, String inputText)
	{
		// The number comes from the first space-separated token and the unit from the second. An
		// unknown unit reaches the Duration constructor as (byte) -1.
		double time = parseNumberPart(inputText);
		int timeUnitIndex = parseSuffixUnit(inputText);
		return new Duration(project, time, (byte) timeUnitIndex);
	}

	static int parseConstraintType(String inputText)
	{
		// Positions 56 to 81 map to 0 to 25; any other position gives -1. parseTaskTypeCode and
		// parseIntervalCode also read some of these positions.
		int lookupKey = lookupTable.indexOf(inputText);

		switch (lookupKey)
		{
			case 56:
				return 0;

			case 57:
				return 1;

			case 58:
				return 2;

			case 59:
				return 3;

			case 60:
				return 4;

			case 61:
				return 5;

			case 62:
				return 6;

			case 63:
				return 7;

			case 64:
				return 8;

			case 65:
				return 9;

			case 66:
				return 10;

			case 67:
				return 11;

			case 68:
				return 12;

			case 69:
				return 13;

			case 70:
				return 14;

			case 71:
				return 15;

			case 72:
				return 16;

			case 73:
				return 17;

			case 74:
				return 18;

			case 75:
				return 19;

			case 76:
				return 20;

			case 77:
				return 21;

			case 78:
				return 22;

			case 79:
				return 23;

			case 80:
				return 24;

			case 81:
				return 25;

			default:
				break;
		}

		return -1;
	}

	static int parseInt(String inputText)
	{
		// Returns Integer.MIN_VALUE when IntParser.tryParse fails, so callers must tell that
		// sentinel apart from a real value.
		int invalidNumber = Integer.MIN_VALUE;
		int[] tempInt = new int[]{0};
		return IntParser.tryParse(inputText, tempInt) ? tempInt[0] : invalidNumber;
	}

	static int parseFieldCode(String inputText)
	{
		// Positions 40 to 51 map to 0 to 11; any other position gives -1.
		int lookupKey = lookupTable.indexOf(inputText);

		switch (lookupKey)
		{
			case 40:
				return 0;

			case 41:
				return 1;

			case 42:
				return 2;

			case 43:
				return 3;

			case 44:
				return 4;

			case 45:
				return 5;

			case 46:
				return 6;

			case 47:
				return 7;

			case 48:
				return 8;

			case 49:
				return 9;

			case 50:
				return 10;

			case 51:
				return 11;

			default:
				break;
		}

		return -1;
	}

	static int parseFlagCode(String inputText)
	{
		// Positions 54 and 55 map to 0 and 1; any other position gives -1.
		int lookupKey = lookupTable.indexOf(inputText);

		switch (lookupKey)
		{
			case 54:
				return 0;

			case 55:
				return 1;

			default:
				break;
		}

		return -1;
	}

	static int parseIntervalCode(String inputText)
	{
		// Positions 8 to 14 map to 3 to 9, position 60 to 0, and positions 126 and 127 to 1 and 2.
		// Every other position gives -1.
		int lookupKey = lookupTable.indexOf(inputText);

		switch (lookupKey)
		{
			case 8:
				return 3;

			case 9:
				return 4;

			case 10:
				return 5;

			case 11:
				return 6;

			case 12:
				return 7;

			case 13:
				return 8;

			case 14:
				return 9;

			case 60:
				return 0;

			case 126:
				return 1;

			case 127:
				return 2;

			default:
				break;
		}

		return -1;
	}

	static NullableBool parseNullableBool(String inputText)
	{
		// Always returns a NullableBool holding a definite value: true only when the text equals
		// the marker, and false for everything else, null included.
		return StringDecoder.decode(new byte[]{}).equals(inputText) ? new NullableBool(true) : new NullableBool(false);
	}

	/**
	 * Keeps the part of inputText before its first '/', then drops the first keyText.length()
	 * characters; for keyText "ab" and input "ab12/x" the result is "12". Empty input, null input
	 * or input equal to the marker gives "", as does a key at least as long as that part.
	 */
	private static String extractValueSuffix(String keyText, String inputText)
	{
		TextBuilder result = new TextBuilder();

		if (!StringDecoder.decode(new byte[]{}).equals(inputText) && !StringUtil.isNullOrEmpty(inputText))
		{
			String[] parts = StringUtil.split(inputText, '/');
			String text = parts[0];

			for (int i = keyText.length(); i < text.length(); i++)
			{
				result.append(text.charAt(i));
			}
		}
		return result.toString();
	}

	static CostValue parseAmountFromText(String keyText, String inputText)
	{
		// Parses the text left by extractValueSuffix; when CostValue.tryParse fails, a copy of
		// CostValue.MIN_VALUE is returned.
		CostValue result = new CostValue();
		String valueText = extractValueSuffix(keyText, inputText);
		CostValue[] resultRef = new CostValue[]{result};

		return CostValue.tryParse(valueText, resultRef) ? resultRef[0] : CostValue.MIN_VALUE.copy();
	}

	static double parseNumberFromText(String keyText, String inputText)
	{
		// Uses the same suffix extraction as parseAmountFromText but parses a double, falling back
		// to -Double.MAX_VALUE.
		double result = 0.0;
		String valueText = extractValueSuffix(keyText, inputText);
		double[] resultRef = new double[]{result};
		return DoubleUtils.tryParse(valueText, resultRef) ? resultRef[0] : -Double.MAX_VALUE;
	}

	static int parseTaskTypeCode(String inputText)
	{
		// Positions 56, 58, 60, 62, 64, 81 and 136 map to 0 to 6 in that order; any other position
		// gives -1.
		int lookupKey = lookupTable.indexOf(inputText);

		switch (lookupKey)
		{
			case 56:
				return 0;

			case 58:
				return 1;

			case 60:
				return 2;

			case 62:
				return 3;

			case 64:
				return 4;

			case 81:
				return 5;

			case 136:
				return 6;

			default:
				break;
		}

		return -1;
	}

	static int parseAccrueCode(String inputText)
	{
		// Positions 107 to 111 map to 0 to 4; any other position gives -1.
		int lookupKey = lookupTable.indexOf(inputText);

		switch (lookupKey)
		{
			case 107:
				return 0;

			case 108:
				return 1;

			case 109:
				return 2;

			case 110:
				return 3;

			case 111:
				return 4;

			default:
				break;
		}

		return -1;
	}

	static int parseBaseCode(String inputText)
	{
		// Positions 137 to 139 map to 0 to 2. Unmatched input also returns 2, the same code as
		// position 139.
		int lookupKey = lookupTable.indexOf(inputText);

		switch (lookupKey)
		{
			case 137:
				return 0;

			case 138:
				return 1;

			case 139:
				return 2;

			default:
				break;
		}

		return 2;
	}

	/**
	 * Table positions come in pairs, so each unit code is reached by two different entries: for
	 * example, 144 and 145 both give 2. Only the even codes 0, 2, 4, 6 and 8 have branches in
	 * parseDuration and toMinutes; the odd codes 1, 3, 5, 7 and 9 and the -1 fallback reach their
	 * default paths.
	 */
	private static int parseTimeUnit(String unitCode)
	{
		int lookupKey = lookupTable.indexOf(unitCode);
		switch (lookupKey)
		{
			case 144:
			case 145:
				return 2;

			case 146:
			case 147:
				return 0;

			case 148:
			case 149:
				return 4;

			case 150:
			case 151:
				return 8;

			case 152:
			case 153:
				return 6;

			case 154:
			case 155:
				return 1;

			case 156:
			case 157:
				return 3;

			case 158:
			case 159:
				return 5;

			case 160:
			case 161:
				return 9;

			case 162:
			case 163:
				return 7;

			default:
				break;
		}

		return -1;
	}

	private static int parseSuffixUnit(String inputText)
	{
		// Input with no space has no tokens[1] and throws ArrayIndexOutOfBoundsException.
		String[] tokens = StringUtil.split(inputText, ' ');
		String unitText = tokens[1];
		return parseTimeUnit(unitText);
	}

	/**
	 * The count is multiplied by a factor that depends on the unit. With a count of 3, unit 2
	 * gives 3 * 600 = 1800 and unit 0 gives 3 * 10 = 30. Units 4, 6 and 8 multiply by the matching
	 * project setting and then by 600, and any other unit returns the count unchanged.
	 */
	static int toMinutes(String inputText, Project project)
	{
		String[] tokens = StringUtil.split(inputText, ' ');
		String timeUnitText = tokens[1];
		int timeUnit = parseTimeUnit(timeUnitText);
		int timeValue = parseInt(tokens[0]);

		switch (timeUnit)
		{
			case 2:
				return timeValue * 600;

			case 4:
				return (timeValue * (TypeUtil.toInt(project.getMinutesPerDayHours(), 14)) * 600);

			case 6:
				return timeValue * (TypeUtil.toInt(project.getMinutesPerWeekHours(), 14)) * 600;

			case 8:
				return timeValue * (TypeUtil.toInt(project.getDaysPerMonthHours(), 14)) * 600;

			case 0:
				return timeValue * 10;

			default:
				break;
		}

		return timeValue;
	}

	static int parseYesNoCode(String inputText)
	{
		// Positions 52 and 53 map to 0 and 1; any other position gives -1.
		int lookupKey = lookupTable.indexOf(inputText);

		switch (lookupKey)
		{
			case 52:
				return 0;

			case 53:
				return 1;

			default:
				break;
		}

		return -1;
	}

	/**
	 * Unlike splitSemicolons, this keeps the text after the last ';' as a token. So "a;b;" gives
	 * ["a", "b", ""], and "" gives one empty token.
	 */
	private static ItemList<String> splitAllSemicolons(String inputText)
	{
		TextBuilder tokenBuilder = new TextBuilder();
		ItemList<String> resultTokens = new ItemList<>();

		for (int position = 0; position < inputText.length(); position++)
		{
			char currentChar = inputText.charAt(position);

			if (currentChar != ';')
			{
				tokenBuilder.append(inputText.charAt(position));
				continue;
			}

			String token = tokenBuilder.toString();
			resultTokens.addItem(token);
			tokenBuilder = new TextBuilder();
		}

		String lastToken = tokenBuilder.toString();
		resultTokens.addItem(lastToken);
		return resultTokens;
	}

	static int parseRoundCode(String inputText)
	{
		// Positions 4 to 6 map to 0 to 2; any other position gives -1.
		int lookupKey = lookupTable.indexOf(inputText);

		switch (lookupKey)
		{
			case 4:
				return 0;

			case 5:
				return 1;

			case 6:
				return 2;

			default:
				break;
		}

		return -1;
	}

	static int parseFormatCode(String inputText)
	{
		// Positions 98 to 106 map to 0 to 8; any other position gives -1.
		int code = lookupTable.indexOf(inputText);

		switch (code)
		{
			case 98:
				return 0;

			case 99:
				return 1;

			case 100:
				return 2;

			case 101:
				return 3;

			case 102:
				return 4;

			case 103:
				return 5;

			case 104:
				return 6;

			case 105:
				return 7;

			case 106:
				return 8;

			default:
				break;
		}

		return -1;
	}

	static int parseKindCode(String inputText)
	{
		// Positions 95 to 97 map to 1 to 3. Everything else, unmatched input included, returns 0.
		int code = lookupTable.indexOf(inputText);

		switch (code)
		{
			case 95:
				return 1;

			case 96:
				return 2;

			case 97:
				return 3;

			default:
				break;
		}

		return 0;
	}

	static ItemList<String> splitList(String inputText)
	{
		// Splits with splitSemicolons, so text after the last ';' is left out of the list.
		return splitSemicolons(inputText);
	}

	static boolean hasMinimumLength(String inputText)
	{
		// True for three or more characters; a null argument throws NullPointerException.
		return inputText.length() > 2;
	}

	static boolean isReservedValue(String text)
	{
		return StringDecoder.decode(new byte[]{}).equals(text);
	}

	static void applyCodeMask(String codeMask, WBSCodeMask targetMask)
	{
		// Uses splitAllSemicolons so the final field is kept, and at least three fields are
		// required or parts.get fails. For "x;3;." the sequence comes from parseSequenceType("x"),
		// where unmatched input gives 0, the length is the byte 3, and the separator is "." as
		// written.
		ItemList<String> parts = splitAllSemicolons(codeMask);
		targetMask.setSequence(parseSequenceType(parts.get(0)));
		targetMask.setLength(com.aspose.tasks.private_.Exceptions.NumericParser.toByte(parts.get(1)));
		targetMask.setSeparator(parts.get(2));
	}

	/**
	 * Expects "h:m-h:m". Both ends are placed on the same base date by parseHoursPair, so
	 * subtracting them gives the span within one day. For "22:00-06:00" the difference is
	 * negative, so the end moves one day forward and the span becomes 8 hours.
	 */
	private static WorkingTime parseWorkingTime(String inputText)
	{
		String fromText = StringUtil.split(inputText, '-')[0];
		String toText = StringUtil.split(inputText, '-')[1];
		DateTimeValue startTime = parseHoursPair(fromText).copy();
		DateTimeValue endTime = parseHoursPair(toText).copy();
		ValueAccumulator range = DateTimeValue.subtract(endTime, startTime);

		// an end before the start wraps past midnight
		if (ValueAccumulator.lessThan(range, ValueAccumulator.ZERO))
		{
			// addDays returns the shifted value, which copyTo writes back into endTime so that the
			// copy passed to WorkingTime includes the extra day.
			endTime.addDays(1.0).copyTo(endTime);
		}

		return new WorkingTime(startTime.copy(), endTime.copy());
	}

	static AssignmentList<WorkingTime> parseWorkingTimes(String inputText)
	{
		ItemList<String> parts = splitSemicolons(inputText);
		ItemList<WorkingTime> times = new ItemList<>();

		// Entries are parsed only when the input contains the decoded marker; otherwise the result
		// is an empty list, however many entries the text holds.
		if (StringUtil.indexOf(inputText, StringDecoder.decode(new byte[]{}), (short) 4) != -1)
		{
			for (int i = 0; i < parts.size(); i++)
			{
				times.addItem(parseWorkingTime(parts.get(i)));
			}
		}

		return times;
	}

	// text after the last ';' is not taken as a token
	private static ItemList<String> splitSemicolons(String inputText)
	{
		ItemList<String> resultTokens = new ItemList<>();
		TextBuilder tokenBuilder = new TextBuilder();

		int position = 0;

		// Input equal to the decoded marker returns an empty list. Otherwise "a;b;" gives ["a",
		// "b"], and "a;b" gives only ["a"].
		if (!(StringDecoder.decode(new byte[]{}).equals(inputText)))
		{
			while (position < inputText.length())
			{
				char currentChar = inputText.charAt(position);

				if (currentChar != ';')
				{
					tokenBuilder.append(inputText.charAt(position));
					position++;
					continue;
				}

				String token = tokenBuilder.toString();
				resultTokens.addItem(token);
				tokenBuilder = new TextBuilder();
				position++;
			}
		}

		return resultTokens;
	}

	static ItemList<String> splitEntries(String inputText)
	{
		// Each entry is cut down to the text starting at the first of four decoded markers it
		// contains; entries with none of the markers become "".
		return convertEntries(splitSemicolons(inputText));
	}

	/**
	 * Adds exactly one output item for each input entry, so positions in the result match
	 * positions in the split text. The finally block disposes a ClosableIterator even when an
	 * entry throws.
	 */
	private static ItemList<String> convertEntries(AssignmentList<String> entries)
	{
		ItemList<String> resultEntries = new ItemList<>();
		Iterator<String> it = entries.iterator();

		try
		{
			while (it.hasNext())
			{
				String entryText = it.next();
				int firstMarkerPos;
				int secondMarkerPos;
				int thirdMarkerPos;
				int lastMarkerPos;

				// The markers are tried in a fixed order and the first one found wins, so
				// reordering these checks changes the result for entries that contain more than
				// one marker. The kept text includes the marker itself: a hit at index 2 keeps
				// characters 2 onward.
				if ((firstMarkerPos = StringUtil.indexOf(entryText, StringDecoder.decode(new byte[]{}), (short) 4)) != -1)
				{
					resultEntries.addItem(substringFrom(entryText, firstMarkerPos));
					continue;
				}

				if ((secondMarkerPos = StringUtil.indexOf(entryText, StringDecoder.decode(new byte[]{}), (short) 4)) != -1)
				{
					resultEntries.addItem(substringFrom(entryText, secondMarkerPos));
					continue;
				}

				if ((thirdMarkerPos = StringUtil.indexOf(entryText, StringDecoder.decode(new byte[]{}), (short) 4)) != -1)
				{
					resultEntries.addItem(substringFrom(entryText, thirdMarkerPos));
					continue;
				}

				lastMarkerPos = StringUtil.indexOf(entryText, StringDecoder.decode(new byte[]{}), (short) 4);
				// An entry with none of the markers still adds StringUtil.EMPTY, which keeps the
				// result the same length as the input.
				resultEntries.addItem(lastMarkerPos != -1 ? substringFrom(entryText, lastMarkerPos) : StringUtil.EMPTY);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(it, ClosableIterator.class))
			{
				((ClosableIterator) it).dispose();
			}
		}
		return resultEntries;
	}

	static ItemList<Integer> splitIntegers(String inputText)
	{
		// Each entry becomes the integer found before its first matching marker. An entry without
		// any marker is parsed whole.
		return convertIntegerEntries(splitSemicolons(inputText));
	}

	private static ItemList<Integer> convertIntegerEntries(AssignmentList<String> entries)
	{
		ItemList<Integer> resultIntegers = new ItemList<>();
		Iterator<String> it = entries.iterator();

		try
		{
			while (it.hasNext())
			{
				String entryText = it.next();
				int positionIndex;

				// Takes the text before the marker, so for "5x" with a hit at index 1 the value is
				// 5. The four checks run in a fixed order and the first hit wins.
				if ((positionIndex = StringUtil.indexOf(entryText, StringDecoder.decode(new byte[]{}), (short) 4)) != -1)
				{
					resultIntegers.addItem(parsePrefixInt(entryText, positionIndex));
					continue;
				}

				if ((positionIndex = StringUtil.indexOf(entryText, StringDecoder.decode(new byte[]{}), (short) 4)) != -1)
				{
					resultIntegers.addItem(parsePrefixInt(entryText, positionIndex));
					continue;
				}

				if ((positionIndex = StringUtil.indexOf(entryText, StringDecoder.decode(new byte[]{}), (short) 4)) != -1)
				{
					resultIntegers.addItem(parsePrefixInt(entryText, positionIndex));
					continue;
				}

				positionIndex = StringUtil.indexOf(entryText, StringDecoder.decode(new byte[]{}), (short) 4);
				// With no marker present, the whole entry goes through NumericParser.toInt rather
				// than parseInt, so it gets no Integer.MIN_VALUE fallback.
				resultIntegers.addItem(positionIndex != -1 ? parsePrefixInt(entryText, positionIndex) : com.aspose.tasks.private_.Exceptions.NumericParser.toInt(entryText));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(it, ClosableIterator.class))
			{
				((ClosableIterator) it).dispose();
			}
		}
		return resultIntegers;
	}

	/**
	 * Copies characters 0 to limit - 1 and parses them with parseInt, so a prefix that is not a
	 * number gives Integer.MIN_VALUE.
	 */
	private static int parsePrefixInt(String text, int limit)
	{
		TextBuilder numText = new TextBuilder();

		for (int i = 0; i < limit; i++)
		{
			numText.append(text.charAt(i));
		}

		return parseInt(numText.toString());
	}

	/**
	 * Copies characters from startIndex to the end one at a time. A startIndex at or past the
	 * length gives "".
	 */
	private static String substringFrom(String inputText, int startIndex)
	{
		TextBuilder resultBuilder = new TextBuilder();
		int length = inputText.length();

		for (int i = startIndex; i < length; i++)
		{
			resultBuilder.append(inputText.charAt(i));
		}

		return resultBuilder.toString();
	}

	private static CostValue parseMoneyValue(String valueText)
	{
		return CostValue.parse(StringUtil.split(valueText, ' ')[0], CultureInfo.getInvariantCulture());
	}

	/**
	 * Only the first space-separated token is parsed, with the invariant culture, so "2.5 x" gives
	 * 2.5 whatever the locale.
	 */
	private static double parseNumberPart(String valueText)
	{
		return com.aspose.tasks.private_.Exceptions.NumericParser.toDouble(StringUtil.split(valueText, ' ')[0], CultureInfo.getInvariantCulture());
	}

	/**
	 * Reads text line by line: it skips to the first line containing "<startTag>" and scans until
	 * a line containing "</startTag>", checking the starting line too. On each line that contains
	 * the item marker, it either gathers the item's text over several lines when asContent is
	 * true, or takes the text between the tag and its closing tag. Null or empty text returns an
	 * empty list. Otherwise both root markers are expected to be present, since the loops only end
	 * when they are found.
	 */
	static ItemList<String> extractItems(String text, String startTag, String endTag, boolean asContent)
	{
		TextReader textReader = new TextReader(text);
		ItemList<String> resultItems = new ItemList<>();
		String currentLine;
		String startMarker = wrapInAngles(startTag, false);
		// With asContent the item marker is left open, as in "<item", so lines whose tag carries
		// attributes still match; otherwise it is the full "<item>".
		String endMarker = wrapInAngles(endTag, asContent);
		// Gives "</startTag>" when passed "<startTag>", because closeTag inserts '/' after the
		// first character.
		String closeRootTag = closeTag(startMarker, false);

		if (!StringUtil.isNullOrEmpty(text))
		{
			// The loop body is empty on purpose: the header alone moves the reader forward to the
			// first line that contains the opening marker.
			for (currentLine = textReader.readLine(); !StringUtil.contains(currentLine, startMarker); currentLine = textReader.readLine())
			{
			}

			while (!StringUtil.contains(currentLine, closeRootTag))
			{
				if (currentLine != null && StringUtil.indexOf(currentLine, endMarker, (short) 4) != -1)
				{
					resultItems.addItem(asContent ? readItemText(textReader, currentLine, endMarker) : substringAfterTag(currentLine, endMarker));
				}

				currentLine = textReader.readLine();
			}
		}

		return resultItems;
	}

	// tags that already contain '<' are returned unchanged
	private static String wrapInAngles(String tag, boolean leaveOpen)
	{
		// Leaves the tag unchanged when it already contains '<'. Otherwise "item" becomes
		// "<item>", or "<item" when leaveOpen is true.
		if (StringUtil.indexOf(tag, '<') != -1)
		{
			return tag;
		}

		TextBuilder result = new TextBuilder();
		result.append('<');
		result.append(tag);

		if (!leaveOpen)
		{
			result.append('>');
		}

		return result.toString();
	}

	/**
	 * Inserts '/' after the first character: "<item>" becomes "</item>". readItemText passes an
	 * open tag such as "<item" with selfClosing true, and the appended '>' then gives "</item>".
	 */
	private static String closeTag(String tag, boolean selfClosing)
	{
		TextBuilder result = new TextBuilder();
		int preSlashLength = 1;

		result.append(tag);
		result.insert(preSlashLength, '/');

		if (selfClosing)
		{
			result.append('>');
		}

		return result.toString();
	}

	/**
	 * The open marker, such as "<item", is left unchanged by wrapInAngles and then closed to
	 * "</item>". Lines from the current one up to the first that contains that closing tag are
	 * joined with line breaks, and the closing line is added without a trailing break. When the
	 * current line already contains the closing tag, only that line is returned.
	 */
	private static String readItemText(TextReader textReader, String line, String endMarker)
	{
		String currentText = line;
		TextBuilder resultBuilder = new TextBuilder();
		String closeNoteTag = closeTag(wrapInAngles(endMarker, false), true);

		for (; !StringUtil.contains(currentText, closeNoteTag); currentText = textReader.readLine())
		{
			resultBuilder.appendLine(currentText);
		}

		resultBuilder.append(currentText);
		return resultBuilder.toString();
	}

	/**
	 * Assumes the tag starts at the very beginning of the line, because copying starts at
	 * tag.length(). For "<item>abc</item>" the closing tag is at index 9, so characters 6 to 8
	 * give "abc". If the closing tag is absent, endIndex is -1 and the result is "".
	 */
	private static String substringAfterTag(String lineText, String tag)
	{
		String startingTag = closeTag(tag, false);
		int startIndex = tag.length();
		TextBuilder resultBuilder = new TextBuilder();
		int endIndex = StringUtil.indexOf(lineText, startingTag, (short) 4);

		for (int charIndex = startIndex; charIndex < endIndex; charIndex++)
		{
			resultBuilder.append(lineText.charAt(charIndex));
		}

		return resultBuilder.toString();
	}

	/**
	 * Skips the name and the two characters after it, so for the line a id="7" b and the name id,
	 * copying starts at 7 and stops at the next '"', giving "7". Only the first occurrence of the
	 * name is used, and a missing name gives StringUtil.EMPTY.
	 */
	static String extractAttributeValue(String lineText, String attributeName)
	{
		int attributePosIndex = StringUtil.indexOf(lineText, attributeName, (short) 4);
		TextBuilder resultBuilder = new TextBuilder();

		if (attributePosIndex != -1)
		{
			int quoteLength = attributeName.length() + 2;
			int startIndex = attributePosIndex + quoteLength;

			for (int charIndex = startIndex; charIndex < lineText.length(); charIndex++)
			{
				// The double negation reads as "the character is a quote", which ends the value.
				if (!(lineText.charAt(charIndex) != '"'))
				{
					break;
				}

				resultBuilder.append(lineText.charAt(charIndex));
			}

			return resultBuilder.toString();
		}

		return StringUtil.EMPTY;
	}

	/**
	 * Returns the lines from the first one containing "<startTag>" through the first later line
	 * containing "</startTag>", both included and joined with line breaks. The reader is disposed
	 * in the finally block even when reading throws.
	 */
	static String readElementContent(String text, String startTag)
	{
		TextBuilder resultBuilder = new TextBuilder();
		String startMarker = wrapInAngles(startTag, false);
		String closeMarker = closeTag(startMarker, false);
		TextReader textReader = new TextReader(text);

		try
		{
			String currentLineForTwr = textReader.readLine();

			while (!StringUtil.contains(currentLineForTwr, startMarker))
			{
				currentLineForTwr = textReader.readLine();
			}

			while (!StringUtil.contains(currentLineForTwr, closeMarker))
			{
				resultBuilder.appendLine(currentLineForTwr);
				currentLineForTwr = textReader.readLine();
			}

			resultBuilder.append(currentLineForTwr);
		}
		finally
		{
			if (textReader != null)
			{
				textReader.dispose();
			}
		}
		return resultBuilder.toString();
	}

	static int parseDurationFormat(String line)
	{
		// Positions 121 to 125 map to 0 to 4; any other position gives -1.
		int kind = lookupTable.indexOf(line);

		switch (kind)
		{
			case 121:
				return 0;

			case 122:
				return 1;

			case 123:
				return 2;

			case 124:
				return 3;

			case 125:
				return 4;

			default:
				break;
		}

		return -1;
	}

	/**
	 * Expects "h:m". Every result sits on the same fixed date 1/1/1, so the difference between two
	 * results depends only on the time of day, which parseWorkingTime relies on.
	 */
	private static DateTimeValue parseHoursPair(String timeText)
	{
		int hours = parseInt(StringUtil.split(timeText, ':')[0]);
		int minutes = parseInt(StringUtil.split(timeText, ':')[1]);

		return new DateTimeValue(1, 1, 1, hours, minutes, 0);
	}

	/**
	 * Scans the list in order and returns the first task whose Tsk.ID value equals id, or null if
	 * none does. The finally block disposes a ClosableIterator even after the early return.
	 */
	static Task findTaskById(int id, AssignmentList<Task> tasks)
	{
		Iterator<Task> it = tasks.iterator();

		try
		{
			while (it.hasNext())
			{
				Task task = it.next();

				if (task.get(Tsk.ID.Clone()).intValue() == id)
				{
					return task;
				}
			}

			return null;
		}
		finally
		{
			if (TypeUtil.isInstance(it, ClosableIterator.class))
			{
				((ClosableIterator) it).dispose();
			}
		}
	}

	static Task findTaskFromCollection(int id, AssignmentList<Task> tasks)
	{
		// Delegates to findTaskByUid, which matches on UID rather than on the ID field used by
		// findTaskById.
		return PrimaveraValueParser.findTaskByUid(id, tasks);
	}

	static Calendar findCalendar(int id, AssignmentList<Calendar> calendars)
	{
		return PrimaveraValueParser.findCalendarByUid(id, calendars);
	}

	static int parseOrderCode(String datePortion)
	{
		// Looks up only the first two characters, so input shorter than two characters throws
		// StringIndexOutOfBoundsException.
		TextBuilder buildDate = new TextBuilder();
		buildDate.append(datePortion.charAt(0));
		buildDate.append(datePortion.charAt(1));
		String lookupText = buildDate.toString();
		int lookupKey = lookupTable.indexOf(lookupText);

		// Positions 140 to 143 map to 0, 2, 1 and 3, not in table order. Unmatched input falls
		// back to 2, the same code as position 141.
		switch (lookupKey)
		{
			case 140:
				return 0;

			case 141:
				return 2;

			case 142:
				return 1;

			case 143:
				return 3;

			default:
				break;
		}

		return 2;
	}

	/**
	 * The unit normally comes from detectDurationUnit. With a leading number of 3, unit 0 gives 30
	 * and unit 2 gives 1800. Unit 4 multiplies by the setting, then by 60 and by 10, which equals
	 * the * 600 used for units 6 and 8. Unit 10 reads the offset form, and any other unit leaves
	 * the result at 0, whereas toMinutes returns the raw count.
	 */
	static int parseDurationByUnit(String rateText, Project project, int unit)
	{
		int multi = 0;
		switch (unit)
		{
			case 0:
				multi = parseLeadingInt(rateText) * 10;
				break;
			case 2:
				multi = parseLeadingInt(rateText) * 600;
				break;
			case 4:
				multi = parseLeadingInt(rateText) * (TypeUtil.toInt(project.getMinutesPerDayHours(), 14) * 60) * 10;
				break;
			case 6:
				multi = parseLeadingInt(rateText) * (TypeUtil.toInt(project.getMinutesPerWeekHours(), 14)) * 600;
				break;
			case 8:
				multi = parseLeadingInt(rateText) * (TypeUtil.toInt(project.getDaysPerMonthHours(), 14)) * 600;
				break;
			case 10:
				multi = parseOffsetInt(rateText);
				break;
		}
		return multi;
	}

	/**
	 * Drops the first two characters of the first space-separated token and parses the rest, so
	 * "xx12 y" gives 12. Characters are read from rateText at the token's own indices, which line
	 * up because the first token starts at index 0.
	 */
	private static int parseLeadingInt(String rateText)
	{
		TextBuilder leadingTextBuilder = new TextBuilder();
		String leadingText = StringUtil.split(rateText, ' ')[0];

		for (int charIndex = 2; charIndex < leadingText.length(); charIndex++)
		{
			leadingTextBuilder.append(rateText.charAt(charIndex));
		}
		return parseInt(leadingTextBuilder.toString());
	}

	// unit code for parseDurationByUnit; 10 selects the offset form
	static int detectDurationUnit(String rateText)
	{
		// The marker check runs before any split on spaces, so text in the offset form needs no
		// second token.
		if (StringUtil.indexOf(rateText, StringDecoder.decode(new byte[]{}), (short) 4) != -1)
		{
			return 10;
		}

		return parseTimeUnit(StringUtil.split(rateText, ' ')[1]);
	}

	/**
	 * Parses the characters from index 3 up to the first occurrence of the marker; with the marker
	 * at index 5, characters 3 and 4 are parsed.
	 */
	private static int parseOffsetInt(String rateText)
	{
		int endIndex = StringUtil.indexOf(rateText, StringDecoder.decode(new byte[]{}), (short) 4);
		TextBuilder textBuilder = new TextBuilder();

		for (int charIndex = 3; charIndex < endIndex; charIndex++)
		{
			char currentChar = rateText.charAt(charIndex);

			textBuilder.append(currentChar);
		}

		return parseInt(textBuilder.toString());
	}
}
