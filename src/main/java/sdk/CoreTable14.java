/*
 * An empty table type, created as CoreTable14 with only DatabaseTable's _id column.
 */
package sdk;

public class CoreTable14 extends DatabaseTable {
}
