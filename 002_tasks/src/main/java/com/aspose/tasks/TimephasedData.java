package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.budget.CostFormatter;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.Duration;
import com.aspose.tasks.private_.budget.MathUtil;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.format.FormatContext;

import java.util.Date;

/**
 * Represents a range of time when work, cost etc. occurs.
 */
public class TimephasedData
{
	private TimephasedDataCollection parent;

	// Fields of com.aspose.tasks.TimephasedData
	private int uid;
	private byte unit;
	private Duration value = new Duration();
	private DateValue finish = new DateValue();
	private DateValue start = new DateValue();
	private byte type = (byte)-1;
	private boolean modified;

	// Methods of com.aspose.tasks.TimephasedData
	public TimephasedData()
	{
	}

	TimephasedData(int uid, byte timephasedDataType, TimephasedData timephasedData)
	{
		setUid(uid);
		setStartRaw(timephasedData.getStartRaw().copy());
		setFinishRaw(timephasedData.getFinishRaw().copy());
		setUnit(timephasedData.getUnit());
		setTimephasedDataType(timephasedDataType);
		timephasedData.value.copyTo(this.value);
	}

	TimephasedData(int uid, DateValue start, DateValue finish, Duration value, byte unit, byte type)
	{
		if (Duration.isLessThan(value, Duration.ZERO))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		this.setUid(uid);
		this.setStartRaw(start.copy());
		this.setFinishRaw(finish.copy());
		this.setUnit(unit);
		this.setTimephasedDataType(type);
		this.setValueRaw(value.copy());
	}

	TimephasedData(int uid, DateValue start, DateValue finish, double value, byte unit, byte type)
	{
		this(uid, start.copy(), finish.copy(), Duration.ZERO.copy(), unit, type);
		setValueToCost(MathUtil.round(value, 2));
	}

	static TimephasedData copyOf(TimephasedData clone, byte type)
	{
		return new TimephasedData(clone.getUid(), type, clone);
	}

	/**
	 Create a cost timephased data object.
	 
	 @param uid Timephased data unique identifier.
	 @param start Date object representing the start of the timephased data.
	 @param finish Date object representing the finish of the timephased data.
	 @param value The amount of cost for the time period.
	 @param unit The time unit of the timephased data.
	 @param type The timephased data type.
	*/
	public static TimephasedData createCostTimephased(int uid, Date start, Date finish, double value, byte unit, byte type)
	{
		return createCostWithType(uid, DateValue.fromDate(start), DateValue.fromDate(finish), value, unit, type);
	}

	/**
	 Create a cost timephased data object.
	 
	 @param uid Timephased data unique identifier.
	 @param start Date object representing the start of the timephased data.
	 @param finish Date object representing the finish of the timephased data.
	 @param value The value.
	 @param type The timephased data type.
	*/
	public static TimephasedData createCostTimephased(int uid, Date start, Date finish, double value, byte type)
	{
		return createTimephasedOfType(uid, DateValue.fromDate(start), DateValue.fromDate(finish), value, type);
	}

