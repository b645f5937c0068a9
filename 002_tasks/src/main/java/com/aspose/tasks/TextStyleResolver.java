/*
 * Resolves the text style used to draw a task or one of its fields by layering styles. The bottom
 * layer comes from the save options' list and the next from the base list, each chosen by the
 * task's state. A table style stored per row uid and field id goes on top. mergeStyles combines
 * two layers, with the overlay winning wherever it sets a value. A lazily built default style,
 * using the font provider's font name, fills in when nothing matches. Table styles are indexed
 * once, in the constructor.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class TextStyleResolver {
    /**
     * Maps a row uid to a map from field id to table style. findTableStyle uses row -1 and field 0
     * as fallbacks.
     */
    private final Dictionary<Integer, Dictionary<Integer, TableTextStyle>> tableStyleMap = new Dictionary<Integer, Dictionary<Integer, TableTextStyle>>();
    private final ItemList<TextStyle> baseStyles;
    private ItemList<TextStyle> optionStyles;
    private final StyleFontProvider fontSource;
    private TextStyle defaultStyle;
    private FontDescriptor defaultFont;

    TextStyleResolver(SaveOptions options, StyleFontProvider fontSource, ItemList<TextStyle> baseStyles, ItemList<TableTextStyle> tableStyles) {
        this.fontSource = fontSource;
        // optionStyles is assigned only here and is never null, so later lookups can iterate it
        // without a check.
        if (options != null && options.getTextStyleList() != null) {
            this.optionStyles = options.getTextStyleList();
        } else {
            this.optionStyles = new ItemList<TextStyle>();
        }

        this.baseStyles = baseStyles;
        if (tableStyles != null) {
            this.loadTableStyles(tableStyles);
        }
    }

    /**
     * The overlay color wins only when its alpha is above zero. A fully transparent overlay counts
     * as unset.
     */
    private static Color chooseDescriptor(Color base, Color overlay) {
        return (overlay.getAlpha() & 0xFF) > 0 ? overlay : base;
    }

    /**
     * Zero means unset. For example, base 3 with overlay 0 gives 3, and with overlay 5 gives 5.
     */
    private static int firstNonZero(int base, int overlay) {
        return overlay == 0 ? base : overlay;
    }

    /**
     * Style flags from both layers are combined. For example, base 1 and overlay 2 give 3.
     */
    private static int combineFlags(int base, int overlay) {
        return base | overlay;
    }

    /**
     * The overlay text color is used when it is not transparent, unless the overlay keeps the
     * default font while the base has a visible color; in that case the base color stays.
     */
    private static Color resolveDescriptor(TextStyle base, TextStyle overlay) {
        boolean keepBase = TextStyle.hasDefaultFont(overlay) && (base.getColorValue().getAlpha() & 0xFF) > 0;
        return (overlay.getColorValue().getAlpha() & 0xFF) != 0 && !keepBase ? overlay.getColorValue() : base.getColorValue();
    }

    /**
     * When either side is null, the other is returned as it is, not copied. Otherwise a new
     * TextStyle is built from both.
     */
    private static TextStyle mergeStyles(TextStyle base, TextStyle overlay) {
        if (base == null) {
            return overlay;
        } else if (overlay == null) {
            return base;
        } else {
            // The font face comes from the overlay unless the overlay uses the default font. A new
            // FontDescriptor is made only when the combined style flags differ from the chosen
            // font's own style.
            FontDescriptor font = TextStyle.hasDefaultFont(overlay) ? base.getFont() : overlay.getFont();
            int fontStyle = combineFlags(base.getFont().getStyle(), overlay.getFont().getStyle());
            if (fontStyle != font.getStyle()) {
                font = new FontDescriptor(font, fontStyle);
            }

            TextStyle merged = new TextStyle(font);
            merged.setItemType(21);
            merged.setBackgroundColorValue(chooseDescriptor(base.getBackgroundColorValue().copy(), overlay.getBackgroundColorValue().copy()).copy());
            merged.setColorValue(resolveDescriptor(base, overlay).copy());
            merged.setBackgroundPattern(firstNonZero(base.getBackgroundPattern(), overlay.getBackgroundPattern()));
            return merged;
        }
    }

    /**
     * A null task gives null, and an empty or missing level list returns current unchanged.
     * Otherwise exactly one branch runs, because the last test is the negation of the one before
     * it. Tests are checked in order: inactive, milestone, summary, critical, not critical. The
     * matching level style becomes the base under current, so current's own values win.
     */
    private static TextStyle applyTaskTypeStyle(Task task, ItemList<TextStyle> levels, TextStyle current) {
        if (task == null) {
            return null;
        }

        if (levels == null || levels.size() == 0) {
            return current;
        }

        if (!((NullableBool) task.getTyped(NullableBool.class, Tsk.IS_ACTIVE.Clone())).getValue()) {
            current = mergeStyles(TextStyle.findByItemType(levels, 4), current);
        } else if (((NullableBool) task.getTyped(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue()) {
            current = mergeStyles(TextStyle.findByItemType(levels, 3), current);
        } else if ((boolean) task.getTyped(Boolean.class, Tsk.IS_SUMMARY.Clone())) {
            current = mergeStyles(TextStyle.findByItemType(levels, 5), current);
        } else if (((NullableBool) task.getTyped(NullableBool.class, Tsk.IS_CRITICAL.Clone())).getValue()) {
            current = mergeStyles(TextStyle.findByItemType(levels, 1), current);
        } else if (!((NullableBool) task.getTyped(NullableBool.class, Tsk.IS_CRITICAL.Clone())).getValue()) {
            current = mergeStyles(TextStyle.findByItemType(levels, 2), current);
        }

        return current;
    }

    public final FontDescriptor getDefaultFont() {
        if (this.defaultFont == null) {
            // Built on the first call from the provider's font name at the default size with style
            // 0. Later calls return the same instance.
            this.defaultFont = new FontDescriptor(this.fontSource.getFontName(), TextStyle.getDefaultFontSize(), 0);
        }

        return this.defaultFont;
    }

    final TextStyle getDefaultStyle() {
        // Created once and shared, so every caller that falls back to it receives the same object.
        if (this.defaultStyle == null) {
            this.defaultStyle = new TextStyle();
            this.defaultStyle.setColorValue(Color.getDefault().copy());
            this.defaultStyle.setFont(this.getDefaultFont());
        }

        return this.defaultStyle;
    }

    final TextStyle getColumnStyle(Task task, ViewColumn column) {
        TextStyle result = this.resolveFieldStyle(task, column.getField());
        // When a callback is set, the callback receives a deep copy of the resolved style and not
        // the resolved style itself.
        if (column.getTextStyleModificationCallback() != null) {
            result = result.deepCopy();
            column.getTextStyleModificationCallback()
                    .beforeTaskTextStyleApplied(new TaskTextStyleEventArgs(result, task, column));
        }

        return result;
    }

    private TableTextStyle findTableStyle(Task task, int field) {
        Dictionary[] value = {null};
        TableTextStyle[] tableStyle = {null};
        // The task's own uid is tried first and row -1 second. Within the row found, the field id
        // is tried and then field 0. If the task's uid has a row but neither field matches, the
        // result is null: row -1 is not tried.
        if (this.tableStyleMap.tryGetValue(task.getTyped(Integer.class, Tsk.UID.Clone()), value) || this.tableStyleMap.tryGetValue(Integer.valueOf(-1), value)) {
            // Some fields share a table style stored under a different field id
            switch (field) {
                case 188743709:
                    field = 188744967;
                    break;

                case 188743715:
                    field = 188744965;
                    break;

                case 188743716:
                    field = 188744966;
            }

            if (value[0].tryGetValue(Integer.valueOf(field), tableStyle) || value[0].tryGetValue(Integer.valueOf(0), tableStyle)) {
                return tableStyle[0];
            }
        }

        return null;
    }

    final TextStyle getTaskStyle(Task task) {
        return this.resolveFieldStyle(task, 0);
    }

    /**
     * One field id skips layering and always gets the shared default style. Otherwise the
     * option-list style is the bottom layer, the base-list style goes over it, and the table style
     * goes on top. An empty result falls back to the default style, and a transparent or empty
     * color is replaced with the default color on the result object itself.
     */
    final TextStyle resolveFieldStyle(Task task, int field) {
        if (field == 188743703) {
            return this.getDefaultStyle();
        }

        TextStyle global = applyTaskTypeStyle(task, this.optionStyles, null);
        TextStyle local = applyTaskTypeStyle(task, this.baseStyles, global);
        TextStyle result = mergeStyles(local, this.findTableStyle(task, field));
        if (result == null) {
            result = this.getDefaultStyle();
        } else if ((result.getColorValue().getAlpha() & 0xFF) == 0 || Color.areEqual(result.getColorValue(), Color.getEmpty())) {
            result.setColorValue(Color.getDefault().copy());
        }

        return result;
    }

    final TextStyle getStyleById(int id) {
        return this.getStyleOrDefault(id, null);
    }

    /**
     * Lookup order is findInLists over both lists, then the given default, then the shared default
     * style. The color fix and font resolution act on the found style itself, not on a copy.
     */
    final TextStyle getStyleOrDefault(int id, TextStyle defaultStyle) {
        TextStyle result = TextStyle.findInLists(this.optionStyles, this.baseStyles, id);
        if (result == null) {
            result = defaultStyle;
        }

        if (result == null) {
            result = this.getDefaultStyle();
        }

        if (result.isColorEmpty()) {
            result.setColorValue(Color.getDefault().copy());
        }

        this.fontSource.resolveFont(result.getFont());
        return result;
    }

    private void loadTableStyles(ItemList<TableTextStyle> styles) {
        Iterator iterator = styles.iterator();
        try {
            while (iterator.hasNext()) {
                TableTextStyle tableStyle = (TableTextStyle) iterator.next();
                Dictionary[] dictionaries = {null};
                // Styles are grouped by row uid, and the inner map is created the first time a row
                // appears. A later style for the same row and field is written over the earlier
                // one through set_Item.
                boolean missing = !this.tableStyleMap.tryGetValue(Integer.valueOf(tableStyle.getRowUid()), dictionaries);
                Dictionary dictionary = dictionaries[0];
                if (missing) {
                    dictionary = new Dictionary();
                    this.tableStyleMap.addItem(Integer.valueOf(tableStyle.getRowUid()), dictionary);
                }

                dictionary.set_Item(tableStyle.getField(), tableStyle);
            }
        } finally {
            // Disposed in finally when it is a ClosableIterator, so it is released even if loading
            // a style throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
