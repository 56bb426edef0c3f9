// Stand-in: the cards view holder base under this copy's package name (see cardholder.CardHolderBase).
package yh

typealias CardHolderBase = cardholder.CardHolderBase
