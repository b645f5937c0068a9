/*
 * Specializes TypedKeyStore for Integer values by passing IntegerFieldType2.class to the base
 * constructor.
 */
package com.aspose.tasks;

class IntegerValueMap extends TypedKeyStore<Integer> {

    IntegerValueMap() {
        super(IntegerFieldType2.class);
    }
}
