package com.aspose.tasks.private_.graphics;

/**
 * The date zone of a Gantt chart page: the page reads it from its view settings and hands it to
 * the page's canvas.
 */
public class DateZone {
}
