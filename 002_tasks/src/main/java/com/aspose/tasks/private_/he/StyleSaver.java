/*
 * Snapshots the pen's custom start and end caps while they are in use, so that PathConverter can
 * put them back after replacing them for one figure. A getter that throws ArgumentException leaves
 * its slot null, and restore then leaves that end untouched.
 */
package com.aspose.tasks.private_.he;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing2d.CustomLineCap;

class StyleSaver {
    CustomLineCap savedStart;
    CustomLineCap savedEnd;

    public StyleSaver(Pen style) {
        // 255 marks a custom cap.
        if (style.getStartCap() == 255) {
            try {
                savedStart = style.getCustomStartCap();
            } catch (ArgumentException e) {
                // Ignored; no start cap is saved.
            }
        }
        if (style.getEndCap() == 255) {
            try {
                savedEnd = style.getCustomEndCap();
            } catch (ArgumentException e) {
                // Ignored; no end cap is saved.
            }
        }
    }

    public void restore(Pen style) {
        // Also skipped when the cap is no longer marked 255, so a cap style changed in between is
        // not overwritten.
        if (savedStart != null && style.getStartCap() == 255) {
            style.setCustomStartCap(savedStart);
        }
        if (savedEnd != null && style.getEndCap() == 255) {
            style.setCustomEndCap(savedEnd);
        }
    }
}
