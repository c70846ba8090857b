/*
 * Builder for ProviderMessage, started from its default instance.
 */
package app.measurement;

import binding.ViewBindingAdapter;

public final class ProviderBuilder extends LiteBuilder<ProviderMessage, ProviderBuilder> {
    public ProviderBuilder() {
        super(ProviderMessage.getDefaultInstance());
    }

    /**
     * The adapter argument is ignored; this behaves like the no-argument constructor.
     */
    public ProviderBuilder(ViewBindingAdapter viewBindingAdapter) {
        super(ProviderMessage.getDefaultInstance());
    }
}
