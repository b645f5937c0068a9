/*
 * Turns task, resource and extended-attribute values into display text (numbers, dates, durations,
 * ids, flags and predecessor or successor link lists) and maps a few integer codes and booleans.
 * The attribute entry points find an attribute by field name on a task or resource, then
 * formatAttributeValue switches on the definition's cf type to choose a formatter. Several numeric
 * formatters use the current culture and then turn every comma into a period, so "2,5" becomes
 * "2.5". The link-list helpers take a mode, where 1 writes task IDs and 2 writes UIDs. All members
 * are static, and typeLookup is filled once in the static initializer.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class TaskFieldFormatter {
	/**
	 * Name table read only by parseLinkTypeCode, where the position of a name becomes a link type
	 * code.
	 */
	private static final NameTable typeLookup;

	static {
		typeLookup = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	}

	/**
	 * Zero means no id and yields an empty string. Any other value is the number followed by a
	 * decoded suffix.
	 */
	public static String formatOptionalId(int value) {
		if (value == 0) {
			return StringUtil.EMPTY;
		}

		return StringUtil.concat(new String[]{IntParser.format(value), StringDecoder.decode(new byte[]{})});
	}

	public static String formatFieldCode(int code) {
		return StringTable3.getString(code);
	}

	/**
	 * The suffix argument is placed before the number, which is formatted with commas turned into
	 * periods.
	 */
	public static String formatNumberWithSuffix(CostValue value, String suffix) {
		String formatted = formatNumberAsText(value.copy());
		return StringUtil.concat(new String[]{suffix, formatted});
	}

	public static String formatDoubleWithSuffix(double value, String suffix) {
		String formatted = formatDecimal(value);
		return StringUtil.concat(new String[]{suffix, formatted});
	}

	/**
	 * Unlike formatNumberAsText, this keeps the culture's own separators, so commas are not
	 * replaced.
	 */
	private static String formatNumberWithLabel(CostValue value, String label) {
		String formatted = value.toString(CultureInfo.getCurrentCulture());
		return StringUtil.concat(new String[]{label, formatted});
	}

	private static String formatTextValue(DateTimeValue value) {
		return value.toString(StringDecoder.decode(new byte[]{}));
	}

	/**
	 * Only the text before the first space is kept, and a token equal to the fixed decoded marker
	 * becomes empty.
	 */
	public static String formatTextOrEmpty(DateTimeValue value) {
		CultureInfo info = CultureInfo.getCurrentCulture();
		String formatted = firstToken(value.toString(StringDecoder.decode(new byte[]{}), info));
		if (StringDecoder.decode(new byte[]{}).equals(formatted)) {
			formatted = StringUtil.EMPTY;
		}

		return formatted;
	}

	private static String formatNumberAsText(CostValue value) {
		CultureInfo info = CultureInfo.getCurrentCulture();
		String formatted = value.toString(info);
		if (StringUtil.indexOf(formatted, ',') != -1) {
			formatted = StringUtil.replace(formatted, ',', '.');
		}

		return formatted;
	}

	public static String formatDecimal(double value) {
		CultureInfo info = CultureInfo.getCurrentCulture();
		String formatted = DoubleUtils.format(value, info);
		if (StringUtil.indexOf(formatted, ',') != -1) {
			formatted = StringUtil.replace(formatted, ',', '.');
		}

		return formatted;
	}

	/**
	 * Total hours are divided by 8 before formatting, so 20 hours gives 2.5.
	 */
	private static String formatDurationHours(Duration value) {
		double hours = value.getTimeSpanValue().getTotalHours() / 8.0;
		String formatted = DoubleUtils.format(hours, StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture());
		return StringUtil.concat(new String[]{formatted, StringDecoder.decode(new byte[]{})});
	}

	/**
	 * A zero time span gives an empty string. Otherwise a clone of the duration is formatted by
	 * its unit.
	 */
	public static String formatDuration(Duration value) {
		if (com.aspose.tasks.private_.runtime.ValueAccumulator.notEqual(value.getTimeSpanValue(), com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO)) {
			return formatDurationByUnit(value.Clone());
		}

		return StringUtil.EMPTY;
	}

	private static String formatDurationByUnit(Duration value) {
		double convertedValue;
		// Units 0 and 1 show total minutes and units 2 and 3 show total hours. Units 4, 8 and 25
		// use hours/8, 5 and 9 use hours/24, 6 uses hours/40 and 7 uses hours/168, so 80 hours
		// under unit 6 shows 2. Other units fall through to the duration's own culture format,
		// with a decoded substring removed.
		switch (value.getTimeUnit()) {
			case 0:
				convertedValue = value.getTimeSpanValue().getTotalMinutes();
				return StringUtil.concat(new String[]{DoubleUtils.format(convertedValue, StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()), StringDecoder.decode(new byte[]{})});
			case 1:
				convertedValue = value.getTimeSpanValue().getTotalMinutes();
				return StringUtil.concat(new String[]{DoubleUtils.format(convertedValue, StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()), StringDecoder.decode(new byte[]{})});
			case 2:
				convertedValue = value.getTimeSpanValue().getTotalHours();
				return StringUtil.concat(new String[]{DoubleUtils.format(convertedValue, StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()), StringDecoder.decode(new byte[]{})});
			case 3:
				convertedValue = value.getTimeSpanValue().getTotalHours();
				return StringUtil.concat(new String[]{DoubleUtils.format(convertedValue, StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()), StringDecoder.decode(new byte[]{})});
			case 4:
			case 8:
			case 25:
				convertedValue = value.getTimeSpanValue().getTotalHours() / 8.0;
				return StringUtil.concat(new String[]{DoubleUtils.format(convertedValue, StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()), StringDecoder.decode(new byte[]{})});
			case 5:
			case 9:
				convertedValue = value.getTimeSpanValue().getTotalHours() / 24.0;
				return StringUtil.concat(new String[]{DoubleUtils.format(convertedValue, StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()), StringDecoder.decode(new byte[]{})});
			case 6:
				convertedValue = value.getTimeSpanValue().getTotalHours() / 40.0;
				return StringUtil.concat(new String[]{DoubleUtils.format(convertedValue, StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()), StringDecoder.decode(new byte[]{})});
			case 7:
				convertedValue = value.getTimeSpanValue().getTotalHours() / 168.0;
				return StringUtil.concat(new String[]{DoubleUtils.format(convertedValue, StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()), StringDecoder.decode(new byte[]{})});
		}

		String text = value.format(CultureInfo.getCurrentCulture());
		return StringUtil.replace(text, StringDecoder.decode(new byte[]{}), StringUtil.EMPTY);
	}

	/**
	 * The cf type picks the formatter. Type 8 is text with double quotes swapped for single
	 * quotes, type 1 is the label plus a culture number, and type 6 is a culture number without
	 * the label. Types 2, 4 and 7 are a date, type 5 chooses between two decoded texts by the
	 * flag, and type 3 is the duration in hours/8. Any other type gives an empty string. The label
	 * is used only for type 1.
	 */
	private static String formatAttributeValue(ExtendedAttribute attribute, String label) {
		String result = StringUtil.EMPTY;
		int fieldType = attribute.getAttributeDefinition().getCfType();
		switch (fieldType) {
			case 8:
				String text = attribute.getTextValue();
				return replaceDoubleQuotes(text);
			case 1:
				return formatNumberWithLabel(attribute.getNumericStore().copy(), label);
			case 6:
				return attribute.getNumericStore().toString(CultureInfo.getCurrentCulture());
			case 2:
			case 4:
			case 7:
				return formatTextValue(attribute.getDateStore().getDate());
			case 5:
				boolean bVal = attribute.getFlagValue();
				return bVal ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
			case 3:
				return formatDurationHours(attribute.getDurationValue().Clone());
			default:
				return result;
		}
	}

	public static int boolToInt(boolean value) {
		return value ? 1 : 0;
	}

	/**
	 * The result is 0 for a true value and 1 for false, the reverse of nullableBoolToOne.
	 */
	public static int nullableBoolToInt(NullableBool value) {
		NullableBool r = value;
		if (r.getValue()) {
			return 0;
		}

		return 1;
	}

	/**
	 * Codes 1 to 7 pass through unchanged. Everything else, including 0 and negatives, becomes 1.
	 */
	public static int normalizeTypeCode(int typeCode) {
		switch (typeCode) {
			case 1:
				return 1;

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

			case 2:
				return 2;

			default:
				return 1;
		}
	}

	/**
	 * The first attribute whose definition's field name matches is formatted, with fallback passed
	 * on as the label for numeric attributes. Attributes without a definition are skipped. A null
	 * collection or no match returns an empty string.
	 */
	public static String formatTaskAttribute(Task task, String fieldName, String fallback) {
		if (task.getExtendedAttributes() == null) {
			return StringUtil.EMPTY;
		}

		String result = StringUtil.EMPTY;
		Iterator<ExtendedAttribute> enumerator = task.getExtendedAttributes().iterator();
		try {
			while (enumerator.hasNext()) {
				ExtendedAttribute attribute = enumerator.next();
				ExtendedAttributeDefinition definition = attribute.getAttributeDefinition();
				if (definition != null && StringUtil.areEqual(definition.getFieldName(), fieldName)) {
					return formatAttributeValue(attribute, fallback);
				}

			}

		} finally {
			// This runs even when the loop returns early on a match, so a closable iterator is
			// always disposed.
			if (TypeUtil.isInstance(enumerator, ClosableIterator.class)) {
				((ClosableIterator) enumerator).dispose();
			}
		}

		return result;
	}

	/**
	 * This is the resource counterpart of formatTaskAttribute, with the same matching, fallback
	 * and disposal rules.
	 */
	public static String formatResourceAttribute(Resource resource, String fieldName, String fallback) {
		ExtendedAttributeCollection collection = resource.getExtendedAttributes();
		String result = StringUtil.EMPTY;
		if (collection == null) {
			return result;
		}

		Iterator<ExtendedAttribute> enumerator = collection.iterator();
		try {
			while (enumerator.hasNext()) {
				ExtendedAttribute attribute = enumerator.next();
				ExtendedAttributeDefinition definition = attribute.getAttributeDefinition();
				if (definition != null && StringUtil.areEqual(definition.getFieldName(), fieldName)) {
					return formatAttributeValue(attribute, fallback);
				}

			}

		} finally {
			if (TypeUtil.isInstance(enumerator, ClosableIterator.class)) {
				((ClosableIterator) enumerator).dispose();
			}
		}

		return result;
	}

	/**
	 * Codes 0 to 3 each map to their own decoded text. Any other code throws, which aborts a whole
	 * predecessor or successor list.
	 */
	private static String formatLinkType(int linkType) {
		switch (linkType) {
			case 0:
				return StringDecoder.decode(new byte[]{});
			case 2:
				return StringDecoder.decode(new byte[]{});
			case 3:
				return StringDecoder.decode(new byte[]{});
			case 1:
				return StringDecoder.decode(new byte[]{});
			default:
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), Integer.valueOf(linkType), null);
		}
	}

	/**
	 * Values 0 to 11 map to value+1, so 5 gives 6. Anything else, such as 12 or -1, gives 1.
	 */
	public static int toOneBased(int value) {
		switch (value) {
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			case 5:
				return 6;
			case 6:
				return 7;
			case 7:
				return 8;
			case 8:
				return 9;
			case 9:
				return 10;
			case 10:
				return 11;
			case 11:
				return 12;
			case 0:
				return 1;
			default:
				return 1;
		}
	}

	/**
	 * The position of the value in typeLookup becomes the code. Positions 0 to 3 are returned as
	 * they are, and any other result maps to 1.
	 */
	public static int parseLinkTypeCode(String value) {
		int mapped = typeLookup.indexOf(value);
		switch (mapped) {
			case 0:
				return 0;
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 3;
			default:
				return 1;
		}
	}

	/**
	 * Mode 1 reads the task's ID and mode 2 its UID. Any other mode throws.
	 */
	private static String formatTaskIdentifier(Task task, int mode) {
		switch (mode) {
			case 1:
				int idValue = task.get(Tsk.ID.Clone()).intValue();
				return IntParser.format(idValue);
			case 2:
				int uidValue = task.get(Tsk.UID.Clone()).intValue();
				return IntParser.format(uidValue);
			default:
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}
	}

	public static int nullableBoolToOne(NullableBool value) {
		NullableBool b = value;
		if (b.getValue()) {
			return 1;
		}

		return 0;
	}

	public static String formatIdString(int value) {
		return IntParser.format(value);
	}

	public static String formatIdOrEmpty(int value) {
		if (value == 0) {
			return StringUtil.EMPTY;
		}

		return IntParser.format(value);
	}

	/**
	 * This uses the same matching as formatTaskAttribute but reports only whether a match exists.
	 */
	public static boolean hasTaskAttribute(Task task, String fieldName) {
		ExtendedAttributeCollection collection = task.getExtendedAttributes();
		if (collection == null) {
			return false;
		}

		Iterator<ExtendedAttribute> enumerator = collection.iterator();
		try {
			while (enumerator.hasNext()) {
				ExtendedAttribute attribute = enumerator.next();
				ExtendedAttributeDefinition definition = attribute.getAttributeDefinition();
				if (definition != null && StringUtil.areEqual(definition.getFieldName(), fieldName)) {
					return true;
				}

			}

		} finally {
			if (TypeUtil.isInstance(enumerator, ClosableIterator.class)) {
				((ClosableIterator) enumerator).dispose();
			}
		}

		return false;
	}

	public static boolean hasResourceAttribute(Resource resource, String fieldName) {
		ExtendedAttributeCollection collection = resource.getExtendedAttributes();
		if (collection == null) {
			return false;
		}

		Iterator<ExtendedAttribute> enumerator = collection.iterator();
		try {
			while (enumerator.hasNext()) {
				ExtendedAttribute attribute = enumerator.next();
				ExtendedAttributeDefinition definition = attribute.getAttributeDefinition();
				if (definition != null && StringUtil.areEqual(definition.getFieldName(), fieldName)) {
					return true;
				}

			}

		} finally {
			if (TypeUtil.isInstance(enumerator, ClosableIterator.class)) {
				((ClosableIterator) enumerator).dispose();
			}
		}

		return false;
	}

	/**
	 * The input is split on spaces and the first piece is returned, so a value without a space
	 * comes back whole.
	 */
	private static String firstToken(String value) {
		String[] parts = StringUtil.split(value, ' ');
		return parts[0];
	}

	public static String nullToEmpty(String value) {
		return value != null ? value : StringUtil.EMPTY;
	}

	public static String formatPredecessors(Task task) {
		return formatPredecessorList(task, 1);
	}

	/**
	 * A task without links gives an empty string, and one link gives identifier plus link type
	 * with no quotes. Two or more links give a quoted, comma-separated list such as "3A,5B", where
	 * A and B stand for the link type texts.
	 */
	private static String formatPredecessorList(Task task, int mode) {
		if (!task.hasPredecessorLinks()) {
			return StringUtil.EMPTY;
		}

		TextBuilder sb = new TextBuilder();
		int counter = 1;
		ItemList links = ListUtils.toNodeList(task.getPredecessorLinks());
		if (links.size() == 1) {
			TaskLink first = (TaskLink) links.get(0);
			String predecessorText = formatTaskIdentifier(first.getPredTask(), mode);
			String linkTypeText = formatLinkType(first.getLinkType());
			return StringUtil.concat(new String[]{predecessorText, linkTypeText});
		}

		sb.append('"');
		Iterator enumerator = links.iterator();
		try {
			while (enumerator.hasNext()) {
				TaskLink link = (TaskLink) enumerator.next();
				String identifier = formatTaskIdentifier(link.getPredTask(), mode);
				String typeText = formatLinkType(link.getLinkType());
				String combined = StringUtil.concat(new String[]{identifier, typeText});
				sb.append(combined);
				// counter counts the items already written, so a comma follows every item but the
				// last. With 3 links, commas follow items 1 and 2.
				if (links.size() != counter) {
					sb.append(',');
					counter++;
				}

			}

		} finally {
			if (TypeUtil.isInstance(enumerator, ClosableIterator.class)) {
				((ClosableIterator) enumerator).dispose();
			}
		}

		sb.append('"');
		return sb.toString();
	}

	public static String formatPredecessorUids(Task task) {
		return formatPredecessorList(task, 2);
	}

	/**
	 * The current culture's composite formatting is applied with the format text and a copy of the
	 * value as its two arguments.
	 */
	public static String formatNumberWithFormat(CostValue value, String format) {
		CultureInfo culture = CultureInfo.getCurrentCulture();
		return StringUtil.format(culture, StringDecoder.decode(new byte[]{}), new Object[]{format, value.copy()});
	}

	/**
	 * The unit goes first, then the number with commas turned into periods, then a decoded tail.
	 */
	public static String formatDoubleWithUnit(double value, String unit) {
		String formatted = formatDecimal(value);
		return StringUtil.concat(new String[]{unit, formatted, StringDecoder.decode(new byte[]{})});
	}

	/**
	 * This matches formatTextOrEmpty except that the first token is returned without the
	 * empty-marker check.
	 */
	public static String formatTextValueTrimmed(DateTimeValue value) {
		CultureInfo culture = CultureInfo.getCurrentCulture();
		String raw = value.toString(StringDecoder.decode(new byte[]{}), culture);
		return firstToken(raw);
	}

	/**
	 * A null or empty input is replaced by a decoded text. Any other input is returned unchanged.
	 */
	public static String emptyIfBlank(String value) {
		return StringUtil.isNullOrEmpty(value) ? StringDecoder.decode(new byte[]{}) : value;
	}

	public static final String CONSTANT_TEXT = StringDecoder.decode(new byte[]{});

	/**
	 * Characters at indexes 6 down to 0 are read, so the source needs at least seven characters
	 * and only the first seven appear, reversed.
	 */
	private static String reverseString(String source) {
		TextBuilder sb = new TextBuilder();
		for (int i = 6; i >= 0; i--) {
			sb.append(source.charAt(i));
		}

		return sb.toString();
	}

	public static String nullToEmptyString(String value) {
		return value != null ? value : StringUtil.EMPTY;
	}

	public static String formatSuccessors(Task task) {
		return formatSuccessorList(task, 1);
	}

	/**
	 * This mirrors formatPredecessorList for successor links, with available playing the role of
	 * counter.
	 */
	private static String formatSuccessorList(Task task, int mode) {
		if (!task.hasSuccessorLinks()) {
			return StringUtil.EMPTY;
		}

		TextBuilder sb = new TextBuilder();
		int available = 1;
		ItemList links = ListUtils.toNodeList(task.getSuccessorLinks());
		if (links.size() == 1) {
			TaskLink first = (TaskLink) links.get(0);
			String succText = formatTaskIdentifier(first.getSuccTask(), mode);
			String typeText = formatLinkType(((TaskLink) links.get(0)).getLinkType());
			return StringUtil.concat(new String[]{succText, typeText});
		}

		sb.append('"');
		Iterator enumerator = links.iterator();
		try {
			while (enumerator.hasNext()) {
				TaskLink link = (TaskLink) enumerator.next();
				String succText = formatTaskIdentifier(link.getSuccTask(), mode);
				String typeText = formatLinkType(link.getLinkType());
				String combined = StringUtil.concat(new String[]{succText, typeText});
				sb.append(combined);
				if (available != links.size()) {
					sb.append(',');
					available++;
				}

			}

		} finally {
			if (TypeUtil.isInstance(enumerator, ClosableIterator.class)) {
				((ClosableIterator) enumerator).dispose();
			}
		}

		sb.append('"');
		return sb.toString();
	}

	public static String formatSuccessorUids(Task task) {
		return formatSuccessorList(task, 2);
	}

	/**
	 * Each double quote becomes a single quote, and text without any double quote is returned as
	 * it is.
	 */
	private static String replaceDoubleQuotes(String value) {
		if (StringUtil.indexOf(value, '"') != -1) {
			return StringUtil.replace(value, '"', '\'');
		}

		return value;
	}

	/**
	 * The decoded prefix and the radix-2 text of the value are joined before the tail is taken.
	 * For example, built text ending in 0000101 yields 1010000.
	 */
	public static String formatHexCode(int value) {
		TextBuilder sb = new TextBuilder();
		sb.append(StringDecoder.decode(new byte[]{}));
		sb.append(NumericParser.toText(value, 2));
		// The last seven binary digits, in reverse order.
		String tail = StringUtil.substring(sb.toString(), sb.getLength() - 7);
		return reverseString(tail);
	}

	/**
	 * This behaves like formatDuration, giving an empty string for a zero span and otherwise
	 * formatting by the duration's unit.
	 */
	public static String formatDurationOrEmpty(Duration value) {
		if (com.aspose.tasks.private_.runtime.ValueAccumulator.notEqual(value.getTimeSpanValue(), com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO)) {
			return formatDurationByUnit(value.Clone());
		}

		return StringUtil.EMPTY;
	}
}
