/*
 * Saves a bitmap to a stream in the requested image type, with a separate quality-based path for
 * one type.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.io.InputStream2;

class ImageSaveWriter
{
    private final ImageSaveOptions saveOptions;


    ImageSaveWriter(ImageSaveOptions saveOptions)
    {
        this.saveOptions = saveOptions;
    }

    /**
     * Overridable step that passes the stream and the given integer to saveWithQuality.
     */
    void writeOption(Bitmap writer, InputStream2 stream, int imageType)
    {
        writer.saveWithQuality(stream, imageType);
    }

    final void writeByFormat(InputStream2 stream, Bitmap writer, int imageType)
    {
        switch (imageType)
        {
            // this type is written with the JPEG quality of the save options
            case 4:
                writeOption(writer, stream, saveOptions.getJpegQuality());
                break;
            default:
                writer.save(stream, imageType);
                break;
        }
    }
}
