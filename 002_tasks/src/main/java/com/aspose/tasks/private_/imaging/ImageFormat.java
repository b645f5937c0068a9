/*
 * Names image formats by lower-case string, with shared constants for PNG, JPEG, EMF and WMF, and
 * maps an integer image-type code to a MIME type and a file extension. Instances compare by name,
 * so one built by fromName equals the matching constant.
 */
package com.aspose.tasks.private_.imaging;

import com.aspose.tasks.exceptions.InvalidOperationException;

public class ImageFormat {
    private static final ImageFormat PNG = new ImageFormat("png");
    private static final ImageFormat JPEG = new ImageFormat("jpeg");
    private static final ImageFormat EMF = new ImageFormat("emf");
    private static final ImageFormat WMF = new ImageFormat("wmf");

    /** The lower-case name of the format, as the image readers name it ("png", "jpeg" ...). */
    private final String name;

    private ImageFormat(String name) {
        this.name = name;
    }

    public static ImageFormat getPng() {
        return PNG;
    }

    public static ImageFormat getJpeg() {
        return JPEG;
    }

    public static ImageFormat getEmf() {
        return EMF;
    }

    public static ImageFormat getWmf() {
        return WMF;
    }

    /** The format of an image reader's format name; null for null. */
    public static ImageFormat fromName(String formatName) {
        // Lower-cases with Locale.ROOT so the result does not change with the default locale;
        // "JPEG" yields an instance equal to getJpeg() but not the same object.
        return formatName == null ? null : new ImageFormat(formatName.toLowerCase(java.util.Locale.ROOT));
    }

    @Override
    public boolean equals(Object other) {
        // Name alone decides equality, matching hashCode below.
        return other instanceof ImageFormat && name.equals(((ImageFormat) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }

    public static String mimeTypeOf(int imageType) {
        // Codes 5 and 6 both give image/svg+xml; extensionOf tells them apart. Any code outside 0
        // to 6 throws InvalidOperationException.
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
    
    public static String extensionOf(int imageType) {
        // Uses the same 0 to 6 codes as mimeTypeOf, e.g. code 0 gives .jpg here and image/jpeg
        // from mimeTypeOf.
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
