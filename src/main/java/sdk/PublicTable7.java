/*
 * An empty table type, created as PublicTable7 with only DatabaseTable's _id column.
 */
package sdk;

public class PublicTable7 extends DatabaseTable {
}
