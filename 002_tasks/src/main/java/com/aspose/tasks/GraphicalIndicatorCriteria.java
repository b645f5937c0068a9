/*
 * Holds one fixed graphical indicator rule: which rows it applies to, a test code, an image index,
 * and up to two comparison values. All setters are private and run only from the constructor.
 * toString renders the rule with the row type name registered by GraphicalIndicatorCriteriaType,
 * followed by the test code and its values, and writes both values only for tests 1 and 9.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.Exceptions.EnumHelper;

public final class GraphicalIndicatorCriteria
{
	private int imageIndex;
	private int rowType;
	private int test;
	private GraphicalIndicatorCriteriaValue value1;
	private GraphicalIndicatorCriteriaValue value2;

	public GraphicalIndicatorCriteria(int rowType, int test, int imageIndex, GraphicalIndicatorCriteriaValue value1, GraphicalIndicatorCriteriaValue value2)
	{
		setRowType(rowType);
		setTest(test);
		setValue1(value1);
		setValue2(value2);
		setImageIndex(imageIndex);
	}

	/**
	 * Builds the object with value2 null, then throws for tests 1 and 9. Those are the tests that
	 * toString formats with two values. For any other test the constructor returns normally.
	 */
	public GraphicalIndicatorCriteria(int rowType, int test, int imageIndex, GraphicalIndicatorCriteriaValue value)
	{
		this(rowType, test, imageIndex, value, null);
		if (!(this.getTest() == 1 || this.getTest() == 9))
		{
			return;
		}
		throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
	}

	private void writeValues(TextBuilder values, boolean isBetweenOrNot)
	{
		// When the flag is false, only value1 is written. When it is true, value1 and value2 are
		// written among three separator strings.
		if (!isBetweenOrNot)
		{
			values.append(getValue1());
		}
		else
		{
			values.append(StringDecoder.decode(new byte[] {}));
			values.append(getValue1());
			values.append(StringDecoder.decode(new byte[] {}));
			values.append(getValue2());
			values.append(StringDecoder.decode(new byte[] {}));
		}
	}

	public final int getImageIndex()
	{
		return this.imageIndex;
	}
	private void setImageIndex(int value)
	{
		this.imageIndex = value;
	}
	public final int getRowType()
	{
		return this.rowType;
	}
	private void setRowType(int value)
	{
		this.rowType = value;
	}
	public final int getTest()
	{
		return this.test;
	}
	private void setTest(int value)
	{
		this.test = value;
	}
	public final GraphicalIndicatorCriteriaValue getValue1()
	{
		return this.value1;
	}
	private void setValue1(GraphicalIndicatorCriteriaValue value)
	{
		this.value1 = value;
	}
	public final GraphicalIndicatorCriteriaValue getValue2()
	{
		return this.value2;
	}
	private void setValue2(GraphicalIndicatorCriteriaValue value)
	{
		this.value2 = value;
	}

	@Override
	public String toString()
	{
		TextBuilder builder = new TextBuilder();
		// EnumHelper.getName looks up the name that GraphicalIndicatorCriteriaType registered for
		// this row type value, such as the one registered for 1.
		builder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {EnumHelper.getName(GraphicalIndicatorCriteriaType.class, getRowType())});
		builder.append(StringDecoder.decode(new byte[] {}));
		builder.append(getTest());
		builder.append(StringDecoder.decode(new byte[] {}));
		// Applies the same test-1-or-9 check as the four-argument constructor to choose the
		// two-value format.
		writeValues(builder, this.getTest() == 1 || this.getTest() == 9);
		builder.append(StringDecoder.decode(new byte[] {}));
		return builder.toString();
	}
}
