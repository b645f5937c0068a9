/*
 * Base node for a name-ordered tree linked by parent, first-child and next-sibling references. It
 * carries a uid, flags, a level starting at -1, a start sector and an attribute value. Several
 * accessors are aliases: getId and setSize both reach uid, and the flags-value pair wraps the
 * protected flag accessors.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

abstract class NamedTreeNode {
    private String name = StringUtil.EMPTY;
    private int uid;
    private short flags;
    private int level;

    private NamedTreeNode parent;

    private NamedTreeNode next;

    private NamedTreeNode child;

    private int outlineIndex;

    private CalendarUid attributes = new CalendarUid();

    protected NamedTreeNode() {
        setLevel(-1);
    }   

    public final int compareName(NamedTreeNode other) {
        // Shorter names sort first regardless of content. Names of equal length compare char by
        // char, ignoring case, so "B" precedes "ab" and "Ab" equals "aB".
        if (name.length() > other.name.length()) {
            return 1;
        }

        if (name.length() < other.name.length()) {
            return -1;
        }

        for (int i = 0; i < name.length(); i++) {
            char a = CharUtil.toLower(name.charAt(i));
            char b = CharUtil.toLower(other.name.charAt(i));

            if (a < b) {
                return -1;
            }

            if (a > b) {
                return 1;
            }
        }

        return 0;
    }

    public final int getId() {
        return getUid();
    }

    public final CalendarUid getAttributes() {
        return attributes;
    }

    /**
     * Copies from the given value into this node's attributes, not the other way round.
     */
    public final void copyAttributesInto(CalendarUid value) {
        value.copyTo(attributes);
    }

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int value) {
        level = value;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    protected final short getFlags() {
        return flags;
    }

    protected final void setFlags(short value) {
        flags = value;
    }

    public final NamedTreeNode getParent() {
        return parent;
    }

    public final void setParent(NamedTreeNode value) {
        parent = value;
    }

    public final NamedTreeNode getNext() {
        return next;
    }

    public final void setNext(NamedTreeNode value) {
        next = value;
    }

    public final NamedTreeNode getChild() {
        return child;
    }

    public final void setChild(NamedTreeNode value) {
        child = value;
    }

    /**
     * Returns the field named outlineIndex; there is no separate start-sector field.
     */
    public final int getStartSector() {
        return outlineIndex;
    }

    public final void setStartSector(int value) {
        outlineIndex = value;
    }

    protected final int getUid() {
        return uid;
    }

    public final void setSize(int value) {
        setUid(value);
    }

    public final short getFlagsValue() {
        return getFlags();
    }

    public final void setFlagsValue(short value) {
        setFlags(value);
    }

    protected final void setUid(int value) {
        uid = value;
    }
}
