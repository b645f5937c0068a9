/*
 * Records a TIFF entry's type, count, a raw value and the reader it came from, without decoding
 * the value. Only getCount, getType, createInstance and toString work. getValue, setValue,
 * getDataSize, readValue, writeValue and writeData each throw NotImplementedException.
 */
package com.aspose.tasks.private_.dev;

import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.io.TiffStreamReader;
import com.aspose.tasks.private_.io.TiffStreamWriter;
import com.aspose.tasks.private_.tiffconstants.FieldType;
import com.aspose.tasks.private_.tiffconstants.TiffTag;
import com.aspose.tasks.private_.tifftags.TagEntry;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.StringUtil;

public final class UnknownTag extends TagEntry {

    private final TiffStreamReader stream;
    private final long count;
    private final int type;
    private final long undefinedValue;

    public UnknownTag(TiffStreamReader stream, int type, int tagNumber, long count, long undefinedValue) {
        super(tagNumber);
        this.stream = stream;
        this.count = count;
        this.type = type;
        this.undefinedValue = undefinedValue;
    }

    @Override
    public long getCount() {
        return this.count;
    }

    @Override
    public int getType() {
        // Only the low 16 bits of the stored type are reported.
        return this.type & 0xFFFF;
    }

    @Override
    public Object getValue() {
        throw new NotImplementedException();
    }

    @Override
    public long getDataSize() {
        throw new NotImplementedException();
    }

    @Override
    public void setValue(Object value) {
        throw new NotImplementedException();
    }

    @Override
    public long writeData(TiffStreamWriter dataStream) {
        throw new NotImplementedException();
    }

    @Override
    protected void readValue(TiffStreamReader stream, long dataOffset, long count) {
        throw new NotImplementedException();
    }

    @Override
    protected void writeValue(TiffStreamWriter writer, long curPos) {
        throw new NotImplementedException();
    }

    @Override
    protected TagEntry createInstance() {
        // The copy shares the same reader and repeats the stored fields, with the tag id masked to
        // 16 bits.
        return new UnknownTag(this.stream, this.type, this.getTagId() & 0xFFFF, this.count, this.undefinedValue);
    }

    @Override
    public String toString() {
        // Builds a one-line description that names the tag and type through the TiffTag and
        // FieldType enums and prints the count and undefinedValue as decimal numbers.
        return StringUtil.concat(new String[]{
                "Tag: ", EnumHelper.getName(TiffTag.class, this.getTagId()),
                " Type: ", EnumHelper.getName(FieldType.class, this.getType()),
                " Count: ", Long.toString(this.getCount()),
                " Undefined value: ", Long.toString(this.undefinedValue)
                });
    }
}
