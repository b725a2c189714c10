/*
 * An empty table type, created as CoreTable04 with only DatabaseTable's _id column.
 */
package sdk;

public class CoreTable04 extends DatabaseTable {
}
