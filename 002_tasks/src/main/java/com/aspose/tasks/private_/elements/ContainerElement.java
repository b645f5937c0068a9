package com.aspose.tasks.private_.elements;

/**
 * An element that holds its content in a body block, its one child.
 */
public class ContainerElement extends BlockContainer {
    private final BlockElement body;

    /**
     * The body is added as the first child at once, so the container's bounds are the body's until
     * other children are added.
     */
    public ContainerElement(BlockElement body) {
        this.body = body;
        add(body);
    }

    public BlockElement getBody() {
        return body;
    }
}
