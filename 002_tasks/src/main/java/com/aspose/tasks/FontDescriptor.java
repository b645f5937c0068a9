package com.aspose.tasks;

import com.aspose.tasks.private_.core.FontHandle;

final class FontDescriptor {
    private String name;
    private FontHandle font;

    public FontDescriptor(FontHandle font, String name) {
        this.setFont(font);
        this.setName(name);
    }

    public final FontHandle getFont() {
        return this.font;
    }

    private void setFont(FontHandle value) {
        this.font = value;
    }

    public final String getName() {
        return this.name;
    }

    private void setName(String value) {
        this.name = value;
    }
}
