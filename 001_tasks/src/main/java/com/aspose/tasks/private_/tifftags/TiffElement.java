package com.aspose.tasks.private_.tifftags;

/**
 * A part of a TIFF image that holds data of its directory: a pixel reader with its JPEG tables, or a
 * holder of tags.
 */
public interface TiffElement {
}
