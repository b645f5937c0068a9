/*
 * Restores a TimelineView's settings from stored XML bytes. loadSettings stores the bytes as the
 * view's custom data and has the base class parse them into its XML model. It then copies flags
 * and numbers from the settings element onto the view and adds one timeline entry per child of the
 * tasks element.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class TimelineViewReader extends TimelineViewXmlBase {
public TimelineViewReader(TimelineView view) {
super(view);
}

private boolean readBoolean(XmlElement node, String key) {
// True only when the attribute matches the expected text, ignoring case; any other text gives
// false.
return StringUtil.equalsIgnoreCase(node.getAttribute(key), StringDecoder.decode(new byte[] {}));
}

private int readInt(XmlElement node, String key) {
// Starts at 0, which is returned when tryParse stores no number, so a missing or malformed
// attribute reads as 0.
int[] value = { 0 };
IntParser.tryParse(node.getAttribute(key), value);
return value[0];
}

public final void loadSettings(byte[] data, boolean checkOnly) {
// With checkOnly set, neither the view nor the model is touched.
if (checkOnly)
return;
// Must come before loadModel, which reads these bytes back from the view's custom data.
getView().setCustomData(data);
loadModel();
readViewSettings();
// Entries are appended to the view's existing list, which is not cleared first.
readTaskEntries();
}

private void readViewSettings() {
XmlElement node = getSettingsNode();
getView().setShowPanZoom(
readBoolean(node, StringDecoder.decode(new byte[] {})));
getView().setShowTimescale(
readBoolean(node, StringDecoder.decode(new byte[] {})));
getView().setShowToday(
readBoolean(node, StringDecoder.decode(new byte[] {})));
getView().setShowDates(
readBoolean(node, StringDecoder.decode(new byte[] {})));
getView().setDisplayOverlapped(
readBoolean(node, StringDecoder.decode(new byte[] {})));
getView().setTextLinesCount(
readInt(node, StringDecoder.decode(new byte[] {})));
getView().setDateFormat(
readInt(node, StringDecoder.decode(new byte[] {})));
}

private void readTaskEntry(XmlElement node) {
TimelineView.TimelineEntry line = new TimelineView.TimelineEntry();
line.setIndex(readInt(node, StringDecoder.decode(new byte[] {})));
line.setEnabled(readBoolean(node, StringDecoder.decode(new byte[] {})));
getView().getEntries().addItem(line);
}

private void readTaskEntries() {
Iterator iterator = getTasksNode().getChildren().iterator();
try {
while (iterator.hasNext()) {
// Every child is cast to XmlElement, so the tasks element is expected to hold only elements.
XmlNode item = (XmlNode) iterator.next();
readTaskEntry((XmlElement) item);
}
}
finally {
if (TypeUtil.isInstance(iterator, ClosableIterator.class))
((ClosableIterator) iterator).dispose();
}

}
}
