/*
 * Adds no members; it is an ExtendedAttributeFieldResolver under another type name.
 */
package com.aspose.tasks;

class SchedulingBaseAdapter extends ExtendedAttributeFieldResolver
{
}
