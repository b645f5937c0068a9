package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.xml.DataBlock;

class AvailabilityPeriodReader extends ParserContextBase {
    public AvailabilityPeriodReader(Project mpp, ParseErrorCallback error_callback) {
        super(mpp, error_callback);
    }

    @Override
    public Object parse(final DataBlock e, Object parent, String[] name) {
        AvailabilityPeriod period = (AvailabilityPeriod) parent;
        String previousName = name[0];
        name[0] = StringHelper.concat(new String[]{});
        period.setStartValue(ValueParser2.parseProjectValue(period, ResourceDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(e, ResourceDecoder.decode(new byte[]{})), this.getParseErrorCallback(), this.getProject()).getDate());
        name[0] = StringHelper.concat(new String[]{});
        period.setEndValue(ValueParser2.parseProjectValue(period, ResourceDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(e, ResourceDecoder.decode(new byte[]{})), this.getParseErrorCallback(), this.getProject()).getDate());
        name[0] = StringHelper.concat(new String[]{});
        period.setAvailableUnits(ValueParser2.parseDoubleValue(period, ResourceDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(e, ResourceDecoder.decode(new byte[]{})), this.getParseErrorCallback()));
        return period;
    }
}
