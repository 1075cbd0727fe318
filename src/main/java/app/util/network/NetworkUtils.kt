/*
 * Reports whether the system has an active network. It uses activeNetwork from Android M on and
 * the deprecated activeNetworkInfo before that, and a non-null result means true.
 */
package app.util.network

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build

class NetworkUtils {
    companion object companion {
        @JvmStatic
        fun isNetworkAvailable(context: Context?): Boolean {
            // A null context leaves null to cast, which throws instead of returning false.
            val connManager =
                context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo: Any? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    connManager.activeNetwork
                } else {
                    @Suppress("DEPRECATION")
                    connManager.activeNetworkInfo
                }
            return networkInfo != null
        }
    }
}
