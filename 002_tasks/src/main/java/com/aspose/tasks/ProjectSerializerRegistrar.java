package com.aspose.tasks;

import com.aspose.tasks.private_.lang.CalendarDisplayBase;

final class ProjectSerializerRegistrar extends CalendarDisplayBase {

    // registers the names of the values 0 to 2 for this type
    static {
        register(new CalendarDisplayBase.DisplayRegistration(ProjectSerializerRegistrar.class, Byte.class) {
            {
                addValue(StringDecoder.decode(new byte[] {}),
                        0L);
                addValue(StringDecoder.decode(new byte[] {}),
                        1L);
                addValue(StringDecoder.decode(new byte[] {}),
                        2L);
            }
        });
    }

    private ProjectSerializerRegistrar() {
    }
}
