/*
 * An empty table type, created as CoreTable17 with only DatabaseTable's _id column.
 */
package sdk;

public class CoreTable17 extends DatabaseTable {
}
