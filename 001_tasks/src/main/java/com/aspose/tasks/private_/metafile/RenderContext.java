/*
 * Plays an enhanced or Windows metafile, record by record, into a ContentOperatorBase visitor.
 * play resets the render state, current position and object table, then hands each record to the
 * EMF or WMF reader chosen by the format given to create. Drawing, path and clip records become
 * visitor calls. Records that create, select or delete objects fill a local object table and copy
 * the selected pen, brush or font into the RenderState, and save and restore records push and pop
 * copies of that state. The visitor reads what it needs from getState and getHeader during
 * playback.
 */
package com.aspose.tasks.private_.metafile;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Brush;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.Region;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.io.BinaryReader;

import java.awt.geom.Path2D;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * What a metafile is played against: the current text and drawing state and the current position
 * that line and text records move.
 */
public class RenderContext {
    /**
     * Set only by the constructor; create passes null.
     */
    private final FontLayout fontLayout;
    /**
     * The start point of the "to" records. Move, line and "to" records change it, and play resets
     * it.
     */
    private Point currentPosition = new Point();
    /**
     * The constructor leaves this at 0; play treats any value other than FORMAT_EMF as WMF.
     */
    private int format;
    /**
     * Set by play to the stream being played.
     */
    private MetafileStream header;
    private SizeF size;
    /**
     * Replaced as a whole by play and by restoreState, so a reference fetched earlier can go
     * stale.
     */
    private RenderState state = new RenderState();

    public RenderContext(FontLayout fontLayout) {
        this.fontLayout = fontLayout;
    }

    public FontLayout getFontLayout() {
        return fontLayout;
    }

    public Point getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(Point value) {
        currentPosition = value;
    }

    /**
     * A context for playing a metafile of the given format (MetafileStream.FORMAT_WMF or
     * FORMAT_EMF).
     */
    public static RenderContext create(int format) {
        RenderContext context = new RenderContext(null);
        context.format = format;
        return context;
    }

    /** The stream being played, which holds the header: its bounds and size. */
    public MetafileStream getHeader() {
        return header;
    }

    public void setSize(SizeF value) {
        size = value;
    }

    public RenderState getState() {
        return state;
    }

    /**
     * The fill rule of a polygon fill mode: ALTERNATE (1) fills by even-odd, WINDING (2) by
     * non-zero winding.
     */
    public static int createClip(int mode) {
        // For example, createClip(2) gives WIND_NON_ZERO, while 1 and any other value give
        // WIND_EVEN_ODD.
        return mode == 2 ? Path2D.WIND_NON_ZERO : Path2D.WIND_EVEN_ODD;
    }

    /**
     * Plays the records of the stream to the visitor: each drawing, path, clip and state record
     * becomes one call, and the records that select objects, colors, modes and transforms update
     * the state the visitor reads.
     */
    public void play(MetafileStream stream, ContentOperatorBase visitor, RenderOptions options) {
        header = stream;
        // Each play starts from a fresh state, position, object table and save stack, so one
        // context can play several streams one after another.
        state = new RenderState();
        currentPosition = new Point();
        Map<Integer, Object> objects = new HashMap<Integer, Object>();
        Deque<RenderState> saved = new ArrayDeque<RenderState>();
        // The visitor is initialized before the first record is read.
        visitor.initialize();
        while (stream.readRecord()) {
            if (format == MetafileStream.FORMAT_EMF) {
                playEmfRecord(stream, visitor, objects, saved);
            } else {
                playWmfRecord(stream, visitor, objects, saved);
            }
        }
    }

