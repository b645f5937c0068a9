/*
 * Saves the graphics state on a 10 by 10 bitmap, restores it, then restores the same state a
 * second time.
 */
package com.aspose.tasks.private_.graphics;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.path.SavedState;
import org.junit.jupiter.api.Test;

/** Restoring a state that is no longer saved leaves the graphics as they are. */
class GraphicsContextTest {

    @Test
    void restoringARestoredStateAgainIsIgnored() {
        GraphicsContext graphics = new GraphicsContext(new Bitmap(10, 10));
        SavedState state = graphics.save();
        graphics.restore(state);

        // The first restore already used this state, so the second call must not throw.
        assertDoesNotThrow(() -> graphics.restore(state));
    }
}
