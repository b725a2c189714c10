/*
 * An empty table type, created as CoreTable08 with only DatabaseTable's _id column.
 */
package sdk;

public class CoreTable08 extends DatabaseTable {
}
