/*
 * Implements g_2.c_2 without declaring any members of its own.
 */
package app.adapter;

import app.adapter.g_2;

public final class EmptyCaptureCallback implements g_2.c_2 {
}
