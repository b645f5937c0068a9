/*
 * Lists the path modes; none is its only constant.
 */
package com.aspose.tasks.private_.drawing;

/**
 * How a polyline of a path figure is drawn; the files of this version name only none.
 */
public enum PathMode {
    none
}
