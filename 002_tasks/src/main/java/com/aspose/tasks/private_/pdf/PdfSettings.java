/*
 * Holds the save options the writer reads: compliance, text compression and optional encryption
 * settings. A compliance of 0 means plain PDF; PdfWriter.save treats 1 as PDF/A-1a and any other
 * nonzero value as PDF/A-1b. Encryption settings, when not null, make save create a security
 * handler.
 */
package com.aspose.tasks.private_.pdf;

import com.aspose.tasks.private_.pdfsecurity.EncryptionSettings;

/**
 * Settings the PDF writer takes from the save options.
 */
public class PdfSettings {
    private int compliance;
    private int textCompression;
    private EncryptionSettings encryptionSettings;

    public int getCompliance() {
        return compliance;
    }

    public void setCompliance(int value) {
        compliance = value;
    }

    public int getTextCompression() {
        return textCompression;
    }

    public void setTextCompression(int value) {
        textCompression = value;
    }

    public EncryptionSettings getEncryptionSettings() {
        return encryptionSettings;
    }

    public void setEncryption(EncryptionSettings value) {
        encryptionSettings = value;
    }

    /**
     * PDF/A-1a and PDF/A-1b (any compliance but plain PDF 1.5).
     */
    public boolean isPdfA() {
        return compliance != 0;
    }
}
