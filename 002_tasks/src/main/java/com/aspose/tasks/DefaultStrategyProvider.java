package com.aspose.tasks;

class DefaultStrategyProvider extends TaskLinkReader {
    @Override
    protected ValueRegistry createCodec() {
        return new ProjectRecord();
    }
}
