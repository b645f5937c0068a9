package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 RichTextBuilder implementation.
 */
final class TextRunBuilder {
    private final ItemList<Renderable> runs = new ItemList<>();
    private int indent;
    private EncodingEntry style;
    private int offset;

    /**
     Append text in to last run.
     
     @param text Text.
     */
    public final void appendText(String text) {
        currentRun().addText(text);
    }

    /**
     Append character in to last run.
     
     @param ch Character.
     */
    public final void appendChar(char ch) {
        currentRun().appendChar(ch);
    }

    /**
     Add new run into list.
     
     @param addEntry Add entry.
     */
    public final void addRun(DigestHolder addEntry) {
        runs.addItem(new RangeKey(addEntry, indent));
    }

    /**
     Add line break to runs.
     */
    public final void addLineBreak() {
        runs.addItem(new EmptyValueSentinel());
    }

    /**
     Build new rich text.
     */
    public final ResolvedSeoArray build() {
        if (runs.size() > 0 && TypeUtil.isInstance(runs.get(runs.size() - 1), EmptyValueSentinel.class)) {
            runs.removeAt(runs.size() - 1);
        }

        ExportHook[] newRuns = new ExportHook[runs.size()];
        for (int k = 0; k < newRuns.length; k++) {
            Renderable item = runs.get(k);
            if (TypeUtil.as(item, AccessKeyParser.class) != null) {
                newRuns[k] = ((AccessKeyParser) item).toMenuItem();
            } else if (TypeUtil.as(item, ExportHook.class) != null) {
                newRuns[k] = (ExportHook) item;
            } else {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}) + item);
            }
        }
        return new ResolvedSeoArray(newRuns);
    }

    /**
     Return current operating run from collection runs.
     */
    private AccessKeyParser currentRun() {
        AccessKeyParser run;
        run = runs.size() > 0 ? TypeUtil.as(runs.get(runs.size() - 1), AccessKeyParser.class) : null;
        if (run == null || run.getKind() != style || run.getPosition() != offset / 2 || run.getIndex() != indent) {
            run = new AccessKeyParser(style, offset / 2, indent);
            runs.addItem(run);
        }
        return run;
    }

    /**
     Gets raw text from list.
     
     @return Raw text.
     */
    public final String toText() {
        TextBuilder builder = new TextBuilder();
        Iterator iterator = runs.iterator();
        try {
            while (iterator.hasNext()) {
                Object item = iterator.next();
                if (TypeUtil.isInstance(item, EmptyValueSentinel.class)) {
                    builder.append(StringDecoder.decode(new byte[]{}));
                } else if (TypeUtil.as(item, AccessKeyParser.class) != null) {
                    builder.append(((AccessKeyParser) item).getText());
                }
            }
        } finally {
            if (TypeUtil.as(iterator, ClosableIterator.class) != null)((ClosableIterator) iterator).dispose();
        }
        return builder.toString();
    }

    /**
     Reset context options.
     */
    public final void reset() {
        style = null;
        offset = 0;
        indent = 1;
    }

    /**
     Indent setter.
     
     @param value Property value.
     */
    public final void setIndent(int value) {
        indent = value;
    }

    /**
     Style setter.
     
     @param style Property value.
     */
    public final void setStyle(EncodingEntry style, int value) {
        this.style = style;
        this.offset = value;
    }

    /**
     Append character to last item of run, if last item is run.
     
     @param ch Ch.
     */
    public final void appendToOpenRun(char ch) {
        AccessKeyParser run;
        int i = runs.size() - 1;
        run = (runs.size() > 0) ? TypeUtil.as(runs.get(i), AccessKeyParser.class) : null;
        while (run != null) {
            if (!run.isEmpty()) {
                run.trimTrailing(ch);
                break;
            }
            i--;
            run = (i >= 0) ? TypeUtil.as(runs.get(i), AccessKeyParser.class) : null;
        }
    }
}
