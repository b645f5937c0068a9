package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;

/** 
 Represents a mark storing range of the indexed parts.
*/
final class RangeKey implements Marker, Renderable, ExportHook
{
	private final int index;
	private final DigestHolder range;
	
    /** 
     Initializes a new instance of the class.
     
     @param range The range.
     @param index The index.
    */
    public RangeKey(DigestHolder range, int index)
    {
        this.range = range;
        this.index = index;
    }

    /** 
     Gets the index.
     
     @return The index.
    */
    public final int getIndex()
    {
        return index;
    }

    /** 
     Gets the range.
     
     @return The range.
    */
    public final DigestHolder getRange()
    {
        return range;
    }

    /** 
     Returns a string that represents the current object.
     
     @return A string that represents the current object.
    */
    @Override
    public String toString()
    {
        return StringUtil.format(CultureInfo.getInvariantCulture(),
            StringDecoder.decode(new byte[]{}),
            new Object[]{range.getSecondaryKey().getWidth(), range.getSecondaryKey().getHeight()});
    }
}
