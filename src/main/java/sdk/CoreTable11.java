/*
 * An empty table type, created as CoreTable11 with only DatabaseTable's _id column.
 */
package sdk;

public class CoreTable11 extends DatabaseTable {
}
