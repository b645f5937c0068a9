/*
 * Fixed registry of FieldInfo descriptors, one per supported field id, built once at class load.
 * forId maps an id to its descriptor through a switch and throws ProjectOnlineException for any
 * other id; createItem reuses it and treats its index as an id. computeCount reports zero, so the
 * ids are reached by lookup rather than by position. The constructor hands a fixed 20 and the
 * result of projectRef.copy() to TaskFieldAccessor.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

final class ProjectFieldTypes extends TaskFieldAccessor
{
    /**
     * Every descriptor is final and assigned once, either inline or in the static block. Each
     * FieldInfo's third argument equals the id forId maps to it, so adding an id needs a field,
     * its assignment and a matching case.
     */
    final static FieldInfo fieldType44;

    final static FieldInfo fieldType86;

    final static FieldInfo fieldType82;

    final static FieldInfo fieldType13107;

    final static FieldInfo fieldType87;

    final static FieldInfo fieldType13;

    final static FieldInfo fieldType89;

    final static FieldInfo fieldType32767;

    final static FieldInfo fieldType62;

    final static FieldInfo fieldType72;

    final static FieldInfo fieldType65;

    final static FieldInfo fieldType80 = new FieldInfo(25, 16, 80, StringDecoder.decode(new byte[]{}));

    final static FieldInfo fieldType76;

    final static FieldInfo fieldType81;

    final static FieldInfo fieldType79;

    final static FieldInfo fieldType1 = new FieldInfo(17, 4, 1, StringDecoder.decode(new byte[]{}));

    final static FieldInfo fieldType74;

    final static FieldInfo fieldType77;

    final static FieldInfo fieldType83;

    final static FieldInfo fieldType84;

    final static FieldInfo fieldType73;

    final static FieldInfo fieldType71;

    final static FieldInfo fieldType85;

    final static FieldInfo fieldType90;

    static
    {
        // Static field initializers and this block run in textual order, so fieldType80 and
        // fieldType1 are already set when this block runs. The assignment order here has no effect
        // because no descriptor reads another.
        fieldType44 = new FieldInfo(1, 512, 44, StringDecoder.decode(new byte[]{}));
        fieldType77 = new FieldInfo(19, 2, 77, StringDecoder.decode(new byte[]{}));
        fieldType32767 = new FieldInfo(25, 16, 32767, StringDecoder.decode(new byte[]{}));
        fieldType62 = new FieldInfo(1, 512, 62, StringDecoder.decode(new byte[]{}));
        fieldType13107 = new FieldInfo(19, 2, 13107, StringDecoder.decode(new byte[]{}));
        fieldType13 = new FieldInfo(25, 16, 13, StringDecoder.decode(new byte[]{}));
        fieldType81 = new FieldInfo(25, 16, 81, StringDecoder.decode(new byte[]{}));
        fieldType76 = new FieldInfo(19, 2, 76, StringDecoder.decode(new byte[]{}));
        fieldType79 = new FieldInfo(19, 2, 79, StringDecoder.decode(new byte[]{}));
        fieldType82 = new FieldInfo(19, 2, 82, StringDecoder.decode(new byte[]{}));
        fieldType83 = new FieldInfo(25, 16, 83, StringDecoder.decode(new byte[]{}));
        fieldType84 = new FieldInfo(17, 4, 84, StringDecoder.decode(new byte[]{}));
        fieldType72 = new FieldInfo(1, 512, 72, StringDecoder.decode(new byte[]{}));
        fieldType73 = new FieldInfo(1, 512, 73, StringDecoder.decode(new byte[]{}));
        fieldType74 = new FieldInfo(1, 512, 74, StringDecoder.decode(new byte[]{}));
        fieldType65 = new FieldInfo(19, 2, 65, StringDecoder.decode(new byte[]{}));
        fieldType71 = new FieldInfo(19, 2, 71, StringDecoder.decode(new byte[]{}));
        fieldType85 = new FieldInfo(19, 2, 85, StringDecoder.decode(new byte[]{}));
        fieldType86 = new FieldInfo(19, 2, 86, StringDecoder.decode(new byte[]{}));
        fieldType87 = new FieldInfo(19, 2, 87, StringDecoder.decode(new byte[]{}));
        fieldType89 = new FieldInfo(25, 16, 89, StringDecoder.decode(new byte[]{}));
        fieldType90 = new FieldInfo(19, 2, 90, StringDecoder.decode(new byte[]{}));
    }

    ProjectFieldTypes(CalendarUid projectRef)
    {
        // A null projectRef throws NullPointerException here, since copy() is called on it.
        super(20, projectRef.copy());
    }

    @Override
    int computeCount()
    {
        // Returns zero regardless of the 24 ids that forId resolves.
        return 0;
    }

    @Override
    FieldInfo createItem(int index)
        throws Exception
    {
        // The index is used as a field id, not a position: createItem(44) yields fieldType44,
        // while createItem(2) throws.
        return forId(index);
    }

    static FieldInfo forId(int id)
        throws Exception
    {
        // The ids are not contiguous. Gaps such as 75, 78 and 88 fall through to the throw below,
        // as do 0 and negative values.
        switch (id)
        {
            case 1:
                return ProjectFieldTypes.fieldType1;
            case 13:
                return ProjectFieldTypes.fieldType13;
            case 44:
                return ProjectFieldTypes.fieldType44;
            case 62:
                return ProjectFieldTypes.fieldType62;
            case 65:
                return ProjectFieldTypes.fieldType65;
            case 71:
                return ProjectFieldTypes.fieldType71;
            case 72:
                return ProjectFieldTypes.fieldType72;
            case 73:
                return ProjectFieldTypes.fieldType73;
            case 74:
                return ProjectFieldTypes.fieldType74;
            case 76:
                return ProjectFieldTypes.fieldType76;
            case 77:
                return ProjectFieldTypes.fieldType77;
            case 79:
                return ProjectFieldTypes.fieldType79;
            case 80:
                return ProjectFieldTypes.fieldType80;
            case 81:
                return ProjectFieldTypes.fieldType81;
            case 82:
                return ProjectFieldTypes.fieldType82;
            case 83:
                return ProjectFieldTypes.fieldType83;
            case 84:
                return ProjectFieldTypes.fieldType84;
            case 85:
                return ProjectFieldTypes.fieldType85;
            case 86:
                return ProjectFieldTypes.fieldType86;
            case 87:
                return ProjectFieldTypes.fieldType87;
            case 89:
                return ProjectFieldTypes.fieldType89;
            case 90:
                return ProjectFieldTypes.fieldType90;
            case 13107:
                return ProjectFieldTypes.fieldType13107;
            case 32767:
                return ProjectFieldTypes.fieldType32767;
        }
        // Thrown for every id without a case, so callers of forId and createItem must handle the
        // checked Exception it declares.
        throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
    }
}
