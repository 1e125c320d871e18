/*
 * Two-valued OAuth grant result: AGREE or REJECT.
 */
package com.syvonix.lib.jsapi.acl.model

enum class OAuthGrant {
    AGREE,
    REJECT
}
