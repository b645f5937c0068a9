package com.aspose.tasks.private_.conversion;

/**
 * A compiled identity constraint (key, keyref or unique) of an element declaration.
 */
public class AttributeUse {
}
