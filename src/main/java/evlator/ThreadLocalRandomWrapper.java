/*
 * Backs BaseRandom with whatever java.util.Random its RandomImplStorage returns, fetched again on
 * every call.
 */
package evlator;

import java.util.Random;

public final class ThreadLocalRandomWrapper extends BaseRandom {

	public final RandomImplStorage implStorage;

	public ThreadLocalRandomWrapper() {
		implStorage = new RandomImplStorage();
	}

	@Override
	public Random delegate() {
		return implStorage.get();
	}
}
