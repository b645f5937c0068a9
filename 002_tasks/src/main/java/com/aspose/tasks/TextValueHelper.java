package com.aspose.tasks;

import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.collections.ItemIterable;
import com.aspose.tasks.private_.core.ConstantValue;
import com.aspose.tasks.private_.core.CostFormatter;
import com.aspose.tasks.private_.core.CurrencyValue;
import com.aspose.tasks.private_.core.DateValue;
import com.aspose.tasks.private_.core.IntegerBoxing;
import com.aspose.tasks.private_.core.MathUtil;
import com.aspose.tasks.private_.core.OutRef;
import com.aspose.tasks.private_.core.StringUtils;
import com.aspose.tasks.private_.core.TimeSpanValue;
import com.aspose.tasks.private_.enumeration.ItemIterator;
import com.aspose.tasks.private_.globalization.CultureData;
import com.aspose.tasks.private_.io.ResponseStreams;
import com.aspose.tasks.private_.runtime.FieldNameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.MppNode;
import com.aspose.tasks.private_.xml.MppRecord;
import com.aspose.tasks.private_.xml.XmlOutputWriter;
import com.aspose.tasks.private_.xml.XmlValueConvert;

class TextValueHelper {
	public static final String emptyText = StringDecoder.decode(new byte[] {});

	private static final char[] trimChars = {};

