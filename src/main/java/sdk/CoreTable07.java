/*
 * An empty table type, created as CoreTable07 with only DatabaseTable's _id column.
 */
package sdk;

public class CoreTable07 extends DatabaseTable {
}
