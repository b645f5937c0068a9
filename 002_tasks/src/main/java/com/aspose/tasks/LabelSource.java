/*
 * Base type for objects that can describe themselves as text.
 */
package com.aspose.tasks;

abstract class LabelSource {
    public abstract String getDescription();
}
