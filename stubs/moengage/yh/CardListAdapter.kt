// Stand-in: the cards list adapter under this copy's package name (see adapters.CardListAdapter).
package yh

typealias CardListAdapter = adapters.CardListAdapter
