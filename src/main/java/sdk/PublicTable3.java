/*
 * An empty table type, created as PublicTable3 with only DatabaseTable's _id column.
 */
package sdk;

public class PublicTable3 extends DatabaseTable {
}
