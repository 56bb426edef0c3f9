// Stand-in for the MoEngage SDK's request payload (the MoEngage SDK is not served here); no caller builds one.
package payload

class RequestPayload
