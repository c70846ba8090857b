/*
 * Exposes the internal-limits flag for internal event parameters as a config value.
 */
package app.measurement;

public final class InternalLimitsFlag implements InternalLimitsConfig {
   public static final Flag FLAG;

   static {
      FlagFactory factory = new FlagFactory(FlagStore.instance());
      // Registered with a default of false, so it reads disabled unless the store overrides it.
      FLAG = (Flag)factory.createBoolean("measurement.validation.internal_limits_internal_event_params", false);
   }

   @Override
   public final boolean isEnabled() {
      return (Boolean)FLAG.get();
   }
}
