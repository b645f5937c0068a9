/*
 * Holds an immutable name and value; the value reads back as the empty string when it is null, and
 * toString joins name and value with no separator.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

class NameValuePair {
    private final String name;
    private final String value;

    NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    final String getValue() {
        String v = value;
        if (v == null) {
            v = StringUtil.EMPTY;
        }

        return v;
    }

    @Override
    public String toString() {
        return StringUtil.concat(new String[]{name, getValue()});
    }
}
