/*
 * Callback interface with a completion notice and a boolean-returning error handler.
 */
package com.aspose.tasks;

interface ErrorCallback {
    void onComplete();
    boolean handleError(Throwable errBuf);
}
