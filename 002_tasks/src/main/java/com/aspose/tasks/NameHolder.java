/*
 * Base for text writers whose constructor sets a private name from a decoded string.
 */
package com.aspose.tasks;

abstract class NameHolder extends TextWriterBase {
    protected NameHolder() {
        setName(StringDecoder.decode(new byte[]{}));
    }

    private void setName(String value) {
        name = value;
    }

    private String name;
}
