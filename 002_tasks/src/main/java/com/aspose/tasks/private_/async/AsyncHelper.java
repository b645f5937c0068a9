/*
 * Runs an AsyncOperation on a new daemon thread and returns an AsyncResult at once. end blocks on
 * that result and rethrows any unchecked failure the operation raised.
 */
package com.aspose.tasks.private_.async;

import com.aspose.tasks.private_.codec.AsyncResult;

/**
 * Starts asynchronous calls on their own thread and waits for their end.
 */
public final class AsyncHelper
{
	private AsyncHelper()
	{
	}

	/**
	 * Starts the operation and returns at once; the callback, if any, is called when it has completed.
	 */
	public static AsyncResult begin(final AsyncOperation operation)
	{
		final AsyncResult result = new AsyncResult(operation.getDelegate(), operation.getAsyncState());
		Thread thread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					operation.execute();
				}
				catch (RuntimeException | Error e)
				{
					result.setFailure(e);
				}
				finally
				{
					// complete runs even when execute throws, and always before the callback is
					// invoked.
					result.complete();
				}
				if (operation.getCallback() != null)
				{
					operation.getCallback().invoke(result);
				}
			}
		});
		// A daemon thread does not keep the JVM alive while the work is still running.
		thread.setDaemon(true);
		thread.start();
		return result;
	}

	/**
	 * Waits for the end of a call begun for the delegate and throws again what the call threw.
	 */
	public static void end(Object delegate, AsyncResult result)
	{
		// The result must come from a begin call for this same delegate object, compared by
		// reference.
		if (result == null || result.getDelegate() != delegate)
		{
			throw new IllegalArgumentException();
		}
		result.await();
		Throwable failure = result.getFailure();
		if (failure instanceof RuntimeException)
		{
			throw (RuntimeException) failure;
		}
		if (failure instanceof Error)
		{
			throw (Error) failure;
		}
	}
}
