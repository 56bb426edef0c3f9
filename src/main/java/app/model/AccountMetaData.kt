package app.model

import account.CardTemplate

import account.BaseData as TypedHolder

/**
 * Typed holder that stores the given CardTemplate in its base class.
 */
class AccountMetaData(template: CardTemplate, kind: Int) : TypedHolder<CardTemplate>(template)
