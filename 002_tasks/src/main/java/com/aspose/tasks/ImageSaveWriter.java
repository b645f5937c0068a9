/*
 * Saves a Bitmap to a stream. Format code 4 is routed through writeValue with a quality taken from
 * the options; every other code uses a plain save.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.io.InputStream2;

class ImageSaveWriter {

    private final ImageSaveOptions options;

    ImageSaveWriter(ImageSaveOptions options) {
        this.options = options;
    }

    void writeValue(Bitmap writer, InputStream2 owner, int format) {
        writer.saveWithQuality(owner, format);
    }

    final void writeWithOptions(InputStream2 owner, Bitmap writer, int format) {

        switch (format) {
            case 4:
                // The JPEG quality from the options is passed where writeValue expects a format
                // value.
                writeValue(writer, owner, options.getJpegQuality());
                return;
            default:
                writer.save(owner, format);
        }
    }
}
