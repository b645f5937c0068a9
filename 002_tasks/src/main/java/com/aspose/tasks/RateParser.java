/*
 * Fills a Rate from an XML data element by reading one named child element per field and
 * converting its text. The fields are two date-times, a rate table index, standard and overtime
 * rate values with their formats, and a cost per use. The constructor builds the two fixed
 * string-to-index tables used for the table and format fields. parse uses these tables together
 * with the shared parsing helpers and the error callback from ParserContextBase.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class RateParser extends ParserContextBase {

    /**
     * Five text keys mapped to indexes 0 to 4, looked up for the rate table field.
     */
    private final GenericDictionary<String, Integer> rateTables;

    /**
     * Seven text keys mapped to indexes 0 to 6, looked up for both format fields.
     */
    private final GenericDictionary<String, Integer> rateFormats;

    public RateParser(Project project, ParseErrorCallback parseErrorCallback) {
        super(project, parseErrorCallback);
        this.rateTables = new Dictionary<>();
        this.rateTables.addItem(StringDecoder.decode(new byte[]{}), 0);
        this.rateTables.addItem(StringDecoder.decode(new byte[]{}), 1);
        this.rateTables.addItem(StringDecoder.decode(new byte[]{}), 2);
        this.rateTables.addItem(StringDecoder.decode(new byte[]{}), 3);
        this.rateTables.addItem(StringDecoder.decode(new byte[]{}), 4);
        this.rateFormats = new Dictionary<>();
        this.rateFormats.addItem(StringDecoder.decode(new byte[]{}), 0);
        this.rateFormats.addItem(StringDecoder.decode(new byte[]{}), 1);
        this.rateFormats.addItem(StringDecoder.decode(new byte[]{}), 2);
        this.rateFormats.addItem(StringDecoder.decode(new byte[]{}), 3);
        this.rateFormats.addItem(StringDecoder.decode(new byte[]{}), 4);
        this.rateFormats.addItem(StringDecoder.decode(new byte[]{}), 5);
        this.rateFormats.addItem(StringDecoder.decode(new byte[]{}), 6);
    }

    @Override
    public Object parse(XmlElement dataBlock, Object obj, String[] strArr) {
        Rate rate = (Rate) obj;
        String str = strArr[0];
        // strArr[0] is reset before each field is read.
        strArr[0] = StringUtil.concat(new String[]{});
        rate.setRatesFromValue(ObjectParsers.parseDateTime(rate, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(dataBlock, StringDecoder.decode(new byte[]{})), getParseErrorCallback()));
        strArr[0] = StringUtil.concat(new String[]{});
        rate.setRatesToValue(ObjectParsers.parseDateTime(rate, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(dataBlock, StringDecoder.decode(new byte[]{})), getParseErrorCallback()));
        strArr[0] = StringUtil.concat(new String[]{});
        // Passes 0 as the default for the rate table, while the two format fields below pass -1.
        rate.setRateTable(MspdiXmlHelper.getStringValueOrDefault(this.rateTables, ProjectAttributeHelper.getChildText(dataBlock, StringDecoder.decode(new byte[]{})), Integer.valueOf(0)).intValue());
        strArr[0] = StringUtil.concat(new String[]{});
        // The rate is parsed as a double and then converted to a decimal value.
        rate.setStandardRateValue(NumericParser.toDecimal(ObjectParsers.parseDouble(rate, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(dataBlock, StringDecoder.decode(new byte[]{})), getParseErrorCallback())));
        strArr[0] = StringUtil.concat(new String[]{});
        rate.setStandardRateFormat(MspdiXmlHelper.getStringValueOrDefault(this.rateFormats, ProjectAttributeHelper.getChildText(dataBlock, StringDecoder.decode(new byte[]{})), Integer.valueOf(-1)).intValue());
        strArr[0] = StringUtil.concat(new String[]{});
        // Unlike the standard rate, the overtime value also goes through sanitizeAmount.
        rate.setOvertimeRateValue(MspdiXmlHelper.sanitizeAmount(NumericParser.toDecimal(ObjectParsers.parseDouble(rate, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(dataBlock, StringDecoder.decode(new byte[]{})), getParseErrorCallback()))));
        strArr[0] = StringUtil.concat(new String[]{});
        rate.setOvertimeRateFormat(MspdiXmlHelper.getStringValueOrDefault(this.rateFormats, ProjectAttributeHelper.getChildText(dataBlock, StringDecoder.decode(new byte[]{})), Integer.valueOf(-1)).intValue());
        strArr[0] = StringUtil.concat(new String[]{});
        // Cost per use is read with parseAmount rather than parseDouble and gets no error
        // callback. Like the overtime rate, it is passed through sanitizeAmount.
        rate.setCostPerUseValue(MspdiXmlHelper.sanitizeAmount(MspdiXmlHelper.parseAmount(ProjectAttributeHelper.getChildText(dataBlock, StringDecoder.decode(new byte[]{})))));
        return rate;
    }
}
