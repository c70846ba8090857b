package si.solretro.mymetrakey.utils.exceptions;

import java.io.IOException;

/**
 * No system address is stored, so a request has nowhere to go. An IOException, so that OkHttp hands
 * it to the caller of the request.
 */
public final class MissingBaseUrl extends IOException {
}
