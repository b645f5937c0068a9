/*
 * Error callback that stops long work on cancellation. onComplete throws
 * OperationCanceledException when the current thread was interrupted or the optional token
 * requests cancellation. handleError declines every error by returning false.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.OperationCanceledException;

final class CancellationChecker2 implements ErrorCallback {
    private final CancellationToken token;

    CancellationChecker2() {
        this(null);
    }

    CancellationChecker2(CancellationToken token) {
        this.token = token;
    }

    @Override
    public final void onComplete() {
        // Thread.interrupted clears the thread's interrupt flag as it reads it. A null token, as
        // set by the no-argument constructor, is checked only through the interrupt.
        if (Thread.interrupted() || (token != null && token.isCancellationRequested())) {
            throw new OperationCanceledException();
        }
    }

    @Override
    public final boolean handleError(Throwable error) {
        return false;
    }
}
