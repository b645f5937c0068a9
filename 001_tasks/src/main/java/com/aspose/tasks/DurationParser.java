/*
 * Converts field text into typed values such as costs, doubles, ints, durations, dates and unit
 * codes, and writes text into task and resource extended attributes. Most parsers follow one path:
 * they may strip a label taken from a FieldSource2, may cut the text at a delimiter, and then call
 * a try-parse helper that writes into a one-element array used as an out-parameter. When the
 * helper reports failure they fall back to zero. The shared unitTable feeds two mappers: positions
 * 0 to 7 go to parseTypeCode and positions 8 to 11 go to mapSubtypeIndex. Both extended-attribute
 * setters go through one get-or-create helper.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

class DurationParser {
	/**
	 * Twelve decoded entries. parseTypeCode returns positions 0 to 7 as they are and
	 * mapSubtypeIndex shifts positions 8 to 11 down, so reordering entries changes the results of
	 * both.
	 */
	private static final NameTable unitTable = new NameTable(
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{})
	);

	/**
	 * Removes the first occurrence of the source's label and parses the rest. An unmatched parse
	 * returns a copy of CostValue.ZERO instead of whatever the helper wrote into the holder.
	 */
	static CostValue parseNumber(FieldSource2 fieldSource, String text) {
		String s = stripPrefix(text, fieldSource.getLabel());
		CostValue time = new CostValue();
		CostValue[] holder = { time };
		boolean matched = LocalizedParser.matchesTimes(s, holder);
		CostValue timeVal = matched ? holder[0] : CostValue.ZERO;
		timeVal = timeVal.copy();
		CostValue result = timeVal;
		return result;
	}

	/**
	 * Uses the same label stripping as parseNumber but produces a double. The holder's content is
	 * discarded when the helper reports no match, so a failed parse returns 0.
	 */
	static double parseDoubleValue(FieldSource2 fieldSource, String text) {
		String s = stripPrefix(text, fieldSource.getLabel());
		double num = 0d;
		double[] holder = { num };
		boolean matched = LocalizedParser.matchesValues(s, holder);
		double result = holder[0];
		if (!matched) {
			result = 0d;
		}
		return result;
	}

	/**
	 * Tests two decoded markers in order. The first branch takes the text before 'd' and the
	 * second the text before 'h', parses it as an integer and scales it. For example, a leading 20
	 * gives fromMinutes(2.0) in the first branch, and a leading 160 gives fromMinutes(2.0) in the
	 * second. Text with neither marker, or an unparseable number, yields ZERO.
	 */
	static ValueAccumulator parseWorkRate(String text) {
		if (StringUtil.indexOf(text, StringDecoder.decode(new byte[]{}), (short)4) != -1) {
			String s = StringUtil.split(text, 'd')[0];
			int days = 0;
			int[] holder = { days };
			boolean ok = IntParser.tryParse(s, holder);
			days = holder[0];
			// Dividing by a double keeps the fraction: 25 gives 2.5, not 2.
			ValueAccumulator rate = ok ? ValueAccumulator.fromMinutes(days / 10.0d) : ValueAccumulator.ZERO;
			rate = rate.copy();
			ValueAccumulator result = rate;
			return result;
		}
		if (StringUtil.indexOf(text, StringDecoder.decode(new byte[]{}), (short)4) != -1) {
			String s = StringUtil.split(text, 'h')[0];
			int hours = 0;
			int[] holder = { hours };
			boolean ok = IntParser.tryParse(s, holder);
			hours = holder[0];
			ValueAccumulator rate = ok ? ValueAccumulator.fromMinutes(hours / 80.0d) : ValueAccumulator.ZERO;
			ValueAccumulator result = rate;
			return result;
		}
		ValueAccumulator defaultRate = ValueAccumulator.ZERO;
		return defaultRate;
	}

	/**
	 * True when the raw text equals the first decoded constant, or when its normalized form equals
	 * either of the other two. toNullableBool relies on this.
	 */
	static boolean isDefaultValue(String text) {
		if (StringDecoder.decode(new byte[]{}).equals(text)) {
			return true;
		}
		String normalized = StringUtil.normalize(text);
		if (StringDecoder.decode(new byte[]{}).equals(normalized)) {
			return true;
		}
		normalized = StringUtil.normalize(text);
		return StringDecoder.decode(new byte[]{}).equals(normalized);
	}

	/**
	 * Returns a boxed Character on success and null on failure, so callers must check for null
	 * before unboxing.
	 */
	static Object parseChar(String text) {
		char ch = '\0';
		char[] holder = { ch };
		boolean ok = CharUtil.tryParse(text, holder);
		ch = holder[0];
		if (ok) {
			return ch;
		}
		return null;
	}

	/**
	 * Returns the table position for the first eight entries. Any other index gives -1, which
	 * keeps entries 8 to 11, used by mapSubtypeIndex, from being read as type codes.
	 */
	static int parseTypeCode(String text) {
		switch (unitTable.indexOf(text)) {
			case 0:
				return 0;
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 3;
			case 4:
				return 4;
			case 5:
				return 5;
			case 6:
				return 6;
			case 7:
				return 7;
			default:
				return -1;
		}
	}

	/**
	 * Chooses what to parse from two tests: whether the label occurs and whether a '/' occurs.
	 * Label only strips the label. Slash only keeps the part before the first '/'. Both strip the
	 * label and then cut at '/'. Neither parses the whole text. For example, label "X" with text
	 * "X5/d" parses "5".
	 */
	static CostValue parseResourceValue(FieldSource2 fieldSource, String text) {
		CostValue time = new CostValue();
		int prefixIndex = StringUtil.indexOf(text, fieldSource.getLabel(), (short)4);

		// This outer test is false only when both the label and a slash are present, which falls
		// through to the combined case at the end.
		if (prefixIndex == -1 || StringUtil.indexOf(text, '/') == -1) {
			if (prefixIndex != -1 && StringUtil.indexOf(text, '/') == -1) {
				String stripped = stripPrefix(text, fieldSource.getLabel());
				CostValue[] holder = { time };
				boolean matched = LocalizedParser.matchesTimes(stripped, holder);
				CostValue timeVal = matched ? holder[0] : CostValue.ZERO;
				timeVal = timeVal.copy();
				CostValue result = timeVal;
				return result;
			}
			if (StringUtil.indexOf(text, '/') != -1 && prefixIndex == -1) {
				String part = StringUtil.split(text, '/')[0];
				CostValue[] holder = { time };
				boolean matched = LocalizedParser.matchesTimes(part, holder);
				CostValue timeVal = matched ? holder[0] : CostValue.ZERO;
				timeVal = timeVal.copy();
				CostValue result = timeVal;
				return result;
			}
			// Reached when neither the label nor a slash occurs.
			CostValue[] holder = { time };
			boolean matched = LocalizedParser.matchesTimes(text, holder);
			CostValue timeVal = matched ? holder[0] : CostValue.ZERO;
			timeVal = timeVal.copy();
			CostValue result = timeVal;
			return result;
		}

		String stripped = stripPrefix(text, fieldSource.getLabel());
		String part = StringUtil.split(stripped, '/')[0];
		CostValue[] holder = { time };
		boolean matched = LocalizedParser.matchesTimes(part, holder);
		CostValue timeVal = matched ? holder[0] : CostValue.ZERO;
		timeVal = timeVal.copy();
		CostValue result = timeVal;
		return result;
	}

	/**
	 * Used by createDurationForUnit and parseDurationText. An unmatched parse yields 0, so those
	 * durations get a zero length instead of throwing.
	 */
	static double parseDouble(String text) {
		double num = 0d;
		double[] holder = { num };
		boolean matched = LocalizedParser.matchesValues(text, holder);
		double result = holder[0];
		if (!matched) {
			result = 0d;
		}
		return result;
	}

	/**
	 * Uses the same four-way branching on label and '/' as parseResourceValue, but returns a
	 * double, and 0 when parsing fails.
	 */
	static double parseDoubleWithUnit(FieldSource2 fieldSource, String text) {
		int prefixIndex = StringUtil.indexOf(text, fieldSource.getLabel(), (short)4);

		if (prefixIndex == -1 || StringUtil.indexOf(text, '/') == -1) {
			if (prefixIndex != -1 && StringUtil.indexOf(text, '/') == -1) {
				String stripped = stripPrefix(text, fieldSource.getLabel());
				double num = 0d;
				double[] holder = { num };
				boolean matched = LocalizedParser.matchesValues(stripped, holder);
				double result = holder[0];
				if (!matched) {
					result = 0d;
				}
				return result;
			}
			if (StringUtil.indexOf(text, '/') != -1 && prefixIndex == -1) {
				String part = StringUtil.split(text, '/')[0];
				double num = 0d;
				double[] holder = { num };
				boolean matched = LocalizedParser.matchesValues(part, holder);
				double result = holder[0];
				if (!matched) {
					result = 0d;
				}
				return result;
			}
			double num = 0d;
			double[] holder = { num };
			boolean matched = LocalizedParser.matchesValues(text, holder);
			double result = holder[0];
			if (!matched) {
				result = 0d;
			}
			return result;
		}

		String stripped = stripPrefix(text, fieldSource.getLabel());
		String part = StringUtil.split(stripped, '/')[0];
		double num = 0d;
		double[] holder = { num };
		boolean matched = LocalizedParser.matchesValues(part, holder);
		double result = holder[0];
		if (!matched) {
			result = 0d;
		}
		return result;
	}

	/**
	 * Returns 0 for unparseable text. A real 0 and a failure therefore look the same to callers
	 * such as invertIndex and mapTimeUnitCode, where both take the case-0 result.
	 */
	static int parseIntValue(String text) {
		int val = 0;
		int[] holder = { val };
		int result = IntParser.tryParse(text, holder) ? holder[0] : 0;
		return result;
	}

	/**
	 * Drops everything from the first '.' on, so "7.9" gives 7 with no rounding.
	 */
	static int parseIntBeforeDot(String text) {
		String segment = text;
		if (StringUtil.indexOf(text, '.') != -1) {
			segment = StringUtil.split(text, '.')[0];
		}
		return parseIntValue(segment);
	}

	static NullableBool toNullableBool(String text) {
		return new NullableBool(isDefaultValue(text));
	}

	static String stripConfiguredPrefix(String text, FieldSource2 fieldSource) {
		return stripPrefix(text, fieldSource.getLabel());
	}

	/**
	 * Needs at least three parts after splitting on the source's symbol, because indices 0 to 2
	 * are read. The first part loses any weekday prefix. The level then sets the order of the
	 * arguments to a decoded format string: level 0 passes (third, first, second), level 1 passes
	 * (third, second, first) and level 2 keeps input order. Any other level returns an empty
	 * string.
	 */
	static String formatDelimitedParts(String text, FieldSource2 fieldSource) {
		String[] parts = StringUtil.split(text, fieldSource.getSymbol());
		String s0 = stripDayMarker(parts[0]);
		String s1 = parts[1];
		String s2 = parts[2];

		switch (fieldSource.getLevel()) {
			case 0:
				return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{s2, s0, s1});
			case 1:
				return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{s2, s1, s0});
			case 2:
				return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{s0, s1, s2});
			default:
				return StringUtil.EMPTY;
		}
	}

	/**
	 * Tests 'h', then 'd', then 'm', so text holding several of these letters takes the first
	 * branch that matches. The 'd' branch counts 8 hours per day, so "3d" gives 24. The 'm' branch
	 * multiplies the parsed value by 60 before MathHelper.truncate, so 1.5 becomes 90. Text with
	 * none of the letters comes back unchanged.
	 */
	static String formatDuration(String text) {
		if (StringUtil.indexOf(text, 'h') != -1) {
			String[] parts = StringUtil.split(text, 'h');
			String formatted = parts[0];
			return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{formatted});
		}
		if (StringUtil.indexOf(text, 'd') != -1) {
			String[] parts = StringUtil.split(text, 'd');
			int days = 0;
			int[] holder = { days };
			IntParser.tryParse(parts[0], holder);
			days = holder[0];
			int hours = days * 8;
			return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(hours)});
		}
		if (StringUtil.indexOf(text, 'm') != -1) {
			String[] parts = StringUtil.split(text, 'm');
			CostValue minuteTime = new CostValue();
			CostValue[] holder = { minuteTime };
			CostValue.tryParse(parts[0], holder);
			minuteTime = holder[0];
			CostValue totalMinutes = CostValue.multiply(minuteTime, TypeUtil.toDecimal(Integer.valueOf(60), 9));
			return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{MathHelper.truncate(totalMinutes.toDouble())});
		}
		return text;
	}

	/**
	 * Returns its input unchanged, as normalizeLabel and normalizeName also do.
	 */
	static String normalizeText(String text) {
		return text;
	}

	static int parseRadixTwo(String text) {
		return NumericParser.toInt(text, 2);
	}

	/**
	 * Shifts table positions 8 to 11 down to 0 to 3; any other position gives -1.
	 */
	static int mapSubtypeIndex(String text) {
		switch (unitTable.indexOf(text)) {
			case 8:
				return 0;
			case 9:
				return 1;
			case 10:
				return 2;
			case 11:
				return 3;
			default:
				return -1;
		}
	}

	/**
	 * Swaps values in pairs: 0 and 1 trade places, and so do 2 and 3. Unparseable text counts as 0
	 * and so returns 1.
	 */
	static int invertIndex(String text) {
		switch (parseIntValue(text)) {
			case 0:
				return 1;
			case 1:
				return 0;
			case 2:
				return 3;
			case 3:
				return 2;
			default:
				return -1;
		}
	}

	/**
	 * Null or empty text, an unknown level, and a FormatException from DateTimeValue.parse all
	 * return a default DateTimeValue. The level picks which format array is passed, together with
	 * the current culture and flags.
	 */
	static DateTimeValue parseDateValue(FieldSource2 fieldSource, String text) {
		if (StringUtil.isNullOrEmpty(text)) {
			return new DateTimeValue();
		}
		int flags = 39;
		String[] fullDateFormats = {};
		String[] dateFormats = {};
		String[] timeFormats = {};
		try {
			switch (fieldSource.getLevel()) {
				case 0:
					return DateTimeValue.parse(text, fullDateFormats, CultureInfo.getCurrentCulture(), flags);
				case 1:
					return DateTimeValue.parse(text, dateFormats, CultureInfo.getCurrentCulture(), flags);
				case 2:
					return DateTimeValue.parse(text, timeFormats, CultureInfo.getCurrentCulture(), flags);
				default:
					return new DateTimeValue();
			}
		} catch (FormatException fe) {
			return new DateTimeValue();
		}
	}

	/**
	 * Divides the parsed number by the project's minutes per day, by its minutes per week, or by
	 * 60 for codes 2 and 3. For example, 960 with 480 minutes per day gives 2.0 with unit byte 4.
	 * Any other code returns the project's zero duration.
	 */
	static Duration createDurationForUnit(Project project, int unitCode, String text) {
		switch (unitCode) {
			case 0:
				double ed = parseDouble(text) / project.get(Prj.MINUTES_PER_DAY.Clone()).intValue();
				return new Duration(project, ed, (byte)4);
			case 1:
				double ew = parseDouble(text) / project.get(Prj.MINUTES_PER_WEEK.Clone()).intValue();
				return new Duration(project, ew, (byte)6);
			case 2:
			case 3:
				double eh = parseDouble(text) / 60.0d;
				return new Duration(project, eh, (byte)2);
			default:
				return project.getDurationZero();
		}
	}

	/**
	 * Picks the unit from the first of 'h', 'd' or 'm' found, and parses the text before that
	 * letter. For example, "4d" becomes 4.0 with unit byte 4. Text with none of these letters is
	 * parsed whole and gets the same unit byte as the 'h' branch.
	 */
	static Duration parseDurationText(Project project, String text) {
		if (StringUtil.indexOf(text, 'h') != -1) {
			String[] parts = StringUtil.split(text, 'h');
			return new Duration(project, parseDouble(parts[0]), (byte)2);
		}
		if (StringUtil.indexOf(text, 'd') != -1) {
			String[] parts = StringUtil.split(text, 'd');
			return new Duration(project, parseDouble(parts[0]), (byte)4);
		}
		if (StringUtil.indexOf(text, 'm') != -1) {
			String[] parts = StringUtil.split(text, 'm');
			return new Duration(project, parseDouble(parts[0]), (byte)0);
		}
		return new Duration(project, parseDouble(text), (byte)2);
	}

	// Splits on the delimiter only where it is not inside double quotes.
	static ItemList<String> splitRespectingQuotes(String text, char delimiter) {
		// Null or empty input returns an empty list instead of a list with one empty item.
		if (StringUtil.isNullOrEmpty(text)) {
			return new ItemList();
		}
		TextBuilder buffer = new TextBuilder();
		ItemList result = new ItemList();
		// The flag starts true and flips at every double quote, and a delimiter splits only while
		// the flag is true. Quote characters stay in the buffer so unquoteBuffer can trim them.
		boolean inQuotes = true;
		int i = 0;
		while (i < text.length()) {
			if (text.charAt(i) == '"') {
				inQuotes = inQuotes == false;
			}
			if (text.charAt(i) == delimiter && inQuotes == true) {
				result.addItem(unquoteBuffer(buffer));
				// Clearing the builder in place lets one buffer serve every item.
				buffer.remove(0, buffer.getLength());
			} else {
				buffer.append(text.charAt(i));
			}
			i++;
		}
		// The last item is added after the loop, so n splitting delimiters give n+1 items,
		// counting empty ones.
		result.addItem(unquoteBuffer(buffer));
		return result;
	}

	/**
	 * Checks the owner's collection first. If nothing is found, it takes the project's definition
	 * with that id, creating the definition when absent, builds an attribute from it and adds that
	 * attribute to the collection before returning it.
	 */
	private static ExtendedAttribute getOrCreateExtendedAttribute(Project project, ExtendedAttributeCollection collection, int fieldTypeId) {
		ExtendedAttribute existing = collection.getByFieldType(fieldTypeId);
		if (existing != null) {
			return existing;
		}

		ExtendedAttributeDefinition def = project.getExtendedAttributes().getById(fieldTypeId);
		if (def == null) {
			def = ExtendedAttributeDefinition.create(project, fieldTypeId);
		}

		ExtendedAttribute attr = def.createExtendedAttribute();
		collection.add(attr);
		return attr;
	}

	/**
	 * Only 1 maps to false; every other value, including 0 and negatives, maps to true.
	 */
	static NullableBool toBoolFlag(int value) {
		if (value == 1) {
			return new NullableBool(false);
		}
		return new NullableBool(true);
	}

	/**
	 * Splits on the source's separator. With exactly two parts, a second part longer than two
	 * characters is cut at its first space into minutes and a meridiem marker. Any other part
	 * count leaves hour and minute at 0. When getLimit() is 0, a marker equal to getFormat() adds
	 * 12 to the hour, except that 12 stays 12, and a marker equal to getDescription() turns 12
	 * into 0. So "7:30" plus a marker matching getFormat() gives 19:30. The date is always 1/1/1.
	 */
	static DateTimeValue parseDateWithMeridiem(FieldSource2 fieldSource, String text) {
		String minuteStr = StringUtil.EMPTY;
		String hourStr = StringUtil.EMPTY;
		String meridiem = StringUtil.EMPTY;
		String[] parts = StringUtil.split(text, fieldSource.getSeparator());
		if (parts.length == 2) {
			hourStr = parts[0];
			if (parts[1].length() > 2) {
				minuteStr = StringUtil.split(parts[1], ' ')[0];
				meridiem = StringUtil.split(parts[1], ' ')[1];
			} else {
				minuteStr = parts[1];
			}
		}

		int minute = parseIntValue(minuteStr);
		int hour = parseIntValue(hourStr);

		if (fieldSource.getLimit() == 0
				&& StringUtil.areEqual(fieldSource.getFormat(), meridiem, (short)1)) {
			if (hour == 12) {
				return new DateTimeValue(1, 1, 1, 12, minute, 0);
			}
			return new DateTimeValue(1, 1, 1, hour + 12, minute, 0);
		}

		if (fieldSource.getLimit() == 0
				&& StringUtil.areEqual(fieldSource.getDescription(), meridiem, (short)1)) {
			if (hour == 12) {
				return new DateTimeValue(1, 1, 1, 0, minute, 0);
			}
			return new DateTimeValue(1, 1, 1, hour, minute, 0);
		}
		return new DateTimeValue(1, 1, 1, hour, minute, 0);
	}

	/**
	 * Maps parsed codes 0 to 3 to 0, 2, 4 and 6, the same unit bytes passed to Duration elsewhere
	 * in this class. Unparseable text counts as 0.
	 */
	static byte mapTimeUnitCode(String text) {
		switch (parseIntValue(text)) {
			case 0:
				return 0;
			case 1:
				return 2;
			case 2:
				return 4;
			case 3:
				return 6;
			default:
				return -1;
		}
	}

	/**
	 * Strips the surrounding quotes only when the buffer is longer than two characters and both
	 * starts and ends with a double quote. A bare pair of quotes is kept as written.
	 */
	private static String unquoteBuffer(TextBuilder buffer) {
		if (buffer.getLength() <= 2 || buffer.charAt(0) != '"' || buffer.charAt(buffer.getLength() - 1) != '"') {
			return buffer.toString();
		}
		return buffer.toString(1, buffer.getLength() - 2);
	}

	/**
	 * Parses the text before the first '%', so "75%" gives 75. Text without '%' is parsed whole.
	 */
	static int parsePercentPrefix(String text) {
		String[] parts = StringUtil.split(text, '%');
		String leading = parts[0];
		return parseIntValue(leading);
	}

	static String normalizeLabel(String text) {
		return text;
	}

	/**
	 * Removes only the first occurrence of the prefix, wherever it sits in the text and not only
	 * at the start. If the prefix is absent, the text comes back unchanged.
	 */
	private static String stripPrefix(String text, String prefix) {
		int idx = StringUtil.indexOf(text, prefix, (short)4);
		if (idx != -1) {
			text = StringUtil.remove(text, idx, prefix.length());
		}
		return text;
	}

	// Text containing a weekday marker letter is reduced to the part after the first space.
	private static String stripDayMarker(String text) {
		// Any of these capitals anywhere in the text triggers the cut. Such text must contain a
		// space, because element 1 of the split is read.
		char[] dayMarkers = new char[5];
		dayMarkers[0] = 'S';
		dayMarkers[1] = 'M';
		dayMarkers[2] = 'T';
		dayMarkers[3] = 'W';
		dayMarkers[4] = 'F';

		if (StringUtil.indexOf(text, dayMarkers[0]) != -1) {
			return StringUtil.split(text, ' ')[1];
		}
		if (StringUtil.indexOf(text, dayMarkers[1]) != -1) {
			return StringUtil.split(text, ' ')[1];
		}
		if (StringUtil.indexOf(text, dayMarkers[2]) != -1) {
			return StringUtil.split(text, ' ')[1];
		}
		if (StringUtil.indexOf(text, dayMarkers[3]) != -1) {
			return StringUtil.split(text, ' ')[1];
		}
		if (StringUtil.indexOf(text, dayMarkers[4]) != -1) {
			return StringUtil.split(text, ' ')[1];
		}
		return text;
	}

	/**
	 * Stores the value as cached text on the task's attribute for fieldId, creating the attribute
	 * and, if needed, its project definition first.
	 */
	static void setTaskExtendedAttribute(Task task, int fieldId, String value) {
		ExtendedAttribute attr = getOrCreateExtendedAttribute(
				task.getParentProject(),
				task.getExtendedAttributes(),
				fieldId
		);
		attr.setCachedText(value);
	}

	/**
	 * Works like setTaskExtendedAttribute, but uses the resource's own attribute collection and
	 * parent project.
	 */
	static void setResourceExtendedAttribute(Resource resource, int fieldId, String value) {
		ExtendedAttribute attr = getOrCreateExtendedAttribute(
				resource.getParentProject(),
				resource.getExtendedAttributes(),
				fieldId
		);
		attr.setCachedText(value);
	}

	static String normalizeName(String text) {
		return text;
	}
}
