package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.Rectangle;

interface ProjectSaveSettings {
  Point getStartPoint();

  Point getEndPoint();

  Point getCenterPoint();

  TaskShape getShape();

  Task getTask();

  float getHeight();

  float getWidth();

  Rectangle getBounds();

  BarStyle getBarStyle();

  boolean isVisible();
}