    // Record types of the enhanced metafile format
    private void playEmfRecord(MetafileStream stream, ContentOperatorBase visitor, Map<Integer, Object> objects,
            Deque<RenderState> saved) {
        // Fields are read in record order from the stream's reader; many records open with a
        // 16-byte bounds rectangle that is skipped.
        BinaryReader r = stream.getReader();
        int type = stream.getRecordType();
        switch (type) {
            case 2: // POLYBEZIER
            case 3: // POLYGON
            case 4: // POLYLINE
            case 5: // POLYBEZIERTO
            case 6: // POLYLINETO
            case 85: // POLYBEZIER16
            case 86: // POLYGON16
            case 87: // POLYLINE16
            case 88: // POLYBEZIERTO16
            case 89: { // POLYLINETO16
                r.skip(16);
                int count = r.readInt32();
                // Types 85 to 89 carry 16-bit points; the others carry 32-bit points.
                Point[] points = readPoints(r, count, type >= 85);
                // The 16-bit types are shifted onto the 32-bit ones so that playPoly sees one
                // numbering. For example, 86 minus 83 is 3, a polygon, and 89 becomes 6, a
                // polyline from the current position.
                playPoly(visitor, type >= 85 ? type - 83 : type, points);
                break;
            }
            case 7: // POLYPOLYLINE
            case 8: // POLYPOLYGON
            case 90: // POLYPOLYLINE16
            case 91: { // POLYPOLYGON16
                r.skip(16);
                int polygons = r.readInt32();
                // The total point count is read past; each polygon's own count is used instead.
                r.readInt32();
                int[] counts = new int[polygons];
                for (int i = 0; i < polygons; i++) {
                    counts[i] = r.readInt32();
                }
                Point[][] arrays = new Point[polygons][];
                for (int i = 0; i < polygons; i++) {
                    // All the counts come before all the points, so the counts are read first and
                    // the points in a second pass.
                    arrays[i] = readPoints(r, counts[i], type >= 90);
                }
                // Types 7 and 90 are polylines; 8 and 91 are polygons.
                if (type == 7 || type == 90) {
                    visitor.polyPolyline(arrays);
                } else {
                    visitor.polyPolygon(arrays);
                }
                break;
            }
            case 9: // SETWINDOWEXTEX
                // Each window or viewport record changes one pair of values and recomputes the
                // transform at once, so later records use the new mapping.
                state.windowWidth = r.readInt32();
                state.windowHeight = r.readInt32();
                state.updateTransform();
                break;
            case 10: // SETWINDOWORGEX
                state.windowX = r.readInt32();
                state.windowY = r.readInt32();
                state.updateTransform();
                break;
            case 11: // SETVIEWPORTEXTEX
                state.viewportWidth = r.readInt32();
                state.viewportHeight = r.readInt32();
                state.updateTransform();
                break;
            case 12: // SETVIEWPORTORGEX
                state.viewportX = r.readInt32();
                state.viewportY = r.readInt32();
                state.updateTransform();
                break;
            case 15: { // SETPIXELV
                Point point = readPoint(r);
                visitor.setPixel(point, readColor(r));
                break;
            }
            case 17: // SETMAPMODE
                state.mapMode = r.readInt32();
                state.updateTransform();
                break;
            case 19: // SETPOLYFILLMODE
                // The fill mode is stored in clipMode and passed to the visitor at once.
                state.clipMode = r.readInt32();
                visitor.updateClip(state.clipMode);
                break;
            case 22: // SETTEXTALIGN
                state.textAlign = r.readInt32();
                break;
            case 24: // SETTEXTCOLOR
                state.textColor = readColor(r);
                break;
            case 25: // SETBKCOLOR
                state.backgroundColor = readColor(r);
                break;
            case 27: // MOVETOEX
                // The open figure is finished before the position moves, so the next line starts a
                // new figure.
                visitor.finishFigure(false);
                currentPosition = readPoint(r);
                break;
            case 29: // EXCLUDECLIPRECT
                visitor.excludeClipRect(readBox(r));
                break;
            case 30: // INTERSECTCLIPRECT
                visitor.intersectClipRect(readBox(r));
                break;
            case 33: // SAVEDC
                // A copy is pushed so that later changes to the live state leave the saved one as
                // it was.
                saved.push(state.copy());
                visitor.saveState();
                break;
            case 34: // RESTOREDC
                // The record carries a relative count, and restoreState pops that many saves.
                restoreState(visitor, saved, r.readInt32());
                break;
            case 35: // SETWORLDTRANSFORM
                state.world = readTransform(r);
                state.updateTransform();
                break;
            case 36: { // MODIFYWORLDTRANSFORM
                Matrix matrix = readTransform(r);
                // Mode 1 resets the world transform. Modes 2 and 3 multiply the current transform
                // by the record's matrix, with orders 0 and 1. Mode 4 replaces it. Any other mode
                // leaves it unchanged, but the transform is still recomputed.
                int mode = r.readInt32();
                if (mode == 1) {
                    state.world = new Matrix();
                } else if (mode == 2) {
                    state.world.multiply(matrix, 0);
                } else if (mode == 3) {
                    state.world.multiply(matrix, 1);
                } else if (mode == 4) {
                    state.world = matrix;
                }
                state.updateTransform();
                break;
            }
            case 37: // SELECTOBJECT
                // Selecting only changes the state; the object stays in the table.
                select(objects, r.readInt32());
                break;
            case 38: { // CREATEPEN
                int index = r.readInt32();
                int style = r.readInt32();
                int width = r.readInt32();
                // The y part of the pen width is read past.
                r.readInt32();
                // The record's index replaces whatever object held that slot.
                objects.put(index, createPen(style, width, readColor(r)));
                break;
            }
            case 39: { // CREATEBRUSHINDIRECT
                int index = r.readInt32();
                int style = r.readInt32();
                objects.put(index, createBrush(style, readColor(r)));
                break;
            }
            case 40: // DELETEOBJECT
                // Deleting leaves in place any pen, brush or font that the state already holds.
                objects.remove(r.readInt32());
                break;
            case 42: // ELLIPSE
                visitor.ellipse(readBox(r));
                break;
            case 43: // RECTANGLE
                visitor.rectangle(readBox(r));
                break;
            case 44: { // ROUNDRECT
                RectangleF box = readBox(r);
                visitor.roundRect(box, new SizeF(r.readInt32(), r.readInt32()));
                break;
            }
            case 45: // ARC
            case 46: // CHORD
            case 47: { // PIE
                RectangleF box = readBox(r);
                Point start = readPoint(r);
                Point end = readPoint(r);
                if (type == 45) {
                    visitor.arc(box, start, end);
                } else if (type == 46) {
                    visitor.chord(box, start, end);
                } else {
                    visitor.pie(box, start, end);
                }
                break;
            }
            case 54: { // LINETO
                Point point = readPoint(r);
                visitor.lineTo(point);
                currentPosition = point;
                break;
            }
            case 59: // BEGINPATH
                visitor.beginPath();
                break;
            case 60: // ENDPATH
                visitor.endPath();
                break;
            case 61: // CLOSEFIGURE
                visitor.closeFigure();
                break;
            case 62: // FILLPATH
                visitor.fillPath();
                break;
            case 63: // STROKEANDFILLPATH
                visitor.strokeAndFillPath();
                break;
            case 64: // STROKEPATH
                visitor.strokePath();
                break;
            case 65: // FLATTENPATH
                visitor.flattenPath();
                break;
            case 67: // SELECTCLIPPATH
                visitor.selectClipPath(r.readInt32());
                break;
            case 71: { // FILLRGN
                r.skip(16);
                int length = r.readInt32();
                // An index not in the table, a null brush or a non-brush object falls back to the
                // currently selected brush.
                Object brush = objects.get(r.readInt32());
                Region region = readRegion(r, length);
                visitor.paintRegion(region, null, brush instanceof Brush ? (Brush) brush : state.brush);
                break;
            }
            case 74: { // PAINTRGN
                r.skip(16);
                int length = r.readInt32();
                visitor.paintRegion(readRegion(r, length), null, state.brush);
                break;
            }
            case 75: { // EXTSELECTCLIPRGN
                int length = r.readInt32();
                int mode = r.readInt32();
                // The visitor gets beginClipLayer before the clip changes, including when the clip
                // is reset.
                visitor.beginClipLayer();
                if (length == 0) {
                    // A copy with no region resets the clip
                    state.clipRegion = null;
                } else {
                    // Any other length reads a region and merges it into the clip by the record's
                    // mode.
                    combineClip(readRegion(r, length), mode);
                }
                break;
            }
            case 76: // BITBLT
            case 77: // STRETCHBLT
                playBlt(stream, visitor, type == 77);
                break;
            case 81: { // STRETCHDIBITS
                r.skip(16);
                int xDest = r.readInt32();
                int yDest = r.readInt32();
                int xSrc = r.readInt32();
                int ySrc = r.readInt32();
                int cxSrc = r.readInt32();
                int cySrc = r.readInt32();
                int offBmi = r.readInt32();
                int cbBmi = r.readInt32();
                int offBits = r.readInt32();
                int cbBits = r.readInt32();
                // The two values after the bits size are read past.
                r.readInt32();
                r.readInt32();
                int cxDest = r.readInt32();
                int cyDest = r.readInt32();
                // The header and bits are joined into a BMP file; with no header, nothing is
                // drawn.
                byte[] bitmap = readBitmap(stream, offBmi, cbBmi, offBits, cbBits);
                if (bitmap != null) {
                    visitor.drawBitmap(new RectangleF(xDest, yDest, cxDest, cyDest),
                            new RectangleF(xSrc, ySrc, cxSrc, cySrc), bitmap);
                }
                break;
            }
            case 82: { // EXTCREATEFONTINDIRECTW
                int index = r.readInt32();
                // EMF fonts carry their object index first and have a wide-character face name.
                objects.put(index, readFont(r, true));
                break;
            }
            case 83: // EXTTEXTOUTA
            case 84: // EXTTEXTOUTW
                playText(stream, visitor, type == 84);
                break;
            case 95: { // EXTCREATEPEN
                int index = r.readInt32();
                r.skip(16);
                int style = r.readInt32();
                int width = r.readInt32();
                int brushStyle = r.readInt32();
                Color color = readColor(r);
                // A pen whose brush style is 1 becomes a null pen, the same as PS_NULL in
                // createPen.
                objects.put(index, brushStyle == 1 ? new NullObject(true) : createPen(style, width, color));
                break;
            }
            default:
                // Record types not listed here change nothing.
                break;
        }
    }

