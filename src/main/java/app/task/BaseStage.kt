/*
 * Marker interface that extends TaskBase and adds no members.
 */
package app.task

interface BaseStage : TaskBase {
}
