/*
 * An empty type returned in arrays by BaseManager.getProtocolCommands; it has no members.
 */
package sdk;

public class ProtocolCommand {
}
