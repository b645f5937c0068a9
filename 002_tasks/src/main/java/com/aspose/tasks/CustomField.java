/*
 * Holds a custom field's name, kind, position, formula and optional lookup table, and renders them
 * as a text description. setCellReference builds the name from the column number turned into
 * letters, followed by the row number. getDescription first writes the name, a label chosen by
 * kind and the lookup level. It then adds a kind-specific part: the escaped formula for kinds 0 to
 * 4 and 6, or the position for kind 5. A new field starts as kind 5 with position -1.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.arrays.CharArrays;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.collections.ItemList;

class CustomField extends TextWriterBase {
    private String name;
    private int position;
    private int kind;
    private String formula;
    private FieldState lookupTable;

    CustomField() {
        setKind(5);
        setPosition(-1);
    }

    /**
     * Divides repeatedly by 25 and prepends one letter per remainder, counted from 'A' minus one.
     * For 27: 27 divided by 25 leaves 2, giving 'B'; the quotient 1 leaves 1, giving 'A'; the
     * result is "AB". Column 0 gives an empty array.
     */
    private char[] toColumnLetters(int column) {
        ItemList<Character> result = new ItemList<Character>();
        int base = 25;
        int beta = (int) 'A';
        int remaining = column;
        while (remaining > 0) {
            int[] rest = new int[] { 0 };
            remaining = MathHelper.divRem(remaining, base, rest);
            result.insertItem(0, (char) (beta + rest[0] - 1));
        }
        return CharArrays.toPrimitive(result.toArray(new Character[0]));
    }

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int value) {
        position = value;
    }

    /**
     * Also enables the table; a null argument throws NullPointerException at setEnabled.
     */
    public final void setLookupTable(FieldState value) {
        lookupTable = value;
        lookupTable.setEnabled(true);
    }

    public final int getKind() {
        return kind;
    }

    public final void setKind(int value) {
        kind = value;
    }

    public final String getFormula() {
        return formula;
    }

    public final void setFormula(String value) {
        formula = value;
    }

    final void setCellReference(int row, int column) {
        // The name is the column letters followed by the formatted row number, so it relies on
        // toColumnLetters for the letter part.
        setName(StringUtil.concat(new String[] { StringUtil.fromChars(toColumnLetters(column)), IntParser.format(row) }));
    }

    @Override
    public String getDescription() {
        TextBuilder result = new TextBuilder();
        // The lookup part is empty when no table is set; otherwise it wraps the table's level.
        result.append(StringUtil
                .format(StringDecoder.decode(new byte[] {}),
                        new Object[] { getName(), StringTable5.getString(getKind()), lookupTable == null ? StringUtil.EMPTY
                                : StringUtil
                                        .concat(new String[] { StringDecoder.decode(new byte[] {}),
                                                IntParser.format(lookupTable.getLevel()),
                                                StringDecoder.decode(new byte[] {}) }) }));
        // Kind 3 uses its own format around the escaped formula; kinds not listed add nothing here
        // before the closing text.
        switch (getKind()) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 6:
                result.append(StringUtil.format(
                        StringDecoder.decode(new byte[] {}),
                        new Object[] { XmlElement.escape(getFormula()) }));
                break;

            case 3:
                result.append(StringUtil.format(
                        StringDecoder.decode(new byte[] {}),
                        new Object[] { XmlElement.escape(getFormula()) }));
                break;

            case 5:
                result.append(StringUtil.format(
                        StringDecoder.decode(new byte[] {}),
                        new Object[] { Integer.valueOf(getPosition()) }));
                break;
        }
        result.append(StringDecoder.decode(new byte[] {}));
        return result.toString();
    }
}
