/*
 * Typed key store for Integer values, tied to IntegerTypeRegistry2 by its constructor.
 */
package com.aspose.tasks;

class IntegerRegistryType extends TypedKeyStore<Integer> {
    IntegerRegistryType() {
        super(IntegerTypeRegistry2.class);
    }
}
