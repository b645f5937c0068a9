/*
 * Adds nothing to ExtendedAttributeFieldResolver and only gives it a separate type.
 */
package com.aspose.tasks;

class DefaultFieldDefinitions extends ExtendedAttributeFieldResolver {
}