    private void playPoly(ContentOperatorBase visitor, int type, Point[] points) {
        switch (type) {
            case 2:
                visitor.polyBezier(points);
                break;
            case 3:
                visitor.polygon(points);
                break;
            case 4:
                visitor.polyline(points);
                break;
            default: {
                // The "to" records start at the current position and move it to their last point
                if (points.length == 0) {
                    // An empty "to" record draws nothing and leaves the current position alone.
                    return;
                }
                Point[] all = new Point[points.length + 1];
                // With the position at (10,10) and the points (20,20) and (30,10), type 6 draws
                // the polyline (10,10),(20,20),(30,10) and leaves the position at (30,10).
                all[0] = currentPosition.copy();
                System.arraycopy(points, 0, all, 1, points.length);
                // Type 5 is the Bézier form; type 6 is the polyline form.
                if (type == 5) {
                    visitor.polyBezier(all);
                } else {
                    visitor.polyline(all);
                }
                currentPosition = points[points.length - 1].copy();
                break;
            }
        }
    }

    private void playBlt(MetafileStream stream, ContentOperatorBase visitor, boolean stretch) {
        BinaryReader r = stream.getReader();
        r.skip(16);
        int xDest = r.readInt32();
        int yDest = r.readInt32();
        int cxDest = r.readInt32();
        int cyDest = r.readInt32();
        // The raster operation is read past.
        r.readInt32();
        int xSrc = r.readInt32();
        int ySrc = r.readInt32();
        Matrix transform = readTransform(r);
        Color background = readColor(r);
        int usage = r.readInt32();
        int offBmi = r.readInt32();
        int cbBmi = r.readInt32();
        int offBits = r.readInt32();
        int cbBits = r.readInt32();
        // BITBLT copies at the destination size; only STRETCHBLT records its own source size.
        int cxSrc = cxDest;
        int cySrc = cyDest;
        if (stretch) {
            cxSrc = r.readInt32();
            cySrc = r.readInt32();
        }
        RectangleF dest = new RectangleF(xDest, yDest, cxDest, cyDest);
        if (cbBmi == 0) {
            // No source bitmap: the destination is filled with the brush
            visitor.fillRect(dest);
            // When cbBmi is 0 the method returns before readBitmap, which would give null for it
            // anyway.
            return;
        }
        byte[] bitmap = readBitmap(stream, offBmi, cbBmi, offBits, cbBits);
        if (bitmap != null) {
            visitor.drawTransformedBitmap(dest, new RectangleF(xSrc, ySrc, cxSrc, cySrc), transform, background, usage,
                    bitmap);
        }
    }

