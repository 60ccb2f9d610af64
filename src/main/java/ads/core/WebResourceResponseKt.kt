package ads.core

import ads_mobile_sdk.g01
import android.webkit.WebResourceResponse
import java.io.ByteArrayInputStream

/**
 * Converts this [g01] into a [WebResourceResponse].
 *
 * MIME type and charset are taken from the Content-Type header when present; otherwise
 * "text/html" and "UTF-8" are used.
 */
fun g01.toWebResourceResponse(): WebResourceResponse {
  // Extract content type and encoding from headers if possible.
  val entry = c.entries.firstOrNull { it.key?.equals("Content-Type", ignoreCase = true) == true }
  val contentTypeHeader = entry?.value
  var mimeType = "text/html"
  var encoding = "UTF-8"

  if (contentTypeHeader != null) {
    val parts = contentTypeHeader.split(";")

    // Extract MIME type.
    mimeType = parts.firstOrNull()?.trim()?.takeIf { it.contains("/") } ?: mimeType

    // Extract encoding.
    val charsetPart = parts.drop(1).firstOrNull { it.trim().startsWith("charset=", ignoreCase = true) }
    encoding =
        charsetPart?.substringAfter("=")?.trim()?.uppercase()?.takeIf { it.isNotEmpty() }
            ?: encoding
  }

  // Extract status code and reason phrase.
  val statusCode = a
  // WebResourceResponse rejects an empty reason phrase, so null or empty falls back to "OK".
  val reasonPhrase = b.takeUnless { it.isNullOrEmpty() } ?: "OK"

  return WebResourceResponse(
    mimeType,
    encoding,
    statusCode,
    reasonPhrase,
    c,
    d?.let { ByteArrayInputStream(it.a) }
  )
}
