/*
 * Holds prebuilt OkHttp framed headers for gRPC requests: the :scheme and :method pseudo-headers
 * in both of their forms, a content-type of application/grpc, and te: trailers.
 */
package app.grpc.transport;

import io.grpc.internal.GrpcUtil;
import io.grpc.okhttp.internal.framed.Header;

import okio.ByteString;

public final class GrpcHeaders {

    public static final Header contentTypeGrpc;

    public static final Header methodGet;

    public static final Header methodPost;

    public static final Header schemeHttp;

    public static final Header schemeHttps;

    public static final Header teTrailers;

    static {
        ByteString byteString = Header.TARGET_SCHEME;
        schemeHttps = new Header(byteString, "https");
        schemeHttp = new Header(byteString, "http");
        ByteString byteString2 = Header.TARGET_METHOD;
        methodPost = new Header(byteString2, "POST");
        methodGet = new Header(byteString2, "GET");
        // The header name is taken from GrpcUtil's content-type key, so it matches the key the
        // rest of gRPC uses.
        contentTypeGrpc = new Header(GrpcUtil.CONTENT_TYPE_KEY.name(), "application/grpc");
        // gRPC over HTTP/2 expects requests to carry te: trailers.
        teTrailers = new Header("te", "trailers");
    }
}
