/*
 * Carries what appendFrame needs between pages: the ImageWriter, the TiffEncoder that owns the
 * file and the TagList of settings. copy and saveTo share the writer and the encoder, so every
 * copy writes to the same file, but give each copy its own TagList so settings can change per
 * frame.
 */
package com.aspose.tasks.private_.tiffio;

import com.aspose.tasks.private_.tiff.TagList;
import javax.imageio.ImageWriter;

/**
 * What the next frame of a TIFF file is written with: the TIFF codec (header), the file being
 * written (stream) and the encoder settings (tags).
 */
public final class TiffFrame {
    private ImageWriter header;
    private TiffEncoder stream;
    private TagList tags;

    public ImageWriter getHeader() {
        return header;
    }

    public void setHeader(ImageWriter value) {
        header = value;
    }

    public TiffEncoder getStream() {
        return stream;
    }

    public void setStream(TiffEncoder value) {
        stream = value;
    }

    public TagList getTags() {
        return tags;
    }

    public void setTags(TagList value) {
        tags = value;
    }

    public TiffFrame copy() {
        TiffFrame result = new TiffFrame();
        saveTo(result);
        return result;
    }

    /** Puts this frame's codec, file and settings into target. */
    public void saveTo(TiffFrame target) {
        target.setHeader(header);
        target.setStream(stream);
        // A null TagList stays null in the target rather than becoming an empty list.
        target.setTags(tags != null ? tags.copy() : null);
    }
}
