package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.licensing.UsageMeter;
import com.aspose.tasks.private_.runtime.TypeUtil;

class ChecksumCounter {

    final CostValue getChecksum() {
        return checksum.copy();
    }

    private void setChecksum(CostValue value) {
        checksum = value.copy();
    }

    private CostValue checksum = new CostValue();

    final long getCount() {
        return count;
    }

    private void setCount(long value) {
        count = value;
    }

    private long count;

    private final UsageMeter meter = UsageMeter.getInstance();

    final void increment() {
        if (!isEnabled()) {
            return;
        }
        setCount(getCount() + 1);
        meter.addUnits(1L);
    }

    final void updateWithStream(InputStream2 stream) {
        if (!isEnabled()) {
            return;
        }
        MemoryStream buffer = new MemoryStream();
        try {
            StreamCopier.copyStream(stream, buffer);
            addBytes(buffer.getLength());
            // one extra count per started 20 MB beyond the first
            long chunks = MathHelper.max(1L, buffer.getLength() / (20 * 1024 * 1024)) - 1;
            setCount(getCount() + chunks);
            meter.addUnits(chunks);
        } finally {
            if (buffer != null) {
                buffer.close();
            }
        }
    }

    final void updateStream(InputStream2 stream) {
        if (!isEnabled()) {
            return;
        }
        MemoryStream buffer = new MemoryStream();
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
        CostValue v = (CostValue.divide(TypeUtil.toDecimal(Long.valueOf(value), 11), TypeUtil.toDecimal(Integer.valueOf(1024 * 1024), 9))).copy();
        setChecksum(CostValue.add(getChecksum(), v).copy());
        meter.addAmount(v.copy().toBigDecimal());
    }

    /**
     * Whether a running meter (a metered licence) has counted nothing yet. Without a running meter there is no
     * balance to read, and the answer is false: the evaluation check of {@link EvaluationChecker} stays in force.
     */
    final boolean isEmpty() {
        return isEnabled() && count == 0 && CostValue.areEqual(checksum, CostValue.ZERO);
    }

    boolean isEnabled() {
        return UsageMeter.isLicensed();
    }
}
