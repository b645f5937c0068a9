/*
 * Moves a project GUID between the project's WBS holder and serialization state, for TIFF fields
 * of type 25. On output, the GUID goes into the state's attributes under the field id, and an
 * empty GUID is stored as null. On input, a CalendarUid or a string becomes an id that is set on
 * both the WBS holder and the project's internal value map.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class CustomFieldWriter implements EntityFieldWriter<Project>
    {
        @Override
        public final boolean accept(TiffField field)
        {
            return field.getType() == 25;
        }

        @Override
        public final void write(Project entity, SerializationState state, TiffField field)
        {
            CalendarUid projectUid = entity.getWbsHolder().getGuid().copy();
            // An empty GUID is stored as a null attribute rather than as the EMPTY value itself.
            if (CalendarUid.areEqual(projectUid, CalendarUid.EMPTY))
                state.getAttributes().addItem(Integer.valueOf(field.getId()), null);
            else
                state.getAttributes().addItem(Integer.valueOf(field.getId()), projectUid.copy());
        }

        @Override
        public final void write(Project project, SerializationState state, Object value)
        {
            CalendarUid id = null;
            // Values that are neither CalendarUid nor String leave id null, so the project is left
            // unchanged.
            if (TypeUtil.isInstance(value, CalendarUid.class))
                id = ((CalendarUid)value).copy();
            else if (TypeUtil.isInstance(value, String.class))
                id = new CalendarUid((String)value);
            if (id != null)
            {
                project.getWbsHolder().setGuid(id.copy());
                // Each destination gets its own copy() result instead of sharing the id object.
                project.setValueInternal(new Key(Byte.valueOf((byte) 78), CalendarUid.class).getMapping(), id.copy());
            }
        }
    }
