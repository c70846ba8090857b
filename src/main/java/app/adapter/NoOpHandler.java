package app.adapter;

import app.adapter.n_2;

/**
 * A single shared instance of an n_2 subclass that adds no members.
 */
public final class NoOpHandler extends n_2 {
    public final static NoOpHandler INSTANCE = new NoOpHandler();
}