    private void playText(MetafileStream stream, ContentOperatorBase visitor, boolean unicode) {
        BinaryReader r = stream.getReader();
        // The bounds rectangle and the three fields after it are read past to reach the text's
        // reference point.
        r.skip(16 + 12);
        Point reference = readPoint(r);
        int count = r.readInt32();
        int offString = r.readInt32();
        int options = r.readInt32();
        RectangleF box = readBox(r);
        if ((options & 2) != 0) {
            // ETO_OPAQUE: the rectangle is filled with the background color first
            visitor.fillBackground(box);
        }
        // offString counts from the start of the record, so the reader seeks there instead of
        // reading on.
        stream.seekInRecord(offString);
        // count is in characters: two bytes each for the wide form and one for the 8-bit form.
        byte[] bytes = r.readBytes(unicode ? count * 2 : count);
        String text = new String(bytes, unicode ? StandardCharsets.UTF_16LE : StandardCharsets.ISO_8859_1);
        visitor.extTextOut(reference, text);
    }

    // Function numbers of the Windows metafile format
    private void playWmfRecord(MetafileStream stream, ContentOperatorBase visitor, Map<Integer, Object> objects,
            Deque<RenderState> saved) {
        // WMF records store their parameters in reverse, so points read y before x and boxes read
        // the bottom first.
        BinaryReader r = stream.getReader();
        int function = stream.getRecordType();
        switch (function) {
            case 0x0201: // SETBKCOLOR
                state.backgroundColor = readColor(r);
                break;
            case 0x0106: // SETPOLYFILLMODE
                // WMF fields are 16-bit; they are read with readInt16, or with readUInt16 where
                // the value is unsigned.
                state.clipMode = r.readInt16();
                visitor.updateClip(state.clipMode);
                break;
            case 0x0209: // SETTEXTCOLOR
                state.textColor = readColor(r);
                break;
            case 0x012E: // SETTEXTALIGN
                state.textAlign = r.readUInt16();
                break;
            case 0x0213: { // LINETO
                Point point = readWmfPoint(r);
                visitor.lineTo(point);
                currentPosition = point;
                break;
            }
            case 0x0214: // MOVETO
                visitor.finishFigure(false);
                currentPosition = readWmfPoint(r);
                break;
            case 0x0415: // EXCLUDECLIPRECT
                visitor.excludeClipRect(readWmfBox(r));
                break;
            case 0x0416: // INTERSECTCLIPRECT
                visitor.intersectClipRect(readWmfBox(r));
                break;
            case 0x0817: // ARC
            case 0x081A: // PIE
            case 0x0830: { // CHORD
                // The reversed order puts the end point first, then the start point, then the box.
                Point end = readWmfPoint(r);
                Point start = readWmfPoint(r);
                RectangleF box = readWmfBox(r);
                if (function == 0x0817) {
                    visitor.arc(box, start, end);
                } else if (function == 0x081A) {
                    visitor.pie(box, start, end);
                } else {
                    visitor.chord(box, start, end);
                }
                break;
            }
            case 0x0418: // ELLIPSE
                visitor.ellipse(readWmfBox(r));
                break;
            case 0x041B: // RECTANGLE
                visitor.rectangle(readWmfBox(r));
                break;
            case 0x061C: { // ROUNDRECT
                float height = r.readInt16();
                float width = r.readInt16();
                // The corner size is read height first, to match the reversed parameter order.
                visitor.roundRect(readWmfBox(r), new SizeF(width, height));
                break;
            }
            case 0x061D: { // PATBLT
                // The raster operation is read past, and the area goes to fillRect.
                r.readInt32();
                float height = r.readInt16();
                float width = r.readInt16();
                Point point = readWmfPoint(r);
                visitor.fillRect(new RectangleF(point.getX(), point.getY(), width, height));
                break;
            }
            case 0x041F: { // SETPIXEL
                Color color = readColor(r);
                visitor.setPixel(readWmfPoint(r), color);
                break;
            }
            case 0x0521: { // TEXTOUT
                int length = r.readInt16();
                byte[] bytes = r.readBytes(length);
                // A string of odd length is padded to an even length, so one byte is skipped
                // before the point.
                if ((length & 1) != 0) {
                    r.readByte();
                }
                visitor.textOut(readWmfPoint(r), new String(bytes, StandardCharsets.ISO_8859_1));
                break;
            }
            case 0x0A32: { // EXTTEXTOUT
                Point point = readWmfPoint(r);
                int length = r.readInt16();
                int options = r.readUInt16();
                // An option of 2 or 4 means a rectangle follows; only 2 fills that rectangle with
                // the background.
                if ((options & 6) != 0) {
                    float left = r.readInt16();
                    float top = r.readInt16();
                    float right = r.readInt16();
                    float bottom = r.readInt16();
                    if ((options & 2) != 0) {
                        visitor.fillBackground(new RectangleF(left, top, right - left, bottom - top));
                    }
                }
                byte[] bytes = r.readBytes(length);
                visitor.extTextOut(point, new String(bytes, StandardCharsets.ISO_8859_1));
                break;
            }
            case 0x0324: // POLYGON
            case 0x0325: { // POLYLINE
                // WMF points are always 16-bit.
                Point[] points = readPoints(r, r.readInt16(), true);
                if (function == 0x0324) {
                    visitor.polygon(points);
                } else {
                    visitor.polyline(points);
                }
                break;
            }
            case 0x0538: { // POLYPOLYGON
                // Counts are unsigned 16-bit values, so there can be up to 65535 polygons, or
                // points in each.
                int polygons = r.readUInt16();
                int[] counts = new int[polygons];
                for (int i = 0; i < polygons; i++) {
                    counts[i] = r.readUInt16();
                }
                Point[][] arrays = new Point[polygons][];
                for (int i = 0; i < polygons; i++) {
                    arrays[i] = readPoints(r, counts[i], true);
                }
                visitor.polyPolygon(arrays);
                break;
            }
            case 0x001E: // SAVEDC
                saved.push(state.copy());
                visitor.saveState();
                break;
            case 0x0127: // RESTOREDC
                restoreState(visitor, saved, r.readInt16());
                break;
            case 0x012D: // SELECTOBJECT
                // An unsigned 16-bit index never has the high bit set, so WMF selection always
                // uses the object table.
                select(objects, r.readUInt16());
                break;
            case 0x01F0: // DELETEOBJECT
                objects.remove(r.readUInt16());
                break;
            case 0x02FA: { // CREATEPENINDIRECT
                int style = r.readUInt16();
                int width = r.readInt16();
                r.readInt16();
                // WMF objects carry no index, so each one takes the lowest free slot, as the
                // file's own table does.
                objects.put(freeIndex(objects), createPen(style, width, readColor(r)));
                break;
            }
            case 0x02FC: { // CREATEBRUSHINDIRECT
                int style = r.readUInt16();
                objects.put(freeIndex(objects), createBrush(style, readColor(r)));
                break;
            }
            case 0x02FB: // CREATEFONTINDIRECT
                objects.put(freeIndex(objects), readFont(r, false));
                break;
            case 0x00F7: // CREATEPALETTE
            case 0x01F9: // CREATEPATTERNBRUSH
            case 0x0142: // DIBCREATEPATTERNBRUSH
            case 0x06FF: // CREATEREGION
                // Objects that are not played still take their place in the table
                objects.put(freeIndex(objects), new Object());
                // Without these placeholders, later objects would slide into these slots and
                // SELECTOBJECT would pick the wrong object by index.
                break;
            case 0x0B41: // DIBSTRETCHBLT
            case 0x0F43: { // STRETCHDIB
                // The raster operation comes first; STRETCHDIB also carries a usage value, which
                // is read past.
                r.readInt32();
                if (function == 0x0F43) {
                    r.readInt16();
                }
                float srcHeight = r.readInt16();
                float srcWidth = r.readInt16();
                float ySrc = r.readInt16();
                float xSrc = r.readInt16();
                float destHeight = r.readInt16();
                float destWidth = r.readInt16();
                Point dest = readWmfPoint(r);
                // The rest of the record is the bitmap, header first.
                byte[] dib = r.readBytes(stream.getRemaining());
                byte[] bitmap = toBitmapFile(dib, bitmapHeaderSize(dib));
                if (bitmap != null) {
                    visitor.drawBitmap(new RectangleF(dest.getX(), dest.getY(), destWidth, destHeight),
                            new RectangleF(xSrc, ySrc, srcWidth, srcHeight), bitmap);
                }
                break;
            }
            default:
                break;
        }
    }

