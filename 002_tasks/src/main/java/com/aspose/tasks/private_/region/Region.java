/*
 * Base for shapes that answer two point tests, contains and touches.
 */
package com.aspose.tasks.private_.region;

public abstract class Region {
   public abstract boolean contains(double x, double y);

   public abstract boolean touches(double x, double y);
}
