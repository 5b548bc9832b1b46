// Stand-in for Material's TabLayout.TabView (material), named by the decompiled merged class TabIndicatorUpdater.
package app.tabs;
public class AdminHolder extends android.view.View {
    public int indicatorWidth, indicatorHeight;
    public AdminHolder(android.content.Context c) { super(c); }
}
