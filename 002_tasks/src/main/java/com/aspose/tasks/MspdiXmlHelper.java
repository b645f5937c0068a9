/*
 * Converts between MSPDI-style XML text and typed project values. Parse helpers return sentinel
 * values (Integer.MIN_VALUE, the MIN_VALUE constants or NaN) for absent text, and most write
 * helpers skip those same sentinels, so an unset value writes no element. The list readers walk an
 * XmlNodeList, store a formatted path in field[0] before each element and pass the element to
 * ParserContextBase.parse. readProjectFileInfo scans the stream's leading elements to classify the
 * file. Write helpers create each child element through the target element's owner document and
 * append it to that element.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNodeList;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.xml.XmlReader;
import com.aspose.tasks.private_.xml.XmlConvert;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;

class MspdiXmlHelper
{
	public static final String EMPTY = StringDecoder.decode(new byte[] {});
	private static final String[] EMPTY_STRINGS = new String[] {};
	private static final char[] TRIM_CHARS = new char[] {};
	private static final NameTable KEYWORDS = new NameTable(StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}));
	
	/**
	 * Returns the stored value when tryGetValue finds the key, using the one-element array as the
	 * out slot, and dflt otherwise. A stored null is returned as null and is not replaced by dflt.
	 */
	public static <TKey, TValue> TValue getValueOrDefault(GenericDictionary <TKey, TValue> dict, TKey key,
		TValue dflt)
	{
		Object[] val = new Object[] {null};
		boolean result = dict.tryGetValue(key, (TValue[]) val);
		TValue temp = (TValue)val[0];
		return (result ? temp : dflt);
	}
	
	public static <TValue> TValue getStringValueOrDefault(GenericDictionary <String, TValue> dict,
		String key, TValue dflt)
	{
		Object[] val = new Object[] {null};
		// A null key short-circuits to dflt without calling tryGetValue.
		boolean result = key != null && dict.tryGetValue(key, (TValue[]) val);
		TValue temp = (TValue)val[0];
		return (result ? temp : dflt);
	}
	
	/**
	 * Maps NaN and the minimum double value to zero.
	 */
	
	static double sanitizeDouble(double value)
	{
		// The second test matches any value within Double.MIN_VALUE of -Double.MAX_VALUE. For
		// example, -Double.MAX_VALUE gives 0, while -1.0 passes through unchanged.
		return (DoubleUtils.isNaN(value) || (MathHelper.abs(value - -Double.MAX_VALUE) <= Double.MIN_VALUE)) ? 0 : value;
	}
	
	static int sanitizeInt(int value)
	{
		// Integer.MIN_VALUE is the sentinel parseIntOrMin returns for empty text, so mapping it to
		// 0 gives callers a usable number.
		return value == Integer.MIN_VALUE ? 0 : value;
	}
	
	static ValueAccumulator sanitizeDuration(ValueAccumulator span)
	{
		// Maps the MIN_VALUE sentinel that parseDuration returns for null text to zero; any other
		// span passes through.
		return (ValueAccumulator.areEqual(span, ValueAccumulator.MIN_VALUE) ? ValueAccumulator.ZERO.copy() : span);
	}
	
	static CostValue sanitizeAmount(CostValue amount)
	{
		// Maps the MIN_VALUE sentinel from parseAmount to zero; other amounts pass through.
		return (CostValue.areEqual(amount, CostValue.MIN_VALUE) ? CostValue.ZERO.copy() : amount);
	}
	
	/**
	 * Builds a Guid value that holds the given value big-endian in its last four bytes.
	 */
	
	static CalendarUid intToGuid(int value)
	{
		byte[] data = {};
		data[12] = (byte)((value & 0xFF000000L) >> 24);
		data[13] = (byte)((value & 0xFF0000) >> 16);
		data[14] = (byte)((value & 0xFF00) >> 8);
		data[15] = (byte)((value & 0xFF));
		return new CalendarUid(data);
	}
	
	public static boolean tryParseBoolean(String value)
	{
		if (value != null)
		{
			try
			{
				// Tries XML boolean syntax first and, on FormatException, falls back to integer
				// text where any nonzero number means true. For example, "2" gives true and "0"
				// gives false, while null or unparsable text gives false.
				return XmlConvert.toBoolean(value);
			}
			catch (FormatException e)
			{
				int[] v = {0};
				boolean result = IntParser.tryParse(value, v);
				if (result) return v[0] != 0;
			}
		}
		
		return false;
	}
	
	public static DateTimeValue parseDateTime(Project project, String value)
	{
		if (value != null)
		{
			// Null text yields DateTimeValue.MIN_VALUE, which is the value writeDateTimeIfSet
			// skips.
			DateTimeValue dt = XmlConvert.toDateTime(value, EMPTY_STRINGS).copy();
			// In evaluation mode the year is replaced by 2000 and month, day and time are kept, so
			// 2015-03-04T08:00 becomes 2000-03-04T08:00.
			if (new EvaluationChecker().isEvaluation(project))
			{
				dt = new DateTimeValue(2000, dt.getMonth(), dt.getDay(), dt.getHour(), dt.getMinute(), dt.getSecond(),
					dt.getMillisecond());
			}
			
			return dt;
		}
		
		return DateTimeValue.MIN_VALUE.copy();
	}
	
	public static CostValue parseAmount(String value)
	{
		// Null gives CostValue.MIN_VALUE, which writeAmount and sanitizeAmount treat as unset.
		return value != null ? XmlConvert.toDecimal(value) : CostValue.MIN_VALUE.copy();
	}
	
	public static CostValue parseAmountWithDefault(String value)
	{
		// Parsed text is multiplied by a fixed factor built from a string, and null text returns
		// that same fixed value.
		return value != null ? CostValue.multiply(parseAmount(value), new CostValue(StringDecoder.decode(new byte[] {})))
			: new CostValue(StringDecoder.decode(new byte[] {}));
	}
	
	public static double parseDoubleOrNaN(String value)
	{
		if (value == null)
		{
			// NaN marks absent text; writeDouble skips it and sanitizeDouble maps it to 0.
			return Double.NaN;
		}
		
		try
		{
			// XmlConvert syntax is tried first and DoubleUtils.parse only after a FormatException;
			// a failure in the fallback is not caught here.
			return XmlConvert.toDouble(value);
		}
		catch (FormatException e)
		{
			return DoubleUtils.parse(value);
		}
	}
	
	public static int parseIntOrMin(String value)
	{
		// Null or empty text gives Integer.MIN_VALUE, the sentinel writeInt skips.
		if (StringUtil.isNullOrEmpty(value))
		{
			return Integer.MIN_VALUE;
		}
		
		try
		{
			// Text is read as a decimal and rounded to zero places before conversion, so "3.6"
			// gives 4. Non-numeric text gives 0, not the sentinel.
			return TypeUtil.toInt(MathHelper.round(XmlConvert.toDecimal(value).copy(), 0), 15);
		}
		catch (FormatException e)
		{
			return 0;
		}
	}
	
	public static int parseIntOrDefault(String value, int dflt)
	{
		// Only null text uses dflt; an empty string still reaches parseIntOrMin and yields
		// Integer.MIN_VALUE.
		return value != null ? parseIntOrMin(value) : dflt;
	}
	
	public static NullableBool parseNullableBool(String value)
	{
		// The second constructor argument records whether text was present, and
		// writeNullableBoolean writes only defined values. Malformed text is not caught here.
		return value != null ? new NullableBool(XmlConvert.toBoolean(value), true) : new NullableBool(false, false);
	}
	
	public static NullableBool parseNullableBoolOrDefault(String value, boolean def)
	{
		// Absent text carries def as its value but is still marked undefined, so
		// writeNullableBoolean would not write it.
		return value != null ? new NullableBool(XmlConvert.toBoolean(value), true) : new NullableBool(def, false);
	}
	
	public static ValueAccumulator parseDuration(String value)
	{
		// Null text gives the MIN_VALUE sentinel that sanitizeDuration and writeDurationValue
		// recognise.
		return (value != null ? Duration.parseSpan(value) : ValueAccumulator.MIN_VALUE.copy());
	}
	
	static XmlReader createReader(InputStream2 stream)
	{
		return new XmlReader(stream);
	}
	
	/**
	 * Supplies a fresh item for readList to fill for each element.
	 */
	interface ItemFactory <T>
	{
		T create();
	}
	
	/**
	 * Produces one new instance of the stored class per create call through TypeUtil.newInstance.
	 */
	private static class ClassInstanceFactory <T> implements MspdiXmlHelper.ItemFactory <T>
	{
		private Class<T> type;
		
		public ClassInstanceFactory(Class<T> type)
		{
			this.type = type;
		}
		
		@Override
		public final T create()
		{
			return TypeUtil.newInstance(type);
		}
	}
	
	/**
	 * field[0] is a shared slot that holds a path built from parentName, elementName and a running
	 * index, so the parser can tell which element it is on; after the loop it keeps the last path.
	 * Only element nodes advance the index.
	 */
	public static <T> ItemList<T> readList(XmlNodeList elements, ParserContextBase parser,
		ItemFactory<T> factory, String parentName,
		String elementName, String[] field)
	{
		ItemList<T> result = new ItemList<T>();
		int index = 0;
		Iterator elementsForEach = elements.iterator();
		try
		{
			while (elementsForEach.hasNext())
			{
				XmlElement element = TypeUtil.as((XmlNode)elementsForEach.next(), XmlElement.class);
				if (element != null)
				{
					field[0] = StringUtil.format(StringDecoder.decode(new byte[] {}),
						new Object[] {parentName, elementName, index++});
					T item = factory.create();
					// The parser's return value replaces the factory item, so the list holds
					// whatever object parse returns.
					item = (T)parser.parse(element, item, field);
					result.addItem(item);
				}
			}
		}
		finally
		{
			// Closable iterators are disposed even when parsing throws.
			if (TypeUtil.isInstance(elementsForEach, ClosableIterator.class)) ((ClosableIterator)elementsForEach).dispose();
		}
		
		return result;
	}
	
	public static <T> AssignmentList<T> readEnumerable(Class<T> type, XmlNodeList elements,
		ParserContextBase parser, String parentName, String elementName,
		String[] field)
	{
		// Each element gets a new instance of type from ClassInstanceFactory.
		return readList(elements, parser, new ClassInstanceFactory<T>(type), parentName, elementName, field);
	}
	
	/**
	 * Items come from the collection's createDefaultRate, so each parsed rate starts from the
	 * collection's default rate.
	 */
	private static class RateSupplier implements ItemFactory
	{
		private final RateCollection resources;
		
		public RateSupplier(RateCollection collection)
		{
			this.resources = collection;
		}
		
		public final Rate getRate()
		{
			return resources.createDefaultRate();
		}
		
		@Override
		public Object create()
		{
			return getRate();
		}
	}
	
	public static AssignmentList<Rate> readRates(XmlNodeList elements, ParserContextBase parser,
		String parentName, String elementName,
		RateCollection resources, String[] field)
	{
		return readList(elements, parser, new RateSupplier(resources), parentName, elementName, field);
	}
	
	/**
	 * Works like readList but creates each Task directly and ignores parse's return value; a
	 * second pass then sets every baseline's parent to the task it was parsed into.
	 */
	public static ItemList<Task> readTasks(XmlNodeList elements, ParserContextBase parser, String parentName,
		String elementName, String[] field)
	{
		ItemList<Task> result = new ItemList<Task>();
		int index = 0;
		Iterator elementsForEach = elements.iterator();
		try
		{
			while (elementsForEach.hasNext())
			{
				XmlElement element = TypeUtil.as((XmlNode)elementsForEach.next(), XmlElement.class);
				if (element != null)
				{
					field[0] = StringUtil.format(StringDecoder.decode(new byte[] {}),
						new Object[] {parentName, elementName, index++});
					Task task = new Task();
					parser.parse(element, task, field);
					result.addItem(task);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(elementsForEach, ClosableIterator.class)) ((ClosableIterator)elementsForEach).dispose();
		}
		
		// Linking runs after all tasks are parsed, over the finished result list.
		Iterator resultForEach = result.iterator();
		try
		{
			while (resultForEach.hasNext())
			{
				Task task = (Task)resultForEach.next();
				Iterator baselinesForEach = task.getBaselines().iterator();
				try
				{
					while (baselinesForEach.hasNext())
					{
						TaskBaseline baseline = (TaskBaseline)baselinesForEach.next();
						baseline.setParentTask(task);
					}
				}
				finally
				{
					if (TypeUtil.isInstance(baselinesForEach, ClosableIterator.class))
						((ClosableIterator)baselinesForEach).dispose();
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(resultForEach, ClosableIterator.class)) ((ClosableIterator)resultForEach).dispose();
		}
		
		return result;
	}
	
	/**
	 * Returns the first match of the name lookup, cast to XmlElement, or null when the lookup
	 * finds nothing.
	 */
	public static XmlElement getFirstChild(XmlNode element, String name)
	{
		XmlNodeList childList = element.getElementsByTagName(name);
		if (childList.getCount() > 0)
		{
			XmlElement child = (XmlElement)childList.item(0);
			return child;
		}
		
		return null;
	}
	
	/**
	 * A null node, a missing child or empty text each yield CalendarUid.EMPTY; otherwise the
	 * child's text goes to the CalendarUid string constructor.
	 */
	public static CalendarUid getBinaryValue(XmlNode task, String fieldName)
	{
		if (task == null)
		{
			return CalendarUid.EMPTY;
		}
		
		XmlElement element = task.getChild(fieldName);
		if (element != null && !StringUtil.isNullOrEmpty(element.getInnerText()))
		{
			return new CalendarUid(element.getInnerText());
		}
		
		return CalendarUid.EMPTY;
	}
	
	/**
	 * Returns null for a null node or a missing child, and otherwise the child's inner text, which
	 * may be empty.
	 */
	public static String getTextValue(XmlNode task, String fieldName)
	{
		if (task == null)
		{
			return null;
		}
		
		XmlElement element = task.getChild(fieldName);
		return element != null ? element.getInnerText() : null;
	}
	
	/**
	 * Detects the kind of the file from its leading elements and stores it on the project.
	 */
	
	public static void readProjectFileInfo(InputStream2 xmlStream, Project project)
	{
		// Rewinds to the start so detection sees the leading elements whatever was read before;
		// the stream is left wherever the reader stops.
		xmlStream.seek(0L, 0);
		XmlReader reader = createReader(xmlStream);
		int kind = 0;
		int technology = 0;
		
		while (reader.read())
		{
			// Only nodes whose type is 1 are examined.
			if (reader.getNodeType() == 1)
			{
				String name = reader.getName();
				// A match on the first name sets kind 2 and reads on to the first element with the
				// second name. Its text is looked up in KEYWORDS: index 2 gives technology 3,
				// index 3 gives 4, and anything else gives 0. An empty element leaves technology
				// at 0.
				if (StringUtil.areEqual(name, StringDecoder.decode(new byte[] {}), (short)(8 >> 1)))
				{
					kind = 2;
					while (reader.read())
					{
						if (reader.getNodeType() == 1
							&& StringUtil.areEqual(reader.getName(),
								StringDecoder.decode(new byte[] {})))
						{
							if (!reader.isEmptyElement())
							{
								String content = reader.readString();
								switch (KEYWORDS.indexOf(content))
								{
									case 2:
										technology = 3;
										break;
									case 3:
										technology = 4;
										break;
									default:
										technology = 0;
								}
							}
							
							break;
						}
					}
					
					// Scanning stops after the first recognised element, so later elements are
					// never checked.
					break;
				}
				
				if (StringUtil.areEqual(reader.getName(),
					StringDecoder.decode(new byte[] {})))
				{
					// The other name sets kind 1 and leaves technology at 0.
					kind = 1;
					break;
				}
			}
		}
		
		// If neither name appears before the end of input, kind and technology both stay 0.
		project.setFileInfo(new ProjectFileInfo(kind, technology));
	}
	
	/**
	 * Never looks for an existing child: each call with a usable parent appends a new element, so
	 * two calls give two siblings. The result is null when data or its owner document is null.
	 */
	public static XmlElement getOrCreateChild(XmlElement data, String elementName)
	{
		XmlElement result = null;
		if (data == null || data.getOwnerDocument() == null)
		{
			return null;
		}
		
		result = data.getOwnerDocument().createElement(elementName);
		data.appendChild(result);
		return result;
	}
	
	public static void writeAmount(XmlElement mspdi, String name, CostValue value)
	{
		// An amount equal to MIN_VALUE, the unset marker from parseAmount, writes no element.
		if (CostValue.notEqual(value, CostValue.MIN_VALUE))
		{
			writeText(mspdi, name, XmlConvert.toString(value.copy()));
		}
	}
	
	public static void writeText(XmlElement mspdi, String name, String text)
	{
		XmlElement element = null;
		// A null parent, a parent with no owner document or null text makes this do nothing; an
		// empty string still produces an element.
		if (mspdi == null || mspdi.getOwnerDocument() == null || text == null)
		{
			return;
		}
		
		element = mspdi.getOwnerDocument().createElement(name);
		element.setInnerText(text);
		mspdi.appendChild(element);
	}
	
	public static void writeInt(XmlElement mspdi, String name, int value)
	{
		// Only the Integer.MIN_VALUE sentinel is skipped; every other int, negatives included, is
		// written.
		if (value > Integer.MIN_VALUE)
		{
			writeText(mspdi, name, XmlConvert.toString(value));
		}
	}
	
	public static void writeBoolean(XmlElement mspdi, String name, boolean value)
	{
		// Unlike writeNullableBoolean, this writes an element for either value.
		writeText(mspdi, name,
			value ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {}));
	}
	
	public static void writeNullableBoolean(XmlElement mspdi, String name, NullableBool value)
	{
		if (value.isDefined())
		{
			writeText(mspdi, name,
				value.getValue()
					? StringDecoder.decode(new byte[] {})
					: StringDecoder.decode(new byte[] {}));
		}
	}
	
	public static void writeDouble(XmlElement mspdi, String name, double value)
	{
		// NaN marks an unset value, so no element is written for it.
		if (!DoubleUtils.isNaN(value))
		{
			writeText(mspdi, name, XmlConvert.toString(value));
		}
	}
	
	public static void writeDateTimeIfSet(XmlElement mspdi, String name, DateTimeValue value, String format)
	{
		if (DateTimeValue.notEqual(value, DateTimeValue.MIN_VALUE))
		{
			writeDateTimeWithFormat(mspdi, name, value.copy(), format);
		}
	}
	
	public static void writeDateTimeDefault(XmlElement mspdi, String name, DateTimeValue value)
	{
		// Uses one fixed format string and skips MIN_VALUE like writeDateTimeIfSet.
		writeDateTimeIfSet(mspdi, name, value.copy(),
			StringDecoder.decode(new byte[] {}));
	}
	
	public static void writeDuration(XmlElement mspdi, String name, Duration value)
	{
		writeDurationValue(mspdi, name, value.getTimeSpanValue().copy());
	}
	
	private static void writeDurationValue(XmlElement mspdi, String name, ValueAccumulator value)
	{
		// MIN_VALUE writes nothing. Otherwise the hour part comes from total hours, so a span
		// longer than a day keeps all its hours instead of wrapping, and the seconds part includes
		// milliseconds only when they are nonzero.
		if (ValueAccumulator.notEqual(value, ValueAccumulator.MIN_VALUE))
		{
			String format;
			if (value.getMilliseconds() == 0)
			{
				format = IntParser.format(value.getSeconds());
			}
			else
			{
				format = StringUtil.format(StringDecoder.decode(new byte[] {}),
					new Object[] {value.getSeconds(), value.getMilliseconds()});
			}
			
			writeText(mspdi, name,
				StringUtil.format(StringDecoder.decode(new byte[] {}),
					new Object[] {TypeUtil.toInt(value.getTotalHours(), 14), value.getMinutes(), format}));
		}
	}
	
	public static void writeDateTimeWithFormat(XmlElement mspdi, String name, DateTimeValue value,
		String format)
	{
		writeText(mspdi, name, XmlConvert.toString(value.copy(), format));
	}
	
	private static String trimText(String value)
	{
		return StringUtil.trim(value, TRIM_CHARS);
	}
	
	/**
	 * Null text stores MIN_VALUE into result[0] and reports success, so absence is not a failure;
	 * this needs result[0] to be non-null for copyTo. Other text is parsed with style flags 39 and
	 * the current culture.
	 */
	public static boolean parseAmountOut(String value, CostValue[] result)
	{
		if (value == null)
		{
			CostValue.MIN_VALUE.copyTo(result[0]);
			return true;
		}
		
		return CostValue.tryParse(value,
			39,
			CultureInfo.getCurrentCulture(), result);
	}
	
	/**
	 * Null text stores 0 and reports success.
	 */
	public static boolean parseDoubleOut(String value, double[] result)
	{
		if (value == null)
		{
			result[0] = 0;
			return true;
		}
		
		String txt = trimText(value);
		// Trimmed text matching KEYWORDS index 0 gives negative infinity, and index 1 gives
		// positive infinity.
		switch (KEYWORDS.indexOf(txt))
		{
			case 0:
				result[0] = Double.NEGATIVE_INFINITY;
				return true;
			case 1:
				result[0] = Double.POSITIVE_INFINITY;
				return true;
			default:
			{
				// Other text is parsed with the current culture, and a failed parse returns false.
				if (!DoubleUtils.tryParse(txt,
					128 | 32
						| 4,
					CultureInfo.getCurrentCulture(), result))
					return false;
				// Keeps the sign of negative zero: text that starts with '-' and parses to zero,
				// such as "-0", becomes -0.0.
				if (MathHelper.abs(result[0]) < Double.MIN_VALUE && txt.charAt(0) == '-')
				{
					result[0] = -0.0;
				}
			}
				
				return true;
		}
	}
	
	/**
	 * Each item is written into its own newly appended child named elementName and is given its
	 * zero-based position. If mspdi is null, the writer receives null elements.
	 */
	public static <T> void writeEach(Iterable<T> items, XmlElement mspdi,
		ElementWriter<T> writer, String elementName)
	{
		int index = 0;
		Iterator itemsForEach = items.iterator();
		try
		{
			while (itemsForEach.hasNext())
			{
				T item = (T)itemsForEach.next();
				writer.write(item, getOrCreateChild(mspdi, elementName), index++);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(itemsForEach, ClosableIterator.class)) ((ClosableIterator)itemsForEach).dispose();
		}
	}
	
	/**
	 * Unlike readList, every node is cast to XmlElement and parsed into the same data object, and
	 * the index counts all nodes. A null list does nothing.
	 */
	public static void forEachChild(XmlNodeList objects, ParserContextBase parser, Object data,
		String parentName, String elementName, String[] field)
	{
		if (objects == null) return;
		
		for (int i = 0; i < objects.getCount(); i++)
		{
			field[0] = StringUtil.format(StringDecoder.decode(new byte[] {}),
				new Object[] {parentName, elementName, i});
			parser.parse((XmlElement)objects.item(i), data, field);
		}
	}
	
	public static <K, V> V getValueOrNull(GenericDictionary <K, V> dict, K key)
	{
		// Returns null when the key is missing.
		return getValueOrDefault(dict, key, (V)null);
	}
	
	public static <K, V> V getTypedValue(GenericDictionary <K, V> dict, K key, Class<V> type)
	{
		// A missing key gives the type's default from TypeUtil.defaultValue.
		return getValueOrDefault(dict, key, TypeUtil.defaultValue(type));
	}
}
