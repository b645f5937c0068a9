package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.CostFormatter;
import com.aspose.tasks.private_.budget.CurrencyValue;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.IntegerBoxing;
import com.aspose.tasks.private_.budget.NumberConverter;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.globalization.FormatCulture;
import com.aspose.tasks.private_.runtime.FieldNameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.ms.System.Text.StringBuilder;

import java.util.Iterator;

class TaskFieldFormatter {
	private static final FieldNameTable typeLookup;

	static {
		typeLookup = new FieldNameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	}

	public static String formatOptionalId(int value) {
		if (value == 0) {
			return StringUtils.EMPTY;
		}

		return StringUtils.concat(new String[]{IntegerBoxing.toString(value), StringDecoder.decode(new byte[]{})});
	}

	public static String formatFieldCode(int code) {
		return StringTable3.getString(code);
	}

	public static String formatNumberWithSuffix(CurrencyValue value, String suffix) {
		String formatted = formatNumberAsText(value.copy());
		return StringUtils.concat(new String[]{suffix, formatted});
	}

	public static String formatDoubleWithSuffix(double value, String suffix) {
		String formatted = formatDecimal(value);
		return StringUtils.concat(new String[]{suffix, formatted});
	}

	private static String formatNumberWithLabel(CurrencyValue value, String label) {
		String formatted = value.toString(FormatCulture.getDefault());
		return StringUtils.concat(new String[]{label, formatted});
	}

	private static String formatTextValue(DateValue value) {
		return value.toString(StringDecoder.decode(new byte[]{}));
	}

	public static String formatTextOrEmpty(DateValue value) {
		FormatCulture info = FormatCulture.getDefault();
		String formatted = firstToken(value.toString(StringDecoder.decode(new byte[]{}), info));
		if (StringDecoder.decode(new byte[]{}).equals(formatted)) {
			formatted = StringUtils.EMPTY;
		}

		return formatted;
	}

	private static String formatNumberAsText(CurrencyValue value) {
		FormatCulture info = FormatCulture.getDefault();
		String formatted = value.toString(info);
		if (StringUtils.indexOf(formatted, ',') != -1) {
			formatted = StringUtils.replaceChar(formatted, ',', '.');
		}

		return formatted;
	}

	public static String formatDecimal(double value) {
		FormatCulture info = FormatCulture.getDefault();
		String formatted = CostFormatter.toString(value, info);
		if (StringUtils.indexOf(formatted, ',') != -1) {
			formatted = StringUtils.replaceChar(formatted, ',', '.');
		}

		return formatted;
	}

	private static String formatDurationHours(Duration value) {
		double hours = value.getTimeSpanValue().getTotalHours() / 8.0;
		String formatted = CostFormatter.format(hours, StringDecoder.decode(new byte[]{}), FormatCulture.getDefault());
		return StringUtils.concat(new String[]{formatted, StringDecoder.decode(new byte[]{})});
	}

	public static String formatDuration(Duration value) {
		if (com.aspose.tasks.private_.budget.Duration.notEquals(value.getTimeSpanValue(), com.aspose.tasks.private_.budget.Duration.ZERO)) {
			return formatDurationByUnit(value.Clone());
		}

		return StringUtils.EMPTY;
	}

	private static String formatDurationByUnit(Duration value) {
		double convertedValue;
		switch (value.getTimeUnit()) {
			case 0:
				convertedValue = value.getTimeSpanValue().getTotalMinutes();
				return StringUtils.concat(new String[]{CostFormatter.format(convertedValue, StringDecoder.decode(new byte[]{}), FormatCulture.getDefault()), StringDecoder.decode(new byte[]{})});
			case 1:
				convertedValue = value.getTimeSpanValue().getTotalMinutes();
				return StringUtils.concat(new String[]{CostFormatter.format(convertedValue, StringDecoder.decode(new byte[]{}), FormatCulture.getDefault()), StringDecoder.decode(new byte[]{})});
			case 2:
				convertedValue = value.getTimeSpanValue().getTotalHours();
				return StringUtils.concat(new String[]{CostFormatter.format(convertedValue, StringDecoder.decode(new byte[]{}), FormatCulture.getDefault()), StringDecoder.decode(new byte[]{})});
			case 3:
				convertedValue = value.getTimeSpanValue().getTotalHours();
				return StringUtils.concat(new String[]{CostFormatter.format(convertedValue, StringDecoder.decode(new byte[]{}), FormatCulture.getDefault()), StringDecoder.decode(new byte[]{})});
			case 4:
			case 8:
			case 25:
				convertedValue = value.getTimeSpanValue().getTotalHours() / 8.0;
				return StringUtils.concat(new String[]{CostFormatter.format(convertedValue, StringDecoder.decode(new byte[]{}), FormatCulture.getDefault()), StringDecoder.decode(new byte[]{})});
			case 5:
			case 9:
				convertedValue = value.getTimeSpanValue().getTotalHours() / 24.0;
				return StringUtils.concat(new String[]{CostFormatter.format(convertedValue, StringDecoder.decode(new byte[]{}), FormatCulture.getDefault()), StringDecoder.decode(new byte[]{})});
			case 6:
				convertedValue = value.getTimeSpanValue().getTotalHours() / 40.0;
				return StringUtils.concat(new String[]{CostFormatter.format(convertedValue, StringDecoder.decode(new byte[]{}), FormatCulture.getDefault()), StringDecoder.decode(new byte[]{})});
			case 7:
				convertedValue = value.getTimeSpanValue().getTotalHours() / 168.0;
				return StringUtils.concat(new String[]{CostFormatter.format(convertedValue, StringDecoder.decode(new byte[]{}), FormatCulture.getDefault()), StringDecoder.decode(new byte[]{})});
		}

		String text = value.format(FormatCulture.getDefault());
		return StringUtils.replace(text, StringDecoder.decode(new byte[]{}), StringUtils.EMPTY);
	}

