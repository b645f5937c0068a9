package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.ConstantValue;
import com.aspose.tasks.private_.budget.CurrencyValue;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.IntegerBoxing;
import com.aspose.tasks.private_.budget.OutRef;
import com.aspose.tasks.private_.collections.ItemIterable;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.UUID;

/**
 Represents a value stored in an OutlineValue.
*/
public class Value
{
	private static final DateValue maxDate = new DateValue(2149, 12, 31);
	private static final DateValue minDate = new DateValue(1984, 1, 1);

	private String phonetic;
	private DateValue dateValue = new DateValue();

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
			byte[] bytes = ByteWriter.encodeInt(TypeUtil.convertTo(Double.valueOf(value), 14));

			DateValue dateCell = ByteWriter.readDateRecord(bytes, 0);
			dateCell.cloneTo(dateValue);
		}
	}

	static ItemList<Value> fromOutlineValues(ItemIterable<OutlineValue> outlineValues)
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
			if (TypeUtil.isInstanceOf(enumerator, CloseableIterator.class))
				((CloseableIterator)enumerator).dispose();
		}

		return list;
	}

	DateValue getDateInternal()
	{
		return dateValue;
	}

	void setDateInternal(DateValue value)
	{
		if (!DateValue.isGreaterThan(value, maxDate) && !DateValue.isLessThan(value, minDate))
		{
			value.cloneTo(this.dateValue);

			int days = value.getDays();

			byte[] bytes = ByteWriter.encodeDateOrdinal(days);

			int intValue = ByteWriter.readInt32FromBytes(bytes, 0);

			this.getOutlineValue().setValue(IntegerBoxing.format(intValue));
			return;
		}

		throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
	}

	/**
	 Date part of the value in a date format.

	 Type: Date//Date//
	*/
	public final Date getDateValue()
	{
		return DateValue.toJavaDate(getDateInternal());
	}

	public final void setDateValue(Date value)
	{
		setDateInternal(DateValue.fromJavaDate(value));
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
		return ConstantValue.unbox(getDurationInternal());
	}

	public final void setDuration(Duration value)
	{
		setDurationInternal(ConstantValue.box(value));
	}

	ConstantValue<Duration> getDurationInternal()
	{
		return getOutlineValue().getDurationPart();
	}

	void setDurationInternal(ConstantValue<Duration> value)
	{
		getOutlineValue().setDurationPart(value.cloneValue());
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
		return CurrencyValue.toBigDecimal(getNumericInternal());
	}

	public final void setNumericValue(BigDecimal value)
	{
		setNumericInternal(CurrencyValue.fromBigDecimal(value));
	}

	CurrencyValue getNumericInternal()
	{
		return getOutlineValue().getNumericPart();
	}

	void setNumericInternal(CurrencyValue value)
	{
		getOutlineValue().setNumericPart(value.cloneNumber());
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

	final ConstantValue<Double> getDoubleValueInternal()
	{
		return getOutlineValue().getDoublePart();
	}

	final void setDoubleValueInternal(ConstantValue<Double> value)
	{
		getOutlineValue().setDoublePart(value.cloneValue());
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
		return OutRef.toUuid(getGuidInternal());
	}

	OutRef getGuidInternal()
	{
		return getOutlineValue().getGuidPart();
	}
}
