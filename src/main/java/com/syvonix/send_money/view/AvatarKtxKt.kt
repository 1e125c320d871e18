/*
 * Binds a contact's picture to an avatar view, trying the device contact photo first and a remote
 * image URL second.
 */
package com.syvonix.send_money.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.ContactsContract
import android.text.TextUtils
import com.syvonix.ui.widget.avatar.AdwCustomAvatar

fun AdwCustomAvatar.bindContactAvatar(
    avatar: String?, localAvatar: String?,
    letter: String?, contactId: String
) {
    this.resetDefaultAvatar()
    // The device photo is tried only when localAvatar is a non-empty digits-only string and
    // contactId is set; a null photo falls through to the URL.
    if (!localAvatar.isNullOrEmpty() && TextUtils.isDigitsOnly(localAvatar) && contactId.isNotEmpty()) {
        val bitmap = loadContactPhoto(this.context, contactId)
        if (bitmap != null) {
            setAvatarBitmap(bitmap)
            return
        }
    }
    if (!avatar.isNullOrEmpty()) {
        // Any non-empty value without http sets nothing.
        if (avatar.contains("http"))
            setAvatarUrl(avatar)
    }
}

/**
 * 加载本地联系人头像
 *
 */
private fun loadContactPhoto(context: Context, contactId: String): Bitmap? {
    try {
        val uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId)
        // Null when the contact has no photo; any exception while opening or decoding also yields
        // null.
        val input = ContactsContract.Contacts
            .openContactPhotoInputStream(context.contentResolver, uri)
            ?: return null
        return input.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
    }
    return null
}
