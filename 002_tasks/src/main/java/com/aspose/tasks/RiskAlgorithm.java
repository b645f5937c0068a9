/*
 * A tree-walk visitor used in risk analysis that replaces the duration of each leaf task with a
 * value sampled from that task's risk pattern. The pre-order and post-order hooks do nothing; only
 * alg calls applyRisk. applyRisk looks up the task's pattern, builds a Distribution from the
 * pattern's distribution setting, samples a new duration in days from the optimistic, expected,
 * pessimistic and average values at the validated confidence level, and writes it back to the
 * task.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.distributions.Distribution;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

/**
 *
 *
 * Визитер, который рандомизирует длительность задач
 *
 *
 */
class RiskAlgorithm implements ITreeAlgorithm {
    public RiskAlgorithm(final RiskAnalysisRunner context)
    {
        this.context = context;
        this.patterns = context.getSettings().getPatterns();
    }

    private final RiskAnalysisRunner context;
    private final RiskPatternCollection patterns;

    /**
     *
     * Применяет шаблон рисков к задаче
     *
     * @param task
     * @param level
     */
    public final void applyRisk(Task task, int level)
    {
        // Tasks that have children are skipped, so only leaf durations are randomized.
        if (task.getChildren().size() != 0)
        {
            return;
        }

        Duration d = task.get(Tsk.DURATION.Clone()).convert((byte) 0).Clone();
        // Durations below 1 after the conversion are left as they are.
        if (d.toDouble() < 1)
        {
            return;
        }

        final Distribution function = getDistribution2(task);
        if (function == null)
        {
            return;
        }

        // The pattern cannot be null here, because getDistribution2 returns null for a task
        // without a pattern and the method has already returned in that case.
        final RiskPattern pattern = patterns.get_Item(task);
        final int confidenceLevel = ConfidenceLevels.validateConfidenceLevel(pattern.getConfidenceLevel());

        final double newDuration_Days = function.sample(confidenceLevel,
                pattern.getOptimisticDuration(),
                pattern.getDuration(),
                pattern.getPessimisticDuration(),
                pattern.getAverage());

        // The sampled number is in days. ValueAccumulator.fromDays turns it into a time span, and
        // the project-bound Duration is written back to the task.
        task.set(Tsk.DURATION.Clone(), new Duration(context.getProject(), ValueAccumulator.fromDays(newDuration_Days), (byte) 0));
    }

    /**
     *
     * Возвращает функтор для расчёта распределения временной оценки.
     *
     * @param task Экземпляр проанализированной задачи.
     * @return Функция для расчёта распределения.
     */
    private Distribution getDistribution2(final Task task)
    {
        if (patterns.get_Item(task) == null)
        {
            return null;
        }

        // The pattern's distribution value is passed through BitFlags.toBit before
        // Distribution.create chooses the distribution.
        return Distribution.create(BitFlags.toBit(patterns.get_Item(task).getDistribution()));
    }

    /**
     * Вызывается, перед началом обхода дерева задач (до наполнения детей)
     */
    @Override
    public void preAlg(final Object scrutVar, final int level)
    {
        // Both traversal hooks forward to empty methods, so visiting a node before or after its
        // children changes nothing.
        onPreOrder((Task) scrutVar, level);

    }
    /**
     * Вызывается, после окончания обхода дерева задач (после наполнения детей)
     */
    @Override
    public void postAlg(final Object scrutVar, final int level)
    {
        onPostOrder((Task) scrutVar, level);

    }
    /**
     * Основной обработчик
     */
    @Override
    public void alg(final Object scrutVar, final int level)
    {
        applyRisk((Task) scrutVar, level);

    }
    public final void onPostOrder(final Task task, final int level)
    {
    }

    public final void onPreOrder(final Task task, final int level)
    {
    }
}
