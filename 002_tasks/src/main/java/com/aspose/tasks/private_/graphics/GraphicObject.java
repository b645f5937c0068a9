package com.aspose.tasks.private_.graphics;

/**
 * A drawing object (pen, brush, font, path ...) that playback keeps in its handle table.
 */
public class GraphicObject {
}
