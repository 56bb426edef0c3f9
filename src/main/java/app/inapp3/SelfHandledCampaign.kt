/*
 * Value holder for a self-handled campaign's payload string and dismiss interval. Two instances
 * are equal exactly when both fields match, and hashCode combines the same fields, so equal
 * instances share a hash.
 */
package app.inapp3

class SelfHandledCampaign(
    val payload: String,
    val dismissInterval: Long
) {

    override fun toString(): String {
        return "SelfHandledCampaign(payload=${payload}, dismissInterval=${dismissInterval})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelfHandledCampaign) return false

        if (payload != other.payload) return false
        if (dismissInterval != other.dismissInterval) return false

        return true
    }

    override fun hashCode(): Int {
        var result = payload.hashCode()
        result = 31 * result + dismissInterval.hashCode()
        return result
    }

}
