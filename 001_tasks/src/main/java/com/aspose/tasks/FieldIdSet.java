package com.aspose.tasks;

final class FieldIdSet {
 private int startId;
 private int endId;
 private int codeId;

 private int nameId;
 private int typeId;
 private int flagId;

 private int valueId;
 public FieldIdSet(KeyedIntTable table) {
  setNameId(table.getChecked(255852593));
  setEndId(table.getChecked(255852594));
  setFlagId(table.getChecked(255852595));

  setStartId(table.getChecked(255852688));
  setValueId(table.getChecked(255852631));
  setCodeId(table.getChecked(255852694));
  setTypeId(table.getChecked(255852615));
 }

 public final int getStartId() {
  return startId;
 }

 private void setStartId(int value) {
  startId = value;
 }

 public final int getEndId() {
  return endId;
 }

 private void setEndId(int value) {
  endId = value;
 }

 public final int getCodeId() {
  return codeId;
 }

 private void setCodeId(int value) {
  codeId = value;
 }

 public final int getNameId() {
  return nameId;
 }

 private void setNameId(int value) {
  nameId = value;
 }

 public final int getTypeId() {
  return typeId;
 }

 private void setTypeId(int value) {
  typeId = value;
 }

 public final int getFlagId() {
  return flagId;
 }

 private void setFlagId(int value) {
  flagId = value;
 }

 public final int getValueId() {
  return valueId;
 }

 private void setValueId(int value) {
  valueId = value;
 }

}
