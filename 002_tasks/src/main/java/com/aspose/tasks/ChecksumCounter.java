package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.budget.CurrencyValue;
import com.aspose.tasks.private_.budget.MathUtil;
import com.aspose.tasks.private_.io.ByteBuffer;
import com.aspose.tasks.private_.io.ResponseStreams;
import com.aspose.tasks.private_.licensing.UsageMeter;
import com.aspose.tasks.private_.runtime.TypeUtil;

class ChecksumCounter {

    final CurrencyValue getChecksum() {
        return checksum.copy();
    }

    private void setChecksum(CurrencyValue value) {
        checksum = value.copy();
    }

    private CurrencyValue checksum = new CurrencyValue();

    final long getCount() {
        return count;
    }

    private void setCount(long value) {
        count = value;
    }

    private long count;

    private final UsageMeter meter = new UsageMeter();

    final void increment() {
        if (!isEnabled()) {
            return;
        }
        setCount(getCount() + 1);
        meter.record(1L);
    }

    final void updateWithStream(ResponseStreams stream) {
        if (!isEnabled()) {
            return;
        }
        ByteBuffer buffer = new ByteBuffer();
        try {
            StreamCopier.copyStream(stream, buffer);
            addBytes(buffer.getLength());
            // one extra count per started 20 MB beyond the first
            long chunks = MathUtil.max(1L, buffer.getLength() / (20 * 1024 * 1024)) - 1;
            setCount(getCount() + chunks);
            new UsageMeter().record(chunks);
            meter.record(chunks);
        } finally {
            if (buffer != null) {
                buffer.close();
            }
        }
    }

    final void updateStream(ResponseStreams stream) {
        if (!isEnabled()) {
            return;
        }
        ByteBuffer buffer = new ByteBuffer();
        try {
            StreamCopier.copyStream(stream, buffer);
            addBytes(buffer.getLength());
        } finally {
            if (buffer != null) {
                buffer.close();
            }
        }
    }

    /**
     * Adds the given number of bytes, counted in megabytes.
     *
     * @param value number of bytes, must be positive
     */
    final void addBytes(long value) {
        if (!isEnabled()) {
            return;
        }
        if (value <= 0) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        CurrencyValue v = (CurrencyValue.divide(TypeUtil.toCurrency(Long.valueOf(value), 11), TypeUtil.toCurrency(Integer.valueOf(1024 * 1024), 9))).copy();
        setChecksum(CurrencyValue.add(getChecksum(), v).copy());
        meter.record(v.copy());
    }

    boolean isEnabled() {
        return UsageMeter.isLicensed();
    }
}
