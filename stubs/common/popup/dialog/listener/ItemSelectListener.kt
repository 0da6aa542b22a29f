// Stands in for the popup library's item listener (common.popup.dialog): told which item of a
// DialogBuilder list was chosen.
package common.popup.dialog.listener

interface ItemSelectListener {
    fun onItemSelected(position: Int, text: String)
}
