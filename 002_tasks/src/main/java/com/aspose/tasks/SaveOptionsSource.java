package com.aspose.tasks;

/**
 * Source of SaveOptions for internal use
 */

interface SaveOptionsSource {
    void copyOutputPropertiesFrom(SaveOptions anotherSaveOpts);

    SaveOptions deepClone();
}
