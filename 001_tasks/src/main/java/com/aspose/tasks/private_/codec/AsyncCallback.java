/*
 * Single-method callback that receives the AsyncResult of the finished call.
 */
package com.aspose.tasks.private_.codec;

/**
 * Called when an asynchronous call has completed.
 */
public interface AsyncCallback
{
	void invoke(AsyncResult result);
}
