package app.fastscroll

/**
 * One letter of a fast-scroll index: the list position its section starts at, the letter shown and
 * whether it is the highlighted one.
 */
data class AlphabetIndexItem(val index: Int, val title: String, var isSelected: Boolean)
