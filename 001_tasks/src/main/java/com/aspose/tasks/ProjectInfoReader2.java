/*
 * Parses a fixed run of tagged records from a byte buffer and stores the values it finds on the
 * VbaProject. Every record begins with a 2-byte little-endian id that must equal the expected
 * value, or InvalidOperationException is thrown. Fixed-size records then require a 4-byte size
 * field of a set value and read the value that follows. String records read a 4-byte length and
 * that many bytes. All methods share the base class cursor through getIndex and setIndex, so each
 * one starts where the previous one stopped. parseAt returns the cursor position just past the
 * last record.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.exceptions.InvalidOperationException;

class ProjectInfoReader2 extends VbaModuleBase {
    ProjectInfoReader2(VbaProject project, byte[] data) {
        super(project, data);
    }

    @Override
    int parseAt(int offset) {
        setIndex(offset);
        readHeaderStart(); //#1h
        readLocale(); //#2h
        readDefaultLocale(); //#14h
        readFileVersion(); //#3h
        readName(); //#4h
        readAuthorAndCompany(); //#5h, #40h
        readKeywordsAndComments(); //#6h, #3dh
        readFlags(); //#7h
        readReserved(); //#8h
        readCounts();  //#9h
        readTitleAndSubject(); //#Ch, #3ch
        return getIndex();
    }

    private void readFileVersion() {
        // The mask keeps the low 32 bits of the read value before it is compared with the expected
        // id.
        if ((ByteWriter.readUnsignedLE(getData(), getIndex(), 2) & 0xffff_ffffL) != 3) throw new InvalidOperationException();
        setIndex(getIndex() + 2);
        // The size field must be 2, and a 2-byte version value follows, so this record moves the
        // cursor 2 + 4 + 2 = 8 bytes.
        if ((ByteWriter.readUnsignedLE(getData(), getIndex(), 4) & 0xffff_ffffL) != 2) throw new InvalidOperationException();

        setIndex(getIndex() + 4);
        int value = (int) ByteWriter.readUnsignedLE(getData(), getIndex(), 2);
        getProject().setVersion(value);
        setIndex(getIndex() + 2);
    }

    /**
     * Reads two string records, id 12 then id 60, and stores them as compilation arguments and
     * constants.
     */
    private void readTitleAndSubject() {
        if ((ByteWriter.readUnsignedLE(getData(), getIndex(), 2) & 0xffff_ffffL) != 12) throw new InvalidOperationException();
        setIndex(getIndex() + 2);

        int size = (int) ByteWriter.readUnsignedLE(getData(), getIndex(), 4);
        setIndex(getIndex() + 4);

        // With a length of 5, the cursor moves 2 + 4 + 5 = 11 bytes across the whole record.
        byte[] value = BinaryRecordUtil.copyRange(getData(), getIndex(), size);
        String strValue = Encoding.getDefault().getString(value);
        getProject().setCompilationArguments(strValue);
        setIndex(getIndex() + size);

        if ((ByteWriter.readUnsignedLE(getData(), getIndex(), 2) & 0xffff_ffffL) != 60) throw new InvalidOperationException();
        setIndex(getIndex() + 2);

        size = (int) ByteWriter.readUnsignedLE(getData(), getIndex(), 4);
        setIndex(getIndex() + 4);

        value = BinaryRecordUtil.copyRange(getData(), getIndex(), size);
        // The second string of the pair is decoded as UTF-16 through the Unicode encoding, unlike
        // the first, which uses the default encoding.
        strValue = Encoding.getUnicode().getString(value);
        getProject().setConstants(strValue);
        setIndex(getIndex() + size);
    }

    /**
     * Reads id 5 as the description in the default encoding and id 64 as the password in UTF-16.
     */
    private void readAuthorAndCompany() {
        if ((ByteWriter.readUnsignedLE(getData(), getIndex(), 2) & 0xffff_ffffL) != 5) throw new InvalidOperationException();
        setIndex(getIndex() + 2);

        int size = (int) ByteWriter.readUnsignedLE(getData(), getIndex(), 4);
        setIndex(getIndex() + 4);

        byte[] value = BinaryRecordUtil.copyRange(getData(), getIndex(), size);
        String strValue = Encoding.getDefault().getString(value);
        getProject().setDescription(strValue);
        setIndex(getIndex() + size);

        if ((ByteWriter.readUnsignedLE(getData(), getIndex(), 2) & 0xffff_ffffL) != 64) throw new InvalidOperationException();
        setIndex(getIndex() + 2);

        size = (int) ByteWriter.readUnsignedLE(getData(), getIndex(), 4);
        setIndex(getIndex() + 4);

        value = BinaryRecordUtil.copyRange(getData(), getIndex(), size);
        strValue = Encoding.getUnicode().getString(value);
        getProject().setPassword(strValue);
        setIndex(getIndex() + size);
    }

    /**
     * Id 7 must have a size field of 4; the 4-byte value that follows is stored as the help
     * context id.
     */
    private void readFlags() {
        if ((ByteWriter.readUnsignedLE(getData(), getIndex(), 2) & 0xffff_ffffL) != 7) throw new InvalidOperationException();
        setIndex(getIndex() + 2);

        if ((ByteWriter.readUnsignedLE(getData(), getIndex(), 4) & 0xffff_ffffL) != 4) throw new InvalidOperationException();
        setIndex(getIndex() + 4);

        getProject().setHelpContextId((int) ByteWriter.readUnsignedLE(getData(), getIndex(), 4));
        setIndex(getIndex() + 4);
    }

    /**
     * Reads id 6 as the help file and id 61 as the help file link, decoding both strings with the
     * default encoding.
     */
    private void readKeywordsAndComments() {
        if ((ByteWriter.readUnsignedLE(getData(), getIndex(), 2) & 0xffff_ffffL) != 6) throw new InvalidOperationException();
        setIndex(getIndex() + 2);

        int size = (int) ByteWriter.readUnsignedLE(getData(), getIndex(), 4);
        setIndex(getIndex() + 4);

        byte[] value = BinaryRecordUtil.copyRange(getData(), getIndex(), size);
        String strValue = Encoding.getDefault().getString(value);
        getProject().setHelpFile(strValue);
        setIndex(getIndex() + size);

        if ((ByteWriter.readUnsignedLE(getData(), getIndex(), 2) & 0xffff_ffffL) != 61) throw new InvalidOperationException();
        setIndex(getIndex() + 2);

        size = (int) ByteWriter.readUnsignedLE(getData(), getIndex(), 4);
        setIndex(getIndex() + 4);

        value = BinaryRecordUtil.copyRange(getData(), getIndex(), size);
        strValue = Encoding.getDefault().getString(value);
        getProject().setHelpFileLink(strValue);
        setIndex(getIndex() + size);
    }

    /**
     * Accepts only a 4-byte value of 1033 after id 2 and size 4; nothing is stored.
     */
    private void readLocale() {
        if ((ByteWriter.readUnsignedLE(getData(), getIndex(), 2) & 0xffff_ffffL) != 2) throw new InvalidOperationException();
        setIndex(getIndex() + 2);

        if ((ByteWriter.readUnsignedLE(getData(), getIndex(), 4) & 0xffff_ffffL) != 4) throw new InvalidOperationException();
        setIndex(getIndex() + 4);

        if ((ByteWriter.readUnsignedLE(getData(), getIndex(), 4) & 0xffff_ffffL) != 1033) throw new InvalidOperationException();
        setIndex(getIndex() + 4);
    }

    /**
     * Has the same layout and expected value as readLocale but needs id 20.
     */
    private void readDefaultLocale() {
        if ((ByteWriter.readUnsignedLE(getData(), getIndex(), 2) & 0xffff_ffffL) != 20) throw new InvalidOperationException();
        setIndex(getIndex() + 2);

        if ((ByteWriter.readUnsignedLE(getData(), getIndex(), 4) & 0xffff_ffffL) != 4) throw new InvalidOperationException();
        setIndex(getIndex() + 4);

        if ((ByteWriter.readUnsignedLE(getData(), getIndex(), 4) & 0xffff_ffffL) != 1033) throw new InvalidOperationException();
        setIndex(getIndex() + 4);
    }

    /**
     * Id 8 with size 4 must carry a value of 0; it is checked and stored nowhere.
     */
    private void readReserved() {
        if ((ByteWriter.readUnsignedLE(getData(), getIndex(), 2) & 0xffff_ffffL) != 8) throw new InvalidOperationException();
        setIndex(getIndex() + 2);

        if ((ByteWriter.readUnsignedLE(getData(), getIndex(), 4) & 0xffff_ffffL) != 4) throw new InvalidOperationException();
        setIndex(getIndex() + 4);

        if ((ByteWriter.readUnsignedLE(getData(), getIndex(), 4) & 0xffff_ffffL) != 0) throw new InvalidOperationException();
        setIndex(getIndex() + 4);
    }

    private void readName() {
        if ((ByteWriter.readUnsignedLE(getData(), getIndex(), 2) & 0xffff_ffffL) != 4) throw new InvalidOperationException();
        setIndex(getIndex() + 2);

        int size = (int) ByteWriter.readUnsignedLE(getData(), getIndex(), 4);
        setIndex(getIndex() + 4);

        byte[] bytes = BinaryRecordUtil.copyRange(getData(), getIndex(), size);
        // The cursor moves past the string before it is decoded, which makes no difference because
        // the bytes were already copied.
        setIndex(getIndex() + size);
        String nameStr = Encoding.getDefault().getString(bytes);
        getProject().setName(nameStr);
    }

    /**
     * Id 1 with size 4 is checked, and its 4-byte value is not read.
     */
    private void readHeaderStart() {
        if ((ByteWriter.readUnsignedLE(getData(), getIndex(), 2) & 0xffff_ffffL) != 1) throw new InvalidOperationException();
        setIndex(getIndex() + 2);

        if ((ByteWriter.readUnsignedLE(getData(), getIndex(), 4) & 0xffff_ffffL) != 4) throw new InvalidOperationException();
        setIndex(getIndex() + 4);

        // the 4-byte value is skipped
        setIndex(getIndex() + 4);
    }

    /**
     * The size field must be 4, yet a 4-byte major version and a 2-byte minor version are read, so
     * this record consumes 2 + 4 + 4 + 2 = 12 bytes.
     */
    private void readCounts() {
        if ((ByteWriter.readUnsignedLE(getData(), getIndex(), 2) & 0xffff_ffffL) != 9) throw new InvalidOperationException();
        setIndex(getIndex() + 2);

        if ((ByteWriter.readUnsignedLE(getData(), getIndex(), 4) & 0xffff_ffffL) != 4) throw new InvalidOperationException();
        setIndex(getIndex() + 4);

        getProject().setMajorVersion((int) ByteWriter.readUnsignedLE(getData(), getIndex(), 4));
        setIndex(getIndex() + 4);

        getProject().setMinorVersion((int) ByteWriter.readUnsignedLE(getData(), getIndex(), 2));
        setIndex(getIndex() + 2);
    }
}
