package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerable;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.FormatException;
import com.aspose.tasks.private_.Exceptions.HashResult;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.io.Owner;
import com.aspose.tasks.private_.runtime.BitOps;
import com.aspose.tasks.private_.runtime.ByteStringLookup;
import com.aspose.tasks.private_.xml.DataBlock;
import com.aspose.tasks.private_.xml.DataEntry;
import com.aspose.tasks.private_.xml.DataNode;
import com.aspose.tasks.private_.xml.DataReader;
import com.aspose.tasks.private_.xml.ValueConverter;

import java.util.Iterator;

class MspdiXmlHelper
{
	public static final String EMPTY = ResourceDecoder.decode(new byte[] {});
	private static final String[] EMPTY_STRINGS = new String[] {};
	private static final char[] TRIM_CHARS = new char[] {};
	private static final ByteStringLookup KEYWORDS = new ByteStringLookup(ResourceDecoder.decode(new byte[] {}),
		ResourceDecoder.decode(new byte[] {}),
		ResourceDecoder.decode(new byte[] {}),
		ResourceDecoder.decode(new byte[] {}));
	
	public static <TKey, TValue> TValue getValueOrDefault(IGenericDictionary <TKey, TValue> dict, TKey key,
		TValue dflt)
	{
		Object[] val = new Object[] {null};
		boolean result = dict.tryGetValue(key, val);
		TValue temp = (TValue)val[0];
		return (result ? temp : dflt);
	}
	
	public static <TValue> TValue getStringValueOrDefault(IGenericDictionary <String, TValue> dict,
		String key, TValue dflt)
	{
		Object[] val = new Object[] {null};
		boolean result = key != null && dict.tryGetValue(key, val);
		TValue temp = (TValue)val[0];
		return (result ? temp : dflt);
	}
	
	/**
	 * Maps NaN and the minimum double value to zero.
	 */
	
	static double sanitizeDouble(double value)
	{
		return (DoubleUtils.isNaN(value) || (MathHelper.abs(value - -Double.MAX_VALUE) <= Double.MIN_VALUE)) ? 0 : value;
	}
	
	static int sanitizeInt(int value)
	{
		return value == Integer.MIN_VALUE ? 0 : value;
	}
	
	static TimeUnits sanitizeDuration(TimeUnits span)
	{
		return (TimeUnits.areEqual(span, TimeUnits.MIN_VALUE) ? TimeUnits.ZERO.copy() : span);
	}
	
	static Money sanitizeAmount(Money amount)
	{
		return (Money.areEqual(amount, Money.MIN_VALUE) ? Money.ZERO.copy() : amount);
	}
	
	/**
	 * Builds a Guid value that holds the given value big-endian in its last four bytes.
	 */
	
	static HashResult intToGuid(int value)
	{
		byte[] data = {};
		data[12] = (byte)((value & 0xFF000000L) >> 24);
		data[13] = (byte)((value & 0xFF0000) >> 16);
		data[14] = (byte)((value & 0xFF00) >> 8);
		data[15] = (byte)((value & 0xFF));
		return new HashResult(data);
	}
	
