/*
 * Binder interface type for the string provider; it declares no methods.
 */
package app.measurement;

import android.os.IInterface;

public interface StringProvider extends IInterface {
}
