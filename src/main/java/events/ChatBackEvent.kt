package events

/** Posted when the back button of a chat shown inside another page is tapped, for that page to go back. */
class ChatBackEvent
