package com.garrilix.show.video.util

/**
 * Runs scheduled triggers one at a time in the order they were scheduled: the next one starts
 * when the running one fires.
 */
class TriggerScheduler {

    interface TriggerAction {
        fun run(trigger: Trigger)
    }

    inner class Trigger(private val action: TriggerAction, val name: String) {
        private var fired = false

        /** Marks this trigger done (once) and starts the next scheduled one. */
        fun fire() {
            if (fired) return
            fired = true
            if (running === this) {
                running = null
                runNext()
            } else {
                queue.remove(this)
            }
        }

        internal fun start() = action.run(this)
    }

    private val queue = ArrayDeque<Trigger>()
    private var running: Trigger? = null

    fun createTrigger(action: TriggerAction, name: String): Trigger = Trigger(action, name)

    fun schedule(trigger: Trigger) {
        queue.addLast(trigger)
        if (running == null) runNext()
    }

    private fun runNext() {
        val next = queue.removeFirstOrNull() ?: return
        running = next
        next.start()
    }
}
