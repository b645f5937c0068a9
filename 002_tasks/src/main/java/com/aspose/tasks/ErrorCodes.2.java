package com.aspose.tasks;

import com.aspose.tasks.private_.budget.Delegate;
import com.aspose.tasks.private_.collections.AccessorMap;
import com.aspose.tasks.private_.collections.Dictionary;

class ErrorCodes {

    private static abstract class ResourceAccessor extends Delegate {
        public abstract Object read(Resource obj);
    }

    // Maps resource field ids to the getters that read those fields.
    private static AccessorMap<Integer, ResourceAccessor> createResourceAccessors() {
        AccessorMap<Integer, ResourceAccessor> getters = new Dictionary<>();
        getters.addItem(Integer.valueOf(205520949), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getLevelAssignments(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520915), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getAcwp(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520907), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getAccrueAt(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520944), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getActualCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520935), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getActualOvertimeCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521617), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getActualOvertimeWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520910), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getActualOvertimeWorkProtected(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520953), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getActualWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520954), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getAvailableFrom(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520948), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getAvailableTo(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520947), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBcwp(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520901), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBcws(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521693), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getCalendarName(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521692), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline10BudgetCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521329), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline10BudgetWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521328), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline10Cost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521657), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline10Work(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521656), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline1BudgetCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521239), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline1BudgetWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521238), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline1Cost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521661), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline1Work(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521660), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline2BudgetCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521249), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline2BudgetWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521248), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline2Cost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521665), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline2Work(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521664), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline3BudgetCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521259), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline3BudgetWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521258), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline3Cost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521669), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline3Work(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521668), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline4BudgetCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521269), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline4BudgetWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521268), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline4Cost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521673), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline4Work(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521672), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline5BudgetCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521279), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline5BudgetWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521278), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline5Cost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521677), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline5Work(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521676), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline6BudgetCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521289), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline6BudgetWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521288), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline6Cost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521681), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline6Work(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521680), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline7BudgetCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521299), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline7BudgetWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521298), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline7Cost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521685), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline7Work(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521684), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline8BudgetCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521309), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline8BudgetWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521308), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline8Cost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521689), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline8Work(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521688), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline9BudgetCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521319), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline9BudgetWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521318), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline9Cost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521653), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline9Work(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521652), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline0BudgetCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520913), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline0BudgetWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520911), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline0Cost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521650), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBaseline0Work(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521649), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBudgetCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521164), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getBudgetWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521059), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getCv(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520906), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.canLevel(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520908), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getCode(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521697), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520914), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getCostCenter(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520920), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getCostPerUse(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520931), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getCostVariance(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521158), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getEmailAddress(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520899), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getFinish(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521034), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getGroup(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521035), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getHyperlink(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521037), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getHyperlink(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521036), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getHyperlinkAddress(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520896), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getHyperlinkSubAddress(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520898), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getIdIfAssigned(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521195), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getInitials(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520900), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getMaterialLabel(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520897), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getMaxUnits(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520916), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getName2(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520921), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getNotes(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520943), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.isOverallocated(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520903), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getOvertimeCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520912), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getCurrencyLabel(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520922), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getOvertimeWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520925), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getPeakUnits(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521148), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getPercentComplete(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521169), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getPhonetics(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520934), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getProjectName(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520917), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getRegularWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520945), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getRemainingCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520936), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getRemainingOvertimeCost(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520918), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getRemainingOvertimeWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520924), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getName2(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520902), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getRemainingWork(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521161), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getStandardRate(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520950), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getStart(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521196), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getScheduleVariance(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520923), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getType(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521197), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getUniqueId(obj);
            }
        });
        getters.addItem(Integer.valueOf(205521207), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getCostWithRate(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520909), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getWindowsUserAccount(obj);
            }
        });
        getters.addItem(Integer.valueOf(205520919), new ResourceAccessor() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public Object read(Resource obj) {
                return ResourceFields.getWork2(obj);
            }
        });
        return getters;
    }

    private static final AccessorMap<Integer, ProjectFieldGetter> projectGetters =
            buildProjectGetters();

    private static final AccessorMap<Integer, ResourceAccessor> resourceAccessors =
            createResourceAccessors();
}
