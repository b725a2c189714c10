/*
 * The connection states NetworkUtils reports: none, Wi-Fi, or any other connection.
 */
package sdk;

public enum NetworkType {
    NONE, WIFI, MOBILE
}
