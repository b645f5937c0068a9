package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.UUID;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

/**
 Represents a value stored in an OutlineValue.
*/
public class Value
{
	private static final DateTimeValue maxDate = new DateTimeValue(2149, 12, 31);
	private static final DateTimeValue minDate = new DateTimeValue(1984, 1, 1);

	private String phonetic;
	private DateTimeValue dateValue = new DateTimeValue();

	private final OutlineValue outlineValue;

	/**
	 Initializes a new instance of the Value class.
	*/
	public Value()
	{
		this(new OutlineValue());
	}

	private Value(OutlineValue outlineValue)
	{
		this.outlineValue = outlineValue;
		if (((String)outlineValue.getValue()) == null) return;

		// A stored value that parses as a number also fills the date part.
		double[] parsed = { 0.0d };
		boolean ret = (NumberParsing.isMatchingDoubles(outlineValue.getValue(), parsed));
		double value = parsed[0];
		if (ret)
		{
			byte[] bytes = ByteWriter.intToBytes(TypeUtil.toInt(Double.valueOf(value), 14));

			DateTimeValue dateCell = ByteWriter.readDateFromBytes(bytes, 0);
			dateCell.copyTo(dateValue);
		}
	}

	static ItemList<Value> fromOutlineValues(AssignmentList<OutlineValue> outlineValues)
	{
		ItemList<Value> list = new ItemList<Value>();

		Iterator<OutlineValue> enumerator = outlineValues.iterator();
		try
		{
			while (enumerator.hasNext())
			{
				OutlineValue current = enumerator.next();
				list.addItem(new Value(current));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(enumerator, ClosableIterator.class))
				((ClosableIterator)enumerator).dispose();
		}

		return list;
	}

	DateTimeValue getDateInternal()
	{
		return dateValue;
	}

	void setDateInternal(DateTimeValue value)
	{
		if (!DateTimeValue.greaterThan(value, maxDate) && !DateTimeValue.lessThan(value, minDate))
		{
			value.copyTo(this.dateValue);

			int days = value.getDay();

			byte[] bytes = ByteWriter.dateToIntBytes(value);

			int intValue = ByteWriter.readInt32FromBytes(bytes, 0);

			this.getOutlineValue().setValue(IntParser.format(intValue));
			return;
		}

		throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
	}

	void setNullableValue(Optional<DateTimeValue> value)
	{
		if (value.hasValue())
		{
			setDateInternal(value.getValue());
		}
	}

	/**
	 Date part of the value in a date format.

	 Type: Date//Date//
	*/
	public final Date getDateValue()
	{
		return DateTimeValue.toDate(getDateInternal());
	}

	public final void setDateValue(Date value)
	{
		setDateInternal(DateTimeValue.fromDate(value));
	}

	/**
	 Gets or sets a description of the value.

	 Type: String//String//
	*/
	public final String getDescription()
	{
		return getOutlineValue().getDescription();
	}

	public final void setDescription(String value)
	{
		getOutlineValue().setDescription(value);
	}

	/**
	 Gets or sets a duration part of the value in the duration format.

	 @return the duration part of a value in the duration format.
	*/
	public final Duration getDuration()
	{
		return (Duration) Optional.unwrap(getDurationInternal());
	}

	public final void setDuration(Duration value)
	{
		setDurationInternal(Optional.of(value));
	}

	Optional<Duration> getDurationInternal()
	{
		return Optional.of(getOutlineValue().getDurationValue());
	}

	void setDurationInternal(Optional<Duration> value)
	{
		getOutlineValue().setDurationValue((Duration) Optional.unwrap(value));
	}

	/**
	 Gets or sets an identifier of the value.

	 Type: Integer32//Integer32//
	*/
	public final int getId()
	{
		return getOutlineValue().getValueId();
	}

	public final void setId(int value)
	{
		getOutlineValue().setValueId(value);
	}

	/**
	 Gets or sets a numeric part of the value.

	 Type: BigDecimal//BigDecimal//
	*/
	public final BigDecimal getNumericValue()
	{
		return getNumericInternal().toBigDecimal();
	}

	public final void setNumericValue(BigDecimal value)
	{
		setNumericInternal(CostValue.fromBigDecimal(value));
	}

	CostValue getNumericInternal()
	{
		return getOutlineValue().getTextValue();
	}

	void setNumericInternal(CostValue value)
	{
		getOutlineValue().loadText(value.copy());
	}

	final OutlineValue getOutlineValue()
	{
		return this.outlineValue;
	}

	/**
	 Gets or sets a phonetic representation of the name.

	 Type: String//String//
	*/
	public final String getPhonetic()
	{
		return this.phonetic;
	}

	public final void setPhonetic(String value)
	{
		this.phonetic = value;
	}

	final Optional<Double> getDoubleValueInternal()
	{
		return Optional.of(getOutlineValue().getNumericValue());
	}

	final void setDoubleValueInternal(Optional<Double> value)
	{
		getOutlineValue().setNumericValue((Double) Optional.unwrap(value));
	}

	public final String getStringValue()
	{
		return getOutlineValue().getValue();
	}

	public final void setStringValue(String value)
	{
		getOutlineValue().setValue(value);
	}

	public final String getVal()
	{
		return getOutlineValue().getValue();
	}

	public final void setVal(String value)
	{
		getOutlineValue().setValue(value);
	}

	public final UUID getValueGuid()
	{
		return CalendarUid.toUuid(getGuidInternal());
	}

	CalendarUid getGuidInternal()
	{
		return getOutlineValue().getGuid();
	}
}
