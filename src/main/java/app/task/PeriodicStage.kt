package app.task

/**
 * 周期性（定时）任务
 */
interface PeriodicStage : Task {

    /**
     * 任务
     */
    interface PeriodicTask : Task {
    }
}
