/*
 * Callback that receives the id and name of a tapped list item.
 */
package listener

interface ItemClickListener {
    fun onItemClick(id: String, name: String)
}
