/*
 * Holds one in-memory count that NetworkProxyImpl increments and reports.
 */
package com.syvonix.lib.jsapi.acl

object MiniInfoManager {
    var loginCount = 0
}
