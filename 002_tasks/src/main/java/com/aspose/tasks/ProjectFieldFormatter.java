package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.CostFormatter;
import com.aspose.tasks.private_.budget.CurrencyValue;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.EnumConverter;
import com.aspose.tasks.private_.budget.IntParser;
import com.aspose.tasks.private_.budget.MathUtil;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.budget.TextConverter;
import com.aspose.tasks.private_.collections.ItemIterable;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.formatting.FormatProviders;
import com.aspose.tasks.private_.ms.System.Text.StringBuilder;
import com.aspose.tasks.private_.runtime.FieldNameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;

class ProjectFieldFormatter
{


	static WeekDay findWeekDay(ItemIterable<WeekDay> c, int dt)
	{
		Iterator iterator = c.iterator();
		try
		{
			while (iterator.hasNext())
			{
				WeekDay weekDay = (WeekDay) iterator.next();
				if (weekDay.getDayType() == dt)
					return weekDay;
			}
			return null;
		}
		finally
		{
			// Release the iterator if it holds resources
			if (TypeUtil.isInstance(iterator, CloseableIterator.class))
				((CloseableIterator) iterator).dispose();
		}
	}

	static String formatWeekDay(WeekDayCollection xmlWeek, int dt)
	{
		ItemList<WeekDay> el = new ItemList<>(xmlWeek.toList());

		switch (dt)
		{
			case 1:
				return formatWeekDayTimes(findWeekDay(el, 1));

			case 2:
				return formatWeekDayTimes(findWeekDay(el, 2));

			case 3:
				return formatWeekDayTimes(findWeekDay(el, 3));

			case 4:
				return formatWeekDayTimes(findWeekDay(el, 4));

			case 5:
				return formatWeekDayTimes(findWeekDay(el, 5));

			case 6:
				return formatWeekDayTimes(findWeekDay(el, 6));

			case 7:
				return formatWeekDayTimes(findWeekDay(el, 7));

			default:
				return StringUtils.EMPTY;
		}
	}

	static String formatWeekDayTimes(WeekDay el)
	{
		if (el != null)
			return formatTimeRanges(el.getWorkingTimes());
		return StringUtils.EMPTY;
	}

	static String formatTimeRanges(WorkingTimeCollection times)
	{
		StringBuilder sb = new StringBuilder();

		if (times.size() > 0)
		{
			Iterator iterator = times.iterator();
			try
			{
				while (iterator.hasNext())
				{
					WorkingTime workingTime = (WorkingTime) iterator.next();
					sb.append(workingTime.getFromDateTime().format(StringDecoder.decode(new byte[]{}), FormatProviders.getDefault()));
					sb.append('-');
					sb.append(workingTime.getToDateTime().format(StringDecoder.decode(new byte[]{}), FormatProviders.getDefault()));
					sb.append(';');
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, CloseableIterator.class))
					((CloseableIterator) iterator).dispose();
			}
		}
		else
		{
			sb.append(StringDecoder.decode(new byte[]{}));
		}

