/*
 * An empty table type, created as PublicTable6 with only DatabaseTable's _id column.
 */
package sdk;

public class PublicTable6 extends DatabaseTable {
}
