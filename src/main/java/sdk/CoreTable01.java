/*
 * An empty table type, created as CoreTable01 with only DatabaseTable's _id column.
 */
package sdk;

public class CoreTable01 extends DatabaseTable {
}
