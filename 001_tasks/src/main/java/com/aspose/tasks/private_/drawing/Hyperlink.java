/*
 * Describes where a page element links to. The type and URL are fixed at construction, while the
 * destination type and target area can be set afterwards for a link that points into a page.
 */
package com.aspose.tasks.private_.drawing;

/**
 * The link of a page element: its type (0 a URL) and the URL it opens. A link built from a type and a
 * URL is external, with action 0 and page index 0.
 */
public class Hyperlink {
    private final int type;
    private final String url;
    /**
     * internal, action and pageIndex have no setters in this class, so every instance keeps their
     * defaults of false, 0 and 0.
     */
    private boolean internal;
    private int action;
    private int pageIndex;
    private int destinationType;
    /**
     * Null until setArea is called.
     */
    private com.aspose.tasks.RectangleF area;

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

    /** How the target page is shown (7: the area of the page that the link points to). */
    public final int getDestinationType() {
        return destinationType;
    }

    public final void setDestinationType(int destinationType) {
        this.destinationType = destinationType;
    }

    /** The area of the target page that the link points to. */
    public final com.aspose.tasks.RectangleF getArea() {
        return area;
    }

    public final void setArea(com.aspose.tasks.RectangleF area) {
        this.area = area;
    }
}
