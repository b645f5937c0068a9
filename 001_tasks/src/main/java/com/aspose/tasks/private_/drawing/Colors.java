/*
 * Fixes one colour for each drawing role, so code that draws borders, titles, headers, the grid
 * and axes names a role rather than a colour. Changing a value here recolours every use of that
 * role.
 */
package com.aspose.tasks.private_.drawing;

/**
 * The colours page elements are drawn in, by role.
 */
public final class Colors {
    private Colors() {
    }

    // Role colours: the code calls them by role only; the values are plain choices.
    public static final Color borderColor = Color.getBlack();
    public static final Color pageBackground = Color.getWhite();
    public static final Color titleForeground = Color.getBlack();
    public static final Color titleBackground = Color.getWhite();
    public static final Color TEXT = Color.getBlack();
    /**
     * TITLE_COLOR and titleForeground are separate constants with different values, so changing
     * one leaves the uses of the other as they are.
     */
    public static final Color TITLE_COLOR = Color.getWhite();
    public static final Color START_HEADER_COLOR = Color.getSilver();
    public static final Color FINISH_HEADER_COLOR = Color.getSilver();
    public static final Color COMPLETED_HEADER_COLOR = Color.getSilver();
    public static final Color GRID_COLOR = Color.getGray();
    public static final Color AXIS_COLOR = Color.getBlack();
}
