/*
 * Serializes an assignment's optional CalendarUid holder for type-25 fields, and reads it back
 * from either a CalendarUid or its text form.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Optional;

final class AssignmentTextHandler implements EntityFieldWriter<ResourceAssignment> {
    @Override
    public final boolean accept(TiffField field) {
        return field.getType() == 25;
    }

    @Override
    public final void write(ResourceAssignment assignment, SerializationState state, TiffField field) {
        CalendarUid holder = (CalendarUid) Optional.unwrap(assignment.getGuidHolder());
        // An absent holder and the EMPTY value are both written as null, so a reader cannot tell
        // them apart.
        if(holder != null && !CalendarUid.areEqual(holder, CalendarUid.EMPTY)) {
            state.getAttributes().addItem(Integer.valueOf(field.getId()), holder.copy());
        } else {
            state.getAttributes().addItem(Integer.valueOf(field.getId()), null);
        }

    }

    @Override
    public final void write(ResourceAssignment assignment, SerializationState state, Object value) {
        // Both checks run in order. A CalendarUid value is stored first; if the value also
        // converts to a String, the holder is replaced by one parsed from that text. A value that
        // is neither leaves the holder as it was.
        if(TypeUtil.isInstance(value, CalendarUid.class)) {
            assignment.setGuidHolder(new Optional<CalendarUid>(((CalendarUid)value).copy()));
        }

        String text = TypeUtil.convert(value, String.class);
        if(text != null) {
            assignment.setGuidHolder(new Optional<CalendarUid>(new CalendarUid(text)));
        }

    }
}
