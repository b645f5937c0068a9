/*
 * Holds five rate builders, A to E, plus a rate index, and turns the rates into a text
 * description. getDescription appends an opening text, then each rate's describe output in the
 * order C, D, E, A, B, and ends with a closing text. Any rate that is null is replaced by a fixed
 * text.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;


class CostRateTable extends TextWriterBase {
    public final DescriptionBuilder getRateA() {
        return rateA;
    }

    private DescriptionBuilder rateA;

    public final DescriptionBuilder getRateB() {
        return rateB;
    }

    private DescriptionBuilder rateB;

    public final int getRateIndex() {
        return rateIndex;
    }

    public final void setRateIndex(int value) {
        rateIndex = value;
    }

    /**
     * Plain value with a getter and setter; getDescription does not read it.
     */
    private int rateIndex;

    public final DescriptionBuilder getRateC() {
        return rateC;
    }

    private DescriptionBuilder rateC;

    public final DescriptionBuilder getRateD() {
        return rateD;
    }

    private DescriptionBuilder rateD;

    public final DescriptionBuilder getRateE() {
        return rateE;
    }

    private DescriptionBuilder rateE;

    @Override
    public String getDescription() {
        TextBuilder builder = new TextBuilder();
        builder.append(StringDecoder.decode(new byte[]{}));
        // A null rate does not stop the description; a fixed text takes its place, so the other
        // rates keep their positions in the result.
        if (getRateC() != null) {
            builder.append(getRateC().describe(StringDecoder.decode(new byte[]{})));
        } else {
            builder.append(StringDecoder.decode(new byte[]{}));
        }

        if (getRateD() != null) {
            builder.append(getRateD().describe(StringDecoder.decode(new byte[]{})));
        } else {
            builder.append(StringDecoder.decode(new byte[]{}));
        }

        if (getRateE() != null) {
            builder.append(getRateE().describe(StringDecoder.decode(new byte[]{})));
        } else {
            builder.append(StringDecoder.decode(new byte[]{}));
        }

        if (getRateA() != null) {
            builder.append(getRateA().describe(StringDecoder.decode(new byte[]{})));
        } else {
            builder.append(StringDecoder.decode(new byte[]{}));
        }

        if (getRateB() != null) {
            builder.append(getRateB().describe(StringDecoder.decode(new byte[]{})));
        } else {
            builder.append(StringDecoder.decode(new byte[]{}));
        }

        builder.append(StringDecoder.decode(new byte[]{}));
        return builder.toString();
    }
}
