package com.aspose.tasks;

/**
 * Contains rendering settings.
 */
final class RenderOptions {
	/**
	 * The default options.
	 */
	private static final RenderOptions DEFAULT = new RenderOptions(false, false, true);

	/**
	 * A value indicating whether to show header.
	 */
	private boolean showHeader;

	/**
	 * Gets a value indicating whether to show header.
	 * 
	 * @return {@code true} if show header; otherwise, {@code false} .
	 */
	public final boolean getShowHeader() {
		return showHeader;
	}

	/**
	 * Sets a value indicating whether to show header.
	 * 
	 * @param value
	 *            {@code true} if show header; otherwise, {@code false} .
	 */
	private void setShowHeader(boolean value) {
		showHeader = value;
	}

	/**
	 * Gets the default options.
	 * 
	 * @return The default options.
	 */
	public static RenderOptions getDefault() {
		return DEFAULT;
	}

	/**
	 * A value indicating whether to show footer.
	 */
	private boolean showFooter;

	/**
	 * Gets a value indicating whether to show footer.
	 * 
	 * @return {@code true} if show footer; otherwise, {@code false} .
	 */
	public final boolean getShowFooter() {
		return showFooter;
	}

	/**
	 * Sets a value indicating whether to show footer.
	 * 
	 * @param value
	 *            {@code true} if show footer; otherwise, {@code false} .
	 */
	private void setShowFooter(boolean value) {
		showFooter = value;
	}

	/**
	 * A value indicating whether to show grid.
	 */
	private boolean showGrid;

	/**
	 * Gets a value indicating whether to show grid.
	 * 
	 * @return {@code true} if show grid; otherwise, {@code false} .
	 */
	public final boolean getShowGrid() {
		return showGrid;
	}

	/**
	 * Sets a value indicating whether to show grid.
	 * 
	 * @param value
	 *            {@code true} if show grid; otherwise, {@code false} .
	 */
	private void setShowGrid(boolean value) {
		showGrid = value;
	}

	/**
	 * A value indicating whether to show chart legend.
	 */
	private boolean showLegend;

	/**
	 * Gets a value indicating whether to show chart legend.
	 * 
	 * @return {@code true} if show legend; otherwise, {@code false} .
	 */
	public final boolean getShowLegend() {
		return showLegend;
	}

	/**
	 * Sets a value indicating whether to show chart legend.
	 * 
	 * @param value
	 *            {@code true} if show legend; otherwise, {@code false} .
	 */
	private void setShowLegend(boolean value) {
		showLegend = value;
	}

	/**
	 * A value indicating whether to show title.
	 */
	private boolean showTitle;

	/**
	 * Gets a value indicating whether to show title.
	 * 
	 * @return {@code true} if show title; otherwise, {@code false} .
	 */
	public final boolean getShowTitle() {
		return showTitle;
	}

	/**
	 * Sets a value indicating whether to show title.
	 * 
	 * @param value
	 *            {@code true} if show title; otherwise, {@code false} .
	 */
	private void setShowTitle(boolean value) {
		showTitle = value;
	}

	/**
	 * Initializes a new instance of the {@link RenderOptions} class.
	 * 
	 * @param showGrid
	 *            if set to {@code true} [show grid].
	 * @param showFooter
	 *            if set to {@code true} [show footer].
	 * @param showLegend
	 *            if set to {@code true} [show legend].
	 */
	public RenderOptions(boolean showGrid, boolean showFooter, boolean showLegend) {
		this(showGrid, showFooter, showLegend, false);

	}

	/**
	 * Initializes a new instance of the {@link RenderOptions} class.
	 * 
	 * @param showGrid
	 *            if set to {@code true} [show grid].
	 * @param showFooter
	 *            if set to {@code true} [show footer].
	 * @param showLegend
	 *            if set to {@code true} [show legend].
	 * @param showTitle
	 *            if set to {@code true} [show title].
	 */
	public RenderOptions(boolean showGrid, boolean showFooter, boolean showLegend, boolean showTitle) {
		this(showGrid, showFooter, showLegend, showTitle, false);

	}

	/**
	 * Initializes a new instance of the {@link RenderOptions} class.
	 * 
	 * @param showGrid
	 *            if set to {@code true} [show grid].
	 * @param showFooter
	 *            if set to {@code true} [show footer].
	 * @param showLegend
	 *            if set to {@code true} [show legend].
	 * @param showTitle
	 *            if set to {@code true} [show title].
	 * @param showHeader
	 *            if set to {@code true} [show header].
	 */
	public RenderOptions(boolean showGrid, boolean showFooter, boolean showLegend, boolean showTitle,
			boolean showHeader) {

		setShowGrid(showGrid);
		setShowFooter(showFooter);
		setShowLegend(showLegend);
		setShowTitle(showTitle);
		setShowHeader(showHeader);

	}
}