	public static boolean tryParseBoolean(String value)
	{
		if (value != null)
		{
			try
			{
				return ValueConverter.toBoolean(value);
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
	
	public static DateTicks parseDateTime(Project project, String value)
	{
		if (value != null)
		{
			DateTicks dt = ValueConverter.toDateTime(value, EMPTY_STRINGS).copy();
			if (new EvaluationChecker().isEvaluation(project))
			{
				dt = new DateTicks(2000, dt.getMonth(), dt.getDay(), dt.getHour(), dt.getMinute(), dt.getSecond(),
					dt.getMillisecond());
			}
			
			return dt;
		}
		
		return DateTicks.MIN_VALUE.copy();
	}
	
	public static Money parseAmount(String value)
	{
		return value != null ? ValueConverter.toDecimal(value) : Money.MIN_VALUE.copy();
	}
	
	public static Money parseAmountWithDefault(String value)
	{
		return value != null ? Money.combine(parseAmount(value), new Money(ResourceDecoder.decode(new byte[] {})))
			: new Money(ResourceDecoder.decode(new byte[] {}));
	}
	
	public static double parseDoubleOrNaN(String value)
	{
		if (value == null)
		{
			return Double.NaN;
		}
		
		try
		{
			return ValueConverter.toDouble(value);
		}
		catch (FormatException e)
		{
			return DoubleUtils.parse(value);
		}
	}
	
	public static int parseIntOrMin(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			return Integer.MIN_VALUE;
		}
		
		try
		{
			return BitOps.toInt(MathHelper.round(ValueConverter.toDecimal(value).copy(), 0), 15);
		}
		catch (FormatException e)
		{
			return 0;
		}
	}
	
	public static int parseIntOrDefault(String value, int dflt)
	{
		return value != null ? parseIntOrMin(value) : dflt;
	}
	
	public static NullableBool parseNullableBool(String value)
	{
		return value != null ? new NullableBool(ValueConverter.toBoolean(value), true) : new NullableBool(false, false);
	}
	
	public static NullableBool parseNullableBoolOrDefault(String value, boolean def)
	{
		return value != null ? new NullableBool(ValueConverter.toBoolean(value), true) : new NullableBool(def, false);
	}
	
	public static TimeUnits parseDuration(String value)
	{
		return (value != null ? Duration.toTimeSpan(value) : TimeUnits.MIN_VALUE.copy());
	}
	
	static DataReader createReader(Owner stream)
	{
		return new DataReader(stream);
	}
	
	interface ItemFactory <T>
	{
		T create();
	}
	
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
			return BitOps.createInstance(type);
		}
	}
	
	public static <T> List<T> readList(DataEntry elements, ParserContextBase parser,
		ItemFactory<T> factory, String parentName,
		String elementName, String[] field)
	{
		List<T> result = new List<T>();
		int index = 0;
		Iterator elementsForEach = elements.iterator();
		try
		{
			while (elementsForEach.hasNext())
			{
				DataBlock element = BitOps.safeCast((DataNode)elementsForEach.next(), DataBlock.class);
				if (element != null)
				{
					field[0] = StringHelper.format(ResourceDecoder.decode(new byte[] {}),
						new Object[] {parentName, elementName, index++});
					T item = factory.create();
					item = (T)parser.readElement(element, item, field);
					result.addItem(item);
				}
			}
		}
		finally
		{
			if (BitOps.isInstance(elementsForEach, Disposable.class)) ((Disposable)elementsForEach).dispose();
		}
		
		return result;
	}
	
	public static <T> IGenericEnumerable<T> readEnumerable(Class<T> type, DataEntry elements,
		ParserContextBase parser, String parentName, String elementName,
		String[] field)
	{
		return readList(elements, parser, new ClassInstanceFactory<T>(type), parentName, elementName, field);
	}
	
	private static class RateSupplier implements ItemFactory
	{
		private final RateCollection resources;
		
		public RateSupplier(RateCollection collection)
		{
			this.resources = collection;
		}
		
		public final Rate getRate()
		{
			return resources.addRateNow();
		}
		
		@Override
		public Object create()
		{
			return getRate();
		}
	}
	
	public static IGenericEnumerable<Rate> readRates(DataEntry elements, ParserContextBase parser,
		String parentName, String elementName,
		RateCollection resources, String[] field)
	{
		return readList(elements, parser, new RateSupplier(resources), parentName, elementName, field);
	}
	
