/*
 * Holds a namespace and local name pair, never null, that compares by value and so can serve as a
 * map key; EMPTY is the name with neither part.
 */
package com.aspose.tasks.private_.xml;

/**
 * A name in a namespace. Two names are equal when both the namespace and the local name are equal.
 */
public class QualifiedName {

    public static final QualifiedName EMPTY = new QualifiedName("", "");

    private final String namespace;
    private final String name;

    public QualifiedName(String namespace, String name) {
        // Null parts become empty strings, so no method checks for null and a name built from
        // nulls equals EMPTY.
        this.namespace = namespace == null ? "" : namespace;
        this.name = name == null ? "" : name;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    /** A new name with the same namespace and local name. */
    public QualifiedName copy() {
        return new QualifiedName(namespace, name);
    }

    public boolean isEmpty() {
        return name.isEmpty() && namespace.isEmpty();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof QualifiedName)) {
            return false;
        }
        QualifiedName other = (QualifiedName) obj;
        return name.equals(other.name) && namespace.equals(other.namespace);
    }

    @Override
    public int hashCode() {
        // Hashing only the local name keeps equal names on equal hashes, because equals also needs
        // the local names to match.
        return name.hashCode();
    }

    /** "namespace:name", or the name alone when it has no namespace. */
    @Override
    public String toString() {
        return namespace.isEmpty() ? name : namespace + ":" + name;
    }
}
