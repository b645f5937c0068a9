package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.xml.DataBlock;

class RateParser extends ParserContextBase {

    private final IGenericDictionary<String, Integer> rateTables;

    private final IGenericDictionary<String, Integer> rateFormats;

    public RateParser(Project project, ParseErrorCallback parseErrorCallback) {
        super(project, parseErrorCallback);
        this.rateTables = new Dictionary<>();
        this.rateTables.addItem(StringExtensions.decode(new byte[]{}), 0);
        this.rateTables.addItem(StringExtensions.decode(new byte[]{}), 1);
        this.rateTables.addItem(StringExtensions.decode(new byte[]{}), 2);
        this.rateTables.addItem(StringExtensions.decode(new byte[]{}), 3);
        this.rateTables.addItem(StringExtensions.decode(new byte[]{}), 4);
        this.rateFormats = new Dictionary<>();
        this.rateFormats.addItem(StringExtensions.decode(new byte[]{}), 0);
        this.rateFormats.addItem(StringExtensions.decode(new byte[]{}), 1);
        this.rateFormats.addItem(StringExtensions.decode(new byte[]{}), 2);
        this.rateFormats.addItem(StringExtensions.decode(new byte[]{}), 3);
        this.rateFormats.addItem(StringExtensions.decode(new byte[]{}), 4);
        this.rateFormats.addItem(StringExtensions.decode(new byte[]{}), 5);
        this.rateFormats.addItem(StringExtensions.decode(new byte[]{}), 6);
    }

    @Override
    public Object parse(DataBlock dataBlock, Object obj, String[] strArr) {
        Rate rate = (Rate) obj;
        String str = strArr[0];
        strArr[0] = StringHelper.concat(new String[]{});
        rate.setRatesFromValue(ValueParser2.parseDateTime(rate, StringExtensions.decode(new byte[]{}), MspdiXmlHelper.getChildText(dataBlock, StringExtensions.decode(new byte[]{})), getParseErrorCallback(), getProject()).toDate());
        strArr[0] = StringHelper.concat(new String[]{});
        rate.setRatesToValue(ValueParser2.parseDateTime(rate, StringExtensions.decode(new byte[]{}), MspdiXmlHelper.getChildText(dataBlock, StringExtensions.decode(new byte[]{})), getParseErrorCallback(), getProject()).toDate());
        strArr[0] = StringHelper.concat(new String[]{});
        rate.setRateTable(MspdiXmlHelper.lookupOrDefault(this.rateTables, MspdiXmlHelper.getChildText(dataBlock, StringExtensions.decode(new byte[]{})), Integer.valueOf(0)).intValue());
        strArr[0] = StringHelper.concat(new String[]{});
        rate.setStandardRateValue(ValueParser2.parseRateValue(rate, StringExtensions.decode(new byte[]{}), MspdiXmlHelper.getChildText(dataBlock, StringExtensions.decode(new byte[]{})), getParseErrorCallback()).getValue());
        strArr[0] = StringHelper.concat(new String[]{});
        rate.setStandardRateFormat(MspdiXmlHelper.lookupOrDefault(this.rateFormats, MspdiXmlHelper.getChildText(dataBlock, StringExtensions.decode(new byte[]{})), Integer.valueOf(-1)).intValue());
        strArr[0] = StringHelper.concat(new String[]{});
        rate.setOvertimeRateValue(MspdiXmlHelper.toDecimal(ValueParser2.parseRateValue(rate, StringExtensions.decode(new byte[]{}), MspdiXmlHelper.getChildText(dataBlock, StringExtensions.decode(new byte[]{})), getParseErrorCallback()).getValue()).getValue());
        strArr[0] = StringHelper.concat(new String[]{});
        rate.setOvertimeRateFormat(MspdiXmlHelper.lookupOrDefault(this.rateFormats, MspdiXmlHelper.getChildText(dataBlock, StringExtensions.decode(new byte[]{})), Integer.valueOf(-1)).intValue());
        strArr[0] = StringHelper.concat(new String[]{});
        rate.setCostPerUseValue(MspdiXmlHelper.toDecimal(MspdiXmlHelper.parseNumber(MspdiXmlHelper.getChildText(dataBlock, StringExtensions.decode(new byte[]{}))).getValue()).getValue());
        return rate;
    }
}
