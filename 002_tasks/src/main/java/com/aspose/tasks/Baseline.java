package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.math.BigDecimal;

/**
 Represents a baseline.
*/
public class Baseline implements Comparable<Baseline>
{
	private int baselineNumber;

	private double bcwp;

	private double bcws;

	private CostValue costValue;

	private RateList costRateTable;

	private RateList rateTable;

	private SegmentBuilder segmentBuilder;

	private byte[] baselineBytes;

	private byte[] interimBaselineBytes;

	private Duration work;

	Baseline()
	{
		this.costValue = new CostValue();
		this.work = new Duration();
	}

	/**
	 Checks if this <see cref="Baseline"/> is less than, equal to,
	 or greater than another <see cref="Baseline"/>.
	 
	 @param other The other <see cref="Baseline"/>.
	 @return 0 if this <see cref="Baseline"/> is equal to the other <see cref="Baseline"/>;
	             negative number if this <see cref="Baseline"/> is less than the other <see cref="Baseline"/>;
	             a positive number if this <see cref="Baseline"/> is greater than the other <see cref="Baseline"/>.
	 
	*/
	@Override
	public final int compareTo(Baseline other)
	{
		if (other == null)
		{
			return -1;
		}

		return IntParser.compare(this.getBaselineNumber(), other.getBaselineNumber());
	}

	/**
	 Indicates whether the current <see cref="Baseline"/> is equal to another <see cref="Baseline"/> instance.
	 
	 @param other A <see cref="Baseline"/> to compare with this object.
	 @return True if the current <see cref="Baseline"/> object is equal to the other <see cref="Baseline"/> instance otherwise false.
	 
	*/
	public final boolean equals(Baseline other)
	{
		if (ObjectEquality.referenceEquals(null, other))
		{
			return false;
		}

		if (ObjectEquality.referenceEquals(this, other))
		{
			return true;
		}

		return this.getBaselineNumber() == other.getBaselineNumber();
	}

	/**
	 Compares the current <see cref="Baseline"/> instance with another object of the same type for equality.
	 
	 @param obj The other object to compare to.
	 @return A value indicating whether the current instance is equal to the specified object.
	 Other object may be null or must be an instance of <see cref="Baseline"/> otherwise it's not considered to
	 be equal.
	*/
	@Override
	public boolean equals(Object obj)
	{
		if (ObjectEquality.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectEquality.referenceEquals(this, obj))
		{
			return true;
		}
		return ObjectEquality.getType(obj) == ObjectEquality.getType(this) && this.equals((Baseline)obj);
	}

	/**
	 Returns number of the <see cref="Baseline"/>.
	*/
	public final int getBaselineNumber()
	{
		return this.baselineNumber;
	}

	public final void setBaselineNumber(int value)
	{
		this.baselineNumber = value;
	}

	/**
	 Gets or sets the BCWP value of this <see cref="Baseline"/>.
	*/
	public final double getBcwp()
	{
		return this.bcwp;
	}

	public final void setBcwp(double value)
	{
		this.bcwp = value;
	}

	/**
	 Gets or sets the BCWS value of this <see cref="Baseline"/>.
	*/
	public final double getBcws()
	{
		return this.bcws;
	}

	public final void setBcws(double value)
	{
		this.bcws = value;
	}

	/**
	 Gets or sets the cost of this <see cref="Baseline"/>.
	*/
	public final BigDecimal getCost()
	{
		return this.copyCostValue().toBigDecimal();
	}

	public final void setCost(BigDecimal value)
	{
		this.setCostValue(CostValue.fromBigDecimal(value));
	}

	/**
	 Gets a copy of the cost value.
	 
	 @return The cost value.
	 
	*/
	CostValue copyCostValue()
	{
		return this.costValue.copy();
	}

	void setCostValue(CostValue value)
	{
		this.costValue = value.copy();
	}

	final RateList getCostRateTable()
	{
		return this.costRateTable;
	}

	final void setCostRateTable(RateList value)
	{
		this.costRateTable = value;
	}

	final RateList getRateTable()
	{
		return this.rateTable;
	}

	final byte[] getBaselineBytes()
	{
		return this.baselineBytes;
	}

	final void setBaselineBytes(byte[] value)
	{
		this.baselineBytes = value;
	}

	final byte[] getInterimBaselineBytes()
	{
		return this.interimBaselineBytes;
	}

	final void setInterimBaselineBytes(byte[] value)
	{
		this.interimBaselineBytes = value;
	}

	final void setRateTable(RateList value)
	{
		this.rateTable = value;
	}

	final SegmentBuilder getSegmentBuilder()
	{
		return this.segmentBuilder;
	}

	/**
	 Rebuilds the rate table from the rate block read into the baseline bytes.
	*/
	final void refresh()
	{
		if (this.baselineBytes != null)
		{
			setRateTable(AssignmentReader2.readBaseline(new ByteSlice(this.baselineBytes)));
		}
	}

	/**
	 Gets or sets the work of this <see cref="Baseline"/>.
	*/
	public final Duration getWork()
	{
		return this.work.Clone();
	}

	public final void setWork(Duration value)
	{
		this.work = value.Clone();
	}

	@Override
	public int hashCode()
	{
		return this.getBaselineNumber();
	}

	public static boolean op_Equality(Baseline left, Baseline right)
	{
		return ObjectEquality.referenceEquals(left, null) ? ObjectEquality.referenceEquals(right, null) : left.equals(right);
	}

	public static boolean op_GreaterThan(Baseline left, Baseline right)
	{
		return left.getBaselineNumber() > right.getBaselineNumber();
	}

	public static boolean op_GreaterThanOrEqual(Baseline left, Baseline right)
	{
		return left.getBaselineNumber() >= right.getBaselineNumber();
	}

	public static boolean op_Inequality(Baseline left, Baseline right)
	{
		return !op_Equality(left, right);
	}

	public static boolean op_LessThan(Baseline left, Baseline right)
	{
		return left.getBaselineNumber() < right.getBaselineNumber();
	}

	public static boolean op_LessThanOrEqual(Baseline left, Baseline right)
	{
		return left.getBaselineNumber() <= right.getBaselineNumber();
	}
}
