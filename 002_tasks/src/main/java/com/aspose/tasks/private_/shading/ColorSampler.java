/*
 * Maps a point in a region of type T to a colour.
 */
package com.aspose.tasks.private_.shading;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.region.Region;

public interface ColorSampler<T extends Region> {
   Color colorAt(float x, float y, T region);
}