	public static List<Task> readTasks(DataEntry elements, ParserContextBase parser, String parentName,
		String elementName, String[] field)
	{
		List<Task> result = new List<Task>();
		int index = 0;
		Iterator elementsForEach = elements.iterator();
		try
		{
			while (elementsForEach.hasNext())
			{
				DataBlock element = BitOps.safeCast((DataNode)elementsForEach.next(), DataBlock.class);
				if (element != null)
				{
					field[0] = StringHelper.format(ResourceDecoder.decode(new byte[] {}),
						new Object[] {parentName, elementName, index++});
					Task task = new Task();
					parser.readElement(element, task, field);
					result.addItem(task);
				}
			}
		}
		finally
		{
			if (BitOps.isInstance(elementsForEach, Disposable.class)) ((Disposable)elementsForEach).dispose();
		}
		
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
					if (BitOps.isInstance(baselinesForEach, Disposable.class))
						((Disposable)baselinesForEach).dispose();
				}
			}
		}
		finally
		{
			if (BitOps.isInstance(resultForEach, Disposable.class)) ((Disposable)resultForEach).dispose();
		}
		
		return result;
	}
	
	public static DataBlock getFirstChild(DataBlock element, String name)
	{
		DataEntry childList = element.getChildren(name);
		if (childList.getCount() > 0)
		{
			DataBlock child = (DataBlock)childList.get(0);
			return child;
		}
		
		return null;
	}
	
	public static HashResult getBinaryValue(DataBlock task, String fieldName)
	{
		if (task == null)
		{
			return HashResult.EMPTY;
		}
		
		DataBlock element = task.getChild(fieldName);
		if (element != null && !StringHelper.isNullOrEmpty(element.getText()))
		{
			return new HashResult(element.getText());
		}
		
		return HashResult.EMPTY;
	}
	
	public static String getTextValue(DataBlock task, String fieldName)
	{
		if (task == null)
		{
			return null;
		}
		
		DataBlock element = task.getChild(fieldName);
		return element != null ? element.getText() : null;
	}
	
	/**
	 * Detects the kind of the file from its leading elements and stores it on the project.
	 */
	
	public static void readProjectFileInfo(Owner xmlStream, Project project)
	{
		xmlStream.seek(0L, 0);
		DataReader reader = createReader(xmlStream);
		int kind = 0;
		int technology = 0;
		
		while (reader.read())
		{
			if (reader.getNodeType() == 1)
			{
				String name = reader.getName();
				if (StringHelper.matches(name, ResourceDecoder.decode(new byte[] {}), (short)(8 >> 1)))
				{
					kind = 2;
					while (reader.read())
					{
						if (reader.getNodeType() == 1
							&& StringHelper.areEqual(reader.getName(),
								ResourceDecoder.decode(new byte[] {})))
						{
							if (!reader.isEmptyElement())
							{
								String content = reader.readContent();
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
					
					break;
				}
				
				if (StringHelper.areEqual(reader.getName(),
					ResourceDecoder.decode(new byte[] {})))
				{
					kind = 1;
					break;
				}
			}
		}
		
		project.setFileInfo(new ProjectFileInfo(kind, technology));
	}
	
	public static DataBlock getOrCreateChild(DataBlock data, String elementName)
	{
		DataBlock result = null;
		if (data == null || data.getDocument() == null)
		{
			return null;
		}
		
		result = data.getDocument().createElement(elementName);
		data.appendChild(result);
		return result;
	}
	
	public static void writeAmount(DataBlock mspdi, String name, Money value)
	{
		if (Money.areNotEqual(value, Money.MIN_VALUE))
		{
			writeText(mspdi, name, ValueConverter.formatAmount(value.copy()));
		}
	}
	
	public static void writeText(DataBlock mspdi, String name, String text)
	{
		DataBlock element = null;
		if (mspdi == null || mspdi.getDocument() == null || text == null)
		{
			return;
		}
		
		element = mspdi.getDocument().createElement(name);
		element.setText(text);
		mspdi.appendChild(element);
	}
	
	public static void writeInt(DataBlock mspdi, String name, int value)
	{
		if (value > Integer.MIN_VALUE)
		{
			writeText(mspdi, name, ValueConverter.formatInt(value));
		}
	}
	
	public static void writeBoolean(DataBlock mspdi, String name, boolean value)
	{
		writeText(mspdi, name,
			value ? ResourceDecoder.decode(new byte[] {}) : ResourceDecoder.decode(new byte[] {}));
	}
	
	public static void writeNullableBoolean(DataBlock mspdi, String name, NullableBool value)
	{
		if (value.isDefined())
		{
			writeText(mspdi, name,
				value.getValue()
					? ResourceDecoder.decode(new byte[] {})
					: ResourceDecoder.decode(new byte[] {}));
		}
	}
	
	public static void writeDouble(DataBlock mspdi, String name, double value)
	{
		if (!DoubleUtils.isNaN(value))
		{
			writeText(mspdi, name, ValueConverter.formatDouble(value));
		}
	}
	
	public static void writeDateTimeIfSet(DataBlock mspdi, String name, DateTicks value, String format)
	{
		if (DateTicks.areNotEqual(value, DateTicks.MIN_VALUE))
		{
			writeDateTimeWithFormat(mspdi, name, value.copy(), format);
		}
	}
	
	public static void writeDateTimeDefault(DataBlock mspdi, String name, DateTicks value)
	{
		writeDateTimeIfSet(mspdi, name, value.copy(),
			ResourceDecoder.decode(new byte[] {}));
	}
	
	public static void writeDuration(DataBlock mspdi, String name, Duration value)
	{
		writeDurationValue(mspdi, name, value.getTimeSpanCopy().copy());
	}
	
	private static void writeDurationValue(DataBlock mspdi, String name, TimeUnits value)
	{
		if (TimeUnits.areNotEqual(value, TimeUnits.MIN_VALUE))
		{
			String format;
			if (value.getMilliseconds() == 0)
			{
				format = IntParser.format(value.getSeconds());
			}
			else
			{
				format = StringHelper.format(ResourceDecoder.decode(new byte[] {}),
					new Object[] {value.getSeconds(), value.getMilliseconds()});
			}
			
			writeText(mspdi, name,
				StringHelper.format(ResourceDecoder.decode(new byte[] {}),
					new Object[] {BitOps.toInt(value.getTotalHours(), 14), value.getMinutes(), format}));
		}
	}
	
	public static void writeDateTimeWithFormat(DataBlock mspdi, String name, DateTicks value,
		String format)
	{
		writeText(mspdi, name, ValueConverter.formatDateTime(value.copy(), format));
	}
	
	private static String trimText(String value)
	{
		return StringHelper.trim(value, TRIM_CHARS);
	}
	
	public static boolean parseAmountOut(String value, Money[] result)
	{
		if (value == null)
		{
			Money.MIN_VALUE.copyTo(result[0]);
			return true;
		}
		
		return Money.tryParse(value,
			39,
			CultureInfo.getFormatProvider(), result);
	}
	
	public static boolean parseDoubleOut(String value, double[] result)
	{
		if (value == null)
		{
			result[0] = 0;
			return true;
		}
		
		String txt = trimText(value);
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
				if (!DoubleUtils.tryParse(txt,
					128 | 32
						| 4,
					CultureInfo.getFormatProvider(), result))
					return false;
				if (MathHelper.abs(result[0]) < Double.MIN_VALUE && txt.charAt(0) == '-')
				{
					result[0] = -0.0;
				}
			}
				
				return true;
		}
	}
	
	public static <T> void writeEach(Iterable<T> items, DataBlock mspdi,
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
			if (BitOps.isInstance(itemsForEach, Disposable.class)) ((Disposable)itemsForEach).dispose();
		}
	}
	
	public static void forEachChild(DataEntry objects, ParserContextBase parser, Object data,
		String parentName, String elementName, String[] field)
	{
		if (objects == null) return;
		
		for (int i = 0; i < objects.getCount(); i++)
		{
			field[0] = StringHelper.format(ResourceDecoder.decode(new byte[] {}),
				new Object[] {parentName, elementName, i});
			parser.readElement((DataBlock)objects.get(i), data, field);
		}
	}
	
	public static <K, V> V getValueOrNull(IGenericDictionary <K, V> dict, K key)
	{
		return getValueOrDefault(dict, key, (V)null);
	}
	
	public static <K, V> V getTypedValue(IGenericDictionary <K, V> dict, K key, Class<V> type)
	{
		return getValueOrDefault(dict, key, BitOps.defaultValue(type));
	}
}
