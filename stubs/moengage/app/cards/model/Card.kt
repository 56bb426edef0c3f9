// Stand-in: the MoEngage cards SDK's shown card under this copy's package name (see model.CardItem).
package app.cards.model

typealias Card = model.CardItem
