/*
 * Abstract base for parsers that read XML elements: it holds the project and the error callback
 * given at construction and exposes both to subclasses, which implement parse.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlElement;

abstract class ParserContextBase {
    private final ParseErrorCallback parseErrorCallback;
    private Project project;

    protected ParserContextBase(Project project, ParseErrorCallback errorCallback) {
        this.setProject(project);
        this.parseErrorCallback = errorCallback;
    }

    public abstract Object parse(XmlElement dataStreamReader, Object obj, String[] strArr);

    protected final ParseErrorCallback getParseErrorCallback() {
        return this.parseErrorCallback;
    }

    protected final Project getProject() {
        return this.project;
    }

    /**
     * Only the constructor calls this, so the project stays as set at construction.
     */
    private void setProject(Project value) {
        this.project = value;
    }
}
