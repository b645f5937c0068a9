package com.aspose.tasks.private_.xml;

/**
 * An attribute as its element's declaration lists it.
 */
public interface AttributeInfo {
}
