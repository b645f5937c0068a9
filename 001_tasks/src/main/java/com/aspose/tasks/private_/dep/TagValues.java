/*
 * Copies payload from one TIFF element onto another. When the destination reads strip data, it
 * receives the given bytes or, if those are null, the source's data. When it holds a tag array, it
 * receives the given entries or, failing that, the source's tags. Both checks run independently,
 * so one destination can receive both.
 */
package com.aspose.tasks.private_.dep;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.tiff.StripImageReader;
import com.aspose.tasks.private_.tiff.TagArrayHolder;
import com.aspose.tasks.private_.tifftags.TagEntry;
import com.aspose.tasks.private_.tifftags.TiffElement;

public class TagValues {
    public static void setValues(TiffElement dest, TiffElement src, byte[] bytes, TagEntry[] values) {
        StripImageReader srcPartRead = TypeUtil.as(dest, StripImageReader.class);
        if (srcPartRead != null) {
            byte[] data = bytes;
            if (data == null) {
                // A source that does not read strip data yields null here, and null is then passed
                // to setData.
                data = TypeUtil.isInstance(src, StripImageReader.class) ? ((StripImageReader) src).getData() : null;
            }
            srcPartRead.setData(data);
        }
        TagArrayHolder subImagesRead = TypeUtil.as(dest, TagArrayHolder.class);
        if (subImagesRead != null) {
            TagEntry[] subImages = values;
            if (subImages == null) {
                subImages = TypeUtil.isInstance(src, TagArrayHolder.class) ? ((TagArrayHolder) src).getTags() : null;
            }
            subImagesRead.setTags(subImages);
        }
    }
}
