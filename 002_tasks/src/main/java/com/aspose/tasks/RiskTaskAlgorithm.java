package com.aspose.tasks;

/*internal */final class RiskTaskAlgorithm extends TreeAlgorithmBase {
    /**
     * Контекст расчёта рисков
     */
    private final RiskAnalysisRunner context;
    
    /**
     * Паттерны рисков
     */
    private final RiskPatternCollection patterns;
    
    /**
     * Конструктор
     * 
     * @param context Контекст расчёта рисков
     */
    public RiskTaskAlgorithm(RiskAnalysisRunner context) {
        this.context = context;
        patterns = context.getSettings().getPatterns();
    }
    
    /**
     * Применение вычисленной длительности
     * 
     * @param task  Задача
     * @param level Глубина узла
     */
    public void applyRisk(Task task, int level) {
        // задачи с подзадачами не обрабатываются
        if (task.getChildren().size() != 0) {
            return;
        }

        // задачи с длительностью меньше 1 пропускаются
        if (task.get(Tsk.DURATION.Clone()).convert((byte) 0).Clone().toDouble() < 1.0) {
            return;
        }

        // распределение вероятности для задачи
        com.aspose.tasks.private_.distributions.Distribution dist = resolveDistribution(task);
        if (dist == null) {
            return;
        }

        RiskPattern pattern = patterns.get_Item(task);
        double duration = dist.sample(SaveFormatValidator.validateSaveVersion(pattern.getConfidenceLevel()),
                pattern.getOptimisticDuration(), pattern.getDuration(), pattern.getPessimisticDuration(),
                pattern.getAverage());
        task.set(Tsk.DURATION.Clone(), new Duration(context.getProject(), duration, (byte) 0));
    }
    
    /**
     * Разрешение распределения вероятности
     * 
     * @param task Задача
     * @return     Распределение вероятности или null, если для задачи нет паттерна
     */
    private com.aspose.tasks.private_.distributions.Distribution resolveDistribution(Task task) {
        return patterns.get_Item(task) == null
                ? null
                : com.aspose.tasks.private_.distributions.Distribution
                        .create(ZeroOneConverter.toZeroOrOne(patterns.get_Item(task).getDistribution()));
    }

    /**
     * Обработка узла дерева задач
     * 
     * @param state Узел графа задач
     * @param level Глубина узла
     */
    @Override
    public void alg(Object state, int level) {
        applyRisk((Task) state, level);
    }
    
}
