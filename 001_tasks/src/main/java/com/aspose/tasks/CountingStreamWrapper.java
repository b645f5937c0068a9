/*
 * Wraps another InputStream2 and forwards every operation to it, while keeping a running total of
 * the byte counts passed to write. Reads, seeks, length and position changes leave the total
 * unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

class CountingStreamWrapper extends InputStream2
{
	/**
	 * Holds the total of bytes written, not a stream position; getPosition asks the wrapped stream
	 * instead.
	 */
	private int position;

	private final InputStream2 target;

	public CountingStreamWrapper(InputStream2 wrappedStream)
	{
		this.target = wrappedStream;
	}

	@Override
	public boolean canRead()
	{
		return target.canRead();
	}

	@Override
	public boolean canSeek()
	{
		return target.canSeek();
	}

	@Override
	public boolean canWrite()
	{
		return target.canWrite();
	}

	@Override
	protected void dispose(boolean disposing)
	{
		super.dispose(disposing);
		// Disposing the wrapper with disposing set also disposes the wrapped stream, so that
		// stream is unusable afterwards.
		if (disposing)
		{
			target.dispose();
		}
	}

	@Override
	public void flush()
	{
		target.flush();
	}

	@Override
	public long getLength()
	{
		return target.getLength();
	}

	@Override
	public void setLength(long value)
	{
		target.setLength(value);
	}

	@Override
	public long getPosition()
	{
		return target.getPosition();
	}

	@Override
	public void setPosition(long value)
	{
		target.setPosition(value);
	}

	public final int getBytesWritten()
	{
		return position;
	}

	private void setBytesWritten(int value)
	{
		position = value;
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		return target.read(buffer, offset, count);
	}

	@Override
	public long seek(long offset, int origin)
	{
		return target.seek(offset, origin);
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		target.write(buffer, offset, count);
		// The total is raised only after target.write returns, so a failing write leaves it
		// unchanged; writes of 10 then 6 bytes give 16.
		setBytesWritten(getBytesWritten() + count);
	}
}
