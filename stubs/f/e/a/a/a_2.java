// Stand-in for an OPPO-style push manager that the first commit imports under an obfuscated name
// (f.e.a.a.a_2; its library is not served here). No such push service exists here: start-up and the
// notification-permission request are accepted, and a registration never completes, so its callback
// (any receiver object) is never called. a(Context, boolean) = init(context, debug), m() = request
// notification permission, a(Context, String, String, Object) = register(context, key, secret, callback).
package f.e.a.a;

import android.content.Context;

public class a_2 {
    public static void a(Context context, boolean debug) {
    }

    public static void m() {
    }

    public static void a(Context context, String appKey, String appSecret, Object callback) {
    }
}
