/*
 * An ArrayList of outline parts with no added behaviour.
 */
package com.aspose.tasks.private_.outline;

import java.util.ArrayList;

/**
 * The stroked outlines of the subpaths of a shape, in path order.
 */
public class StrokeOutline extends ArrayList<OutlinePart> {
    private static final long serialVersionUID = 1L;
}
