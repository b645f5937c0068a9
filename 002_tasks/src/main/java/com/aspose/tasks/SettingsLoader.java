package com.aspose.tasks;

import com.aspose.tasks.private_.budget.IntegerBoxing;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.io.ResponseStreams;

final class SettingsLoader {
    private final WebRequestProvider source;
    private final com.aspose.tasks.private_.budget.OutRef buffer =
            new com.aspose.tasks.private_.budget.OutRef();

    public SettingsLoader(com.aspose.tasks.private_.budget.OutRef outRef, WebRequestProvider source) {
        outRef.copyTo(buffer);
        this.source = source;
    }

    public final IdName load() {
        String resourcePath = StringUtils.format(StringUtils.join(new String[]{}),
                new Object[]{StringHelper.formatGuid(buffer.copy())});
        ResponseStreams streams = source.createHandle(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), resourcePath);
        try {
            com.aspose.tasks.private_.xml.ResponseReader reader =
                    com.aspose.tasks.private_.xml.ResponseReader.open(streams);
            try {
                int id = 0;
                String name = null;

                if (ElementPathMatcher.matchPath(reader, StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))) {
                    com.aspose.tasks.private_.collections.AccessorMap accessorMap =
                            ElementPathMatcher.readKeyValues(reader);
                    String[] holder = {null};
                    boolean found = accessorMap.tryGetValue(StringDecoder.decode(new byte[]{}),
                            holder);
                    String value = holder[0];

                    if (found) {
                        id = IntegerBoxing.parseInt(value, 7,
                                com.aspose.tasks.private_.globalization.FormatSettings.defaultFormat());
                    }

                    holder[0] = value;
                    boolean foundName = accessorMap.tryGetValue(StringDecoder.decode(new byte[]{}),
                            holder);
                    String nameValue = holder[0];

                    if (foundName) {
                        name = NameDecoder.decodeName(nameValue);
                    }
                }

                return new IdName(id, name);
            } finally {
                if (reader != null) {
                    reader.close();
                }
            }
        } finally {
            if (streams != null) {
                streams.close();
            }
        }
    }
}
