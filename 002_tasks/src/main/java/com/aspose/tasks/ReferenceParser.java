/*
 * Reads one reference entry from a decompressed VBA directory byte array into a VbaReference and
 * adds it to the project. parseAt skips the leading 2-byte record id and reads the two-part name.
 * It then branches on the next record id to read either a project path or an extended library
 * record. All readers share the index inherited from VbaModuleBase, so the value parseAt returns
 * is where the caller reads the next record.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.exceptions.InvalidOperationException;

/** 
 <summary>     
 Parses reference records.
 </summary>
*/
class ReferenceParser extends VbaModuleBase {
    /** 
     <summary>
     Initializes a new instance of the <see cref="T:com.aspose.tasks.ReferenceParser"/> class.
     </summary>
     <param name="project">Parent project.</param>
     <param name="bytes">Bytes.</param>
    */
    ReferenceParser(VbaProject project, byte[] bytes) {
        super(project, bytes);
    }

    /** 
     <summary>
     Parses a reference starting at the specified <paramref name="offset"/> and returns 
     the offset after it.
     </summary>
     <param name="offset">Offset.</param>
     <returns>The offset after the parsed reference.</returns>
     <exception cref="T:com.aspose.tasks.exceptions.InvalidOperationException">An unexpected record was found.</exception>
    */
    @Override
    int parseAt(int offset) {
        setIndex(offset);
        // Skip record id.
        setIndex(getIndex() + 2);
        VbaReference reference = new VbaReference();
        readName(reference);
        // The id is consumed before the switch; for any id other than 0x000D or 0x0033 nothing
        // more is read, and the reference is added with only its name set and the index just past
        // that id.
        int nextRecordId = (int)BinaryConverter.readUnsignedLE(getData(), getIndex(), 2);
        setIndex(getIndex() + 2);
        switch (nextRecordId) {
            case 0x000D:
                readProjectPath(reference);
                break;
            case 0x0033:
                readExtension(reference);
                break;
        }

        getProject().getReferences().addInternal(reference);
        return getIndex();
    }

    /**  Reference Name. */
    private void readName(VbaReference reference) {
        // The default-encoded name is set first and then replaced by the Unicode name from the
        // 0x003E record, so the reference keeps the second form; a missing 0x003E id throws after
        // the first name is set.
        int nameSize = (int)BinaryConverter.readUnsignedLE(getData(), getIndex(), 4);
        setIndex(getIndex() + 4);
        byte[] bytes = RecordBytes.copyBytes(getData(), getIndex(), nameSize);
        setIndex(getIndex() + nameSize);
        reference.setName(Encoding.getDefault().getString(bytes));
        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 2) & 0xFFFFFFFFL) != 0x003E) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 2);
        nameSize = (int)BinaryConverter.readUnsignedLE(getData(), getIndex(), 4);
        setIndex(getIndex() + 4);
        bytes = RecordBytes.copyBytes(getData(), getIndex(), nameSize);
        setIndex(getIndex() + nameSize);
        reference.setName(Encoding.getUnicode().getString(bytes));
    }

    /** 
     Reference Extended Record.

     @param reference The reference.
    */
    private void readExtension(VbaReference reference) {
        // The library path is always read; the rest is read only when a 0x002F id follows it,
        // otherwise the record ends right after the path.
        readLibPath(reference);
        int cookie = (int)BinaryConverter.readUnsignedLE(getData(), getIndex(), 2);
        // The cookie is peeked, not consumed, so when it is not 0x002F the index stays on it for
        // the caller.
        if (cookie == 0x002F) {
            setIndex(getIndex() + 2);
            // Skips the 4-byte size field of the 0x002F record before reading the length of its
            // payload.
            setIndex(getIndex() + 4);
            int extendedSize = (int)BinaryConverter.readUnsignedLE(getData(), getIndex(), 4);
            setIndex(getIndex() + 4);
            byte[] extendedBytes = RecordBytes.copyBytes(getData(), getIndex(), extendedSize);
            Encoding.getDefault().getString(extendedBytes);
            setIndex(getIndex() + extendedSize);
            setIndex(getIndex() + 6);
            cookie = (int)BinaryConverter.readUnsignedLE(getData(), getIndex(), 2);
            // An optional 0x0016 record here is read through readName, replacing the name set
            // earlier.
            if (cookie == 0x0016) {
                setIndex(getIndex() + 2);
                readName(reference);
            }

            setIndex(getIndex() + 2);
            setIndex(getIndex() + 4);
            int nextSize = (int)BinaryConverter.readUnsignedLE(getData(), getIndex(), 4);
            setIndex(getIndex() + 4);
            extendedBytes = RecordBytes.copyBytes(getData(), getIndex(), extendedSize);
            Encoding.getDefault().getString(extendedBytes);
            setIndex(getIndex() + nextSize);
            setIndex(getIndex() + 6);
            // Fixed trailing fields are skipped by count: 6, 16 and then 4 bytes, 26 in all.
            setIndex(getIndex() + 16);
            setIndex(getIndex() + 4);
        }
    }

    /**  Reads the library path of the reference. */
    private void readLibPath(VbaReference reference) {
        // A 4-byte length, then that many default-encoded bytes set as the library identifier; for
        // example, a length of 20 moves the index by 24 bytes.
        int libPathSize = (int)BinaryConverter.readUnsignedLE(getData(), getIndex(), 4);
        setIndex(getIndex() + 4);
        byte[] bytes = RecordBytes.copyBytes(getData(), getIndex(), libPathSize);
        reference.setLibIdentifier(Encoding.getDefault().getString(bytes));
        setIndex(getIndex() + libPathSize);
    }

    /**  Reads the project path of the reference. */
    private void readProjectPath(VbaReference reference) {
        // Skips a 4-byte field before the path length, reads the path into the library identifier,
        // then skips 6 trailing bytes; with a path length of 10 the method advances 4 + 4 + 10 + 6
        // = 24 bytes.
        setIndex(getIndex() + 4);

        int pathSize = (int)BinaryConverter.readUnsignedLE(getData(), getIndex(), 4);
        setIndex(getIndex() + 4);
        byte[] bytes = RecordBytes.copyBytes(getData(), getIndex(), pathSize);
        reference.setLibIdentifier(Encoding.getDefault().getString(bytes));
        setIndex(getIndex() + pathSize);
        setIndex(getIndex() + 6);
    }
}
