/*
 * Fixes the join style to bevel and keeps LineJoin's default miter limit, which BasicStroke
 * ignores for non-miter joins.
 */
package com.aspose.tasks.private_.joins;

import java.awt.BasicStroke;

/**
 * A beveled join: the outer corner is cut straight.
 */
public class BevelJoin extends LineJoin {
    @Override
    public int getStrokeJoin() {
        return BasicStroke.JOIN_BEVEL;
    }
}
