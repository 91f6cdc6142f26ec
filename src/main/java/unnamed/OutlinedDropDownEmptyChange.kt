/*
 * Text-change callback that ignores every string it receives, for fields that need no reaction.
 */
package unnamed

object OutlinedDropDownEmptyChange : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
