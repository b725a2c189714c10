/*
 * An empty table type, created as CoreTable22 with only DatabaseTable's _id column.
 */
package sdk;

public class CoreTable22 extends DatabaseTable {
}
