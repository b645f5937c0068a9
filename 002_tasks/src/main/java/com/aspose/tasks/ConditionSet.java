/*
 * Holds five FormulaLineWriter slots plus an index, and renders the slots as one description text.
 * getDescription appends a fixed prefix, then the third, fourth, fifth, first and second writers
 * in that order, each formatted with its own fixed argument. A null slot is replaced by fixed
 * placeholder text, and a fixed suffix closes the result.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;

class ConditionSet extends TextWriterBase {
    public final FormulaLineWriter getFirst() {
        return this.first;
    }

    private FormulaLineWriter first;

    public final FormulaLineWriter getSecond() {
        return this.second;
    }

    private FormulaLineWriter second;

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int value) {
        this.index = value;
    }

    /**
     * A settable position value that getDescription does not read.
     */
    private int index;

    public final FormulaLineWriter getThird() {
        return this.third;
    }

    private FormulaLineWriter third;

    public final FormulaLineWriter getFourth() {
        return this.fourth;
    }

    private FormulaLineWriter fourth;

    public final FormulaLineWriter getFifth() {
        return this.fifth;
    }

    private FormulaLineWriter fifth;

    @Override
    public String getDescription() {
        TextBuilder sb;
        sb = new TextBuilder();
        sb.append(StringDecoder.decode(new byte[] {}));
        // The output order is third, fourth, fifth, first, second, not field order. Moving these
        // blocks changes the produced text.
        if (getThird() != null)

        {
            sb.append(getThird().format(StringDecoder.decode(new byte[] {})));
        } else {
            sb.append(StringDecoder.decode(new byte[] {}));
        }
        if (getFourth() != null) {
            sb.append(getFourth().format(StringDecoder.decode(new byte[] {})));
        } else {
            sb.append(StringDecoder.decode(new byte[] {}));
        }
        if (getFifth() != null) {
            sb.append(getFifth().format(StringDecoder.decode(new byte[] {})));
        } else {
            sb.append(StringDecoder.decode(new byte[] {}));
        }
        if (getFirst() != null) {
            sb.append(getFirst().format(StringDecoder.decode(new byte[] {})));
        } else {
            sb.append(StringDecoder.decode(new byte[] {}));
        }
        if (getSecond() != null) {
            sb.append(getSecond().format(StringDecoder.decode(new byte[] {})));
        } else {
            sb.append(StringDecoder.decode(new byte[] {}));
        }
        // Closing text, appended after all five slots.
        sb.append(StringDecoder.decode(new byte[] {}));
        return sb.toString();
    }
}
