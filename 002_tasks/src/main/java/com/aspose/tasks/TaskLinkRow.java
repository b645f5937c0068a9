/*
 * A TypedKeyStore over Byte keys, built from ProjectSerializerRegistrar.class.
 */
package com.aspose.tasks;

class TaskLinkRow extends TypedKeyStore<Byte> {
    TaskLinkRow() {
        super(ProjectSerializerRegistrar.class);
    }
}
