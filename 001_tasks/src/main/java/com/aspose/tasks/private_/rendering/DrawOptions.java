package com.aspose.tasks.private_.rendering;

/**
 * Options handed on with an image drawn through a parallelogram of points.
 */
public class DrawOptions {
}
