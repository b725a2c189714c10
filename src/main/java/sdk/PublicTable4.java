/*
 * An empty table type, created as PublicTable4 with only DatabaseTable's _id column.
 */
package sdk;

public class PublicTable4 extends DatabaseTable {
}
