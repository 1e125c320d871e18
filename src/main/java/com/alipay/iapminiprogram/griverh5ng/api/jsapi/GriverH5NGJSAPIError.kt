/*
 * Builds JSAPI error values that pair an integer code with a message. Every factory goes through
 * newValue, so each call returns a fresh mutable instance. Codes run from 1 to 5, and systemError
 * and emptyResponse both use 5, so only their messages tell them apart.
 */
package com.alipay.iapminiprogram.griverh5ng.api.jsapi

class GriverH5NGJSAPIError(var code: Int, var message: String) {

    companion object {
        fun newValue(code: Int, message: String): GriverH5NGJSAPIError {
            return GriverH5NGJSAPIError(code, message)
        }

        fun jsapiNotExisted(): GriverH5NGJSAPIError {
            return newValue(1, "JSAPI not existed")
        }

        fun invalidParameters(): GriverH5NGJSAPIError {
            return newValue(2, "Invalid parameters")
        }

        fun unknown(): GriverH5NGJSAPIError {
            return newValue(3, "Unknown error")
        }

        fun noPermission(): GriverH5NGJSAPIError {
            return newValue(4, "JSAPI call denied")
        }

        fun systemError(message: String?): GriverH5NGJSAPIError {
            // A null message becomes an empty string, not a default text.
            return newValue(5, message ?: "")
        }

        fun emptyResponse(): GriverH5NGJSAPIError {
            return newValue(5, "JSAPI callback response is empty")
        }

    }
}
