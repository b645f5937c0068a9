package com.aspose.tasks.private_.layout;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.core.RunDescriptor;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.elements.GridElement;
import com.aspose.tasks.private_.elements.InlineImage;
import com.aspose.tasks.private_.elements.LineGroup;
import com.aspose.tasks.private_.elements.TextElement;
import com.aspose.tasks.private_.formatting.TextRun;
import com.aspose.tasks.private_.passes.BlockPasses;
import com.aspose.tasks.private_.passes.LinePass;

/**
 * Handler for leaf elements having direct text content. Layout of these elements is simple due to the fact that they itselves have style related to handled formatting metrics.
 */
abstract class TextHandler extends LayoutHandler {

    /**
     * When set, a new line is appended even if the position is unchanged.
     */
    private boolean collapsed = false;

    /**
     * Initializes a new instance of the TextHandler class.
     *
     * @param state Object representing formatting state of the layout.
     */
    public TextHandler(LayoutState state) {
        super(null, state);
    }

    /**
     * Left indent and top margin are reset for every line, and the previous line is closed with a
     * break before the next one starts.
     */
    public void layoutLine(Point location, RectangleF buffer) {
        needsReflow(location.copy(), buffer.copy());
        state.setLeftIndent(0f);
        state.setTopMargin(0f);
        boolean newLine = true;

        // insert line break
        ensureLineBreak();

        // start a line at the current position
        if (newLine || this.state.getContainer().count() == 0 || positionChanged(location.copy())
                || this.collapsed) {
            appendLine(location.copy(), buffer.copy(), newLine);
        }
    }

    /**
     * Does nothing when there is no line, the last line is empty, or its last style is not a
     * non-empty group.
     */
    private void ensureLineBreak() {
        if (this.state.getContainer().count() == 0
                || this.state.getLastLine().count() == 0) {
            return;
        }

        com.aspose.tasks.private_.formatting.StyleNode style = this.state.getLastStyle();
        com.aspose.tasks.private_.formatting.StyleGroup group = TypeUtil.as((Object) style, com.aspose.tasks.private_.formatting.StyleGroup.class);
        if (group == null || group.count() == 0) {
            return;
        }

        style = group.get(group.count() - 1);
        TextRun span = TypeUtil.as((Object) style, TextRun.class);
        if (span != null) {
            // Only runs longer than one character that do not already end in '\r' get a break, so
            // repeated calls do not stack breaks.
            if (span.getText().length() > 1 && span.getText().charAt(span.getText().length() - 1) != '\r') {
                com.aspose.tasks.private_.formatting.StyleGroup lineGroup = new com.aspose.tasks.private_.formatting.StyleGroup(new com.aspose
                        .tasks.private_.formatting.StyleAttributes(), null);

                com.aspose.tasks.private_.formatting.StyleAttributes props = new com.aspose.tasks.private_.formatting.StyleAttributes();
                lineGroup.add(new TextRun("\r", props, null));
                this.state.getLastLine().add(lineGroup);
            }
        }
    }

    /**
     * Handles provided element and fills page area with formatted content.
     *
     * @param element Root element hierarchy to format.
     * @return True if applied, false if no child/parent implemented processor found.
     */
    @Override
    public boolean handle(com.aspose.tasks.private_.elements.Element element) {
        // A null element throws; a non-container element reaches process as a null root. Each call
        // gets a new empty merger.
        com.aspose.tasks.private_.elements.ContainerElement root = TypeUtil.as((Object) element, com.aspose.tasks.private_.elements.ContainerElement.class);
        if (element != null ) {
            return process(root, new LineGroup());
        } else {
            throw new ArgumentException(StringUtil.concat(new String[]{"Please report exception. Invalid root element in", toString()}));
        }
    }

    private boolean positionChanged(Point location) {
        // Keys 6 and 7 hold the x and y stored by appendLine; unboxing throws if a line lacks
        // them.
        float actLocX = (Float) this.state.getLastLine().getAttributes().get(6);
        float actLocY = (Float) this.state.getLastLine().getAttributes().get(7);
        return !DoubleUtils.areClose(actLocX, location.getX()) || !DoubleUtils.areClose(actLocY, location.getY());
    }

