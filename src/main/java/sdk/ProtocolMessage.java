/*
 * An empty type handed to BaseManager.onProtocolResult as the message; it has no members.
 */
package sdk;

public class ProtocolMessage {
}
