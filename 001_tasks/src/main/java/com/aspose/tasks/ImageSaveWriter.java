package com.aspose.tasks;

import com.aspose.tasks.private_.imaging.ImageWriter;
import com.aspose.tasks.private_.io.InputStream2;

class ImageSaveWriter
{
    private final ImageSaveOptions saveOptions;


    ImageSaveWriter(ImageSaveOptions saveOptions)
    {
        this.saveOptions = saveOptions;
    }

    void writeOption(ImageWriter writer, InputStream2 stream, int imageType)
    {
        writer.writeWithQuality(stream, imageType);
    }

    final void writeByFormat(InputStream2 stream, ImageWriter writer, int imageType)
    {
        switch (imageType)
        {
            // this type is written with the JPEG quality of the save options
            case 4:
                writeOption(writer, stream, saveOptions.getJpegQuality());
                break;
            default:
                writer.write(stream, imageType);
                break;
        }
    }
}
