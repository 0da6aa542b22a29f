package app.task

/**
 * 延时阶段
 */
interface DelayedStage : Stage {
}
