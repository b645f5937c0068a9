package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.globalization.CultureInfo;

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
	private ValueAccumulator value = new ValueAccumulator();
	private DateTimeValue finish = new DateTimeValue();
	private DateTimeValue start = new DateTimeValue();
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

	TimephasedData(int uid, DateTimeValue start, DateTimeValue finish, ValueAccumulator value, byte unit, byte type)
	{
		if (ValueAccumulator.lessThan(value, ValueAccumulator.ZERO))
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

	TimephasedData(int uid, DateTimeValue start, DateTimeValue finish, double value, byte unit, byte type)
	{
		this(uid, start.copy(), finish.copy(), ValueAccumulator.ZERO.copy(), unit, type);
		setValueToCost(MathHelper.round(value, 2));
	}

	TimephasedData(int uid, DateTimeValue start, DateTimeValue finish, String value, byte unit, int type)
	{
		this.setUid(uid);
		this.setStartRaw(start.copy());
		this.setFinishRaw(finish.copy());
		this.setUnit(unit);
		this.setTimephasedDataType((byte) type);
		this.setValue(value);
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
		return createCostWithType(uid, DateTimeValue.fromDate(start), DateTimeValue.fromDate(finish), value, unit, type);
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
		return createTimephasedOfType(uid, DateTimeValue.fromDate(start), DateTimeValue.fromDate(finish), value, type);
	}

	static TimephasedData createCostWithType(int uid, DateTimeValue start, DateTimeValue finish, double value, byte unit, byte type)
	{
		if (value < 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		return new TimephasedData(uid, start.copy(), finish.copy(), value, unit, type);
	}

	static TimephasedData createTimephasedOfType(int uid, DateTimeValue start, DateTimeValue finish, double value, byte type)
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
		return createUnitsTimephased(uid, DateTimeValue.fromDate(start), DateTimeValue.fromDate(finish), value, type);
	}

	static TimephasedData createUnitsTimephased(int uid, DateTimeValue start, DateTimeValue finish, double value, byte type)
	{
		if (value < 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		ValueAccumulator duration = ValueAccumulator.fromMinutes(value).copy();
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
		return createFromValue(uid, DateTimeValue.fromDate(start), DateTimeValue.fromDate(finish), ValueAccumulator.fromMinutes(value), unit, type);
	}

	static TimephasedData createFromValue(int uid, DateTimeValue start, DateTimeValue finish, ValueAccumulator value, byte unit, byte type)
	{
		if (ValueAccumulator.lessThan(value, ValueAccumulator.ZERO))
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
		return DateTimeValue.toDate(getFinishRaw());
	}

	public final void setFinish(Date value)
	{
		setFinishRaw(DateTimeValue.fromDate(value));
	}

	DateTimeValue getFinishRaw()
	{
		return this.finish.copy();
	}

	void setFinishRaw(DateTimeValue finish)
	{
		if (DateTimeValue.notEqual(this.finish, finish))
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
		return DateTimeValue.toDate(getStartRaw());
	}

	public final void setStart(Date value)
	{
		setStartRaw(DateTimeValue.fromDate(value));
	}

	DateTimeValue getStartRaw()
	{
		return this.start.copy();
	}

	void setStartRaw(DateTimeValue start)
	{
		if (DateTimeValue.notEqual(this.start, start))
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
			ValueAccumulator.ZERO.copyTo(this.value);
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
			return DoubleUtils.format(getValueToCost(), CultureInfo.getCurrentCulture());
		}
		else
		{
			return DurationFormat.formatIso(value.copy());
		}
	}

	public final void setValue(String value)
	{
		StringPredicate handlerFunc;
		if (!StringUtil.isNullOrEmpty(value))
		{
			handlerFunc = TypeCodeTable.handlerFor(getTimephasedDataType());
			if (handlerFunc != null && !handlerFunc.matches(value))
			{
				throw new TasksException(StringDecoder.decode(new byte[]{}));
			}
		}
		if (!TypeCodeTable.isCommonType(getTimephasedDataType()))
		{
			ValueAccumulator newValue = new ValueAccumulator();
			ValueAccumulator[] v = {newValue};
			DurationFormat.tryParseDuration(value, v);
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
		ValueAccumulator current = value.copy();
		return TypeCodeTable.ticksToDouble(current.copy());
	}

	public final void setValueToCost(double value)
	{
		ValueAccumulator newValue = TypeCodeTable.doubleToTicks(value).copy();
		if (ValueAccumulator.notEqual(newValue, this.value))
		{
			newValue.copyTo(this.value);
			notifyChanged();
		}
	}

	public final double getValueToDuration()
	{
		ValueAccumulator current = getValueRaw();
		return current.getTotalMinutes();
	}

	final void setValueRaw(ValueAccumulator value)
	{
		if (ValueAccumulator.notEqual(this.value, value))
		{
			value.copyTo(this.value);
			notifyChanged();
		}
	}

	ValueAccumulator getValueRaw()
	{
		return value;
	}

	public final double getValueToUnits()
	{
		ValueAccumulator current = value.copy();
		return current.getTotalMinutes();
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
		return ValueAccumulator.areEqual(value, ValueAccumulator.ZERO);
	}

	private void notifyChanged()
	{
		if (!(getParent() == null || getParent().getChangeListener() == null))
		{
			getParent().getChangeListener().run();
		}
	}
}