    /** Returns to the state saved the given (negative) number of saves back. */
    private void restoreState(ContentOperatorBase visitor, Deque<RenderState> saved, int relative) {
        // A relative value of -2 pops two saves and calls the visitor's restoreState for each. A
        // value of 0 or above pops nothing, and popping stops when the stack empties.
        for (int i = 0; i < -relative && !saved.isEmpty(); i++) {
            // The visitor fixes the clip in effect on what it drew before the state returns
            visitor.restoreState();
            // The popped state replaces the live one as a whole, selections included.
            state = saved.pop();
        }
    }

    private void select(Map<Integer, Object> objects, int index) {
        Object value;
        // A set high bit names a stock object, so 0x80000007 gives the black pen.
        if ((index & 0x80000000) != 0) {
            value = stockObject(index & 0x7FFFFFFF);
        } else {
            if (!objects.containsKey(index)) {
                // An index not in the table leaves the selection as it was.
                return;
            }
            value = objects.get(index);
        }
        // Each object type fills its own slot, so selecting a font keeps the current pen and
        // brush. Objects of other types, such as the placeholders, change nothing.
        if (value instanceof Pen) {
            state.pen = (Pen) value;
        } else if (value instanceof Brush) {
            state.brush = (Brush) value;
        } else if (value instanceof Font) {
            state.font = (Font) value;
        } else if (value instanceof NullObject) {
            // A null pen clears the pen, and a null brush clears the brush.
            if (((NullObject) value).pen) {
                state.pen = null;
            } else {
                state.brush = null;
            }
        }
    }

