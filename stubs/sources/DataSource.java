// Stand-in for datastore's data accessor (androidx.datastore), named by the decompiled merged class DispatchCallback.
package sources;
public interface DataSource { app.flow.impl.FlowSource getData(); }
