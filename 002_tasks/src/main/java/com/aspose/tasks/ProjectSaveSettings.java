/*
 * Declares read-only accessors for a task bar's geometry, visibility, style, owning task and page
 * section shape.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;

interface ProjectSaveSettings {
  Point getStartPoint();

  Point getEndPoint();

  Point getCenterPoint();

  PageSection getShape();

  Task getTask();

  float getHeight();

  float getWidth();

  RectangleF getBounds();

  BarStyle getBarStyle();

  boolean isVisible();

  float getX();

  float getY();
}
