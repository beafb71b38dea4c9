// Stand-in for the db.orm.sqlite ORM (a renamed copy of the genonbeta database library, not served
// by a public repository): query descriptions.
package db.orm.sqlite.core;

public class DbQueryBuilder {

    /** A table, optionally narrowed by a where clause with "?" arguments. */
    public static class Table {
        public final String tableName;
        public String where;
        public String[] whereArgs;

        public Table(String tableName) {
            this.tableName = tableName;
        }

        public Table where(String where, String... whereArgs) {
            this.where = where;
            this.whereArgs = whereArgs;
            return this;
        }
    }
}
