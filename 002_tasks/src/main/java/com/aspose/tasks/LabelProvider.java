/*
 * Base value type whose subclasses turn a versioned state into label text.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueBase;

abstract class LabelProvider
        extends ValueBase {
    public abstract String getLabel(VersionedState state);
}
