package com.aspose.tasks;

import com.aspose.tasks.private_.imaging.ImageWriter;
import com.aspose.tasks.private_.io.InputStream2;

class ImageSaveWriter {

    private final ImageSaveOptions options;

    ImageSaveWriter(ImageSaveOptions options) {
        this.options = options;
    }

    void writeValue(ImageWriter writer, InputStream2 owner, int format) {
        writer.writeTo(owner, format);
    }

    final void writeWithOptions(InputStream2 owner, ImageWriter writer, int format) {

        switch (format) {
            case 4:
                writeValue(writer, owner, options.getJpegQuality());
                return;
            default:
                writer.writeFormat(owner, format);
        }
    }
}
