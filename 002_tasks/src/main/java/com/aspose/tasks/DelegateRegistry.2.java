package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Exceptions.NodeBase;

class DelegateRegistry
{
	private static final IGenericDictionary<Integer, ProjectDelegate> projectGetters = createProjectGetters();
	private static final IGenericDictionary<Integer, ResourceDelegate> resourceGetters = createResourceGetters();

	// Maps resource field ids to the accessors that read those fields from a resource.
	private static IGenericDictionary<Integer, ResourceDelegate> createResourceGetters()
	{
		IGenericDictionary<Integer, ResourceDelegate> dictionary = new Dictionary<>();
		dictionary.addItem(205520949, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getAcwp(rs);
			}
		});
		dictionary.addItem(205520915, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getAccrueAt(rs);
			}
		});
		dictionary.addItem(205520907, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getActualCost(rs);
			}
		});
		dictionary.addItem(205520944, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getActualOvertimeCost(rs);
			}
		});
		dictionary.addItem(205520935, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getActualOvertimeWork(rs);
			}
		});
		dictionary.addItem(205521617, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getActualOvertimeWorkProtected(rs);
			}
		});
		dictionary.addItem(205520910, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getActualWork(rs);
			}
		});
		dictionary.addItem(205520953, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getAvailableFrom(rs);
			}
		});
		dictionary.addItem(205520954, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getAvailableTo(rs);
			}
		});
		dictionary.addItem(205520948, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBcwp(rs);
			}
		});
		dictionary.addItem(205520947, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBcws(rs);
			}
		});
		dictionary.addItem(205520901, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getCalendarName(rs);
			}
		});
		dictionary.addItem(205521693, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline10BudgetCost(rs);
			}
		});
		dictionary.addItem(205521692, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline10BudgetWork(rs);
			}
		});
		dictionary.addItem(205521329, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline10Cost(rs);
			}
		});
		dictionary.addItem(205521328, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline10Work(rs);
			}
		});
		dictionary.addItem(205521657, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline1BudgetCost(rs);
			}
		});
		dictionary.addItem(205521656, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline1BudgetWork(rs);
			}
		});
		dictionary.addItem(205521239, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline1Cost(rs);
			}
		});
		dictionary.addItem(205521238, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline1Work(rs);
			}
		});
		dictionary.addItem(205521661, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline2BudgetCost(rs);
			}
		});
		dictionary.addItem(205521660, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline2BudgetWork(rs);
			}
		});
		dictionary.addItem(205521249, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline2Cost(rs);
			}
		});
		dictionary.addItem(205521248, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline2Work(rs);
			}
		});
		dictionary.addItem(205521665, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline3BudgetCost(rs);
			}
		});
		dictionary.addItem(205521664, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline3BudgetWork(rs);
			}
		});
		dictionary.addItem(205521259, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline3Cost(rs);
			}
		});
		dictionary.addItem(205521258, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline3Work(rs);
			}
		});
		dictionary.addItem(205521669, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline4BudgetCost(rs);
			}
		});
		dictionary.addItem(205521668, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline4BudgetWork(rs);
			}
		});
		dictionary.addItem(205521269, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline4Cost(rs);
			}
		});
		dictionary.addItem(205521268, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline4Work(rs);
			}
		});
		dictionary.addItem(205521673, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline5BudgetCost(rs);
			}
		});
		dictionary.addItem(205521672, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline5BudgetWork(rs);
			}
		});
		dictionary.addItem(205521279, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline5Cost(rs);
			}
		});
		dictionary.addItem(205521278, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline5Work(rs);
			}
		});
		dictionary.addItem(205521677, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline6BudgetCost(rs);
			}
		});
		dictionary.addItem(205521676, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline6BudgetWork(rs);
			}
		});
		dictionary.addItem(205521289, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline6Cost(rs);
			}
		});
		dictionary.addItem(205521288, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline6Work(rs);
			}
		});
		dictionary.addItem(205521681, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline7BudgetCost(rs);
			}
		});
		dictionary.addItem(205521680, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline7BudgetWork(rs);
			}
		});
		dictionary.addItem(205521299, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline7Cost(rs);
			}
		});
		dictionary.addItem(205521298, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline7Work(rs);
			}
		});
		dictionary.addItem(205521685, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline8BudgetCost(rs);
			}
		});
		dictionary.addItem(205521684, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline8BudgetWork(rs);
			}
		});
		dictionary.addItem(205521309, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline8Cost(rs);
			}
		});
		dictionary.addItem(205521308, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline8Work(rs);
			}
		});
		dictionary.addItem(205521689, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline9BudgetCost(rs);
			}
		});
		dictionary.addItem(205521688, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline9BudgetWork(rs);
			}
		});
		dictionary.addItem(205521319, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline9Cost(rs);
			}
		});
		dictionary.addItem(205521318, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline9Work(rs);
			}
		});
		dictionary.addItem(205521653, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline0BudgetCost(rs);
			}
		});
		dictionary.addItem(205521652, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline0BudgetWork(rs);
			}
		});
		dictionary.addItem(205520913, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline0Cost(rs);
			}
		});
		dictionary.addItem(205520911, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBaseline0Work(rs);
			}
		});
		dictionary.addItem(205521650, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBudgetCost(rs);
			}
		});
		dictionary.addItem(205521649, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getBudgetWork(rs);
			}
		});
		dictionary.addItem(205521164, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getCv(rs);
			}
		});
		dictionary.addItem(205521059, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getCanLevel(rs);
			}
		});
		dictionary.addItem(205520906, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getCode(rs);
			}
		});
		dictionary.addItem(205520908, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getCost(rs);
			}
		});
		dictionary.addItem(205521697, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getCostCenter(rs);
			}
		});
		dictionary.addItem(205520914, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getCostPerUse(rs);
			}
		});
		dictionary.addItem(205520920, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getCostVariance(rs);
			}
		});
		dictionary.addItem(205520931, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getEmailAddress(rs);
			}
		});
		dictionary.addItem(205521158, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getFinish(rs);
			}
		});
		dictionary.addItem(205520899, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getGroup(rs);
			}
		});
		dictionary.addItem(205521034, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getHyperlink(rs);
			}
		});
		dictionary.addItem(205521035, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getHyperlinkAddress(rs);
			}
		});
		dictionary.addItem(205521037, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getHyperlinkAddress(rs);
			}
		});
		dictionary.addItem(205521036, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getHyperlinkSubAddress(rs);
			}
		});
		dictionary.addItem(205520896, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getId(rs);
			}
		});
		dictionary.addItem(205520898, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getInitials(rs);
			}
		});
		dictionary.addItem(205521195, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getMaterialLabel(rs);
			}
		});
		dictionary.addItem(205520900, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getMaxUnits(rs);
			}
		});
		dictionary.addItem(205520897, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getName4(rs);
			}
		});
		dictionary.addItem(205520916, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getNotesText(rs);
			}
		});
		dictionary.addItem(205520921, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.isOverallocated(rs);
			}
		});
		dictionary.addItem(205520943, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getOvertimeCost(rs);
			}
		});
		dictionary.addItem(205520903, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getCurrencyLabel(rs);
			}
		});
		dictionary.addItem(205520912, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getOvertimeWork(rs);
			}
		});
		dictionary.addItem(205520922, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getPeakUnits(rs);
			}
		});
		dictionary.addItem(205520925, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getPercentWorkComplete(rs);
			}
		});
		dictionary.addItem(205521148, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getPhonetics(rs);
			}
		});
		dictionary.addItem(205521169, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getProjectName(rs);
			}
		});
		dictionary.addItem(205520934, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getRegularWork(rs);
			}
		});
		dictionary.addItem(205520917, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getRemainingCost(rs);
			}
		});
		dictionary.addItem(205520945, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getRemainingOvertimeCost(rs);
			}
		});
		dictionary.addItem(205520936, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getRemainingOvertimeWork(rs);
			}
		});
		dictionary.addItem(205520918, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getRemainingWork(rs);
			}
		});
		dictionary.addItem(205520924, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getNotesText(rs);
			}
		});
		dictionary.addItem(205520902, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getStandardRate(rs);
			}
		});
		dictionary.addItem(205521161, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getStart(rs);
			}
		});
		dictionary.addItem(205520950, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getSv(rs);
			}
		});
		dictionary.addItem(205521196, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getType(rs);
			}
		});
		dictionary.addItem(205520923, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getUniqueId(rs);
			}
		});
		dictionary.addItem(205521197, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getComputedCost(rs);
			}
		});
		dictionary.addItem(205521207, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getWindowsUserAccount(rs);
			}
		});
		dictionary.addItem(205520909, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getWork3(rs);
			}
		});
		dictionary.addItem(205520919, new ResourceDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public Object fetch(Resource rs)
			{
				return FieldValueReader.getRoundingsBera2Aber(rs);
			}
		});

		registerResourceGetters(dictionary, 205521019, 205521020, 205521021, 205521062, 205521063, 205521064, 205521065, 205521066, 205521067,
			205521068, 205521069, 205521070, 205521071, 205521072, 205521073, 205521074, 205521075, 205521076,
			205521077, 205521078, 205521013, 205521014, 205521015, 205521079, 205521080, 205521081, 205521082,
			205521083, 205521084, 205521085, 205521003, 205521004, 205521005, 205521006, 205521007, 205521086,
			205521087, 205521088, 205521089, 205521090, 205521023, 205521024, 205521025, 205521026, 205521027,
			205521028, 205521029, 205521030, 205521031, 205521022, 205521091, 205521092, 205521093, 205521094,
			205521095, 205521096, 205521097, 205521098, 205521099, 205521100, 205521008, 205521009, 205521010,
			205521011, 205521012, 205521101, 205521102, 205521103, 205521104, 205521105, 205521106, 205521107,
			205521108, 205521109, 205521110, 205521111, 205521112, 205521113, 205521114, 205521115, 205521174,
			205521176, 205521178, 205521180, 205521182, 205521184, 205521186, 205521188, 205521190, 205521192,
			205520998, 205520999, 205521000, 205521001, 205521002, 205521116, 205521117, 205521118, 205521119,
			205521120, 205520904, 205520905, 205520926, 205520927, 205520928, 205520993, 205520994, 205520995,
			205520996, 205520997, 205521121, 205521122, 205521123, 205521124, 205521125, 205521126, 205521127,
			205521128, 205521129, 205521130, 205521131, 205521132, 205521133, 205521134, 205521135, 205521136,
			205521137, 205521138, 205521139, 205521140);
		return dictionary;
	}

	private abstract static class ProjectDelegate extends NodeBase
	{
		public abstract Object fetch(Project pr);
	}

	private abstract static class ResourceDelegate extends NodeBase
	{
		public abstract Object fetch(Resource rs);
	}
}
