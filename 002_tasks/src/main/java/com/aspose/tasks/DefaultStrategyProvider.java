/*
 * Specialises TaskLinkReader only by returning a newly created code map as its value-map codec on
 * each call.
 */
package com.aspose.tasks;

class DefaultStrategyProvider extends TaskLinkReader {
    @Override
    protected ItemValueMap createCodec() {
        return new PrimaveraCodeMap();
    }
}
