/*
 * Tests whether an implementer handles a given custom field's kind.
 */
package com.aspose.tasks;

interface ResourceFilter
{
	boolean matchesKind(CustomFieldInfo field);
}
