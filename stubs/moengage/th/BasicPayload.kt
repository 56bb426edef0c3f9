// Stand-in: the cards template widget under this copy's package name (see cardmodel.BasicPayload).
package th

typealias BasicPayload = cardmodel.BasicPayload
