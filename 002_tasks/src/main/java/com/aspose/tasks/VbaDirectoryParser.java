/*
 * Parses a fixed sequence of binary records from the byte array, starting at a given offset, and
 * copies selected values onto the project. Each record begins with a 16-bit little-endian id.
 * Fixed records then carry a 32-bit size that must equal an expected value; string records carry a
 * 32-bit length followed by that many bytes. parseAt calls the readers in a fixed order, and each
 * one starts at the shared index left by the previous one and moves it past what it consumed. Any
 * id, size or fixed value that does not match throws InvalidOperationException. Only one record,
 * id 74, is optional.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.exceptions.InvalidOperationException;

class VbaDirectoryParser extends VbaModuleBase {
    VbaDirectoryParser(VbaProject project, byte[] parserData) {
        super(project, parserData);
    }

    /**
     * The call order is the record order in the data; swapping two calls makes the first check see
     * the other record's id and throw. The returned value is the index just past the last record
     * read.
     */
    @Override
    int parseAt(int offset) {
        this.setIndex(offset);
        this.readProjectStringsNone();
        this.skipOptionalBlock();
        this.readProjectCompatibility();
        this.readConstants();
        this.readDirectoryVersion();
        this.readProjectName();
        this.readProjectIds();
        this.readDocStrings();
        this.readCodePage();
        this.readSysKind();
        this.readModuleInfo();
        this.readProjectStrings();
        return this.getIndex();
    }

    /**
     * Expects id 3, size 2, then a 2-byte value stored as the project version, consuming 8 bytes
     * in all; the mask only keeps the low 32 bits of the long result.
     */
    private void readDirectoryVersion() {
        if ((BinaryConverter.readUnsignedLE(this.getData(),
                this.getIndex(),
                2) & 0xFFFFFFFFL) != 3L) {
            throw new InvalidOperationException();
        } else {
            this.setIndex(this.getIndex() + 2);
            if ((BinaryConverter.readUnsignedLE(this.getData(),
                    this.getIndex(),
                    4) & 0xFFFFFFFFL) != 2L) {
                throw new InvalidOperationException();
            } else {
                this.setIndex(this.getIndex() + 4);
                this.getProject()
                        .setVersion((int) BinaryConverter.readUnsignedLE(this.getData(), this.getIndex(), 2));
                this.setIndex(this.getIndex() + 2);
            }
        }
    }

    /**
     * If the next id is not 74 nothing is consumed and parsing continues at the same index;
     * otherwise the record must have size 4 and its 4-byte value is skipped, 10 bytes in all.
     */
    private void skipOptionalBlock() {
        if ((BinaryConverter.readUnsignedLE(this.getData(),
                this.getIndex(),
                2) & 0xFFFFFFFFL) != 74L) {
            return;
        }

        // The index moves only after the id matched, so the early return above leaves the index
        // unchanged.
        this.setIndex(this.getIndex() + 2);
        if ((BinaryConverter.readUnsignedLE(this.getData(),
                this.getIndex(),
                4) & 0xFFFFFFFFL) != 4L) {
            throw new InvalidOperationException();
        }

        // These two steps pass the size field and then the 4-byte value, which is not stored.
        this.setIndex(this.getIndex() + 4);
        this.setIndex(this.getIndex() + 4);
    }

    /**
     * Reads two string records: id 12 decoded with the default encoding into the compilation
     * arguments, then id 60 decoded with the Unicode encoding into the constants.
     */
    private void readProjectStrings() {
        if ((BinaryConverter.readUnsignedLE(this.getData(),
                this.getIndex(),
                2) & 0xFFFFFFFFL) != 12L) {
            throw new InvalidOperationException();
        }

        this.setIndex(this.getIndex() + 2);
        // The 32-bit length is cast to int, and the index then advances by 2 + 4 + size; for
        // example a 5-byte string consumes 11 bytes.
        int size = (int) BinaryConverter.readUnsignedLE(this.getData(), this.getIndex(), 4);
        this.setIndex(this.getIndex() + 4);
        // The copy starts after the length field, so the index must already be past it here.
        byte[] bytes = VbaUtil.copyBytes(this.getData(), this.getIndex(), size);
        this.getProject().setCompilationArguments(Encoding.getDefault().getString(bytes));
        this.setIndex(this.getIndex() + size);
        // The second record must follow directly; any other id at this point throws.
        if ((BinaryConverter.readUnsignedLE(this.getData(),
                this.getIndex(),
                2) & 0xFFFFFFFFL) != 60L) {
            throw new InvalidOperationException();
        }

        this.setIndex(this.getIndex() + 2);
        size = (int) BinaryConverter.readUnsignedLE(this.getData(), this.getIndex(), 4);
        this.setIndex(this.getIndex() + 4);
        bytes = VbaUtil.copyBytes(this.getData(), this.getIndex(), size);
        // The second string uses the Unicode encoding while the first used the default one, so the
        // two length fields count bytes of different encodings.
        this.getProject().setConstants(Encoding.getUnicode().getString(bytes));
        this.setIndex(this.getIndex() + size);
    }

    /**
     * Reads two string records: id 5 decoded with the default encoding into the description, then
     * id 64 decoded with the Unicode encoding into the password.
     */
    private void readProjectIds() {
        if ((BinaryConverter.readUnsignedLE(this.getData(),
                this.getIndex(),
                2) & 0xFFFFFFFFL) != 5L) {
            throw new InvalidOperationException();
        }

        this.setIndex(this.getIndex() + 2);
        int size = (int) BinaryConverter.readUnsignedLE(this.getData(), this.getIndex(), 4);
        this.setIndex(this.getIndex() + 4);
        // A length of zero copies no bytes and leaves an empty string, and the index moves by 6
        // only.
        byte[] bytes = VbaUtil.copyBytes(this.getData(), this.getIndex(), size);
        this.getProject().setDescription(Encoding.getDefault().getString(bytes));
        this.setIndex(this.getIndex() + size);
        // The Unicode record must follow the default-encoded one directly.
        if ((BinaryConverter.readUnsignedLE(this.getData(),
                this.getIndex(),
                2) & 0xFFFFFFFFL) != 64L) {
            throw new InvalidOperationException();
        }

        this.setIndex(this.getIndex() + 2);
        size = (int) BinaryConverter.readUnsignedLE(this.getData(), this.getIndex(), 4);
        this.setIndex(this.getIndex() + 4);
        bytes = VbaUtil.copyBytes(this.getData(), this.getIndex(), size);
        // The index is advanced after the value is stored, so the next reader starts just past the
        // string bytes.
        this.getProject().setPassword(Encoding.getUnicode().getString(bytes));
        this.setIndex(this.getIndex() + size);
    }

    /**
     * Expects id 7 and size 4, then stores the following 4-byte value as the project help context
     * id; 10 bytes are consumed.
     */
    private void readCodePage() {
        if ((BinaryConverter.readUnsignedLE(this.getData(),
                this.getIndex(),
                2) & 0xFFFFFFFFL) != 7L) {
            throw new InvalidOperationException();
        } else {
            this.setIndex(this.getIndex() + 2);
            if ((BinaryConverter.readUnsignedLE(this.getData(),
                    this.getIndex(),
                    4) & 0xFFFFFFFFL) != 4L) {
                throw new InvalidOperationException();
            } else {
                this.setIndex(this.getIndex() + 4);
                // The value is read as unsigned and cast to int, so values above 0x7FFFFFFF become
                // negative.
                this.getProject()
                        .setHelpContextId((int) BinaryConverter.readUnsignedLE(this.getData(), this.getIndex(), 4));
                this.setIndex(this.getIndex() + 4);
            }
        }
    }

    /**
     * Reads two string records, id 6 and id 61, both decoded with the default encoding, into the
     * help file and the help file link.
     */
    private void readDocStrings() {
        if ((BinaryConverter.readUnsignedLE(this.getData(),
                this.getIndex(),
                2) & 0xFFFFFFFFL) != 6L) {
            throw new InvalidOperationException();
        }

        this.setIndex(this.getIndex() + 2);
        int size = (int) BinaryConverter.readUnsignedLE(this.getData(), this.getIndex(), 4);
        this.setIndex(this.getIndex() + 4);
        byte[] bytes = VbaUtil.copyBytes(this.getData(), this.getIndex(), size);
        // The index advances by the declared size after decoding, regardless of the decoded
        // string's length.
        this.getProject().setHelpFile(Encoding.getDefault().getString(bytes));
        this.setIndex(this.getIndex() + size);
        if ((BinaryConverter.readUnsignedLE(this.getData(),
                this.getIndex(),
                2) & 0xFFFFFFFFL) != 61L) {
            throw new InvalidOperationException();
        }

        this.setIndex(this.getIndex() + 2);
        size = (int) BinaryConverter.readUnsignedLE(this.getData(), this.getIndex(), 4);
        this.setIndex(this.getIndex() + 4);
        bytes = VbaUtil.copyBytes(this.getData(), this.getIndex(), size);
        // Both strings in this pair use the default encoding.
        this.getProject().setHelpFileLink(Encoding.getDefault().getString(bytes));
        this.setIndex(this.getIndex() + size);
    }

    /**
     * Expects id 2, size 4 and the fixed value 1033; nothing is stored, the record is only
     * validated and skipped, 10 bytes in all.
     */
    private void readProjectCompatibility() {
        if ((BinaryConverter.readUnsignedLE(this.getData(),
                this.getIndex(),
                2) & 0xFFFFFFFFL) != 2L) {
            throw new InvalidOperationException();
        } else {
            this.setIndex(this.getIndex() + 2);
            if ((BinaryConverter.readUnsignedLE(this.getData(),
                    this.getIndex(),
                    4) & 0xFFFFFFFFL) != 4L) {
                throw new InvalidOperationException();
            } else {
                this.setIndex(this.getIndex() + 4);
                // The value itself must match, so any other 32-bit value here stops parsing with
                // an exception.
                if ((BinaryConverter.readUnsignedLE(this.getData(),
                        this.getIndex(),
                        4) & 0xFFFFFFFFL) != 1033L) {
                    throw new InvalidOperationException();
                } else {
                    this.setIndex(this.getIndex() + 4);
                }
            }
        }
    }

    /**
     * Same layout and checks as readProjectCompatibility but with id 20: size 4 and value 1033,
     * validated and skipped.
     */
    private void readConstants() {
        if ((BinaryConverter.readUnsignedLE(this.getData(),
                this.getIndex(),
                2) & 0xFFFFFFFFL) != 20L) {
            throw new InvalidOperationException();
        } else {
            this.setIndex(this.getIndex() + 2);
            if ((BinaryConverter.readUnsignedLE(this.getData(),
                    this.getIndex(),
                    4) & 0xFFFFFFFFL) != 4L) {
                throw new InvalidOperationException();
            } else {
                this.setIndex(this.getIndex() + 4);
                // A value other than 1033 throws, so this record has no accepted variants.
                if ((BinaryConverter.readUnsignedLE(this.getData(),
                        this.getIndex(),
                        4) & 0xFFFFFFFFL) != 1033L) {
                    throw new InvalidOperationException();
                } else {
                    this.setIndex(this.getIndex() + 4);
                }
            }
        }
    }

    /**
     * Expects id 8, size 4 and a value of 0; the record is only validated and consumes 10 bytes.
     */
    private void readSysKind() {
        if ((BinaryConverter.readUnsignedLE(this.getData(),
                this.getIndex(),
                2) & 0xFFFFFFFFL) != 8L) {
            throw new InvalidOperationException();
        } else {
            this.setIndex(this.getIndex() + 2);
            if ((BinaryConverter.readUnsignedLE(this.getData(),
                    this.getIndex(),
                    4) & 0xFFFFFFFFL) != 4L) {
                throw new InvalidOperationException();
            } else {
                this.setIndex(this.getIndex() + 4);
                // Unlike the other fixed records, the expected value is zero.
                if ((BinaryConverter.readUnsignedLE(this.getData(),
                        this.getIndex(),
                        4) & 0xFFFFFFFFL) != 0L) {
                    throw new InvalidOperationException();
                } else {
                    this.setIndex(this.getIndex() + 4);
                }
            }
        }
    }

    /**
     * Reads string record id 4 with the default encoding into the project name.
     */
    private void readProjectName() {
        if ((BinaryConverter.readUnsignedLE(this.getData(),
                this.getIndex(),
                2) & 0xFFFFFFFFL) != 4L) {
            throw new InvalidOperationException();
        }
        this.setIndex(this.getIndex() + 2);
        int size = (int) BinaryConverter.readUnsignedLE(this.getData(), this.getIndex(), 4);
        this.setIndex(this.getIndex() + 4);
        byte[] copiedBytes = VbaUtil.copyBytes(this.getData(), this.getIndex(), size);
        // Here the index moves before the name is stored; since decoding uses the copied bytes,
        // the order makes no difference to the result.
        this.setIndex(this.getIndex() + size);
        this.getProject().setName(Encoding.getDefault().getString(copiedBytes));
    }

    /**
     * Expects id 1 and size 4, then skips the 4-byte value without storing it; this is the first
     * record parseAt reads.
     */
    private void readProjectStringsNone() {
        if ((BinaryConverter.readUnsignedLE(this.getData(),
                this.getIndex(),
                2) & 0xFFFFFFFFL) != 1L) {
            throw new InvalidOperationException();
        } else {
            this.setIndex(this.getIndex() + 2);
            if ((BinaryConverter.readUnsignedLE(this.getData(),
                    this.getIndex(),
                    4) & 0xFFFFFFFFL) != 4L) {
                throw new InvalidOperationException();
            } else {
                this.setIndex(this.getIndex() + 4);
                // The second advance passes the value itself, 10 bytes consumed in all.
                this.setIndex(this.getIndex() + 4);
            }
        }
    }

    /**
     * Expects id 9 and size 4, then reads a 4-byte minor version and a 2-byte major version,
     * consuming 12 bytes, two more than the size field states.
     */
    private void readModuleInfo() {
        if ((BinaryConverter.readUnsignedLE(this.getData(),
                this.getIndex(),
                2) & 0xFFFFFFFFL) != 9L) {
            throw new InvalidOperationException();
        } else {
            this.setIndex(this.getIndex() + 2);
            if ((BinaryConverter.readUnsignedLE(this.getData(),
                    this.getIndex(),
                    4) & 0xFFFFFFFFL) != 4L) {
                throw new InvalidOperationException();
            } else {
                this.setIndex(this.getIndex() + 4);
                // The minor version comes first in the data, so these two reads must keep this
                // order.
                this.getProject()
                        .setMinorVersion((int) BinaryConverter.readUnsignedLE(this.getData(), this.getIndex(), 4));
                this.setIndex(this.getIndex() + 4);
                // Only 2 bytes are read for the major version, so its value range is 0 to 65535.
                this.getProject()
                        .setMajorVersion((int) BinaryConverter.readUnsignedLE(this.getData(), this.getIndex(), 2));
                this.setIndex(this.getIndex() + 2);
            }
        }
    }
}
