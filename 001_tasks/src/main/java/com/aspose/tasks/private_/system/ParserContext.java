/*
 * Extends XmlReader over a stream with three pieces of state for validation: a schema collection
 * fixed at construction, plus a matcher and a qualified type name that callers set and read as
 * parsing goes. The class does no matching itself. It only carries these values from whoever sets
 * them to whoever reads them.
 */
package com.aspose.tasks.private_.system;

import com.aspose.tasks.private_.conversion.ElementInfo;
import com.aspose.tasks.private_.conversion.ElementMatcher;
import com.aspose.tasks.private_.conversion.SchemaCollection;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.xml.QualifiedName;
import com.aspose.tasks.private_.xml.XmlReader;

import java.util.List;

/**
 * A reader that validates what it reads: the schemas it validates against, the validator it hands
 * the nodes to, and the type an instance attribute declared for the current element.
 */
public class ParserContext extends XmlReader {
    /**
     * Final and possibly null; getStates checks for null, while the constructor does not.
     */
    private final SchemaCollection schemas;
    private ElementMatcher handler;
    private QualifiedName type;

    public ParserContext(InputStream2 stream, SchemaCollection schemas) {
        super(stream);
        this.schemas = schemas;
    }

    /** The entries of the schemas validated against, or null when there are no schemas. */
    public List<ElementInfo> getStates() {
        return schemas == null ? null : schemas.getEntries();
    }

    public ElementMatcher getHandler() {
        return handler;
    }

    public void setHandler(ElementMatcher value) {
        handler = value;
    }

    public QualifiedName getType() {
        return type;
    }

    public void setType(QualifiedName value) {
        type = value;
    }
}
