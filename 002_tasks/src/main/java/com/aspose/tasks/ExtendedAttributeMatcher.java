package com.aspose.tasks;

import java.util.Comparator;

/**
 * accepts source, checks target and compares two items.
 */

interface ExtendedAttributeMatcher extends Comparator<ExtendedAttribute> {
    void accept(ExtendedAttribute attribute);

    boolean matches(ExtendedAttribute totalAttr);
}
