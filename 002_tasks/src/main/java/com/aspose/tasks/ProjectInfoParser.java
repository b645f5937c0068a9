/*
 * Reads the fixed sequence of project-information records from a decompressed VBA directory byte
 * array into a VbaProject. parseAt sets the index inherited from VbaModuleBase, then calls one
 * reader per record in stream order. Each reader checks a 2-byte little-endian record id at the
 * index, usually a 4-byte size, then reads or skips the payload and moves the index past it. Any
 * id or fixed value that does not match throws InvalidOperationException, so parsing stops at the
 * first mismatch.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.exceptions.InvalidOperationException;

/** 
 <summary>
 Parses Project Information.
 </summary>
*/
class ProjectInfoParser extends VbaModuleBase {
    /** 
     <summary>
     Initializes a new instance of the <see cref="T:com.aspose.tasks.ProjectInfoParser"/> class.
     </summary>
     <param name="project">Parent project.</param>
     <param name="bytes">Bytes.</param>
    */
    ProjectInfoParser(VbaProject project, byte[] bytes) {
        // The data and project are handed to the base class and read back through getData and
        // getProject; nothing is parsed until parseAt is called.
        super(project, bytes);
    }

    /** 
     <summary>
     Parses Project Information starting at the specified <paramref name="offset"/> and returns 
     <paramref name="offset"/> + <c>Project Information size</c>.
     </summary>
     <param name="offset">Offset.</param>
     <returns><paramref name="offset"/> + <c>Project Information size</c>.</returns>
     <exception cref="T:com.aspose.tasks.exceptions.InvalidOperationException">An unexpected record was found.</exception>
    */
    @Override
    int parseAt(int offset) {
        // The call order mirrors the record order in the stream: each reader expects its own id at
        // the current index, so swapping two calls makes the first id check throw.
        setIndex(offset);
        readProjectId();
        readCodePage();
        readLcid();
        readCookie();
        readProjectName();
        readHelpFile();
        readConstants();
        readHelpContext();
        readLibFlags();
        readVersion();
        readDocStrings();

        // The returned index is the first byte after the Unicode string of the 0x003C record,
        // where the caller continues with the next record.
        return getIndex();
    }

