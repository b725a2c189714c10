/*
 * An empty table type, created as CoreTable24 with only DatabaseTable's _id column.
 */
package sdk;

public class CoreTable24 extends DatabaseTable {
}
