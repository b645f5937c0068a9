/*
 * Maps the project's byte-array property (descriptor type 20) to and from serialized attributes.
 * The descriptor write stores DefaultWeekDayLayout's bytes under the descriptor id, and the value
 * write passes read bytes back to the project.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

final class BytesHandler
        implements EntityFieldWriter<Project>
{
    @Override
    public final boolean accept(TiffField descriptor)
    {
        return descriptor.getType() == 20; /* A Byte Array property */
    }

    @Override
    public final void write(Project instance, SerializationState state, TiffField descriptor)
    {
        byte[] bytes = new DefaultWeekDayLayout(instance).getData();
        state.getAttributes().addItem(Integer.valueOf(descriptor.getId()), bytes);
    }

    @Override
    public final void write(Project d, SerializationState state, Object value)
    {
        d.applyOptionBytes(TypeUtil.cast(value, byte[].class));
    }
}
