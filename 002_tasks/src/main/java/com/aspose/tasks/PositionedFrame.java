/*
 * Pairs a Layout with an index so a frame can pass through LineWrapper as a line item, sized by
 * the frame's end size. toString formats the end dimensions with the invariant culture, so the
 * text does not depend on the locale.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.globalization.CultureInfo;

final class PositionedFrame implements SerializableMarker, EmptyMarker {
    private final Layout frame;
    private final int index;

    public PositionedFrame(Layout frame, int index) {
        this.frame = frame;
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

    public final Layout getFrame() {
        return this.frame;
    }

      @Override
      public String toString() {
          return StringUtil.format(CultureInfo.getInvariantCulture(), StringDecoder.decode(new byte[]{}), frame.getEnd().getWidth(), frame.getEnd().getHeight());
      }
}
