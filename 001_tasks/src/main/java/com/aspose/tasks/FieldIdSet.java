/*
 * Holds seven integer ids that the constructor looks up once from an IntKeyMap by fixed keys. The
 * setters are private, so the values cannot change after construction and callers can only read
 * them.
 */
package com.aspose.tasks;

final class FieldIdSet {
 private int startId;
 private int endId;
 private int codeId;

 private int nameId;
 private int typeId;
 private int flagId;

 private int valueId;
 /**
  * Each id is fetched with getValueChecked under its own key; the fetch order does not matter,
  * because each key fills exactly one field.
  */
 public FieldIdSet(IntKeyMap table) {
  setNameId(table.getValueChecked(255852593));
  setEndId(table.getValueChecked(255852594));
  setFlagId(table.getValueChecked(255852595));

  setStartId(table.getValueChecked(255852688));
  setValueId(table.getValueChecked(255852631));
  setCodeId(table.getValueChecked(255852694));
  setTypeId(table.getValueChecked(255852615));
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
