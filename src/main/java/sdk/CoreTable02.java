/*
 * An empty table type, created as CoreTable02 with only DatabaseTable's _id column.
 */
package sdk;

public class CoreTable02 extends DatabaseTable {
}
