/*
 * Extends GeometryRenderer so that nested ShapeGroups each get their own ShapePath and the
 * enclosing one is restored when the inner group ends. At each endShape the group's translation is
 * applied to its canvas and the result goes to a RenderContext, created on the first call and
 * updated afterwards.
 */
package com.aspose.tasks.private_.rendering2;

import com.aspose.tasks.private_.geometry.ShapeGroup;
import com.aspose.tasks.private_.path.ShapePath;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.Collections.Generic.Stack;

/**
 * Provides context for the visitor pattern of current shape group
 */
class ContextRenderer extends GeometryRenderer {
    private RenderContext context;

    public ContextRenderer() {
    }

    public RenderContext getContext() {
        return context;
    }

    private final Stack<ShapePath> stack = new Stack<ShapePath>();

    @Override
    public void beginShape(ShapeGroup node) {
        if (getCanvas() != null) {
            // At the outermost group the canvas is still null and nothing is pushed, so the stack
            // is empty when that group ends and its path remains the canvas.
            stack.push(getCanvas());
        }

        super.beginShape(node);
    }

    @Override
    public void endShape(ShapeGroup node) {
        if (node.getTranslation() != null) {
            // A copy is applied and closed, leaving the group's own Matrix untouched.
            Matrix nativeMatrix = node.getTranslation().copy();
            try {
                getCanvas().transform(nativeMatrix);
            } finally {
                if (nativeMatrix != null) {
                    nativeMatrix.close();
                }
            }
        }

        if (context == null) {
            context = new RenderContext(getCanvas());
        } else {
            context.update(getCanvas());
        }

        if (stack.size() != 0)
            setCanvas(stack.pop());
    }
}
