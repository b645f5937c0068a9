/*
 * Gives gradient samplers the brush and two helpers: a two-colour segment array, and a clamped
 * linear blend along such arrays, channel by channel including alpha.
 */
package com.aspose.tasks.private_.shading;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing2d.GradientBrush;
import com.aspose.tasks.private_.region.Region;

/**
 * A color sampler over the regions of a gradient brush: the brush's center color blends toward the
 * colors at the region's edge.
 */
public abstract class BaseSampler<T extends Region> implements ColorSampler<T> {
   protected final GradientBrush brush;

   protected BaseSampler(GradientBrush brush) {
      this.brush = brush;
   }

   // The colors from the start (position 0) to the end (position 1) of a sampled segment.
   protected static Color[] createSegments(Color start, Color end) {
      return new Color[]{start, end};
   }

   // The color at position (0 to 1) along the segments, blended between the two nearest.
   protected static Color sampleSegments(Color[] segments, double position) {
      double clamped = Math.max(0.0D, Math.min(1.0D, position));
      double scaled = clamped * (segments.length - 1);
      // The cap keeps position 1 inside the last pair: with two colours it gives index 0 and
      // weight 0, which returns the end colour. With one colour the index is -1 and that colour is
      // returned.
      int index = Math.min((int) scaled, segments.length - 2);
      if (index < 0) {
         return segments[0];
      }
      // Example: two colours at position 0.25 give scaled 0.25, index 0 and weight 0.75, so three
      // quarters of the start colour.
      double weight = 1.0D - (scaled - index);
      Color from = segments[index];
      Color to = segments[index + 1];
      return Color.fromArgb(lerpChannel(from.getA(), to.getA(), weight), lerpChannel(from.getR(), to.getR(), weight),
            lerpChannel(from.getG(), to.getG(), weight), lerpChannel(from.getB(), to.getB(), weight));
   }

   // A channel value weight of the way from other toward first: weight 1 gives first, 0 gives other.
   protected static int lerpChannel(int first, int other, double weight) {
      int a = first & 0xff;
      int b = other & 0xff;
      // Masking keeps each channel within 0 to 255. Example: first 200, other 100 and weight 0.75
      // give 100 + 100 × 0.75 = 175.
      return (int) Math.round(b + (a - b) * weight);
   }
}