	static TimephasedData createCostWithType(int uid, DateValue start, DateValue finish, double value, byte unit, byte type)
	{
		if (value < 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		return new TimephasedData(uid, start.copy(), finish.copy(), value, unit, type);
	}

	static TimephasedData createTimephasedOfType(int uid, DateValue start, DateValue finish, double value, byte type)
	{
		if (value < 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		return new TimephasedData(uid, start.copy(), finish.copy(), value, (byte)4, type);
	}

	/**
	 Create a timephased data object containing units.
	 
	 @param uid Timephased data unique identifier.
	 @param start Date object representing the start of the timephased data.
	 @param finish Date object representing the finish of the timephased data.
	 @param value The amount of units for the time period.
	 @param type The timephased data type.
	*/
	public static TimephasedData createUnitTimephased(int uid, Date start, Date finish, double value, byte type)
	{
		return createUnitsTimephased(uid, DateValue.fromDate(start), DateValue.fromDate(finish), value, type);
	}

	static TimephasedData createUnitsTimephased(int uid, DateValue start, DateValue finish, double value, byte type)
	{
		if (value < 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		Duration duration = Duration.fromUnits(value).copy();
		return new TimephasedData(uid, start.copy(), finish.copy(), duration.copy(), (byte)2, type);
	}

	/**
	 Create a timephased data object containing work.
	 
	 @param uid Timephased data unique identifier.
	 @param start Date object representing the start of the timephased data.
	 @param finish Date object representing the finish of the timephased data.
	 @param value The amount of work for the time period.
	 @param unit The time unit of the timephased data.
	 @param type The timephased data type.
	*/
	public static TimephasedData createWorkTimephased(int uid, Date start, Date finish, double value, byte unit, byte type)
	{
		return createFromValue(uid, DateValue.fromDate(start), DateValue.fromDate(finish), Duration.fromWork(value), unit, type);
	}

	static TimephasedData createFromValue(int uid, DateValue start, DateValue finish, Duration value, byte unit, byte type)
	{
		if (Duration.isLessThan(value, Duration.ZERO))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		return new TimephasedData(uid, start.copy(), finish.copy(), value.copy(), unit, type);
	}

	/**
	 Gets or sets the end time of the timephased data.
	 
	 @return A Date representing the end time of the timephased data.
	*/
	public final Date getFinish()
	{
		return DateValue.toDate(getFinishRaw());
	}

	public final void setFinish(Date value)
	{
		setFinishRaw(DateValue.fromDate(value));
	}

	DateValue getFinishRaw()
	{
		return this.finish.copy();
	}

	void setFinishRaw(DateValue finish)
	{
		if (DateValue.isDifferent(this.finish, finish))
		{
			finish.copyTo(this.finish);
			notifyChanged();
		}
	}

	final TimephasedDataCollection getParent()
	{
		return parent;
	}

	final void setParent(TimephasedDataCollection value)
	{
		parent = value;
	}

	/**
	 Gets or sets the start time of the timephased data.
	 
	 @return A Date representing the start time of the timephased data.
	*/
	public final Date getStart()
	{
		return DateValue.toDate(getStartRaw());
	}

	public final void setStart(Date value)
	{
		setStartRaw(DateValue.fromDate(value));
	}

	DateValue getStartRaw()
	{
		return this.start.copy();
	}

	void setStartRaw(DateValue start)
	{
		if (DateValue.isDifferent(this.start, start))
		{
			start.copyTo(this.start);
			notifyChanged();
		}
	}

	public final byte getTimephasedDataType()
	{
		return type;
	}

	public final void setTimephasedDataType(byte value)
	{
		if (type != value)
		{
			notifyChanged();
		}
		if (TypeCodeTable.isCommonType(value) != TypeCodeTable.isCommonType(type))
		{
			Duration.ZERO.copyTo(this.value);
		}
		type = value;
	}

	/**
	 Gets or sets the unique ID of the timephased data.
	 
	 @return An int representing the unique ID of the timephased data.
	*/
	public final int getUid()
	{
		return uid;
	}

	public final void setUid(int value)
	{
		uid = value;
	}

	/**
	 Gets or sets the unit for the timephased data.
	 
	 @return A byte that represents the unit for the timephased data.
	*/
	public final byte getUnit()
	{
		return unit;
	}

	public final void setUnit(byte value)
	{
		this.unit = value;
	}

	/**
	 Gets or sets the value of the timephased data.
	 
	 @return A string representing the value of the timephased data.
	*/
	public final String getValue()
	{
		if (TypeCodeTable.isCommonType(getTimephasedDataType()))
		{
			return CostFormatter.format(getValueToCost(), FormatContext.getDefault());
		}
		else
		{
			return AmountMath.format(value.copy());
		}
	}

	public final void setValue(String value)
	{
		StringPredicate handlerFunc;
		if (!StringUtils.isNullOrEmpty(value))
		{
			handlerFunc = TypeCodeTable.handlerFor(getTimephasedDataType());
			if (handlerFunc != null && !handlerFunc.matches(value))
			{
				throw new TasksException(StringDecoder.decode(new byte[]{}));
			}
		}
		if (!TypeCodeTable.isCommonType(getTimephasedDataType()))
		{
			Duration newValue = new Duration();
			Duration[] v = {newValue};
			AmountMath.parse(value, v);
			v[0].copyTo(newValue);
			setValueRaw(newValue.copy());
		}
		else
		{
			setValueToCost(NumberParsing.parseDouble(value));
		}
	}

	public final double getValueToCost()
	{
		Duration current = value.copy();
		return TypeCodeTable.ticksToDouble(current.copy());
	}

	public final void setValueToCost(double value)
	{
		Duration newValue = TypeCodeTable.doubleToTicks(value).copy();
		if (Duration.differs(newValue, this.value))
		{
			newValue.copyTo(this.value);
			notifyChanged();
		}
	}

	public final double getValueToDuration()
	{
		Duration current = getValueRaw();
		return Duration.toDouble(current);
	}

	final void setValueRaw(Duration value)
	{
		if (Duration.differs(this.value, value))
		{
			value.copyTo(this.value);
			notifyChanged();
		}
	}

	Duration getValueRaw()
	{
		return value;
	}

	public final double getValueToUnits()
	{
		Duration current = value.copy();
		return current.getUnits();
	}

	final boolean isModified()
	{
		return modified;
	}

	final void setModified(boolean value)
	{
		modified = value;
	}

	final boolean hasZeroValue()
	{
		return Duration.isSameDuration(value, Duration.ZERO);
	}

	private void notifyChanged()
	{
		if (!(getParent() == null || getParent().getChangeListener() == null))
		{
			getParent().getChangeListener().run();
		}
	}
}
