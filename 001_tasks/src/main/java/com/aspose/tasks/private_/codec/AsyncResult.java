/*
 * Completion is a one-shot latch. complete() opens it once, after which isCompleted() is true and
 * every await() returns; further complete() calls change nothing. A failure set before complete()
 * is visible to any thread that returns from await().
 */
package com.aspose.tasks.private_.codec;

import java.util.concurrent.CountDownLatch;

/**
 * State of an asynchronous call: the delegate that runs it, the caller's state object and,
 * once it has completed, the failure it threw if any.
 */
public final class AsyncResult
{
	private final Object delegate;
	private final Object asyncState;
	private final CountDownLatch done = new CountDownLatch(1);
	/**
	 * Volatile, so a failure set on one thread is read fresh on another.
	 */
	private volatile Throwable failure;

	public AsyncResult(Object delegate, Object asyncState)
	{
		this.delegate = delegate;
		this.asyncState = asyncState;
	}

	public Object getDelegate()
	{
		return delegate;
	}

	public Object getAsyncState()
	{
		return asyncState;
	}

	public boolean isCompleted()
	{
		return done.getCount() == 0;
	}

	public void setFailure(Throwable value)
	{
		failure = value;
	}

	public Throwable getFailure()
	{
		return failure;
	}

	public void complete()
	{
		done.countDown();
	}

	/**
	 * Waits until the call has completed.
	 */
	public void await()
	{
		// Interrupts do not end the wait. The interrupt status is restored after the latch opens,
		// so the caller still sees it.
		boolean interrupted = false;
		while (true)
		{
			try
			{
				done.await();
				break;
			}
			catch (InterruptedException e)
			{
				interrupted = true;
			}
		}
		if (interrupted)
		{
			Thread.currentThread().interrupt();
		}
	}
}
