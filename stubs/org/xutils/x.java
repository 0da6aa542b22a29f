// Stand-in for xUtils' x: Ext.init keeps the application; getDb opens (once per name) a DbManager.
package org.xutils;

import android.app.Application;
import java.util.HashMap;
import java.util.Map;
import org.xutils.db.DbManagerImpl;

public final class x {
    private static Application app;
    private static final Map<String, DbManager> DBS = new HashMap<>();

    private x() {
    }

    public static Application app() {
        return app;
    }

    public static synchronized DbManager getDb(DbManager.DaoConfig daoConfig) {
        DbManager db = DBS.get(daoConfig.getDbName());
        if (db == null || ((DbManagerImpl) db).isClosed()) {
            db = new DbManagerImpl(app, daoConfig);
            DBS.put(daoConfig.getDbName(), db);
        }
        return db;
    }

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }
    }
}
