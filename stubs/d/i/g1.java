// Stand-in for a push-notification SDK's entry class (OneSignal 3.x under shrunk names): keeps the init settings, sends nothing.
package d.i;

import android.content.Context;

public final class g1 {
    /** The current init builder; non-null from the start. */
    public static f_2 C = new f_2();
    /** The app id given to init. */
    public static String appId;

    private g1() {}

    /** startInit */
    public static f_2 d(Context context) {
        f_2 builder = new f_2();
        builder.a = context;
        return builder;
    }

    /** init(context, googleProjectNumber, appId) */
    public static void a(Context context, String googleProjectNumber, String appId) {
        g1.appId = appId;
    }

    /** In-focus display option. */
    public enum n { None, InAppAlert, Notification }

    /** Notification-opened handler. */
    public interface l {}

    /** Notification-received handler. */
    public interface m {}

    /** Init builder: context, handlers, unsubscribe flag, display option carry-over and option. */
    public static final class f_2 {
        public Context a;
        public l b;
        public m c;
        public boolean g;
        public boolean i;
        public n j;
    }
}
