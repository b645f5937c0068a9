package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.TextValueHelper;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 Base data source mapping.
 
 @param <T> A data source item type.
*/
abstract class AbstractValueReader<T>
{
	private Optional<Boolean> compatCache;
	
	/**
	 Gets the Project.
	*/
	protected final Project getProject()
	{
		return this.project;
	}
	
	/**
	 Sets the Project.
	*/
	private void setProject(Project value)
	{
		this.project = value;
	}
	
	private Project project;
	
	/**
	 The field definition id.
	*/
	private final long tagId;
	
	protected final com.aspose.tasks.ExpressionBuilder owner;
	
	/**
	 Initializes a new instance of the {@link com.aspose.tasks.AbstractValueReader} class.
	 
	 @param project The Project.
	 @param parent The parent record.
	 @param tagId The field definition id.
	*/
	protected AbstractValueReader(com.aspose.tasks.Project project, com.aspose.tasks.ExpressionBuilder parent, long tagId)
	{
		this.compatCache = new Optional<Boolean>();
		this.tagId = tagId;
		setProject(project);
		owner = parent;
	}
	
	/**
	 Parses the date value. Sets the year to 2000 when the project option requires it.
	 
	 @param text The text to parse.
	 @return The date value.
	*/
	protected final com.aspose.tasks.private_.runtime.DateTimeValue parseDate(String text)
	{
		if (text == null)
		{
			return com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE;
		}
		text = TextValueHelper.trimText(text);
		com.aspose.tasks.private_.runtime.DateTimeValue date = DateTimeParser.parse(text).copy();
		if (needsCompat())
		{
			date = new com.aspose.tasks.private_.runtime.DateTimeValue(2000, date.getMonth(), date.getDay(), date.getHour(), date.getMinute(), date.getSecond(), date.getMillisecond());
		}
		return date;
	}
	
	/**
	 Gets the error handler.
	*/
	protected final com.aspose.tasks.ParseErrorCallback getErrorHandler()
	{
		return owner.getErrorCallback();
	}
	
	private boolean needsCompat()
	{
		if (!compatCache.hasValue())
		{
			compatCache = new Optional<Boolean>(Boolean.valueOf(new ProjectFeatureGate().isAllowed(getProject(), tagId)));
		}
		return compatCache.getValue().booleanValue();
	}
	
	/**
	 Reads the {@code Boolean} value from the record attribute.
	 
	 Returns The value.
	 
	 @param record The record.
	 @param tag The attribute tag.
	*/
	protected final boolean readBoolean(XmlElement record, String tag)
	{
		return TextValueHelper.parseBoolean(readString(record, tag));
	}
	
	/**
	 Reads the date value from the record attribute.
	 
	 Returns The value.
	 
	 @param record The record.
	 @param tag The attribute tag.
	*/
	protected final com.aspose.tasks.private_.runtime.DateTimeValue readDate(XmlElement record, String tag)
	{
		return parseDateSafe(tag, TextValueHelper.getText(record, tag));
	}
	
	/**
	 Reads the currency value from the record attribute.
	 
	 Returns The value.
	 
	 @param record The record.
	 @param tag The attribute tag.
	*/
	protected final com.aspose.tasks.private_.runtime.CostValue readDecimal(XmlElement record, String tag)
	{
		String term = TextValueHelper.getText(record, tag);
		if (StringUtil.isNullOrEmpty(term))
		{
			return new com.aspose.tasks.private_.runtime.CostValue(StringDecoder.decode(new byte[]{89}));
		}
		com.aspose.tasks.private_.runtime.CostValue value = new com.aspose.tasks.private_.runtime.CostValue();
		try
		{
			com.aspose.tasks.private_.runtime.CostValue[] values = {value};
			boolean parsed = TextValueHelper.parseMoneyInto(term, values);
			value = values[0];
			if (!parsed)
			{
				term = StringUtil.replace(term, StringDecoder.decode(new byte[]{69}), StringDecoder.decode(new byte[]{71}));
				value = TextValueHelper.parseMoney(term);
			}
		}
		catch (RuntimeException ex)
		{
			if (getErrorHandler() == null)
			{
				throw ex;
			}
			TypeUtil.cast(getErrorHandler().invoke(owner.getValue(), new ParseErrorArgs(ex, tag, TypeUtil.typeOf(com.aspose.tasks.private_.runtime.CostValue.class), term)), com.aspose.tasks.private_.runtime.CostValue.class).copyTo(value);
		}
		return value;
	}
	
