package com.aspose.tasks;

interface EntityWriter<TEntity> extends ItemPredicate
{
    void handle(TEntity entity, ResourceRow row, FieldInfo field);
    void handle(TEntity entity, ResourceRow row, Object value);
}
