package com.aspose.tasks.private_.xml;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import com.aspose.tasks.private_.ms.System.Text.Encoding;

/**
 * How an XmlWriter writes: indentation, encoding, the XML declaration and whether closing the writer
 * closes the output.
 */
public class XmlWriterSettings {

    private boolean indent;
    private String indentChars = "  ";
    private String newLineChars = "\r\n";
    private Charset charset = StandardCharsets.UTF_8;
    private boolean omitXmlDeclaration;
    private boolean closeOutput;

    public boolean getIndent() {
        return indent;
    }

    public void setIndent(boolean value) {
        indent = value;
    }

    public String getIndentChars() {
        return indentChars;
    }

    public void setIndentChars(String value) {
        indentChars = value;
    }

    public String getNewLineChars() {
        return newLineChars;
    }

    public void setNewLineChars(String value) {
        newLineChars = value;
    }

    public Charset getCharset() {
        return charset;
    }

    public void setEncoding(Encoding value) {
        charset = Encoding.toCharset(value);
    }

    void setEncoding(String name) {
        charset = Charset.forName(name);
    }

    public boolean getOmitXmlDeclaration() {
        return omitXmlDeclaration;
    }

    public void setOmitXmlDeclaration(boolean value) {
        omitXmlDeclaration = value;
    }

    public boolean getCloseOutput() {
        return closeOutput;
    }

    public void setCloseOutput(boolean value) {
        closeOutput = value;
    }
}
