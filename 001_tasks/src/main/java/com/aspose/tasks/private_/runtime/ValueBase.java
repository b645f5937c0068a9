package com.aspose.tasks.private_.runtime;

/**
 * Base of the delegates: each one names itself by its delegate id.
 */
public abstract class ValueBase {
    public abstract String getDelegateId();
}
