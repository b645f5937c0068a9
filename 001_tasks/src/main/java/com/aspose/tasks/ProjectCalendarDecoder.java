/*
 * Turns a tree node of order 6 into an image and two sizes. The node's name is read as hex,
 * converted to bytes and loaded as an image. Up to ten preceding siblings, matched by name against
 * four keys, supply levels that are scaled by screen resolution into the sizes; where no level is
 * found, the image's own width or height is used. parseBlock returns a DigestHolder with the
 * image, both sizes and the raw bytes, or null when decoding fails.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Image;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.display.ScreenResolution;

class ProjectCalendarDecoder
{

    /**
     * The position 0 to 3 returned by indexOf selects which of the four optional levels a sibling
     * sets; any other result matches no case and is ignored.
     */
    private static final NameTable TagKeys = new NameTable(StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

    private final TreeNode block;


    public ProjectCalendarDecoder(TreeNode r)
    {
        // Null nodes and nodes whose order is not 6 are rejected before the block is stored.
        if (r == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if (r.getOrder() != 6)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}),
                    StringUtil.concat(new String[] { }));
        }
        block = r;
    }

    /**
     * Decodes the node's text and parses the binary data.
     *
     * @return the decoded data, or null if the text cannot be parsed
     */
    final DigestHolder parseBlock()
    {
        // Each Optional stays empty unless a matching sibling is found, and an empty one makes its
        // size fall back to an image dimension.
        Optional<Integer> originalLateStartMinutes = new Optional<Integer>();
        Optional<Integer> originalLateFinishMinutes = new Optional<Integer>();
        Optional<Integer> originalEarlyStartMinutes = new Optional<Integer>();
        Optional<Integer> originalEarlyFinishMinutes = new Optional<Integer>();
        // At most ten siblings are examined, walking backwards from the block; a later match for
        // the same key lies further back and overwrites an earlier one.
        int max = 10;
        int i = 0;

        // A block without text is rejected
        String name = block.getName();
        if (name == null)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }

        TreeNode sibling = block.getPreviousSibling();

        while (sibling != null && i < max)
        {
            switch (TagKeys.indexOf(sibling.getName()))
            {
                case 0:
                    originalLateStartMinutes = new Optional<Integer>(sibling.getLevel());
                    break;
                case 1:
                    originalLateFinishMinutes = new Optional<Integer>(sibling.getLevel());
                    break;
                case 2:
                    originalEarlyStartMinutes = new Optional<Integer>(sibling.getLevel());
                    break;
                case 3:
                    originalEarlyFinishMinutes = new Optional<Integer>(sibling.getLevel());
                    break;
            }
            sibling = sibling.getPreviousSibling();
            i++;
        }

        byte[] bytes;
        Image projectReader;
        try
        {
            // Both hex decoding and image loading sit inside the try, so a RuntimeException from
            // either yields null, unlike a missing name, which throws.
            bytes = ByteWriter.hexToBytes(name);
            projectReader =
                    Image.fromStream(new MemoryStream(bytes), true);
        }
        catch (RuntimeException pe)
        {
            return null;
        }

        // Late start is level times vertical resolution divided by 1440; for example, level 1440
        // at resolution 96 gives 96.
        Optional<Float> tempLateStart = originalLateStartMinutes.hasValue()
                ? new Optional<Float>(
                originalLateStartMinutes.getValueOrDefault(int.class) * ScreenResolution.verticalResolution)
                : new Optional<Float>();
        tempLateStart = tempLateStart.hasValue() ? new Optional<Float>(tempLateStart.getValueOrDefault(float.class) / 1440f)
                : new Optional<Float>();

        int lateStart = originalLateStartMinutes.hasValue()
                ? TypeUtil.toInt(tempLateStart.getValue(), 13)
                : projectReader.getHeight();

        // Late finish uses the horizontal resolution with the same divisor of 1440 and falls back
        // to the image width.
        Optional<Float> tempLateFinish = originalLateFinishMinutes.hasValue()
                ? new Optional<Float>(
                originalLateFinishMinutes.getValueOrDefault(int.class) * ScreenResolution.horizontalResolution)
                : new Optional<Float>();
        tempLateFinish = tempLateFinish.hasValue() ? new Optional<Float>(tempLateFinish.getValueOrDefault(float.class) / 1440f)
                : new Optional<Float>();

        int lateFinish = originalLateFinishMinutes.hasValue()
                ? TypeUtil.toInt(tempLateFinish.getValue(), 13)
                : projectReader.getWidth();

        // The early values use a divisor of 2880, so level 2880 at resolution 96 gives 96. Early
        // start uses the horizontal resolution and falls back to the width; early finish uses the
        // vertical resolution and falls back to the height.
        Optional<Float> tempEarlyStart = originalEarlyStartMinutes.hasValue()
                ? new Optional<Float>(
                originalEarlyStartMinutes.getValueOrDefault(int.class) * ScreenResolution.horizontalResolution)
                : new Optional<Float>();
        tempEarlyStart = tempEarlyStart.hasValue() ? new Optional<Float>(tempEarlyStart.getValueOrDefault(float.class) / 2880f)
                : new Optional<Float>();

        int earlyStart = originalEarlyStartMinutes.hasValue()
                ? TypeUtil.toInt(tempEarlyStart.getValue(), 13)
                : projectReader.getWidth();

        Optional<Float> tempEarlyFinish = originalEarlyFinishMinutes.hasValue()
                ? new Optional<Float>(
                originalEarlyFinishMinutes.getValueOrDefault(int.class) * ScreenResolution.verticalResolution)
                : new Optional<Float>();
        tempEarlyFinish = tempEarlyFinish.hasValue() ? new Optional<Float>(tempEarlyFinish.getValueOrDefault(float.class) / 2880f)
                : new Optional<Float>();

        int earlyFinish = originalEarlyFinishMinutes.hasValue()
                ? TypeUtil.toInt(tempEarlyFinish.getValue(), 13)
                : projectReader.getHeight();

        // In both sizes the horizontal-resolution value comes first: lateFinish before lateStart,
        // and earlyStart before earlyFinish.
        return new DigestHolder(projectReader, new SizeF(lateFinish, lateStart), new SizeF(earlyStart, earlyFinish), bytes);
    }
}
