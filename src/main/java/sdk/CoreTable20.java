/*
 * An empty table type, created as CoreTable20 with only DatabaseTable's _id column.
 */
package sdk;

public class CoreTable20 extends DatabaseTable {
}
