/*
 * Callback that handles one entry of type T using a FieldWriter.
 */
package com.aspose.tasks;

interface EntryProcessor<T>
{
    void process(T entry, FieldWriter writer);
}
