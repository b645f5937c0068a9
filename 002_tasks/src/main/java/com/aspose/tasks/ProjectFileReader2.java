/*
 * Reads a count and a title from an XML part whose file name is built from a GUID. The constructor
 * copies the given CalendarUid, and read formats it into the name, gets the stream from the
 * FilePathResolver and checks the reader against an element path. A missing path or attribute
 * leaves 0 and null in the ReadResult.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.xml.XmlReader;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class ProjectFileReader2 {
    private final FilePathResolver resolver;
    /**
     * Filled through copyTo in the constructor; read formats it into the part's file name.
     */
    private final CalendarUid hashResult = new CalendarUid();

    public ProjectFileReader2(CalendarUid hashSource, FilePathResolver resolver) {
        hashSource.copyTo(hashResult);
        this.resolver = resolver;
    }

    // Resolves the part named after the stored value and reads its count and title attributes, if the expected element is present.
    public final ReadResult read() {
        String fileName = StringUtil.format(StringUtil.concat(new String[]{}),
                new Object[]{GuidUtil.formatGuid(this.hashResult.copy())});
        InputStream2 property = this.resolver.resolve(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), fileName);
        try {
            XmlReader reader = XmlReader.create(property);
            try {
                int count = 0;
                String title = null;

                if (ReaderHelper.matchesPath(reader, StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))) {
                    GenericDictionary<String, String> attributes = ReaderHelper.readAttributes(reader);
                    // tryGetValue puts the found value in this one-element array, and its boolean
                    // tells whether the key existed.
                    String[] valueRef = {null};
                    boolean hasItem = attributes.tryGetValue(StringDecoder.decode(new byte[]{}), valueRef);
                    String val = valueRef[0];
                    if (hasItem) {
                        // Parsed with style 7 and the current culture. A value that fails to parse
                        // throws out of read, and both finally blocks still dispose the reader and
                        // the stream.
                        count = IntParser.parse(val, 7, CultureInfo.getCurrentCulture());
                    }

                    valueRef[0] = val;

                    // The same array is reused for the second lookup, and val is overwritten
                    // either way.
                    hasItem = attributes.tryGetValue(StringDecoder.decode(new byte[]{}), valueRef);
                    val = valueRef[0];
                    if (hasItem) {
                        title = com.aspose.tasks.private_.xml.XmlConvert.decodeName(val);
                    }
                }

                return new ReadResult(count, title);
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
        } finally {
            if (property != null) {
                property.dispose();
            }
        }
    }
}
