package com.aspose.tasks;

import com.aspose.tasks.private_.collections.AccessorMap;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.delegates.Delegate;

class ErrorCodes {
  private static final AccessorMap<Integer, ProjectFieldGetter> projectGetters = buildProjectGetters();
  private static final AccessorMap<Integer, TaskFieldGetter> taskGetters = buildTaskGetters();

  // Maps task field ids to getters that read the field's value from a task; some ids share a getter.
  private static AccessorMap<Integer, TaskFieldGetter> buildTaskGetters() {
    AccessorMap getters = new Dictionary<>();
    getters.addItem(Integer.valueOf(188743766),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743766(task);
         }
      });
    getters.addItem(Integer.valueOf(188743703),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743703(task);
         }
      });
    getters.addItem(Integer.valueOf(188744959),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744959(task);
         }
      });
    getters.addItem(Integer.valueOf(188743687),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743687(task);
         }
      });
    getters.addItem(Integer.valueOf(188743708),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743708(task);
         }
      });
    getters.addItem(Integer.valueOf(188743722),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743722(task);
         }
      });
    getters.addItem(Integer.valueOf(188743849),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743849(task);
         }
      });
    getters.addItem(Integer.valueOf(188743844),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743844(task);
         }
      });
    getters.addItem(Integer.valueOf(188743721),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743721(task);
         }
      });
    getters.addItem(Integer.valueOf(188743682),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743682(task);
         }
      });
    getters.addItem(Integer.valueOf(188743800),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743800(task);
         }
      });
    getters.addItem(Integer.valueOf(188743686),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743686(task);
         }
      });
    getters.addItem(Integer.valueOf(188743681),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743681(task);
         }
      });
    getters.addItem(Integer.valueOf(188743723),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743723(task);
         }
      });
    getters.addItem(Integer.valueOf(188743724),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743724(task);
         }
      });
    getters.addItem(Integer.valueOf(188744979),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743723(task);
         }
      });
    getters.addItem(Integer.valueOf(188744980),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743724(task);
         }
      });
    getters.addItem(Integer.valueOf(188743707),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743707(task);
         }
      });
    getters.addItem(Integer.valueOf(188744981),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743707(task);
         }
      });
    getters.addItem(Integer.valueOf(188744164),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744164(task);
         }
      });
    getters.addItem(Integer.valueOf(188744165),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744165(task);
         }
      });
    getters.addItem(Integer.valueOf(188744162),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744162(task);
         }
      });
    getters.addItem(Integer.valueOf(188744163),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744163(task);
         }
      });
    getters.addItem(Integer.valueOf(188744167),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744167(task);
         }
      });
    getters.addItem(Integer.valueOf(188744982),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744162(task);
         }
      });
    getters.addItem(Integer.valueOf(188744983),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744163(task);
         }
      });
    getters.addItem(Integer.valueOf(188744984),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744167(task);
         }
      });
    getters.addItem(Integer.valueOf(188744175),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744175(task);
         }
      });
    getters.addItem(Integer.valueOf(188744176),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744176(task);
         }
      });
    getters.addItem(Integer.valueOf(188744173),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744173(task);
         }
      });
    getters.addItem(Integer.valueOf(188744174),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744174(task);
         }
      });
    getters.addItem(Integer.valueOf(188744178),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744178(task);
         }
      });
    getters.addItem(Integer.valueOf(188744985),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744173(task);
         }
      });
    getters.addItem(Integer.valueOf(188744986),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744174(task);
         }
      });
    getters.addItem(Integer.valueOf(188744987),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744178(task);
         }
      });
    getters.addItem(Integer.valueOf(188744186),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744186(task);
         }
      });
    getters.addItem(Integer.valueOf(188744187),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744187(task);
         }
      });
    getters.addItem(Integer.valueOf(188744184),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744184(task);
         }
      });
    getters.addItem(Integer.valueOf(188744185),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744185(task);
         }
      });
    getters.addItem(Integer.valueOf(188744189),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744189(task);
         }
      });
    getters.addItem(Integer.valueOf(188744988),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744184(task);
         }
      });
    getters.addItem(Integer.valueOf(188744989),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744185(task);
         }
      });
    getters.addItem(Integer.valueOf(188744990),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744189(task);
         }
      });
    getters.addItem(Integer.valueOf(188744197),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744197(task);
         }
      });
    getters.addItem(Integer.valueOf(188744198),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744198(task);
         }
      });
    getters.addItem(Integer.valueOf(188744195),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744195(task);
         }
      });
    getters.addItem(Integer.valueOf(188744196),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744196(task);
         }
      });
    getters.addItem(Integer.valueOf(188744200),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744200(task);
         }
      });
    getters.addItem(Integer.valueOf(188744991),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744195(task);
         }
      });
    getters.addItem(Integer.valueOf(188744992),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744196(task);
         }
      });
    getters.addItem(Integer.valueOf(188744993),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744200(task);
         }
      });
    getters.addItem(Integer.valueOf(188744208),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744208(task);
         }
      });
    getters.addItem(Integer.valueOf(188744209),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744209(task);
         }
      });
    getters.addItem(Integer.valueOf(188744206),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744206(task);
         }
      });
    getters.addItem(Integer.valueOf(188744207),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744207(task);
         }
      });
    getters.addItem(Integer.valueOf(188744211),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744211(task);
         }
      });
    getters.addItem(Integer.valueOf(188744994),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744206(task);
         }
      });
    getters.addItem(Integer.valueOf(188744995),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744207(task);
         }
      });
    getters.addItem(Integer.valueOf(188744996),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744211(task);
         }
      });
    getters.addItem(Integer.valueOf(188744226),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744226(task);
         }
      });
    getters.addItem(Integer.valueOf(188744227),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744227(task);
         }
      });
    getters.addItem(Integer.valueOf(188744224),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744224(task);
         }
      });
    getters.addItem(Integer.valueOf(188744225),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744225(task);
         }
      });
    getters.addItem(Integer.valueOf(188744229),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744229(task);
         }
      });
    getters.addItem(Integer.valueOf(188744997),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744224(task);
         }
      });
    getters.addItem(Integer.valueOf(188744998),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744225(task);
         }
      });
    getters.addItem(Integer.valueOf(188744999),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744229(task);
         }
      });
    getters.addItem(Integer.valueOf(188744237),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744237(task);
         }
      });
    getters.addItem(Integer.valueOf(188744238),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744238(task);
         }
      });
    getters.addItem(Integer.valueOf(188744235),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744235(task);
         }
      });
    getters.addItem(Integer.valueOf(188744236),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744236(task);
         }
      });
    getters.addItem(Integer.valueOf(188744240),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744240(task);
         }
      });
    getters.addItem(Integer.valueOf(188745000),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744235(task);
         }
      });
    getters.addItem(Integer.valueOf(188745001),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744236(task);
         }
      });
    getters.addItem(Integer.valueOf(188745002),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744240(task);
         }
      });
    getters.addItem(Integer.valueOf(188744248),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744248(task);
         }
      });
    getters.addItem(Integer.valueOf(188744249),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744249(task);
         }
      });
    getters.addItem(Integer.valueOf(188744246),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744246(task);
         }
      });
    getters.addItem(Integer.valueOf(188744247),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744247(task);
         }
      });
    getters.addItem(Integer.valueOf(188744251),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744251(task);
         }
      });
    getters.addItem(Integer.valueOf(188745003),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744246(task);
         }
      });
    getters.addItem(Integer.valueOf(188745004),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744247(task);
         }
      });
    getters.addItem(Integer.valueOf(188745005),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744251(task);
         }
      });
    getters.addItem(Integer.valueOf(188744259),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744259(task);
         }
      });
    getters.addItem(Integer.valueOf(188744260),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744260(task);
         }
      });
    getters.addItem(Integer.valueOf(188744257),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744257(task);
         }
      });
    getters.addItem(Integer.valueOf(188744258),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744258(task);
         }
      });
    getters.addItem(Integer.valueOf(188744262),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744262(task);
         }
      });
    getters.addItem(Integer.valueOf(188745006),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744257(task);
         }
      });
    getters.addItem(Integer.valueOf(188745007),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744258(task);
         }
      });
    getters.addItem(Integer.valueOf(188745008),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744262(task);
         }
      });
    getters.addItem(Integer.valueOf(188744270),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744270(task);
         }
      });
    getters.addItem(Integer.valueOf(188744271),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744271(task);
         }
      });
    getters.addItem(Integer.valueOf(188744268),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744268(task);
         }
      });
    getters.addItem(Integer.valueOf(188744269),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744269(task);
         }
      });
    getters.addItem(Integer.valueOf(188744273),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744273(task);
         }
      });
    getters.addItem(Integer.valueOf(188745009),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744268(task);
         }
      });
    getters.addItem(Integer.valueOf(188745010),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744269(task);
         }
      });
    getters.addItem(Integer.valueOf(188745011),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744273(task);
         }
      });
    getters.addItem(Integer.valueOf(188743691),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743691(task);
         }
      });
    getters.addItem(Integer.valueOf(188743692),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743692(task);
         }
      });
    getters.addItem(Integer.valueOf(188744852),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744852(task);
         }
      });
    getters.addItem(Integer.valueOf(188744851),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744851(task);
         }
      });
    getters.addItem(Integer.valueOf(188743698),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743698(task);
         }
      });
    getters.addItem(Integer.valueOf(188743792),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743792(task);
         }
      });
    getters.addItem(Integer.valueOf(188743685),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743685(task);
         }
      });
    getters.addItem(Integer.valueOf(188743689),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743689(task);
         }
      });
    getters.addItem(Integer.valueOf(188743773),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743773(task);
         }
      });
    getters.addItem(Integer.valueOf(188743699),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743699(task);
         }
      });
    getters.addItem(Integer.valueOf(188743763),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743763(task);
         }
      });
    getters.addItem(Integer.valueOf(188743709),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743709(task);
         }
      });
    getters.addItem(Integer.valueOf(188744967),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743709(task);
         }
      });
    getters.addItem(Integer.valueOf(188743710),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743710(task);
         }
      });
    getters.addItem(Integer.valueOf(188743718),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743718(task);
         }
      });
    getters.addItem(Integer.valueOf(188743717),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743717(task);
         }
      });
    getters.addItem(Integer.valueOf(188743812),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743812(task);
         }
      });
    getters.addItem(Integer.valueOf(188744076),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744076(task);
         }
      });
    getters.addItem(Integer.valueOf(188743912),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743912(task);
         }
      });
    getters.addItem(Integer.valueOf(188743716),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743716(task);
         }
      });
    getters.addItem(Integer.valueOf(188744119),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744119(task);
         }
      });
    getters.addItem(Integer.valueOf(188743726),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743726(task);
         }
      });
    getters.addItem(Integer.valueOf(188743688),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743688(task);
         }
      });
    getters.addItem(Integer.valueOf(188743701),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743701(task);
         }
      });
    getters.addItem(Integer.valueOf(188743789),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743789(task);
         }
      });
    getters.addItem(Integer.valueOf(188743897),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743897(task);
         }
      });
    getters.addItem(Integer.valueOf(188743898),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743898(task);
         }
      });
    getters.addItem(Integer.valueOf(188743899),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743899(task);
         }
      });
    getters.addItem(Integer.valueOf(188744079),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744079(task);
         }
      });
    getters.addItem(Integer.valueOf(188743720),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743720(task);
         }
      });
    getters.addItem(Integer.valueOf(188743719),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743719(task);
         }
      });
    getters.addItem(Integer.valueOf(188743933),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743933(task);
         }
      });
    getters.addItem(Integer.valueOf(188743932),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743932(task);
         }
      });
    getters.addItem(Integer.valueOf(188743700),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743700(task);
         }
      });
    getters.addItem(Integer.valueOf(188743751),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743751(task);
         }
      });
    getters.addItem(Integer.valueOf(188743704),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743704(task);
         }
      });
    getters.addItem(Integer.valueOf(188743694),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743694(task);
         }
      });
    getters.addItem(Integer.valueOf(188743695),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743695(task);
         }
      });
    getters.addItem(Integer.valueOf(188743765),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743765(task);
         }
      });
    getters.addItem(Integer.valueOf(188743782),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743782(task);
         }
      });
    getters.addItem(Integer.valueOf(188743905),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743905(task);
         }
      });
    getters.addItem(Integer.valueOf(188743848),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743848(task);
         }
      });
    getters.addItem(Integer.valueOf(188743843),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743843(task);
         }
      });
    getters.addItem(Integer.valueOf(188743727),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743727(task);
         }
      });
    getters.addItem(Integer.valueOf(188743775),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743775(task);
         }
      });
    getters.addItem(Integer.valueOf(188744050),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744050(task);
         }
      });
    getters.addItem(Integer.valueOf(188744049),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744049(task);
         }
      });
    getters.addItem(Integer.valueOf(188743705),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743705(task);
         }
      });
    getters.addItem(Integer.valueOf(188743764),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743764(task);
         }
      });
    getters.addItem(Integer.valueOf(188743809),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743809(task);
         }
      });
    getters.addItem(Integer.valueOf(188743846),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743846(task);
         }
      });
    getters.addItem(Integer.valueOf(188743690),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743690(task);
         }
      });
    getters.addItem(Integer.valueOf(188743711),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743711(task);
         }
      });
    getters.addItem(Integer.valueOf(188743850),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743850(task);
         }
      });
    getters.addItem(Integer.valueOf(188743845),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743845(task);
         }
      });
    getters.addItem(Integer.valueOf(188743684),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743684(task);
         }
      });
    getters.addItem(Integer.valueOf(188743779),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743779(task);
         }
      });
    getters.addItem(Integer.valueOf(188743762),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743762(task);
         }
      });
    getters.addItem(Integer.valueOf(188743729),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743729(task);
         }
      });
    getters.addItem(Integer.valueOf(188743730),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743730(task);
         }
      });
    getters.addItem(Integer.valueOf(188743715),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743715(task);
         }
      });
    getters.addItem(Integer.valueOf(188744118),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744118(task);
         }
      });
    getters.addItem(Integer.valueOf(188743725),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743725(task);
         }
      });
    getters.addItem(Integer.valueOf(188744223),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744223(task);
         }
      });
    getters.addItem(Integer.valueOf(188743780),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743780(task);
         }
      });
    getters.addItem(Integer.valueOf(188743693),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743693(task);
         }
      });
    getters.addItem(Integer.valueOf(188743776),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743776(task);
         }
      });
    getters.addItem(Integer.valueOf(188743728),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743728(task);
         }
      });
    getters.addItem(Integer.valueOf(188743772),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743772(task);
         }
      });
    getters.addItem(Integer.valueOf(188744082),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744082(task);
         }
      });
    getters.addItem(Integer.valueOf(188743702),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743702(task);
         }
      });
    getters.addItem(Integer.valueOf(188743696),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743696(task);
         }
      });
    getters.addItem(Integer.valueOf(188743680),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743680(task);
         }
      });
    getters.addItem(Integer.valueOf(188743683),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743683(task);
         }
      });
    getters.addItem(Integer.valueOf(188744121),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744121(task);
         }
      });
    getters.addItem(Integer.valueOf(188743712),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743712(task);
         }
      });
    getters.addItem(Integer.valueOf(188743713),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188743713(task);
         }
      });
    getters.addItem(Integer.valueOf(188744799),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744799(task);
         }
      });
    getters.addItem(Integer.valueOf(188744117),new ErrorCodes.TaskFieldGetter() {
         @Override
         public String getDelegateId() {
            return StringDecoder.decode(new byte[0]);
         }

         @Override
         public Object read(Task task) {
            return TaskFields.getField188744117(task);
         }
      });
    return getters;
  }

  private abstract static class ResourceAccessor extends Delegate {
    public abstract Object read(Resource r);
  }
  private abstract static class TaskFieldGetter extends Delegate {
    public abstract Object read(Task r);
  }
  private abstract static class ProjectFieldGetter extends Delegate {
    public abstract Object read(Project p);
  }
}