    /** A selected null pen or null brush: nothing is stroked or filled. */
    private static final class NullObject {
        /**
         * True for a null pen, false for a null brush.
         */
        private final boolean pen;

        NullObject(boolean pen) {
            this.pen = pen;
        }
    }

    // The stock objects of the formats: brushes 0-5 (white, light gray, gray, dark gray, black,
    // null), pens 6-8 (white, black, null) and the fonts 10-17
    private static Object stockObject(int index) {
        // Each call builds a new object, so selections never share one instance.
        switch (index) {
            case 0:
                return new SolidBrush(Color.fromArgb(255, 255, 255));
            case 1:
                return new SolidBrush(Color.fromArgb(192, 192, 192));
            case 2:
                return new SolidBrush(Color.fromArgb(128, 128, 128));
            case 3:
                return new SolidBrush(Color.fromArgb(64, 64, 64));
            case 4:
                return new SolidBrush(Color.getBlack());
            case 5:
                return new NullObject(false);
            case 6:
                return new Pen(Color.fromArgb(255, 255, 255));
            case 7:
                return new Pen(Color.getBlack());
            case 8:
                return new NullObject(true);
            default:
                // All the stock fonts become the default font of a new RenderState. Index 9 and
                // indices past 17 give null, which select ignores.
                return index >= 10 && index <= 17 ? new RenderState().font : null;
        }
    }

