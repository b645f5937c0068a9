/*
 * Declares deep cloning of save options and copying output properties from a template instance.
 */
package com.aspose.tasks;

interface SaveOptionsCopyable {
    SaveOptions deepClone();
    void copyOutputPropertiesFrom(SaveOptions template);
}
