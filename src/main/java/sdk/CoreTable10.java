/*
 * An empty table type, created as CoreTable10 with only DatabaseTable's _id column.
 */
package sdk;

public class CoreTable10 extends DatabaseTable {
}
