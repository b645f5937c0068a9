/*
 * Collects text lines whose indent is the depth of a stack of open messages at the moment each
 * line is added. pushLine writes a message's formatted line and then pushes it, so later lines sit
 * one level deeper. flushPending pops the newest message and writes its closing line back at the
 * depth where it was opened. Message text comes from a template table keyed by integer id, and
 * toString joins the lines with four spaces per level and no separator of its own.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Collections.Generic.KeyNotFoundException;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Collections.Generic.Stack;

final class IndentedWriter {
    /**
     * Open messages; its size is the indent level given to each newly added line.
     */
    private final MessageStack pending = new MessageStack();
    private final ItemList<IndentedLine> lines = new ItemList<>();

    /**
     * Copies the other writer's lines, shifting each by this writer's current depth: with two
     * messages open here, a line at indent 1 becomes indent 3. The other writer's open messages
     * are not carried over.
     */
    public final void appendAll(IndentedWriter other) {
        Iterator iterator = other.lines.iterator();
        try {
            while (iterator.hasNext()) {
                final IndentedLine line = (IndentedLine) iterator.next();
                lines.addItem(new IndentedLine(pending.size() + line.getIndent(), line.getText()));
            }
        } finally {
            // Runs even if the loop throws, so a closable iterator is released either way.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    public final void addLine(String text) {
        lines.addItem(new IndentedLine(pending.size(), text));
    }

    public final void addFormattedLine(String template, Object... args) {
        lines.addItem(new IndentedLine(pending.size(), StringUtil.format(template, args)));
    }

    /**
     * Closes only the newest open message and does nothing when none is open. The pop lowers the
     * depth first, so the closing line lands at the same indent as its opening line.
     */
    public final void flushPending() {
        if (pending.size() < 1)
            return;

        final PendingMessage message = pending.pop();
        writeLevelLine(message.getCode(), ConstantStrings.textNinth, message.getArgs());
    }

    /**
     * Throws KeyNotFoundException naming the id's IntegerConstants entry when the table has no
     * template for that id.
     */
    private String formatMessage(int id, Object... args) {
        if (!LazyStringTable.getIdStrings().containsKey(id))
            throw new KeyNotFoundException(StringUtil.format(StringDecoder.decode(new byte[]{}), EnumHelper.getName(IntegerConstants.class, id)));
        else
            return StringUtil.format(LazyStringTable.getIdStrings().get_Item(id), args);
    }

    /**
     * Peeks rather than pops, so the stack is left unchanged; returns an empty string when nothing
     * is open.
     */
    public final String popMessage() {
        if (pending.size() < 1)
            return StringUtil.EMPTY;

        final PendingMessage msg = pending.peek();
        return formatMessage(msg.getCode(), msg.getArgs());
    }

    /**
     * The formatted message and the level marker both feed the textTenth template, and the result
     * is added at the current depth.
     */
    private void writeLevelLine(int id, String level, Object... args) {
        addLine(StringUtil.format(ConstantStrings.textTenth, formatMessage(id, args), level));
    }

    /**
     * Closes the newest open message before opening the new one, so the two become siblings at the
     * same depth.
     */
    public final void nextMessage(int id, Object... args) {
        flushPending();
        pushLine(id, args);
    }

    public final void pushLine(int id, Object... args) {
        // Writing before the push keeps the opening line at the outer depth.
        writeLevelLine(id, ConstantStrings.textEighth, args);
        pending.push(id, args);
    }

    @Override
    public String toString() {
        final TextBuilder builder = new TextBuilder();
        Iterator iterator = lines.iterator();
        try {
            while (iterator.hasNext()) {
                builder.append(((IndentedLine) iterator.next()).toString());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return builder.toString();
    }

    private static class IndentedLine {
        private int indent;
        private String text;

        public IndentedLine(int i, String s) {
            setIndent(i);
            setText(s);
        }

        public final int getIndent() {
            return indent;
        }

        private void setIndent(int value) {
            indent = value;
        }

        public final String getText() {
            return text;
        }

        private void setText(String value) {
            text = value;
        }

        /**
         * Four spaces per level, so level 2 yields eight spaces.
         */
        private static String spaces(int level) {
            return StringUtil.repeat(' ', 4 * level);
        }

        @Override
        public String toString() {
            return StringUtil.concat(new String[]{spaces(getIndent()), getText()});
        }
    }

    private static class MessageStack extends Stack<PendingMessage> {
        public final void push(int code, Object... args) {
            super.push(new PendingMessage(code, args));
        }
    }

    private static class PendingMessage {
        private int code;
        private Object[] args;

        public PendingMessage(int i, Object... objects) {
            setCode(i);
            setArgs(objects);
        }

        public final int getCode() {
            return code;
        }

        private void setCode(int value) {
            code = value;
        }

        public final Object[] getArgs() {
            return args;
        }

        private void setArgs(Object[] value) {
            args = value;
        }
    }
}
