/*
 * Opens real files in a temporary folder with each mode and access code. It checks positions,
 * lengths, the bytes on disk and the exceptions for refused combinations. The buffered test mixes
 * reads, seeks and a write to show that reads see data written through the same stream.
 */
package com.aspose.tasks.private_.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.NotSupportedException;
import com.aspose.tasks.exceptions.ObjectDisposedException;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileStreamTest {
    /**
     * Mode codes, passed as the second constructor argument.
     */
    private static final int CREATE_NEW = 1;
    private static final int CREATE = 2;
    private static final int OPEN = 3;
    private static final int OPEN_OR_CREATE = 4;
    private static final int TRUNCATE = 5;
    private static final int APPEND = 6;
    /**
     * Access flags. The 3 used below has both bits set, and that stream both reads and writes.
     */
    private static final int READ = 1;
    private static final int WRITE = 2;

    @Test
    void modesCreateKeepTruncateAndAppend(@TempDir Path dir) throws Exception {
        String path = dir.resolve("plan.bin").toString();
        FileStream created = new FileStream(path, CREATE_NEW);
        created.write(new byte[] {1, 2, 3, 4}, 0, 4);
        created.close();
        // CREATE_NEW refuses a file that already exists.
        assertThrows(IOException2.class, () -> new FileStream(path, CREATE_NEW));

        FileStream appended = new FileStream(path, APPEND);
        // APPEND starts after the four bytes already in the file.
        assertEquals(4, appended.getPosition());
        appended.writeByte((byte) 5);
        appended.close();
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, Files.readAllBytes(new File(path).toPath()));

        FileStream truncated = new FileStream(path, TRUNCATE, WRITE);
        assertEquals(0, truncated.getLength());
        truncated.close();
        assertThrows(ObjectDisposedException.class, truncated::getLength);

        String missing = dir.resolve("missing.bin").toString();
        assertThrows(FileNotFoundException2.class, () -> new FileStream(missing, OPEN));
        assertThrows(FileNotFoundException2.class, () -> new FileStream(missing, TRUNCATE));
        // CREATE and APPEND are refused with READ alone, although OPEN_OR_CREATE with READ is
        // accepted in the next test.
        assertThrows(ArgumentException.class, () -> new FileStream(missing, CREATE, READ));
        assertThrows(ArgumentException.class, () -> new FileStream(path, APPEND, READ));
    }

    @Test
    void bufferedOpenOrCreateForReadingCreatesAMissingFile(@TempDir Path dir) throws Exception {
        File missing = dir.resolve("new.bin").toFile();
        // OPEN_OR_CREATE creates the missing file even with READ access, so the file exists and is
        // empty.
        FileStream stream = new FileStream(missing.getPath(), OPEN_OR_CREATE, READ, 0, 4096);
        assertEquals(0, stream.getLength());
        stream.close();
        assertTrue(missing.exists());
    }

    @Test
    void bufferedReadsSeeWhatIsWrittenAfterThem(@TempDir Path dir) throws Exception {
        String path = dir.resolve("data.bin").toString();
        Files.write(new File(path).toPath(), new byte[] {10, 11, 12, 13, 14, 15});
        FileStream stream = new FileStream(path, OPEN, 3, 0, 4);
        byte[] buffer = new byte[3];
        assertEquals(3, stream.read(buffer, 0, 3));
        assertArrayEquals(new byte[] {10, 11, 12}, buffer);
        // Origin 1 counts from the current position: 3 - 2 = 1.
        assertEquals(1, stream.seek(-2, 1));
        stream.writeByte((byte) 99);
        stream.setPosition(0);
        assertEquals(2, stream.read(buffer, 0, 2));
        // The byte written at position 1 is read back, not the 11 the file held before.
        assertEquals(99, buffer[1]);
        assertEquals(12, stream.readByte());
        // Origin 2 counts from the end: 6 - 2 = 4, which leaves two bytes to read.
        assertEquals(4, stream.seek(-2, 2));
        assertEquals(2, stream.read(buffer, 0, 3));
        assertEquals(0, stream.read(buffer, 0, 3));
        // At the end, read returns 0 and readByte returns -1 rather than throwing.
        assertEquals(-1, stream.readByte());
        stream.close();

        FileStream readOnly = new FileStream(path, OPEN, READ);
        // A stream opened with READ alone refuses writes.
        assertThrows(NotSupportedException.class, () -> readOnly.writeByte((byte) 1));
        readOnly.close();
    }
}
