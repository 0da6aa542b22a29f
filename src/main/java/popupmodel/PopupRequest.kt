package popupmodel

/** What a popup was asked to show with; PopupState keeps it while the popup is up (no member is read yet). */
class PopupRequest
