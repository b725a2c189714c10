/*
 * An empty table type, created as CoreTable19 with only DatabaseTable's _id column.
 */
package sdk;

public class CoreTable19 extends DatabaseTable {
}
