// Stand-in for the image library's request lifecycle (Glide's manager.Lifecycle, under the app's own name).
package app.glide.manager;

public final class Lifecycle {
}