	private static String formatAttributeValue(ExtendedAttribute attribute, String label) {
		String result = StringUtils.EMPTY;
		int fieldType = attribute.getAttributeDefinition().getCfType();
		switch (fieldType) {
			case 8:
				String text = attribute.getTextValue();
				return replaceDoubleQuotes(text);
			case 1:
				return formatNumberWithLabel(attribute.getNumericStore().copy(), label);
			case 6:
				return attribute.getNumericStore().toString(FormatCulture.getDefault());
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

	public static int nullableBoolToInt(NullableBool value) {
		NullableBool r = value;
		if (r.getValue()) {
			return 0;
		}

		return 1;
	}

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

	public static String formatTaskAttribute(Task task, String fieldName, String fallback) {
		if (task.getExtendedAttributes() == null) {
			return StringUtils.EMPTY;
		}

		String result = StringUtils.EMPTY;
		Iterator<ExtendedAttribute> enumerator = task.getExtendedAttributes().iterator();
		try {
			while (enumerator.hasNext()) {
				ExtendedAttribute attribute = enumerator.next();
				ExtendedAttributeDefinition definition = attribute.getAttributeDefinition();
				if (definition != null && StringUtils.areEqual(definition.getFieldName(), fieldName)) {
					return formatAttributeValue(attribute, fallback);
				}

			}

		} finally {
			if (TypeUtil.isInstanceOf(enumerator, CloseableIterator.class)) {
				((CloseableIterator) enumerator).dispose();
			}
		}

		return result;
	}

	public static String formatResourceAttribute(Resource resource, String fieldName, String fallback) {
		ExtendedAttributeCollection collection = resource.getExtendedAttributes();
		String result = StringUtils.EMPTY;
		if (collection == null) {
			return result;
		}

		Iterator<ExtendedAttribute> enumerator = collection.iterator();
		try {
			while (enumerator.hasNext()) {
				ExtendedAttribute attribute = enumerator.next();
				ExtendedAttributeDefinition definition = attribute.getAttributeDefinition();
				if (definition != null && StringUtils.areEqual(definition.getFieldName(), fieldName)) {
					return formatAttributeValue(attribute, fallback);
				}

			}

		} finally {
			if (TypeUtil.isInstanceOf(enumerator, CloseableIterator.class)) {
				((CloseableIterator) enumerator).dispose();
			}
		}

		return result;
	}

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

	private static String formatTaskIdentifier(Task task, int mode) {
		switch (mode) {
			case 1:
				int idValue = task.get(Tsk.ID.Clone()).intValue();
				return IntegerBoxing.toString(idValue);
			case 2:
				int uidValue = task.get(Tsk.UID.Clone()).intValue();
				return IntegerBoxing.toString(uidValue);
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
		return IntegerBoxing.toString(value);
	}

	public static String formatIdOrEmpty(int value) {
		if (value == 0) {
			return StringUtils.EMPTY;
		}

		return IntegerBoxing.toString(value);
	}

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
				if (definition != null && StringUtils.areEqual(definition.getFieldName(), fieldName)) {
					return true;
				}

			}

		} finally {
			if (TypeUtil.isInstanceOf(enumerator, CloseableIterator.class)) {
				((CloseableIterator) enumerator).dispose();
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
				if (definition != null && StringUtils.areEqual(definition.getFieldName(), fieldName)) {
					return true;
				}

			}

		} finally {
			if (TypeUtil.isInstanceOf(enumerator, CloseableIterator.class)) {
				((CloseableIterator) enumerator).dispose();
			}
		}

		return false;
	}

	private static String firstToken(String value) {
		String[] parts = StringUtils.split(value, ' ');
		return parts[0];
	}

	public static String nullToEmpty(String value) {
		return value != null ? value : StringUtils.EMPTY;
	}

	public static String formatPredecessors(Task task) {
		return formatPredecessorList(task, 1);
	}

