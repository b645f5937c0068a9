package com.aspose.tasks.private_.xml;

/**
 * An attribute whose declaration gives it a default or fixed value.
 */
public interface DefaultAttributeInfo extends AttributeInfo {
}