	/**
	 Reads the {@code Double} value from the record attribute.
	 
	 Returns The value.
	 
	 @param record The record.
	 @param tag The attribute tag.
	*/
	protected final double readDouble(XmlElement record, String tag)
	{
		String text = TextValueHelper.getText(record, tag);
		return parseDoubleSafe(tag, text);
	}
	
	/**
	 Reads the {@code Int32} value from the record attribute.
	 
	 Returns The value.
	 
	 @param record The record.
	 @param tag The attribute tag.
	*/
	protected final int readInt(XmlElement record, String tag)
	{
		return TextValueHelper.parseInt(readString(record, tag));
	}
	
	/**
	 Reads the {@code Int32} value from the record attribute.
	 
	 Returns The value.
	 
	 @param record The record.
	 @param tag The attribute tag.
	 @param defaultValue The default value.
	*/
	protected final int readIntOrDefault(XmlElement record, String tag, int defaultValue)
	{
		return TextValueHelper.parseIntOr(readString(record, tag), defaultValue);
	}
	
	/**
	 Reads the {@link com.aspose.tasks.NullableBool} value from the record attribute.
	 
	 Returns The value.
	 
	 @param record The record.
	 @param tag The attribute tag.
	*/
	protected final com.aspose.tasks.NullableBool readNullableBool(XmlElement record, String tag)
	{
		String value = readString(record, tag);
		return value != null ? new NullableBool(TextValueHelper.parseBoolean(value), true) : new NullableBool(false, false);
	}
	
	/**
	 Reads the {@link com.aspose.tasks.NullableBool} value from the record attribute.
	 
	 Returns The value.
	 
	 @param record The record.
	 @param tag The attribute tag.
	 @param defaultValue The default value.
	*/
	protected final com.aspose.tasks.NullableBool readNullableBoolOrDefault(XmlElement record, String tag, boolean defaultValue)
	{
		String value = readString(record, tag);
		return value != null ? new NullableBool(TextValueHelper.parseBoolean(value), true) : new NullableBool(defaultValue, true);
	}
	
	/**
	 Reads the duration value from the record attribute; a zero value is returned as none.
	 
	 Returns The value.
	 
	 @param record The record.
	 @param tag The attribute tag.
	*/
	protected final com.aspose.tasks.private_.runtime.ValueAccumulator readRate(XmlElement record, String tag)
	{
		String text = TextValueHelper.getText(record, tag);
		com.aspose.tasks.private_.runtime.ValueAccumulator rate = parseRate(tag, text);
		rate = rate.copy();
		if (com.aspose.tasks.private_.runtime.ValueAccumulator.areEqual(rate, com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO))
		{
			return com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO;
		}
		return rate;
	}
	
	/**
	 Reads the string value from the record attribute.
	 
	 Returns The value.
	 
	 @param record The record.
	 @param tag The attribute tag.
	*/
	protected final String readString(XmlElement record, String tag)
	{
		if (record == null)
		{
			return null;
		}
		XmlElement attr = record.getChild(tag);
		return attr != null ? attr.getValue() : null;
	}
	
	/**
	 Returns {@code true}, if non-empty attribute value is present.
	 
	 @param record The record.
	 @param tag The attribute tag.
	*/
	protected final boolean hasValue(XmlElement record, String tag)
	{
		if (record == null)
		{
			return false;
		}
		XmlElement attr = record.getChild(tag);
		return attr != null && !StringUtil.isNullOrEmpty(attr.getValue());
	}
	
	/**
	 Parses the date time value.
	 
	 Returns Parsed value or an empty date if the value is null or empty.
	 
	 @param item The attribute tag.
	 @param source String value.
	*/
	protected final com.aspose.tasks.private_.runtime.DateTimeValue parseDateSafe(String item, String source)
	{
		if (StringUtil.isNullOrEmpty(source))
		{
			return new com.aspose.tasks.private_.runtime.DateTimeValue();
		}
		if (getErrorHandler() == null)
		{
			return parseDate(source);
		}
		try
		{
			return parseDate(source);
		}
		catch (RuntimeException ex)
		{
			return TypeUtil.cast(getErrorHandler().invoke(owner.getValue(), new ParseErrorArgs(ex, item, TypeUtil.typeOf(com.aspose.tasks.private_.runtime.DateTimeValue.class), source)), com.aspose.tasks.private_.runtime.DateTimeValue.class);
		}
	}
	