    /**
     * True when there is no line or the last line lacks key 4; otherwise true when the stored
     * bottom (key 4) or right edge (key 2) differs from the buffer's by more than the tolerance of
     * 30.
     */
    private boolean needsReflow(Point location, RectangleF buffer) {
        if (this.state.getContainer().count() == 0) {
            return true;
        }

        if (!this.state.getLastLine().getAttributes().contains(4)) {
            return true;
        }

        // Non-short-circuit |, so both comparisons and both casts always run.
        return !DoubleUtils.areCloseWithin(((Float) this.state.getLastLine().getAttributes().get(4)).floatValue(), buffer.getBottom(), 30.0) |
                !DoubleUtils.areCloseWithin(((Float) this.state.getLastLine().getAttributes().get(2)).floatValue(), buffer.getRight(), 30.0);
    }

    /**
     * Keys 6 and 7 are always set; geometry keys are set only for a new line. The new line becomes
     * the current style, so later runs go into it.
     */
    private void appendLine(Point location, RectangleF buffer, boolean newLine) {
        com.aspose.tasks.private_.formatting.StyleAttributes lineStyle = new com.aspose.tasks.private_.formatting.StyleAttributes();

        lineStyle.set(6, Float.valueOf(location.getX()));
        lineStyle.set(7, Float.valueOf(location.getY()));
        if (newLine) {
            float indent = 0;
            lineStyle.set(4,
                    Float.valueOf(Math.max(buffer.getBottom(), indent)));
            // Offset from the buffer's top, clamped at zero: location y 120 with top 100 gives 20,
            // and a location above the top gives 0.
            lineStyle.set(5,
                    Float.valueOf(Math.max(location.getY() - buffer.getTop(),
                            0)));
            this.state.setBottomMargin(Math.max(buffer.getRight(), 0));
            lineStyle.set(2,
                    TypeUtil.box(Float.valueOf(this.state.getBottomMargin())));
            lineStyle.set(3,
                    Float.valueOf(Math.max(location.getX() - buffer.getLeft(), indent)));
        }

        com.aspose.tasks.private_.formatting.FormattedLine line = new com.aspose.tasks.private_.formatting.FormattedLine(lineStyle);
        this.state.getContainer().add(line);
        this.state.setStyle(line);
    }

    /**
     * Main method for processing hierarchical content.
     *
     * @param root   Root element hierarchy to format.
     * @param merger Reference to object performing lines merging.
     * @return Flag indicating operation succeeded or not.
     */
    protected abstract boolean process(com.aspose.tasks.private_.elements.ContainerElement root, LineGroup merger);

    /**
     * Applies passes to block content to produce final layout.
     *
     * @param root   Root element hierarchy to format.
     * @param merger Reference to object performing lines merging.
     */
    public static void applyPasses(com.aspose.tasks.private_.elements.BlockContainer root, LineGroup merger) {
        // Runs at most passCount iterations, and all three passes run every time. The change flag
        // accumulates, so the loop stops early only if the first iteration changes nothing;
        // otherwise it invalidates and runs on to the limit.
        boolean change = false;
        for (int pass = 0; pass < BlockPasses.passCount(); pass++) {
            change |= BlockPasses.firstPass(root, merger) | LinePass.apply(root, merger) | BlockPasses.lastPass(root, merger);

            // conditional invalidation
            if (change) {
                root.invalidate();
            } else {
                break;
            }
        }
    }

    /// <summary>
    /// Sets CollapsedFirstLine property by input value.
    /// </summary>
    /// <param name="value">Input value of CollapsedFirstLine.</param>
    public void setCollapsed(boolean value) {
        this.collapsed = value;
    }

