package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.io.TextReader;
import com.aspose.tasks.private_.Exceptions.NumericParser;

class RtfTokenizer {

    private final TextReader reader;

    public RtfTokenizer(TextReader input) {
        this.reader = input;
    }

    public final TaskDisplayState nextToken() {
        final TaskDisplayState token = new TaskDisplayState();
        // Line breaks, tabs and NUL characters carry no meaning between tokens.
        int ch = reader.read();
        while (ch == '\r' || ch == '\n' || ch == '\t' || ch == '\u0000') {
            ch = reader.read();
        }
        if (ch == -1) {
            token.setDepth(0x01);
        } else {
            switch ((char) ch) {
                case '\\':
                    readControlWord(token);
                    break;
                case '}':
                    token.setDepth(0x06);
                    break;
                case '{':
                    token.setDepth(0x05);
                    break;
                default:
                    token.setDepth(0x04);
                    readText(ch, token);
                    break;
            }
        }
        return token;
    }

    private void readControlWord(TaskDisplayState token) {
        final TextBuilder buffer = new TextBuilder();
        int ch = reader.peek();
        if (!CharUtil.isLetter((char) ch)) {
            readSymbol(token, ch);
            return;
        }
        ch = reader.peek();
        while (CharUtil.isLetter((char) ch)) {
            reader.read();
            buffer.append((char) ch);
            ch = reader.peek();
        }
        token.setDepth(0x02);
        token.setText(buffer.toString());
        if (CharUtil.isDigit((char) ch) || ch == '-') {
            ch = readNumber(token, ch);
        }
        // A single space after a control word is its delimiter.
        if (ch == ' ') {
            reader.read();
        }
    }

    private void readText(int ch, TaskDisplayState token) {
        final TextBuilder buffer = new TextBuilder(CharUtil.toString((char) ch));
        ch = reader.peek();
        while (ch == 13 || ch == 10 || ch == 9 || ch == 0) {
            reader.read();
            ch = reader.peek();
        }
        while (ch != '\\' && ch != '}' && ch != '{' && ch != -1) {
            reader.read();
            buffer.append((char) ch);
            ch = reader.peek();
            while (ch == 13 || ch == 10 || ch == 9 || ch == 0) {
                reader.read();
                ch = reader.peek();
            }
        }
        token.setText(buffer.toString());
    }

    private int readNumber(TaskDisplayState token, int ch) {
        final TextBuilder buffer = new TextBuilder();
        boolean isNegative = false;
        token.setVisible(true);
        if (ch == '-') {
            isNegative = true;
            reader.read();
        }
        ch = reader.peek();
        while (CharUtil.isDigit((char) ch)) {
            reader.read();
            buffer.append((char) ch);
            ch = reader.peek();
        }
        int indent = NumericParser.toInt(buffer.toString());
        if (isNegative) {
            indent = -indent;
        }
        token.setIndent(indent);
        return ch;
    }

    private void readSymbol(TaskDisplayState token, int ch) {
        reader.read();
        if (ch == '\\' || ch == '{' || ch == '}') {
            token.setDepth(0x04);
            token.setText(CharUtil.toString((char) ch));
        } else {
            token.setDepth(0x03);
            token.setText(CharUtil.toString((char) ch));
            if (StringDecoder.decode(new byte[]{92}).equals(token.getText())) {
                // The next two characters are a hexadecimal value.
                String value = StringUtil.EMPTY;
                value = StringUtil.concat(value, (char) reader.read());
                value = StringUtil.concat(value, (char) reader.read());
                token.setVisible(true);
                token.setIndent(NumericParser.toInt(value, 0x10));
            }
        }
    }
}
