/*
 * Converts a ValueList into a single value of type T.
 */
package com.aspose.tasks;

interface ItemConverter<T> {
	T convert(ValueList value);
}
