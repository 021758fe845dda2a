/*
 * Builds the app's single AppContainer when the process starts and stores this application in
 * FirebaseMessaging.appContext.
 */
package org.pritetec.aceminsk;

import android.app.Application;

import com.google.firebase.messaging.FirebaseMessaging;

import unnamed.AppContainer;

/** Creates the app's one AppContainer. */
public class AceApplication extends Application {
    public AppContainer container;

    @Override
    public void onCreate() {
        super.onCreate();
        // AppContainer.from reads this field, so it has to be set before any screen asks for it.
        container = new AppContainer(this);
        FirebaseMessaging.appContext = this;
    }
}
