/*
 * Fetches an XML document through the WebRequestEventProvider, using a request path formatted from
 * the resources guid. It checks for an element at a fixed path and reads two attributes from it:
 * one parsed as an integer code and one XML-name-decoded as the name. The result is a NameCodePair
 * that keeps code 0 and a null name when the path or an attribute is missing.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlConvert;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.xml.XmlReader;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class ProjectInfoReader {
    private final WebRequestEventProvider reader;
    private final CalendarUid resources = new CalendarUid();

    public ProjectInfoReader(CalendarUid resources, WebRequestEventProvider reader) {
        // The argument's value is copied into this reader's own CalendarUid via copyTo, rather
        // than keeping the argument itself.
        resources.copyTo(this.resources);
        this.reader = reader;
    }

    public final NameCodePair read() {
        int code = 0;
        String name = null;

        String path = StringUtil.format(StringUtil.concat(new String[]{}), new Object[]{GuidUtil.formatGuid(resources.copy())});
        InputStream2 stats = reader.createWebRequest(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), path);
        try {
            XmlReader xml = XmlReader.create(stats);
            try {
                // Attributes are read only when the element path matches; otherwise the defaults
                // are returned.
                if (XmlPathMatcher.matchPath(xml,
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}))) {
                    GenericDictionary<String, String> attrs = XmlPathMatcher.readAttributes(xml);
                    String[] valueRef = {null};

                    if (attrs.tryGetValue(StringDecoder.decode(new byte[]{}), valueRef)) {
                        // The code is parsed using the invariant culture.
                        code = IntParser.parse(valueRef[0], 7, CultureInfo.getInvariantCulture());
                    }
                    // valueRef is reused, so this lookup overwrites the result of the first one.
                    if (attrs.tryGetValue(StringDecoder.decode(new byte[]{}), valueRef)) {
                        name = XmlConvert.decodeName(valueRef[0]);
                    }
                }
            } finally {
                // The nested finally blocks dispose the XML reader before the stream, and the
                // stream is still disposed if XmlReader.create fails.
                if (xml != null) xml.dispose();
            }
        } finally {
            if (stats != null) stats.dispose();
        }
        return new NameCodePair(code, name);
    }
}
