/*
 * Callback that receives a result object, one XML record and an item count.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlElement;

  interface RecordHandler<T> {
    void handle(T result, XmlElement record, int itemCount);
}
