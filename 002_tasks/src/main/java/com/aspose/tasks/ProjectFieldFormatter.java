/*
 * Static helpers that turn project data into display text. They cover calendar week days and their
 * working time ranges, predecessor links with lag, durations in the project's chosen unit, dates,
 * costs, rates and booleans, extended attribute values and WBS code masks, plus helpers that write
 * tagged elements and blocks into a TextBuilder. Most methods walk a collection with an explicit
 * iterator and dispose it in a finally block when it is a ClosableIterator, so the iterator is
 * released even on an early return. Stored durations and lags are divided by ten, then by minutes
 * per hour, day, week or month taken from the Project's hour settings. Extended attributes are
 * routed by the position of their field name in the fieldIndex table.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.budget.TextConverter;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Holds no state; every member is static and builds a fresh TextBuilder or appends to one the
 * caller passes in.
 */
class ProjectFieldFormatter
{


	/**
	 * Linear scan that returns the first WeekDay whose day type equals dt, or null when none
	 * matches or the list is empty.
	 */
	static WeekDay findWeekDay(AssignmentList<WeekDay> c, int dt)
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
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
	}

	/**
	 * Copies the collection into an ItemList so findWeekDay can scan it; day types 1 to 7 each
	 * look up that day, anything else returns an empty string.
	 */
	static String formatWeekDay(WeekDayCollection xmlWeek, int dt)
	{
		ItemList<WeekDay> el = new ItemList<>(xmlWeek.toList());

		switch (dt)
		{
			case 1:
				// A day type with no matching WeekDay reaches formatWeekDayTimes as null and
				// yields an empty string.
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
				return StringUtil.EMPTY;
		}
	}

	/**
	 * A missing day gives an empty string, which differs from a day that exists with no working
	 * times (see formatTimeRanges).
	 */
	static String formatWeekDayTimes(WeekDay el)
	{
		if (el != null)
			return formatTimeRanges(el.getWorkingTimes());
		return StringUtil.EMPTY;
	}

	/**
	 * Each range is written as start, '-', end, ';', so two ranges give "a-b;c-d;" with a trailing
	 * separator; an empty collection writes a fixed text instead.
	 */
	static String formatTimeRanges(WorkingTimeCollection times)
	{
		TextBuilder sb = new TextBuilder();

		if (times.size() > 0)
		{
			Iterator iterator = times.iterator();
			try
			{
				while (iterator.hasNext())
				{
					WorkingTime workingTime = (WorkingTime) iterator.next();
					// Both ends use the same pattern and the current culture, so the output
					// changes with the thread's culture settings.
					sb.append(workingTime.getFromDateTime().format(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()));
					sb.append('-');
					sb.append(workingTime.getToDateTime().format(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()));
					sb.append(';');
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
					((ClosableIterator) iterator).dispose();
			}
		}
		else
		{
			sb.append(StringDecoder.decode(new byte[]{}));
		}

		return sb.toString();
	}

	/**
	 * Builds one entry per link in iteration order and joins them with no extra separator, because
	 * each entry ends with its own closing text.
	 */
	static String formatPredecessors(AssignmentList<TaskLink> linkIterable, Project parent)
	{
		TextBuilder sb = new TextBuilder();
		Iterator iterator = linkIterable.iterator();
		try
		{
			while (iterator.hasNext())
			{
				TaskLink link = (TaskLink) iterator.next();
				// The predecessor is identified by its task ID field, not by its position in the
				// list.
				int predId = link.getPredTask().get(Tsk.ID.Clone());
				int linkLag = link.getLinkLag();
				byte lagFormat = link.getLagFormat();
				int linkType = link.getLinkType();
				// A zero lag takes the short form without any lag text.
				if (linkLag != 0)
					sb.append(formatLinkLag(linkType, lagFormat, linkLag, predId, parent));
				else
					sb.append(formatPredecessor(predId, linkType));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
		return sb.toString();
	}

	/**
	 * Writes the ID, the link type suffix and ';'; for example ID 5 with type 1 gives "5", that
	 * type's suffix, then ";".
	 */
	static String formatPredecessor(int predId, int linkType)
	{
		TextBuilder sb = new TextBuilder();
		sb.append(TextConverter.toText(predId));
		sb.append(formatLinkType(linkType));
		sb.append(';');
		return sb.toString();
	}

	/**
	 * Same ID and link type prefix as formatPredecessor, followed by the lag text and a closing
	 * text in place of the plain ';'.
	 */
	static String formatLinkLag(int linkType, byte lagFormat, int linkLag, int predId, Project parent)
	{
		TextBuilder sb = new TextBuilder();
		sb.append(TextConverter.toText(predId));
		sb.append(formatLinkType(linkType));
		sb.append(formatLagDuration(linkLag, lagFormat, parent));
		sb.append(StringDecoder.decode(new byte[]{}));
		return sb.toString();
	}

	/**
	 * The lag is held in tenths of a minute, so each unit first divides by ten; integer division
	 * truncates toward zero and drops partial units.
	 */
	static String formatLagDuration(int linkLag, byte lagFormat, Project parent)
	{
		TextBuilder sb = new TextBuilder();
		switch (lagFormat)
		{
			case 0:
				// A lag of 4800 tenths is 480 minutes; only positive results get a '+', because
				// negative values already carry their sign and zero gets none.
				int minutes = linkLag / 10;
				if (minutes > 0)
					sb.append('+');
				appendLagValue(minutes, (byte) 0, sb);
				return sb.toString();

			case 2:
				int hours = linkLag / 60 / 10;
				if (hours > 0)
					sb.append('+');
				appendLagValue(hours, (byte) 2, sb);
				return sb.toString();

			case 4:
				// With 8 hours per day, 4800 / (8 * 60) / 10 truncates to 1 day; a lag of 4000
				// truncates to 0 days.
				int days = linkLag / (TypeUtil.toInt(parent.getHoursPerDay(), 14) * 60) / 10;
				if (days > 0)
					sb.append('+');
				appendLagValue(days, (byte) 4, sb);
				return sb.toString();

			case 6:
				int weeks = linkLag / (TypeUtil.toInt(parent.getHoursPerWeek(), 14) * 60) / 10;
				if (weeks > 0)
					sb.append('+');
				appendLagValue(weeks, (byte) 6, sb);
				return sb.toString();

			case 8:
				appendLagValue(linkLag / (TypeUtil.toInt(parent.getHoursPerMonth(), 14) * 60) / 10, (byte) 8, sb);
				return sb.toString();

			case 10:
				// The percent form uses the raw lag with no division by ten.
				if (linkLag > 0)
					sb.append('+');
				sb.append(TextConverter.toText(linkLag));
				sb.append('%');
				return sb.toString();

			// Any lag format not listed yields an empty string, so the link entry then carries
			// only its ID, type and closing text.
			default:
				return StringUtil.EMPTY;
		}
	}

	/**
	 * Link types 0 to 3 each map to a fixed suffix text; any other type adds nothing to the entry.
	 */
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
				return StringUtil.EMPTY;
		}
	}

	/**
	 * The switch reads the project's duration format; formats not listed leave the builder empty,
	 * so the result is an empty string.
	 */
	static String formatDuration(int duration, Project parent)
	{
		TextBuilder sb = new TextBuilder();
		// Duration is given in tenths of a minute
		int value = duration / 10;

		switch (parent.get(Prj.DURATION_FORMAT.Clone()).byteValue())
		{
			case 0:
				appendLagValue(value, (byte) 0, sb);
				break;

			case 2:
				// For example 28800 tenths is 2880 minutes, and 2880 / 60 gives 48 hours.
				appendLagValue(value / 60, (byte) 2, sb);
				break;

			case 4:
				// When hours per day is zero or too small to register, 480 minutes (an 8-hour day)
				// is used so the division below cannot divide by zero.
				int minutesPerDay = MathHelper.abs(parent.getHoursPerDay()) > Double.MIN_VALUE
					? TypeUtil.toInt(parent.getHoursPerDay(), 14) * 60
					: 480;
				appendLagValue(value / minutesPerDay, (byte) 4, sb);
				break;

			case 6:
				appendLagValue(value / (TypeUtil.toInt(parent.getHoursPerWeek(), 14) * 60), (byte) 6, sb);
				break;

			case 8:
				appendLagValue(value / (TypeUtil.toInt(parent.getHoursPerMonth(), 14) * 60), (byte) 8, sb);
				break;
		}

		return sb.toString();
	}

	/**
	 * Writes the number and then one of two unit texts, chosen by whether the value is exactly 1;
	 * every other value, including 0 and negatives, gets the other text.
	 */
	private static void appendLagValue(int value, byte unit, TextBuilder sb)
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
				// The week and month cases append the int directly instead of going through
				// TextConverter.
				sb.append(value);
				sb.append(value == 1 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
				break;

			case 8:
				sb.append(value);
				sb.append(value == 1 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
				break;
		}
	}

	/**
	 * The first WeekDay of the given type picks one of two texts from its working flag; later days
	 * of the same type are never checked.
	 */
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
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
		// Reached only when no day of that type exists, giving a third fixed text.
		return StringDecoder.decode(new byte[]{});
	}

	static String formatWorkingDays(WeekDayCollection weekDay)
	{
		// The capacity of 28 allows about four characters for each of the seven days.
		TextBuilder sb = new TextBuilder(7 * 4);

		// Day types are written in the fixed order 1 to 7 and each is followed by ';', so the
		// result always has seven entries even when days are missing.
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

	/**
	 * Writes each day type as its integer value followed by ';'; an empty collection gives an
	 * empty string.
	 */
	static String formatDayTypes(DayTypeCollection types)
	{
		TextBuilder sb = new TextBuilder();

		Iterator iterator = types.iterator();
		try
		{
			while (iterator.hasNext())
			{
				sb.append(TypeUtil.convert(iterator.next(), int.class).intValue());
				sb.append(';');
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}

		return sb.toString();
	}

	static String formatBoolean(boolean b)
	{
		return b
			? StringDecoder.decode(new byte[]{})
			: StringDecoder.decode(new byte[]{});
	}

	/**
	 * DateTimeValue.MIN_VALUE is treated as an unset date and produces an empty string instead of
	 * a formatted minimum date.
	 */
	static String formatDate(DateTimeValue value)
	{
		return DateTimeValue.areEqual(value, DateTimeValue.MIN_VALUE)
			? StringUtil.EMPTY
			: value.format(StringDecoder.decode(new byte[]{}),
			CultureInfo.getCurrentCulture());
	}

	/**
	 * The result is the value formatted with the current culture, a single space, then the text.
	 */
	static String formatTextWithSpace(CostValue value, String text)
	{
		return StringUtil.concat(new Object[]{value.format(StringDecoder.decode(new byte[]{}),
			CultureInfo.getCurrentCulture()), ' ', text});
	}

	/**
	 * The same layout as formatTextWithSpace, but for a plain double formatted through
	 * DoubleUtils.
	 */
	static String formatCostWithLabel(double value, String label)
	{
		return StringUtil.concat(
			new Object[]{DoubleUtils.format(value, StringDecoder.decode(new byte[]{}),
				CultureInfo.getCurrentCulture()), ' ', label});
	}

	/**
	 * The layout is text, number, '/', then the RateFormatType name for rateFormat; the text acts
	 * as a prefix, not a suffix.
	 */
	static String formatRateValue(double value, int rateFormat, String text)
	{
		TextBuilder sb = new TextBuilder();
		sb.append(text);
		sb.append(TextConverter.format(Double.valueOf(value), CultureInfo.getCurrentCulture()));
		sb.append('/');
		sb.append(EnumHelper.getName(RateFormatType.class, rateFormat));
		return sb.toString();
	}

	/**
	 * The same layout as formatRateValue, with the cost written by CostValue.toText in the current
	 * culture.
	 */
	static String formatRate(CostValue value, int rateFormat, String text)
	{
		TextBuilder sb = new TextBuilder();
		sb.append(text);
		sb.append(value.toText(CultureInfo.getCurrentCulture()));
		sb.append('/');
		sb.append(EnumHelper.getName(RateFormatType.class, rateFormat));
		return sb.toString();
	}

	static String formatNullableBool(NullableBool value)
	{
		return value.getValue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
	}

	/**
	 * Each string is wrapped in a tagged element; null or empty strings are replaced by a fixed
	 * text, so no element is written empty.
	 */
	static void appendElements(TextBuilder sb, AssignmentList<String> elements)
	{
		Iterator iterator = elements.iterator();
		try
		{
			while (iterator.hasNext())
			{
				String element = (String) iterator.next();
				appendElement(sb, StringDecoder.decode(new byte[]{}), !StringUtil.isNullOrEmpty(element) ? element : StringDecoder.decode(new byte[]{}));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
	}

	/**
	 * Unlike appendElements, the strings are written exactly as given, including empty ones.
	 */
	static void appendTextElements(TextBuilder sb, AssignmentList<String> elements)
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
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
	}

	/**
	 * The order is an opening text, two name/value pairs (the second carries markId), the block
	 * end, then a lead-in, the text and two line endings.
	 */
	static void appendBlock(TextBuilder sb, String markId, String text)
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

	/**
	 * Closes the opening part of a block and ends the line; appendBlock calls it before writing
	 * the body text.
	 */
	private static void appendBlockEnd(TextBuilder sb)
	{
		sb.append(StringDecoder.decode(new byte[]{}));
		sb.appendLine(StringDecoder.decode(new byte[]{}));
	}

	/**
	 * Writes two lines of fixed text without any mark ID or body text.
	 */
	static void appendEmptyBlock(TextBuilder sb)
	{
		sb.appendLine(StringDecoder.decode(new byte[]{}));
		sb.appendLine(StringDecoder.decode(new byte[]{}));
	}

	/**
	 * Writes the name, a separator, the value and a closing text; the value is appended as is,
	 * with no escaping.
	 */
	static void appendNamedValue(TextBuilder sb, String elementName, String elementValue)
	{
		sb.append(elementName);
		sb.append(StringDecoder.decode(new byte[]{}));
		sb.append(elementValue);
		sb.append(StringDecoder.decode(new byte[]{}));
	}

	/**
	 * Writes '<', the name, '>', the value, a closing text, the name again and '>', then ends the
	 * line.
	 */
	private static void appendElement(TextBuilder sb, String elementName, String elementValue)
	{
		sb.append('<');
		sb.append(elementName);
		sb.append('>');
		sb.append(elementValue);
		sb.append(StringDecoder.decode(new byte[]{}));
		sb.append(elementName);
		sb.append('>');
		sb.appendLine();
	}

	/**
	 * The cost is normalized before it is formatted, so the text follows the normalized amount.
	 */
	static String formatDefaultValue(CostValue value, String text)
	{
		return formatTextWithSpace(value.normalized(), text);
	}

	/**
	 * Takes the part before 'T', splits it on '-', and reorders year-month-day as day/month/year,
	 * so "YYYY-MM-DD" becomes "DD/MM/YYYY".
	 */
	static String formatIsoDate(String isoDate)
	{
		TextBuilder sb = new TextBuilder();

		if (StringUtil.isNullOrEmpty(isoDate))
			return StringUtil.EMPTY;

		// Input without the required marker text is rejected early with an empty string.
		if (StringUtil.indexOf(isoDate, StringDecoder.decode(new byte[]{}), (short) 4) == -1)
			return StringUtil.EMPTY;

		String[] split = StringUtil.split(StringUtil.split(isoDate, 'T')[0], '-');

		// Anything other than three parts, or three parts that all equal their default texts,
		// yields an empty string.
		if (split.length == 3 && isAnyNotDefault(split[2], split[1], split[0]))
		{
			sb.append(split[2]);
			sb.append('/');
			sb.append(split[1]);
			sb.append('/');
			sb.append(split[0]);
			return sb.toString();
		}

		return StringUtil.EMPTY;
	}

	/**
	 * True when at least one part differs from its default text; the parts are passed in day,
	 * month, year order.
	 */
	private static boolean isAnyNotDefault(String v1, String v2, String v3)
	{
		return !StringDecoder.decode(new byte[]{}).equals(v1) || !StringDecoder.decode(new byte[]{}).equals(v2) || !StringDecoder.decode(new byte[]{}).equals(v3);
	}

	/**
	 * Reads the whole hours between two marker texts, then converts them to the project's duration
	 * format; integer division truncates partial units.
	 */
	static String formatDurationText(String durationText, Project parent)
	{
		if (StringUtil.isNullOrEmpty(durationText))
			return StringUtil.EMPTY;

		final int minutesPerHour = 60;
		int value = parseDurationBetween(durationText, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		switch (parent.get(Prj.DURATION_FORMAT.Clone()).byteValue())
		{
			case 0:
				// The minute format adds the minutes found between a second pair of markers, so 2
				// hours and 30 minutes give 2 * 60 + 30 = 150.
				value = value * minutesPerHour + parseDurationBetween(durationText, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
				return StringUtil.concat(new String[]{TextConverter.toText(value), StringDecoder.decode(new byte[]{})});

			case 2:
				return StringUtil.concat(new String[]{TextConverter.toText(value), StringDecoder.decode(new byte[]{})});

			case 4:
				// For example 20 hours with 8 hours per day gives 20 / 8 = 2 days, and the
				// remaining 4 hours are dropped.
				value /= TypeUtil.toInt(parent.getHoursPerDay(), 14);
				return StringUtil.concat(new String[]{TextConverter.toText(value), StringDecoder.decode(new byte[]{})});

			case 6:
				value /= TypeUtil.toInt(parent.getHoursPerWeek(), 14);
				return StringUtil.concat(new String[]{TextConverter.toText(value), StringDecoder.decode(new byte[]{})});

			case 8:
				value /= TypeUtil.toInt(parent.getHoursPerMonth(), 14);
				return StringUtil.concat(new String[]{TextConverter.toText(value), StringDecoder.decode(new byte[]{})});
		}

		// Formats not listed in the switch return an empty string.
		return StringUtil.EMPTY;
	}

	/**
	 * Copies the characters strictly between the from index and the to index and parses them as an
	 * int.
	 */
	static int parseDurationBetween(String originString, String from, String to)
	{
		TextBuilder sb = new TextBuilder();
		int fromIndex = StringUtil.indexOf(originString, from, (short) 4);
		int toIndex = StringUtil.indexOf(originString, to, (short) 4);

		// When the from marker is absent, its index is -1, so copying starts at index 0.
		for (int i = fromIndex + 1; i != toIndex; i++)
			sb.append(originString.charAt(i));

		int[] res = {0};
		// If the parse fails, res keeps its initial 0, so unparsable text counts as zero.
		IntParser.tryParse(sb.toString(), res);

		return res[0];
	}

	/**
	 * Returns the text unchanged; plain text attributes go through here.
	 */
	static String plainText(String text)
	{
		return text;
	}

	/**
	 * Returns the text unchanged; raw text attributes go through here.
	 */
	static String rawText(String text)
	{
		return text;
	}

	/**
	 * Only an exact match with one fixed text gives the first result; anything else, null
	 * included, gives the second, because equals on null returns false.
	 */
	static String formatBooleanFlag(String flag)
	{
		return StringDecoder.decode(new byte[]{}).equals(flag) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
	}

	/**
	 * Formats the first extended attribute whose definition field name equals attributeId; when
	 * none matches the result is an empty string.
	 */
	static String formatExtendedAttribute(ExtendedAttributeCollection xmlExtendedAttributes, String attributeId, Project parent)
	{
		Iterator iterator = xmlExtendedAttributes.iterator();
		try
		{
			while (iterator.hasNext())
			{
				ExtendedAttribute xmlExtendedAttribute = (ExtendedAttribute) iterator.next();
				if (StringUtil.areEqual(xmlExtendedAttribute.getAttributeDefinition().getFieldName(), attributeId))
				{
					return formatAttributeValue(xmlExtendedAttribute, parent);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
		return StringUtil.EMPTY;
	}

	private static String formatAttributeValue(ExtendedAttribute attribute, Project parent)
	{
		String fieldId = attribute.getAttributeDefinition().getFieldName();

		// The position of the field name in fieldIndex picks the formatter in blocks: 0 to 9 raw
		// text, 10 to 19 duration, 20 to 29 cost with the project currency symbol, 30 to 49 flag,
		// 50 to 69 plain text, 70 to 99 ISO date; any other position gives an empty string.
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
				// The currency symbol is read from the project each time and written after the
				// amount, separated by a space.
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
				return StringUtil.EMPTY;
		}
	}

	/**
	 * Writes the sequence enum name, the length and the separator, each pair joined by ';', with
	 * no trailing ';'.
	 */
	static String formatWbsMask(WBSCodeMask wbsCodeMask)
	{
		TextBuilder sb = new TextBuilder();
		sb.append(EnumHelper.getName(WBSSequence.class, wbsCodeMask.getSequence()));
		sb.append(';');
		sb.append(wbsCodeMask.getLength());
		sb.append(';');
		sb.append(wbsCodeMask.getSeparator());
		return sb.toString();
	}

	// Maps extended attribute field names to the index used in formatAttributeValue
	private static final NameTable fieldIndex = new NameTable(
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
