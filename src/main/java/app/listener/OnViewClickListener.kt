package app.listener

/** The click listener that lets one click per interval through, under the name some popups use. */
typealias OnViewClickListener = ViewClickListener
