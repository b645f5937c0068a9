/*
 * Provides the decoding and drawing steps that the playback record handlers call. Coordinate
 * readers pull rectangles and points from a little-endian record buffer, in the size the flags
 * pick. getPath, getRegion and getFont look an object up by id and type in the state's handle
 * table and parse its stored bytes. draw, toDrawn and combineClip map geometry through the
 * context's transform and page scale, then apply or update its clip. Every reader advances the
 * buffer it is given, so calls must follow the field order of the record.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.Region;
import com.aspose.tasks.private_.graphics.GraphicObject;
import com.aspose.tasks.private_.handlers.RecordHandler;
import com.aspose.tasks.private_.path.ShapePath;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * What the record handlers share: reading the coordinates of a record (16-bit when the record's
 * compressed flag 0x4000 is set, relative when its flag 0x0800 is set, else 32-bit floats), the
 * path, region and font objects of the handle table, and drawing an outline into the context's
 * canvas through its transform and clip.
 */
public abstract class PlaybackHandler implements RecordHandler {
    static final int COMPRESSED = 0x4000;
    static final int RELATIVE = 0x0800;

    // Object types of the handle table: path, region and font
    static final int PATH_OBJECT = 3;
    static final int REGION_OBJECT = 4;
    static final int FONT_OBJECT = 6;

    static boolean isCompressed(int flags) {
        return (flags & COMPRESSED) != 0;
    }

    static RectangleF readRect(ByteBuffer b, boolean compressed) {
        if (compressed) {
            // Compressed rectangles take 8 bytes, four signed shorts widened to float;
            // uncompressed ones take 16 bytes of floats, in the order x, y, width, height.
            return new RectangleF(b.getShort(), b.getShort(), b.getShort(), b.getShort());
        }
        return new RectangleF(b.getFloat(), b.getFloat(), b.getFloat(), b.getFloat());
    }

    static Point readPoint(ByteBuffer b, boolean compressed) {
        if (compressed) {
            float x = b.getShort();
            float y = b.getShort();
            return new Point(x, y);
        }
        float x = b.getFloat();
        float y = b.getFloat();
        return new Point(x, y);
    }

    /**
     * Reads count points; relative points are offsets from the point before them (the first from
     * the origin), each coordinate 7 bits in one byte or 15 bits in two when the high bit is set.
     */
    static Point[] readPoints(ByteBuffer b, int count, int flags) {
        Point[] points = new Point[count];
        float x = 0;
        float y = 0;
        for (int i = 0; i < count; i++) {
            // Relative coding is checked first, so with both flags set the points are read as
            // relative offsets and the compressed flag has no effect.
            if ((flags & RELATIVE) != 0) {
                x += readRelative(b);
                y += readRelative(b);
                points[i] = new Point(x, y);
            } else {
                points[i] = readPoint(b, isCompressed(flags));
            }
        }
        return points;
    }

    private static int readRelative(ByteBuffer b) {
        int first = b.get() & 0xFF;
        if ((first & 0x80) == 0) {
            // Shifting left 25 and back arithmetically sign-extends the 7-bit value: 0x3F gives 63
            // and 0x7F gives -1, for a range of -64 to 63.
            return (first << 25) >> 25;
        }
        // The two-byte form holds 15 bits, high part first, sign-extended the same way: bytes 0x81
        // 0x00 give 256 and 0xFF 0xFF give -1, for a range of -16384 to 16383.
        int value = (first & 0x7F) << 8 | (b.get() & 0xFF);
        return (value << 17) >> 17;
    }

    static String readString(ByteBuffer b, int length) {
        // The length counts UTF-16 code units of two bytes each, so length 5 reads 10 bytes.
        byte[] bytes = new byte[length * 2];
        b.get(bytes);
        return new String(bytes, StandardCharsets.UTF_16LE);
    }

    static GraphicObject getObject(GraphicsState state, int id, int type) {
        // A missing id, a stored null and an object of another type all give null, so callers need
        // only one null check.
        if (!state.getHandles().containsKey(id)) {
            return null;
        }
        GraphicObject object = state.getHandles().get_Item(id);
        return object != null && object.getType() == type ? object : null;
    }

