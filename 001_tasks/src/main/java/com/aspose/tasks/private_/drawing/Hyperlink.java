package com.aspose.tasks.private_.drawing;

/**
 * The link of a page element: its type (0 a URL) and the URL it opens.
 */
public class Hyperlink {
    private final int type;
    private final String url;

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
}
