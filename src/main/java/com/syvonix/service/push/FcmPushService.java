/*
 * A Firebase messaging service subclass whose message, token and destroy callbacks only call the
 * superclass. The one change from default behaviour is the empty handleIntent.
 */
package com.syvonix.service.push;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FcmPushService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

    // Incoming intents are deliberately not passed on to the default Firebase handling.
    @Override
    public void handleIntent(Intent intent) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
