/*
 * A FieldType built with code 22 and a copy of the given guid, whose items are five shared
 * TiffField constants for types 1, 4, 5, 6 and 7. loadItem passes straight to forType, so every
 * load of a type returns the same instance.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

final class SecondaryFieldTable extends FieldType
{
    static final TiffField typeOne   = new TiffField(25, 16, 1, StringDecoder.decode(new byte[]{}));
    static final TiffField typeSix   = new TiffField(19, 2, 6, StringDecoder.decode(new byte[]{}));
    static final TiffField typeFour  = new TiffField(17, 4, 4, StringDecoder.decode(new byte[]{}));
    static final TiffField typeSeven = new TiffField(1, 512, 7, StringDecoder.decode(new byte[]{}));
    static final TiffField typeFive  = new TiffField(19, 2, 5, StringDecoder.decode(new byte[]{}));

    SecondaryFieldTable(CalendarUid guid)
    {
        super(22, guid.copy());
    }

    /**
     * Always reports 0, whatever the guid.
     */
    @Override
    int computeCode()
    {
        return 0;
    }

    @Override
    TiffField loadItem(int type)
    {
        return forType(type);
    }

    /**
     * Any type other than the five listed throws an exception instead of returning null.
     */
    static TiffField forType(int type)
    {
        switch (type)
        {
            case 1:
                return typeOne;

            case 6:
                return typeSix;

            case 4:
                return typeFour;

            case 7:
                return typeSeven;

            case 5:
                return typeFive;

            default:
                throw new com.aspose.tasks.exceptions.Exception(StringUtil.concat(new String[]{}));
        }
    }
}