    private static Object createPen(int style, int width, Color color) {
        // PS_NULL (5) draws nothing; width 0 is one device unit
        if ((style & 0xF) == 5) {
            return new NullObject(true);
        }
        // Only the low four style bits are tested above, so style 0x15 is a null pen too.
        return new Pen(color, width == 0 ? 1 : width);
    }

    private static Object createBrush(int style, Color color) {
        // BS_NULL (1) fills nothing; solid and hatched brushes fill with their color
        if (style == 1) {
            return new NullObject(false);
        }
        // Style is only compared with 1, so every other style gives a solid brush of the color.
        return new SolidBrush(color);
    }

    private static int freeIndex(Map<Integer, Object> objects) {
        // Finds the lowest index not in the map: with 0, 1 and 3 taken, the next object goes to 2,
        // so a deleted slot is reused first.
        int index = 0;
        while (objects.containsKey(index)) {
            index++;
        }
        return index;
    }

    private static Font readFont(BinaryReader r, boolean unicode) {
        // EMF fonts use 32-bit fields and WMF fonts 16-bit ones. The skip below passes the width,
        // escapement and orientation.
        int height = unicode ? r.readInt32() : r.readInt16();
        if (unicode) {
            r.skip(12);
        } else {
            r.skip(6);
        }
        int weight = unicode ? r.readInt32() : r.readInt16();
        boolean italic = r.readByte() != 0;
        boolean underline = r.readByte() != 0;
        boolean strikeout = r.readByte() != 0;
        // The five one-byte fields after strikeout are read past, then a 32-character face name is
        // read.
        r.skip(5);
        byte[] name = r.readBytes(unicode ? 64 : 32);
        String faceName = new String(name, unicode ? StandardCharsets.UTF_16LE : StandardCharsets.ISO_8859_1);
        // The name ends at its first NUL; if there is none, the whole field is kept.
        int end = faceName.indexOf('\0');
        if (end >= 0) {
            faceName = faceName.substring(0, end);
        }
        // The font style bits: bold 1, italic 2, underline 4, strikeout 8
        int style = (weight >= 700 ? 1 : 0) | (italic ? 2 : 0) | (underline ? 4 : 0) | (strikeout ? 8 : 0);
        // A negative height is taken by its size, and a height of 0 gives 12. For example, height
        // -16 with weight 700 and italic set gives size 16 and style 3.
        float size = Math.abs(height) == 0 ? 12 : Math.abs(height);
        // An empty face name falls back to the default font's name.
        return new Font(faceName.length() == 0 ? new RenderState().font.getName() : faceName, size, style, 3);
    }

    /**
     * Modes 1 to 4 are applied to the current clip's area as Area intersect, add, exclusiveOr and
     * subtract. When there is no clip yet, every mode except 4 simply takes the new region.
     */
    private void combineClip(Region region, int mode) {
        // RGN_AND 1, RGN_OR 2, RGN_XOR 3, RGN_DIFF 4, RGN_COPY 5
        if (mode == 5 || state.clipRegion == null && mode != 4) {
            state.clipRegion = region;
            return;
        }
        java.awt.geom.Area current = state.getClipRegion().getArea();
        java.awt.geom.Area other = region.getArea();
        if (mode == 1) {
            current.intersect(other);
        } else if (mode == 2) {
            current.add(other);
        } else if (mode == 3) {
            current.exclusiveOr(other);
        } else if (mode == 4) {
            current.subtract(other);
        }
    }

    private static Region readRegion(BinaryReader r, int length) {
        // RgnDataHeader: size, type, rectangle count, buffer size, bounds; then the rectangles
        r.readInt32();
        // The header is 32 bytes, four 32-bit fields followed by a 16-byte bounds rectangle; only
        // the rectangle count is used.
        r.readInt32();
        int count = r.readInt32();
        r.readInt32();
        r.skip(16);
        Region region = new Region();
        region.makeEmpty();
        for (int i = 0; i < count; i++) {
            // The region is the union of its rectangles, starting from empty.
            region.union(readBox(r));
        }
        return region;
    }

