/*
 * An empty table type, created as PublicTable5 with only DatabaseTable's _id column.
 */
package sdk;

public class PublicTable5 extends DatabaseTable {
}
