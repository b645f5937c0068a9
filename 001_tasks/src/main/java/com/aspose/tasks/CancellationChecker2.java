package com.aspose.tasks;

import com.aspose.tasks.exceptions.OperationCanceledException;

final class CancellationChecker2 implements ErrorCallback {

    @Override
    public final void onComplete() {
        if (Thread.interrupted()) {
            throw new OperationCanceledException();
        }
    }

    @Override
    public final boolean handleError(Throwable error) {
        return false;
    }
}
