/*
 * First handler of the layout chain: an element that has a layout is measured here, and every
 * other element goes down the chain.
 */
package com.aspose.tasks.private_.layout;

/// <summary>
/// Handler at the root of the chain: lays out the elements that lay out their own content.
/// </summary>
class RootHandler extends LayoutHandler {

    public RootHandler(LayoutHandler next, LayoutState state) {
        super(next, state);
    }

    /// <summary>
    /// Measures an element that has a layout into the current style; any other element goes down
    /// the chain.
    /// </summary>
    @Override
    public boolean handle(com.aspose.tasks.private_.elements.Element element) {
        if (element != null && element.getLayout() != null) {
            // Records the element in the shared state before measuring it; returning true without
            // calling super.handle keeps it from the rest of the chain.
            state.setElement(element);
            measureElement(element, state);
            return true;
        }
        return super.handle(element);
    }
}
