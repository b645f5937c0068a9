/*
 * A single-method generic contract that turns a FieldValueReader into a value of T.
 */
package com.aspose.tasks;

interface Converter2<T> {
     T convert(FieldValueReader parser);
}
