// Stand-in: the MoEngage cards SDK's shown card under this copy's package name (see model.CardItem).
package cardmodel

typealias Card = model.CardItem
