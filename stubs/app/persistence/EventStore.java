// Stand-in for datatransport's SQLiteEventStore (transport-runtime), named by the decompiled merged class TaskDispatcher.
package app.persistence;
public class EventStore {
    public static class Clock { public long now() { return System.currentTimeMillis(); } }
    public static class Config { public long maxAge; }
    public Clock clock = new Clock();
    public Config config = new Config();
    public android.database.sqlite.SQLiteDatabase database() { return null; }
    public void recordDropped(int count, Object reason, String source) {}
    public static Object useCursor(android.database.Cursor cursor, Object function) { return null; }
}
