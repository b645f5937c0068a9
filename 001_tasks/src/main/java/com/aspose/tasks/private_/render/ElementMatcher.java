/*
 * Collects for each layer the block it draws into, plus its nested layers, texts and images in
 * call order. Its text angle and last-layer flag are set afterwards.
 */
package com.aspose.tasks.private_.render;

import com.aspose.tasks.private_.drawing.Block;
import com.aspose.tasks.private_.drawing.ImageElement;
import com.aspose.tasks.private_.drawing.TextDrawCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of a rendered page: the block its drawing goes into, the texts and images set on it, the
 * layers opened inside it, the angle of its text and whether it is the last layer of the page.
 */
public class ElementMatcher {
    private final Block block;
    private final boolean textLayer;
    /**
     * Nested layers form a tree through this list; a layer added twice is kept twice.
     */
    private final List<ElementMatcher> children = new ArrayList<ElementMatcher>();
    private final List<TextDrawCommand> texts = new ArrayList<TextDrawCommand>();
    private final List<ImageElement> images = new ArrayList<ImageElement>();
    /**
     * Angle starts at 0 and last at false until the setters change them.
     */
    private float angle;
    private boolean last;

    /** A layer drawing into the block; textLayer tells a layer opened for text from one a block opened. */
    public ElementMatcher(Block block, boolean textLayer) {
        this.block = block;
        this.textLayer = textLayer;
    }

    public Block getBlock() {
        return block;
    }

    public void addChild(ElementMatcher layer) {
        children.add(layer);
    }

    public void addText(TextDrawCommand text) {
        texts.add(text);
    }

    public void addImage(ImageElement image) {
        images.add(image);
    }

    public void setAngle(float value) {
        angle = value;
    }

    public void setLast(boolean value) {
        last = value;
    }
}
