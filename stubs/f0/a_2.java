// Stands in for androidx.core ContextCompat, the superclass of PermissionRequester.
package f0;

public class a_2 {
}
