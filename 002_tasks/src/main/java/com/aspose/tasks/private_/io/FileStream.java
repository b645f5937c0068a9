/*
 * Wraps a FileHandle as a seekable byte stream, taking FileMode codes (1 to 6) and FileAccess
 * codes (1 to 3) as plain ints. Every public constructor reaches the private one. It validates the
 * buffer size, path, mode and access, and decides whether the file must already exist, be created
 * or be emptied. It then opens the handle and marks the stream seekable. Later calls run their
 * argument checks, then the closed check, then the capability check, and only then forward to the
 * handle. After dispose, the closed flag makes these calls throw ObjectDisposedException once
 * their argument checks pass.
 */
package com.aspose.tasks.private_.io;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.exceptions.NotSupportedException;
import com.aspose.tasks.exceptions.ObjectDisposedException;
import com.aspose.tasks.private_.filesystem.FileHandle;

import java.io.File;

public class FileStream extends InputStream2 {
    /**
     * Set only at the very end of dispose; checked by every method that touches the handle.
     */
    private boolean closed = false;
    private boolean readable;
    private boolean writable;
    /**
     * Becomes true only after the constructor has opened the handle, and is cleared again by
     * dispose.
     */
    private boolean seekable;
    private FileHandle handle;
    /**
     * Absolute form of the constructor's path, resolved by java.io.File against the working
     * directory.
     */
    private final String path;

    public FileStream(String path, int mode) {
        // Append (6) defaults to Write (2) because the constructor rejects Append with ReadWrite
        // or Read. Every other mode defaults to ReadWrite (3), and the handle is unbuffered.
        this(path, mode, mode == 6 ? 2 : 3);
    }

    private FileStream(int bufferSize, String path, int mode, int access) {
        // -2 is the value passed by the public constructors that take no buffer size, and it
        // selects the unbuffered FileHandle. Any other value must be positive, so 0 or -1 throws.
        if (bufferSize != -2 && bufferSize <= 0) {
            throw new ArgumentOutOfRangeException("bufferSize", "Positive number required.");
        } else {
            boolean bufferedAccess = bufferSize > 0;
            this.path = path == null ? null : (new File(path)).getAbsolutePath();
            String randomAccessMode;
            if (path == null) {
                throw new ArgumentNullException("path", "Path cannot be null.");
            } else if (StringUtil.trim(path).length() == 0) {
                throw new ArgumentException("Empty path name is not legal.");
            } else if (mode >= 1 && mode <= 6) {
                if (access >= 1 && access <= 3) {
                    // Read (1) opens the handle with "r" and leaves the stream read-only. Write
                    // (2) and ReadWrite (3) are handled alike: "rw", readable and writable.
                    if (access == 1) {
                        this.writable = false;
                        this.readable = true;
                        randomAccessMode = "r";
                    } else if (access == 2) {
                        this.writable = true;
                        this.readable = true;
                        randomAccessMode = "rw";
                    } else {
                        this.writable = true;
                        this.readable = true;
                        randomAccessMode = "rw";
                    }

                    File file = new File(path);
                    // Append is accepted only with Write; ReadWrite and Read each throw
                    // ArgumentException here.
                    if (mode == 6) {
                        if (access == 3) {
                            throw new ArgumentException("Append access can be requested only in write-only mode.");
                        }

                        if (access == 1) {
                            throw new ArgumentException(StringUtil.format("Combining FileMode: {0} with FileAccess: {1} is invalid.", new Object[]{EnumHelper.getName(FileMode.class, mode), EnumHelper.getName(FileAccess.class, access)}));
                        }
                    }

                    // False only when Create, CreateNew or Truncate is combined with Read, and
                    // those fall to the ArgumentException in the else branch. Example: mode 5 and
                    // access 1 make both halves false, so it throws.
                    if (mode != 2 && mode != 1 && mode != 5 || access != 1) {
                        if (file.exists()) {
                            // CreateNew refuses a file that already exists.
                            if (mode == 1) {
                                throw new com.aspose.tasks.private_.io.IOException2("Can't create new file. File '" + path + "' already exist.");
                            }

                            // Open, OpenOrCreate and Append keep the existing content. Create and
                            // Truncate take the else branch, which deletes the file before opening
                            // the handle, discarding its content.
                            if (mode != 2 && mode != 5) {
                                if (bufferedAccess) {
                                    this.handle = new FileHandle(file, randomAccessMode, bufferSize);
                                } else {
                                    this.handle = new FileHandle(file, randomAccessMode);
                                }

                                // Append starts at the current end, so for a 120-byte file the
                                // position becomes 120.
                                if (mode == 6) {
                                    this.handle.setPosition(this.handle.getLength());
                                }
                            } else {
                                file.delete();
                                if (bufferedAccess) {
                                    this.handle = new FileHandle(file, randomAccessMode, bufferSize);
                                } else {
                                    this.handle = new FileHandle(file, randomAccessMode);
                                }
                            }
                        } else if (mode != 3 && mode != 5) {
                            // Only OpenOrCreate with Read can reach this point with "r", since the
                            // other modes that create a file reject Read earlier. The handle is
                            // opened with "rw" instead and then flagged read-only.
                            if (randomAccessMode.equals("r") && mode == 4) {
                                this.handle = bufferedAccess ? new FileHandle(file, "rw", bufferSize) : new FileHandle(file, "rw");
                                this.handle.setReadOnly(true);
                            } else if (bufferedAccess) {
                                this.handle = new FileHandle(file, randomAccessMode, bufferSize);
                            } else {
                                this.handle = new FileHandle(file, randomAccessMode);
                            }
                        } else {
                            throw new FileNotFoundException2("Can't find file: " + path + ".", path);
                        }

                        // Reached only after one of the branches above has assigned a handle.
                        this.seekable = true;
                    } else {
                        throw new ArgumentException(StringUtil.format("Combining FileMode: {0} with FileAccess: {1} is invalid.", new Object[]{EnumHelper.getName(FileMode.class, mode), EnumHelper.getName(FileAccess.class, access)}));
                    }
                } else {
                    throw new ArgumentOutOfRangeException("access", "Enum value was out of legal range.");
                }
            } else {
                throw new ArgumentOutOfRangeException("mode", "Enum value was out of legal range.");
            }
        }
    }

