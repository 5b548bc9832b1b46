// Stand-in for a TextView helper (emoji2 views helper, probable), named by the decompiled merged class DispatchCallback.
package text;
public class TextViewHelper { public TextViewHelper(android.widget.TextView v) {} }
