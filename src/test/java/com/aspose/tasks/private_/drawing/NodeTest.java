/*
 * Builds small node trees and checks child order and parent ownership after repeated adds and adds
 * to another parent.
 */
package com.aspose.tasks.private_.drawing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/** Children of a drawing node: adding a node moves it from its parent to the end of the new one. */
class NodeTest {

    @Test
    void addingAChildAgainMovesItToTheEndAndAnotherParentGivesItUp() {
        AbstractDrawable parent = new AbstractDrawable();
        AbstractDrawable first = new AbstractDrawable();
        AbstractDrawable second = new AbstractDrawable();
        parent.addChild(first);
        parent.addChild(second);

        // Adding a child that is already present does not duplicate it: the count stays 2 and
        // first moves behind second.
        parent.addChild(first);

        assertEquals(2, parent.getChildCount());
        assertSame(second, parent.getChild(0));
        assertSame(first, parent.getChild(1));

        AbstractDrawable other = new AbstractDrawable();
        // A node has one parent, so adding first to other removes it from parent and leaves parent
        // one child.
        other.addChild(first);
        assertEquals(1, parent.getChildCount());
        assertSame(first, other.getChild(0));
    }

    @Test
    void aNodeOnlyDrawnForAnotherIsAddedAsItsChild() {
        AbstractDrawable canvas = new AbstractDrawable();
        AbstractDrawable bar = new AbstractDrawable();
        bar.setCanvas(canvas);

        // Whatever setCanvas links, the explicit add must leave bar as the one and only child of
        // canvas.
        canvas.addChild(bar);

        assertEquals(1, canvas.getChildCount());
        assertSame(bar, canvas.getChild(0));
    }
}
