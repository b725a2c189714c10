/*
 * An empty table type, created as CoreTable23 with only DatabaseTable's _id column.
 */
package sdk;

public class CoreTable23 extends DatabaseTable {
}
