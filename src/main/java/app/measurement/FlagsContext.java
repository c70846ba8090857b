/*
 * Value object pairing an Android Context with a supplier of hermetic file overrides. It equals
 * any BaseFlagsContext, not only this class, by comparing both values through the getters, so
 * hashCode folds in the same two values.
 */
package app.measurement;

import android.content.Context;

import com.google.android.gms.internal.measurement.zzfm;

public final class FlagsContext extends BaseFlagsContext {
    public final Context context;
    /**
     * May be null; equals, hashCode and toString all handle the null case.
     */
    public final ValueSupplier<zzfm<HermeticOverrides>> hermeticFileOverrides;

    public FlagsContext(Context context, ValueSupplier<zzfm<HermeticOverrides>> hermeticFileOverrides) {
        this.context = context;
        this.hermeticFileOverrides = hermeticFileOverrides;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final ValueSupplier<zzfm<HermeticOverrides>> getHermeticFileOverrides() {
        return this.hermeticFileOverrides;
    }

    /**
     * The context is compared with equals; the overrides supplier is compared null-safely, so two
     * null suppliers match.
     */
    @Override
    public final boolean equals(Object obj) {
        ValueSupplier<zzfm<HermeticOverrides>> overrides;
        if (obj == this) {
            return true;
        }
        if (obj instanceof BaseFlagsContext) {
            BaseFlagsContext other = (BaseFlagsContext) obj;
            if (this.context.equals(other.getContext()) && ((overrides = this.hermeticFileOverrides) != null ? overrides.equals(other.getHermeticFileOverrides()) : other.getHermeticFileOverrides() == null)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.context.hashCode();
        ValueSupplier<zzfm<HermeticOverrides>> overrides = this.hermeticFileOverrides;
        // Multiplication binds tighter than xor, so the result is ((contextHash ^ 1000003) *
        // 1000003) ^ overridesHash, wrapping in int arithmetic. A null supplier contributes 0,
        // which keeps it consistent with equals treating two nulls as equal.
        return (hashCode ^ 1000003) * 1000003 ^ (overrides == null ? 0 : overrides.hashCode());
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.context);
        String valueOf2 = String.valueOf(this.hermeticFileOverrides);
        // 46 is the length of the fixed text: 21 for the opening part, 24 for the middle label and
        // 1 for the closing brace.
        StringBuilder sb = new StringBuilder(valueOf.length() + 46 + valueOf2.length());
        sb.append("FlagsContext{context=");
        sb.append(valueOf);
        sb.append(", hermeticFileOverrides=");
        sb.append(valueOf2);
        sb.append("}");
        return sb.toString();
    }
}
