package com.aspose.tasks.private_.drawing2d;

/**
 * A cap of the caller's own shape at a line end; a pen holds it while its start or end cap is 255
 * (custom). The pen only keeps and hands it back.
 */
public class CustomLineCap {
}
