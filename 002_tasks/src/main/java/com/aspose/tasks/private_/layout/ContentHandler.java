package com.aspose.tasks.private_.layout;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.elements.GridElement;

/// <summary>
/// Dispatcher of child handlers of various contents.
/// </summary>
class ContentHandler extends LayoutHandler {

    /// <summary>
    /// Handler passed on to the chain built for each element.
    /// </summary>
    private LayoutHandler inner;

    /// <summary>
    /// Chain built for the element being handled.
    /// </summary>
    private RootHandler fallback;

    /// <summary>
    /// Initializes a new instance of the <see cref="ContentHandler"/> class.
    /// </summary>
    /// <param name="state">Object representing formatting state of the layout.</param>
    public ContentHandler(LayoutState state) {
        // No next handler: this is the end of the chain.
        super(null, state);
    }

    /// <summary>
    /// Handles provided element and fills page area with formatted content.
    /// </summary>
    /// <param name="element">Root element hierarchy to format.</param>
    /// <returns>True if applied, false if no child/parent implemented processor found.</returns>
    @Override
    public boolean handle(com.aspose.tasks.private_.elements.Element element) {
        boolean handled = false;
        // Each call builds a new RootHandler over inner, so the element is run through the whole
        // chain again.
        fallback = new RootHandler(inner, state);
        // Elements that are not containers are never handled and return false.
        com.aspose.tasks.private_.elements.ContainerElement dvElement = TypeUtil.as((Object) element, com.aspose.tasks.private_.elements.ContainerElement.class);
        if (dvElement != null) {
            com.aspose.tasks.private_.elements.BlockElement dvb = dvElement.getBody();
            // The body is tried first with its properties disabled; the grid conversion is tried
            // only when no handler accepts the body.
            dvb.getProperties().setEnabled(false);
            handled = fallback.handle(dvb);

            if (!handled) {
                GridElement image = com.aspose.tasks.private_.passes.GridConverter.toGrid(dvElement);
                handled = fallback.handle(image);
            }
        }
        return handled;
    }

    /**
     * Sets value of inner handler for composition purpose.
     *
     * @param value LayoutHandler object.
     */
    public void setInner(LayoutHandler value) {
        inner = value;
    }
}
