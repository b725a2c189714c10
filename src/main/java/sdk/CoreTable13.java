/*
 * An empty table type, created as CoreTable13 with only DatabaseTable's _id column.
 */
package sdk;

public class CoreTable13 extends DatabaseTable {
}
