/*
 * Declares one POST and one GET REST call, each returning a Submit for its request.
 */
package credential;

import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.GET;
import com.huawei.hms.network.restclient.anno.POST;

public interface RestApi {
    @POST
    Submit postSubmit();

    @GET
    Submit fetchSubmit();
}
