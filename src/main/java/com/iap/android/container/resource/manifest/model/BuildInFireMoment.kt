/*
 * Names the two app lifecycle moments, each with its string value.
 */
package com.iap.android.container.resource.manifest.model

enum class BuildInFireMoment (var value: String) {
    // App退到后台、Activity都退到了后台
    AppInBackground("appInBackground"),
    // App回到前台、最上面的Activity从暂停到激活
    AppInActive("appInActive")
}
