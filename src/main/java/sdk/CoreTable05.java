/*
 * An empty table type, created as CoreTable05 with only DatabaseTable's _id column.
 */
package sdk;

public class CoreTable05 extends DatabaseTable {
}
