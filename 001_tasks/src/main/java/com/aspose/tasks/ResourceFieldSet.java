/*
 * Maps a small fixed set of entity ids to prebuilt CustomFieldInfo descriptors. The constructor
 * derives ids from the entity uid, from the extended flag ORed with 2, 0x13C4 and 0xA, and from
 * zero, and builds one descriptor for each. readItem returns the descriptor whose id matches the
 * request, computeKind reports the flag, and any other id throws ProjectOnlineException.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

class ResourceFieldSet extends ItemType {
    ResourceFieldSet(int fieldTableFlag, int extendedFlag, int entityUid, CalendarUid calendarIdFieldId) {
        super(fieldTableFlag, calendarIdFieldId.copy());
        baseMask = extendedFlag;
        fieldId = entityUid;

        // For example, a flag of 0x10000 gives ids 0x10002, 0x113C4 and 0x1000A. Bits already set
        // in the flag are simply kept.
        secondaryFieldId = baseMask | 2;
        typeMask = baseMask | 0x13C4;
        flagMask = baseMask | 0xA;

        idField = new CustomFieldInfo(25, 16, fieldId, StringDecoder.decode(new byte[]{}));
        zeroField = new CustomFieldInfo(25, 16, 0, StringDecoder.decode(new byte[]{}));
        secondField = new CustomFieldInfo(1, 512, secondaryFieldId, StringDecoder.decode(new byte[]{}));
        typeField = new CustomFieldInfo(20, 16, typeMask, StringDecoder.decode(new byte[]{}));
        flagField = new CustomFieldInfo(1, 65532, flagMask, StringDecoder.decode(new byte[]{}));
    }

    private final int baseMask;

    private final int fieldId;

    private final int secondaryFieldId;

    private final int typeMask;
    private final int flagMask;
    private final CustomFieldInfo idField;
    private final CustomFieldInfo zeroField;
    private final CustomFieldInfo secondField;
    private final CustomFieldInfo typeField;
    private final CustomFieldInfo flagField;

    @Override
    int computeKind() {
        return baseMask;
    }

    @Override
    CustomFieldInfo readItem(int entityId) {
        // The checks run in a fixed order, so when ids coincide the earlier one wins. For example,
        // a uid of 0 returns the id descriptor, never the zero descriptor.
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