    /// <summary>
    /// Builds line style from cluster.
    /// </summary>
    /// <param name="line">Source line cluster.</param>
    /// <returns>Initial style of line.</returns>
    protected com.aspose.tasks.private_.formatting.StyleAttributes buildStyle(com.aspose.tasks.private_.elements.Element line) {
        GridElement image = TypeUtil.as((Object) line, GridElement.class);
        float decRightRestreaming = 0;
        // With restreaming on, a grid line's y is lowered by the right offset of its first cell's
        // text, and the grid needs a cell at 0, 0.
        if (com.aspose.tasks.private_.render.Settings.getInstance().getLayout().isRestreaming()) {
            if (image != null) {
                TextElement txt = TypeUtil.as((Object) image.getCell(0, 0).getContent(), TextElement.class);
                if (txt != null) {
                    decRightRestreaming = txt.getRightOffset();
                }
            }
        }
        com.aspose.tasks.private_.formatting.StyleAttributes lineStyle = new com.aspose.tasks.private_.formatting.StyleAttributes();
        lineStyle.set(0, Float.valueOf(line.getBounds().getX()));
        lineStyle.set(1, Float.valueOf(line.getBounds().getY() - decRightRestreaming));
        lineStyle.set(7, Float.valueOf(line.getBounds().getHeight() + 3.0F));

        // Base height is the larger of the text height and the bounds width.
        float decHeight = MathHelper.max(line.getTextHeight(), line.getBounds().getWidth());

        float decSpacingCompensator;
        // For grids in enabled state or mode 1, this is the larger of 1.5 times the spacing and
        // 15% of the height. Otherwise it is 1, or 0 when enabled. It is capped at 12. Spacing 4
        // and height 100 give 15, capped to 12, so 112.
        if (image != null && (this.state.isEnabled() || image.getMode() == 1)) {
            decSpacingCompensator = Math.max(line.getSpacing() * 1.5f, decHeight * 0.15f);
        } else {
            decSpacingCompensator = 1.0f;
            if ((this.state.isEnabled())) decSpacingCompensator = 0.0f;
        }
        decSpacingCompensator = Math.min(decSpacingCompensator, 12.0F);

        decHeight += decSpacingCompensator;
        lineStyle.set(6, Float.valueOf(decHeight));
        return lineStyle;
    }

    /// <summary>
    /// Creates span style out of run descriptor and makes it the current style.
    /// </summary>
    /// <param name="run">Formatting descriptor of character.</param>
    /// <returns>The style that was current before the span was added.</returns>
    public com.aspose.tasks.private_.formatting.StyleNode createRunStyle(RunDescriptor run) {
        // Key 33 is always set and key 34 only for a non-zero shift. The span becomes the current
        // style, and the previous style is returned so the caller can restore it with applyStyle.
        // This throws if there is no current style.
        com.aspose.tasks.private_.formatting.SpanStyle span = new com.aspose.tasks.private_.formatting.SpanStyle();
        span.getAttributes().set(33,
                run.getFormat());

        if (!DoubleUtils.areEqual(run.getShift(), 0)) {
            span.getAttributes().set(
                    34, Float.valueOf(run.getShift()));
        }

        this.state.getStyle().add(span);
        com.aspose.tasks.private_.formatting.StyleNode result = this.state.getStyle();
        this.state.setStyle(span);

        return result;
    }

    /// <summary>
    /// Applies style to this instance.
    /// </summary>
    /// <param name="value">Style of some element.</param>
    public void applyStyle(com.aspose.tasks.private_.formatting.StyleNode value) {
        this.state.setStyle(value);
    }

    /// <summary>
    /// Appends inline element to result tree.
    /// </summary>
    /// <param name="inline">Inline element.</param>
    protected void appendElement(InlineImage inline) {
        com.aspose.tasks.private_.formatting.StyleAttributes lineStyle = buildStyle(inline);
        // The inline is added under the current style without becoming the current style.
        this.state.getStyle().add(new com.aspose.tasks.private_.formatting.InlineStyle(inline, false, true, inline.getSource(),
                lineStyle));
        this.state.setDepth((int) inline.getBounds().getTop());
    }
}
