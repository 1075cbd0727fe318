// Stand-in for the push-notification SDK OneSignal 3.x's entry class: keeps the init settings, sends nothing.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    /** The current init builder; non-null from the start. */
    public static Builder mInitBuilder = new Builder();
    /** The app id given to init. */
    public static String appId;

    private OneSignal() {}

    public static Builder startInit(Context context) {
        Builder builder = new Builder();
        builder.mContext = context;
        return builder;
    }

    public static void init(Context context, String googleProjectNumber, String appId) {
        // Only records appId; the real SDK also registers the device for push.
        OneSignal.appId = appId;
    }

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface NotificationOpenedHandler {}

    public interface NotificationReceivedHandler {}

    /** Init builder: context, handlers, unsubscribe flag, display option carry-over and option. */
    public static final class Builder {
        public Context mContext;
        public NotificationOpenedHandler mNotificationOpenedHandler;
        public NotificationReceivedHandler mNotificationReceivedHandler;
        public boolean mUnsubscribeWhenNotificationsAreDisabled;
        public boolean mDisplayOptionCarryOver;
        public OSInFocusDisplayOption mDisplayOption;
    }
}
