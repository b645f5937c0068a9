/*
 * Wraps another stream and forwards every read, write, seek, length and position call to it, while
 * counting the bytes passed to write. The count only grows: reading, seeking or setting the
 * position leave it unchanged. It therefore reports the total written through this wrapper, not
 * the current position.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

class PositionTrackingStream extends InputStream2
{
	private final InputStream2 inner;
	private int bytesWritten;

	public PositionTrackingStream(InputStream2 inner)
	{
		this.inner = inner;
	}

	@Override
	public boolean canRead()
	{
		return this.inner.canRead();
	}

	@Override
	public boolean canWrite()
	{
		return this.inner.canWrite();
	}

	@Override
	public boolean canSeek()
	{
		return this.inner.canSeek();
	}

	@Override
	protected void dispose(boolean destructing)
	{
		super.dispose(destructing);
		// The inner stream is closed only when dispose runs with destructing set.
		if (destructing)
		{
			this.inner.close();
		}
	}

	@Override
	public void flush()
	{
		this.inner.flush();
	}

	@Override
	public long getLength()
	{
		return this.inner.getLength();
	}

	@Override
	public void setLength(long value)
	{
		this.inner.setLength(value);
	}

	@Override
	public long getPosition()
	{
		return this.inner.getPosition();
	}

	@Override
	public void setPosition(long value)
	{
		this.inner.setPosition(value);
	}

	public final int getBytesWritten()
	{
		return this.bytesWritten;
	}

	private void setBytesWritten(int value)
	{
		this.bytesWritten = value;
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		return this.inner.read(buffer, offset, count);
	}

	@Override
	public long seek(long offset, int origin)
	{
		return this.inner.seek(offset, origin);
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		this.inner.write(buffer, offset, count);

		// The count is updated after the inner write returns, so a write that throws adds nothing;
		// for example, writes of 10 and then 5 bytes give 15.
		setBytesWritten(getBytesWritten() + count);
	}
}
