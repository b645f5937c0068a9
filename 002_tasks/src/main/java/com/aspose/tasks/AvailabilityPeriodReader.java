/*
 * Parses an XML element into the AvailabilityPeriod passed as parent, filling its start, end and
 * available units in that order. Dates go through the project value parser and units through the
 * double parser, each with the shared error callback. name[0] is rewritten before each value, and
 * the same period object is returned.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlElement;

class AvailabilityPeriodReader extends ParserContextBase {
    public AvailabilityPeriodReader(Project mpp, ParseErrorCallback error_callback) {
        super(mpp, error_callback);
    }

    @Override
    public Object parse(final XmlElement e, Object parent, String[] name) {
        // parent must be an AvailabilityPeriod, or this cast throws ClassCastException.
        AvailabilityPeriod period = (AvailabilityPeriod) parent;
        String previousName = name[0];
        name[0] = StringUtil.concat(new String[]{});
        period.setStartValue(ValueParser2.parseProjectValue(period, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(e, StringDecoder.decode(new byte[]{})), this.getParseErrorCallback(), this.getProject()).getDate());
        name[0] = StringUtil.concat(new String[]{});
        period.setEndValue(ValueParser2.parseProjectValue(period, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(e, StringDecoder.decode(new byte[]{})), this.getParseErrorCallback(), this.getProject()).getDate());
        name[0] = StringUtil.concat(new String[]{});
        period.setAvailableUnits(ObjectParsers.parseDouble(period, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(e, StringDecoder.decode(new byte[]{})), this.getParseErrorCallback()));
        return period;
    }
}
