package popup

/** What a popup's two buttons do. */
interface PopupAction {
    fun onConfirm()

    fun onCancel()
}
