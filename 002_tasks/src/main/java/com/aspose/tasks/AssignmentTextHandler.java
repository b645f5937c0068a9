package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.HashResult;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class AssignmentTextHandler implements EntityFieldWriter<ResourceAssignment> {
    @Override
    public final boolean accept(TiffField field) {
        return field.getType() == 25;
    }

    @Override
    public final void write(ResourceAssignment assignment, SerializationState state, TiffField field) {
        HashResult holder = assignment.getGuidHolder();
        if(holder != null && !HashResult.isEqual(holder, HashResult.EMPTY)) {
            state.getAttributes().addItem(Integer.valueOf(field.getId()), holder.getValue());
        } else {
            state.getAttributes().addItem(Integer.valueOf(field.getId()), null);
        }

    }

    @Override
    public final void write(ResourceAssignment assignment, SerializationState state, Object value) {
        if(TypeUtil.isInstance(value, HashResult.class)) {
            assignment.setGuidHolder(((HashResult)value).getValue());
        }

        String text = TypeUtil.convert(value, String.class);
        if(text != null) {
            assignment.setGuidHolder(new HashResult(text));
        }

    }
}
