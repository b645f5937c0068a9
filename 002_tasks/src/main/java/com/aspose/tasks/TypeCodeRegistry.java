package com.aspose.tasks;

final class TypeCodeRegistry
        extends com.aspose.tasks.private_.budget.CalendarDisplayBase {

    static {
        register(new DisplayRegistration(TypeCodeRegistry.class,
                Integer.class) {

            {
                addValue(StringDecoder.decode(new byte[] {}),
                        0L);
                addValue(StringDecoder.decode(new byte[] {}),
                        1L);
            }
        });
    }

    private TypeCodeRegistry() {
    }

}