	private static final FieldNameTable numberParser = new FieldNameTable(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

	// NaN and -Double.MAX_VALUE are treated as unset values
	static double sanitizeDouble(double value) {
		return CostFormatter.isNaN(value) || MathUtil.abs(value - -Double.MAX_VALUE) <= Double.MIN_VALUE ? 0.0 : value;
	}

	static int sanitizeInt(int value) {
		return value == Integer.MIN_VALUE ? 0 : value;
	}

	static CurrencyValue normalizeMoney(CurrencyValue money) {
		return CurrencyValue.isEqual(money, CurrencyValue.MIN_VALUE) ? CurrencyValue.ZERO : money;
	}

	static OutRef intToBytes(int value) {
		int arraySize = 4;
		byte[] result = new byte[arraySize + 12];
		result[arraySize + 8] = (byte) ((value & 0xFF000000l) >> 24);
		result[arraySize + 9] = (byte) ((value & 0xFF0000) >> 16);
		result[arraySize + 10] = (byte) ((value & 0xFF00) >> 8);
		result[arraySize + 11] = (byte) (value & 0xFF);
		return new OutRef(result);
	}

	public static boolean parseBoolean(String text) {
		int i, take;
		try {
			return (text != null) ? XmlValueConvert.toBoolean(text) : false;
		} catch (FormatException e) {
			i = 0;
			int[] tempInt1 = new int[1];
			take = (IntegerBoxing.tryParse(text, tempInt1)) ? tempInt1[0] : 0;
		}
		return take != 0;
	}

	public static DateValue parseRecordType(String text) {
		return (text == null) ? DateValue.MIN_VALUE.copy() : DateTimeParser.parse(trimText(text)).copy();
	}

	public static CurrencyValue parseMoney(String field) {
		return StringUtils.isNullOrEmpty(field) ? CurrencyValue.MIN_VALUE.copy() : CurrencyValue.parse(field, 167, CultureData.getInvariant());
	}

	public static CurrencyValue parseMoneyValue(String value) {
		return StringUtils.isNullOrEmpty(value) ? new CurrencyValue(StringDecoder.decode(new byte[] {})) :
				CurrencyValue.divide(parseMoney(value), new CurrencyValue(StringDecoder.decode(new byte[] {})));
	}

	public static double parseDouble(String text) {
		if (text == null)
			return Double.NaN;

		double result;
		try {
			result = XmlValueConvert.toDouble(text);
		} catch (FormatException e) {
			result = CostFormatter.parse(text);
		}
		return result;
	}

	public static int parseInt(String text) {
		if (StringUtils.isNullOrEmpty(text))
			return Integer.MIN_VALUE;

		int result;
		try {
			result = TypeUtil.castToInt(MathUtil.round(XmlValueConvert.toDecimal(text).copy(), 0), 15);
		} catch (FormatException e) {
			result = 0;
		}

		return result;
	}

	public static int parseIntOr(String text, int defaultValue) {
		return text != null ? parseInt(text) : defaultValue;
	}

	public static TimeSpanValue parseDuration(String minutesString) {
		if (minutesString == null)
			return TimeSpanValue.ZERO;
		else
			return com.aspose.tasks.Duration.parseSpan(minutesString);
	}

	static XmlOutputWriter createWriter(ResponseStreams stream) {
		XmlOutputWriter writer = new XmlOutputWriter(stream);
		writer.setIndentation(true);
		return writer;
	}

	static ChildNodeReader createChildReader(MppRecord node, String nodeName) {
		return new ChildNodeReader(node, nodeName);
	}

	public static MppRecord firstChild(MppRecord record, String nodeName) {
		ItemIterator enumerator = record.getElementsByTagName(nodeName).iterator();
		if (enumerator != null && enumerator.hasNext()) {
			return (MppRecord) enumerator.next();
		} else {
			return null;
		}
	}

	static ItemIterable<MppRecord> childIterable(MppRecord node) {
		return new TypedNodeIterator(node);
	}

	public static MppRecord wrapNode(MppNode child, String name) {
		return child.selectChild(name);
	}

	public static OutRef getBytes(MppRecord node, String fieldName) {
		if (node == null)
			return OutRef.EMPTY;

		MppRecord field = node.selectChild(fieldName);
		if (field != null && !StringUtils.isNullOrEmpty(field.getInnerText()))
			return new OutRef(field.getInnerText());

		return OutRef.EMPTY;
	}

	public static ConstantValue<Integer> getIntOption(MppRecord node, String fieldName) {
		if (node == null)
			return new ConstantValue<>();

		MppRecord field = node.selectChild(fieldName);
		if (field != null && !StringUtils.isNullOrEmpty(field.getInnerText())) {
			int result = 0;
			int[] tempMExternal2 = new int[1];
			int mExternal = (IntegerBoxing.tryParse(field.getInnerText(), tempMExternal2)) ? 1 : 0;
			result = tempMExternal2[0];
			if (mExternal != 0)
				return new ConstantValue<>(result);
		}

		return new ConstantValue<>();
	}

	public static String getText(MppRecord node, String fieldName) {
		if (node == null)
			return null;

		MppRecord field = node.selectChild(fieldName);
		if (field != null)
			return field.getInnerText();
		else
			return null;
	}

	// stored values are tenths of a minute (60,000,000 ticks each)
	public static TimeSpanValue getDuration(MppRecord node, String fieldName) {
		String s = getText(node, fieldName);

		int result = 0;
		if (s != null)
			result = parseInt(s);

		return TimeSpanValue.fromTicks(result * 60000000L);
	}

	public static MppRecord getOrCreateChild(MppRecord node, String fieldName) {
		if (node == null || node.getOwnerDocument() == null)
			return null;

		MppRecord field = node.getOwnerDocument().createElement(fieldName);
		node.appendChild(field);
		return field;
	}

	public static void setMoney(MppRecord node, String fieldName, CurrencyValue value) {
		if (CurrencyValue.isNotEqual(value, CurrencyValue.MIN_VALUE)) {
			setText(node, fieldName, XmlValueConvert.format(value.copy()));
		}
	}

	public static void setText(MppRecord node, String fieldName, String text) {
		if (node == null)
			return;

		if (node.getOwnerDocument() == null || text == null)
			return;

		MppRecord field = node.getOwnerDocument().createElement(fieldName);
		field.setInnerText(text);
		node.appendChild(field);
	}

	public static void setInt(MppRecord node, String fieldName, int value) {
		if (value <= Integer.MIN_VALUE)
			return;

		setText(node, fieldName, XmlValueConvert.format(value));
	}

	public static void setDouble(MppRecord node, String fieldName, double value) {
		if (CostFormatter.isNaN(value))
			return;

		setText(node, fieldName, XmlValueConvert.format(value));
	}

	public static void setRecord(MppRecord node, String fieldName, DateValue value, String format) {
		if (DateValue.isNotEqual(value, DateValue.MIN_VALUE)) {
			setRecordValue(node, fieldName, value.copy(), format);
		}
	}

	public static void setRecordDefault(MppRecord node, String fieldName, DateValue value) {
		setRecord(node, fieldName, value.copy(), StringDecoder.decode(new byte[] {}));
	}

	public static void setRecordValue(MppRecord node, String fieldName, DateValue value, String format) {
		setText(node, fieldName,
				XmlValueConvert.format(value.copy(), format));
	}

	static final class ClassInstanceFactory<T> implements ValueFactory<T> {
		private Class<T> type;

		public ClassInstanceFactory(Class<T> type) {
			this.type = type;
		}

		@Override
		public final T create(Project project) {
			return TypeUtil.createInstance(type);
		}
	}

	interface ValueFactory<T> {
		T create(Project project);
	}

	static String trimText(String s) {
		return StringUtils.trim(s, trimChars);
	}

	public static boolean parseMoneyInto(String text, CurrencyValue[] result) {
		boolean ok = false;
		if (text != null)
			ok = CurrencyValue.tryParse(text, 39, CultureData.getInvariant(), result);
		else
			CurrencyValue.MIN_VALUE.copyTo(result[0]);
		return ok;
	}

	public static boolean parseDoubleInto(String text, double[] value) {
		if (text == null) {
			value[0] = 0D;
			return true;
		}

		text = trimText(text);
		switch (numberParser.indexOf(text)) {
			case 0:
				value[0] = Double.NEGATIVE_INFINITY;
				return true;
			case 1:
				value[0] = Double.POSITIVE_INFINITY;
				return true;
		}

		if (!CostFormatter.tryParse(text, 164, CultureData.getInvariant(), value))
			return false;

		// keep the sign of a parsed negative zero
		if (MathUtil.abs(value[0]) < Double.MIN_VALUE && text.charAt(0) == '-')
			value[0] = -0D;

		return true;
	}
}
