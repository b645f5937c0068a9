/*
 * Describes one custom field by type code, length, offset and name, with an optional
 * ResourceFilter owner that the constructor checks with matchesKind before accepting it. All
 * properties are set only during construction through private setters, so an instance cannot be
 * changed afterwards. getByteSize turns the type code and length into a byte size, accepting only
 * specific lengths for most types and throwing ProjectOnlineException for any other type or
 * length.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.budget.ObjectEquality;

final class CustomFieldInfo {
    /**
     * Delegates to the five-argument constructor with a null owner, so the owner-kind check is
     * skipped; the setter calls that follow assign the same values again.
     */
    public CustomFieldInfo(int fieldType, int length, int offset, String name) {
        this(fieldType, length, offset, name, null);
        setFieldType(fieldType);
        setLength(length);
        setOffset(offset);
        setName(name);
    }

    /**
     * The fields are assigned before the owner check so that they are already in place when
     * matchesKind is handed this instance.
     */
    public CustomFieldInfo(int fieldType, int length, int offset, String name, ResourceFilter owner) {
        setFieldType(fieldType);
        setLength(length);
        setOffset(offset);
        setName(name);
        setOwner(owner);

        // A null owner is always accepted; a non-null owner whose matchesKind rejects this field
        // aborts construction with an ArgumentException naming the owner's class and the
        // IntegerEnumType name of the field type.
        if (getOwner() != null && !getOwner().matchesKind(this)) {
            throw new ArgumentException(StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{ObjectEquality.getType(owner).getName(), com.aspose.tasks.private_.Exceptions.EnumHelper.getName(IntegerEnumType.class, fieldType)}),
                    StringDecoder.decode(new byte[]{}));
        }
    }

    private String name;

    public final String getName() {
        return name;
    }

    private void setName(String value) {
        name = value;
    }

    private ResourceFilter owner;

    public final ResourceFilter getOwner() {
        return owner;
    }

    private void setOwner(ResourceFilter value) {
        owner = value;
    }

    private int offset;

    public final int getOffset() {
        return offset;
    }

    private void setOffset(int value) {
        offset = value;
    }

    private int length;

    public final int getLength() {
        return length;
    }

    private void setLength(int value) {
        length = value;
    }

    private int fieldType;

    public final int getFieldType() {
        return fieldType;
    }

    private void setFieldType(int value) {
        fieldType = value;
    }

    /**
     * Resolves the size in two steps: the type code selects a branch, then most branches require
     * an exact length (for 17 and 19, either of two) and throw ProjectOnlineException otherwise.
     * For example, type 2 with length 4 yields 19, while type 2 with length 8 throws.
     */
    public final int getByteSize() {
        switch (getFieldType()) {
            // Types 0, 18 and 20 give 29 whatever the length; type 1 likewise always gives 8.
            case 0:
            case 18:
            case 20:
                return 29;

            case 1:
                return 8;

            case 2:
                if (getLength() != 4) {
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
                }

                return 19;

            case 3:
            case 5:
                if (getLength() != 8) {
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
                }

                return 5;

            case 4:
                if (getLength() != 2) {
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
                }

                return 11;

            case 6:
                if (getLength() != 4) {
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
                }

                return 3;

            case 7:
                if (getLength() == 8) {
                    return 5;
                }

                throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));

            case 8:
                if (getLength() == 4) {
                    return 5;
                }

                throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));

            case 9:
                if (getLength() != 2) {
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
                }

                return 2;

            case 10:
                if (getLength() != 2) {
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
                }

                return 2;

            case 12:
                if (getLength() == 2) {
                    return 2;
                }

                throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));

            case 13:
                if (getLength() == 2) {
                    return 2;
                }

                throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));

            case 14:
                if (getLength() == 2) {
                    return 2;
                }

                throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));

            case 16:
                if (getLength() == 8) {
                    return 5;
                }

                throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));

            case 17:
                if (getLength() != 4 && getLength() != 2) {
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
                }

                return 3;

            case 19:
                if (getLength() != 2 && getLength() != 4) {
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
                }

                return 2;

            // Type 25 is the only type whose result changes with the length: length 4 gives 3,
            // length 16 gives 29, and any other length throws.
            case 25:
                switch (getLength()) {
                    case 4:
                        return 3;

                    case 16:
                        return 29;

                    default:
                        throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
                }

            case 39:
                if (getLength() == 8) {
                    return 5;
                }

                throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));

            case 45:
                if (getLength() == 2) {
                    return 2;
                }

                throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));

            // Codes without a case, such as 11, 15 or 21 through 24, land here and always throw.
            default:
                throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
        }
    }
}
