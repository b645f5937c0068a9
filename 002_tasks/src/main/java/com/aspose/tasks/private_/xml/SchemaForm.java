/*
 * Holds the form choices for declared names; DEFAULT is the only one.
 */
package com.aspose.tasks.private_.xml;

/**
 * Whether a declared name must be qualified by its namespace; DEFAULT leaves it to the schema's
 * own default.
 */
public enum SchemaForm {
    DEFAULT
}
