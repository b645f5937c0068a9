/*
 * Marker and export hook whose only behaviour is returning a fixed decoded text.
 */
package com.aspose.tasks;

final class DescriptiveObject implements Marker, ExportHook {
    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{});
    }
}
