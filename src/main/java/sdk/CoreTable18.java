/*
 * An empty table type, created as CoreTable18 with only DatabaseTable's _id column.
 */
package sdk;

public class CoreTable18 extends DatabaseTable {
}
