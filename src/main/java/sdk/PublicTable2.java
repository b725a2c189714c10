/*
 * An empty table type, created as PublicTable2 with only DatabaseTable's _id column.
 */
package sdk;

public class PublicTable2 extends DatabaseTable {
}
