// Stand-in for SQLCipher's Room open-helper factory (net.zetetic:android-database-sqlcipher), whose
// Android-only native library the JVM here lacks. It hands on to the framework's SQLite through
// androidx.sqlite's FrameworkSQLiteOpenHelperFactory: the databases are NOT encrypted, the key is unused.
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    private final SupportSQLiteOpenHelper.Factory framework = new FrameworkSQLiteOpenHelperFactory();

    public SupportFactory(byte[] passphrase) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return framework.create(configuration);
    }
}
