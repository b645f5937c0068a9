package com.aspose.tasks.private_.common;

/**
 * Collects the values appended to it into one text.
 */
public class ResultBuilder {
    private final StringBuilder text = new StringBuilder();

    public final ResultBuilder append(Object value) {
        text.append(value);
        return this;
    }

    public final String build() {
        return text.toString();
    }
}
