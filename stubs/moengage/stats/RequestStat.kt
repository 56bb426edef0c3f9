// Stand-in for the MoEngage SDK's request stats (the MoEngage SDK is not served here); no caller builds one.
package stats

class RequestStat