    static ByteBuffer buffer(GraphicObject object) {
        // Each call wraps the object's bytes afresh at position 0, so every lookup of the same
        // object parses it from the start.
        return ByteBuffer.wrap(object.getData()).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** The path object of the handle table under the id; null when there is none. */
    static ShapePath getPath(GraphicsState state, int id) {
        GraphicObject object = getObject(state, id, PATH_OBJECT);
        return object == null ? null : readPath(buffer(object));
    }

    /**
     * A path object: version, point count, flags, the points and one type byte a point (run
     * length encoded when the flag 0x0800 is set: a count byte, its low 6 bits the run, then the
     * type).
     */
    static ShapePath readPath(ByteBuffer b) {
        b.getInt();
        int count = b.getInt();
        int flags = b.getInt();
        // In a path the relative flag is 0x1000 and 0x0800 marks run-length encoded types
        Point[] points = readPoints(b, count, (flags & COMPRESSED) | ((flags & 0x1000) != 0 ? RELATIVE : 0));
        byte[] types = new byte[count];
        if ((flags & 0x0800) != 0) {
            int i = 0;
            while (i < count) {
                // Only the low 6 bits give the run, so a run covers 0 to 63 types, and the i <
                // count test stops a run that would pass the point count; bytes 0x03 0x01 give
                // three points of type 1.
                int run = b.get() & 0x3F;
                byte type = b.get();
                for (int k = 0; k < run && i < count; k++) {
                    types[i++] = type;
                }
            }
        } else {
            b.get(types);
        }
        return new ShapePath(points, types);
    }

    /** The region object of the handle table under the id; null when there is none. */
    static Area getRegion(GraphicsState state, int id) {
        GraphicObject object = getObject(state, id, REGION_OBJECT);
        if (object == null) {
            return null;
        }
        ByteBuffer b = buffer(object);
        // Two header ints come before the root node.
        b.getInt();
        b.getInt();
        return readRegionNode(b);
    }

    // Region nodes: 1 and, 2 or, 3 xor, 4 exclude, 5 complement (each of two nodes), rectangle,
    // path, empty and infinite
    private static Area readRegionNode(ByteBuffer b) {
        int type = b.getInt();
        switch (type) {
            case 0x10000000: {
                RectangleF r = readRect(b, false);
                return new Area(new Rectangle2D.Float(r.getX(), r.getY(), r.getWidth(), r.getHeight()));
            }
            case 0x10000001: {
                int length = b.getInt();
                // The path is parsed from a slice, and the parent buffer is then moved past the
                // declared length, so the next node starts right after the path whatever readPath
                // consumed.
                ByteBuffer path = b.slice().order(ByteOrder.LITTLE_ENDIAN);
                b.position(b.position() + length);
                return new Area(ShapePath.toShape(readPath(path)));
            }
            case 0x10000002:
                return new Area();
            case 0x10000003:
                return new Region().getArea();
            default: {
                // Combining nodes read their left child fully, then the right, recursively. The
                // left Area is changed in place and returned, except for complement (5), which
                // returns the right minus the left. Other codes read two children and return the
                // left unchanged.
                Area left = readRegionNode(b);
                Area right = readRegionNode(b);
                if (type == 1) {
                    left.intersect(right);
                } else if (type == 2) {
                    left.add(right);
                } else if (type == 3) {
                    left.exclusiveOr(right);
                } else if (type == 4) {
                    left.subtract(right);
                } else if (type == 5) {
                    right.subtract(left);
                    return right;
                }
                return left;
            }
        }
    }

    /**
     * Adds the outline to the canvas, mapped through the context's transform. A filled outline is
     * cut to the clip; a stroked one is added whole.
     */
    static void draw(RenderContext context, ShapePath shape, boolean fill) {
        // The context transform is applied before the page scale, and the scale step is skipped
        // when the scale is exactly 1.
        shape.transform(context.getTransform());
        if (context.getPageScale() != 1) {
            shape.transform(new Matrix(context.getPageScale(), 0, 0, context.getPageScale(), 0, 0));
        }
        if (fill && context.getClip() != null) {
            Area area = new Area(ShapePath.toShape(shape));
            area.intersect(context.getClip());
            // The clipped result is turned back into a path, so the canvas always receives a
            // ShapePath.
            shape = ShapePath.fromObject(area);
        }
        context.getCanvas().addPath(shape, false);
    }

    static ShapePath rectangles(RectangleF[] rects) {
        ShapePath shape = new ShapePath();
        // All rectangles go into one path; an empty array gives an empty path.
        for (RectangleF rect : rects) {
            shape.addRectangle(rect);
        }
        return shape;
    }

    /**
     * The font object of the handle table under the id: version, em size, size unit, style
     * flags, a reserved field, the length of the family name and the name; null when there is none.
     */
    static Font getFont(GraphicsState state, int id) {
        GraphicObject object = getObject(state, id, FONT_OBJECT);
        if (object == null) {
            return null;
        }
        ByteBuffer b = buffer(object);
        b.getInt();
        float emSize = b.getFloat();
        int unit = b.getInt();
        int style = b.getInt();
        b.getInt();
        int length = b.getInt();
        // The constructor takes name, size, style and unit, which is a different order from the
        // stored fields.
        return new Font(readString(b, length), emSize, style, unit);
    }

    /** The area of a shape in drawn coordinates: mapped through the transform and the page scale. */
    static Area toDrawn(RenderContext context, java.awt.Shape shape) {
        Area area = new Area(shape);
        area.transform(context.getTransform().toAffineTransform());
        // Unlike draw, the page scale is applied even when it is 1, where it changes nothing.
        area.transform(AffineTransform.getScaleInstance(context.getPageScale(), context.getPageScale()));
        return area;
    }

    /**
     * Combines the area with the clip: 0 replaces it, 1 intersects, 2 unites, 3 keeps what only one
     * of them covers, 4 excludes the area and 5 keeps the area outside the clip. No clip counts as
     * the infinite one.
     */
    static void combineClip(RenderContext context, Area area, int mode) {
        Area clip = context.getClip();
        if (mode == 0) {
            // Mode 0 replaces the clip without reading it, so it works when there is no clip yet.
            context.setClip(area);
            return;
        }
        if (clip == null) {
            // With no clip yet, modes 1 to 5 start from the infinite area, so intersect gives the
            // area itself and exclude gives everything outside it.
            clip = new Region().getArea();
        }
        if (mode == 1) {
            clip.intersect(area);
        } else if (mode == 2) {
            clip.add(area);
        } else if (mode == 3) {
            clip.exclusiveOr(area);
        } else if (mode == 4) {
            clip.subtract(area);
        } else if (mode == 5) {
            // Mode 5 reverses the operands, so the result is the area minus the old clip. Any
            // other mode sets the clip it read, which is the infinite area when there was none.
            area.subtract(clip);
            clip = area;
        }
        context.setClip(clip);
    }
}
