/*
 * Holds a field's type code, count, numeric id, name and an optional owning EntityFilter, all
 * fixed at construction through private setters. When an owner is given, the constructor asks it
 * to accept the fully populated field and throws ArgumentException if it refuses. getElementSize
 * maps the type code, and for most codes the count, to a size value, and throws Exception for any
 * combination it does not list.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.exceptions.Exception;
import com.aspose.tasks.private_.budget.ObjectEquality;

final class TiffField {
    public final String getName() {
        return this.name;
    }

    private void setName(String value) {
        this.name = value;
    }

    private String name;

    public final EntityFilter getOwner() {
        return this.owner;
    }

    private void setOwner(EntityFilter value) {
        this.owner = value;
    }

    private EntityFilter owner;

    public final int getId() {
        return this.id;
    }

    private void setId(int value) {
        this.id = value;
    }

    private int id;

    public final int getCount() {
        return this.count;
    }

    private void setCount(int value) {
        this.count = value;
    }

    private int count;

    public final int getType() {
        return this.type;
    }

    private void setType(int value) {
        this.type = value;
    }

    private int type;

    /**
     * Passes a null owner to the five-argument constructor, so no owner check runs; the setters
     * after it store the same values again.
     */
    public TiffField(int type, int count, int id, String name) {
        this(type, count, id, name, null);
        setType(type);
        setCount(count);
        setId(id);
        setName(name);
    }

    /**
     * All four values are stored before the owner is consulted, because accept receives this
     * object and may read any of them.
     */
    public TiffField(int type, int count, int id, String name, EntityFilter owner) {
        setType(type);
        setCount(count);
        setId(id);
        setName(name);
        setOwner(owner);
        // The message is built from the owner's full runtime type name and the name
        // IntegerEnumRegistry gives the type code.
        if ((getOwner() != null) && !getOwner().accept(this)) {
            throw new ArgumentException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { ObjectEquality.getType(owner).getFullName(), EnumHelper.getName(IntegerEnumRegistry.class, type) }), StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * The type code picks the result; for most codes the count is only checked and never changes
     * the result. Code 25 is the exception, where count 4 gives 3 and count 16 gives 29. Codes 0,
     * 1, 18 and 20 accept any count.
     */
    public final int getElementSize() {
        switch (getType()) {
            // Codes 0 and 18 fall through the empty statements into code 20, so all three return
            // 29.
            case 0:
                ;
            case 18:
                ;
            case 20:
                return 29;

            case 1:
                return 8;

            case 2:
                // Code 2 returns 19 only with a count of exactly 4; for example, type 2 with count
                // 8 throws.
                if (getCount() != 4) {
                    throw new Exception(StringDecoder.decode(new byte[]{}));
                }

                return 19;

            case 13:
                if (getCount() == 2) {
                    return 2;
                }

                throw new Exception(StringDecoder.decode(new byte[]{}));

            case 7:
                if (getCount() == 8) {
                    return 5;
                }

                throw new Exception(StringDecoder.decode(new byte[]{}));

            // Code 5 falls through to code 3, so both require count 8 and return 5.
            case 5:
                ;
            case 3:
                if (getCount() != 8) {
                    throw new Exception(StringDecoder.decode(new byte[]{}));
                }

                return 5;

            case 25:
                switch (getCount()) {
                    case 4:
                        return 3;

                    case 16:
                        return 29;

                    default:
                        throw new Exception(StringDecoder.decode(new byte[]{}));

                }

            case 14:
                if (getCount() == 2) {
                    return 2;
                }

                throw new Exception(StringDecoder.decode(new byte[]{}));

            case 8:
                if (getCount() == 4) {
                    return 5;
                }

                throw new Exception(StringDecoder.decode(new byte[]{}));

            case 6:
                if (getCount() != 4) {
                    throw new Exception(StringDecoder.decode(new byte[]{}));
                }

                return 3;

            case 16:
                if (getCount() == 8) {
                    return 5;
                }

                throw new Exception(StringDecoder.decode(new byte[]{}));

            case 4:
                if (getCount() != 2) {
                    throw new Exception(StringDecoder.decode(new byte[]{}));
                }

                return 11;

            case 12:
                if (getCount() == 2) {
                    return 2;
                }

                throw new Exception(StringDecoder.decode(new byte[]{}));

            // Codes 9 and 10 share one check: the count must be 2, and the result is 2.
            case 9:
                ;
            case 10:
                if (getCount() != 2) {
                    throw new Exception(StringDecoder.decode(new byte[]{}));
                }

                return 2;

            // Code 17 accepts count 2 or 4 and returns 3 for both; count 8 throws.
            case 17:
                if ((getCount() != 4) && (getCount() != 2)) {
                    throw new Exception(StringDecoder.decode(new byte[]{}));
                }

                return 3;

            case 19:
                if ((getCount() != 2) && (getCount() != 4)) {
                    throw new Exception(StringDecoder.decode(new byte[]{}));
                }

                return 2;

            case 39:
                if (getCount() == 8) {
                    return 5;
                }

                throw new Exception(StringDecoder.decode(new byte[]{}));

            case 45:
                if (getCount() == 2) {
                    return 2;
                }

                throw new Exception(StringDecoder.decode(new byte[]{}));

            // Any code not listed, including negative ones, throws whatever the count.
            default:
                throw new Exception(StringDecoder.decode(new byte[]{}));

        }
    }
}
