// Stand-in for an EditText helper (emoji2 views helper, probable), named by the decompiled merged class DispatchCallback.
package tagpair;
public class ChoreographerWrapper { public ChoreographerWrapper(android.widget.EditText e) {} }
