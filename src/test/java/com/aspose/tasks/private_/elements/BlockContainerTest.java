/*
 * Checks that a container's bounds follow children added to its body after the container was
 * built.
 */
package com.aspose.tasks.private_.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.RectangleF;
import org.junit.jupiter.api.Test;

class BlockContainerTest {
    @Test
    void boundsFollowAChildAddedToTheBody() {
        BlockElement body = new BlockElement();
        body.add(box(0, 0, 10, 10));
        ContainerElement container = new ContainerElement(body);
        assertEquals(new RectangleF(0, 0, 10, 10), container.getBounds());

        body.add(box(20, 0, 10, 10));
        // The bounds are the union of both boxes, from x 0 to 30, so they are not fixed when the
        // container is built.
        assertEquals(new RectangleF(0, 0, 30, 10), container.getBounds());
    }

    private static Element box(float x, float y, float width, float height) {
        return new Element() {
            @Override
            public RectangleF getBounds() {
                return new RectangleF(x, y, width, height);
            }
        };
    }
}
