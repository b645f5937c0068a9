/*
 * Orders extended attributes by their flag value, false before true, through compareFlags, which
 * the Comparator-style compare delegates to. A null argument to either method throws
 * ArgumentNullException. addAttribute only clears the attribute's flag, and containsAttribute
 * reports false for every attribute.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.Exceptions.IntParser;

final class ExtendedAttributeFlagComparator implements ExtendedAttributeSorter {
	public final int compareFlags(ExtendedAttribute x, ExtendedAttribute y) {
		if (x == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{17}));
		}

		if (y == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{16}));
		}

		return IntParser.compare(x.getFlagValue() ? 1 : 0, y.getFlagValue() ? 1 : 0);
	}

	@Override
	public final void addAttribute(ExtendedAttribute attr) {
		attr.setFlagValue(false);
	}

	@Override
	public final boolean containsAttribute(ExtendedAttribute attr) {
		return false;
	}
	
	
	@Override
	public int compare(ExtendedAttribute x, ExtendedAttribute y) {
		return compareFlags((ExtendedAttribute)x, (ExtendedAttribute)y);
	}
}
