/*
 * Pairs an Encoding with a name. Both are set once in the constructor and are read only through
 * getters, because the setters are private.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;

final class EncodingEntry {
    private Encoding encoding;
    private String name;

    public EncodingEntry(Encoding encoding, String name) {
        setEncoding(encoding);
        setName(name);
    }

    public final Encoding getEncoding() {
        return encoding;
    }

    private void setEncoding(Encoding encoding) {
        this.encoding = encoding;
    }

    public final String getName() {
        return name;
    }

    private void setName(String name) {
        this.name = name;
    }
}
