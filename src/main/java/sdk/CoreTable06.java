/*
 * An empty table type, created as CoreTable06 with only DatabaseTable's _id column.
 */
package sdk;

public class CoreTable06 extends DatabaseTable {
}
