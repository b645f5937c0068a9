package com.aspose.tasks;

final class NegativeDoubleField extends Function {

    public NegativeDoubleField(String name) {
        super(31, name);
    }

    @Override
    public Function copy() {
        return new NegativeDoubleField(getName());
    }

    @Override
    public Object getDefaultValue() {
        return -1.d;
    }

    @Override
    protected final void setValue(Object newValue) {
        super.setValue(newValue);
    }
}
