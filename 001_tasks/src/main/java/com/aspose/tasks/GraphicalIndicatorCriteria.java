/*
 * Stores one graphical indicator rule: row type, test code, image index and one or two comparison
 * values. All fields are set once, through private setters called from the constructors. toString
 * renders the row type by its enum name, the raw test code, and then either both values or only
 * the first. Which values it prints depends on the same test codes that the four-argument
 * constructor rejects.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.Exceptions.EnumHelper;

/** 
 <p>Represents a criterion to use when graphically indicating a task field.</p>*/
public final class GraphicalIndicatorCriteria {
    private int imageIndex;
    private int rowType;
    private int test;
    private GraphicalIndicatorCriteriaValue value1;
    private GraphicalIndicatorCriteriaValue value2;

    /**
     * Accepts any test code with any pair of values; only the four-argument form checks the test
     * code.
     */
    public GraphicalIndicatorCriteria(int rowType, int test, int imageIndex, GraphicalIndicatorCriteriaValue value1,
            GraphicalIndicatorCriteriaValue value2) {
        setRowType(rowType);
        setTest(test);
        setValue1(value1);
        setValue2(value2);
        setImageIndex(imageIndex);
    }

    /**
     * Delegates first with a null second value, so getTest reads the code that was just stored.
     * For tests 1 and 9 the ArgumentException below is thrown.
     */
    public GraphicalIndicatorCriteria(int rowType, int test, int imageIndex, GraphicalIndicatorCriteriaValue value) {
        this(rowType, test, imageIndex, value, null);
        // tests 1 and 9 need two values
        if (getTest() != 1 && getTest() != 9) {
            return;
        }
        throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    /**
     * With bothValues false, only value1 is written. With true, the two values are written between
     * three fixed text pieces.
     */
    private void appendValues(TextBuilder builder, boolean bothValues) {
        if (!bothValues) {
            builder.append(getValue1());
            return;
        }
        builder.append(StringDecoder.decode(new byte[]{}));
        builder.append(getValue1());
        builder.append(StringDecoder.decode(new byte[]{}));
        builder.append(getValue2());
        builder.append(StringDecoder.decode(new byte[]{}));
    }

    public final int getImageIndex() {
        return imageIndex;
    }

    private void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    public final int getRowType() {
        return rowType;
    }

    private void setRowType(int rowType) {
        this.rowType = rowType;
    }

    public final int getTest() {
        return test;
    }

    private void setTest(int test) {
        this.test = test;
    }

    public final GraphicalIndicatorCriteriaValue getValue1() {
        return value1;
    }

    private void setValue1(GraphicalIndicatorCriteriaValue value1) {
        this.value1 = value1;
    }

    public final GraphicalIndicatorCriteriaValue getValue2() {
        return value2;
    }

    private void setValue2(GraphicalIndicatorCriteriaValue value2) {
        this.value2 = value2;
    }

    @Override
    public String toString() {
        TextBuilder builder = new TextBuilder();
        // The row type is printed as a name looked up through EnumHelper.getName on
        // GraphicalIndicatorCriteriaType, while the test is appended below as its raw integer.
        builder.appendFormat(StringDecoder.decode(new byte[]{}),
                new Object[]{EnumHelper.getName(GraphicalIndicatorCriteriaType.class, getRowType())});
        builder.append(StringDecoder.decode(new byte[]{}));
        builder.append(getTest());
        builder.append(StringDecoder.decode(new byte[]{}));
        // Tests 1 and 9 print both values, matching the constructor's rule for those codes. For
        // example, test 9 writes value1 and value2, while test 3 writes value1 only.
        appendValues(builder, getTest() == 1 || getTest() == 9);
        builder.append(StringDecoder.decode(new byte[]{}));
        return builder.toString();
    }
}
