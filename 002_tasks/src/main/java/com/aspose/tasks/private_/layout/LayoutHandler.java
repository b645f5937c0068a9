package com.aspose.tasks.private_.layout;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.formatting.TextRun;

/// <summary>
/// A handler of particular element which defines specific flavour of layout.
/// </summary>
abstract class LayoutHandler {

    /// <summary>
    /// Next handler in the chain.
    /// </summary>
    protected final LayoutHandler next;

    /// <summary>
    /// Object representing formatting state of the layout.
    /// </summary>
    protected final LayoutState state;

    /// <summary>
    /// Initializes a new instance of the <see cref="LayoutHandler"/> class.
    /// </summary>
    /// <param name="next">Next handler in the chain.</param>
    /// <param name="state">Object representing formatting state of the layout.</param>
    public LayoutHandler(LayoutHandler next, LayoutState state) {
        this.next = next;
        this.state = state;
    }

    /// <summary>
    /// Lays out the element at its bounds and stores the resulting content as current style.
    /// </summary>
    public static void measureElement(com.aspose.tasks.private_.elements.Element element, LayoutState layoutState) {
        // A missing element, layout or state is a silent no-op that leaves the current style
        // unchanged.
        if (element == null || element.getLayout() == null || layoutState == null)
            return;
        // Arranges at the element's top-left corner; the arranged content replaces the current
        // style rather than being added to it.
        layoutState.setStyle(element.getLayout().arrange(new Point(element.getBounds().getLeft(),
                element.getBounds().getTop()), layoutState.getBottomMargin()).getFragments().getContent());
    }

    /// <summary>
    /// Handles provided element and fills page area with formatted content.
    /// </summary>
    /// <param name="element">Root element hierarchy to format.</param>
    /// <returns>True if applied, false if no child/parent implemented processor found.</returns>
    public boolean handle(com.aspose.tasks.private_.elements.Element element) {
        // By default the element is just passed down the chain, so a handler with no next returns
        // false.
        boolean handled = false;
        if (next != null) {
            handled = next.handle(element);
        }
        return handled;
    }

    /// <summary>
    /// Creates default style.
    /// </summary>
    /// <returns>Returns formatting style.</returns>
    public static com.aspose.tasks.private_.formatting.StyleNode createDefaultStyle() {
        // The root group has empty attributes and no parent; one empty text run carries the
        // default attributes so the tree is never empty.
        com.aspose.tasks.private_.formatting.StyleGroup root = new com.aspose.tasks.private_.formatting.StyleGroup(new com.aspose.tasks.private_.formatting.StyleAttributes(), null);

        com.aspose.tasks.private_.formatting.StyleAttributes props = new com.aspose.tasks.private_.formatting.StyleAttributes();
        // Values are boxed as Float and Integer, and readers cast attribute values to their boxed
        // type, so the types must stay as they are.
        props.set(9, Float.valueOf(1.0F));
        props.set(27, Integer.valueOf(2));
        root.add(new TextRun("", props, null));
        return root;
    }
}
