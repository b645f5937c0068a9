/*
 * Supplies two byte arrays, one primary and one secondary.
 */
package com.aspose.tasks;

interface BlobSource {
    byte[] getPrimaryBytes();

    byte[] getSecondaryBytes();
}