		return sb.toString();
	}

	static String formatPredecessors(ItemIterable<TaskLink> linkIterable, Project parent)
	{
		StringBuilder sb = new StringBuilder();
		Iterator iterator = linkIterable.iterator();
		try
		{
			while (iterator.hasNext())
			{
				TaskLink link = (TaskLink) iterator.next();
				int predId = link.getPredTask().get(Tsk.ID.Clone());
				int linkLag = link.getLinkLag();
				byte lagFormat = link.getLagFormat();
				int linkType = link.getLinkType();
				if (linkLag != 0)
					sb.append(formatLinkLag(linkType, lagFormat, linkLag, predId, parent));
				else
					sb.append(formatPredecessor(predId, linkType));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, CloseableIterator.class))
				((CloseableIterator) iterator).dispose();
		}
		return sb.toString();
	}

	static String formatPredecessor(int predId, int linkType)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(TextConverter.toText(predId));
		sb.append(formatLinkType(linkType));
		sb.append(';');
		return sb.toString();
	}

	static String formatLinkLag(int linkType, byte lagFormat, int linkLag, int predId, Project parent)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(TextConverter.toText(predId));
		sb.append(formatLinkType(linkType));
		sb.append(formatLagDuration(linkLag, lagFormat, parent));
		sb.append(StringDecoder.decode(new byte[]{}));
		return sb.toString();
	}

	static String formatLagDuration(int linkLag, byte lagFormat, Project parent)
	{
		StringBuilder sb = new StringBuilder();
		switch (lagFormat)
		{
			case 0:
				int minutes = linkLag / 10;
				if (minutes > 0)
					sb.append('+');
				appendLagValue(minutes, (byte) 0, sb);
				return sb.toString();

			case 2:
				int hours = linkLag / TypeUtil.convert(parent.getHoursPerDay(), 14) / 10;
				if (hours > 0)
					sb.append('+');
				appendLagValue(hours, (byte) 2, sb);
				return sb.toString();

			case 4:
				int days = linkLag / (TypeUtil.convert(parent.getHoursPerDay(), 14) * 60) / 10;
				if (days > 0)
					sb.append('+');
				appendLagValue(days, (byte) 4, sb);
				return sb.toString();

			case 6:
				int weeks = linkLag / (TypeUtil.convert(parent.getHoursPerWeek(), 14) * 60);
				if (weeks > 0)
					sb.append('+');
				appendLagValue(weeks, (byte) 6, sb);
				return sb.toString();

			case 8:
				appendLagValue(linkLag / (TypeUtil.convert(parent.getHoursPerMonth(), 14) * 60), (byte) 8, sb);
				return sb.toString();

			case 10:
				if (linkLag > 0)
					sb.append('+');
				sb.append(TextConverter.toText(linkLag));
				sb.append('%');
				return sb.toString();

			default:
				return StringUtils.EMPTY;
		}
	}

	static String formatLinkType(int type)
	{
		switch (type)
		{
			case 0:
				return StringDecoder.decode(new byte[]{});

			case 1:
				return StringDecoder.decode(new byte[]{});

			case 2:
				return StringDecoder.decode(new byte[]{});

			case 3:
				return StringDecoder.decode(new byte[]{});

			default:
				return StringUtils.EMPTY;
		}
	}

	static String formatDuration(int duration, Project parent)
	{
		StringBuilder sb = new StringBuilder();
		// Duration is given in tenths of a minute
		int value = duration / 10;

		switch (parent.get(Prj.DURATION_FORMAT.Clone()).byteValue())
		{
			case 0:
				appendLagValue(value, (byte) 0, sb);
				break;

			case 2:
				appendLagValue(value / 60, (byte) 2, sb);
				break;

			case 4:
				int minutesPerDay = MathUtil.abs(parent.getHoursPerDay()) > Double.MIN_VALUE
					? TypeUtil.convert(parent.getHoursPerDay(), 14) * 60
					: 480;
				appendLagValue(value / minutesPerDay, (byte) 4, sb);
				break;

			case 6:
				appendLagValue(value / (TypeUtil.convert(parent.getHoursPerWeek(), 14) * 60), (byte) 6, sb);
				break;

			case 8:
				appendLagValue(value / (TypeUtil.convert(parent.getHoursPerMonth(), 14) * 60), (byte) 8, sb);
				break;
		}

		return sb.toString();
	}

	private static void appendLagValue(int value, byte unit, StringBuilder sb)
	{
		switch (unit)
		{
			case 0:
				sb.append(TextConverter.toText(value));
				sb.append(value == 1 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
				break;

			case 2:
				sb.append(TextConverter.toText(value));
				sb.append(value == 1 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
				break;

			case 4:
				sb.append(TextConverter.toText(value));
				sb.append(value == 1 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
				break;

			case 6:
				sb.appendNumber(value);
				sb.append(value == 1 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
				break;

			case 8:
				sb.appendNumber(value);
				sb.append(value == 1 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
				break;
		}
	}

	private static String formatDayWorking(WeekDayCollection weekDay, int dayType)
	{
		Iterator iterator = weekDay.iterator();
		try
		{
			while (iterator.hasNext())
			{
				WeekDay wd = (WeekDay) iterator.next();
				if (wd.getDayType() == dayType)
				{
					return wd.getDayWorking()
						? StringDecoder.decode(new byte[]{})
						: StringDecoder.decode(new byte[]{});
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, CloseableIterator.class))
				((CloseableIterator) iterator).dispose();
		}
		return StringDecoder.decode(new byte[]{});
	}

	static String formatWorkingDays(WeekDayCollection weekDay)
	{
		StringBuilder sb = new StringBuilder(7 * 4);

		sb.append(formatDayWorking(weekDay, 1));
		sb.append(';');

		sb.append(formatDayWorking(weekDay, 2));
		sb.append(';');

		sb.append(formatDayWorking(weekDay, 3));
		sb.append(';');

		sb.append(formatDayWorking(weekDay, 4));
		sb.append(';');

		sb.append(formatDayWorking(weekDay, 5));
		sb.append(';');

		sb.append(formatDayWorking(weekDay, 6));
		sb.append(';');

		sb.append(formatDayWorking(weekDay, 7));
		sb.append(';');

		return sb.toString();
	}

	static String formatDayTypes(DayTypeCollection types)
	{
		StringBuilder sb = new StringBuilder();

		Iterator iterator = types.iterator();
		try
		{
			while (iterator.hasNext())
			{
				sb.appendNumber(TypeUtil.convert(iterator.next(), int.class).intValue());
				sb.append(';');
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, CloseableIterator.class))
				((CloseableIterator) iterator).dispose();
		}

		return sb.toString();
	}

	static String formatBoolean(boolean b)
	{
		return b
			? StringDecoder.decode(new byte[]{})
			: StringDecoder.decode(new byte[]{});
	}

	static String formatDate(DateValue value)
	{
		return DateValue.areEqual(value, DateValue.EMPTY)
			? StringUtils.EMPTY
			: value.format(StringDecoder.decode(new byte[]{}),
			FormatProviders.getDefault());
	}

	static String formatTextWithSpace(CurrencyValue value, String text)
	{
		return StringUtils.concat(new Object[]{value.format(StringDecoder.decode(new byte[]{}),
			FormatProviders.getDefault()), ' ', text});
	}

	static String formatCostWithLabel(double value, String label)
	{
		return StringUtils.concat(
			new Object[]{CostFormatter.format(value, StringDecoder.decode(new byte[]{}),
				FormatProviders.getDefault()), ' ', label});
	}

	static String formatRateValue(double value, int rateFormat, String text)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(text);
		sb.append(TextConverter.format(Double.valueOf(value), FormatProviders.getDefault()));
		sb.append('/');
		sb.append(EnumConverter.getName(RateFormatType.class, rateFormat));
		return sb.toString();
	}

	static String formatRate(CurrencyValue value, int rateFormat, String text)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(text);
		sb.append(value.toText(FormatProviders.getDefault()));
		sb.append('/');
		sb.append(EnumConverter.getName(RateFormatType.class, rateFormat));
		return sb.toString();
	}

	static String formatNullableBool(NullableBool value)
	{
		return value.getValue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
	}

	static void appendElements(StringBuilder sb, ItemIterable<String> elements)
	{
		Iterator iterator = elements.iterator();
		try
		{
			while (iterator.hasNext())
			{
				String element = (String) iterator.next();
				appendElement(sb, StringDecoder.decode(new byte[]{}), !StringUtils.isNullOrEmpty(element) ? element : StringDecoder.decode(new byte[]{}));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, CloseableIterator.class))
				((CloseableIterator) iterator).dispose();
		}
	}

	static void appendTextElements(StringBuilder sb, ItemIterable<String> elements)
	{
		Iterator iterator = elements.iterator();
		try
		{
			while (iterator.hasNext())
			{
				String element = (String) iterator.next();
				appendElement(sb, StringDecoder.decode(new byte[]{}), element);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, CloseableIterator.class))
				((CloseableIterator) iterator).dispose();
		}
	}

	static void appendBlock(StringBuilder sb, String markId, String text)
	{
		sb.append(StringDecoder.decode(new byte[]{}));
		appendNamedValue(sb, StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
		appendNamedValue(sb, StringDecoder.decode(new byte[]{}), markId);
		appendBlockEnd(sb);
		sb.append(StringDecoder.decode(new byte[]{}));
		sb.append(text);
		sb.appendLine(StringDecoder.decode(new byte[]{}));
		sb.appendLine(StringDecoder.decode(new byte[]{}));
	}

	private static void appendBlockEnd(StringBuilder sb)
	{
		sb.append(StringDecoder.decode(new byte[]{}));
		sb.appendLine(StringDecoder.decode(new byte[]{}));
	}

	static void appendEmptyBlock(StringBuilder sb)
	{
		sb.appendLine(StringDecoder.decode(new byte[]{}));
		sb.appendLine(StringDecoder.decode(new byte[]{}));
	}

	static void appendNamedValue(StringBuilder sb, String elementName, String elementValue)
	{
		sb.append(elementName);
		sb.append(StringDecoder.decode(new byte[]{}));
		sb.append(elementValue);
		sb.append(StringDecoder.decode(new byte[]{}));
	}

	private static void appendElement(StringBuilder sb, String elementName, String elementValue)
	{
		sb.append('<');
		sb.append(elementName);
		sb.append('>');
		sb.append(elementValue);
		sb.append(StringDecoder.decode(new byte[]{}));
		sb.append(elementName);
		sb.append('>');
		sb.appendNewLine();
	}

	static String formatDefaultValue(CurrencyValue value, String text)
	{
		return formatTextWithSpace(value.normalized(), text);
	}

	static String formatIsoDate(String isoDate)
	{
		StringBuilder sb = new StringBuilder();

		if (StringUtils.isNullOrEmpty(isoDate))
			return StringUtils.EMPTY;

		if (StringUtils.indexOf(isoDate, StringDecoder.decode(new byte[]{}), (short) 4) == -1)
			return StringUtils.EMPTY;

		String[] split = StringUtils.split(StringUtils.split(isoDate, 'T')[0], '-');

		if (split.length == 3 && isAnyNotDefault(split[2], split[1], split[0]))
		{
			sb.append(split[2]);
			sb.append('/');
			sb.append(split[1]);
			sb.append('/');
			sb.append(split[0]);
			return sb.toString();
		}

		return StringUtils.EMPTY;
	}

	private static boolean isAnyNotDefault(String v1, String v2, String v3)
	{
		return !StringDecoder.decode(new byte[]{}).equals(v1) || !StringDecoder.decode(new byte[]{}).equals(v2) || !StringDecoder.decode(new byte[]{}).equals(v3);
	}

	static String formatDurationText(String durationText, Project parent)
	{
		if (StringUtils.isNullOrEmpty(durationText))
			return StringUtils.EMPTY;

		final int minutesPerHour = 60;
		int value = parseDurationBetween(durationText, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		switch (parent.get(Prj.DURATION_FORMAT.Clone()).byteValue())
		{
			case 0:
				value = value * minutesPerHour + parseDurationBetween(durationText, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
				return StringUtils.concat(new String[]{TextConverter.toText(value), StringDecoder.decode(new byte[]{})});

			case 2:
				return StringUtils.concat(new String[]{TextConverter.toText(value), StringDecoder.decode(new byte[]{})});

			case 4:
				value /= TypeUtil.convert(parent.getHoursPerDay(), 14);
				return StringUtils.concat(new String[]{TextConverter.toText(value), StringDecoder.decode(new byte[]{})});

			case 6:
				value /= TypeUtil.convert(parent.getHoursPerWeek(), 14);
				return StringUtils.concat(new String[]{TextConverter.toText(value), StringDecoder.decode(new byte[]{})});

			case 8:
				value /= TypeUtil.convert(parent.getHoursPerMonth(), 14);
				return StringUtils.concat(new String[]{TextConverter.toText(value), StringDecoder.decode(new byte[]{})});
		}

		return StringUtils.EMPTY;
	}

	static int parseDurationBetween(String originString, String from, String to)
	{
		StringBuilder sb = new StringBuilder();
		int fromIndex = StringUtils.indexOf(originString, from, (short) 4);
		int toIndex = StringUtils.indexOf(originString, to, (short) 4);

		for (int i = fromIndex + 1; i != toIndex; i++)
			sb.append(originString.charAt(i));

		int[] res = {0};
		IntParser.tryParse(sb.toString(), res);

		return res[0];
	}

	static String plainText(String text)
	{
		return text;
	}

	static String rawText(String text)
	{
		return text;
	}

	static String formatBooleanFlag(String flag)
	{
		return StringDecoder.decode(new byte[]{}).equals(flag) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
	}

	static String formatExtendedAttribute(ExtendedAttributeCollection xmlExtendedAttributes, String attributeId, Project parent)
	{
		Iterator iterator = xmlExtendedAttributes.iterator();
		try
		{
			while (iterator.hasNext())
			{
				ExtendedAttribute xmlExtendedAttribute = (ExtendedAttribute) iterator.next();
				if (StringUtils.areEqual(xmlExtendedAttribute.getAttributeDefinition().getFieldName(), attributeId))
				{
					return formatAttributeValue(xmlExtendedAttribute, parent);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, CloseableIterator.class))
				((CloseableIterator) iterator).dispose();
		}
		return StringUtils.EMPTY;
	}

	private static String formatAttributeValue(ExtendedAttribute attribute, Project parent)
	{
		String fieldId = attribute.getAttributeDefinition().getFieldName();

		switch (fieldIndex.indexOf(fieldId))
		{

			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				return rawText(attribute.getRawValue());

			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
				return formatDurationText(attribute.getRawValue(), parent);

			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
				return formatDefaultValue(attribute.getCostValue().getValue(), parent.get(Prj.CURRENCY_SYMBOL.Clone()));

			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
				return formatBooleanFlag(attribute.getRawValue());

			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 58:
			case 59:
			case 60:
			case 61:
			case 62:
			case 63:
			case 64:
			case 65:
			case 66:
			case 67:
			case 68:
			case 69:
				return plainText(attribute.getRawValue());

			case 70:
			case 71:
			case 72:
			case 73:
			case 74:
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
			case 80:
			case 81:
			case 82:
			case 83:
			case 84:
			case 85:
			case 86:
			case 87:
			case 88:
			case 89:
			case 90:
			case 91:
			case 92:
			case 93:
			case 94:
			case 95:
			case 96:
			case 97:
			case 98:
			case 99:
				return formatIsoDate(attribute.getRawValue());

			default:
				return StringUtils.EMPTY;
		}
	}

	static String formatWbsMask(WBSCodeMask wbsCodeMask)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(EnumConverter.getName(WBSSequence.class, wbsCodeMask.getSequence()));
		sb.append(';');
		sb.append(wbsCodeMask.getLength());
		sb.append(';');
		sb.append(wbsCodeMask.getSeparator());
		return sb.toString();
	}

	// Maps extended attribute field names to the index used in formatAttributeValue
	private static final FieldNameTable fieldIndex = new FieldNameTable(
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

}
