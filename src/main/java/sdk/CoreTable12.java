/*
 * An empty table type, created as CoreTable12 with only DatabaseTable's _id column.
 */
package sdk;

public class CoreTable12 extends DatabaseTable {
}
