// Stand-in for HMS Network Kit's pending request (Network Kit is not served here).
package com.huawei.hms.network.httpclient

interface Submit
