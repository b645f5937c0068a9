package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.collection.ItemMap;

final class ProjectDataLists {
   private ItemList<StyleIdentity> styleIdentities;
   private ItemList<FieldInfo> fieldInfos;
   private ItemMap<Integer, OutlineCodePair> outlineCodePairs;
   private ItemMap<Integer, ExtendedAttributeBinding> extendedAttributeBindings;
   private ItemMap<Integer, ItemList<IntTriple>> intTripleLists;
   private ItemList<FieldDescriptor> fieldDescriptors;
   private ItemList<ProjectDataHolder> projectDataHolders;

   public ProjectDataLists() {
      setFieldInfos(new ItemList<FieldInfo>());
      setStyleIdentities(new ItemList<StyleIdentity>());
      setIntTripleLists(new ItemMap<Integer, ItemList<IntTriple>>());
      setFieldDescriptors(new ItemList<FieldDescriptor>());
      setProjectDataHolders(new ItemList<ProjectDataHolder>());
      setExtendedAttributeBindings(new ItemMap<Integer, ExtendedAttributeBinding>());
      setOutlineCodePairs(new ItemMap<Integer, OutlineCodePair>());
   }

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

   public final ItemMap<Integer, OutlineCodePair> getOutlineCodePairs() {
      return this.outlineCodePairs;
   }

   private void setOutlineCodePairs(ItemMap<Integer, OutlineCodePair> value) {
      this.outlineCodePairs = value;
   }

   public final ItemMap<Integer, ExtendedAttributeBinding> getExtendedAttributeBindings() {
      return this.extendedAttributeBindings;
   }

   private void setExtendedAttributeBindings(ItemMap<Integer, ExtendedAttributeBinding> value) {
      this.extendedAttributeBindings = value;
   }

   public final ItemMap<Integer, ItemList<IntTriple>> getIntTripleLists() {
      return this.intTripleLists;
   }

   private void setIntTripleLists(ItemMap<Integer, ItemList<IntTriple>> value) {
      this.intTripleLists = value;
   }

   public final ItemList<FieldDescriptor> getFieldDescriptors() {
      return this.fieldDescriptors;
   }

   private void setFieldDescriptors(ItemList<FieldDescriptor> value) {
      this.fieldDescriptors = value;
   }

   public final ItemList<ProjectDataHolder> getProjectDataHolders() {
      return this.projectDataHolders;
   }

   private void setProjectDataHolders(ItemList<ProjectDataHolder> value) {
      this.projectDataHolders = value;
   }
}
