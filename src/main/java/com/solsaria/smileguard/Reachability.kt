/*
 * Checks connectivity in two stages: it first asks the system ConnectivityManager whether an
 * active network is connected, and only then opens an HTTP connection to a configured URL,
 * treating a 200 response as reachable. hasInternetConnected probes SiteConfig.REACHABILITY_SERVER
 * and hasServerConnected probes SiteConfig.mainUrl, both using the connect timeout from
 * AppPrefers. Each returns false when there is no network or the probe fails. The probes block on
 * network I/O, and Android rejects network I/O on the main thread, so they must be called from a
 * background thread.
 */
package com.solsaria.smileguard

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import com.solsaria.smileguard.prefers.AppPrefers
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object Reachability {
    val classTag = "ReachabilityTag"
    fun hasNetworkAvailable(context: Context): Boolean {
        val service = Context.CONNECTIVITY_SERVICE
        val manager = context.getSystemService(service) as ConnectivityManager?
        val networkInfo: NetworkInfo? = manager?.activeNetworkInfo
        Log.d(classTag, "hasNetworkAvailable: ${networkInfo != null}")
        // Null covers both a missing ConnectivityManager and no active network, and either gives
        // false.
        return if (networkInfo != null) networkInfo.isConnected else false
    }

    fun hasInternetConnected(context: Context): Boolean {
        if (hasNetworkAvailable(context)) {
            try {
                val appPref = AppPrefers(context)
                val connection: HttpURLConnection = URL(SiteConfig.REACHABILITY_SERVER).openConnection() as HttpURLConnection
                connection.setRequestProperty("User-Agent", "Test")
                connection.setRequestProperty("Connection", "close")
                // connectTimeout is in milliseconds, so a stored 5000 lets the connect wait up to
                // five seconds.
                connection.connectTimeout = appPref.checkInternetTimeOut
                // This inner catch takes any Exception thrown by connect or responseCode, such as
                // a timeout, so the method falls through to return false.
                try {
                    connection.connect()
                    Log.d(classTag, "hasInternetConnected: ${connection.responseCode == 200}")
                    // Only an exact 200 counts, so 204 or 404 both give false.
                    return connection.responseCode == 200
                } catch (ex: Exception) {
                    Log.e(classTag, "Connect internet: ${ex.message}")
                }
            } catch (e: IOException) {
                Log.e(classTag, "Error checking internet connection")
            }
        } else {
            Log.w(classTag, "No network available!")
        }
        Log.d(classTag, "hasInternetConnected: false")
        return false
    }

    fun hasServerConnected(context: Context): Boolean {
        if (hasNetworkAvailable(context)) {
            try {
                val appPref = AppPrefers(context)
                val connection: HttpURLConnection = URL(SiteConfig.mainUrl).openConnection() as HttpURLConnection
                connection.setRequestProperty("User-Agent", "Test")
                connection.setRequestProperty("Connection", "close")
                connection.connectTimeout = appPref.checkInternetTimeOut
                // Here only IOException is caught, so any other exception reaches the caller
                // instead of returning false.
                connection.connect()
                Log.d(classTag, "hasServerConnected: ${connection.responseCode == 200}")
                return connection.responseCode == 200
            } catch (e: IOException) {
                Log.e(classTag, "Error checking internet connection")
            }
        } else {
            Log.w(classTag, "Server is unavailable!")
        }
        Log.d(classTag, "hasServerConnected: false")
        return false
    }
}
