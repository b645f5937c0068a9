package com.aspose.tasks.private_.imaging;

import com.aspose.tasks.exceptions.InvalidOperationException;

public class ImageFormat {
    /**
     * Types 5 and 6 share image/svg+xml. Any unknown code throws rather than falling back.
     */
    public static String mimeTypeOf(int imageType) {
        switch (imageType) {
            case 0:
                return "image/jpeg";
            case 1:
                return "image/png";
            case 2:
                return "image/bmp";
            case 3:
                return "image/gif";
            case 4:
                return "image/tiff";
            case 5:
                return "image/svg+xml";
            case 6:
                return "image/svg+xml";
            default:
                throw new InvalidOperationException("Unknown image type");
        }
    }
    
    /**
     * Types 5 and 6 differ here (.svg and .svgz) although their MIME type matches, so keep both
     * switches in step.
     */
    public static String extensionOf(int imageType) {
        switch (imageType) {
            case 0:
                return ".jpg";
            case 1:
                return ".png";
            case 2:
                return ".bmp";
            case 3:
                return ".gif";
            case 4:
                return ".tiff";
            case 5:
                return ".svg";
            case 6:
                return ".svgz";
            default:
                throw new InvalidOperationException("Unknown image type");
        }
    }
}
