/*
 * Stores the class-name prefix that HtmlPageWriter escapes and puts before "page" on every page
 * div.
 */
package com.aspose.tasks.private_.html;

import com.aspose.tasks.private_.runtime.StringUtil;

/**
 * The CSS output that the HTML save options carry: the prefix of the class names written into
 * the pages.
 */
public class CssWriter {
    private String stylePrefix = StringUtil.EMPTY;

    public final String getStylePrefix() {
        return stylePrefix;
    }

    public final void setStylePrefix(String value) {
        // Null is stored as empty, so the getter never returns null.
        stylePrefix = value == null ? StringUtil.EMPTY : value;
    }
}
