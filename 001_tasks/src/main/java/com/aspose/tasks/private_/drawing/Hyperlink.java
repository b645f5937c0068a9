package com.aspose.tasks.private_.drawing;

/**
 * The link of a page element: its type (0 a URL) and the URL it opens. A link built from a type and a
 * URL is external, with action 0 and page index 0.
 */
public class Hyperlink {
    private final int type;
    private final String url;
    private boolean internal;
    private int action;
    private int pageIndex;

    public Hyperlink(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public final int getType() {
        return type;
    }

    public final String getUrl() {
        return url;
    }

    public final boolean isInternal() {
        return internal;
    }

    public final int getAction() {
        return action;
    }

    public final int getPageIndex() {
        return pageIndex;
    }
}
