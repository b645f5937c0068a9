package com.aspose.tasks;

/**
 * Base class holding a name that is set on construction.
 */
abstract class NamedBase extends TextWriter {
    private String name;

    protected NamedBase() {
        setName(StringDecoder.decode(new byte[]{}));
    }

    private void setName(String value) {
        name = value;
    }
}
