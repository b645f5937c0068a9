/*
 * Snapshots the transform, clip, rendering modes, page scale and unit, and rendering origin of a
 * graphics, and can restore them. The constructor reads every value through a getter, and restore
 * writes the same values back through the matching setters in the same order. A field added to one
 * side must therefore be added to the other. The previous link is left for the caller to set with
 * setPrevious, and getPrevious walks the states back as a stack.
 */
package com.aspose.tasks.private_.path;

import com.aspose.tasks.private_.drawing.GraphicsBase;
import com.aspose.tasks.private_.drawing.IntPoint;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing.Region;

/**
 * The state of a graphics saved by save or beginContainer: its transform, clip and rendering
 * modes, restored by restore. States are chained to the one saved before them.
 */
public class SavedState {
    private final Matrix transform;
    private final Region clip;
    private final int compositingMode;
    private final int compositingQuality;
    private final int interpolationMode;
    private final int pixelOffsetMode;
    private final int smoothingMode;
    private final int textContrast;
    private final int textRenderingHint;
    private final float pageScale;
    private final int pageUnit;
    private final IntPoint renderingOrigin;
    /**
     * The only mutable field. It stays null until setPrevious is called, and it stays null for the
     * oldest state.
     */
    private SavedState previous;

    /**
     * Saves the state of the graphics; with applyMatrix (a container) the graphics then draws
     * through matrix as well.
     */
    public SavedState(GraphicsBase graphics, Matrix matrix, boolean applyMatrix) {
        transform = graphics.getTransform();
        clip = graphics.getClip();
        compositingMode = graphics.getCompositingMode();
        compositingQuality = graphics.getCompositingQuality();
        interpolationMode = graphics.getInterpolationMode();
        pixelOffsetMode = graphics.getPixelOffsetMode();
        smoothingMode = graphics.getSmoothingMode();
        textContrast = graphics.getTextContrast();
        textRenderingHint = graphics.getTextRenderingHint();
        pageScale = graphics.getPageScale();
        pageUnit = graphics.getPageUnit();
        renderingOrigin = graphics.getRenderingOrigin();
        // The matrix is multiplied in only after every value has been read, so this state records
        // the graphics as it was before the container.
        if (applyMatrix) {
            graphics.multiplyTransform(matrix);
        }
    }

    public SavedState getPrevious() {
        return previous;
    }

    public void setPrevious(SavedState value) {
        previous = value;
    }

    /**
     * Writes the saved values onto the graphics but leaves previous alone, so moving back along
     * the chain is up to the caller.
     */
    public void restore(GraphicsBase graphics) {
        graphics.setTransform(transform);
        graphics.setClip(clip);
        graphics.setCompositingMode(compositingMode);
        graphics.setCompositingQuality(compositingQuality);
        graphics.setInterpolationMode(interpolationMode);
        graphics.setPixelOffsetMode(pixelOffsetMode);
        graphics.setSmoothingMode(smoothingMode);
        graphics.setTextContrast(textContrast);
        graphics.setTextRenderingHint(textRenderingHint);
        graphics.setPageScale(pageScale);
        graphics.setPageUnit(pageUnit);
        graphics.setRenderingOrigin(renderingOrigin);
    }
}