    /**
     * Expects id 0x0003 and a size field of exactly 2, then stores the 2-byte value as the project
     * version; the record always consumes 2 + 4 + 2 = 8 bytes.
     */
    private void readCookie() {
        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 2) & 0xFFFFFFFFL) != 0x0003) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 2);
        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 4) & 0xFFFFFFFFL) != 0x0002) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 4);
        getProject().setVersion((int)BinaryConverter.readUnsignedLE(getData(), getIndex(), 2));
        setIndex(getIndex() + 2);
    }

    /**
     * Reads two string records back to back: id 0x000C with a default-encoded payload stored as
     * the compilation arguments, then id 0x003C with a payload decoded by the Unicode encoding and
     * stored as the project constants.
     */
    private void readDocStrings() {
        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 2) & 0xFFFFFFFFL) != 0x000C) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 2);
        // Default encoding.
        int size = (int)BinaryConverter.readUnsignedLE(getData(), getIndex(), 4);
        setIndex(getIndex() + 4);
        // The size is read as an unsigned 32-bit value; one above Integer.MAX_VALUE turns negative
        // after the cast, and copyBytes throws InvalidOperationException for that or for a size
        // that runs past the end of the data.
        byte[] bytes = RecordBytes.copyBytes(getData(), getIndex(), size);
        getProject().setCompilationArguments(Encoding.getDefault().getString(bytes));
        // Example: with the id at index i and a size of 5, the payload is bytes i+6 to i+10 and
        // the index ends at i+11, on the id of the Unicode record.
        setIndex(getIndex() + size);

        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 2) & 0xFFFFFFFFL) != 0x003C) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 2);
        // Unicode.
        size = (int)BinaryConverter.readUnsignedLE(getData(), getIndex(), 4);
        setIndex(getIndex() + 4);
        bytes = RecordBytes.copyBytes(getData(), getIndex(), size);
        getProject().setConstants(Encoding.getUnicode().getString(bytes));
        setIndex(getIndex() + size);
    }

    /**
     * Consumes id 0x0005 with a default-encoded string stored as the project description, followed
     * by id 0x0040 with a Unicode string stored as the password.
     */
    private void readHelpFile() {
        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 2) & 0xFFFFFFFFL) != 0x0005) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 2);
        // Default encoding.
        int size = (int)BinaryConverter.readUnsignedLE(getData(), getIndex(), 4);
        setIndex(getIndex() + 4);
        byte[] bytes = RecordBytes.copyBytes(getData(), getIndex(), size);
        getProject().setDescription(Encoding.getDefault().getString(bytes));
        setIndex(getIndex() + size);

        // The second record must follow at once; any other id here throws even though the first
        // string has already been stored on the project.
        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 2) & 0xFFFFFFFFL) != 0x0040) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 2);
        // Unicode.
        size = (int)BinaryConverter.readUnsignedLE(getData(), getIndex(), 4);
        setIndex(getIndex() + 4);
        bytes = RecordBytes.copyBytes(getData(), getIndex(), size);
        getProject().setPassword(Encoding.getUnicode().getString(bytes));
        setIndex(getIndex() + size);
    }

    /**
     * Fixed-size record: id 0x0007, a size field that must equal 4, and a 4-byte value stored as
     * the help context id, 10 bytes in all.
     */
    private void readHelpContext() {
        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 2) & 0xFFFFFFFFL) != 0x0007) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 2);
        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 4) & 0xFFFFFFFFL) != 0x0004) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 4);
        getProject().setHelpContextId((int)BinaryConverter.readUnsignedLE(getData(), getIndex(), 4));
        setIndex(getIndex() + 4);
    }

    /**
     * Consumes id 0x0006 with a default-encoded string set as the help file, then id 0x003D whose
     * string is also decoded with the default encoding and set as the help file link.
     */
    private void readConstants() {
        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 2) & 0xFFFFFFFFL) != 0x0006) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 2);
        // Default encoding.
        int size = (int)BinaryConverter.readUnsignedLE(getData(), getIndex(), 4);
        setIndex(getIndex() + 4);
        byte[] bytes = RecordBytes.copyBytes(getData(),
                getIndex(), size);
        getProject().setHelpFile(Encoding.getDefault().getString(bytes));
        setIndex(getIndex() + size);

        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 2) & 0xFFFFFFFFL) != 0x003D) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 2);
        // Default encoding as well.
        size = (int)BinaryConverter.readUnsignedLE(getData(), getIndex(), 4);
        setIndex(getIndex() + 4);
        bytes = RecordBytes.copyBytes(getData(), getIndex(), size);
        getProject().setHelpFileLink(Encoding.getDefault().getString(bytes));
        setIndex(getIndex() + size);
    }

    /**
     * Accepts only id 0x0002, size 4 and a 4-byte value of exactly 1033; nothing is stored, so the
     * record only validates the data and moves the index by 10.
     */
    private void readCodePage() {
        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 2) & 0xFFFFFFFFL) != 0x0002) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 2);
        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 4) & 0xFFFFFFFFL) != 0x0004) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 4);
        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 4) & 0xFFFFFFFFL) != 1033) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 4);
    }

    /**
     * Same layout and the same required value 1033 as readCodePage but with id 0x0014; any other
     * value throws instead of being recorded.
     */
    private void readLcid() {
        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 2) & 0xFFFFFFFFL) != 0x0014) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 2);
        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 4) & 0xFFFFFFFFL) != 0x0004) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 4);
        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 4) & 0xFFFFFFFFL) != 1033) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 4);
    }

    /**
     * Requires id 0x0008, size 4 and a value of 0, so a record with any flag bit set is rejected
     * with InvalidOperationException.
     */
    private void readLibFlags() {
        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 2) & 0xFFFFFFFFL) != 0x0008) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 2);
        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 4) & 0xFFFFFFFFL) != 0x0004) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 4);
        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 4) & 0xFFFFFFFFL) != 0) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 4);
    }

    /**
     * Variable-length record: id 0x0004, a 4-byte length, then that many bytes decoded with the
     * default encoding as the project name; a zero length is accepted by copyBytes and consumes
     * only the 6 header bytes.
     */
    private void readProjectName() {
        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 2) & 0xFFFFFFFFL) != 0x0004) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 2);
        int nameSize = (int)BinaryConverter.readUnsignedLE(getData(), getIndex(), 4);
        setIndex(getIndex() + 4);
        byte[] nameBytes = RecordBytes.copyBytes(getData(), getIndex(), nameSize);
        setIndex(getIndex() + nameSize);
        String projectName = Encoding.getDefault().getString(nameBytes);
        getProject().setName(projectName);
    }

    /**
     * Checks id 0x0001 and size 4, then skips the 4-byte value without reading it, so the record
     * always spans 10 bytes.
     */
    private void readProjectId() {
        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 2) & 0xFFFFFFFFL) != 0x0001) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 2);
        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 4) & 0xFFFFFFFFL) != 0x0004) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 4);
        // Skip the value.
        setIndex(getIndex() + 4);
    }

    /**
     * After id 0x0009 and a 4-byte field that must equal 4, reads a 4-byte major and a 2-byte
     * minor version, so the index moves by 2 + 4 + 4 + 2 = 16 bytes.
     */
    private void readVersion() {
        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 2) & 0xFFFFFFFFL) != 0x0009) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 2);
        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 4) & 0xFFFFFFFFL) != 0x0004) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 4);
        getProject().setMajorVersion((int)BinaryConverter.readUnsignedLE(getData(), getIndex(), 4));
        setIndex(getIndex() + 4);
        getProject().setMinorVersion((int)BinaryConverter.readUnsignedLE(getData(), getIndex(), 2));
        setIndex(getIndex() + 2);
    }
}
