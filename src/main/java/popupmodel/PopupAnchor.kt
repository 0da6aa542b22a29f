package popupmodel

/** The view a popup is placed against; PopupState keeps it while the popup is up (no member is read yet). */
class PopupAnchor
