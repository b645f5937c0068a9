package com.aspose.tasks;

class ConditionSet extends TextWriterBase {
    public final FormattableValue getFirst() {
        return this.first;
    }

    private FormattableValue first;

    public final FormattableValue getSecond() {
        return this.second;
    }

    private FormattableValue second;

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int value) {
        this.index = value;
    }

    private int index;

    public final FormattableValue getThird() {
        return this.third;
    }

    private FormattableValue third;

    public final FormattableValue getFourth() {
        return this.fourth;
    }

    private FormattableValue fourth;

    public final FormattableValue getFifth() {
        return this.fifth;
    }

    private FormattableValue fifth;

    @Override
    public String getDescription() {
        com.aspose.tasks.private_.encoding.TextBuilder sb;
        sb = new com.aspose.tasks.private_.encoding.TextBuilder();
        sb.appendText(StringDecoder.decode(new byte[] {}));
        if (getThird() != null)

        {
            sb.append(getThird().format(StringDecoder.decode(new byte[] {})));
        } else {
            sb.appendText(StringDecoder.decode(new byte[] {}));
        }
        if (getFourth() != null) {
            sb.append(getFourth().format(StringDecoder.decode(new byte[] {})));
        } else {
            sb.appendText(StringDecoder.decode(new byte[] {}));
        }
        if (getFifth() != null) {
            sb.append(getFifth().format(StringDecoder.decode(new byte[] {})));
        } else {
            sb.appendText(StringDecoder.decode(new byte[] {}));
        }
        if (getFirst() != null) {
            sb.append(getFirst().format(StringDecoder.decode(new byte[] {})));
        } else {
            sb.appendText(StringDecoder.decode(new byte[] {}));
        }
        if (getSecond() != null) {
            sb.append(getSecond().format(StringDecoder.decode(new byte[] {})));
        } else {
            sb.appendText(StringDecoder.decode(new byte[] {}));
        }
        sb.appendText(StringDecoder.decode(new byte[] {}));
        return sb.toString();
    }
}
