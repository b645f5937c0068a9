/*
 * A mutable holder of a tag array with no logic; getTags returns the array last set, or null
 * before any set.
 */
package com.aspose.tasks.private_.tiff;

import com.aspose.tasks.private_.tifftags.TagEntry;
import com.aspose.tasks.private_.tifftags.TiffElement;

/**
 * A part of a TIFF image that holds a list of tags.
 */
public class TagArrayHolder implements TiffElement {
    private TagEntry[] tags;

    public TagEntry[] getTags() {
        return tags;
    }

    public void setTags(TagEntry[] value) {
        tags = value;
    }
}
