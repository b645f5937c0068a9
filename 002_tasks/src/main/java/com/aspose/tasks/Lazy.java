/*
 * Builds a value from a factory on the first request and returns the same value after that, even
 * when several threads ask at once.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;

final class Lazy<T>
{
	private ResultProvider<T> factory;
	private final Object lock = new Object();
	/**
	 * Volatile, so a thread that reads a non-null value outside the lock also sees that value
	 * fully built.
	 */
	private volatile T value;

	public Lazy(ResultProvider<T> factory)
	{
		if (factory == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		this.factory = factory;
	}

	// Double-checked locking; the factory is released once the value has been created.
	final void initialize()
	{
		if (value == null)
		{
			synchronized (lock)
			{
				if (value == null)
				{
					value = factory.getResult();
					factory = null;
				}
			}
		}
	}

	public final T get()
	{
		initialize();
		return value;
	}
}
