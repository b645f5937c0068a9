/*
 * Draws page elements onto a raster's Graphics2D as a renderer calls in: beginCanvas and
 * beginBorder push the current graphics and work on a child copy with the node's transform and
 * clip, and popState disposes the copy and restores the saved one. Between beginMask and pushClip,
 * paint collects outlines into a device-space mask instead of drawing. begin must precede any
 * drawing; end closes leftover states and disposes the page graphics.
 */
package com.aspose.tasks.private_.render;

import com.aspose.tasks.private_.cache.ResourceCache;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.Block;
import com.aspose.tasks.private_.drawing.Brush;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.ImageElement;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.Shadow;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.rendering.PageRenderer;
import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;

/**
 * Draws the elements of a page on the graphics of the page's raster as a renderer hands them
 * over: groups and shapes open a state (their transform, clip and opacity) that popState closes;
 * between beginMask and pushClip the outlines drawn make up a mask instead, which pushClip sets as
 * the clip of the current state. Locations are in points, the page's top left at 0, 0.
 */
public class PageDevice {
    private final ResourceCache resourceCache;
    /**
     * Saved graphics of the enclosing states, innermost on top; empty means graphics is the page's
     * own.
     */
    private final ArrayDeque<Graphics2D> states = new ArrayDeque<Graphics2D>();
    private Graphics2D graphics;
    /**
     * Non-null only while a mask is being collected; its outlines are held in device coordinates.
     */
    private Path2D.Float mask;

    public PageDevice(ResourceCache resourceCache) {
        this.resourceCache = resourceCache;
    }

    /** Starts drawing a page on the graphics. */
    public final void begin(Graphics2D value) {
        graphics = value;
        mask = null;
    }

    /** Ends the page: the states still open are closed. */
    public final void end() {
        while (!states.isEmpty()) {
            popState();
        }
        graphics.dispose();
        graphics = null;
    }

    /** Opens the state of a group: its transform, clip and opacity. */
    public final void beginCanvas(AbstractDrawable group) {
        pushState(group);
        // Opacities multiply with the enclosing alpha, so a 0.5 group inside a 0.5 group draws at
        // 0.25; negative values clamp to 0. The composite lives on the child graphics, so popState
        // restores the parent's.
        if (group.getOpacity() < 1f) {
            float alpha = Math.max(0f, group.getOpacity());
            if (graphics.getComposite() instanceof AlphaComposite) {
                alpha *= ((AlphaComposite) graphics.getComposite()).getAlpha();
            }
            graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
        }
    }

    /** Closes the state opened last. */
    public final void popState() {
        // With no open state it does nothing, so extra calls never dispose the page graphics.
        if (states.isEmpty()) {
            return;
        }
        graphics.dispose();
        graphics = states.pop();
    }

    /** The outlines drawn from now on make up a mask. */
    public final void beginMask(Block mask) {
        this.mask = new Path2D.Float();
    }

    /** Clips the current state (the one opened for the mask) to the mask drawn since beginMask. */
    public final void pushClip() {
        if (mask == null) {
            return;
        }
        // The mask is already in device space, so the clip is applied under an identity transform
        // and the state's transform is then restored; clearing mask makes later paint calls draw
        // again.
        AffineTransform transform = graphics.getTransform();
        graphics.setTransform(new AffineTransform());
        graphics.clip(mask);
        graphics.setTransform(transform);
        mask = null;
    }

    /** Opens the state of the shape and draws it: its shadow, its fill and its outline. */
    public final void beginBorder(Shape shape) {
        pushState(shape);
        Path2D outline = PageRenderer.outline(shape);
        Shadow shadow = shape.getShadow();
        // The shadow is the outline filled in its colour and offset in the shape's coordinates,
        // drawn first so the fill covers it; it is skipped while a mask is collected.
        if (mask == null && shadow != null && !shadow.isEmpty()) {
            Graphics2D shadowGraphics = (Graphics2D) graphics.create();
            try {
                shadowGraphics.translate(shadow.getOffsetX(), shadow.getOffsetY());
                shadowGraphics.setColor(Color.toColor(shadow.getColor()));
                shadowGraphics.fill(outline);
            } finally {
                shadowGraphics.dispose();
            }
        }
        paint(graphics, outline, shape.getBrush(), shape.getPen());
    }

    public final void endBorder() {
        popState();
    }

    /** Draws the text through its transform and clip: filled with its brush when fill, outlined with its pen when stroke. */
    public final void drawText(TextDrawCommand text, boolean fill, boolean stroke) {
        Graphics2D g = (Graphics2D) graphics.create();
        try {
            applyState(g, text);
            paint(g, text.toShape(false).getPath(), fill ? text.getBrush() : null, stroke ? text.getPen() : null);
        } finally {
            g.dispose();
        }
    }

    /** Draws the text filled with its brush, inside its clip; through its transform when applyTransform. */
    public final void drawTextLine(TextDrawCommand text, boolean applyTransform) {
        Graphics2D g = (Graphics2D) graphics.create();
        try {
            // Unlike drawText the transform is optional while the clip always applies, after any
            // transform, so it is read in the resulting coordinates.
            if (applyTransform && text.getTransform() != null) {
                g.transform(text.getTransform().toAffineTransform());
            }
            if (text.getClip() != null) {
                g.clip(PageRenderer.outline(text.getClip()));
            }
            paint(g, text.toShape(true).getPath(), text.getBrush(), null);
        } finally {
            g.dispose();
        }
    }

    /** Draws the image in its box, through its transform and clip. */
    public final void drawImage(ImageElement image) {
        // Nothing is drawn while a mask is open, since paint alone collects outlines, or when
        // there are no image bytes.
        if (mask != null || image.getData() == null) {
            return;
        }
        BufferedImage picture = resourceCache.getImage(image.getData());
        Graphics2D g = (Graphics2D) graphics.create();
        try {
            applyState(g, image);
            g.translate(image.getLocation().getX(), image.getLocation().getY());
            // Scales pixels to the box: a 200 by 100 pixel picture in a 100 by 50 point box is
            // scaled by 0.5 both ways.
            g.scale(image.getSize().getWidth() / picture.getWidth(), image.getSize().getHeight() / picture.getHeight());
            g.drawImage(picture, 0, 0, null);
        } finally {
            g.dispose();
        }
    }

    private void pushState(Node node) {
        // The current graphics is saved before the child is made from it, so the child inherits
        // the enclosing transform, clip and composite.
        states.push(graphics);
        graphics = (Graphics2D) graphics.create();
        applyState(graphics, node);
    }

    private static void applyState(Graphics2D g, Node node) {
        if (node.getTransform() != null) {
            g.transform(node.getTransform().toAffineTransform());
        }
        if (node.getClip() != null) {
            g.clip(PageRenderer.outline(node.getClip()));
        }
    }

    /** Fills and outlines the outline; while a mask is drawn, adds the outline to the mask instead. */
    private void paint(Graphics2D g, java.awt.Shape outline, Brush brush, Pen pen) {
        if (mask != null) {
            // The outline is mapped through the current transform now, because pushClip applies
            // the mask under an identity transform; false keeps each outline a separate subpath.
            mask.append(g.getTransform().createTransformedShape(outline), false);
            return;
        }
        if (brush != null) {
            g.setPaint(brush);
            g.fill(outline);
        }
        if (pen != null && pen.getColor() != null) {
            g.setColor(Color.toColor(pen.getColor()));
            g.setStroke(new BasicStroke(pen.getWidth()));
            g.draw(outline);
        }
    }
}
