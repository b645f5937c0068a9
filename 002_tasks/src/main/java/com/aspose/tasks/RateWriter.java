/*
 * Writes a Rate as a sequence of XML values through an XmlElementWriter. accept stores the rate
 * and writer in fields that the two private helpers then read, so the helpers depend on accept
 * having set both first. Integer codes for the rate table and the two rate formats are turned into
 * strings through two static dictionaries, filled in static initialiser blocks.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class RateWriter implements ItemConsumer<Rate> {

    private XmlElementWriter writer;

    private Rate rate;

    /**
     * Maps rate format codes 0 to 6 to names. It is filled in the second static block.
     */
    private static final GenericDictionary<Integer, String> rateFormatNames;

    /**
     * Maps rate table codes 0 to 4 to names.
     */
    private static final GenericDictionary<Integer, String> rateTableNames = new Dictionary<Integer, String>();

    @Override
    public final void accept(Rate rate, XmlElementWriter xlw) {
        this.rate = rate;
        writer = xlw;
        // Values are written in a fixed order: from time, to time, rate table, standard rate and
        // format, overtime rate and format, then cost per use.
        writer.writeTime(StringDecoder.decode(new byte[] {}), this.rate.getRatesFromValue().copy());
        writer.writeTime(StringDecoder.decode(new byte[] {}), this.rate.getRatesToValue().copy());
        // Whatever DictionaryUtils.getValue returns for the rate table code is passed on to
        // writeOptionalString.
        writer.writeOptionalString(StringDecoder.decode(new byte[] {}), DictionaryUtils.getValue(Integer.class,String.class,  rateTableNames, this.rate.getRateTable()));
        writeStandardRateFormat();
        writeOvertimeRateFormat();
        // Cost per use is written multiplied by 100, so 1.25 is written as 125.
        writer.writeDecimal(StringDecoder.decode(new byte[] {}), CostValue.multiply(this.rate.getCostPerUseValue(), TypeUtil.toDecimal(Integer.valueOf(100), 9)).copy());
    }

    private void writeOvertimeRateFormat() {
        writer.writeDecimal(StringDecoder.decode(new byte[] {}), rate.getOvertimeRateValue().copy());
        // When the format is -1, only the overtime rate value is written and the format name is
        // left out.
        if (rate.getOvertimeRateFormat() != -1) {
            writer.writeOptionalString(StringDecoder.decode(new byte[] {}), DictionaryUtils.getValue(Integer.class,String.class,  rateFormatNames, rate.getOvertimeRateFormat()));
        }
    }

    private void writeStandardRateFormat() {
        writer.writeDecimal(StringDecoder.decode(new byte[] {}), rate.getStandardRateValue().copy());
        if (rate.getStandardRateFormat() != -1) {
            // Same rule as for overtime: a standard format of -1 suppresses the format name.
            writer.writeOptionalString(StringDecoder.decode(new byte[] {}), DictionaryUtils.getValue(Integer.class,String.class,  rateFormatNames, rate.getStandardRateFormat()));
        }
    }

    static {
        rateTableNames.addItem(0, StringDecoder.decode(new byte[] {}));
        rateTableNames.addItem(1, StringDecoder.decode(new byte[] {}));
        rateTableNames.addItem(2, StringDecoder.decode(new byte[] {}));
        rateTableNames.addItem(3, StringDecoder.decode(new byte[] {}));
        rateTableNames.addItem(4, StringDecoder.decode(new byte[] {}));
    }

    static {
        // Both static blocks run in textual order when the class initialises, so both maps are
        // full before any accept call.
        rateFormatNames = new Dictionary<Integer, String>();
        rateFormatNames.addItem(0, StringDecoder.decode(new byte[] {}));
        rateFormatNames.addItem(1, StringDecoder.decode(new byte[] {}));
        rateFormatNames.addItem(2, StringDecoder.decode(new byte[] {}));
        rateFormatNames.addItem(3, StringDecoder.decode(new byte[] {}));
        rateFormatNames.addItem(4, StringDecoder.decode(new byte[] {}));
        rateFormatNames.addItem(5, StringDecoder.decode(new byte[] {}));
        rateFormatNames.addItem(6, StringDecoder.decode(new byte[] {}));
    }
}
