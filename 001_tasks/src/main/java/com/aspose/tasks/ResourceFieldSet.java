package com.aspose.tasks;

import com.aspose.tasks.private_.system.CalendarUid;
import com.aspose.tasks.private_.system.StringUtil;

class ResourceFieldSet extends ItemType {
    ResourceFieldSet(int fieldTableFlag, int extendedFlag, int entityUid, CalendarUid calendarIdFieldId) {
        super(fieldTableFlag, calendarIdFieldId.getValue());
        baseMask = extendedFlag;
        fieldId = entityUid;

        secondaryFieldId = baseMask | 2;
        typeMask = baseMask | 0x13C4;
        flagMask = baseMask | 0xA;

        idField = new FieldDescriptor2(25, 16, fieldId, ByteArrays.decode(new byte[]{}));
        zeroField = new FieldDescriptor2(25, 16, 0, ByteArrays.decode(new byte[]{}));
        secondField = new FieldDescriptor2(1, 512, secondaryFieldId, ByteArrays.decode(new byte[]{}));
        typeField = new FieldDescriptor2(20, 16, typeMask, ByteArrays.decode(new byte[]{}));
        flagField = new FieldDescriptor2(1, 65532, flagMask, ByteArrays.decode(new byte[]{}));
    }

    private final int baseMask;

    private final int fieldId;

    private final int secondaryFieldId;

    private final int typeMask;
    private final int flagMask;
    private final FieldDescriptor2 idField;
    private final FieldDescriptor2 zeroField;
    private final FieldDescriptor2 secondField;
    private final FieldDescriptor2 typeField;
    private final FieldDescriptor2 flagField;

    @Override
    int computeKind() {
        return baseMask;
    }

    @Override
    FieldDescriptor2 readItem(int entityId) {
        if (fieldId == entityId) {
            return idField;
        } else if (secondaryFieldId == entityId) {
            return secondField;
        } else if (typeMask == entityId) {
            return typeField;
        } else if (entityId == 0) {
            return zeroField;
        } else if (flagMask == entityId) {
            return flagField;
        } else {
            throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
        }
    }
}
