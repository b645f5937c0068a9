/*
 * Turns a picture node of an RTF tree into a Layout. The node's name holds the picture data as a
 * hex string, and its following siblings carry size keywords with integer parameters. parseLayout
 * reads those siblings, matches their names against KEY_TABLE, decodes the hex into an Image and
 * converts the found sizes to pixels using the screen resolution. A missing name throws
 * ArgumentException, while failure to decode the picture returns null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.display.ScreenResolution;
import com.aspose.tasks.private_.drawing.Image;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;

class RtfPictureParser
{
    /**
     * The position of a name in this table picks the field: 0 height, 1 width, 2 goal width, 3
     * goal height. The switch in parseLayout depends on this order.
     */
    private static final NameTable KEY_TABLE;
    private final RtfNode source;


    /**
     * Accepts only a non-null node whose getType() is 6; any other input throws before the parser
     * exists.
     */
    public RtfPictureParser(RtfNode source)
    {
        if (source == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        else if (source.getType() != 6)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringUtil.concat(new String[]{}));
        }
        else
        {
            this.source = source;
        }
    }

    final Layout parseLayout()
    {
        if (this.source.getName() == null)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        int i = 0;
        Integer goalHeight = null;
        Integer goalWidth = null;
        Integer height = null;
        Integer width = null;

        // only the first ten nodes are inspected
        for (RtfNode node = this.source.getNextSibling(); node != null && i < 10; node = node.getNextSibling(), i++)
        {
            // A repeated keyword overwrites its earlier value; names whose index is not 0 to 3 are
            // ignored.
            switch (KEY_TABLE.indexOf(node.getName()))
            {
                case 0:
                    height = node.getParameter();
                    break;
                case 1:
                    width = node.getParameter();
                    break;
                case 2:
                    goalWidth = node.getParameter();
                    break;
                case 3:
                    goalHeight = node.getParameter();
                    break;
                default:
                    break;
            }
        }

        Image image;
        try
        {
            // Any RuntimeException from hex parsing or image loading makes the method return null,
            // so callers must handle a null Layout.
            byte[] data = BinaryConverter.parseHexString(this.source.getName());
            image = Image.fromStream(new MemoryStream(data), true, true);
        }
        catch (RuntimeException e)
        {
            return null;
        }

        // Source sizes are computed as value × resolution / 1440. For example, a height of 2880 at
        // vertical resolution 96 gives 2880 × 96 / 1440 = 192 pixels. Without a height parameter
        // the image's own pixel height is used.
        Float scaledHeight = height != null ? Float.valueOf(CommonUtils.defaultIfNull(height, int.class).intValue() * ScreenResolution.verticalResolution) : null;
        Float pixelHeight = scaledHeight != null ? Float.valueOf(CommonUtils.defaultIfNull(scaledHeight, float.class).floatValue() / 1440.0F) : null;
        int sourceHeight = height != null ? TypeUtil.toInt(pixelHeight, 13) : image.getHeight();
        Float scaledWidth = width != null ? Float.valueOf(CommonUtils.defaultIfNull(width, int.class).intValue() * ScreenResolution.horizontalResolution) : null;
        Float pixelWidth = scaledWidth != null ? Float.valueOf(CommonUtils.defaultIfNull(scaledWidth, float.class).floatValue() / 1440.0F) : null;
        int sourceWidth = width != null ? TypeUtil.toInt(pixelWidth, 13) : image.getWidth();
        // Goal sizes divide by 2880, half the source scale, so a goal height of 2880 at resolution
        // 96 gives 96. Without a goal height the image height is used.
        Float scaledGoalHeight = goalHeight != null ? Float.valueOf(CommonUtils.defaultIfNull(goalHeight, int.class).intValue() * ScreenResolution.verticalResolution) : null;
        Float pixelGoalHeight = scaledGoalHeight != null ? Float.valueOf(CommonUtils.defaultIfNull(scaledGoalHeight, float.class).floatValue() / 2880.0F) : null;
        int targetHeight = goalHeight != null ? TypeUtil.toInt(pixelGoalHeight, 13) : image.getHeight();
        Float scaledGoalWidth = goalWidth != null ? Float.valueOf(CommonUtils.defaultIfNull(goalWidth, int.class).intValue() * ScreenResolution.verticalResolution) : null;
        Float pixelGoalWidth = scaledGoalWidth != null ? Float.valueOf(CommonUtils.defaultIfNull(scaledGoalWidth, float.class).floatValue() / 2880.0F) : null;
        int targetWidth = goalWidth != null ? TypeUtil.toInt(pixelGoalWidth, 13) : image.getHeight();
        return new Layout(image, new SizeF(sourceWidth, sourceHeight), new SizeF(targetWidth, targetHeight));
    }

    /**
     * Fills KEY_TABLE with four names in the order the switch in parseLayout expects.
     */
    static
    {
        KEY_TABLE = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }
}
