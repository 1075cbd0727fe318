// Stand-in for the image library's request tracker (Glide's manager.RequestTracker, under the app's own name).
package app.glide.manager;

public final class RequestTracker {
}