    private static byte[] readBitmap(MetafileStream stream, int offBmi, int cbBmi, int offBits, int cbBits) {
        // A record with no bitmap header yields null, and nothing is drawn.
        if (cbBmi == 0) {
            return null;
        }
        BinaryReader r = stream.getReader();
        // Both offsets count from the start of the record.
        stream.seekInRecord(offBmi);
        byte[] info = r.readBytes(cbBmi);
        stream.seekInRecord(offBits);
        byte[] bits = r.readBytes(cbBits);
        byte[] dib = new byte[info.length + bits.length];
        System.arraycopy(info, 0, dib, 0, info.length);
        System.arraycopy(bits, 0, dib, info.length, bits.length);
        // The pixel data is taken to start right after the cbBmi bytes of header and color table.
        return toBitmapFile(dib, info.length);
    }

    /**
     * The size of a device-independent bitmap's header and color table: the header's own size,
     * the colors it uses (all 2^bits for 8 bits or fewer when it names none) and the three masks
     * of BI_BITFIELDS (3) after a 40-byte header.
     */
    private static int bitmapHeaderSize(byte[] dib) {
        // A buffer too short for a 40-byte header is counted as header in full.
        if (dib.length < 40) {
            return dib.length;
        }
        int size = readInt(dib, 0);
        int bits = (dib[14] & 0xFF) | (dib[15] & 0xFF) << 8;
        int compression = readInt(dib, 16);
        int used = readInt(dib, 32);
        // A 40-byte header with 8 bits and 0 colors used gives 40 + 256 × 4 = 1064. With 24 bits
        // and 0 used there is no table, so the result is just 40.
        int colors = used != 0 ? used : bits <= 8 ? 1 << bits : 0;
        return size + colors * 4 + (compression == 3 && size == 40 ? 12 : 0);
    }

    /** The bitmap as a BMP file: a 14-byte file header before the header and bits. */
    private static byte[] toBitmapFile(byte[] dib, int headerSize) {
        if (dib.length == 0) {
            return null;
        }
        // Bytes 6 to 9 stay zero.
        byte[] file = new byte[14 + dib.length];
        file[0] = 'B';
        file[1] = 'M';
        writeInt(file, 2, file.length);
        // This is the offset of the pixel data; a 1064-byte header gives 1078.
        writeInt(file, 10, 14 + headerSize);
        System.arraycopy(dib, 0, file, 14, dib.length);
        return file;
    }

    private static int readInt(byte[] data, int offset) {
        // The bytes are read little-endian.
        return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16
                | (data[offset + 3] & 0xFF) << 24;
    }

    private static void writeInt(byte[] data, int offset, int value) {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >> 8);
        data[offset + 2] = (byte) (value >> 16);
        data[offset + 3] = (byte) (value >> 24);
    }

    private static Point readPoint(BinaryReader r) {
        // EMF points are two 32-bit integers, x first.
        float x = r.readInt32();
        float y = r.readInt32();
        return new Point(x, y);
    }

    /** A point of a Windows metafile record: y comes before x. */
    private static Point readWmfPoint(BinaryReader r) {
        float y = r.readInt16();
        float x = r.readInt16();
        return new Point(x, y);
    }

    private static Point[] readPoints(BinaryReader r, int count, boolean shortPoints) {
        Point[] points = new Point[count];
        for (int i = 0; i < count; i++) {
            if (shortPoints) {
                float x = r.readInt16();
                float y = r.readInt16();
                points[i] = new Point(x, y);
            } else {
                points[i] = readPoint(r);
            }
        }
        return points;
    }

    /** An inclusive rectangle: left, top, right, bottom. */
    private static RectangleF readBox(BinaryReader r) {
        float left = r.readInt32();
        float top = r.readInt32();
        float right = r.readInt32();
        float bottom = r.readInt32();
        // Width is right minus left, so a box from 0 to 10 is 10 wide.
        return new RectangleF(left, top, right - left, bottom - top);
    }

    /** A rectangle of a Windows metafile record: bottom, right, top, left. */
    private static RectangleF readWmfBox(BinaryReader r) {
        float bottom = r.readInt16();
        float right = r.readInt16();
        float top = r.readInt16();
        float left = r.readInt16();
        return new RectangleF(left, top, right - left, bottom - top);
    }

    private static Matrix readTransform(BinaryReader r) {
        // Six floats are read in record order.
        return new Matrix(r.readSingle(), r.readSingle(), r.readSingle(), r.readSingle(), r.readSingle(),
                r.readSingle());
    }

    /** A COLORREF: red, green and blue bytes and one reserved byte. */
    private static Color readColor(BinaryReader r) {
        int red = r.readByte() & 0xFF;
        int green = r.readByte() & 0xFF;
        int blue = r.readByte() & 0xFF;
        // The fourth byte is read past, and no alpha is taken from the record.
        r.readByte();
        return Color.fromArgb(red, green, blue);
    }
}
