/*
 * Data reader that initializes the base readers for the given version and then substitutes
 * extended resource and task readers.
 */
package com.aspose.tasks;

class ExtendedTaskLayout extends MppDataReader {
    @Override
    protected void initializeReaders(DktQuadruple version) {
        super.initializeReaders(version);
        setResourceReader(new ExtendedBaselineMapping(getProject()));
        setTaskReader(new SupplementalFieldSection(getProject()));
    }
}
