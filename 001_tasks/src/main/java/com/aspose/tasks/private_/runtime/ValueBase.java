/*
 * Default id: the runtime class name, "@", and the identity hash code in hexadecimal; subclasses
 * may override it.
 */
package com.aspose.tasks.private_.runtime;

/**
 * Base of the delegates: each one names itself by its delegate id, by default its class and identity.
 */
public abstract class ValueBase {
    public String getDelegateId() {
        return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }
}
