/*
 * Interface that writes one field of a source object into an XmlElement.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlElement;

interface ElementWriter<T> {
    void write(T src, XmlElement type, int field);
}
