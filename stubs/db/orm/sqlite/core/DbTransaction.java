// Stand-in for the db.orm.sqlite ORM (a renamed copy of the genonbeta database library, not served
// by a public repository): the transaction handle passed to an entity's insert/delete hooks.
package db.orm.sqlite.core;

public class DbTransaction {
}
