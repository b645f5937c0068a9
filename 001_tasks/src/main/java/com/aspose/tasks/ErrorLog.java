/*
 * Collects indented log lines that record nested error scopes. pushScope and pushScopeWithArgs
 * write an opening line for a message id and then push the scope. flushLastScope pops the scope
 * and writes its closing line. Each line stores the scope depth at the moment it was added, and
 * toString turns that depth into indentation. A scope that is never flushed gets no closing line.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.KeyNotFoundException;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Collections.Generic.Stack;

final class ErrorLog {
    private final ItemList<LogLine> lines = new ItemList<>();
    private final ScopeStack scopes = new ScopeStack();

    public final void appendAll(ErrorLog log) {
        Iterator lineClosableIterator = log.lines.iterator();
        try {
            while (lineClosableIterator.hasNext()) {
                LogLine line = (LogLine) lineClosableIterator.next();
                // Copied lines keep their relative depth but are shifted under the current scope:
                // at depth 2, a line of level 1 becomes level 3.
                lines.addItem(new LogLine(scopes.size() + line.getLevel(), line.getText()));
            }
        } finally {
            if (TypeUtil.isInstance(lineClosableIterator, ClosableIterator.class)) {

                ((ClosableIterator) lineClosableIterator).dispose();
            }
        }
    }

    public final void addLine(String format) {
        lines.addItem(new LogLine(scopes.size(), format));
    }

    public final void addLine(String format, Object... args) {
        lines.addItem(new LogLine(scopes.size(), StringUtil.format(format, args)));
    }

    public final void flushLastScope() {
        if (scopes.size() < 1) {
            return;
        }
        // Popping before writing puts the closing line at the parent's depth, the same depth as
        // the scope's opening line.
        ErrorScope scope = scopes.pop();
        addMarkedMessage(scope.getId(), ConstantStrings.textNinth, scope.getArgs());
    }

    private String formatMessage(int id, Object... args) {
        String text;
        // An id missing from ErrorMessageTable raises KeyNotFoundException, which names the id
        // through FieldIdRegistry.
        if (!ErrorMessageTable.getMessages().containsKey(id)) {
            throw new KeyNotFoundException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{EnumHelper.getName(FieldIdRegistry.class, id)}));
        }
        text = (String) ErrorMessageTable.getMessages().get_Item(Integer.valueOf(id));
        return StringUtil.format(text, args);
    }

    private String messageText(int id) {
        String text;
        if (!ErrorMessageTable.getMessages().containsKey(id)) {
            throw new KeyNotFoundException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{EnumHelper.getName(FieldIdRegistry.class, id)}));
        }
        text = (String) ErrorMessageTable.getMessages().get_Item(Integer.valueOf(id));
        // Unlike formatMessage, this formats the stored text with an empty argument array.
        return StringUtil.format(text, new Object[0]);
    }

    /**
     * Rebuilds the top scope's message from its stored id and arguments without popping it. With
     * no open scope it returns StringUtil.EMPTY.
     */
    public final String currentMessage() {
        if (scopes.size() < 1) {
            return StringUtil.EMPTY;
        }
        ErrorScope topScope = scopes.peek();

        return formatMessage(topScope.getId(), topScope.getArgs());
    }

    private void addMarkedMessage(int id, String marker, Object... args) {
        // ConstantStrings.textTenth combines the formatted message with the marker passed in:
        // textEighth for opening lines and textNinth for closing lines.
        addLine(StringUtil.format(ConstantStrings.textTenth, new Object[]{formatMessage(id, args), marker}));
    }

    private void addMarkedMessage(int id, String marker) {
        addLine(StringUtil.format(ConstantStrings.textTenth, new Object[]{messageText(id), marker}));
    }

    public final void replaceScope(int id, Object... args) {
        // Closing first keeps the new scope at the same depth as the one it replaces. With no
        // scope open, this simply opens one at depth 0.
        flushLastScope();
        pushScopeWithArgs(id, args);
    }

    public final void pushScope(int id) {
        // The opening line is written before the push, so it is indented at the parent's depth.
        // This two-argument call resolves to the overload that uses messageText.
        addMarkedMessage(id, ConstantStrings.textEighth);
        scopes.push(id, new Object[0]);
    }

    public final void pushScopeWithArgs(int id, Object... args) {
        addMarkedMessage(id, ConstantStrings.textEighth, args);
        scopes.push(id, args);
    }

    @Override
    public String toString() {
        TextBuilder textBuffer = new TextBuilder();
        Iterator lineClosableIterator = lines.iterator();
        try {
            while (lineClosableIterator.hasNext()) {
                LogLine line = (LogLine) lineClosableIterator.next();
                // Line texts are appended one after another, and no separator is added here.
                textBuffer.append(line.toString());
            }
        } finally {
            if (TypeUtil.isInstance(lineClosableIterator, ClosableIterator.class)) {

                ((ClosableIterator) lineClosableIterator).dispose();
            }
        }
        return textBuffer.toString();
    }

    private static class ErrorScope {
        private int id;
        private Object[] args;

        public ErrorScope(int id, Object... args) {
            setId(id);
            setArgs(args);
        }

        public final int getId() {
            return id;
        }


        private void setId(int value) {
            id = value;
        }

        public final Object[] getArgs() {
            return args;
        }


        private void setArgs(Object[] value) {
            args = value;
        }
    }

    private static class ScopeStack extends Stack<ErrorScope> {

        public final void push(int id, Object... args) {
            super.push(new ErrorScope(id, args));
        }

    }

    private static class LogLine {
        private int level;
        private String text;

        public LogLine(int level, String value) {
            setLevel(level);
            setText(value);
        }

        public final int getLevel() {
            return level;
        }


        private void setLevel(int value) {
            level = value;
        }

        public final String getText() {
            return text;
        }


        private void setText(String value) {
            text = value;
        }

        private static String indent(int level) {
            // Four spaces per level, so level 3 gives twelve spaces.
            return StringUtil.repeat(' ', 4 * level);
        }

        @Override
        public String toString() {
            return StringUtil.concat(new String[]{indent(getLevel()), getText()});
        }


    }
}
