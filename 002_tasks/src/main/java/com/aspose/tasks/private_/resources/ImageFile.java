/*
 * Adds an integer format code and a reference string to ResourceFile; both are plain values with
 * no checks, defaulting to 0 and null.
 */
package com.aspose.tasks.private_.resources;

/**
 * An image being saved, with its image format code and the reference the document uses for it.
 */
public class ImageFile extends ResourceFile {
    private int format;
    private String reference;
    
    public final int getFormat() {
        return this.format;
    }
    
    public final void setFormat(int format) {
        this.format = format;
    }
    
    public final String getReference() {
        return this.reference;
    }
    
    public final void setReference(String reference) {
        this.reference = reference;
    }
}
