/*
 * An empty table type, created as CoreTable21 with only DatabaseTable's _id column.
 */
package sdk;

public class CoreTable21 extends DatabaseTable {
}
