/*
 * An empty table type, created as PublicTable1 with only DatabaseTable's _id column.
 */
package sdk;

public class PublicTable1 extends DatabaseTable {
}
