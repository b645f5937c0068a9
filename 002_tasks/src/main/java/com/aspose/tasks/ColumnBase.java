/*
 * Base for a column laid out in a rectangle. The int kind fixed at construction decides which of
 * two abstract writers write calls, and whether computeSpacing divides the width or the height.
 * Subclasses supply the two write methods. Settings, label, names and ratio are plain state shared
 * with them; names starts as an empty list.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;


abstract class ColumnBase {
    private RectangleF settings = new RectangleF();
    private final int kind;
    private String label;
    private ItemList<String> names;
    private double ratio;

    protected ColumnBase(RectangleF bounds, int kind) {
        this.kind = kind;
        setSettings(bounds.copy());
        setNames(new ItemList<String>());
        setLabel(StringDecoder.decode(new byte[]{}));
    }

    protected abstract void writeKindOne(AbstractGridLayout series);

    /**
     * Kind 1 goes to writeKindOne; every other kind value goes to writeKindTwo.
     */
    public final void write(AbstractGridLayout series) {
        if (kind == 1) {
            writeKindOne(series);
        } else {
            writeKindTwo(series);
        }
    }

    protected abstract void writeKindTwo(AbstractGridLayout series);

    public final RectangleF getSettings() {
        return settings.copy();
    }

    public final void setSettings(RectangleF value) {
        settings = value.copy();
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String value) {
        label = value;
    }

    public final ItemList<String> getNames() {
        return names;
    }

    public final void setNames(ItemList<String> value) {
        names = value;
    }

    public final double getRatio() {
        return ratio;
    }

    public final void setRatio(double value) {
        ratio = value;
    }

    /**
     * Splits the width (kind 1) or the height (any other kind) into names.size() + 1 gaps, with a
     * floor of 10. For example, width 100 with 3 names gives 25, while width 30 with 3 names gives
     * 7.5, which is raised to 10.
     */
    public float computeSpacing() {
        float v = kind == 1
                ? getSettings().getWidth() / (getNames().size() + 1)
                : getSettings().getHeight() / (getNames().size() + 1);

        if (v < 10.0F) {
            v = 10.0F;
        }

        return v;
    }
}
