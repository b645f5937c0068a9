package com.aspose.tasks;

/**
 Typed key store for integer values.
 */
class IntegerKeyStore extends TypedKeyStore<Integer> {

    /**
     Initializes a new instance of the
     <see cref="com.aspose.tasks.IntegerKeyStore"/>
     class.
     */
    IntegerKeyStore() {
        super(IntegerValueType.class);
    }
}
