/*
 * Holds added, updated and removed cards in insertion-ordered sets, plus a change flag.
 */
package cards

import entity.Card

internal class CardChanges {

    var hasChanges = false

    val addedCards = LinkedHashSet<Card>()

    val updatedCards = LinkedHashSet<Card>()

    val removedCards = LinkedHashSet<Card>()
}
