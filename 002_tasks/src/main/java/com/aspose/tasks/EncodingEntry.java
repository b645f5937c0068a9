package com.aspose.tasks;

final class EncodingEntry {
    private com.aspose.tasks.private_.ms.System.Text.Encoding encoding;
    private String name;

    public EncodingEntry(com.aspose.tasks.private_.ms.System.Text.Encoding encoding, String name) {
        setEncoding(encoding);
        setName(name);
    }

    public final com.aspose.tasks.private_.ms.System.Text.Encoding getEncoding() {
        return encoding;
    }

    private void setEncoding(com.aspose.tasks.private_.ms.System.Text.Encoding encoding) {
        this.encoding = encoding;
    }

    public final String getName() {
        return name;
    }

    private void setName(String name) {
        this.name = name;
    }
}
