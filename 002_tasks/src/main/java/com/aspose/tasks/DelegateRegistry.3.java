package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Exceptions.NodeBase;

class DelegateRegistry {
	private static final IGenericDictionary<Integer, ProjectDelegate> projectGetters;
	private static final IGenericDictionary<Integer, ResourceDelegate> resourceGetters;
	private static final IGenericDictionary<Integer, TaskDelegate> taskDelegates;

	static {
		projectGetters = createProjectGetters();
		resourceGetters = createResourceGetters();
		taskDelegates = createTaskDelegates();
	}

	// Maps task field ids to delegates that read the field's value from a task.
	private static IGenericDictionary<Integer, TaskDelegate> createTaskDelegates() {
		IGenericDictionary<Integer, TaskDelegate> dictionary = new Dictionary<Integer, TaskDelegate>();
		dictionary.addItem(188743766, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.uid(task);
			}
		});
		dictionary.addItem(188743703, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.id(task);
			}
		});
		dictionary.addItem(188744959, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.isActive(task);
			}
		});
		dictionary.addItem(188743687, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.actualCost(task);
			}
		});
		dictionary.addItem(188743708, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.actualDuration(task);
			}
		});
		dictionary.addItem(188743722, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.actualFinish(task);
			}
		});
		dictionary.addItem(188743849, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.actualOvertimeCost(task);
			}
		});
		dictionary.addItem(188743844, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.actualOvertimeWork(task);
			}
		});
		dictionary.addItem(188743721, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.actualStart(task);
			}
		});
		dictionary.addItem(188743682, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.actualWork(task);
			}
		});
		dictionary.addItem(188743800, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.acwp(task);
			}
		});
		dictionary.addItem(188743686, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline0Cost(task);
			}
		});
		dictionary.addItem(188743681, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline0Work(task);
			}
		});
		dictionary.addItem(188743723, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline0Finish(task);
			}
		});
		dictionary.addItem(188743724, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline0Start(task);
			}
		});
		dictionary.addItem(188744979, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline0Finish(task);
			}
		});
		dictionary.addItem(188744980, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline0Start(task);
			}
		});
		dictionary.addItem(188743707, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline0Duration(task);
			}
		});
		dictionary.addItem(188744981, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline0Duration(task);
			}
		});
		dictionary.addItem(188744164, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline1Cost(task);
			}
		});
		dictionary.addItem(188744165, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline1Work(task);
			}
		});
		dictionary.addItem(188744162, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline1Finish(task);
			}
		});
		dictionary.addItem(188744163, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline1Start(task);
			}
		});
		dictionary.addItem(188744167, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline1Duration(task);
			}
		});
		dictionary.addItem(188744982, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline1Finish(task);
			}
		});
		dictionary.addItem(188744983, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline1Start(task);
			}
		});
		dictionary.addItem(188744984, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline1Duration(task);
			}
		});
		dictionary.addItem(188744175, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline2Cost(task);
			}
		});
		dictionary.addItem(188744176, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline2Work(task);
			}
		});
		dictionary.addItem(188744173, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline2Finish(task);
			}
		});
		dictionary.addItem(188744174, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline2Start(task);
			}
		});
		dictionary.addItem(188744178, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline2Duration(task);
			}
		});
		dictionary.addItem(188744186, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline3Cost(task);
			}
		});
		dictionary.addItem(188744187, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline3Work(task);
			}
		});
		dictionary.addItem(188744184, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline3Finish(task);
			}
		});
		dictionary.addItem(188744185, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline3Start(task);
			}
		});
		dictionary.addItem(188744189, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline3Duration(task);
			}
		});
		dictionary.addItem(188744988, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline3Finish(task);
			}
		});
		dictionary.addItem(188744989, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline3Start(task);
			}
		});
		dictionary.addItem(188744990, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline3Duration(task);
			}
		});
		dictionary.addItem(188744197, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline4Cost(task);
			}
		});
		dictionary.addItem(188744198, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline4Work(task);
			}
		});
		dictionary.addItem(188744195, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline4Finish(task);
			}
		});
		dictionary.addItem(188744196, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline4Start(task);
			}
		});
		dictionary.addItem(188744200, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline4Duration(task);
			}
		});
		dictionary.addItem(188744991, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline4Finish(task);
			}
		});
		dictionary.addItem(188744992, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline4Start(task);
			}
		});
		dictionary.addItem(188744993, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline4Duration(task);
			}
		});
		dictionary.addItem(188744208, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline5Cost(task);
			}
		});
		dictionary.addItem(188744209, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline5Work(task);
			}
		});
		dictionary.addItem(188744206, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline5Finish(task);
			}
		});
		dictionary.addItem(188744207, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline5Start(task);
			}
		});
		dictionary.addItem(188744211, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline5Duration(task);
			}
		});
		dictionary.addItem(188744994, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline5Finish(task);
			}
		});
		dictionary.addItem(188744995, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline5Start(task);
			}
		});
		dictionary.addItem(188744996, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline5Duration(task);
			}
		});
		dictionary.addItem(188744226, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline6Cost(task);
			}
		});
		dictionary.addItem(188744227, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline6Work(task);
			}
		});
		dictionary.addItem(188744224, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline6Finish(task);
			}
		});
		dictionary.addItem(188744225, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline6Start(task);
			}
		});
		dictionary.addItem(188744229, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline6Duration(task);
			}
		});
		dictionary.addItem(188744997, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline6Finish(task);
			}
		});
		dictionary.addItem(188744998, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline6Start(task);
			}
		});
		dictionary.addItem(188744999, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline6Duration(task);
			}
		});
		dictionary.addItem(188744237, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline7Cost(task);
			}
		});
		dictionary.addItem(188744238, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline7Work(task);
			}
		});
		dictionary.addItem(188744235, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline7Finish(task);
			}
		});
		dictionary.addItem(188744236, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline7Start(task);
			}
		});
		dictionary.addItem(188744240, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline7Duration(task);
			}
		});
		dictionary.addItem(188745000, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline7Finish(task);
			}
		});
		dictionary.addItem(188745001, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline7Start(task);
			}
		});
		dictionary.addItem(188745002, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline7Duration(task);
			}
		});
		dictionary.addItem(188744248, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline8Cost(task);
			}
		});
		dictionary.addItem(188744249, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline8Work(task);
			}
		});
		dictionary.addItem(188744246, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline8Finish(task);
			}
		});
		dictionary.addItem(188744247, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline8Start(task);
			}
		});
		dictionary.addItem(188744251, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline8Duration(task);
			}
		});
		dictionary.addItem(188745003, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline8Finish(task);
			}
		});
		dictionary.addItem(188745004, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline8Start(task);
			}
		});
		dictionary.addItem(188745005, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline8Duration(task);
			}
		});
		dictionary.addItem(188744259, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline9Cost(task);
			}
		});
		dictionary.addItem(188744260, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline9Work(task);
			}
		});
		dictionary.addItem(188744257, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline9Finish(task);
			}
		});
		dictionary.addItem(188744258, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline9Start(task);
			}
		});
		dictionary.addItem(188744262, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline9Duration(task);
			}
		});
		dictionary.addItem(188745006, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline9Finish(task);
			}
		});
		dictionary.addItem(188745007, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline9Start(task);
			}
		});
		dictionary.addItem(188745008, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline9Duration(task);
			}
		});
		dictionary.addItem(188744270, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline10Cost(task);
			}
		});
		dictionary.addItem(188744271, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline10Work(task);
			}
		});
		dictionary.addItem(188744268, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline10Finish(task);
			}
		});
		dictionary.addItem(188744269, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline10Start(task);
			}
		});
		dictionary.addItem(188744273, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline10Duration(task);
			}
		});
		dictionary.addItem(188745009, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline10Finish(task);
			}
		});
		dictionary.addItem(188745010, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline10Start(task);
			}
		});
		dictionary.addItem(188745011, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getBaseline10Duration(task);
			}
		});
		dictionary.addItem(188743691, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.bcwp(task);
			}
		});
		dictionary.addItem(188743692, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.bcws(task);
			}
		});
		dictionary.addItem(188744852, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.budgetCost(task);
			}
		});
		dictionary.addItem(188744851, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.budgetWork(task);
			}
		});
		dictionary.addItem(188743698, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.constraintDate(task);
			}
		});
		dictionary.addItem(188743792, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.contact(task);
			}
		});
		dictionary.addItem(188743685, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.cost(task);
			}
		});
		dictionary.addItem(188743689, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.costVariance(task);
			}
		});
		dictionary.addItem(188743773, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.created(task);
			}
		});
		dictionary.addItem(188743699, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.isCritical(task);
			}
		});
		dictionary.addItem(188743763, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.cv(task);
			}
		});
		dictionary.addItem(188743709, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.deadline(task);
			}
		});
		dictionary.addItem(188744967, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.deadline(task);
			}
		});
		dictionary.addItem(188743710, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.durationVariance(task);
			}
		});
		dictionary.addItem(188743718, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.earlyFinish(task);
			}
		});
		dictionary.addItem(188743717, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.earlyStart(task);
			}
		});
		dictionary.addItem(188743812, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.isEffortDriven(task);
			}
		});
		dictionary.addItem(188744076, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.isEstimated(task);
			}
		});
		dictionary.addItem(188743912, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.isExternalTask(task);
			}
		});
		dictionary.addItem(188743716, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.finish(task);
			}
		});
		dictionary.addItem(188744119, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.finishSlack(task);
			}
		});
		dictionary.addItem(188743726, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.finishVariance(task);
			}
		});
		dictionary.addItem(188743688, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.fixedCost(task);
			}
		});
		dictionary.addItem(188743701, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.freeSlack(task);
			}
		});
		dictionary.addItem(188743789, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.hideBar(task);
			}
		});
		dictionary.addItem(188743897, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.hyperlink(task);
			}
		});
		dictionary.addItem(188743898, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.hyperlinkAddress(task);
			}
		});
		dictionary.addItem(188743899, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.hyperlinkSubAddress(task);
			}
		});
		dictionary.addItem(188744079, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.ignoreResourceCalendar(task);
			}
		});
		dictionary.addItem(188743720, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.lateFinish(task);
			}
		});
		dictionary.addItem(188743719, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.lateStart(task);
			}
		});
		dictionary.addItem(188743933, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.levelAssignments(task);
			}
		});
		dictionary.addItem(188743932, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.levelingCanSplit(task);
			}
		});
		dictionary.addItem(188743700, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.levelingDelay(task);
			}
		});
		dictionary.addItem(188743751, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.isMarked(task);
			}
		});
		dictionary.addItem(188743704, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.isMilestone(task);
			}
		});
		dictionary.addItem(188743694, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.name(task);
			}
		});
		dictionary.addItem(188743695, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.notesText(task);
			}
		});
		dictionary.addItem(188743765, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.outlineLevel(task);
			}
		});
		dictionary.addItem(188743782, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.outlineNumber(task);
			}
		});
		dictionary.addItem(188743905, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.isOverallocated(task);
			}
		});
		dictionary.addItem(188743848, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.overtimeCost(task);
			}
		});
		dictionary.addItem(188743843, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.overtimeWork(task);
			}
		});
		dictionary.addItem(188743727, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.predecessors(task);
			}
		});
		dictionary.addItem(188743775, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.uniqueIdPredecessors(task);
			}
		});
		dictionary.addItem(188744050, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.prelevelFinish(task);
			}
		});
		dictionary.addItem(188744049, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.prelevelStart(task);
			}
		});
		dictionary.addItem(188743705, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.priority(task);
			}
		});
		dictionary.addItem(188743764, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.projectName(task);
			}
		});
		dictionary.addItem(188743809, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.isRecurring(task);
			}
		});
		dictionary.addItem(188743846, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.regularWork(task);
			}
		});
		dictionary.addItem(188743690, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.remainingCost(task);
			}
		});
		dictionary.addItem(188743711, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.remainingDuration(task);
			}
		});
		dictionary.addItem(188743850, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.remainingOvertimeCost(task);
			}
		});
		dictionary.addItem(188743845, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.remainingOvertimeWork(task);
			}
		});
		dictionary.addItem(188743684, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.remainingWork(task);
			}
		});
		dictionary.addItem(188743779, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.resume(task);
			}
		});
		dictionary.addItem(188743762, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.isRollup(task);
			}
		});
		dictionary.addItem(188743729, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.resourceInitials(task);
			}
		});
		dictionary.addItem(188743730, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.resourceNames(task);
			}
		});
		dictionary.addItem(188743715, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.start(task);
			}
		});
		dictionary.addItem(188744118, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.startSlack(task);
			}
		});
		dictionary.addItem(188743725, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.startVariance(task);
			}
		});
		dictionary.addItem(188743780, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.stop(task);
			}
		});
		dictionary.addItem(188743693, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.scheduleVariance(task);
			}
		});
		dictionary.addItem(188743776, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.uniqueIdSuccessors(task);
			}
		});
		dictionary.addItem(188743728, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.successors(task);
			}
		});
		dictionary.addItem(188743772, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.isSummary(task);
			}
		});
		dictionary.addItem(188744082, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.getCalendarName(task);
			}
		});
		dictionary.addItem(188743702, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.totalSlack(task);
			}
		});
		dictionary.addItem(188743696, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.wbs(task);
			}
		});
		dictionary.addItem(188743680, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.work(task);
			}
		});
		dictionary.addItem(188743683, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.workVariance(task);
			}
		});
		dictionary.addItem(188744121, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.costDifference(task);
			}
		});
		dictionary.addItem(188743712, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.percentComplete(task);
			}
		});
		dictionary.addItem(188743713, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.percentWorkComplete(task);
			}
		});
		dictionary.addItem(188744799, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.physicalPercentComplete(task);
			}
		});
		dictionary.addItem(188744117, new TaskDelegate() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[] {  });
			}

			@Override
			public Object getValue(Task task) {
				return  TaskValueReader.cvPercent(task);
			}
		});
		registerTaskGetters(dictionary, 188743786, 188743787, 188743788, 188743938, 188743939, 188743940, 188743941, 188743942, 188743943, 188743944, 188743945, 188743946, 188743947, 188743948, 188743949, 188743950, 188743951, 188743952, 188743953, 188743954, 188743783, 188743784, 188743785, 188743955, 188743956, 188743957, 188743958, 188743959, 188743960, 188743961, 188743732, 188743735, 188743738, 188743741, 188743744, 188743962, 188743964, 188743966, 188743968, 188743970, 188743733, 188743736, 188743739, 188743742, 188743745, 188743963, 188743965, 188743967, 188743969, 188743971, 188743752, 188743753, 188743754, 188743755, 188743756, 188743757, 188743758, 188743759, 188743760, 188743761, 188743972, 188743973, 188743974, 188743975, 188743976, 188743977, 188743978, 188743979, 188743980, 188743981, 188743767, 188743768, 188743769, 188743770, 188743771, 188743982, 188743983, 188743984, 188743985, 188743986, 188743987, 188743988, 188743989, 188743990, 188743991, 188743992, 188743993, 188743994, 188743995, 188743996, 188743731, 188743734, 188743737, 188743740, 188743743, 188743746, 188743747, 188743748, 188743749, 188743750, 188743997, 188743998, 188743999, 188744000, 188744001, 188744002, 188744003, 188744004, 188744005, 188744006, 188744007, 188744008, 188744009, 188744010, 188744011, 188744012, 188744013, 188744014, 188744015, 188744016, 188744096, 188744098, 188744100, 188744102, 188744104, 188744106, 188744108, 188744110, 188744112, 188744114);
		return dictionary;
	}

	private abstract static class ResourceDelegate extends NodeBase {
		public abstract Object fetch(Resource resource);
	}

	private abstract static class TaskDelegate extends NodeBase {
		public abstract Object getValue(Task task);
	}

	private abstract static class ProjectDelegate extends NodeBase {
		public abstract Object fetch(Project project);
	}

}
