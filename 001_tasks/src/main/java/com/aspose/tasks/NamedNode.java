/*
 * Tree node that carries a name, a numeric uid used as its identity, a type code, a level, a depth
 * and an attribute set, plus links to its parent and its previous and next siblings. The links are
 * plain fields set one by one, so nothing here keeps parent and sibling pointers consistent;
 * whoever builds the tree must set both directions. Subclasses reach the uid and type through
 * protected accessors, while setUidValue, getTypeValue and setTypeValue expose them publicly.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.StringUtil;

abstract class NamedNode
{
    protected NamedNode()
    {
        // A new node starts at level -1 until a caller assigns a real level.
        setLevel(-1);
    }

    /**
     * Orders by name length first and only then by string comparison, so "b" sorts before "ab";
     * other and both names must be non-null.
     */
    public final int compareName(NamedNode other)
    {
        if (name.length() > other.name.length())
            return 1;


        if (name.length() < other.name.length())
            return -1;


        return StringUtil.compare(name, other.name);
    }

    /**
     * Identity is the same value as the uid.
     */
    public final int getIdentity()
    {
        return getUid();
    }

    private CalendarUid extendedAttributes = new CalendarUid();

    public final CalendarUid getExtendedAttributes()
    {
        return extendedAttributes;
    }

    /**
     * Calls copyTo on the argument, passing this node's own attribute set as its parameter.
     */
    public final void copyExtendedAttributesTo(CalendarUid target)
    {
        target.copyTo(this.extendedAttributes);
    }

    private int level;

    public final int getLevel()
    {
        return level;
    }

    public final void setLevel(int value)
    {
        level = value;
    }

    private String name = StringUtil.EMPTY;

    public final String getName()
    {
        return name;
    }

    public final void setName(String value)
    {
        name = value;
    }

    private short type;

    protected final short getType()
    {
        return type;
    }

    protected final void setType(short value)
    {
        type = value;
    }

    private NamedNode parent;

    public final NamedNode getParent()
    {
        return parent;
    }

    public final void setParent(NamedNode value)
    {
        parent = value;
    }

    private NamedNode nextSibling;

    public final NamedNode getNextSibling()
    {
        return nextSibling;
    }

    public final void setNextSibling(NamedNode value)
    {
        nextSibling = value;
    }

    private NamedNode prevSibling;

    public final NamedNode getPrevSibling()
    {
        return prevSibling;
    }

    public final void setPrevSibling(NamedNode value)
    {
        prevSibling = value;
    }

    private int depth;

    public final int getDepth()
    {
        return depth;
    }

    public final void setDepth(int value)
    {
        depth = value;
    }

    private int uid;

    protected final int getUid()
    {
        return uid;
    }

    public final void setUidValue(int value)
    {
        setUid(value);
    }

    protected final void setUid(int value)
    {
        uid = value;
    }

    public final short getTypeValue()
    {
        return getType();
    }

    public final void setTypeValue(short value)
    {
        setType(value);
    }
}
