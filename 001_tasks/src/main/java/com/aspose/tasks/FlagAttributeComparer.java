/*
 * Orders extended attributes by their flag value. It also acts as a minimal attribute collection:
 * add only clears the flag, and contains always answers false.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.Exceptions.IntParser;

final class FlagAttributeComparer implements ExtendedAttributeCollection2 {
    public final int compareFlags(ExtendedAttribute left, ExtendedAttribute right) {
        if (left == null) throw new ArgumentNullException(StringDecoder.decode(new byte[] { 0x03 }));
        if (right == null) throw new ArgumentNullException(StringDecoder.decode(new byte[] { 0x02 }));
        // Flags become 0 or 1 so they can be compared as integers; null arguments have already
        // been rejected above.
        int flag1 = left.getFlagValue() ? 1 : 0;
        int flag2 = right.getFlagValue() ? 1 : 0;
        return IntParser.compare(flag1, flag2);
    }

    @Override
    public final void addAttribute(ExtendedAttribute attribute) {
        attribute.setFlagValue(false);
    }

    @Override
    public final boolean containsAttribute(ExtendedAttribute attribute) {
        return false;
    }

    @Override
    public int compare(Object a, Object b) {
        // Both arguments must be ExtendedAttribute instances, or the casts throw
        // ClassCastException.
        return compareFlags((ExtendedAttribute) a, (ExtendedAttribute) b);
    }
}