	private static String formatPredecessorList(Task task, int mode) {
		if (!task.hasPredecessorLinks()) {
			return StringUtils.EMPTY;
		}

		StringBuilder sb = new StringBuilder();
		int counter = 1;
		ItemList links = ListUtils.toList(task.getPredecessorLinks());
		if (links.size() == 1) {
			TaskLink first = (TaskLink) links.getItem(0);
			String predecessorText = formatTaskIdentifier(first.getPredTask(), mode);
			String linkTypeText = formatLinkType(first.getLinkType());
			return StringUtils.concat(new String[]{predecessorText, linkTypeText});
		}

		sb.append('"');
		Iterator enumerator = links.iterator();
		try {
			while (enumerator.hasNext()) {
				TaskLink link = (TaskLink) enumerator.next();
				String identifier = formatTaskIdentifier(link.getPredTask(), mode);
				String typeText = formatLinkType(link.getLinkType());
				String combined = StringUtils.concat(new String[]{identifier, typeText});
				sb.append(combined);
				if (links.size() != counter) {
					sb.append(',');
					counter++;
				}

			}

		} finally {
			if (TypeUtil.isInstanceOf(enumerator, CloseableIterator.class)) {
				((CloseableIterator) enumerator).dispose();
			}
		}

		sb.append('"');
		return sb.toString();
	}

	public static String formatPredecessorUids(Task task) {
		return formatPredecessorList(task, 2);
	}

	public static String formatNumberWithFormat(CurrencyValue value, String format) {
		FormatCulture culture = FormatCulture.getDefault();
		return StringUtils.format(culture, StringDecoder.decode(new byte[]{}), new Object[]{format, value.copy()});
	}

	public static String formatDoubleWithUnit(double value, String unit) {
		String formatted = formatDecimal(value);
		return StringUtils.concat(new String[]{unit, formatted, StringDecoder.decode(new byte[]{})});
	}

	public static String formatTextValueTrimmed(DateValue value) {
		FormatCulture culture = FormatCulture.getDefault();
		String raw = value.toString(StringDecoder.decode(new byte[]{}), culture);
		return firstToken(raw);
	}

	public static String emptyIfBlank(String value) {
		return StringUtils.isNullOrEmpty(value) ? StringDecoder.decode(new byte[]{}) : value;
	}

	public static final String CONSTANT_TEXT = StringDecoder.decode(new byte[]{});

	private static String reverseString(String source) {
		StringBuilder sb = new StringBuilder();
		for (int i = 6; i >= 0; i--) {
			sb.append(source.charAt(i));
		}

		return sb.toString();
	}

	public static String nullToEmptyString(String value) {
		return value != null ? value : StringUtils.EMPTY;
	}

	public static String formatSuccessors(Task task) {
		return formatSuccessorList(task, 1);
	}

	private static String formatSuccessorList(Task task, int mode) {
		if (!task.hasSuccessorLinks()) {
			return StringUtils.EMPTY;
		}

		StringBuilder sb = new StringBuilder();
		int available = 1;
		ItemList links = ListUtils.toList(task.getSuccessorLinks());
		if (links.size() == 1) {
			TaskLink first = (TaskLink) links.getItem(0);
			String succText = formatTaskIdentifier(first.getSuccTask(), mode);
			String typeText = formatLinkType(((TaskLink) links.getItem(0)).getLinkType());
			return StringUtils.concat(new String[]{succText, typeText});
		}

		sb.append('"');
		Iterator enumerator = links.iterator();
		try {
			while (enumerator.hasNext()) {
				TaskLink link = (TaskLink) enumerator.next();
				String succText = formatTaskIdentifier(link.getSuccTask(), mode);
				String typeText = formatLinkType(link.getLinkType());
				String combined = StringUtils.concat(new String[]{succText, typeText});
				sb.append(combined);
				if (available != links.size()) {
					sb.append(',');
					available++;
				}

			}

		} finally {
			if (TypeUtil.isInstanceOf(enumerator, CloseableIterator.class)) {
				((CloseableIterator) enumerator).dispose();
			}
		}

		sb.append('"');
		return sb.toString();
	}

	public static String formatSuccessorUids(Task task) {
		return formatSuccessorList(task, 2);
	}

	private static String replaceDoubleQuotes(String value) {
		if (StringUtils.indexOf(value, '"') != -1) {
			return StringUtils.replaceChar(value, '"', '\'');
		}

		return value;
	}

	public static String formatHexCode(int value) {
		StringBuilder sb = new StringBuilder();
		sb.append(StringDecoder.decode(new byte[]{}));
		sb.append(NumberConverter.toBaseString(value, 2));
		// The last seven binary digits, in reverse order.
		String tail = StringUtils.substring(sb.toString(), sb.getLength() - 7);
		return reverseString(tail);
	}

	public static String formatDurationOrEmpty(Duration value) {
		if (com.aspose.tasks.private_.budget.Duration.notEquals(value.getTimeSpanValue(), com.aspose.tasks.private_.budget.Duration.ZERO)) {
			return formatDurationByUnit(value.Clone());
		}

		return StringUtils.EMPTY;
	}
}
