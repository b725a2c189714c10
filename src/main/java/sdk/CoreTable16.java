/*
 * An empty table type, created as CoreTable16 with only DatabaseTable's _id column.
 */
package sdk;

public class CoreTable16 extends DatabaseTable {
}
