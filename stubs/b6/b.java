// Stands in for androidx.core NotificationCompat.Style as R8 merged it (b(int kind), c = apply, i = getClassName).
package b6;

public abstract class b {
    public b(int kind) {
    }

    public abstract void c(tagpair.BuilderWrapper wrapper);

    public abstract String i();
}
