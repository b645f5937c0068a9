/*
 * Declares one callback taking a storage entry and one applying a byte blob.
 */
package com.aspose.tasks;

interface ProjectStateHandler {
  void setProject(StorageEntry project);

  void applyState(DynamicByteBlob bb, boolean flag);
}
