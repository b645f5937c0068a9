/*
 * Holds seven collections, four lists and three integer-keyed dictionaries, that together carry
 * project data. The constructor fills every field with a new empty collection and the setters are
 * private, so each getter returns the same non-null instance for the whole life of the object.
 * Callers add and remove entries through the returned collections directly, and nothing here
 * validates them.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Final and package-private, so only code in this package can create or use it.
 */
final class ProjectDataLists {
   private ItemList<StyleIdentity> styleIdentities;
   private ItemList<FieldInfo> fieldInfos;
   private Dictionary<Integer, OutlineCodePair> outlineCodePairs;
   private Dictionary<Integer, ExtendedAttributeBinding> extendedAttributeBindings;
   /**
    * Each integer key maps to a whole list of triples rather than to a single value, so one key
    * can hold several entries.
    */
   private Dictionary<Integer, ItemList<IntTriple>> intTripleLists;
   private ItemList<TaskFieldInfo> fieldDescriptors;
   private ItemList<ProjectDataHolder> projectDataHolders;

   /**
    * The order of these calls has no effect, because no setter reads another field.
    */
   public ProjectDataLists() {
      setFieldInfos(new ItemList<FieldInfo>());
      setStyleIdentities(new ItemList<StyleIdentity>());
      setIntTripleLists(new Dictionary<Integer, ItemList<IntTriple>>());
      setFieldDescriptors(new ItemList<TaskFieldInfo>());
      setProjectDataHolders(new ItemList<ProjectDataHolder>());
      setExtendedAttributeBindings(new Dictionary<Integer, ExtendedAttributeBinding>());
      setOutlineCodePairs(new Dictionary<Integer, OutlineCodePair>());
   }

   /**
    * Returns the field itself, so changes the caller makes are seen by every other holder of this
    * object.
    */
   public final ItemList<StyleIdentity> getStyleIdentities() {
      return this.styleIdentities;
   }

   private void setStyleIdentities(ItemList<StyleIdentity> value) {
      this.styleIdentities = value;
   }

   public final ItemList<FieldInfo> getFieldInfos() {
      return this.fieldInfos;
   }

   private void setFieldInfos(ItemList<FieldInfo> value) {
      this.fieldInfos = value;
   }

   public final Dictionary<Integer, OutlineCodePair> getOutlineCodePairs() {
      return this.outlineCodePairs;
   }

   private void setOutlineCodePairs(Dictionary<Integer, OutlineCodePair> value) {
      this.outlineCodePairs = value;
   }

   public final Dictionary<Integer, ExtendedAttributeBinding> getExtendedAttributeBindings() {
      return this.extendedAttributeBindings;
   }

   private void setExtendedAttributeBindings(Dictionary<Integer, ExtendedAttributeBinding> value) {
      this.extendedAttributeBindings = value;
   }

   public final Dictionary<Integer, ItemList<IntTriple>> getIntTripleLists() {
      return this.intTripleLists;
   }

   private void setIntTripleLists(Dictionary<Integer, ItemList<IntTriple>> value) {
      this.intTripleLists = value;
   }

   public final ItemList<TaskFieldInfo> getFieldDescriptors() {
      return this.fieldDescriptors;
   }

   private void setFieldDescriptors(ItemList<TaskFieldInfo> value) {
      this.fieldDescriptors = value;
   }

   public final ItemList<ProjectDataHolder> getProjectDataHolders() {
      return this.projectDataHolders;
   }

   private void setProjectDataHolders(ItemList<ProjectDataHolder> value) {
      this.projectDataHolders = value;
   }
}
