/*
 * Carries the work to run plus the delegate, callback and state object that AsyncHelper.begin
 * passes into the AsyncResult. The getters are package-private, so only code in this package reads
 * them.
 */
package com.aspose.tasks.private_.async;

import com.aspose.tasks.private_.codec.AsyncCallback;

/**
 * A call to run asynchronously: execute() holds the work, made on behalf of a delegate.
 */
public abstract class AsyncOperation
{
	private final Object delegate;
	private final AsyncCallback callback;
	private final Object asyncState;

	protected AsyncOperation(Object delegate, AsyncCallback callback, Object asyncState)
	{
		this.delegate = delegate;
		this.callback = callback;
		this.asyncState = asyncState;
	}

	public abstract void execute();

	final Object getDelegate()
	{
		return delegate;
	}

	final AsyncCallback getCallback()
	{
		return callback;
	}

	final Object getAsyncState()
	{
		return asyncState;
	}
}
