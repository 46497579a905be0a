// Stand-in for SQLCipher's "database or disk is full" exception (net.zetetic:android-database-sqlcipher),
// which the cloud-save code maps to ERROR_IO.
package net.sqlcipher.database;

public class SQLiteFullException extends RuntimeException {
}
