/*
 * Represents one formula value and renders it as text through describe. The value has its text, a
 * numeric type code, an index, a string value and an optional field-state tag. A new instance
 * starts with type 5 and index -1. setLookupFormula builds the text as a spreadsheet-style cell
 * reference from a column number and a position, and takes the letters from toColumnName.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.arrays.CharArrays;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.collections.ItemList;

class FieldFormulaValue extends TextWriter
{
    FieldFormulaValue()
    {
        setType(5);
        setIndex(-1);
    }

    /**
     * Turns a 1-based column number into letters in bijective base 26. For 28, divRem(27, 26)
     * gives 1 remainder 1, so B, then divRem(0, 26) gives 0 remainder 0, so A, giving AB. 26 gives
     * Z, and any value of 0 or less gives an empty array.
     */
    static char[] toColumnName(int index)
    {
        ItemList<Character> list = new ItemList<Character>();

        int i = index;

        while (i > 0)
        {
            int coef = 0;

            // The one-element array receives the remainder from divRem, while the quotient is the
            // return value.
            int[] remainder = { coef };

            i = MathHelper.divRem(i - 1, 26, remainder);

            coef = remainder[0];

            // Each new letter is more significant than the one before it, so it goes to the front
            // of the list.
            list.insertItem(0, (char)('A' + coef));
        }

        return CharArrays.toPrimitive(list.toArray(new Character[0]));
    }

    private String text;
    public final String getText()
    {
        return text;
    }
    public final void setText(String value)
    {
        text = value;
    }

    private int index;
    public final int getIndex()
    {
        return index;
    }
    public final void setIndex(int value)
    {
        index = value;
    }

    private FieldState extraTag;
    /**
     * The tag passed in is switched on through setEnabled(true), so it must not be null; once set,
     * its level appears in describe.
     */
    public final void setExtraTag(FieldState value)
    {
        extraTag = value;
        extraTag.setEnabled(true);
    }

    private int type;
    public final int getType()
    {
        return type;
    }
    public final void setType(int value)
    {
        type = value;
    }

    private String stringValue;
    public final String getStringValue()
    {
        return stringValue;
    }
    public final void setStringValue(String value)
    {
        stringValue = value;
    }

    final void setLookupFormula(int position, int column)
    {
        // For example, column 3 and position 5 give C followed by the formatted 5.
        setText(StringUtil.concat(new String[] { StringUtil.fromChars(toColumnName(column)), IntParser.format(position) }));
    }


    @Override
    public String describe()
    {
        TextBuilder builder = new TextBuilder();

        // The first part combines the text and the name looked up for the type code, and includes
        // the extra tag's level only when a tag has been set.
        builder.append(StringUtil.format(StringDecoder.decode(new byte[]{}),
            new Object[] { getText(),
            StringTable.getName(getType()),
            extraTag == null ? StringUtil.EMPTY : StringUtil.concat(new String[] { StringDecoder.decode(new byte[]{}), IntParser.format(extraTag.getLevel()), StringDecoder.decode(new byte[]{}) }) }));


        // Type 5 adds the index. Types 0, 1, 2, 4 and 6 share one format for the escaped string
        // value, type 3 uses its own format, and any other type adds nothing here.
        switch (getType())
        {
            case 5:
                builder.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { getIndex() }));
                break;

            case 0:
            case 1:
            case 2:
            case 4:
            case 6:
                builder.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { XmlElement.escape(getStringValue()) }));
                break;

            case 3:
                builder.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { XmlElement.escape(getStringValue()) }));
                break;
        }

        // A closing piece is appended whatever the type.
        builder.append(StringDecoder.decode(new byte[]{}));

        return builder.toString();
    }
}
