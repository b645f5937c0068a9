/*
 * Holds one cell's address label, a value-type code, a numeric value, a text value and an optional
 * linked entity, and renders them as text in describe(). setAddress builds the label from a column
 * index and a row number. describe() picks the value part by value type: the text (XML-escaped)
 * for some codes, or the number for code 5.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.arrays.CharArrays;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.collections.ItemList;

class CellFormula extends TextWriter {
    private String label;
    private int numericValue;
    private int valueType;
    private String textValue;
    private NamedEntity reference;

    CellFormula() {
        // A new cell starts as value type 5 with number -1, so describe() prints -1 until a value
        // is set.
        this.setValueType(5);
        this.setNumericValue(-1);
    }

    /**
     * Converts a 1-based column index to letters in base 26 with no zero digit. DivRem returns the
     * quotient and writes the remainder into the one-element array. Subtracting 1 before each
     * division makes 26 give Z and 27 give AA. For example, 28 gives 27/26 = 1 remainder 1, which
     * is B, then 0/26 = 0 remainder 0, which is A, so the result is "AB". An index of 0 or below
     * returns an empty array.
     */
    private char[] toColumnLetters(int index) {
        ItemList list = new ItemList();
        int remaining = index;

        // Letters come out last first, so each one is inserted at the front.
        while (remaining > 0) {
            int[] remainder = {0};
            remaining = MathHelper.divRem(remaining - 1, 26, remainder);
            list.insertItem(0, Character.valueOf((char) (65 + remainder[0])));
        }

        return CharArrays.toPrimitive((Character[]) list.toArray(new Character[0]));
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String value) {
        this.label = value;
    }

    public final int getNumericValue() {
        return this.numericValue;
    }

    public final void setNumericValue(int value) {
        this.numericValue = value;
    }

    public final void setReference(NamedEntity value) {
        // The entity is enabled as soon as it is linked, and a null argument throws at this call.
        this.reference = value;
        this.reference.setEnabled(true);
    }

    public final int getValueType() {
        return this.valueType;
    }

    public final void setValueType(int value) {
        this.valueType = value;
    }

    public final String getTextValue() {
        return this.textValue;
    }

    public final void setTextValue(String value) {
        this.textValue = value;
    }

    final void setAddress(int row, int column) {
        // Sets the label to the column letters followed by the decimal row, so row 5 and column 28
        // give "AB5".
        this.setLabel(StringUtil.concat(new String[]{StringUtil.fromChars(this.toColumnLetters(column)), IntParser.format(row)}));
    }

    @Override
    public String describe() {
        TextBuilder sb = new TextBuilder();
        // The header holds the label and the StringTable4 entry for the value type; the entity's
        // uid is added only when a reference is set, otherwise an empty string is used.
        sb.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getLabel(), StringTable4.valueAt(this.getValueType()), this.reference == null ? StringUtil.EMPTY : StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), IntParser.format(this.reference.getUid()), StringDecoder.decode(new byte[]{})})}));
        switch(this.getValueType()) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 6:
                sb.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{XmlElement.escape(this.getTextValue())}));
                break;
            // Type 3 also prints escaped text, but with its own format string.
            case 3:
                sb.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{XmlElement.escape(this.getTextValue())}));
                break;
            case 5:
                sb.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(this.getNumericValue())}));
                break;
            // Any other type code adds no value part, only the header and the closing text.
            default:
                break;
        }

        sb.append(StringDecoder.decode(new byte[]{}));
        return sb.toString();
    }
}
