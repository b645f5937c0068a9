/*
 * Supplies a PrimaveraCodeMap as the field reader for TaskLinkReader4.
 */
package com.aspose.tasks;

class DefaultFactoryHolder extends TaskLinkReader4 {
    @Override
    protected ItemValueMap createFieldReader() {
        return new PrimaveraCodeMap();
    }
}
