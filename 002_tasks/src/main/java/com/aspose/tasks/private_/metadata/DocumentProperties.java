/*
 * Holds a package's core properties as plain mutable fields. Every value starts null, and the
 * final setters store whatever they are given without checks, so null and empty values pass
 * through unchanged.
 */
package com.aspose.tasks.private_.metadata;

import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 * The core properties of a document package: who made it and when, its title, subject and
 * revision.
 */
public class DocumentProperties {
    private String author;
    private DateTimeValue created;
    private String title;
    private String subject;
    /**
     * The revision is held as text, not as a number.
     */
    private String revision;

    public final String getAuthor() {
        return author;
    }

    public final void setAuthor(String value) {
        author = value;
    }

    public final DateTimeValue getCreated() {
        return created;
    }

    public final void setCreated(DateTimeValue value) {
        created = value;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String value) {
        title = value;
    }

    public final String getSubject() {
        return subject;
    }

    public final void setSubject(String value) {
        subject = value;
    }

    public final String getRevision() {
        return revision;
    }

    public final void setRevision(String value) {
        revision = value;
    }
}
