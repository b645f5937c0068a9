/*
 * Plain holder of three AWT shapes, written and read directly through public fields.
 */
package com.aspose.tasks.private_.outline;

import java.awt.Shape;

/**
 * The stroked outline of one subpath: the body of the line and the shapes of its start and end
 * caps.
 */
public class OutlinePart {
    public Shape body;
    public Shape startCap;
    public Shape endCap;
}
