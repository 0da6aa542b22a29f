package listener

/** Told the text once the user has finished typing it. */
interface OnInputListener {
    fun onInputComplete(s: String?)
}