    public FileStream(String path, int mode, int access) {
        this(-2, path, mode, access);
    }

    public FileStream(String path, int mode, int access, int share) {
        this(path, mode, access);
    }

    public FileStream(String path, int mode, int access, int share, int bufferSize) {
        this(bufferSize, path, mode, access);
    }

    @Override
    public boolean canRead() {
        return this.readable;
    }

    @Override
    public boolean canSeek() {
        return this.seekable;
    }

    @Override
    public boolean canWrite() {
        return this.writable;
    }

    @Override
    public long getLength() {
        // Closed is tested before seekability, so a disposed stream reports
        // ObjectDisposedException rather than NotSupportedException, even though dispose also
        // clears seekable.
        if (this.closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        } else if (!this.canSeek()) {
            throw new NotSupportedException("Stream does not support seeking.");
        } else {
            return this.handle.getLength();
        }
    }

    @Override
    public long getPosition() {
        if (this.closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        } else if (!this.canSeek()) {
            throw new NotSupportedException("Stream does not support seeking.");
        } else {
            return this.handle.getPosition();
        }
    }

    @Override
    public void setPosition(long value) {
        // The range check comes first, so a negative value throws ArgumentOutOfRangeException even
        // on a closed stream.
        if (value < 0L) {
            throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
        } else if (this.closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        } else if (!this.canSeek()) {
            throw new NotSupportedException("Stream does not support seeking.");
        } else {
            this.handle.setPosition(value);
        }
    }

    @Override
    public void flush() {
        // No capability check here: flush forwards to the handle for read-only streams too.
        if (this.closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        } else {
            this.handle.flush();
        }
    }

    @Override
    public long seek(long offset, int origin) {
        // Origin 0 counts from the start, 1 from the current position and 2 from the end. The
        // result is the handle's new position; for example, with length 100, seek(-10, 2) sets and
        // returns 90.
        if (origin < 0 || origin > 2) {
            throw new ArgumentException("Invalid seek origin.");
        } else if (this.closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        } else if (!this.canSeek()) {
            throw new NotSupportedException("Stream does not support seeking.");
        } else {
            switch(origin) {
            case 0:
                this.handle.setPosition(offset);
                break;
            case 1:
                this.handle.setPosition(this.handle.getPosition() + offset);
                break;
            case 2:
                this.handle.setPosition(this.handle.getLength() + offset);
            }

            return this.handle.getPosition();
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        // The handle is closed only when present and still open, so a second dispose does not
        // close it again. The finally block clears the capability flags and sets closed even if
        // closeFile throws, with closed set last, after the base dispose.
        try {
            if (this.handle != null && !this.handle.isClosed()) {
                this.handle.closeFile();
            }
        } finally {
            this.readable = false;
            this.writable = false;
            this.seekable = false;
            super.dispose(disposing);
            this.closed = true;
        }

    }

    @Override
    public void setLength(long value) {
        if (value < 0L) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        } else if (value == 9223372036854775807L) {
            throw new ArgumentOutOfRangeException("length", "file length too big");
        } else if (this.closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        } else if (!this.canSeek()) {
            throw new NotSupportedException("Stream does not support seeking.");
        } else if (!this.writable) {
            throw new NotSupportedException("Stream does not support writing.");
        } else {
            this.handle.setFileLength(value);
        }
    }

    @Override
    public int read(byte[] array, int offset, int count) {
        if (array == null) {
            throw new ArgumentNullException("array", "Buffer cannot be null.");
        } else if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        } else if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        } else if (array.length - offset < count) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        } else if (this.closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        } else if (this.readable) {
            int read = this.handle.readBytes(array, offset, count);
            // The handle's -1 at end of data becomes 0, so callers see zero bytes read rather than
            // a negative count.
            return read == -1 ? 0 : read;
        } else {
            throw new NotSupportedException("Stream does not support reading.");
        }
    }

    @Override
    public int readByte() {
        if (this.closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        } else if (this.readable) {
            return this.handle.readOneByte();
        } else {
            throw new NotSupportedException("Stream does not support reading.");
        }
    }

    @Override
    public void write(byte[] array, int offset, int count) {
        if (array == null) {
            throw new ArgumentNullException("array", "Buffer cannot be null.");
        } else if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        } else if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        } else if (array.length - offset < count) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        } else if (this.closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        } else if (this.writable) {
            this.handle.write(array, offset, count);
        } else {
            throw new NotSupportedException("Stream does not support writing.");
        }
    }

    @Override
    public void writeByte(byte value) {
        if (this.closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        } else if (this.writable) {
            this.handle.write(value);
        } else {
            throw new NotSupportedException("Stream does not support writing.");
        }
    }

    /**
     * Returns the absolute path computed in the constructor, not the path as it was passed.
     */
    public String getPath() {
        return this.path;
    }
}
