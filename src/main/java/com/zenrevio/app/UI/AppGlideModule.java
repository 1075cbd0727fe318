package com.zenrevio.app.UI;

import d.e.a.s.a;

/**
 * Glide module implementation
 */

public final class AppGlideModule extends a {
}
