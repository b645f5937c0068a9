package com.aspose.tasks;

/**
 * Marks a public property accessor of an entity that stands for one of its fields.
 */
@interface EntityFieldAttribute {
}
