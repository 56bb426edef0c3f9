// Stand-in for Huawei UCS credential's log target (UCS is not served here).
package app.logtarget

interface LogTarget {
    fun log(message: String)

    fun warn(message: String)
}
