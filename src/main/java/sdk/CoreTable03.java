/*
 * An empty table type, created as CoreTable03 with only DatabaseTable's _id column.
 */
package sdk;

public class CoreTable03 extends DatabaseTable {
}
