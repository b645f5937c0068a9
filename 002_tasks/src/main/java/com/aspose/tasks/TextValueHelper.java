/*
 * Static helpers that turn the inner text of XML elements into typed values (booleans, numbers,
 * money, dates, durations, ids) and write typed values back as child elements. Missing values
 * follow a marker convention. The parse methods return Integer.MIN_VALUE, NaN, CostValue.MIN_VALUE
 * or DateTimeValue.MIN_VALUE for absent text. The set methods skip those same markers, so nothing
 * is written for them, and the sanitize and normalize methods turn them into zero. Readers find a
 * child with getChild and convert its text; writers create a new child through the node's owner
 * document.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlReader;
import com.aspose.tasks.private_.xml.XmlConvert;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.ItemIterator;

class TextValueHelper {
	public static final String emptyText = StringDecoder.decode(new byte[] {});

	private static final char[] trimChars = {};

	/**
	 * The position of a name in this table selects an infinity in parseDoubleInto: index 0 gives
	 * negative infinity, index 1 positive.
	 */
	private static final NameTable numberParser = new NameTable(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

	// NaN and -Double.MAX_VALUE are treated as unset values
	static double sanitizeDouble(double value) {
		// The subtraction test is true only when value equals -Double.MAX_VALUE exactly, because
		// any other double differs from it by far more than Double.MIN_VALUE. Every other value,
		// infinities included, passes through unchanged.
		return DoubleUtils.isNaN(value) || MathHelper.abs(value - -Double.MAX_VALUE) <= Double.MIN_VALUE ? 0.0 : value;
	}

	/**
	 * Integer.MIN_VALUE is the marker that parseInt returns for null or empty text and that setInt
	 * refuses to write.
	 */
	static int sanitizeInt(int value) {
		return value == Integer.MIN_VALUE ? 0 : value;
	}

	/**
	 * Maps the CostValue.MIN_VALUE marker that parseMoney returns for absent text to ZERO.
	 */
	static CostValue normalizeMoney(CostValue money) {
		return CostValue.areEqual(money, CostValue.MIN_VALUE) ? CostValue.ZERO : money;
	}

	/**
	 * Builds a 16-byte id whose first 12 bytes stay zero and whose last four hold the value
	 * big-endian. For 0x01020304, bytes 12 to 15 are 01, 02, 03, 04.
	 */
	static CalendarUid intToBytes(int value) {
		int arraySize = 4;
		byte[] result = new byte[arraySize + 12];
		result[arraySize + 8] = (byte) ((value & 0xFF000000l) >> 24);
		result[arraySize + 9] = (byte) ((value & 0xFF0000) >> 16);
		result[arraySize + 10] = (byte) ((value & 0xFF00) >> 8);
		result[arraySize + 11] = (byte) (value & 0xFF);
		return new CalendarUid(result);
	}

	public static boolean parseBoolean(String text) {
		int i, take;
		try {
			return (text != null) ? XmlConvert.toBoolean(text) : false;
		} catch (FormatException e) {
			i = 0;
			int[] tempInt1 = new int[1];
			take = (IntParser.tryParse(text, tempInt1)) ? tempInt1[0] : 0;
		}
		return take != 0;
	}

	public static DateTimeValue parseRecordType(String text) {
		// Null gives DateTimeValue.MIN_VALUE, the marker that setRecord skips. Other text is
		// trimmed before it is parsed.
		return (text == null) ? DateTimeValue.MIN_VALUE.copy() : DateTimeParser.parse(trimText(text)).copy();
	}

	public static CostValue parseMoney(String field) {
		return StringUtil.isNullOrEmpty(field) ? CostValue.MIN_VALUE.copy() : CostValue.parse(field, 167, CultureInfo.getInvariantCulture());
	}

	public static CostValue parseMoneyValue(String value) {
		// Null or empty text gives a fixed amount. Otherwise the amount from parseMoney is divided
		// by a fixed CostValue.
		return StringUtil.isNullOrEmpty(value) ? new CostValue(StringDecoder.decode(new byte[] {})) :
				CostValue.divide(parseMoney(value), new CostValue(StringDecoder.decode(new byte[] {})));
	}

	public static double parseDouble(String text) {
		// Null maps to NaN, the marker that setDouble skips. XmlConvert's format is tried first,
		// and DoubleUtils.parse handles text it rejects.
		if (text == null)
			return Double.NaN;

		double result;
		try {
			result = XmlConvert.toDouble(text);
		} catch (FormatException e) {
			result = DoubleUtils.parse(text);
		}
		return result;
	}

	public static int parseInt(String text) {
		if (StringUtil.isNullOrEmpty(text))
			return Integer.MIN_VALUE;

		int result;
		try {
			// The text is read as a decimal and rounded to zero places before conversion, so
			// "12.0" gives 12. Malformed text gives 0, unlike the Integer.MIN_VALUE returned for
			// empty text.
			result = TypeUtil.toInt(MathHelper.round(XmlConvert.toDecimal(text).copy(), 0), 15);
		} catch (FormatException e) {
			result = 0;
		}

		return result;
	}

	public static int parseIntOr(String text, int defaultValue) {
		// Only null selects the default. Empty text still reaches parseInt and yields
		// Integer.MIN_VALUE.
		return text != null ? parseInt(text) : defaultValue;
	}

	public static ValueAccumulator parseDuration(String minutesString) {
		// Null means no duration and gives ZERO rather than a marker.
		if (minutesString == null)
			return ValueAccumulator.ZERO;
		else
			return com.aspose.tasks.Duration.parseSpan(minutesString);
	}

	static XmlReader createWriter(InputStream2 stream) {
		XmlReader writer = new XmlReader(stream);
		writer.setNormalization(true);
		return writer;
	}

	static NamedItemIterator createChildReader(XmlElement node, String nodeName) {
		return new NamedItemIterator(node, nodeName);
	}

	public static XmlElement firstChild(XmlElement record, String nodeName) {
		java.util.Iterator<XmlNode> enumerator = record.getElementsByTagName(nodeName).iterator();
		// Returns the first element matching the tag, or null when nothing matches.
		if (enumerator != null && enumerator.hasNext()) {
			return (XmlElement) enumerator.next();
		} else {
			return null;
		}
	}

	static AssignmentList<XmlElement> childIterable(XmlElement node) {
		return new TypedNodeIterator(node);
	}

	public static XmlElement wrapNode(XmlNode child, String name) {
		return child.getChild(name);
	}

	public static CalendarUid getBytes(XmlElement node, String fieldName) {
		if (node == null)
			return CalendarUid.EMPTY;

		XmlElement field = node.getChild(fieldName);
		// A null node, or a field that is missing or has empty text, gives CalendarUid.EMPTY.
		if (field != null && !StringUtil.isNullOrEmpty(field.getInnerText()))
			return new CalendarUid(field.getInnerText());

		return CalendarUid.EMPTY;
	}

	public static Optional<Integer> getIntOption(XmlElement node, String fieldName) {
		if (node == null)
			return new Optional<>();

		XmlElement field = node.getChild(fieldName);
		// The Optional is empty for a null node, for a missing or empty field, and for text that
		// is not an integer. The parsed number is returned only when tryParse succeeds.
		if (field != null && !StringUtil.isNullOrEmpty(field.getInnerText())) {
			int result = 0;
			int[] tempMExternal2 = new int[1];
			int mExternal = (IntParser.tryParse(field.getInnerText(), tempMExternal2)) ? 1 : 0;
			result = tempMExternal2[0];
			if (mExternal != 0)
				return new Optional<>(result);
		}

		return new Optional<>();
	}

	public static String getText(XmlElement node, String fieldName) {
		if (node == null)
			return null;

		XmlElement field = node.getChild(fieldName);
		// Null means the node or field is missing. A present field returns its text as it stands,
		// which may be empty.
		if (field != null)
			return field.getInnerText();
		else
			return null;
	}

	// stored values are tenths of a minute (60,000,000 ticks each)
	public static ValueAccumulator getDuration(XmlElement node, String fieldName) {
		String s = getText(node, fieldName);

		int result = 0;
		if (s != null)
			result = parseInt(s);

		// Multiplying by a long keeps the product from overflowing int. For example, 600 gives
		// 36,000,000,000 ticks, which is 60 minutes at 10,000,000 ticks a second. A missing field
		// gives zero.
		return ValueAccumulator.fromTicks(result * 60000000L);
	}

	public static XmlElement getOrCreateChild(XmlElement node, String fieldName) {
		if (node == null || node.getOwnerDocument() == null)
			return null;

		// A new child is created and appended on every call, and no existing child is looked up,
		// so two calls give two children. Returns null when the node or its owner document is
		// missing.
		XmlElement field = node.getOwnerDocument().createElement(fieldName);
		node.appendChild(field);
		return field;
	}

	public static void setMoney(XmlElement node, String fieldName, CostValue value) {
		// Nothing is written for CostValue.MIN_VALUE, the marker that parseMoney returns for
		// absent text.
		if (CostValue.notEqual(value, CostValue.MIN_VALUE)) {
			setText(node, fieldName, XmlConvert.toString(value.copy()));
		}
	}

	public static void setText(XmlElement node, String fieldName, String text) {
		if (node == null)
			return;

		// Without an owner document no element can be created, and null text means there is
		// nothing to write, so both cases return silently.
		if (node.getOwnerDocument() == null || text == null)
			return;

		// Appends rather than replaces, so setting the same field twice leaves two elements.
		XmlElement field = node.getOwnerDocument().createElement(fieldName);
		field.setInnerText(text);
		node.appendChild(field);
	}

	public static void setInt(XmlElement node, String fieldName, int value) {
		// Only Integer.MIN_VALUE passes this test.
		if (value <= Integer.MIN_VALUE)
			return;

		setText(node, fieldName, XmlConvert.toString(value));
	}

	public static void setDouble(XmlElement node, String fieldName, double value) {
		// NaN, the marker from parseDouble, is skipped; infinities are still written.
		if (DoubleUtils.isNaN(value))
			return;

		setText(node, fieldName, XmlConvert.toString(value));
	}

	public static void setRecord(XmlElement node, String fieldName, DateTimeValue value, String format) {
		// DateTimeValue.MIN_VALUE, the marker from parseRecordType, is skipped.
		if (DateTimeValue.notEqual(value, DateTimeValue.MIN_VALUE)) {
			setRecordValue(node, fieldName, value.copy(), format);
		}
	}

	public static void setRecordDefault(XmlElement node, String fieldName, DateTimeValue value) {
		// Passes a fixed format string to setRecord.
		setRecord(node, fieldName, value.copy(), StringDecoder.decode(new byte[] {}));
	}

	public static void setRecordValue(XmlElement node, String fieldName, DateTimeValue value, String format) {
		// Writes in every case; the MIN_VALUE check is done in setRecord, not here.
		setText(node, fieldName,
				XmlConvert.toString(value.copy(), format));
	}

	/**
	 * A ValueFactory that ignores the project and creates a new instance of the given class on
	 * each call through TypeUtil.newInstance.
	 */
	static final class ClassInstanceFactory<T> implements ValueFactory<T> {
		private Class<T> type;

		public ClassInstanceFactory(Class<T> type) {
			this.type = type;
		}

		@Override
		public final T create(Project project) {
			return TypeUtil.newInstance(type);
		}
	}

	interface ValueFactory<T> {
		T create(Project project);
	}

	static String trimText(String s) {
		return StringUtil.trim(s, trimChars);
	}

	public static boolean parseMoneyInto(String text, CostValue[] result) {
		boolean ok = false;
		// Null text copies CostValue.MIN_VALUE into result[0] and returns false. Other text
		// returns whatever tryParse reports.
		if (text != null)
			ok = CostValue.tryParse(text, 39, CultureInfo.getInvariantCulture(), result);
		else
			CostValue.MIN_VALUE.copyTo(result[0]);
		return ok;
	}

	public static boolean parseDoubleInto(String text, double[] value) {
		// Null counts as success with 0, unlike parseDouble, which returns NaN for null.
		if (text == null) {
			value[0] = 0D;
			return true;
		}

		text = trimText(text);
		// indexOf matches the two infinity names; any other index falls through to numeric
		// parsing.
		switch (numberParser.indexOf(text)) {
			case 0:
				value[0] = Double.NEGATIVE_INFINITY;
				return true;
			case 1:
				value[0] = Double.POSITIVE_INFINITY;
				return true;
		}

		if (!DoubleUtils.tryParse(text, 164, CultureInfo.getInvariantCulture(), value))
			return false;

		// keep the sign of a parsed negative zero
		if (MathHelper.abs(value[0]) < Double.MIN_VALUE && text.charAt(0) == '-')
			value[0] = -0D;

		return true;
	}
}
