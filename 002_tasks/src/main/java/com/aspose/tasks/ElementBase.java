package com.aspose.tasks;

import com.aspose.tasks.private_.budget.OutRef;

abstract class ElementBase {
    private final int kind;
    private final OutRef listeners = new OutRef();

    protected ElementBase(int kind, OutRef listeners) {
        this.kind = kind;
        listeners.register(this.listeners);
    }

    int resolveCount() {
        return computeCount();
    }

    public final int getKind() {
        return this.kind;
    }

    public final OutRef getListeners() {
        return this.listeners;
    }

    abstract int computeCount();

    abstract ProjectFieldSpec createItem(int i) throws Exception;

    boolean isLazy() {
        return false;
    }

    public final boolean isSpecialKind() {
        return this.kind == 4 || this.kind == 19;
    }
}
