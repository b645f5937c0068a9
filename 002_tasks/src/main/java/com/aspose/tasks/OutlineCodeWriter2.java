/*
 * Adds one new outline code to a task or a resource, filled from the applier's getValue and
 * getFieldId results. A null task or resource is ignored, and configure leaves the extended
 * attribute unchanged.
 */
package com.aspose.tasks;

class OutlineCodeWriter2 extends ExtendedAttributeApplier<String> {

    public final void addOutlineCode(Task task) {
        if (task == null) {
            return;
        }

        OutlineCode oc = new OutlineCode();
        populateOutlineCode(oc);
        task.getOutlineCodes().add(oc);
    }

    public final void addOutlineCode(Resource resource) {
        if (resource == null) {
            return;
        }

        OutlineCode oc = new OutlineCode();
        populateOutlineCode(oc);
        resource.getOutlineCode().add(oc);
    }

    @Override
    protected void configure(ExtendedAttribute extendedAttribute) {
    }

    private void populateOutlineCode(OutlineCode oc) {
        oc.setFieldId(getValue());
        oc.setValueId(getFieldId());
    }

}
