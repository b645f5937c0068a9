package com.aspose.tasks;

interface RecordMarker {
}
