/*
 * Thread-shared flag that a caller sets to ask a running load to stop; nothing in this class ever
 * clears it.
 */
package com.aspose.tasks;

/**
 * Lets a caller cancel a running load: once {@link #cancel()} is called, the loading stops at its
 * next check with an OperationCanceledException.
 */
public class CancellationToken
{
	/**
	 * Volatile, so a cancel from one thread is seen by the loading thread without locking.
	 */
	private volatile boolean cancellationRequested;

	public CancellationToken()
	{
	}

	/**
	 * Requests the cancellation.
	 */
	public final void cancel()
	{
		cancellationRequested = true;
	}

	/**
	 * Gets whether the cancellation was requested.
	 */
	public final boolean isCancellationRequested()
	{
		return cancellationRequested;
	}
}
