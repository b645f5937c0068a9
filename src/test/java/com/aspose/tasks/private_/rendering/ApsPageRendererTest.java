/*
 * Checks that a block tagged as a layer, placed directly on the page rather than inside a group,
 * still lets ApsPageRenderer render the page.
 */
package com.aspose.tasks.private_.rendering;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.Block;
import com.aspose.tasks.private_.drawing.GraphicPage;
import com.aspose.tasks.private_.render.RenderOptions;
import org.junit.jupiter.api.Test;

class ApsPageRendererTest {
    @Test
    void layerTagOutsideAnyGroupKeepsThePage() {
        GraphicPage page = new GraphicPage(100, 100);
        Block layer = new Block();
        layer.getProperties().put("Type", "layer");
        page.addChild(layer);
        page.addChild(new AbstractDrawable());
        ApsPageRenderer renderer = new ApsPageRenderer();
        // render reads the settings field, so it must be assigned before the call.
        renderer.settings = new RenderOptions(null, 0, 0, false, false, false);
        // Of the two children added to the page, the rendered block ends up with one.
        assertEquals(1, renderer.render(page).getBlock().getChildCount());
    }
}
