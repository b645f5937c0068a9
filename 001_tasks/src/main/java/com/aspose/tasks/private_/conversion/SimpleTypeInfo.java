/*
 * Schema component that records a name and a content model; construction sets the component kind
 * to 2.
 */
package com.aspose.tasks.private_.conversion;

public class SimpleTypeInfo extends SchemaComponent {
    private String name;
    private ContentModel contentModel;

    public SimpleTypeInfo() {
        setComponentKind(2);
    }

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    @Override
    public void setContentModel(ContentModel value) {
        contentModel = value;
    }
}
