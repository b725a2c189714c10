/*
 * An empty type handed to BaseManager.onProtocolResult; it declares no members.
 */
package sdk;

public class ProtocolCallback {
}
