/*
 * Reads an id and a name from XML fetched through a request provider. The constructor fills a
 * private CalendarUid from the caller's value. load turns that value into a resource path and
 * opens a stream through the provider. When the reader matches an element path, load reads
 * key/value pairs and takes the id and the name from them. The id stays 0 and the name stays null
 * when the path does not match or a key is absent. The reader is disposed and then the stream is
 * closed, each in its own finally block.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.io.InputStream2;

final class SettingsLoader {
    private final WebRequestProvider source;
    /**
     * Filled through copyTo in the constructor; load reads it only through copy().
     */
    private final com.aspose.tasks.private_.runtime.CalendarUid buffer =
            new com.aspose.tasks.private_.runtime.CalendarUid();

    public SettingsLoader(com.aspose.tasks.private_.runtime.CalendarUid outRef, WebRequestProvider source) {
        outRef.copyTo(buffer);
        this.source = source;
    }

    public final IdName load() {
        // The path comes from formatting the normalized buffer value into the pattern.
        String resourcePath = StringUtil.format(StringUtil.concat(new String[]{}),
                new Object[]{StringUtil.normalize(buffer.copy())});
        InputStream2 streams = source.createHandle(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), resourcePath);
        try {
            com.aspose.tasks.private_.xml.XmlReader reader =
                    com.aspose.tasks.private_.xml.XmlReader.create(streams);
            try {
                int id = 0;
                String name = null;

                // When the reader does not match this element path, IdName is built from the
                // defaults.
                if (ElementPathMatcher.matchPath(reader, StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))) {
                    com.aspose.tasks.private_.collection.GenericDictionary accessorMap =
                            ElementPathMatcher.readKeyValues(reader);
                    // The one-element array works as an out parameter for tryGetValue.
                    String[] holder = {null};
                    boolean found = accessorMap.tryGetValue(StringDecoder.decode(new byte[]{}),
                            holder);
                    String value = holder[0];

                    if (found) {
                        // The id text is parsed using the current culture's number rules.
                        id = IntParser.parse(value, 7,
                                com.aspose.tasks.private_.globalization.CultureInfo.getCurrentCulture());
                    }

                    // The holder again holds the id text going into the name lookup; nameValue is
                    // used only when that lookup succeeds.
                    holder[0] = value;
                    boolean foundName = accessorMap.tryGetValue(StringDecoder.decode(new byte[]{}),
                            holder);
                    String nameValue = holder[0];

                    if (foundName) {
                        // XmlConvert.decodeName turns escaped sequences such as _x0020_ back into
                        // the characters they encode.
                        name = com.aspose.tasks.private_.xml.XmlConvert.decodeName(nameValue);
                    }
                }

                return new IdName(id, name);
            } finally {
                // The reader is released here, before the outer finally closes the stream it reads
                // from.
                if (reader != null) {
                    reader.dispose();
                }
            }
        } finally {
            if (streams != null) {
                streams.close();
            }
        }
    }
}
