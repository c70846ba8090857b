/*
 * Exposes the alphabetical param-name validation flag, which defaults to true.
 */
package app.measurement;

public final class SampleFlag implements BooleanFlag {
   public static final Flag FLAG = (Flag)new FlagFactory(FlagStore.instance()).createBoolean("measurement.sdk.collection.validate_param_names_alphabetical", true);

   @Override
   public final boolean isEnabled() {
      return (Boolean)FLAG.get();
   }
}
