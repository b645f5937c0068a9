/*
 * Holds a TIFF tag whose value is an array of Rational values, with type code 5 and eight bytes
 * each. No element fits the four-byte value field, so readValue always follows the stored offset,
 * writeData always writes the data area, and writeValue throws. getValues and setValues share the
 * stored array, while copyDataTo builds a new array through copyValues.
 */
package com.aspose.tasks.private_.dev;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.io.TiffStreamReader;
import com.aspose.tasks.private_.io.TiffStreamWriter;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.tiffformat.Rational;
import com.aspose.tasks.private_.tifftags.TagEntry;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public final class RationalArrayTag extends ArrayTagValue {
    public RationalArrayTag(int t) {
        super(t & 0xffff);
    }

    private Rational[] values;

    public final Rational[] getValues() {
        return values;
    }

    public final void setValues(Rational[] value) {
        values = value;
    }

    @Override
    public ArrayHelper getArrayDescriptor() {
        // The cast to Object selects the Object-taking overload of wrap for this array.
        return ArrayHelper.wrap((Object) values);
    }

    @Override
    public long getElementSize() {
        return 8;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public Object getValue() {
        return values;
    }

    @Override
    public void setValue(Object value) {
        // Null is accepted and clears the value, while anything other than a Rational[] is
        // refused.
        if (value != null && !TypeUtil.isInstance(value, Rational[].class)) {
            throw new ArgumentException("Only TiffRational array is supported.");
        }
        values = TypeUtil.as(value, Rational[].class);
    }

    @Override
    public long writeData(TiffStreamWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }
        Rational[] copy = values;
        // A null or empty array is written as one default Rational so the data area is never
        // empty. The return value is then 8.
        if (values == null || values.length == 0) {
            copy = new Rational[] {new Rational()};
        }

        dataStream.write(copy);
        // Returns the element count times eight, so two rationals give 16.
        return ArrayHelper.wrap((Object) copy).getLongLength() * 8;
    }

    @Override
    protected void readValue(
            TiffStreamReader stream, long offset,
            long count) {

        // The unsigned offset plus count * 8 must fit within the stream; otherwise values keeps
        // its previous content, for example when offset 40 and count 2 meet a stream of length 50.
        long seek = stream.readUInt(offset) & 0xFFFFFFFFL;
        if (seek + (count * 8) <= stream.getLength()) {
            values = stream.readRationals(seek, count);
        }
    }

    @Override
    protected TagEntry createInstance() {
        return new RationalArrayTag(getTagId());
    }

    @Override
    protected void copyDataTo(TagEntry newTag) {
        ((RationalArrayTag) newTag).values = copyValues(values);
        super.copyDataTo(newTag);
    }

    @Override
    protected void writeValue(TiffStreamWriter writer) {
        // Inline writing is refused because even one eight-byte rational is larger than the
        // four-byte value field.
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }

    /**
     * Builds a new array holding the same Rational objects, so source and copy share
     * elements. Null stays null.
     */
    private static Rational[] copyValues(Rational[] first) {
        Rational[] copy = null;
        if (first != null) {
            copy = new Rational[first.length];
            // The index is a long masked to 32 bits and cast back to int for each access, covering
            // every element from 0 to length minus one.
            for (long i = 0; (i & 0xffffffffL) < first.length; i += 1) {
                copy[(int) i] = first[(int) i];
            }
        }
        return copy;
    }
}
