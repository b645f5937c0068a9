/*
 * Entity filter that can also write a TiffField or raw value for an entity.
 */
package com.aspose.tasks;

interface EntityFieldWriter<TEntity> extends EntityFilter {
    void write(TEntity entity, SerializationState pageBuilder, TiffField field);

    void write(TEntity entity, SerializationState pageBuilder, Object value) throws Exception;
}
