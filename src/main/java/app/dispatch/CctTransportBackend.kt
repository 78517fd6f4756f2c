package app.dispatch

import com.google.firebase.encoders.DataEncoder
import java.net.URL

/**
 * Settings of the CCT upload that DispatchListener kind 0 sends with: the read timeout in
 * milliseconds and the encoder that writes the JSON request body.
 */
class CctTransportBackend(val readTimeout: Int, val dataEncoder: DataEncoder) {

    /** One upload: the address, the body handed to the encoder, and the optional API key. */
    class HttpRequest(val url: URL, val requestBody: Any, val apiKey: String?)

    /** The answer: HTTP code, the Location of a redirect, and the server's wait before the next request. */
    class HttpResponse(val code: Int, val redirectUrl: URL?, val nextRequestMillis: Long)
}
