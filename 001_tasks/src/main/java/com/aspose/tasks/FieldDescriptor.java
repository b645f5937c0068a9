/*
 * Mutable holder for an integer id, a name, a kind and a level, filled through setters after the
 * empty constructor; three helpers test the kind against 4, 2 and 1.
 */
package com.aspose.tasks;

final class FieldDescriptor {
     private int id;
     private String name;
     private int kind;
     private int level;
     
     final int getId() {
        return id;
     }
     final void setId(int value) {
        id = value;
     }
     final String getName() {
        return name;
     }
     final void setName(String value) {
        name = value;
     }
     final int getKind() {
        return kind;
     }
     final void setKind(int value) {
        kind = value;
     }
     final int getLevel() {
        return level;
     }
     final void setLevel(int value) {
        level = value;
     }
     
     /**
      * A kind other than 1, 2 or 4 makes all three helpers return false.
      */
     final boolean isKindFour() {
        return getKind() == 4;
     }

     final boolean isKindTwo() {
         return getKind() == 2;
     }

      final boolean isKindOne() {
         return getKind() == 1;
      }
      
      FieldDescriptor() {
      }
}
