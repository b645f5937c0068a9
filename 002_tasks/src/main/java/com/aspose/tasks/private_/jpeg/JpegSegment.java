package com.aspose.tasks.private_.jpeg;

/**
 * A marker segment of a JPEG stream, as a failed load reports the segments it read.
 */
public class JpegSegment {
}
