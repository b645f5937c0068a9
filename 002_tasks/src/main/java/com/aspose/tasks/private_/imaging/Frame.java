package com.aspose.tasks.private_.imaging;

/**
 * One frame (page) of a multi-frame image.
 */
public class Frame {
}
