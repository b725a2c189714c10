/*
 * Declares an empty public class that has no fields or methods.
 */
package sdk;

public class CocoSdkManager {
}
