/*
 * Base class for elements that have a fixed integer kind and their own CalendarUid, which the
 * constructor registers with the one passed in. Subclasses supply computeCount() and
 * createItem(i). resolveCount() only forwards to computeCount(), isLazy() defaults to false, and
 * kinds 4 and 19 count as special.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

abstract class ElementBase {
    private final int kind;
    private final CalendarUid listeners = new CalendarUid();

    protected ElementBase(int kind, CalendarUid listeners) {
        this.kind = kind;
        listeners.register(this.listeners);
    }

    int resolveCount() {
        return computeCount();
    }

    public final int getKind() {
        return this.kind;
    }

    public final CalendarUid getListeners() {
        return this.listeners;
    }

    abstract int computeCount();

    abstract FieldInfo createItem(int i) throws Exception;

    boolean isLazy() {
        return false;
    }

    public final boolean isSpecialKind() {
        return this.kind == 4 || this.kind == 19;
    }
}
