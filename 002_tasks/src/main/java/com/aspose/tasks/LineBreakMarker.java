/*
 * Marks a forced line end; LineWrapper flushes the open line when it meets one.
 */
package com.aspose.tasks;

final class LineBreakMarker implements SerializableMarker, EmptyMarker {
      @Override
      public String toString() {
          return StringDecoder.decode(new byte[]{});
      }
}
