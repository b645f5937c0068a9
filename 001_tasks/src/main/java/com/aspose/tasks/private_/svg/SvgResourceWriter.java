package com.aspose.tasks.private_.svg;

/**
 * Where an SVG document and the resources it refers to (images, fonts) are written; a resource
 * writer gives back the reference the document uses for the resource.
 */
public interface SvgResourceWriter {
    /**
     * Writes an image resource.
     *
     * @param imageType the kind of the image data (1 PNG)
     * @return the reference to the image
     */
    String writeImage(byte[] data, int imageType, String name);

    /** Writes a font resource; returns the reference to it. */
    String writeFont(byte[] data, String name);

    /** Writes the SVG document itself, with the file extension it takes. */
    void writeDocument(byte[] data, String extension);
}
