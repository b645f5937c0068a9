package com.aspose.tasks;

interface Marker {
	// marker interface
}
