package unnamed


/** Records analytics events; there is no analytics service, so they go to the log. */
class EventTracker private constructor() {
    fun track(key: String, value: String) = AppLogger.log("EventTracker", "$key=$value")

    fun onEvent(source: Any?, event: String) = track(event, "")

    companion object {
        @JvmField val instance = EventTracker()
        @JvmStatic fun getInstance() = instance
    }
}
