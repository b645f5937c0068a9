/*
 * Turns positioned glyphs into text outlines. It reads the brush id, the options, a matrix flag
 * and the glyph count, then the glyph codes and one position per glyph, and fills each character
 * as a separate string at its own position.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.TextFormat;
import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.path.ShapePath;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

import java.nio.ByteBuffer;

/**
 * Draws glyphs at given positions in the font object whose id the flags hold: a brush id, the
 * option flags, whether a matrix follows, the glyph count, the glyphs and one position each. With
 * the option 1 the glyphs are characters, each drawn at its position (its baseline origin, so it
 * is moved up by the font size); other glyphs are indices into the font that name no character,
 * and are not drawn.
 */
public class Record4036Handler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        ByteBuffer b = record.getBuffer();
        b.getInt();
        int options = b.getInt();
        // The matrix flag is skipped and no matrix is read, so any matrix data after the positions
        // stays unread.
        b.getInt();
        int count = b.getInt();
        char[] glyphs = new char[count];
        for (int i = 0; i < count; i++) {
            glyphs[i] = b.getChar();
        }
        // Positions are read with flags 0 instead of the record flags, so their encoding does not
        // follow the record.
        Point[] positions = readPoints(b, count, 0);
        Font font = getFont(graphicsState, record.getFlags() & 0xFF);
        if (font == null || (options & 1) == 0) {
            return;
        }
        ShapePath shape = new ShapePath();
        for (int i = 0; i < count; i++) {
            shape.addString(String.valueOf(glyphs[i]), font.getFamily(), font.getStyle(), font.getSize(),
                    new Point(positions[i].getX(), positions[i].getY() - font.getSize()), new TextFormat());
        }
        draw(context, shape, true);
    }
}
