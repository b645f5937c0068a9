/*
 * Holds a named entity's uid, enabled and dirty flags, and optional owner, view, resource and
 * calendar references. Each reference is also exposed as an integer id that falls back to 0 when
 * the reference is null. describe formats the name and uid into a text.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

class NamedEntity extends TextWriter {
    NamedEntity() {
        setName(StringDecoder.decode(new byte[]{}));
    }

    private String name;

    private boolean enabled;

    private boolean readOnly;

    private boolean dirty;

    final boolean isReadOnly() {
        return readOnly;
    }

    final boolean isDirty() {
        return dirty;
    }

    /**
     * Private and called in this class only from setResource, so dirty turns true once a non-null
     * resource is assigned, and nothing here turns it back.
     */
    private void setDirty(boolean value) {
        dirty = value;
    }

    private int uid;

    private ExpressionGroup owner;

    final int getOwnerId() {
        return getOwner() != null ? getOwner().getIndex() : 0;
    }

    final ExpressionGroup getOwner() {
        return owner;
    }

    private AssignmentStateDescriptor view;

    final AssignmentStateDescriptor getView() {
        return view;
    }

    final int getViewId() {
        return view != null ? view.getLevel() : 0;
    }

    private ResourceSettings resource;

    final ResourceSettings getResource() {
        return resource;
    }

    final void setResource(ResourceSettings value) {
        resource = value;
        if (resource != null) {
            setDirty(true);
        }
    }

    /**
     * Uses the resource's level as its id; with no resource it gives 0, as the owner, view and
     * calendar id getters do.
     */
    final int getResourceId() {
        return resource != null ? resource.getLevel() : 0;
    }

    final int getUid() {
        return uid;
    }

    final void setUid(int value) {
        uid = value;
    }

    private String getName() {
        return name;
    }

    private void setName(String value) {
        name = value;
    }

    private NumberedName calendar;

    final NumberedName getCalendar() {
        return calendar;
    }

    final int getCalendarId() {
        return getCalendar() != null ? getCalendar().getIndex() : 0;
    }

    final boolean isEnabled() {
        return enabled;
    }

    final void setEnabled(boolean value) {
        enabled = value;
    }

    @Override
    public String describe() {
        // The third format argument is the literal 0, not any field.
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{getName(), getUid(), 0});
    }
}
