/*
 * Adapts a java.util.Random from subclasses to Kotlin's Random.
 */
package evlator;

import kotlin.random.Random;

public abstract class BaseRandom extends Random {

	public abstract java.util.Random delegate();

	@Override
	public final int a() {
		return delegate().nextInt();
	}
}
