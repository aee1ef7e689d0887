/* Stand-in for Google Play services' connection result, which this app only receives. */
package com.google.android.gms.common;

public class ConnectionResult {
}
