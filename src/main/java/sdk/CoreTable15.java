/*
 * An empty table type, created as CoreTable15 with only DatabaseTable's _id column.
 */
package sdk;

public class CoreTable15 extends DatabaseTable {
}
