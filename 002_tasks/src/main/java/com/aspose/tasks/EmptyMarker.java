package com.aspose.tasks;

class EmptyMarker {
}
