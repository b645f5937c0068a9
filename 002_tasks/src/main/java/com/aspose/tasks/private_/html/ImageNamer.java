/*
 * Produces numbered image file names and maps image data to a type code that picks the file
 * extension; nameImage combines both and returns the code through a one-element array.
 */
package com.aspose.tasks.private_.html;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.detection.ImageSniffer;
import com.aspose.tasks.private_.imaging.ImageFormat;

public class ImageNamer {
    private int imageCounter;

    public ImageNamer() {
        this.imageCounter = 1;
    }

    public String nextImageName() {
        // The counter starts at 1 and increments after each use; the number is formatted with the
        // "00" pattern.
        return StringUtil.concat(new String[]{"img_", IntParser.format(this.imageCounter++, "00")});
    }

    public int imageTypeCode(byte[] data, int sourceKind) {
        // Kind 0 sniffs the bytes and maps detected codes 4 to 8 onto 0 to 4; kinds 1 and 2 give 5
        // and 6 without reading data. Any other kind, or an unrecognised sniff result, throws.
        switch(sourceKind) {
            case 0:
                switch((new ImageSniffer(data)).detectCode()) {
                    case 4:
                        return 0;
                    case 5:
                        return 1;
                    case 6:
                        return 2;
                    case 7:
                        return 3;
                    case 8:
                        return 4;
                    default:
                        break;
                }
                break;
            case 1:
                return 5;
            case 2:
                return 6;
            default:
                break;
        }

        throw new InvalidOperationException("Unsupported image type");
    }

    public String nameImage(byte[] data, int sourceKind, int[] typeCode) {
        // The type is resolved before the counter advances, so a throw leaves the numbering
        // unchanged.
        typeCode[0] = this.imageTypeCode(data, sourceKind);
        return this.nextImageName() + ImageFormat.extensionOf(typeCode[0]);
    }
}
