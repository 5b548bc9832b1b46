// Stands in for androidx.core NotificationCompatBuilder (its builder and context) as BigPictureStyleCompat names it.
package tagpair;

public class BuilderWrapper {
    public Object builder;
    public Object context;
}
