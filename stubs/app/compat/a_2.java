// Stands in for androidx.core ActivityCompat.RequestPermissionsRequestCodeValidator.
package app.compat;

public interface a_2 {
}