	/**
	 Parses the attribute value; if parsing throws, the value returned by the error callback is used.
	 
	 Returns The parsed value.
	 
	 @param tag The attribute tag.
	 @param source Parsed value.
	*/
	private double parseDoubleSafe(String tag, String source)
	{
		if (StringUtil.isNullOrEmpty(source))
		{
			return 0;
		}
		double value = 0;
		try
		{
			double[] values = {0.0};
			boolean parsed = TextValueHelper.parseDoubleInto(source, values);
			value = values[0];
			if (!parsed)
			{
				source = StringUtil.replace(source, StringDecoder.decode(new byte[]{69}), StringDecoder.decode(new byte[]{71}));
				value = TextValueHelper.parseDouble(source);
			}
		}
		catch (RuntimeException ex)
		{
			if (getErrorHandler() == null)
			{
				throw ex;
			}
			value = TypeUtil.cast(getErrorHandler().invoke(owner.getValue(), new ParseErrorArgs(ex, tag, TypeUtil.typeOf(double.class), source)), double.class).doubleValue();
		}
		return value;
	}
	
	/**
	 Parses the duration value.
	 
	 Returns {@code NONE} if the value is null; if parsing throws, the value returned by the error callback.
	 
	 @param item The attribute tag.
	 @param value String value.
	*/
	protected final com.aspose.tasks.private_.runtime.ValueAccumulator parseRate(String item, String value)
	{
		if (value == null)
		{
			return com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO;
		}
		com.aspose.tasks.private_.runtime.ValueAccumulator rate = new com.aspose.tasks.private_.runtime.ValueAccumulator();
		try
		{
			TextValueHelper.parseDuration(value).copyTo(rate);
		}
		catch (RuntimeException ex)
		{
			if (getErrorHandler() == null)
			{
				throw ex;
			}
			ObjectParsers.toDuration(getErrorHandler().invoke(owner.getValue(), new ParseErrorArgs(ex, item, TypeUtil.typeOf(com.aspose.tasks.private_.runtime.ValueAccumulator.class), value))).copyTo(rate);
		}
		
		return rate;
	}
	
	/**
	 Updates instance from the record.
	 
	 Returns Item instance.
	 
	 @param record The record.
	 @param item The item to fill.
	*/
	public abstract T readItem(XmlElement record, T item);
	
	public final com.aspose.tasks.private_.collections.ItemList<T> readList(XmlElement parent, String name, TextValueHelper.ValueFactory<T> factory)
	{
		NamedItemIterator nodes = TextValueHelper.createChildReader(parent, name);
		return readListFrom(nodes, name, factory);
	}
	
	public final void readListInto(XmlElement parent, String name, TextValueHelper.ValueFactory<T> factory, com.aspose.tasks.private_.Collections.Generic.IGenericCollection<T> target)
	{
		NamedItemIterator nodes = TextValueHelper.createChildReader(parent, name);
		fillList(nodes, name, factory, target);
	}
	
	public final com.aspose.tasks.private_.collections.ItemList<T> readListFrom(com.aspose.tasks.private_.collection.AssignmentList<XmlElement> records, String name, TextValueHelper.ValueFactory<T> factory)
	{
		com.aspose.tasks.private_.collections.ItemList<T> result = new com.aspose.tasks.private_.collections.ItemList<T>();
		fillList(records, name, factory, result);
		return result;
	}
	
	protected final void fillList(com.aspose.tasks.private_.collection.AssignmentList<XmlElement> records, String name, TextValueHelper.ValueFactory<T> factory, com.aspose.tasks.private_.Collections.Generic.IGenericCollection<T> target)
	{
		LabelEntry counter = owner.addText(name);
		{
			Iterator<XmlElement> iterator = records.iterator();
			try
			{
				while (iterator.hasNext())
				{
					XmlElement record = iterator.next();
					T item = factory.create(getProject());
					item = readItem(record, item);
					if (item != null)
					{
						target.addItem(item);
						counter.increment();
					}
				}
			}
			finally
			{
				Iterator<XmlElement> disposableIterator = (iterator);
				if (TypeUtil.isInstance(disposableIterator, ClosableIterator.class))
				{
					((ClosableIterator)disposableIterator).dispose();
				}
			}
		}
		owner.clear();
	}
	
	public final void readChildren(XmlElement parent, T item, String name)
	{
		NamedItemIterator nodes = TextValueHelper.createChildReader(parent, name);
		if (!nodes.wasFound())
		{
			return;
		}
		LabelEntry counter = owner.addText(name);
		{
			for (XmlElement record : nodes)
			{
				readItem(record, item);
				counter.increment();
			}
		}
		owner.clear();
	}
}
