// Stand-in for the Firebase Cloud Messaging client's FirebaseMessagingService: a plain Service whose
// subclass gets the data messages (onMessageReceived) and new tokens (onNewToken) the host hands it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.ParcelableBundle;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(ParcelableBundle message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
