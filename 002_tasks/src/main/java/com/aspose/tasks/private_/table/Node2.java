/*
 * Base node that wraps readable data; its size is the data length, and lookup writes that data to
 * a stream. The nested Builder holds either writable source data or built readable data, and
 * current() prefers the built data. build() creates the node from that data and runs onBuilt; when
 * the builder is pending, it first has the subclass fill a new buffer. Afterwards both references
 * are cleared.
 */
package com.aspose.tasks.private_.table;

import com.aspose.tasks.private_.data.ReadableData;
import com.aspose.tasks.private_.data.WritableData;
import com.aspose.tasks.private_.io.InputStream2;

public abstract class Node2 {

    protected ReadableData inner;

    public Node2(ReadableData inner) {
        this.inner = inner;
    }

    public ReadableData getInner() {
        return inner;
    }

    @Override
    public String toString() {
        return inner.toString();
    }

    public int getSize() {
        return inner.length();
    }

    public int lookup(InputStream2 into) {
        return inner.writeTo(into);
    }

    public static abstract class Builder {

        private WritableData source;
        private ReadableData built;
        private boolean pending;
        private boolean deferred;
        private boolean invalidated;

        protected Builder(ReadableData built) {
            this.built = built;
        }

        protected Builder(WritableData source) {
            this.source = source;
        }

        protected boolean isInvalidated() {
            return this.invalidated;
        }

        protected ReadableData current() {
            return built != null ? built : source;
        }

        public boolean isValid() {
            return true;
        }

        public boolean isComplete() {
            return isInvalidated() || needsRebuild();
        }

        /**
         * After a build the builder holds no data, so a second call returns null unless pending is
         * set again.
         */
        public Node2 build() {
            Node2 builtNode = null;
            ReadableData node = current();
            if (pending) {
                // the content has to be written into a fresh buffer first
                if (!canLoad())
                    return null;
                // getKey() gives the buffer size, and sizeOf receives the buffer to write into;
                // its return value is ignored.
                WritableData source = WritableData.allocate(getKey());
                sizeOf(source);
                node = source;
            }
            if (node != null) {
                builtNode = create(node);
                onBuilt(builtNode);
            }
            reset(null, false);
            return builtNode;
        }

        /**
         * When invalidate is true, the private invalidated flag is set, and nothing shown ever
         * clears it; then the subclass hook drops its state.
         */
        private void reset(WritableData source, boolean invalidate) {
            this.source = source;
            this.built = null;
            if (invalidate) {
                invalidated = true;
                invalidate();
            }
        }

        /**
         * Turns built data into a writable copy of the same length; for example, 12 built bytes
         * give a 12-byte buffer. The reset that follows drops the built reference, so current()
         * returns the copy from then on. When neither reference is set, the buffer has length 0.
         */
        protected WritableData materialize() {
            if (source == null) {
                source = WritableData.allocate(built == null ? 0 : built.length());
                if (built != null)
                    built.copyTo(source);
                reset(source, false);
            }
            return source;
        }

        protected boolean needsRebuild() {
            return isPending() || isDeferred();
        }

        protected boolean isPending() {
            return pending;
        }

        protected boolean isDeferred() {
            return deferred;
        }

        /**
         * Returns the previous value, so a caller can restore it.
         */
        protected boolean setPending(boolean value) {
            boolean result = pending;
            pending = value;
            return result;
        }

        public abstract int sizeOf(WritableData into);

        public abstract boolean canLoad();

        public abstract int getKey();

        protected abstract void invalidate();

        protected void onBuilt(Node2 result) {
        }

        protected abstract Node2 create(ReadableData node);
    }
}
