/*
 * Works out the text style used to draw a task, either for the whole task or for one column field.
 * Three sources are layered: status styles from the column list, status styles from the save
 * options' list, and per-row, per-field table styles cached at construction. mergeStyles combines
 * each pair so that the later layer's visible colours and non-default font win, while font style
 * bits accumulate. When nothing applies, a lazily built default style is returned, and transparent
 * colours are replaced with the default colour.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.TypeUtil;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class TextStyleResolver {

    private static com.aspose.tasks.private_.drawing.Color pickOverrideColor(
            com.aspose.tasks.private_.drawing.Color first,
            com.aspose.tasks.private_.drawing.Color second) {
        // Alpha is masked to 0..255. A second colour with any opacity wins, and a fully
        // transparent one leaves first in place.
        return (second.getA() & 0xFF) > 0 ? second : first;
    }

    private static int firstNonZero(int first, int second) {
        // Returns second unless it is zero, so a zero pattern in the overriding style keeps the
        // first style's pattern.
        return (second == 0) ? first : second;
    }

    private static int bitwiseOr(int a, int b) {
        return a | b;
    }

    private static com.aspose.tasks.private_.drawing.Color resolveColorOverride(TextStyle first, TextStyle second) {
        // A default second style defers only when the first colour has some opacity. Apart from
        // that, a transparent second colour alone sends the result back to the first.
        boolean useFirstColor = TextStyle.isDefaultStyle(second) && ((first.getColorValue().getA() & 0xFF) > 0);
        return ((second.getColorValue().getA() & 0xFF) == 0 || useFirstColor) ? first.getColorValue() : second.getColorValue();
    }

    private static TextStyle mergeStyles(TextStyle first, TextStyle second) {
        // A missing side yields the other side itself, and both null gives null.
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }

        // The font comes from second unless second is a default style. The style bits of both
        // fonts are then ORed, so bold on one side and italic on the other give a font with both.
        // A new descriptor is built only when that union differs from the chosen font's own bits.
        FontDescriptor primaryFont = TextStyle.isDefaultStyle(second) ? first.getFont() : second.getFont();
        int combinedStyles = bitwiseOr(first.getFont().getStyle(), second.getFont().getStyle());
        if (combinedStyles != primaryFont.getStyle()) {
            primaryFont = new FontDescriptor(primaryFont, combinedStyles);
        }

        TextStyle result = new TextStyle(primaryFont);
        // The merged style is marked with item type 21 whatever the types of its inputs.
        result.setItemType(21);
        result.setBackgroundValue(pickOverrideColor(first.getBackgroundValue().copy(), second.getBackgroundValue().copy()).copy());
        result.setColorValue(resolveColorOverride(first, second).copy());
        result.setBackgroundPattern(firstNonZero(first.getBackgroundPattern(), second.getBackgroundPattern()));
        return result;
    }

    private static TextStyle applyStatusStyle(Task task, com.aspose.tasks.private_.collections.ItemList<TextStyle> styles, TextStyle current) {
        // A null task yields null, and an empty or null style list returns current untouched.
        if (task == null) {
            return null;
        }
        if (styles == null || styles.size() == 0) {
            return current;
        }

        // Only the first matching state counts, checked in this order: inactive (item type 4),
        // milestone (3), summary (5), critical (1), then not critical (2). The found style is the
        // first argument to mergeStyles, so current overrides it wherever current has a
        // non-default font or visible colours. If findByItemType gives null, current comes back
        // unchanged.
        if (!((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone())).getValue()) {
            return mergeStyles(TextStyle.findByItemType(styles, 4), current);
        }
        if (((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue()) {
            return mergeStyles(TextStyle.findByItemType(styles, 3), current);
        }
        if ((Boolean) task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())) {
            return mergeStyles(TextStyle.findByItemType(styles, 5), current);
        }
        if (((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_CRITICAL.Clone())).getValue()) {
            return mergeStyles(TextStyle.findByItemType(styles, 1), current);
        }
        if (!((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_CRITICAL.Clone())).getValue()) {
            return mergeStyles(TextStyle.findByItemType(styles, 2), current);
        }
        return current;
    }

    private final StyleResolver owner;

    private FontDescriptor defaultFont;
    private TextStyle defaultStyle;

    private com.aspose.tasks.private_.collections.ItemList<TextStyle> taskStyles;
    private final com.aspose.tasks.private_.collections.Dictionary<Integer, com.aspose.tasks.private_.collections.Dictionary<Integer, TableTextStyle>> tableStyleCache = new com.aspose.tasks.private_.collections.Dictionary<Integer, com.aspose.tasks.private_.collections.Dictionary<Integer, TableTextStyle>>();

    private final com.aspose.tasks.private_.collections.ItemList<TextStyle> columnStyles;

    TextStyleResolver(
            SaveOptions saveOptions,
            StyleResolver owner,
            com.aspose.tasks.private_.collections.ItemList<TextStyle> columnStyles,
            com.aspose.tasks.private_.collections.ItemList<TableTextStyle> tableStyles) {

        this.owner = owner;

        // Without save options or their style list, the task layer is an empty list, so
        // applyStatusStyle returns its input unchanged for that layer.
        if (saveOptions == null || saveOptions.getTextStyleList() == null) {
            this.taskStyles = new com.aspose.tasks.private_.collections.ItemList<TextStyle>();
        } else {
            this.taskStyles = saveOptions.getTextStyleList();
        }

        this.columnStyles = columnStyles;

        // With no table styles the cache stays empty and findTableStyle always returns null.
        if (tableStyles != null) {
            cacheTableStyles(tableStyles);
        }
    }

    public final FontDescriptor getDefaultFont() {
        // Built once from the owner's name, the default size and style bits 0, then reused.
        if (defaultFont == null)
            defaultFont = new FontDescriptor(owner.getName(), TextStyle.getDefaultFontSize(), 0);
        return defaultFont;
    }

    final TextStyle getDefaultStyle() {
        // Cached and returned as the same object on every call, so a caller that changes the
        // returned style changes it for later callers too.
        if (defaultStyle == null) {
            defaultStyle = new TextStyle();
            defaultStyle.setColorValue(com.aspose.tasks.private_.drawing.Color.getDefault().copy());
            defaultStyle.setFont(getDefaultFont());
        }
        return defaultStyle;
    }

    private TableTextStyle findTableStyle(Task task, int field) {
        com.aspose.tasks.private_.collections.Dictionary<Integer, TableTextStyle> item = null;

        com.aspose.tasks.private_.collections.Dictionary<Integer, TableTextStyle>[] fieldDict = new com.aspose.tasks.private_.collections.Dictionary[]{item};
        // Looks for the row entry keyed by the task's UID and falls back to the entry stored under
        // -1. There is no table style only when both are absent.
        boolean fieldDictNotFound = !tableStyleCache.tryGetValue(task.getTypedAttribute(Integer.class, Tsk.UID.Clone()), fieldDict) && !tableStyleCache.tryGetValue(-1, fieldDict);
        item = fieldDict[0];
        if (fieldDictNotFound) {
            return null;
        }

        // these field ids are looked up under another id
        switch (field) {
            case 188743709:
                field = 188744967;
                break;
            case 188743715:
                field = 188744965;
                break;
            case 188743716:
                field = 188744966;
                break;
            default:
                break;
        }

        TableTextStyle result = null;
        TableTextStyle[] itemEntry = new TableTextStyle[]{result};
        // Within the row, the exact field is tried first and field 0 serves as the row-wide
        // fallback.
        boolean itemFound = item.tryGetValue(field, itemEntry) || item.tryGetValue(0, itemEntry);
        result = itemEntry[0];
        if (!itemFound) {
            return null;
        }

        return result;
    }

    final TextStyle getColumnTextStyle(Task task, ViewColumn column) {
        TextStyle style = getTextStyle(task, column.getField());
        if (column.getTextStyleModificationCallback() != null) {
            // Copies before running the callback because getTextStyle can hand back the shared
            // default style. Edits made by the callback then stay with this call's result.
            style = style.copy();
            column.getTextStyleModificationCallback().beforeTaskTextStyleApplied(
                    new TaskTextStyleEventArgs(style, task, column));
        }
        return style;
    }

    final TextStyle getTaskTextStyle(Task task) {
        return getTextStyle(task, 0);
    }

    final TextStyle getTextStyle(Task task, int fieldId) {
        // This field id bypasses all layering and gets the default style.
        if (fieldId == 188743703) return getDefaultStyle();

        // Layering goes in this order: the column status style first, the task status style merged
        // over it, then the table style for this field merged on top.
        TextStyle taskTypeStyle = applyStatusStyle(task, columnStyles, null);
        TextStyle result = mergeStyles(applyStatusStyle(task, taskStyles, taskTypeStyle), findTableStyle(task, fieldId));
        if (result == null) {
            result = getDefaultStyle();
        } else if ((result.getColorValue().getA() & 0xFF) == 0 || com.aspose.tasks.private_.drawing.Color.areEqual(result.getColorValue(), com.aspose.tasks.private_.drawing.Color.empty())) {
            result.setColorValue(com.aspose.tasks.private_.drawing.Color.getDefault().copy());
        }

        return result;
    }

    final TextStyle getStyleById(int id) {
        return getStyleOrDefault(id, null);
    }

    final TextStyle getStyleOrDefault(int id, TextStyle defaultStyle) {
        // Fallback chain: a style of this item type from the task or column lists, then the
        // caller's default, then the shared default style.
        TextStyle result = TextStyle.findByItemType(taskStyles, columnStyles, id);
        if (result == null) {
            result = defaultStyle;
        }

        if (result == null) {
            result = getDefaultStyle();
        }

        // The colour fix and font resolution act on the returned object itself, which may be a
        // list entry or the shared default.
        if (result.isDefaultColor()) {
            result.setColorValue(com.aspose.tasks.private_.drawing.Color.getDefault().copy());
        }

        owner.resolveFont(result.getFont());
        return result;
    }

    private void cacheTableStyles(com.aspose.tasks.private_.collections.ItemList<TableTextStyle> tableStyles) {
        // Groups the table styles by row UID and then by field, for findTableStyle. A row
        // dictionary is created the first time its UID is met.
        Iterator iterator = tableStyles.iterator();
        try {
            while (iterator.hasNext()) {
                TableTextStyle item = (TableTextStyle) iterator.next();
                com.aspose.tasks.private_.collections.Dictionary<Integer, TableTextStyle>[] fieldsDic = new com.aspose.tasks.private_.collections.Dictionary[]{null};
                boolean dicNotFound = !tableStyleCache.tryGetValue(item.getRowUid(), fieldsDic);
                com.aspose.tasks.private_.collections.Dictionary<Integer, TableTextStyle> dic = fieldsDic[0];
                if (dicNotFound) {
                    dic = new com.aspose.tasks.private_.collections.Dictionary<Integer, TableTextStyle>();
                    tableStyleCache.addItem(item.getRowUid(), dic);
                }

                dic.set_Item(item.getField(), item);
            }
        } finally {
            // Disposes the iterator when it is closable, even if a cast or lookup throws inside
            // the loop.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
