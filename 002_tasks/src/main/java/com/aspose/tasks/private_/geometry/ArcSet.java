/*
 * Keeps ArcSegment values in a mutable list that getArcs returns as is, so callers add arcs
 * through it.
 */
package com.aspose.tasks.private_.geometry;

import com.aspose.tasks.private_.shapes.ArcSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * Arcs in order, each of them no wider than one Bezier curve can follow.
 */
public class ArcSet {
    private final List<ArcSegment> arcs = new ArrayList<ArcSegment>();

    public List<ArcSegment> getArcs() {
        return arcs;
    }
}
