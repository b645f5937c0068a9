/*
 * Callback contract that receives an entity and its row, plus either a field descriptor or a plain
 * value.
 */
package com.aspose.tasks;

interface EntityWriter<TEntity> extends ItemPredicate
{
    void handle(TEntity entity, FieldDescriptorSource row, FieldInfo field);
    void handle(TEntity entity, FieldDescriptorSource row, Object value);
}
