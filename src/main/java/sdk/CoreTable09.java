/*
 * An empty table type, created as CoreTable09 with only DatabaseTable's _id column.
 */
package sdk;

public class CoreTable09 extends DatabaseTable {
}
